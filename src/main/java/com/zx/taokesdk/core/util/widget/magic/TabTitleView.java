/*
 * Keeps a normal look and a selected look and applies one whenever MagicNavigator selects or
 * deselects the title. The setters for the normal look apply at once; those for the selected look
 * wait for onSelected.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Tab title in two colours and sizes, normal and selected; selected style 1 is bold.
 */
public class TabTitleView extends TextView implements IPagerTitleView {

    /**
     * Both colours start at 0, which is fully transparent, so they need setting before the title
     * is selected or deselected.
     */
    private int normalColor;
    private int selectedColor;
    private float normalSize = 14;
    private float selectedSize = 14;
    private int selectedStyle = Typeface.NORMAL;

    public TabTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // The padding is 10dp on each side, equal left and right, which LinearIndicator's wrap
        // mode relies on; at density 3 that is 30 pixels.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setSelectedStyle(int selectedStyle) {
        this.selectedStyle = selectedStyle;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize);
        setTypeface(Typeface.defaultFromStyle(selectedStyle));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
        // Deselecting drops any selected style back to the default typeface.
        setTypeface(Typeface.DEFAULT);
    }
}
