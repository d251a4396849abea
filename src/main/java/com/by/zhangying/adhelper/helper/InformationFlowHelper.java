/*
 * Loads one native express feed ad from either the ByteDance open ad SDK (the Pangolin path) or
 * the Tencent NativeExpressAD SDK, and places it in a container the caller supplies. showInfoAd
 * colours the container, computes adWidth from the screen, and then picks a network from
 * AD.AD_SHOW_ORDER and the stored "INFO" share value, writing a new value back so that repeated
 * calls rotate between networks. When a load fails, the failure callback can retry once on the
 * other network through a decreasing again counter. The singleton keeps the last Pangolin ad in
 * mExpressTTAd until destroy releases it, and both load paths read the shared adWidth and adHeight
 * fields.
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.content.res.Configuration;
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

/**
 * 信息流广告加载工具类
 */
public class InformationFlowHelper {

    private String TAG = "InformationFlowHelper";
    /**
     * The Pangolin ad from the most recent successful load. It is replaced on each load after the
     * previous one is destroyed, and destroy() releases it.
     */
    private TTNativeExpressAd mExpressTTAd;
    /**
     * Set to true by the first onDownloadActive callback of any bound download ad.
     */
    private boolean mExpressHasShowDownloadActive = false;
    /**
     * Ad width in dp, recomputed by setADSize at the start of every showInfoAd call. The Pangolin
     * slot uses it as its accepted width and the Tencent ADSize uses it as its width.
     */
    private int adWidth;
    /**
     * Never assigned in this class, so it keeps its default of 0, and 0 is the height passed to
     * the Pangolin slot.
     */
    private int adHeight;
    /**
     * Created in the constructor only when AD.AD_JRTT_OFF is true at that moment. Each call to
     * showPangolinInfoFlow here is guarded by the same flag at call time.
     */
    private TTAdNative mTTAdNative;

    /**
     * 单例创建InformationFlowHelper对象
     *
     * @return {@link InformationFlowHelper}
     */
    public static InformationFlowHelper create() {
        // Holder idiom: the JVM initializes InformationFlowHelperInstance on the first create()
        // call, so exactly one instance is built, lazily and without explicit locking.
        return InformationFlowHelperInstance.INSTANCE;
    }

