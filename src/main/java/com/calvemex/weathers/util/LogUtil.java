/*
 * Sends error logs to Logcat, gated by one static switch that is currently on.
 */
package com.calvemex.weathers.util;

import android.util.Log;

public class LogUtil {

    private static boolean debugEnabled = true;

    public static void logError(String tag, String data) {
        if (debugEnabled) {
            Log.e(tag, data);
        }
    }
}
