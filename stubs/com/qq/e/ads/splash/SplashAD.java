// Stand-in for the Tencent GDT ad SDK: no ad network is reachable here, so every load reports "no ad".
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.NoAd;

public class SplashAD {
    private final SplashADListener listener;

    /**
     * Ignores posId and fetchDelay; the real SDK requests that placement within that timeout.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        NoAd.post(() -> listener.onNoAD(NoAd.error()));
    }

    public void fetchAdOnly() {
        NoAd.post(() -> listener.onNoAD(NoAd.error()));
    }

    /** Nothing was fetched, so there is nothing to show. */
    public void showAd(ViewGroup container) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
    }
}
