/*
 * Shows one full-screen ad per request, from either the Pangolin SDK (TTAdSdk full-screen video)
 * or the Tencent unified interstitial. showScreenAD chooses the network from AD.AD_SHOW_ORDER and,
 * in the rotating orders, from a persisted "SCREEN" value that it reads and rewrites through AD's
 * shared-value helpers. The chosen loader requests the ad, and the SDK callbacks display it and
 * report events to Umeng. When a load fails, each loader can call the other with its retry count
 * lowered by one, so a single request switches networks at most once. One shared instance holds
 * the latest ad of each network until destroyAd releases it.
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.content.res.Configuration;

import com.by.zhangying.adhelper.adutil.DownloadConfirmHelper;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.UMEvent;
import com.by.zhangying.adhelper.util.ADUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * Instances come only from create(), so every caller shares the same mTTAd and iad; a new request
 * replaces whatever ad the previous request left there.
 */
public class ScreenHelper {
    private String TAG = "ScreenHelper";
    /**
     * A new one is created from the requesting activity on each Pangolin request, in
     * showPangolinScreen, before loadExpressAd uses it.
     */
    private TTAdNative mTTAdNative;
    /**
     * Set only when a load succeeds with a non-null ad; showAd reads it right after, and destroyAd
     * clears it.
     */
    private TTFullScreenVideoAd mTTAd;
    /**
     * Callbacks read this field rather than a captured local, so they act on whichever
     * interstitial is current when they fire.
     */
    private UnifiedInterstitialAD iad;
    private static ScreenHelper instance;

    /**
     * Lazy singleton: the holder class is initialised on the first call, and JVM class
     * initialisation builds INSTANCE exactly once, even under concurrent first calls.
     */
    public static ScreenHelper create() {
        return ScreenHelper.ScreenHelperInstance.INSTANCE;
    }

    private ScreenHelper() {
    }

    private static class ScreenHelperInstance {
        private static final ScreenHelper INSTANCE = new ScreenHelper();
    }

    /**
     * width and height are the accepted express view size. again is how many cross-network
     * fallbacks remain; each fallback passes again - 1, so with 1 the other network is tried once
     * and cannot bounce back.
     */
    private void loadExpressAd(final Activity activity, int width, int height, final int again) {

        // Any orientation other than portrait, including landscape and undefined, requests
        // HORIZONTAL video, so the default assigned here is always overwritten.
        int orientation = TTAdConstant.VERTICAL;

        if (activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            orientation = TTAdConstant.VERTICAL;
        } else {
            orientation = TTAdConstant.HORIZONTAL;
        }

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.JRTT_SCREEN_ID) //广告位id
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setSupportDeepLink(true)
                .setOrientation(orientation) //期望视频的播放方向
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的大小
                .build();
        //调用loadFullScreenVideoAd请求全屏广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Logs and reports the failure, then falls back to Tencent only when retries remain
            // and both flags allow it; e.g. again = 1 calls showTencentScreen with 0, so a Tencent
            // failure there cannot bounce back.
            @Override
            public void onError(int code, String message) {
                MobclickAgent.onEvent(activity, "csj_lscr_show_error");
                UMEvent.onEventJRTT(UMEvent.TYPE_SCREEN, code, message);
                ADUtil.logi(TAG, "screen load error:" + code+":"+message);
                if (again > 0 && AD.AD_ERROR_SHOW_OTHER_LOAD && AD.AD_Tencent_OFF) {
                    ADUtil.logi(TAG, "lscr error, change the other one " + again);
                    showTencentScreen(activity, width, height, again - 1);
                }
            }


            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ADUtil.logi(TAG, "screen onFullScreenVideoAdLoad---------ads");
                // A null ad ends the request quietly: no toast, no event and no fallback to the
                // other network.
                if (ad == null) {
                    return;
                }
                mTTAd = ad;
                // Shows as soon as the load callback arrives instead of waiting for one of the
                // onFullScreenVideoCached callbacks, which only log.
                showAd(activity);
                //设置广告互动监听回调
                mTTAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        ADUtil.logi(TAG, "onAdShow ");
                        // Impression event, counted separately from the load-error and click
                        // events.
                        MobclickAgent.onEvent(activity, "csj_lscr_show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        ADUtil.logi(TAG, "onAdVideoBarClick ");
                        MobclickAgent.onEvent(activity, "csj_lscr_click");
                    }