    /**
     * 展示信息流广告，
     *
     * @param activity Activity或Fragment所在的Activity
     * @param adLayout 广告容器
     * @param margin 广告居中后 与左右边距
     */
    public void showInfoAd(Activity activity, ViewGroup adLayout, int margin) {
        //设置BG
        adLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_info_flow));
        //设置信息流广告的宽度
        setADSize(activity, margin);
        // Values 1 to 5 choose a strategy, and any other value shows nothing. A true AD_JRTT_OFF
        // or AD_Tencent_OFF is what enables that network here. The stored "INFO" value is advanced
        // before the load starts, so the rotation moves on even when the chosen load fails.
        switch (AD.AD_SHOW_ORDER) {
            case 1: { //两家轮流展示，首次为穿山甲，未开启时换一家
                // Stored 0 or 1 shows Pangolin and stores 2; any other value shows Tencent and
                // stores 1. Starting from 0, the sequence is Pangolin (2), Tencent (1), Pangolin
                // (2), and so on.
                int shareValue = AD.getShareValue("INFO");
                if (shareValue == 1 || shareValue == 0) {
                    AD.setShareValue("INFO", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "info on, go on");
                        showPangolinInfoFlow(activity, adLayout, adWidth, adHeight);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "info off, change the other one");
                        showTencentInfoFlow(activity, adLayout);
                    }
                } else {
                    AD.setShareValue("INFO", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "info on, go on");
                        showTencentInfoFlow(activity, adLayout);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "info off, change the other one");
                        showPangolinInfoFlow(activity, adLayout, adWidth, adHeight);
                    }
                }
                break;
            }
            case 2: { //两家轮流展示，首次为腾讯，未开启时换一家
                // Same alternation, but 0 counts with 2, so the first call goes to Tencent and
                // stores 1. The call after that goes to Pangolin and stores 2.
                int shareValue = AD.getShareValue("INFO");
                if (shareValue == 0 || shareValue == 2) {
                    AD.setShareValue("INFO", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "info on, go on");
                        showTencentInfoFlow(activity, adLayout);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "info off, change the other one");
                        showPangolinInfoFlow(activity, adLayout, adWidth, adHeight);
                    }
                } else {
                    AD.setShareValue("INFO", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "info on, go on");
                        showPangolinInfoFlow(activity, adLayout, adWidth, adHeight);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "info off, change the other one");
                        showTencentInfoFlow(activity, adLayout);
                    }
                }
                break;
            }
            case 3://只展示穿山甲，出错不换
                if (AD.AD_JRTT_OFF) {
                    ADUtil.logi(TAG, "info on, go on");
                    // Passes again = 0 so a load failure never switches networks. Case 3 and case
                    // 4 leave the share value untouched.
                    showPangolinInfoFlow(activity, adLayout, adWidth, adHeight, 0);
                }
                break;
            case 4://只展示腾讯，出错不换
                if (AD.AD_Tencent_OFF) {
                    ADUtil.logi(TAG, "info on, go on");
                    showTencentInfoFlow(activity, adLayout, 0);
                }
                break;
            case 5://按记录值轮换展示，未开启时换一家
                // A three-step cycle: 0 or 1 shows Pangolin and stores 3, 3 shows Pangolin and
                // stores 2, and anything else shows Tencent and stores 1. Starting from 0, the
                // sequence is P(3), P(2), T(1), P(3), P(2), T(1), which gives two Pangolin ads for
                // each Tencent ad.
                switch (AD.getShareValue("INFO")) {
                    case 0:
                    case 1:
                        AD.setShareValue("INFO", 3);
                        if (AD.AD_JRTT_OFF) {
                            ADUtil.logi(TAG, "info on, go on");
                            showPangolinInfoFlow(activity, adLayout, adWidth, adHeight);
                        } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                            ADUtil.logi(TAG, "info off, change the other one");
                            showTencentInfoFlow(activity, adLayout);
                        }
                        break;
                    case 3:
                        AD.setShareValue("INFO", 2);
                        if (AD.AD_JRTT_OFF) {
                            ADUtil.logi(TAG, "info on, go on");
                            showPangolinInfoFlow(activity, adLayout, adWidth, adHeight);
                        } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                            ADUtil.logi(TAG, "info off, change the other one");
                            showTencentInfoFlow(activity, adLayout);
                        }
                        break;
                    // Covers the stored value 2 and any value not matched above, resetting the
                    // cycle to 1.
                    default:
                        AD.setShareValue("INFO", 1);
                        if (AD.AD_Tencent_OFF) {
                            ADUtil.logi(TAG, "info on, go on");
                            showTencentInfoFlow(activity, adLayout);
                        } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                            ADUtil.logi(TAG, "info off, change the other one");
                            showPangolinInfoFlow(activity, adLayout, adWidth, adHeight);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        // 释放资源
        if (mExpressTTAd != null) {
            // Releases only the Pangolin ad. Tencent views are destroyed only in their onADClosed
            // callback.
            mExpressTTAd.destroy();
            mExpressTTAd = null;
        }
    }

    private static class InformationFlowHelperInstance {
        private static final InformationFlowHelper INSTANCE = new InformationFlowHelper();
    }

    /**
     * Private so that create() is the only way to obtain the instance.
     */
    private InformationFlowHelper() {
        if (AD.AD_JRTT_OFF)
            mTTAdNative = TTAdManagerHolder.get().createAdNative(ADHelper.getContext());
    }

    private void showPangolinInfoFlow(final Activity activity, final ViewGroup adLayout, float width, float height) {
        // The default retry budget of 1 allows one switch to Tencent if this load fails.
        showPangolinInfoFlow(activity, adLayout, width, height, 1);
    }

    /**
     * again counts the remaining cross-network switches. The showInfoAd strategies pass 1 (switch
     * allowed) or 0 (no switch), and a switch passes again - 1 so the chain stops after one hop.
     */
    private void showPangolinInfoFlow(final Activity activity, final ViewGroup adLayout, float width, float height, final int again) {
        if (AD.AUTO_FIX_JRTT_FLOW) {
            ADUtil.ADFix.autoFixJtrrFlowAD(adLayout);
        }
        // The container is emptied before loading. It stays empty until onRenderSuccess adds the
        // rendered view, so a load or render failure leaves nothing shown.
        adLayout.removeAllViews();
        // Requests one ad sized adWidth (dp) by adHeight, which is 0 in this class. Only the first
        // ad in the callback is used.
        AdSlot adSlot = new AdSlot.Builder().
                setCodeId(AD.JRTT_INFO_FLOW_ID).
                setSupportDeepLink(true).
                setAdCount(1).
                setAdLoadType(TTAdLoadType.LOAD).
                setExpressViewAcceptedSize(width, height).
                build();
        //load
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                MobclickAgent.onEvent(activity, "csj_info_show_error");
                UMEvent.onEventJRTT(UMEvent.TYPE_INFO, code, message);
                ADUtil.loge(TAG, "onError ： code = " + code + " message = " + message, true);
                // Trace: showInfoAd calls this with again 1, the load fails, Tencent runs with
                // again 0, and if Tencent also fails its own check (again > 0) stops the chain.
                // Note that this path checks AD_ERROR_SHOW_OTHER_ORDER, while the Tencent path
                // checks AD_ERROR_SHOW_OTHER_LOAD.
                if (again > 0 && AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                    ADUtil.logi(TAG, "info error, change the other one " + again);
                    showTencentInfoFlow(activity, adLayout, again - 1);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                ADUtil.logi(TAG, "onNativeExpressAdLoad ： ads = " + ads.size());
                // An empty result shows nothing and, unlike onError, triggers no switch to
                // Tencent.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, matching setAdCount(1). The ad held from an earlier
                // load is released first; destroy() releases whichever ad was stored here last.
                destroy();
                mExpressTTAd = ads.get(0);
                bindAdListener(mExpressTTAd, adLayout, activity);
                // Rendering is asynchronous; the view reaches the container only in
                // onRenderSuccess of the listener bound just above.
                mExpressTTAd.render();
            }
        });
    }

    /**
     * 绑定广告事件
     */
    private void bindAdListener(TTNativeExpressAd ad, final ViewGroup adLayout, final Activity activity) {
        // Binds the callbacks that report clicks and impressions and attach the view once it has
        // rendered.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                MobclickAgent.onEvent(activity, "csj_info_click");
                ADUtil.logi(TAG, " pangolin onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                MobclickAgent.onEvent(activity, "csj_info_show");
                ADUtil.logi(TAG, " pangolin onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure is only logged; no switch to the other network follows.
                ADUtil.loge(TAG, " pangolin onRenderFail : code = " + code + " message = " + msg, true);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                ADUtil.logi(TAG, " pangolin onRenderSuccess");
                // Replaces whatever the container holds with the rendered view. The container is
                // made visible here because the caller may have hidden it.
                adLayout.removeAllViews();
                adLayout.addView(view);
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        // The dislike dialog is bound to an Activity, so it is skipped when there is none.
        if (activity != null){
            bindDislike(ad, activity, adLayout);
        }
        // Download callbacks are attached only for the download interaction type. For any other
        // type the method ends here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                ADUtil.logi(TAG, " pangolin TTAppDownloadListener onIdle");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                ADUtil.logi(TAG, " pangolin TTAppDownloadListener onDownloadActive");
                // The flag is only ever raised, never cleared here, so it records that a download
                // became active at some point.
                if (!mExpressHasShowDownloadActive) {
                    mExpressHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                ADUtil.logi(TAG, " pangolin TTAppDownloadListener onDownloadPaused");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                ADUtil.loge(TAG, " pangolin TTAppDownloadListener onDownloadFailed");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                ADUtil.logi(TAG, " pangolin TTAppDownloadListener onInstalled");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                ADUtil.logi(TAG, " pangolin TTAppDownloadListener onDownloadFinished");
            }
        });
    }

    /**
     * Lets the user dismiss the ad through the SDK dislike dialog.
     */
    private void bindDislike(TTNativeExpressAd ad, Activity activity, final ViewGroup adLayout) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                ADUtil.logi(TAG, " pangolin TTAdDislike.DislikeInteractionCallback onSelected");
                // Choosing a dislike reason only clears the container; the ad object stays in
                // mExpressTTAd until destroy().
                adLayout.removeAllViews();
            }

            @Override
            public void onCancel() {
                ADUtil.logi(TAG, " pangolin TTAdDislike.DislikeInteractionCallback onCancel");
            }

            @Override
            public void onShow() {
                ADUtil.logi(TAG, " pangolin TTAdDislike.DislikeInteractionCallback onShow");
            }
        });
    }

    private void showTencentInfoFlow(Activity activity, ViewGroup adLayout) {
        // The default retry budget of 1 allows one switch to Pangolin on a no-ad error.
        showTencentInfoFlow(activity, adLayout, 1);
    }

    /**
     * Unlike the Pangolin path, this does not clear the container before loading. renderAd or
     * onVideoCached replace its contents only once an ad arrives.
     */
    private void showTencentInfoFlow(final Activity activity, final ViewGroup adLayout, final int again) {
        if (AD.AUTO_FIX_TENCENT_FLOW) {
            ADUtil.ADFix.autoFixTencentFlowAD(adLayout);
        }
        // Width is adWidth in dp. Height is WRAP_CONTENT, so the SDK sizes the height itself.
        NativeExpressAD ad = new NativeExpressAD(activity, new ADSize(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT), AD.TENCENT_INFO_FLOW_ID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                renderAd(list, adLayout);
                ADUtil.logi(TAG, " Tencent onADLoaded");
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                ADUtil.loge(TAG, " Tencent onRenderFail ", true);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                ADUtil.logi(TAG, " Tencent onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                MobclickAgent.onEvent(activity, "tx_info_show");
                ADUtil.logi(TAG, " Tencent onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                MobclickAgent.onEvent(activity, "tx_info_click");
                ADUtil.logi(TAG, " Tencent onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // The view is destroyed and the container cleared only when the closed view still
                // has children; a repeated close does nothing.
                if (nativeExpressADView == null) {
                    return;
                }
                if (nativeExpressADView.getChildCount() > 0) {
                    nativeExpressADView.destroy();
                    adLayout.removeAllViews();
                    ADUtil.logi(TAG, " Tencent onADClosed");
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                ADUtil.logi(TAG, " Tencent onADLeftApplication");
            }

            @Override
            public void onNoAD(AdError adError) {
                MobclickAgent.onEvent(activity, "tx_info_show_error");
                UMEvent.onEventTencent(UMEvent.TYPE_INFO, adError);
                ADUtil.loge(TAG, "Tencent onNoAD: " + adError.getErrorCode() + " :" + adError.getErrorMsg(), true);
                // Mirrors the Pangolin fallback: with again 1, one switch to Pangolin is made with
                // again 0, and that attempt cannot come back here.
                if (again > 0 && AD.AD_ERROR_SHOW_OTHER_LOAD && AD.AD_JRTT_OFF) {
                    ADUtil.logi(TAG, "info error, change the other one " + again);
                    showPangolinInfoFlow(activity, adLayout, adWidth, adHeight, again - 1);
                }
            }
        });
        // The load is started only after every callback above is in place.
        loadAd(ad);
    }

    /**
     * load Tencent ad
     */
    private void loadAd(NativeExpressAD ad) {
        // Video ads play muted. Only one ad is requested, matching the single-item handling in
        // renderAd.
        ad.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        //只拉取一条广告
        ad.loadAD(1);
    }

    /**
     * process data(只拉取1条数据，所以只用判断是否大于0，取第一个元素，不用循环)
     */
    private void renderAd(List<NativeExpressADView> list, final ViewGroup adLayout) {
        // An empty list leaves the container as it was, and no fallback runs.
        if (list.size() > 0) {
            final NativeExpressADView adData = list.get(0);
            // When AD.Tencent_SEC is 1, a shared listener asks for confirmation before an app
            // download; any other value skips it.
            if (adData != null && AD.Tencent_SEC == 1) {
                ADUtil.logi(TAG, "TencentInforFlow  second open ", true);
                //下载二次确认
                adData.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            } else {
                ADUtil.logi(TAG, "TencentInforFlow  second close ", true);
            }
            // The pattern-type 2 branch defers attaching the view until its media is cached. Other
            // types are rendered and attached at once.
            if (adData.getBoundData().getAdPatternType() == 2) {
                //绑定视频广告回调
                adData.setMediaListener(new NativeExpressMediaListener() {
                    @Override
                    public void onVideoInit(NativeExpressADView adView) {
                        ADUtil.logi(TAG, "onVideoInit ");
                    }

                    @Override
                    public void onVideoLoading(NativeExpressADView adView) {
                        ADUtil.logi(TAG, "onVideoLoading ");
                    }

                    @Override
                    public void onVideoCached(NativeExpressADView adView) {
                        //视频素材缓存完成后再添加并渲染
                        if (adData != null) {
                            ADUtil.logi(TAG, "onVideoCached ");
                            // Clears any earlier ad so that the container holds only this view.
                            if (adLayout.getChildCount() > 0) {
                                adLayout.removeAllViews();
                            }
                            adLayout.addView(adView);
                            adView.render();
                        }
                        // Runs on every cache callback, so the container becomes visible as soon
                        // as the media is cached.
                        adLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onVideoReady(NativeExpressADView adView, long videoDuration) {
                    }

                    @Override
                    public void onVideoStart(NativeExpressADView adView) {
                        ADUtil.logi(TAG, "onVideoStart ");
                    }

                    @Override
                    public void onVideoPause(NativeExpressADView adView) {
                        ADUtil.logi(TAG, "onVideoPause ");
                    }

                    @Override
                    public void onVideoComplete(NativeExpressADView adView) {
                        ADUtil.logi(TAG, "onVideoComplete ");
                    }

                    @Override
                    public void onVideoError(NativeExpressADView nativeExpressADView, com.qq.e.comm.util.AdError error) {
                        ADUtil.loge(TAG, "onVideoError: " + error.getErrorCode() + "  :" + error.getErrorMsg(), true);
                    }

                    @Override
                    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                        ADUtil.logi(TAG, "onVideoPageOpen: ");
                    }

                    @Override
                    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                        ADUtil.logi(TAG, "onVideoPageClose: ");
                    }
                });
                //预加载视频素材，缓存完成后在onVideoCached中渲染
                adData.preloadVideo();
            } else {
                // Non-video ads are rendered and attached immediately, replacing any earlier
                // child.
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
     * Uses the screen width in portrait and getScreenHeight in landscape, converts it to dp, and
     * subtracts the margin on both sides. Example: a portrait width of 1080 px at density 3 gives
     * 360 dp, and a margin of 16 gives 360 - 32 = 328. The margin is subtracted as dp, and a large
     * margin can drive the width to zero or below.
     */
    private void setADSize(Activity activity, int margin) {
        //按当前屏幕方向取屏幕宽度(dp)，再减去左右边距
        adWidth = ADUtil.Spec.px2dp(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? ADUtil.Spec.getScreenWidth() : ADUtil.Spec.getScreenHeight()) - 2 * margin;
    }
}
