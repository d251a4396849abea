/*
 * Builds its tag views from a TagAdapter and keeps them in step with it. setAdapter registers
 * changeAdapter as the adapter's change callback and runs it once; each run throws away all tags
 * and asks the adapter for fresh views, with 5dp margins on every side and a click handler that
 * reports the tag's position.
 */
package com.zx.taokesdk.core.other.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout of tags given by a TagAdapter; a tap on a tag is reported with its position.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        // Registering before the first build means any later notifyDataChanged on this adapter
        // rebuilds these tags.
        tagAdapter.setOnDataChanged(this::changeAdapter);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            // Copied into a final local so each click handler keeps its own position. The listener
            // is read at click time, so one set after setAdapter still gets clicks; the value it
            // returns is not used.
            final int position = i;
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            tagView.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tagView, lp);
        }
    }
}
