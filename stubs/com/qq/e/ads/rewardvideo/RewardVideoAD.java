// Stand-in for the Tencent GDT ad SDK: no ad network is reachable here, so every load reports "no ad".
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.NoAd;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
    }

    /**
     * Always onError here, where the real class fetches a reward video.
     */
    public void loadAD() {
        NoAd.post(() -> listener.onError(NoAd.error()));
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void showAD(Activity activity) {
    }
}
