// Stand-in for the Tencent GDT ad SDK: no ad network is reachable here, so every load reports "no ad".
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.AdData;

/** The stand-in never delivers one of these, since no ad ever loads. */
public class NativeExpressADView extends FrameLayout {
    private final AdData data;

    public NativeExpressADView(Context context, AdData data) {
        super(context);
        this.data = data;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
    }

    public AdData getBoundData() {
        return data;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    public void preloadVideo() {
    }

    /**
     * Empty here; the real view renders the ad and reports onRenderSuccess or onRenderFail.
     */
    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
