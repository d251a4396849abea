/*
 * Binds each TKSameBean to a cell in a two-column grid. It sets margins by column and sizes a
 * square image from the screen width. It then loads the image with Glide and fills the title,
 * coupon badge, price, struck-out price and sales text. The screen width is read once from
 * ValvozoSdk when the adapter is created, so every cell size follows that value. The cell layout
 * is registered for click handling in the base adapter.
 */
package app.valvozo.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import valvozo.sdk.ValvozoSdk;

import com.bumptech.glide.Glide;
import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.base.BaseRecyclerAdapter;
import com.zx.taokesdk.core.bean.TKSameBean;
import com.zx.taokesdk.core.util.Alicdn;
import com.zx.taokesdk.core.util.Arith;
import com.zx.taokesdk.core.util.CornerTransform;
import com.zx.taokesdk.core.util.RecyclerViewHolder;
import com.zx.taokesdk.core.util.Util;

import java.util.List;

public class DetailSameAdapter extends BaseRecyclerAdapter<TKSameBean> {
    public DetailSameAdapter(int layoutResId, @Nullable List<TKSameBean> data) {
        super(layoutResId, data);
    }

    /**
     * Read when the adapter is built; if ValvozoSdk is not initialised yet this is 0 and item sizes
     * collapse.
     */
    private int screenWidth = ValvozoSdk.getScreenWidth();
    /**
     * Gap in pixels. Three gaps, at both edges and between the columns, share a row with two
     * images.
     */
    private int spacing = 20;


    @Override
    protected void convert(RecyclerViewHolder helper, TKSameBean item) {
        // Subtracting the header count makes the first data item position 0, so even positions
        // form the left column.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Left cells end with the full gap outside and half of it inside, and right cells mirror
        // this. The two halves add up to one full gap between the columns.
        if (position % 2 == 0) {
            params.leftMargin = params.rightMargin = spacing;
            params.rightMargin = spacing / 2;
        } else {
            params.leftMargin = spacing / 2;
            params.rightMargin = spacing;
        }
        params.topMargin = spacing / 2;
        params.bottomMargin = spacing / 2;
        helper.setLayoutParams(R.id.tk_detail_same_layout, params);
        helper.addOnClickListener(R.id.tk_detail_same_layout);
        helper.setBackground(R.id.tk_detail_same_layout, Color.WHITE, 15);

        // Example: a screenWidth of 1080 gives (1080 - 60) / 2 = 510 pixels on each side of the
        // square image.
        int imgWidth = (screenWidth - spacing * 3) / 2;
        ImageView imageView = helper.getView(R.id.tk_detail_same_img);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(imgWidth, imgWidth));
        String white_image = item.getWhite_image();
        // pict_url is used when white_image is null or empty.
        if (TextUtils.isEmpty(white_image)) {
            white_image = item.getPict_url();
        }
        CornerTransform transform = new CornerTransform(getContext(), Util.dip2px(getContext(), 5));
        transform.setExceptCorner(false, false, true, true);
        Glide.with(getContext()).load(Alicdn.webp(white_image, 500)).placeholder(R.drawable.tk_ic_img_def).error(R.drawable.tk_ic_img_err).skipMemoryCache(true).transform(transform).into(imageView);
        helper.setText(R.id.tk_detail_same_title, item.getTao_title());
        float quanhou_jiage = item.getQuanhou_jiage();
        float size = item.getSize();
        float money = item.getCoupon_info_money();
        // A positive coupon amount shows the coupon badge, and zero or less hides it.
        if (money > 0) {
            helper.getView(R.id.tk_detail_same_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.tk_detail_same_coupon, Arith.toString(money) + "元");
        } else {
            helper.getView(R.id.tk_detail_same_coupon_layout).setVisibility(View.GONE);
        }
        SpannableString spanStr = new SpannableString("￥" + Arith.toString(quanhou_jiage));
        // The span starts at index 1, so only the number grows to 18 dp and the currency sign
        // keeps its default size.
        spanStr.setSpan(new AbsoluteSizeSpan(18, true), 1,
                spanStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tk_detail_same_price, spanStr);
        // With a coupon the struck-out text shows size; without one it repeats quanhou_jiage.
        helper.setText(R.id.tk_detail_same_sprice, "￥" + Arith.toString(money > 0 ? size : quanhou_jiage));
        TextView sprice = helper.getView(R.id.tk_detail_same_sprice);
        sprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Sales are shown as the volume followed by a fixed suffix.
        helper.setText(R.id.tk_detail_same_sales, item.getVolume() + "人已买");


    }
}
