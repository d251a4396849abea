/*
 * Answers whether the activity's window shows a display cutout by reading the insets of its decor
 * view. Each missing piece along the way answers false: no activity, a platform older than API 28,
 * or insets that are not yet available.
 */
package com.zx.taokesdk.core.util;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

public class ScreenUtil {

    /**
     * True when the window reports a display cutout (notch), which needs API 28.
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }
}
