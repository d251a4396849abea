/*
 * Builds a padded horizontal bar sized from Util.getIconSize, holding one rounded white text box,
 * and routes click listeners to that box.
 */
package com.zx.taokesdk.core.util.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.taokesdk.core.util.Util;

/**
 * Search bar of the shop pages: a rounded box that opens the search screen. Its clicks reach the
 * listener from the box, which carries the tag 2 ("search").
 */
public class HomeSearchBarView extends LinearLayout {

    public static final int TAG_SEARCH = 2;
    private final TextView searchBox;
    private final int searchBarHeight;

    public HomeSearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchBarHeight = Util.getIconSize(context);
        // Padding is a sixth of the bar height, doubled sideways. For a height of 48 that is 8 top
        // and bottom and 16 left and right, and the box gets 48 - 16 = 32, so box plus padding
        // fills the height.
        int padding = searchBarHeight / 6;
        setPadding(padding * 2, padding, padding * 2, padding);
        searchBox = new TextView(context);
        searchBox.setText("搜索商品");
        searchBox.setTextColor(Color.GRAY);
        searchBox.setGravity(Gravity.CENTER_VERTICAL);
        searchBox.setPadding(padding * 2, 0, padding * 2, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // A radius of at least half the box height gives fully rounded ends.
        bg.setCornerRadius(searchBarHeight);
        searchBox.setBackground(bg);
        searchBox.setTag(TAG_SEARCH);
        addView(searchBox, new LayoutParams(LayoutParams.MATCH_PARENT, searchBarHeight - 2 * padding));
    }

    public int getSearchBarHeight() {
        return searchBarHeight;
    }

    /**
     * Only the box gets the listener, so taps on the padding around it do nothing, and the view
     * passed to onClick is always the box carrying TAG_SEARCH.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        searchBox.setOnClickListener(listener);
    }
}
