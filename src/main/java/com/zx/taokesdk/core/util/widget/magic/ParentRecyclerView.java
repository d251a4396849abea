/*
 * With conflict handling on, it refuses to intercept drags once at its bottom. After a downward
 * fling that finds it already at its end, it passes the velocity to the first ChildRecyclerView
 * inside it. ChildRecyclerView reads isEnableParentChain to fling back the other way. The opposite
 * velocity signs keep the two hand-offs from bouncing between the lists.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Outer list holding a ChildRecyclerView as its last page. With conflict handling on, a vertical
 * drag goes to the outer list until it has scrolled to its end, then to the child list. The
 * chain switches let a fling carry on from one list into the other.
 */
public class ParentRecyclerView extends RecyclerView {

    private boolean enableConflict;
    private boolean enableParentChain;
    private boolean enableChildChain;

    public ParentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableConflict(boolean enableConflict) {
        this.enableConflict = enableConflict;
    }

    public void setEnableParentChain(boolean enableParentChain) {
        this.enableParentChain = enableParentChain;
    }

    public void setEnableChildChain(boolean enableChildChain) {
        this.enableChildChain = enableChildChain;
    }

    /**
     * Package-private so ChildRecyclerView can read it.
     */
    boolean isEnableParentChain() {
        return enableParentChain;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // at the end of the outer list the drag is left to the child list
        if (enableConflict && !canScrollVertically(1) && e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Only moves are let through; downs still reach super, so its own touch tracking stays
            // intact while the inner list takes the drag.
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean handled = super.fling(velocityX, velocityY);
        // canScrollVertically is read right after the fling starts, before the list has moved, so
        // only a fling begun at the end is handed on.
        if (enableChildChain && velocityY > 0 && !canScrollVertically(1)) {
            ChildRecyclerView child = findChild();
            if (child != null) {
                child.fling(velocityX, velocityY);
            }
        }
        return handled;
    }

    /**
     * Searches depth-first over attached children in order; a child list that is not currently
     * attached is not found, and the fling is dropped.
     */
    private ChildRecyclerView findChild() {
        return findChild(this);
    }

    private static ChildRecyclerView findChild(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View view = group.getChildAt(i);
            if (view instanceof ChildRecyclerView) {
                return (ChildRecyclerView) view;
            }
            if (view instanceof android.view.ViewGroup) {
                ChildRecyclerView child = findChild((android.view.ViewGroup) view);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
