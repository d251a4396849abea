/*
 * Supplies titles and an indicator. MagicNavigator.setAdapter installs its rebuild as the
 * observer, so notifyDataSetChanged rebuilds every title and the indicator; before then it does
 * nothing.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;

/**
 * Gives a MagicNavigator its tab titles and indicator.
 */
public abstract class MagicNavAdapter {

    private Runnable observer;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public final void notifyDataSetChanged() {
        if (observer != null) {
            observer.run();
        }
    }

    void setObserver(Runnable observer) {
        this.observer = observer;
    }
}
