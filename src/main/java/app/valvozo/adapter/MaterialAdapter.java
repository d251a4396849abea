/*
 * Binds each TKMaterialBean to a two-column grid cell. The cell gets margins by position parity, a
 * rounded image loaded with Glide and a title prefixed with a store-type icon. It also shows a
 * coupon badge, the price after the coupon, a struck-out final price, the sales count and an
 * optional rebate label. The icon size and the rebate corner radius both come from baseSize, and
 * the cell layout is registered for click handling in the base adapter.
 */
package app.valvozo.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.base.BaseRecyclerAdapter;
import com.zx.taokesdk.core.bean.TKMaterialBean;
import com.zx.taokesdk.core.util.Arith;
import com.zx.taokesdk.core.util.CornerTransform;
import com.zx.taokesdk.core.util.RecyclerViewHolder;
import com.zx.taokesdk.core.util.Util;
import com.zx.taokesdk.core.util.widget.CenterAlignImageSpan;

import java.util.List;

public class MaterialAdapter extends BaseRecyclerAdapter<TKMaterialBean> {
    public MaterialAdapter(int layoutResId, @Nullable List<TKMaterialBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, TKMaterialBean item) {
        // The parity of this value picks the margins. With no headers, layout position 0 is even
        // and gets 20 on the left and 10 on the right.
        int position = helper.getLayoutPosition() + getHeaderLayoutCount();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 20;
        if (position % 2 == 0) {
            params.leftMargin = 20;
            params.rightMargin = 10;
        } else {
            params.leftMargin = 10;
            params.rightMargin = 20;
        }
        helper.setLayoutParams(R.id.mt_item, params);
        helper.setBackground(R.id.mt_item, getContext().getResources().getColor(R.color.tk_white), 15);
        ImageView img = helper.getView(R.id.mt_img);
        CornerTransform transform = new CornerTransform(getContext(), Util.dip2px(getContext(), 5));
        Glide.with(getContext()).load(item.getPict_url()).placeholder(R.drawable.tk_ic_tb_defimg).error(R.drawable.tk_ic_tb_defimg).skipMemoryCache(true).transform(transform).into(img);
        // The leading space is the one character that the image span covering index 0 to 1 draws
        // as the icon.
        SpannableString spannableString = new SpannableString(" " + item.getTitle());
        // A user_type of 0 selects one drawable, and any other value selects the other.
        Drawable drawable = getContext().getResources().getDrawable(item.getUser_type() == 0 ? R.drawable.tk_taobao : R.drawable.tk_tmall);
        // The icon is a square one third of baseSize on each side.
        int iconSize = baseSize / 3;
        drawable.setBounds(0, 0, iconSize, iconSize);
        spannableString.setSpan(new CenterAlignImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) helper.getView(R.id.mt_name)).setText(spannableString);
        LinearLayout couponLayout = null;
        float zk_final_price = item.getZk_final_price();
        float coupon_amount = item.getCoupon_amount();
        // price_act comes from Arith.sub of the final price and the coupon amount. It is shown as
        // the main price whether or not a coupon exists.
        float price_act = Arith.sub(zk_final_price, coupon_amount);
        // Only a positive coupon shows the badge, which is drawn with a 3-pixel theme-colour
        // border on white.
        if (coupon_amount > 0f) {
            couponLayout = helper.getView(R.id.mt_cop_layout);
            couponLayout.setVisibility(View.VISIBLE);
            GradientDrawable couponBackground = new GradientDrawable();
            couponBackground.setStroke(3, getContext().getResources().getColor(R.color.tk_theme));
            couponBackground.setColor(Color.WHITE);
            couponLayout.setBackground(couponBackground);
            helper.setText(R.id.mt_cop, Arith.toString(coupon_amount) + "元");
        } else {
            helper.getView(R.id.mt_cop_layout).setVisibility(View.GONE);
        }
        helper.setText(R.id.mt_sales, item.getVolume() + "人已买");
        SpannableString spanStr = new SpannableString("￥" + Arith.toString(price_act));
        // The span from index 1 enlarges only the digits to 16 dp and leaves the currency sign at
        // its default size.
        spanStr.setSpan(new AbsoluteSizeSpan(16, true), 1,
                spanStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.mt_price, spanStr);
        TextView textView = helper.getView(R.id.mt_sprice);
        textView.setText(Arith.toString(zk_final_price));
        TextPaint paint = textView.getPaint();
        // setFlags replaces every paint flag with strike-through plus anti-alias, so any other
        // flags already set are dropped.
        paint.setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
        //返利
        helper.getView(R.id.mt_fanli).setVisibility(View.GONE);
        // The label shows only when fcode is positive and its converted string does not start with
        // "0.0". Strings such as "0.05" or "0.0" stay hidden.
        if (item.getFcode() > 0) {
            String rebate = Util.convertMoneyStr(item.getFcode());
            if (!rebate.startsWith("0.0")) {
                TextView rebateText = helper.getView(R.id.mt_fanli);
                rebateText.setVisibility(View.VISIBLE);
                GradientDrawable rebateBackground = new GradientDrawable();
                // The background is a left-to-right gradient from the theme colour to orange, with
                // baseSize as its corner radius.
                rebateBackground.setColors(new int[]{getContext().getResources().getColor(R.color.tk_theme), getContext().getResources().getColor(R.color.tk_orange)});
                rebateBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                rebateBackground.setCornerRadius(baseSize);
                rebateText.setBackground(rebateBackground);
                rebateText.setPadding(25, 8, 25, 8);
                // The text is the tk_fanli_hint string filled with the currency sign, followed by
                // the converted rebate.
                rebateText.setText(getContext().getResources().getString(R.string.tk_fanli_hint, "￥") + rebate);
            }
        }
        helper.addOnClickListener(R.id.mt_item);


    }
}
