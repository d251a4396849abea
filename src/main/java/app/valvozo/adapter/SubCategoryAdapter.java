/*
 * Shows each subcategory as a round icon with its name under it, loading the icon with Glide and
 * sizing it from the screen width. Entries with subcid "0" or "1" load a local drawable, cropped
 * to a circle, and always show dark-gray text. Every other entry loads its remote picture through
 * a CircleTransform whose one-pixel border, like the name colour, is the theme colour when the
 * item is selected and transparent or dark gray otherwise. All icons share one rounded background
 * shape whose colour comes from a resource.
 */
package app.valvozo.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.base.BaseRecyclerAdapter;
import com.zx.taokesdk.core.bean.TkSubCatBean;
import com.zx.taokesdk.core.util.CircleTransform;
import com.zx.taokesdk.core.util.RecyclerViewHolder;

import java.util.List;

import valvozo.sdk.ValvozoSdk;

public class SubCategoryAdapter extends BaseRecyclerAdapter<TkSubCatBean> {

    private int screenWidth = ValvozoSdk.getScreenWidth();
    /**
     * With a 1080-pixel screen each icon is 135 pixels square; the margin is one sixth of the base
     * adapter's baseSize and is applied above and below only.
     */
    private int iconSize = screenWidth / 8;
    private int iconMargin = baseSize / 6;
    private int borderWidth = 1;

    public SubCategoryAdapter(int layoutResId, @Nullable List<TkSubCatBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, TkSubCatBean item) {
        helper.addOnClickListener(R.id.tk_type_sub_layout);
        ImageView iconImageView = helper.getView(R.id.tk_type_sub_icon);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconSize, iconSize);
        lp.setMargins(0, iconMargin, 0, iconMargin);
        iconImageView.setLayoutParams(lp);
        GradientDrawable shape = new GradientDrawable();
        // A radius of one fifth of the screen width is larger than half of the icon's side, which
        // is one eighth of that width, so the background draws as a full circle.
        shape.setCornerRadius(screenWidth / 5);
        shape.setColor(getContext().getResources().getColor(R.color.tk_bgcolor));
        iconImageView.setBackground(shape);
        String subcid = item.getSubcid();
        // "0" and "1" are the expand / fold entries, shown with local icons
        if (subcid.equals("0") || subcid.equals("1")) {
            RequestBuilder<Drawable> request = Glide.with(getContext()).load(subcid.equals("0") ? R.drawable.tk_ic_sub_expn : R.drawable.tk_ic_sub_fold)
                    .placeholder(R.drawable.tk_ic_img_def).error(R.drawable.tk_ic_img_err)
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()));
            request.into(iconImageView);
            helper.setText(R.id.tk_type_sub_name, item.getSubcname());
            ((TextView) helper.getView(R.id.tk_type_sub_name)).setTextColor(getContext().getResources().getColor(R.color.tk_darkgray));
        } else {
            // The border colour is chosen on each bind, so a change to the selection flag shows up
            // once the row is bound again.
            CircleTransform transformation = new CircleTransform(getContext(), borderWidth,
                    ContextCompat.getColor(getContext(), item.isSelected() ? R.color.tk_theme : R.color.tk_transparent));

            RequestBuilder<Drawable> request = Glide.with(getContext()).load(item.getScpic())
                    .placeholder(R.drawable.tk_ic_img_def).error(R.drawable.tk_ic_img_err).skipMemoryCache(true).transform(transformation);
            request.into(iconImageView);
            TextView nameText = helper.getView(R.id.tk_type_sub_name);
            nameText.setText(item.getSubcname());
            if (item.isSelected()) {
                nameText.setTextColor(getContext().getResources().getColor(R.color.tk_theme));
            } else {
                nameText.setTextColor(getContext().getResources().getColor(R.color.tk_darkgray));
            }
        }
    }
}
