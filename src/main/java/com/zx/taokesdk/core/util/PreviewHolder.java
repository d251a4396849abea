/*
 * Keeps a list of views to grey out and a map from each greyed view to the background it had, so
 * show() and clear() can be paired any number of times.
 */
package com.zx.taokesdk.core.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.by.zhangying.adhelper.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Skeleton preview of a page while its data loads: show() paints the added views as grey
 * blocks, clear() gives them their own backgrounds back.
 */
public class PreviewHolder {

    private final Activity activity;
    private final List<View> views = new ArrayList<>();
    private final Map<View, Drawable> backgrounds = new LinkedHashMap<>();

    public PreviewHolder(Activity activity) {
        this.activity = activity;
    }

    public void add(View... items) {
        for (View view : items) {
            if (view != null) {
                views.add(view);
            }
        }
    }

    public void show() {
        int color = activity.getResources().getColor(R.color.tk_bgcolor);
        for (View view : views) {
            // A view that is already saved is skipped, so a second show(), or a view added twice,
            // does not overwrite its real background with the grey.
            if (!backgrounds.containsKey(view)) {
                backgrounds.put(view, view.getBackground());
                view.setBackgroundColor(color);
            }
        }
    }

    public void clear() {
        for (Map.Entry<View, Drawable> entry : backgrounds.entrySet()) {
            entry.getKey().setBackground(entry.getValue());
        }
        // The views list is kept, so a later show() can grey the same views again.
        backgrounds.clear();
    }
}
