/*
 * Wraps a list of items for a TagFlowLayout, which asks it for the count, each item and a view for
 * that item. notifyDataChanged runs the callback the layout registered in setAdapter and does
 * nothing before then.
 */
package com.zx.taokesdk.core.other.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Gives the tag views of a TagFlowLayout; notifyDataChanged rebuilds them from the list.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        // A null list counts as empty, so the layout builds no tags and never calls getItem.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T item);

    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
