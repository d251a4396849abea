/*
 * Reparents the pin view on every scroll. While the page at getPinViewIndex is pinned it goes into
 * the list's parent, otherwise back into getPinParent, both times at getPinWidth by getPinHeight.
 * The subclass supplies the views and sizes.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sticky bar: when the page at getPinViewIndex scrolls past the top of the list, the pin view
 * moves from its holder to the top of the list's parent; when the page comes back, it moves back.
 */
public abstract class AdsorbentListener extends RecyclerView.OnScrollListener {

    public abstract int getPinHeight();

    public abstract ViewGroup getPinParent();

    public abstract View getPinView();

    public abstract int getPinWidth();

    public abstract int getPinViewIndex();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                || !(recyclerView.getParent() instanceof ViewGroup)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View holder = manager.findViewByPosition(getPinViewIndex());
        // With the page laid out, it counts as pinned once no more than getPinHeight pixels of it
        // stay in view: top -300, height 400 and pin 100 give 0, so it is pinned. With the page
        // off screen, the first visible position tells whether it lies above (pinned) or below.
        boolean pinned = holder == null ? manager.findFirstVisibleItemPosition() > getPinViewIndex()
                : holder.getTop() + holder.getHeight() - getPinHeight() <= 0;
        View pinView = getPinView();
        ViewGroup target = pinned ? (ViewGroup) recyclerView.getParent() : getPinParent();
        // When the pin view is already in the target it is left alone, so the many scroll
        // callbacks do not keep re-adding it.
        if (pinView == null || target == null || pinView.getParent() == target) {
            return;
        }
        if (pinView.getParent() instanceof ViewGroup) {
            ((ViewGroup) pinView.getParent()).removeView(pinView);
        }
        // FrameLayout params without gravity place the pin view at the top-left corner; being
        // added last, it draws over the list.
        if (pinned && target instanceof FrameLayout) {
            target.addView(pinView, new FrameLayout.LayoutParams(getPinWidth(), getPinHeight()));
        } else {
            target.addView(pinView, new ViewGroup.LayoutParams(getPinWidth(), getPinHeight()));
        }
    }
}
