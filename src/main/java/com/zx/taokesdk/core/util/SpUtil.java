/*
 * Keeps string values in one private preferences file. A missing key reads as the empty string,
 * not null, and writes use apply, so later reads see the value before it reaches disk.
 */
package com.zx.taokesdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shop module's own shared preferences.
 */
public class SpUtil {
    private static final String NAME = "tk_sdk";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
