/*
 * Overrides only fling. It flings itself first; then, at its top with an upward velocity, it
 * passes the same velocity to the nearest ParentRecyclerView ancestor if that ancestor has its
 * parent chain on.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The inner list of a ParentRecyclerView: it scrolls itself once the parent has reached its end,
 * and with the parent chain on hands an upward fling at its top back to the parent.
 */
public class ChildRecyclerView extends RecyclerView {

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean handled = super.fling(velocityX, velocityY);
        // at its top an upward fling carries on in the outer list when the parent chain is on
        if (velocityY < 0 && !canScrollVertically(-1)) {
            // Walks up the view parents and stops at the first ParentRecyclerView even when its
            // chain is off, so farther ancestors are never flung.
            for (android.view.ViewParent p = getParent(); p != null; p = p.getParent()) {
                if (p instanceof ParentRecyclerView) {
                    if (((ParentRecyclerView) p).isEnableParentChain()) {
                        ((ParentRecyclerView) p).fling(velocityX, velocityY);
                    }
                    break;
                }
            }
        }
        // The result reports only this list's own fling.
        return handled;
    }
}
