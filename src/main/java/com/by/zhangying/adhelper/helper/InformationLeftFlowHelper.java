/*
 * Shows a single left-hand information-flow ad in a caller's container, choosing between the
 * Pangolin (bytedance openadsdk) and Tencent (qq.e) SDKs. showInfoLeftAd is the entry point: it
 * sets the container background and the Tencent width, then uses AD.AD_SHOW_ORDER and the
 * "InfoLeft" value to pick a network, alternating between calls in some orders. Each network's
 * load callback renders the ad into the container. On a load error, it may hand over once to the
 * other network through the again counter. The shared instance from create() keeps the last
 * Pangolin ad until destroy().
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.adutil.DownloadConfirmHelper;
import com.by.zhangying.adhelper.adutil.TTAdManagerHolder;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.UMEvent;
import com.by.zhangying.adhelper.util.ADUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class InformationLeftFlowHelper {

    private String TAG = InformationLeftFlowHelper.class.getSimpleName();
    /**
     * Latest Pangolin ad, set on each successful load; destroy() releases it and clears the field.
     */
    private TTNativeExpressAd mExpressTTAd;
    private boolean mExpressHasShowDownloadActive = false;
    /**
     * Every Pangolin load goes through this loader, so it must exist before
     * showPangolinLeftInfoFlow runs; the constructor creates it only under a flag.
     */
    private TTAdNative mTTAdNative;
    /**
     * adWidth is written by showInfoLeftAd and read when building the Tencent ADSize, so a Tencent
     * load uses the width from the latest showInfoLeftAd call.
     */
    private int adWidth, adHeight;

    /**
     * Wires a loaded Pangolin ad to the container: analytics events on click and show, view
     * placement on render, dislike handling, and a download listener for download-type ads. It
     * runs before render() in onNativeExpressAdLoad so the render callbacks are already in place.
     */
    private void bindAdListener(TTNativeExpressAd ad, ViewGroup adLayout, final Activity activity) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                ADUtil.logi(TAG, " pangolin onAdClicked");
                MobclickAgent.onEvent(activity, "csj_info_left_click");
            }

            @Override
            public void onAdShow(View view, int type) {
                ADUtil.logi(TAG, " pangolin onAdShow");
                MobclickAgent.onEvent(activity, "csj_info_left_show");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // On render failure nothing is added, so the container stays as empty as
                // showPangolinLeftInfoFlow left it.
                ADUtil.loge(TAG, " pangolin onRenderFail : code = " + code + " message = " + msg, true);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                ADUtil.logi(TAG, " pangolin onRenderSuccess");
                // Clears any earlier ad first so the container holds only this rendered view.
                adLayout.removeAllViews();
                adLayout.addView(view);
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        // Dislike is bound for every ad, whatever its interaction type, because the type check
        // below only returns after this call.
        bindDislike(ad, false, activity, adLayout);
        // only download-type ads get a download listener
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first progress report flips the flag; later reports leave it true.
                if (!mExpressHasShowDownloadActive) {
                    mExpressHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * Any dislike choice hides the ad by emptying the container; the position, value and enforce
     * arguments are not consulted.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, Activity activity, final ViewGroup adLayout) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                adLayout.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * Returns the one shared instance; the holder class builds it, and so runs the constructor, on
     * the first call.
     */
    public static InformationLeftFlowHelper create() {
        return InformationLeftFlowHelperInstance.INSTANCE;
    }

    /**
     * Releasing and nulling the held Pangolin ad makes a second call do nothing; Tencent views are
     * not held here and are only destroyed in onADClosed.
     */
    public void destroy() {
        if (mExpressTTAd != null) {
            mExpressTTAd.destroy();
            mExpressTTAd = null;
        }
    }

    /**
     * Sets muted video autoplay options, then requests one ad; results arrive in the listener
     * given to the NativeExpressAD constructor.
     */
    private void loadAd(NativeExpressAD nativeExpressAD) {
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        nativeExpressAD.loadAD(1);
    }

    /**
     * Uses only the first Tencent ad in the list, and an empty list shows nothing. Pattern type 2
     * ads get a media listener and are preloaded, and are added and rendered only when
     * onVideoCached fires; other ads are rendered and added at once.
     */
    private void renderAd(List<NativeExpressADView> adList, ViewGroup adLayout) {
        if (adList.size() > 0) {
            NativeExpressADView adData = adList.get(0);
            // The download confirm listener is attached only when AD.Tencent_SEC equals 1.
            if (adData != null && AD.Tencent_SEC == 1) {
                ADUtil.logi(TAG, "tencentInforFlowLeft second open", true);
                adData.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            } else {
                ADUtil.logi(TAG, "tencentInforFlowLeft second close", true);
            }
            if (adData.getBoundData().getAdPatternType() == 2) {
                adData.setMediaListener(new NativeExpressMediaListener() {
                    @Override
                    public void onVideoInit(NativeExpressADView nativeExpressADView) {
                        ADUtil.logi(TAG, "onVideoInit ");
                    }

                    @Override
                    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                        ADUtil.logi(TAG, "onVideoLoading ");
                    }

                    @Override
                    public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {
                    }

                    @Override
                    public void onVideoStart(NativeExpressADView nativeExpressADView) {
                        ADUtil.logi(TAG, "onVideoStart ");
                    }

                    @Override
                    public void onVideoPause(NativeExpressADView nativeExpressADView) {
                        ADUtil.logi(TAG, "onVideoPause ");
                    }

                    @Override
                    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                        ADUtil.logi(TAG, "onVideoComplete ");
                    }

                    @Override
                    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                        ADUtil.loge(TAG, "onVideoError: " + adError.getErrorCode() + "  :" + adError.getErrorMsg(), true);
                    }

                    @Override
                    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                        ADUtil.logi(TAG, "onVideoPageOpen: ");
                    }

                    @Override
                    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                        ADUtil.logi(TAG, "onVideoPageClose: ");
                    }

                    @Override
                    public void onVideoCached(NativeExpressADView nativeExpressADView) {
                        // The view passed to this callback is the one added, replacing any earlier
                        // child; the container is made visible in either case.
                        if (adData != null) {
                            ADUtil.logi(TAG, "onVideoCached ");
                            if (adLayout.getChildCount() > 0) {
                                adLayout.removeAllViews();
                            }
                            adLayout.addView(nativeExpressADView);
                            nativeExpressADView.render();
                        }
                        adLayout.setVisibility(View.VISIBLE);
                    }
                });
                // Starts the preload that leads to onVideoCached, which does the adding and
                // rendering.
                adData.preloadVideo();
            } else {
                // Non-video path: render and attach right away, replacing any previous child.
                adData.render();
                if (adLayout.getChildCount() > 0) {
                    adLayout.removeAllViews();
                }
                adLayout.addView(adData);
                adLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * margin is in dp and taken from both sides. The "InfoLeft" value is updated before loading,
     * so the next call moves to the next step whether or not this load succeeds. If the chosen
     * network's flag is false, the other network is tried only when AD.AD_ERROR_SHOW_OTHER_ORDER
     * is true; otherwise nothing is loaded.
     */
    public void showInfoLeftAd(final ViewGroup adLayout, Activity activity, int margin) {
        adLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_info_flow));
        // Example: if px2dp turns the screen width into 360 dp and margin is 16, adWidth is 360 -
        // 32 = 328.
        adWidth = ADUtil.Spec.px2dp(ADUtil.Spec.getScreenWidth()) - margin * 2;

        // Orders outside 1 to 5 match no case and load nothing.
        switch (AD.AD_SHOW_ORDER) {
            // Alternates starting with Pangolin: a value of 0 or 1 loads Pangolin and stores 2,
            // and any other value loads Tencent and stores 1, so calls go Pangolin, Tencent,
            // Pangolin, and so on.
            case 1:
                int tt = AD.getShareValue("InfoLeft");
                if (tt == 0 || tt == 1) {
                    AD.setShareValue("InfoLeft", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "infol on, go on");
                        showPangolinLeftInfoFlow(adLayout, activity, margin);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "infol off, change the other one");
                        showTencentInfoLeftFlow(activity, adLayout, margin);
                    }
                } else {
                    AD.setShareValue("InfoLeft", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "infol on, go on");
                        showTencentInfoLeftFlow(activity, adLayout, margin);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "infol off, change the other one");
                        showPangolinLeftInfoFlow(adLayout, activity, margin);
                    }
                }
                break;
            // Same alternation starting with Tencent: 0 or 2 loads Tencent and stores 1, and
            // anything else loads Pangolin and stores 2.
            case 2:
                int gdt = AD.getShareValue("InfoLeft");
                if (gdt == 0 || gdt == 2) {
                    AD.setShareValue("InfoLeft", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "infol on, go on");
                        showTencentInfoLeftFlow(activity, adLayout, margin);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "infol off, change the other one");
                        showPangolinLeftInfoFlow(adLayout, activity, margin);
                    }
                } else {
                    AD.setShareValue("InfoLeft", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "infol on, go on");
                        showPangolinLeftInfoFlow(adLayout, activity, margin);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "infol off, change the other one");
                        showTencentInfoLeftFlow(activity, adLayout, margin);
                    }
                }
                break;
            // Pangolin only, with again set to 0 so a load error never falls back to Tencent.
            case 3:
                if (AD.AD_JRTT_OFF) {
                    ADUtil.logi(TAG, "infol on, go on");
                    showPangolinLeftInfoFlow(adLayout, activity, margin, 0);
                }
                break;
            // Tencent only, also with again 0 so there is no fallback on error.
            case 4:
                if (AD.AD_Tencent_OFF) {
                    ADUtil.logi(TAG, "infol on, go on");
                    showTencentInfoLeftFlow(activity, adLayout, margin, 0);
                }
                break;
            // Three-step cycle: 0 or 1 gives Pangolin and stores 3, 3 gives Pangolin and stores 2,
            // and anything else gives Tencent and stores 1. From a fresh start, calls go Pangolin,
            // Pangolin, Tencent, then repeat.
            case 5:
                int order5 = AD.getShareValue("InfoLeft");
                if (order5 == 0 || order5 == 1) {
                    AD.setShareValue("InfoLeft", 3);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "infol on, go on");
                        showPangolinLeftInfoFlow(adLayout, activity, margin);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "infol off, change the other one");
                        showTencentInfoLeftFlow(activity, adLayout, margin);
                    }
                } else if (order5 == 3) {
                    AD.setShareValue("InfoLeft", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "infol on, go on");
                        showPangolinLeftInfoFlow(adLayout, activity, margin);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "infol off, change the other one");
                        showTencentInfoLeftFlow(activity, adLayout, margin);
                    }
                } else {
                    AD.setShareValue("InfoLeft", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "infol on, go on");
                        showTencentInfoLeftFlow(activity, adLayout, margin);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "infol off, change the other one");
                        showPangolinLeftInfoFlow(adLayout, activity, margin);
                    }
                }
                break;
        }
    }

    /**
     * 初始化穿山甲广告广告
     */
    private InformationLeftFlowHelper() {
        // The Pangolin loader exists only if AD.AD_JRTT_OFF is true when the instance is first
        // built; it uses the context from ADHelper, not an activity.
        if (AD.AD_JRTT_OFF) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(ADHelper.getContext());
        }
    }

    /**
     * Top-level Pangolin load with again = 1, allowing one hand-over to Tencent on error.
     */
    private void showPangolinLeftInfoFlow(final ViewGroup adLayout,
                                          final Activity activity, final int margin) {
        showPangolinLeftInfoFlow(adLayout, activity, margin, 1);
    }

    /**
     * Top-level Tencent load with again = 1, allowing one hand-over to Pangolin on error.
     */
    private void showTencentInfoLeftFlow(final Activity activity, final ViewGroup adLayout, final int margin) {
        showTencentInfoLeftFlow(activity, adLayout, margin, 1);
    }

    /**
     * again counts the hand-overs left. With 1, an error starts a Tencent load with 0, and that
     * load's error cannot hand back, so a failing pair stops after two attempts.
     */
    private void showPangolinLeftInfoFlow(final ViewGroup adLayout, final Activity activity, final int margin, final int again) {
        // Same width formula as adWidth, recomputed here; 360 dp and margin 16 give 328. The
        // container is cleared before the request, so it stays empty until a render succeeds.
        float expressViewAcceptedWidth = ADUtil.Spec.px2dp(ADUtil.Spec.getScreenWidth()) - margin * 2;
        adLayout.removeAllViews();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.JRTT_INFO_FLOW_LEFT_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(expressViewAcceptedWidth, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        //获取广告拉取器
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                MobclickAgent.onEvent(activity, "csj_info_left_show_error");
                UMEvent.onEventJRTT(UMEvent.TYPE_INFO_FLOW_LEFT, code, msg);
                ADUtil.loge(TAG, "onError ： code = " + code + " message = " + msg, true);
                // Fallback also needs AD.AD_ERROR_SHOW_OTHER_LOAD and the Tencent flag to be true.
                if (again > 0 && AD.AD_ERROR_SHOW_OTHER_LOAD && AD.AD_Tencent_OFF) {
                    ADUtil.logi(TAG, "infol error, change the other one " + again);
                    showTencentInfoLeftFlow(activity, adLayout, margin, again - 1);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                ADUtil.logi(TAG, "onNativeExpressAdLoad ： ads = " + ads.size());
                // An empty result shows nothing and does not fall back to Tencent.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, and it replaces whatever mExpressTTAd held before.
                mExpressTTAd = ads.get(0);
                bindAdListener(mExpressTTAd, adLayout, activity);
                mExpressTTAd.render();
            }
        });

    }

    /**
     * Builds a Tencent express request adWidth wide with automatic height, then loadAd starts it.
     * The listener renders into the container and reports analytics events.
     */
    private void showTencentInfoLeftFlow(final Activity activity, final ViewGroup adLayout, final int margin, final int again) {
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(adWidth, ADSize.AUTO_HEIGHT),
                AD.TENCENT_INFO_FLOW_LEFT_ID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // renderAd places the view, so onRenderSuccess and onRenderFail below only log.
                renderAd(adList, adLayout);
                ADUtil.logi(TAG, "Tencent onADLoaded");
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                ADUtil.loge(TAG, "Tencent onRenderFail", true);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                ADUtil.logi(TAG, "Tencent onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                ADUtil.logi(TAG, "Tencent onADExposure");
                MobclickAgent.onEvent(activity, "tx_info_left_show");
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                ADUtil.logi(TAG, "Tencent onADClicked");
                MobclickAgent.onEvent(activity, "tx_info_left_click");
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                // A closed ad is destroyed and the container cleared only if the view still has
                // children.
                if (adView != null && adView.getChildCount() > 0) {
                    adView.destroy();
                    adLayout.removeAllViews();
                    ADUtil.logi(TAG, " Tencent onADClosed");
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                ADUtil.logi(TAG, "Tencent onADLeftApplication");
            }

            @Override
            public void onNoAD(AdError adError) {
                MobclickAgent.onEvent(activity, "tx_info_left_show_error");
                UMEvent.onEventTencent(UMEvent.TYPE_INFO_FLOW_LEFT, adError);
                ADUtil.loge(TAG, "Tencent onNoAD: " + adError.getErrorCode() + " :" + adError.getErrorMsg(), true);
                // Mirrors the Pangolin fallback: it needs again > 0, AD.AD_ERROR_SHOW_OTHER_LOAD
                // and the Pangolin flag to be true.
                if (again > 0 && AD.AD_ERROR_SHOW_OTHER_LOAD && AD.AD_JRTT_OFF) {
                    ADUtil.logi(TAG, "infol error, change the other one " + again);
                    showPangolinLeftInfoFlow(adLayout, activity, margin, again - 1);
                }
            }
        });
        loadAd(nativeExpressAD);
    }

    /**
     * Holder class whose static field is initialized once, on first access from create().
     */
    private static class InformationLeftFlowHelperInstance {
        private static final InformationLeftFlowHelper INSTANCE = new InformationLeftFlowHelper();
    }
}