                    @Override
                    public void onAdClose() {
                        ADUtil.logi(TAG, "onAdClose ");
                    }

                    @Override
                    public void onVideoComplete() {
                        ADUtil.logi(TAG, "onVideoComplete ");
                    }

                    @Override
                    public void onSkippedVideo() {
                        ADUtil.logi(TAG, "onSkippedVideo ");
                    }
                });
            }

            // Both cache callbacks are log-only; display is driven by onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached() {
                ADUtil.logi(TAG, "screen: onFullScreenVideoCached---------");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                ADUtil.logi(TAG, "screen: onFullScreenVideoCached---------ttFullScreenVideoAd");
            }

        });
    }

    /**
     * Dereferences iad, so it must run after the interstitial has been constructed; it is called
     * from showTencentScreen for that reason.
     */
    private void setVideoOption() {
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setDetailPageMuted(true)
                .build();
        iad.setVideoOption(videoOption);
        // Sets bounds of 5 and 15 on video duration, and the video option mutes both autoplay and
        // the detail page.
        iad.setMinVideoDuration(5);
        iad.setMaxVideoDuration(15);
    }

    /**
     * 展示广告
     */
    private void showAd(Activity activity) {
        // Reached from the load callback after mTTAd has been assigned; the toast branch applies
        // only if mTTAd is null at call time.
        if (mTTAd != null) {
            // Shown with the GAME_GIFT_BONUS scene and a null custom scene name.
            mTTAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        } else {
            ADUtil.toast("广告加载失败");
        }
    }

    /**
     * The default retry count of 1 allows one cross-network fallback; the rotating orders use this
     * overload.
     */
    private void showPangolinScreen(Activity activity, int width, int height) {
        showPangolinScreen(activity, width, height, 1);
    }

    /**
     * Same default of one fallback, toward Pangolin.
     */
    private void showTencentScreen(Activity activity, int width, int height) {
        showTencentScreen(activity, width, height, 1);
    }

    /**
     * Pangolin's ad is just dropped; the Tencent interstitial is destroyed, but the field keeps
     * its reference until the next showTencentScreen replaces it.
     */
    public void destroyAd() {
        if (mTTAd != null) {
            mTTAd = null;
        }
        if (iad != null) {
            iad.destroy();
        }
    }

    /**
     * AD.AD_SHOW_ORDER selects the policy: 1 and 2 alternate, 3 and 4 use a single network, and 5
     * runs Pangolin twice and then Tencent once; any other value shows nothing.
     */
    public void showScreenAD(Activity activity, int width, int height) {
        switch (AD.AD_SHOW_ORDER) {
            // A stored value of 0 or 1 picks Pangolin and stores 2; any other value picks Tencent
            // and stores 1. Starting from 0, successive calls go Pangolin, Tencent, Pangolin.
            case 1://交错采用，每次都变换
                int count1 = AD.getShareValue("SCREEN");
                if (count1 == 1 || count1 == 0) {
                    // The rotation state is written before the ad loads, so it advances even when
                    // the chosen network is disabled or its load fails.
                    AD.setShareValue("SCREEN", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "lscr on, go on");
                        showPangolinScreen(activity, width, height);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "lscr off, change the other one");
                        showTencentScreen(activity, width, height);
                    }
                } else {
                    AD.setShareValue("SCREEN", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "lscr on, go on");
                        showTencentScreen(activity, width, height);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "lscr off, change the other one");
                        showPangolinScreen(activity, width, height);
                    }
                }
                break;

            // Mirror of order 1 with Tencent first: a stored 0 or 2 picks Tencent and stores 1;
            // otherwise Pangolin is picked and 2 is stored. From 0 the sequence is Tencent,
            // Pangolin, Tencent.
            case 2://交错采用，腾讯先
                int count2 = AD.getShareValue("SCREEN");
                if (count2 == 2 || count2 == 0) {
                    AD.setShareValue("SCREEN", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "lscr on, go on");
                        showTencentScreen(activity, width, height);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "lscr off, change the other one");
                        showPangolinScreen(activity, width, height);
                    }
                } else {
                    AD.setShareValue("SCREEN", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "lscr on, go on");
                        showPangolinScreen(activity, width, height);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "lscr off, change the other one");
                        showTencentScreen(activity, width, height);
                    }
                }
                break;
            // Passes a retry count of 0, so a Pangolin failure never falls back to Tencent, and a
            // disabled flag means no ad.
            case 3://只用穿山甲
                if (AD.AD_JRTT_OFF) {
                    ADUtil.logi(TAG, "lscr on, go on");
                    showPangolinScreen(activity, width, height, 0);
                }
                break;
            // Same for Tencent alone: a retry count of 0 means no fallback.
            case 4://只用腾讯
                if (AD.AD_Tencent_OFF) {
                    ADUtil.logi(TAG, "lscr on, go on");
                    showTencentScreen(activity, width, height, 0);
                }
                break;
            // Three-state cycle: a stored 0 or 1 picks Pangolin and stores 3, a stored 3 picks
            // Pangolin and stores 2, and anything else picks Tencent and stores 1. From 0 the
            // sequence is Pangolin, Pangolin, Tencent, Pangolin, Pangolin, Tencent.
            case 5://穿山甲两次，腾讯一次轮换
                int count3 = AD.getShareValue("SCREEN");
                if (count3 == 1 || count3 == 0) {
                    AD.setShareValue("SCREEN", 3);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "lscr on, go on");
                        showPangolinScreen(activity, width, height);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "lscr off, change the other one");
                        showTencentScreen(activity, width, height);
                    }
                } else if (count3 == 3) {
                    AD.setShareValue("SCREEN", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "lscr on, go on");
                        showPangolinScreen(activity, width, height);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "lscr off, change the other one");
                        showTencentScreen(activity, width, height);
                    }
                } else {
                    AD.setShareValue("SCREEN", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "lscr on, go on");
                        showTencentScreen(activity, width, height);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "lscr off, change the other one");
                        showPangolinScreen(activity, width, height);
                    }
                }
                break;
        }
    }

    /**
     * The TTAdNative is rebuilt from this activity on every call, so the later load and show both
     * use the current activity.
     */
    private void showPangolinScreen(Activity activity, int width, int height, final int again) {
        //创建TTAdNative对象
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        loadExpressAd(activity, width, height, again);
    }

    /**
     * width and height are not used by the interstitial itself; they are carried only so a fallback
     * can request a Pangolin ad of the same size.
     */
    private void showTencentScreen(final Activity activity, final int width, final int height, final int again) {
        // The previous interstitial is closed and destroyed before being replaced, so at most one
        // Tencent ad is held at a time.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        // Construction only registers the listener; the request starts at loadAD at the end of
        // this method.
        iad = new UnifiedInterstitialAD(activity, AD.Tencent_SCREEN_ID, new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                ADUtil.logi(TAG, "tencent onADReceive");
                // 2 表示视频类型的广告
                if (iad.getAdPatternType() == 2) {
                    // A media listener is attached only for the video pattern type, and all of its
                    // callbacks just log.
                    iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {
                            ADUtil.logi(TAG, "tencent onVideoInit");
                        }

                        @Override
                        public void onVideoLoading() {
                            ADUtil.logi(TAG, "tencent onVideoLoading");
                        }

                        @Override
                        public void onVideoReady(long videoDuration) {
                            ADUtil.logi(TAG, "tencent onVideoReady :" + "videoDuration = " + videoDuration);
                        }

                        @Override
                        public void onVideoStart() {
                            ADUtil.logi(TAG, "tencent onVideoStart");
                        }

                        @Override
                        public void onVideoPause() {
                            ADUtil.logi(TAG, "tencent onVideoPause");
                        }

                        @Override
                        public void onVideoComplete() {
                            ADUtil.logi(TAG, "tencent onVideoComplete");
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            // Logs the video error with code and message but triggers no fallback;
                            // only onNoAD does that.
                            ADUtil.loge(TAG, "tencent onVideoError : " + " code = " + adError.getErrorCode() + ", msg = "
                                    + adError.getErrorMsg(), true);
                        }

                        @Override
                        public void onVideoPageOpen() {
                            ADUtil.logi(TAG, "tencent onVideoPageOpen");
                        }

                        @Override
                        public void onVideoPageClose() {
                            ADUtil.logi(TAG, "tencent onVideoPageClose");
                        }
                    });
                }
            }

            @Override
            public void onVideoCached() {
                ADUtil.logi(TAG, "tencent onVideoCached");
            }

            // Reports the failure to Umeng and to UMEvent before deciding whether to fall back.
            @Override
            public void onNoAD(AdError adError) {
                MobclickAgent.onEvent(activity, "tx_lscr_show_error");
                UMEvent.onEventTencent(UMEvent.TYPE_SCREEN, adError);
                String format = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                ADUtil.loge(TAG, "tencent onNoAD : " + format, true);
                // Falls back only while retries remain: the default again = 1 tries Pangolin once
                // with 0, and orders 3 and 4 pass 0, which stops here.
                if (again > 0 && AD.AD_ERROR_SHOW_OTHER_LOAD && AD.AD_JRTT_OFF) {
                    ADUtil.logi(TAG, "lscr error, change the other one " + again);
                    showPangolinScreen(activity, width, height, again - 1);
                }
            }

            @Override
            public void onADOpened() {
                // The eCPM values are only logged and do not affect display.
                ADUtil.logi(TAG, "tencent onADOpened : eCPM = " + iad.getECPM() + " , eCPMLevel = " + iad.getECPMLevel());
            }

            @Override
            public void onADExposure() {
                ADUtil.logi(TAG, "tencent onADExposure");
                // Tencent impression event, the counterpart of csj_lscr_show.
                MobclickAgent.onEvent(activity, "tx_lscr_show");
            }

            @Override
            public void onADClicked() {
                MobclickAgent.onEvent(activity, "tx_lscr_click");
                ADUtil.logi(TAG, "tencent onADClicked");

            }

            @Override
            public void onADLeftApplication() {
                ADUtil.logi(TAG, "tencent onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                ADUtil.logi(TAG, "tencent onADClosed");
                // The null check guards against iad having been cleared while an old listener is
                // still firing.
                if (null != iad) {
                    iad.close();
                }
            }

            // Display happens here, after rendering succeeds, rather than on receive; a render
            // failure only logs and does not fall back.
            @Override
            public void onRenderSuccess() {
                ADUtil.logi(TAG, "tencent onRenderSuccess");
                if (iad != null) {
                    iad.showAsPopupWindow();
                }
            }

            @Override
            public void onRenderFail() {
                ADUtil.loge(TAG, "tencent onRenderFail", true);
            }
        }); // 传入Activity

        /**
         * 设置视频类型插屏广告的播放配置
         */
        setVideoOption();

        // When Tencent_SEC is 1, a shared download-confirm listener is installed so that download
        // ads go through a confirmation step; any other value leaves the SDK default.
        if (null != iad && AD.Tencent_SEC == 1) {
            ADUtil.logi(TAG, "showTencentScreen second open", true);
            iad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        } else {
            ADUtil.logi(TAG, "showTencentScreen second close", true);
        }
        // Starts the request; on success the callbacks go from onADReceive to onRenderSuccess,
        // which shows the popup, and on failure they go to onNoAD.
        iad.loadAD();
    }
}
