// Stand-in for the Pangle DP content (short video) SDK: the SDK is absent, so init reports failure and a draw widget shows no videos.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

public final class DPSdk {
    /**
     * Every getFragment call makes a new blank Fragment, not a video feed.
     */
    private static final IDPWidgetFactory FACTORY = params -> Fragment::new;

    private DPSdk() {
    }

    public static void init(Context context, DPSdkConfig config) {
        DPSdkConfig.InitListener listener = config.getInitListener();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitComplete(false));
        }
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
