// Stand-in for the Tencent GDT ad SDK: no ad network is reachable here, so every load reports "no ad".
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

/** Posts the stand-in's "no ad" answer to the main thread, where the SDK delivers its callbacks. */
public final class NoAd {
    public static final int NO_AD = 5004;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoAd() {
    }

    public static AdError error() {
        return new AdError(NO_AD, "no ad");
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }
}
