/*
 * Adapter base over BaseQuickAdapter that binds each item through RecyclerViewHolder and gives
 * subclasses a pixel size and a Context.
 */
package com.zx.taokesdk.core.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.Nullable;

import com.zx.taokesdk.core.other.brva.BaseQuickAdapter;
import com.zx.taokesdk.core.util.RecyclerViewHolder;

import java.util.List;

/**
 * Base of the shop's list adapters. baseSize (the launcher icon size) is set before the
 * subclasses' field initialisers run.
 */
public abstract class BaseRecyclerAdapter<T> extends BaseQuickAdapter<T, RecyclerViewHolder> {

    protected int baseSize;
    private Context context;

    public BaseRecyclerAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        // Read from the system resources, so this is the platform launcher icon size in pixels for
        // this device, not an app resource.
        baseSize = Resources.getSystem().getDimensionPixelSize(android.R.dimen.app_icon_size);
    }

    @Override
    protected RecyclerViewHolder createBaseViewHolder(View view) {
        // Set from each holder view as it is created; getContext returns null until the first
        // holder exists.
        context = view.getContext();
        return new RecyclerViewHolder(view, this);
    }

    public Context getContext() {
        return context;
    }

    @Override
    protected abstract void convert(RecyclerViewHolder helper, T item);
}
