/*
 * Binds each TKValvozoBean to a two-column grid cell. The cell gets margins by column and a square
 * image sized from the screen width and loaded with Glide through Alicdn.webp. It also shows a
 * title with a shop-type image, coupon badge, price, struck-out price, monthly sales and shop
 * name. The screen width is read once from ValvozoSdk when the adapter is created, and the cell
 * layout is registered for click handling.
 */
package app.valvozo.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import valvozo.sdk.ValvozoSdk;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.base.BaseRecyclerAdapter;
import com.zx.taokesdk.core.bean.TKValvozoBean;
import com.zx.taokesdk.core.util.Alicdn;
import com.zx.taokesdk.core.util.Arith;
import com.zx.taokesdk.core.util.CornerTransform;
import com.zx.taokesdk.core.util.RecyclerViewHolder;
import com.zx.taokesdk.core.util.TextViewHelper;
import com.zx.taokesdk.core.util.Util;

import java.util.List;

public class MySameAdapter extends BaseRecyclerAdapter<TKValvozoBean> {
    public MySameAdapter(int layoutResId, @Nullable List<TKValvozoBean> data) {
        super(layoutResId, data);
    }

    /**
     * Read when the adapter is built; it is 0 if ValvozoSdk has not been initialised.
     */
    private int screenWidth = ValvozoSdk.getScreenWidth();
    /**
     * Gap in pixels. Three gaps plus two images fill the screen width.
     */
    private int spacing = 30;

    @Override
    protected void convert(RecyclerViewHolder helper, TKValvozoBean item) {
        // Subtracting headers makes the first data item position 0, so even positions are the left
        // column.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Even positions get 30 outside and 15 inside, and odd positions mirror this. The two
        // halves meet to form a full 30-pixel gap between the columns.
        if (position % 2 == 0) {
            params.leftMargin = params.rightMargin = spacing;
            params.rightMargin = spacing / 2;
        } else {
            params.leftMargin = spacing / 2;
            params.rightMargin = spacing;
        }
        params.topMargin = spacing / 2;
        params.bottomMargin = spacing / 2;
        helper.setLayoutParams(R.id.tk_my_same_layout, params);
        helper.addOnClickListener(R.id.tk_my_same_layout);
        helper.setBackground(R.id.tk_my_same_layout, Color.WHITE, 15);

        // Example: a screenWidth of 1080 gives (1080 - 90) / 2 = 495 pixels for each side of the
        // image.
        int imgWidth = (screenWidth - spacing * 3) / 2;
        ImageView imageView = helper.getView(R.id.tk_my_same_img);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(imgWidth, imgWidth));
        String white_image = item.getMain_pic();
        CornerTransform transform = new CornerTransform(getContext(), Util.dip2px(getContext(), 5));
        transform.setExceptCorner(false, false, true, true);
        // override decodes the image at the cell's own size, and skipMemoryCache keeps these
        // bitmaps out of Glide's memory cache.
        Glide.with(getContext()).load(Alicdn.webp(white_image, 500)).placeholder(R.drawable.tk_ic_img_def).
                error(R.drawable.tk_ic_img_err).skipMemoryCache(true).transform(transform).
                apply(new RequestOptions().override(imgWidth, imgWidth)).into(imageView);
        TextView textView = helper.getView(R.id.tk_my_same_title);
        // shop_type is concatenated with an empty string so it can be passed as text alongside the
        // title.
        textView.setText(TextViewHelper.setLeftImage(getContext(), item.getShop_type() + "", item.getTitle()));
        float actual_price = item.getActual_price();
        float original_price = item.getOriginal_price();
        float coupon_price = item.getCoupon_price();
        // A positive coupon price shows the badge, and zero or less hides it.
        if (coupon_price > 0) {
            helper.getView(R.id.tk_my_same_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.tk_my_same_coupon, Arith.toString(coupon_price) + "元");
        } else {
            helper.getView(R.id.tk_my_same_coupon_layout).setVisibility(View.GONE);
        }
        SpannableString spanStr = new SpannableString("￥" + Arith.toString(actual_price));
        // The span from index 1 sets only the digits to 18 dp and leaves the currency sign
        // unchanged.
        spanStr.setSpan(new AbsoluteSizeSpan(18, true), 1,
                spanStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tk_my_same_price, spanStr);
        // With a coupon the struck-out text is original_price; without one it repeats
        // actual_price.
        helper.setText(R.id.tk_my_same_sprice, "￥" + Arith.toString(coupon_price > 0 ? original_price : actual_price));
        TextView sprice = helper.getView(R.id.tk_my_same_sprice);
        sprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tk_my_same_sales, item.getMonth_sales() + "人已买");
        helper.setText(R.id.tk_my_same_shop, item.getShopName());

    }
}
