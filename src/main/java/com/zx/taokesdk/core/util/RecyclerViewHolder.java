/*
 * Wraps one row view with lookup and styling helpers that return the holder for chaining, and
 * links child clicks back to the adapter that made it.
 */
package com.zx.taokesdk.core.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.taokesdk.core.other.brva.BaseQuickAdapter;

/**
 * Row holder of the shop lists: view lookup, text and background helpers, and child clicks
 * reported to the adapter's OnItemChildClickListener with the data position.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final BaseQuickAdapter adapter;

    public RecyclerViewHolder(@NonNull View itemView, BaseQuickAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // This is an unchecked cast: the caller's type must match the view, or the error shows up
        // where the result is used.
        return (V) itemView.findViewById(viewId);
    }

    public RecyclerViewHolder setText(int viewId, CharSequence value) {
        // The view with this id must be a TextView.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public RecyclerViewHolder setLayoutParams(int viewId, ViewGroup.LayoutParams params) {
        getView(viewId).setLayoutParams(params);
        return this;
    }

    public RecyclerViewHolder setBackground(int viewId, int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        getView(viewId).setBackground(drawable);
        return this;
    }

    /**
     * Radii are given for the top-left, top-right, bottom-right and bottom-left corners.
     */
    public RecyclerViewHolder setBackground(int viewId, int color, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Each radius is given twice, as x and y, so every corner is a circular arc.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        getView(viewId).setBackground(drawable);
        return this;
    }

    public RecyclerViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(v -> {
            // The listener is read when the click happens, so one set after binding still receives
            // it.
            BaseQuickAdapter.OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
            // Header rows are taken off, so with 2 headers, adapter position 5 becomes data index
            // 3. A holder that is not bound gives a negative value here, and the click is dropped.
            int position = getAdapterPosition() - adapter.getHeaderLayoutCount();
            if (listener != null && position >= 0) {
                listener.onItemChildClick(adapter, v, position);
            }
        });
        return this;
    }
}
