/*
 * Shows an indeterminate ProgressBar, spinning with no progress value, as the loading indicator.
 */
package com.zx.taokesdk.core.other.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Loading spinner of the shop pages.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
