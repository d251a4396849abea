/*
 * Builds a title whose first character is drawn as a 14dp shop icon centred on the text line.
 */
package com.zx.taokesdk.core.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.util.widget.CenterAlignImageSpan;

public class TextViewHelper {

    /**
     * The title led by the shop's icon: shop type "1" is Tmall, any other Taobao.
     */
    public static SpannableString setLeftImage(Context context, String shopType, String title) {
        // The span replaces only index 0, so the second space keeps a gap between icon and text; a
        // null title leaves just the icon.
        SpannableString spannable = new SpannableString("  " + (title == null ? "" : title));
        Drawable drawable = context.getResources().getDrawable("1".equals(shopType) ? R.drawable.tk_tmall : R.drawable.tk_taobao);
        int size = Util.dip2px(context, 14);
        // A Drawable's bounds start empty, so without them the span would draw nothing.
        drawable.setBounds(0, 0, size, size);
        spannable.setSpan(new CenterAlignImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
