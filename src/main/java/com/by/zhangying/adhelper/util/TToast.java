/*
 * Shows short texts as toasts through one static Toast that is rebuilt on each call that passes a
 * context. When no toast is available, it logs the text instead.
 */
package com.by.zhangying.adhelper.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

@Deprecated
public final class TToast {
    private static Toast sToast;

    @SuppressLint("ShowToast")
    private static Toast getToast(Context context) {
        // A null context reuses the last toast made; if none exists, show only logs. A non-null
        // context replaces sToast with a new one built on the application context.
        if (context == null) return sToast;
        return sToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    public static void reset() {
        sToast = null;
    }

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text, int duration) {
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            // String.valueOf turns a null text into "null".
            toast.setText(String.valueOf(text));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + text);
        }
    }
}
