/*
 * Chooses between two banner sources, the showPangolinBanner path and the showTencentBanner path,
 * and puts the chosen banner into a ViewGroup the caller supplies. showBannerAD first fills in a
 * width and height given as -1. It then uses AD.AD_SHOW_ORDER and the shared "BANNER" value in AD
 * to decide which source goes first, rotating between them across calls. Each source path clears
 * the layout, requests an ad, and on a load error can hand over once to the other source, guarded
 * by a count that drops to zero on the handover. Show, click and error outcomes are reported
 * through MobclickAgent and UMEvent, and one shared instance is handed out by create().
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.adutil.DownloadConfirmHelper;
import com.by.zhangying.adhelper.adutil.TTAdManagerHolder;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.UMEvent;
import com.by.zhangying.adhelper.util.ADUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Locale;

public class BannerHelper {
    /**
     * Log tag passed to every ADUtil log call in this class.
     */
    private String TAG = "BannerHelper";

    /**
     * Returns the one shared instance; the holder class below is loaded, and its instance built,
     * only on the first call.
     */
    public static BannerHelper create(){
        return BannerHelperInstance.INSTANCE;
    }

    private BannerHelper() {
    }

    /**
     * Holder idiom: the JVM initializes INSTANCE once, when create() first touches this nested
     * class.
     */
    private static class BannerHelperInstance{
        private static final BannerHelper INSTANCE = new BannerHelper();
    }

    /**
     * On a Pangolin express ad, picking a dislike reason clears bannerLayout so the banner
     * disappears; showing or cancelling the dislike dialog does nothing.
     */
    private void bindBannerDislike(TTNativeExpressAd ad, boolean customStyle, final ViewGroup bannerLayout, Activity activity) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // This clears the whole container, not just the ad view, so any other child the
                // caller placed in bannerLayout is removed too.
                bannerLayout.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void destroyAd() {
    }

    public void destroy() {
    }

    /**
     * Width divided by this gives the default height; a 1080 px width gives 1080 / 6.4 = 168.75
     * px.
     */
    public static float HEIGHT_WIDTH_RATIO = 6.4F;

    /**
     * Casts both sizes to int by truncation, so 168.75 becomes 168, for the Tencent banner view's
     * frame params.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity, float w, float h) {
        return new FrameLayout.LayoutParams((int) w, (int) h);
    }


    /**
     * w and h are in pixels, and -1 for either means the default computed below. Any
     * AD.AD_SHOW_ORDER value other than 1 to 5 shows nothing.
     */
    public void showBannerAD(ViewGroup bannerLayout, Activity activity, float w, float h) {
        // Portrait defaults to the full screen width and landscape to half of it, so a 2340 px
        // landscape width gives w = 1170.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (w == -1) {
                w = ADUtil.Spec.getScreenWidth();
            }
        } else {
            if (w == -1) {
                w = ADUtil.Spec.getScreenWidth() / 2;
            }
        }
        // Height is derived after the width is resolved, so it follows the default too: 1170 / 6.4
        // = 182.8125.
        if (h == -1) {
            h = w / HEIGHT_WIDTH_RATIO;
        }
        int value;
        switch (AD.AD_SHOW_ORDER) {
            // Order 1 alternates between the sources. A stored 0 or 1 stores 2 and tries Pangolin
            // first, while a stored 2 stores 1 and tries Tencent first. The value is written
            // before the flag check, so the turn advances even when that source's flag is false.
            case 1:
                value = AD.getShareValue("BANNER");
                if (value == 0 || value == 1) {
                    AD.setShareValue("BANNER", 2);
                    // When the preferred source's flag is false, the other source is shown only if
                    // AD_ERROR_SHOW_OTHER_ORDER and that source's flag are both true; otherwise
                    // nothing is shown.
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "ban on, go on");
                        showPangolinBanner(bannerLayout, activity, w, h);
                    } else {
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if (AD.AD_Tencent_OFF) {
                                ADUtil.logi(TAG, "ban off, change the other one");
                                showTencentBanner(bannerLayout, activity, w, h);
                            }
                        }
                    }
                } else {
                    AD.setShareValue("BANNER", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "ban on, go on");
                        showTencentBanner(bannerLayout, activity, w, h);
                    } else {
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if (AD.AD_JRTT_OFF) {
                                ADUtil.logi(TAG, "ban off, change the other one");
                                showPangolinBanner(bannerLayout, activity, w, h);
                            }
                        }
                    }
                }
                break;
            // Order 2 mirrors order 1: a stored 0 or 2 stores 1 and leads with Tencent, and any
            // other value stores 2 and leads with Pangolin.
            case 2:
                value = AD.getShareValue("BANNER");
                if (value == 0 || value == 2) {
                    AD.setShareValue("BANNER", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "ban on, go on");
                        showTencentBanner(bannerLayout, activity, w, h);
                    } else {
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if (AD.AD_JRTT_OFF) {
                                ADUtil.logi(TAG, "ban off, change the other one");
                                showPangolinBanner(bannerLayout, activity, w, h);
                            }
                        }
                    }
                } else {
                    AD.setShareValue("BANNER", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "ban on, go on");
                        showPangolinBanner(bannerLayout, activity, w, h);
                    } else {
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if (AD.AD_Tencent_OFF) {
                                ADUtil.logi(TAG, "ban off, change the other one");
                                showTencentBanner(bannerLayout, activity, w, h);
                            }
                        }
                    }
                }
                break;
            // Orders 3 and 4 use a single source with count 0, so a load error never falls back to
            // the other source.
            case 3:
                if (AD.AD_JRTT_OFF) {
                    ADUtil.logi(TAG, "ban on, go on");
                    showPangolinBanner(bannerLayout, activity, w, h, 0);
                }
                break;
            case 4:
                if (AD.AD_Tencent_OFF) {
                    ADUtil.logi(TAG, "ban on, go on");
                    showTencentBanner(bannerLayout, activity, w, h, 0);
                }
                break;
            // Order 5 gives two Pangolin turns per Tencent turn. Starting from 0, the stored value
            // runs 0→3 (Pangolin), 3→2 (Pangolin), 2→1 (Tencent), 1→3 (Pangolin), and so on.
            case 5:
                value = AD.getShareValue("BANNER");
                if (value == 0 || value == 1 || value == 3) {
                    // From 0 or 1 this stores 3, so the next call lands in this branch once more;
                    // from 3 it stores 2, so the next call goes to Tencent.
                    AD.setShareValue("BANNER", value == 3 ? 2 : 3);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "ban on, go on");
                        showPangolinBanner(bannerLayout, activity, w, h);
                    } else {
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if (AD.AD_Tencent_OFF) {
                                ADUtil.logi(TAG, "ban off, change the other one");
                                showTencentBanner(bannerLayout, activity, w, h);
                            }
                        }
                    }
                } else {
                    AD.setShareValue("BANNER", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "ban on, go on");
                        showTencentBanner(bannerLayout, activity, w, h);
                    } else {
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if (AD.AD_JRTT_OFF) {
                                ADUtil.logi(TAG, "ban off, change the other one");
                                showPangolinBanner(bannerLayout, activity, w, h);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Rotation entry: count 1 allows exactly one handover to Tencent on a load error.
     */
    private void showPangolinBanner(final ViewGroup bannerLayout, final Activity activity, final float w, final float h) {
        showPangolinBanner(bannerLayout, activity, w, h, 1);
    }

    /**
     * count is the number of handovers still allowed to the other source. The handover passes
     * count - 1, so a Tencent attempt started from here cannot bounce back again.
     */
    private void showPangolinBanner(final ViewGroup bannerLayout, final Activity activity, final float w, final float h, final int count) {
        // The earlier banner is removed before loading, so the container stays empty until render
        // succeeds, and stays empty if loading fails.
        bannerLayout.removeAllViews();
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        try {
            // The requested express size is converted from pixels to dp.
            final AdSlot slot = new AdSlot.Builder()
                    .setCodeId(AD.JRTT_BANNER_ID)//广告位id
                    .setSupportDeepLink(true)
                    .setNativeAdType(1)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setExpressViewAcceptedSize(ADUtil.Spec.px2dp(w), ADUtil.Spec.px2dp(h))
                    .build();
            adNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    MobclickAgent.onEvent(activity, "csj_ban_show_error");
                    UMEvent.onEventJRTT(UMEvent.TYPE_BANNER, code, message);
                    ADUtil.loge(TAG, "pangolin onError : code = " + code + " message = " + message, true);
                    // The handover runs only while count is positive and both
                    // AD_ERROR_SHOW_OTHER_LOAD and the Tencent flag are true.
                    if (count > 0) {
                        if (AD.AD_ERROR_SHOW_OTHER_LOAD) {
                            if (AD.AD_Tencent_OFF) {
                                ADUtil.logi(TAG, "ban error, change the other one " + count);
                                showTencentBanner(bannerLayout, activity, w, h, count - 1);
                            }
                        }
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    ADUtil.logi(TAG, "pangolin onNativeExpressAdLoad");
                    // A null or empty list ends here with nothing shown.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // Only the first returned ad is used.
                    TTNativeExpressAd ad = list.get(0);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            ADUtil.logi(TAG, "pangolin onAdClicked");
                            MobclickAgent.onEvent(activity, "csj_ban_click");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            ADUtil.logi(TAG, "pangolin onAdShow");
                            MobclickAgent.onEvent(activity, "csj_ban_show");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            // A render failure is only logged; the container stays as cleared
                            // before loading.
                            ADUtil.loge(TAG, "pangolin onRenderFail " + code + " :" + msg, true);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            ADUtil.logi(TAG, "pangolin onRenderSuccess");
                            // The view is attached only here, after rendering succeeds, and
                            // clearing first keeps at most one banner in the container.
                            bannerLayout.removeAllViews();
                            bannerLayout.addView(view);
                            bannerLayout.setVisibility(View.VISIBLE);
                        }
                    });
                    //dislike设置
                    bindBannerDislike(ad, false, bannerLayout, activity);
                    // Rendering starts after the interaction and dislike callbacks are set, so
                    // onRenderSuccess can add the view.
                    ad.render();

                }
            });
        } catch (Exception e) {
            // An exception while building the slot or starting the load is only printed, and no
            // handover runs.
            e.printStackTrace();
        }
    }

    private void showTencentBanner(final ViewGroup bannerLayout, final Activity activity, final float w, final float h) {
        // Rotation entry with the same handover budget of one as the Pangolin entry.
        showTencentBanner(bannerLayout, activity, w, h, 1);
    }

    private void showTencentBanner(final ViewGroup bannerLayout, final Activity activity, final float w, final float h, final int count) {
        // Unlike the Pangolin path, the view is added to the layout before the ad loads, sized by
        // the truncated pixel params.
        bannerLayout.removeAllViews();
        // 创建广告View
        UnifiedBannerView bannerView = new UnifiedBannerView(activity, AD.TENCENT_BANNER_ID, new UnifiedBannerADListener() {
            public void onNoAD(AdError error) {
                MobclickAgent.onEvent(activity, "tx_ban_show_error");
                UMEvent.onEventTencent(UMEvent.TYPE_BANNER, error);
                String message = String.format(Locale.getDefault(), "tencent onNoAD, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg());
                ADUtil.loge(TAG, "tencent onNoAD = " + message, true);
                // Mirrors the Pangolin error path: it hands over to Pangolin with count - 1 only
                // if count > 0 and both flags are true.
                if (count > 0) {
                    if (AD.AD_ERROR_SHOW_OTHER_LOAD) {
                        if (AD.AD_JRTT_OFF) {
                            ADUtil.logi(TAG, "ban error, change the other one " + count);
                            showPangolinBanner(bannerLayout, activity, w, h, count - 1);
                        }
                    }
                }
            }

            public void onADReceive() {
                ADUtil.logi(TAG, "tencent onADReceive");
            }

            // 广告曝光
            public void onADExposure() {
                ADUtil.logi(TAG, "tencent onADExposure");
                MobclickAgent.onEvent(activity, "tx_ban_show");
            }

            // 广告点击
            public void onADClicked() {
                ADUtil.logi(TAG, "tencent onADClicked");
                MobclickAgent.onEvent(activity, "tx_ban_click");
            }

            // 广告被关闭 视图需 remove
            public void onADClosed() {
                // Closing removes every child of bannerLayout, as the dislike path does for
                // Pangolin.
                bannerLayout.removeAllViews();
                ADUtil.logi(TAG, "tencent onADClosed");
            }

            @Override
            public void onADLeftApplication() {
                ADUtil.logi(TAG, "tencent onADLeftApplication");
            }
        });
        // The download confirm listener is attached only when Tencent_SEC equals 1, and before
        // loadAD, so it is in place for this load.
        if (AD.Tencent_SEC == 1) {//secondAD
            ADUtil.loge(TAG, "tencentBanner second open", true);
            bannerView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        } else {
            ADUtil.loge(TAG, "tencentBanner second close", true);
        }
        bannerLayout.addView(bannerView, getUnifiedBannerLayoutParams(activity, w, h));
        bannerLayout.setVisibility(View.VISIBLE);
        // Loading starts last, after the view is in the layout and visible.
        bannerView.loadAD();
    }
}
