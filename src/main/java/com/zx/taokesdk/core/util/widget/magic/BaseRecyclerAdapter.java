/*
 * Adds nothing to GroupAdapter: each page view is one row, in list order, and initGroup can cap
 * how many show.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.view.View;

import com.zx.taokesdk.core.util.widget.group.GroupAdapter;

import java.util.List;

/**
 * Group adapter of a ParentRecyclerView's pages.
 */
public class BaseRecyclerAdapter extends GroupAdapter {

    public BaseRecyclerAdapter(List<View> pageViews) {
        super(pageViews);
    }
}
