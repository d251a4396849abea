/*
 * Binds product items into a two-column grid of cards, each with a square image, title, prices,
 * coupon and rebate labels, and monthly sales. Margins and the image size come from the screen
 * width and from a spacing of one sixth of baseSize. The coupon and rebate views are hidden when
 * their amount is zero or less, and they are set again on every bind so that recycled rows do not
 * keep old values.
 */
package app.valvozo.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.base.BaseRecyclerAdapter;
import com.zx.taokesdk.core.bean.TKValvozoBean;
import com.zx.taokesdk.core.util.Arith;
import com.zx.taokesdk.core.util.CornerTransform;
import com.zx.taokesdk.core.util.RecyclerViewHolder;
import com.zx.taokesdk.core.util.Util;

import java.util.List;

import valvozo.sdk.ValvozoSdk;

public class ValvozoItemAdapter extends BaseRecyclerAdapter<TKValvozoBean> {

    private int screenWidth = ValvozoSdk.getScreenWidth();
    private int itemSpace = baseSize / 6;

    public ValvozoItemAdapter(int layoutResId, @Nullable List<TKValvozoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, TKValvozoBean item) {
        // Adding the header count means that column parity depends on the item's place after any
        // headers, so an even result puts the card in the left column.
        int position = helper.getLayoutPosition() + getHeaderLayoutCount();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // two-column grid: the outer side gets the full spacing, the inner side half of it
        if (position % 2 == 0) {
            lp.leftMargin = itemSpace;
            lp.rightMargin = itemSpace / 2;
        } else {
            lp.leftMargin = itemSpace / 2;
            lp.rightMargin = itemSpace;
        }
        lp.topMargin = itemSpace / 2;
        lp.bottomMargin = itemSpace / 2;
        helper.setLayoutParams(R.id.tk_type_item, lp);
        helper.addOnClickListener(R.id.tk_type_item);
        // Three full spacings are taken out of each row: both outer edges plus two half-spacings
        // between the columns. With a 1080-pixel screen and a spacing of 30, each image is (1080 -
        // 90) / 2 = 495 pixels square.
        int imageSize = (screenWidth - itemSpace * 3) / 2;
        ImageView imageView = helper.getView(R.id.tk_type_item_img);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
        // The corner radius is 5 dp, converted to pixels for the current display density.
        CornerTransform transformation = new CornerTransform(getContext(), Util.dip2px(getContext(), 5.0F));
        transformation.setExceptCorner(false, false, true, true);
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                .load(item.getMain_pic()).placeholder(R.drawable.tk_ic_tb_defimg).skipMemoryCache(true).transform(transformation);
        requestBuilder.into(imageView);
        helper.setBackground(R.id.tk_type_item_btmlayout, Color.WHITE, 0.0F, 0.0F, 15.0F, 15.0F);
        helper.setText(R.id.tk_type_item_title, item.getTitle());
        float originPrice = item.getOriginal_price();
        float actualPrice = item.getActual_price();
        float couponPrice = item.getCoupon_price();
        // The rebate amount goes through Util.convertMoney before its sign is tested, so the label
        // appears only when the converted value is above zero.
        float fcode = Util.convertMoney(item.getFcode());
        LinearLayout couponLayout = helper.getView(R.id.tk_type_item_cplayout);
        if (couponPrice > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.tk_type_item_coupon, Arith.toString(couponPrice) + "元");
        } else {
            couponLayout.setVisibility(View.GONE);
        }
        if (fcode > 0) {
            helper.getView(R.id.tk_type_item_fcode).setVisibility(View.VISIBLE);
            helper.setText(R.id.tk_type_item_fcode, " 返 " + Arith.toString(fcode) + " 元 ");
        } else {
            helper.getView(R.id.tk_type_item_fcode).setVisibility(View.GONE);
        }
        // Arith.toString formats each float amount for display before it is put in text.
        SpannableString spannableString = new SpannableString("￥" + Arith.toString(actualPrice));
        // The span starts at index 1, so the leading currency sign keeps the view's default size
        // while the digits are set to 17 dip-scaled units.
        spannableString.setSpan(new AbsoluteSizeSpan(17, true), 1, spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tk_type_item_price, spannableString);
        TextView originalPriceText = helper.getView(R.id.tk_type_item_sprice);
        originalPriceText.setText("原价:" + Arith.toString(originPrice));
        // Setting the paint flags to the strike-through flag alone replaces any flags the TextView
        // already had.
        originalPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        helper.setText(R.id.tk_type_item_sales, "月销量 " + item.getMonth_sales() + " 件");
    }
}
