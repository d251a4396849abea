/*
 * Puts a frame inside the scroll view, with the title row underneath and an indicator layer on
 * top. setAdapter hooks rebuild to the adapter, and rebuild recreates the titles and indicator.
 * onLayout hands the indicator the titles' positions. Page events restyle the titles, scroll the
 * row and move the indicator. The selected index is shared by these paths and survives rebuilds.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable row of tab titles with the indicator drawn over it; follows the pages it is told of.
 */
public class MagicNavigator extends HorizontalScrollView {

    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    private final List<View> titleViews = new ArrayList<>();
    private MagicNavAdapter adapter;
    private IPagerIndicator indicator;
    private int selected;

    public MagicNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        indicatorContainer = new FrameLayout(context);
        content.addView(titleContainer, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Match-parent inside a wrapping frame makes the indicator layer as wide as the title row,
        // so title coordinates work directly as indicator coordinates.
        content.addView(indicatorContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(MagicNavAdapter adapter) {
        this.adapter = adapter;
        adapter.setObserver(this::rebuild);
        rebuild();
    }

    private void rebuild() {
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        titleViews.clear();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // Title views must be Views; anything else fails this cast.
            View view = (View) title;
            titleViews.add(view);
            titleContainer.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The selection survives a rebuild unless the title count shrank below it.
        if (selected >= count) {
            selected = 0;
        }
        onPageSelected(selected);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Title positions exist only after layout, so the indicator is fed here again on every
        // layout and placed on the selected page with no offset.
        if (indicator != null) {
            indicator.onPositionDataProvide(titleViews);
            indicator.onPageScrolled(selected, 0f, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titleViews.size(); i++) {
            IPagerTitleView title = (IPagerTitleView) titleViews.get(i);
            if (i == position) {
                title.onSelected(i, titleViews.size());
            } else {
                title.onDeselected(i, titleViews.size());
            }
        }
        if (position < titleViews.size()) {
            View view = titleViews.get(position);
            // Centres the title: left 500, width 100 and a row 400 wide give 500 - 150 = 350;
            // titles near the start clamp to 0.
            smoothScrollTo(Math.max(0, view.getLeft() - (getWidth() - view.getWidth()) / 2), 0);
        }
        if (indicator != null) {
            // Places the indicator on the selected title at once rather than waiting for scroll
            // events.
            indicator.onPageScrolled(position, 0f, 0);
        }
    }
}
