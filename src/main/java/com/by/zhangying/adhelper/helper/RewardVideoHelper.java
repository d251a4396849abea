/*
 * Picks one of two reward-video ad networks, Pangolin (com.bytedance.sdk.openadsdk) or Tencent
 * (com.qq.e), loads its ad, shows it over the given Activity and reports the outcome through a
 * listener. showVideoAd reads AD.AD_SHOW_ORDER and the "VIDEO" value from AD.getShareValue to
 * choose the network. It writes a new value so that the next call, if it reads that value back,
 * takes the other branch, and then hands off to loadRewardVideoPangolin or loadRewardVideoTencent.
 * Each loader starts a request and shows the ad once the SDK reports it cached; after an error it
 * may switch to the other network once, counted down through errTag. The single shared instance
 * keeps isComplete, the current ad objects and a download flag in fields, and the reward decision
 * at close or error is read from isComplete. Two deprecated entry points use the same loaders with
 * older listener types.
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.adutil.DownloadConfirmHelper;
import com.by.zhangying.adhelper.adutil.TTAdManagerHolder;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.UMEvent;
import com.by.zhangying.adhelper.util.ADUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class RewardVideoHelper {
    /**
     * Log tag passed to every ADUtil.logi and ADUtil.loge call in the class.
     */
    private String TAG = "RewardVideoHelper";
    // gdt 激励视频
    private RewardVideoAD rewardVideoAD;
    // ttad 穿山甲 获取广告
    private TTAdNative mTTAdNative;
    /**
     * Set to true by onDownloadActive and back to false by onIdle of the Pangolin download
     * listener; it is read only inside onDownloadActive.
     */
    private boolean mHasShowDownloadActive;
    /**
     * Pangolin ad delivered by onRewardVideoAdLoad and held until the no-argument
     * onRewardVideoCached shows it and sets it back to null; while it is null, that callback shows
     * a toast instead.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    // 视频是否看完
    private boolean isComplete;

    /**
     * Text handed to OnVideoAwardsListener.onVideoError when showVideoAd finds no enabled network
     * to use.
     */
    private String off = "广告未开启";
    /**
     * Message for an ad closed before isComplete became true: it is the Exception text in
     * onVideoFailed(-1, ...) and the text given to onVideoError.
     */
    private String close = "close";

    /**
     * Holder class: INSTANCE is built when create() first touches this class, and the JVM's class
     * initialization runs that once even with concurrent callers.
     */
    private static class RewardVideoHelperInstance {
        private static final RewardVideoHelper INSTANCE = new RewardVideoHelper();
    }

    /**
     * Returns the one shared instance, so every caller shares isComplete, the stored ad objects
     * and the download flag.
     */
    public static RewardVideoHelper create() {
        return RewardVideoHelperInstance.INSTANCE;
    }

    /**
     * Private, so create() is the only way to obtain an instance.
     */
    private RewardVideoHelper() {

    }

    /**
     * 展示视频
     *
     * @param activity             展示视频 需要传入一个activity配合使用
     * @param onVideoRewardListener 视频播放回调
     */
    public void showVideoAd(Activity activity, final OnVideoRewardListener onVideoRewardListener) {
        // AD.AD_SHOW_ORDER picks the strategy. Values 1, 2 and 5 rotate between the networks using
        // the "VIDEO" value. Value 3 uses only Pangolin and value 4 only Tencent, each with errTag
        // 0, so no switch happens after an error. Any other value grants success at once.
        switch (AD.AD_SHOW_ORDER) {
            case 1:
                // Case 1 trace: a stored 0 or 1 takes the else branch, writes 2 and loads
                // Pangolin; a stored 2, or any other value, writes 1 and loads Tencent. Starting
                // from 0 the calls go Pangolin, Tencent, Pangolin, and so on, as long as
                // getShareValue returns what was last written.
                int showTag = AD.getShareValue("VIDEO");
                if (showTag != 0 && showTag != 1) {
                    AD.setShareValue("VIDEO",1);
                    // The Tencent loader runs only when AD.AD_Tencent_OFF is true; the flag is
                    // used as it stands.
                    if(AD.AD_Tencent_OFF){
                        ADUtil.logi(TAG,"video on, go on");
                        loadRewardVideoTencent(activity,onVideoRewardListener,null);
                    }else{
                        // With AD_ERROR_SHOW_OTHER_ORDER set, a network whose flag is false hands
                        // the turn to the other network. Without it, or when both flags are false,
                        // the listener is told success with no ad played.
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if(AD.AD_JRTT_OFF){
                                ADUtil.logi(TAG,"video off, change the other one");
                                loadRewardVideoPangolin(activity,onVideoRewardListener,null);
                            }else{
                                if(onVideoRewardListener!=null){
                                    onVideoRewardListener.onVideoSuccess();
                                }
                            }
                        } else {
                            if(onVideoRewardListener!=null){
                                onVideoRewardListener.onVideoSuccess();
                            }
                        }
                    }
                } else {
                    // Writing 2 here makes the next call, which then reads 2, take the Tencent
                    // branch above.
                    AD.setShareValue("VIDEO",2);
                    if(AD.AD_JRTT_OFF){
                        ADUtil.logi(TAG,"video on, go on");
                        loadRewardVideoPangolin(activity,onVideoRewardListener,null);
                    }else{
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if(AD.AD_Tencent_OFF){
                                ADUtil.logi(TAG,"video off, change the other one");
                                loadRewardVideoTencent(activity,onVideoRewardListener,null);
                            }else{
                                if(onVideoRewardListener!=null){
                                    onVideoRewardListener.onVideoSuccess();
                                }
                            }
                        } else {
                            if(onVideoRewardListener!=null){
                                onVideoRewardListener.onVideoSuccess();
                            }
                        }
                    }
                }
                break;
            case 2:
                // Case 2 mirrors case 1 with the networks swapped: a stored 0 or 2 writes 1 and
                // loads Tencent, and a stored 1 writes 2 and loads Pangolin. From 0 the order is
                // Tencent, Pangolin, Tencent.
                int showTag2 = AD.getShareValue("VIDEO");
                if (showTag2 != 0 && showTag2 != 2) {
                    AD.setShareValue("VIDEO",2);
                    if(AD.AD_JRTT_OFF){
                        ADUtil.logi(TAG,"video on, go on");
                        loadRewardVideoPangolin(activity,onVideoRewardListener,null);
                    }else{
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if(AD.AD_Tencent_OFF){
                                ADUtil.logi(TAG,"video off, change the other one");
                                loadRewardVideoTencent(activity,onVideoRewardListener,null);
                            }else{
                                if(onVideoRewardListener!=null){
                                    onVideoRewardListener.onVideoSuccess();
                                }
                            }
                        } else {
                            if(onVideoRewardListener!=null){
                                onVideoRewardListener.onVideoSuccess();
                            }
                        }
                    }
                } else {
                    AD.setShareValue("VIDEO",1);
                    if(AD.AD_Tencent_OFF){
                        ADUtil.logi(TAG,"video on, go on");
                        loadRewardVideoTencent(activity,onVideoRewardListener,null);
                    }else{
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if(AD.AD_JRTT_OFF){
                                ADUtil.logi(TAG,"video off, change the other one");
                                loadRewardVideoPangolin(activity,onVideoRewardListener,null);
                            }else{
                                if(onVideoRewardListener!=null){
                                    onVideoRewardListener.onVideoSuccess();
                                }
                            }
                        } else {
                            if(onVideoRewardListener!=null){
                                onVideoRewardListener.onVideoSuccess();
                            }
                        }
                    }
                }
                break;
            // Pangolin only, with errTag 0, so a load or playback error goes straight to the
            // listener instead of trying Tencent. A false AD_JRTT_OFF gives success without an ad.
            case 3:
                if (AD.AD_JRTT_OFF) {
                    ADUtil.logi(TAG,"video on, go on");
                    loadRewardVideoPangolin(activity, onVideoRewardListener, null,0);
                } else {
                    if(onVideoRewardListener!=null){
                        onVideoRewardListener.onVideoSuccess();
                    }
                }
                break;
            // Tencent only, with the same rules as case 3 and the networks swapped.
            case 4:
                if(AD.AD_Tencent_OFF){
                    ADUtil.logi(TAG,"video on, go on");
                    loadRewardVideoTencent(activity, onVideoRewardListener, null,0);
                }else{
                    if(onVideoRewardListener!=null){
                        onVideoRewardListener.onVideoSuccess();
                    }
                }
                break;
            case 5:
                // Case 5 is a three-step cycle: 0 or 1 writes 3 and loads Pangolin, 3 writes 2 and
                // loads Pangolin again, and 2 or anything else writes 1 and loads Tencent. From 0
                // the calls run Pangolin, Pangolin, Tencent, Pangolin, Pangolin, Tencent.
                int showTag5 = AD.getShareValue("VIDEO");
                if (showTag5 == 0 || showTag5==1) {
                    AD.setShareValue("VIDEO",3);
                    if(AD.AD_JRTT_OFF){
                        ADUtil.logi(TAG,"video on, go on");
                        loadRewardVideoPangolin(activity,onVideoRewardListener,null);
                    }else{
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if(AD.AD_Tencent_OFF){
                                ADUtil.logi(TAG,"video off, change the other one");
                                loadRewardVideoTencent(activity,onVideoRewardListener,null);
                            }else{
                                if(onVideoRewardListener!=null){
                                    onVideoRewardListener.onVideoSuccess();
                                }
                            }
                        } else {
                            if(onVideoRewardListener!=null){
                                onVideoRewardListener.onVideoSuccess();
                            }
                        }
                    }
                } else if (showTag5 == 3) {
                    AD.setShareValue("VIDEO",2);
                    if(AD.AD_JRTT_OFF){
                        ADUtil.logi(TAG,"video on, go on");
                        loadRewardVideoPangolin(activity,onVideoRewardListener,null);
                    }else{
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if(AD.AD_Tencent_OFF){
                                ADUtil.logi(TAG,"video off, change the other one");
                                loadRewardVideoTencent(activity,onVideoRewardListener,null);
                            }else{
                                if(onVideoRewardListener!=null){
                                    onVideoRewardListener.onVideoSuccess();
                                }
                            }
                        } else {
                            if(onVideoRewardListener!=null){
                                onVideoRewardListener.onVideoSuccess();
                            }
                        }
                    }
                } else {
                    AD.setShareValue("VIDEO",1);
                    if(AD.AD_Tencent_OFF){
                        ADUtil.logi(TAG,"video on, go on");
                        loadRewardVideoTencent(activity,onVideoRewardListener,null);
                    }else{
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if(AD.AD_JRTT_OFF){
                                ADUtil.logi(TAG,"video off, change the other one");
                                loadRewardVideoPangolin(activity,onVideoRewardListener,null);
                            }else{
                                if(onVideoRewardListener!=null){
                                    onVideoRewardListener.onVideoSuccess();
                                }
                            }
                        } else {
                            if(onVideoRewardListener!=null){
                                onVideoRewardListener.onVideoSuccess();
                            }
                        }
                    }
                }
                break;
            // An unrecognised AD_SHOW_ORDER loads nothing and reports success, so the caller is
            // not left waiting.
            default:
                if(onVideoRewardListener!=null){
                    onVideoRewardListener.onVideoSuccess();
                }
                break;
        }
    }


    /**
     * Adapter for the older close-only listener: success becomes onVideoClose. onVideoFailed below
     * is empty, so a failed show produces no callback at all for this caller.
     */
    @Deprecated
    public void showVideoAd(Activity activity, final OnRewardVideoListener onRewardVideoListener){
        showVideoAd(activity, new OnVideoRewardListener() {
            @Override
            public void onVideoSuccess() {
                if(onRewardVideoListener!=null){
                    onRewardVideoListener.onVideoClose();
                }
            }

            @Override
            public void onVideoFailed(int code, Throwable e) {
            }
        });
    }

    /**
     * Same routing as the OnVideoRewardListener version, with the deprecated listener passed as
     * the loaders' third argument. Where the newer version reports success because no network is
     * enabled, this one calls onVideoError with off instead.
     */
    @Deprecated
    public void showVideoAd(Activity activity, final OnVideoAwardsListener onVideoAwardsListener) {
        switch (AD.AD_SHOW_ORDER) {
            case 1:
                // Reads and writes the same "VIDEO" value, case by case, as the newer showVideoAd,
                // so calls through either entry point advance one shared rotation.
                int showTag = AD.getShareValue("VIDEO");
                if (showTag != 0 && showTag != 1) {
                    AD.setShareValue("VIDEO",1);
                    if(AD.AD_Tencent_OFF){
                        ADUtil.logi(TAG,"video on, go on");
                        loadRewardVideoTencent(activity,null,onVideoAwardsListener);
                    }else{
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if(AD.AD_JRTT_OFF){
                                ADUtil.logi(TAG,"video off, change the other one");
                                loadRewardVideoPangolin(activity,null,onVideoAwardsListener);
                            }else{
                                if(onVideoAwardsListener!=null){
                                    onVideoAwardsListener.onVideoError(off);
                                }
                            }
                        } else {
                            if(onVideoAwardsListener!=null){
                                onVideoAwardsListener.onVideoError(off);
                            }
                        }
                    }
                } else {
                    AD.setShareValue("VIDEO",2);
                    if(AD.AD_JRTT_OFF){
                        ADUtil.logi(TAG,"video on, go on");
                        loadRewardVideoPangolin(activity,null,onVideoAwardsListener);
                    }else{
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if(AD.AD_Tencent_OFF){
                                ADUtil.logi(TAG,"video off, change the other one");
                                loadRewardVideoTencent(activity,null,onVideoAwardsListener);
                            }else{
                                if(onVideoAwardsListener!=null){
                                    onVideoAwardsListener.onVideoError(off);
                                }
                            }
                        } else {
                            if(onVideoAwardsListener!=null){
                                onVideoAwardsListener.onVideoError(off);
                            }
                        }
                    }
                }
                break;
            case 2:
                int showTag2 = AD.getShareValue("VIDEO");
                if (showTag2 != 0 && showTag2 != 2) {
                    AD.setShareValue("VIDEO",2);
                    if(AD.AD_JRTT_OFF){
                        ADUtil.logi(TAG,"video on, go on");
                        loadRewardVideoPangolin(activity,null,onVideoAwardsListener);
                    }else{
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if(AD.AD_Tencent_OFF){
                                ADUtil.logi(TAG,"video off, change the other one");
                                loadRewardVideoTencent(activity,null,onVideoAwardsListener);
                            }else{
                                if(onVideoAwardsListener!=null){
                                    onVideoAwardsListener.onVideoError(off);
                                }
                            }
                        } else {
                            if(onVideoAwardsListener!=null){
                                onVideoAwardsListener.onVideoError(off);
                            }
                        }
                    }
                } else {
                    AD.setShareValue("VIDEO",1);
                    if(AD.AD_Tencent_OFF){
                        ADUtil.logi(TAG,"video on, go on");
                        loadRewardVideoTencent(activity,null,onVideoAwardsListener);
                    }else{
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if(AD.AD_JRTT_OFF){
                                ADUtil.logi(TAG,"video off, change the other one");
                                loadRewardVideoPangolin(activity,null,onVideoAwardsListener);
                            }else{
                                if(onVideoAwardsListener!=null){
                                    onVideoAwardsListener.onVideoError(off);
                                }
                            }
                        } else {
                            if(onVideoAwardsListener!=null){
                                onVideoAwardsListener.onVideoError(off);
                            }
                        }
                    }
                }
                break;
            case 3:
                if (AD.AD_JRTT_OFF) {
                    ADUtil.logi(TAG,"video on, go on");
                    loadRewardVideoPangolin(activity, null, onVideoAwardsListener,0);
                } else {
                    if(onVideoAwardsListener!=null){
                        onVideoAwardsListener.onVideoError(off);
                    }
                }
                break;
            case 4:
                if(AD.AD_Tencent_OFF){
                    ADUtil.logi(TAG,"video on, go on");
                    loadRewardVideoTencent(activity, null, onVideoAwardsListener,0);
                }else{
                    if(onVideoAwardsListener!=null){
                        onVideoAwardsListener.onVideoError(off);
                    }
                }
                break;
            case 5:
                int showTag5 = AD.getShareValue("VIDEO");
                if (showTag5 == 0 || showTag5==1) {
                    AD.setShareValue("VIDEO",3);
                    if(AD.AD_JRTT_OFF){
                        ADUtil.logi(TAG,"video on, go on");
                        loadRewardVideoPangolin(activity,null,onVideoAwardsListener);
                    }else{
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if(AD.AD_Tencent_OFF){
                                ADUtil.logi(TAG,"video off, change the other one");
                                loadRewardVideoTencent(activity,null,onVideoAwardsListener);
                            }else{
                                if(onVideoAwardsListener!=null){
                                    onVideoAwardsListener.onVideoError(off);
                                }
                            }
                        } else {
                            if(onVideoAwardsListener!=null){
                                onVideoAwardsListener.onVideoError(off);
                            }
                        }
                    }
                } else if (showTag5 == 3) {
                    AD.setShareValue("VIDEO",2);
                    if(AD.AD_JRTT_OFF){
                        ADUtil.logi(TAG,"video on, go on");
                        loadRewardVideoPangolin(activity,null,onVideoAwardsListener);
                    }else{
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if(AD.AD_Tencent_OFF){
                                ADUtil.logi(TAG,"video off, change the other one");
                                loadRewardVideoTencent(activity,null,onVideoAwardsListener);
                            }else{
                                if(onVideoAwardsListener!=null){
                                    onVideoAwardsListener.onVideoError(off);
                                }
                            }
                        } else {
                            if(onVideoAwardsListener!=null){
                                onVideoAwardsListener.onVideoError(off);
                            }
                        }
                    }
                } else {
                    AD.setShareValue("VIDEO",1);
                    if(AD.AD_Tencent_OFF){
                        ADUtil.logi(TAG,"video on, go on");
                        loadRewardVideoTencent(activity,null,onVideoAwardsListener);
                    }else{
                        if (AD.AD_ERROR_SHOW_OTHER_ORDER) {
                            if(AD.AD_JRTT_OFF){
                                ADUtil.logi(TAG,"video off, change the other one");
                                loadRewardVideoPangolin(activity,null,onVideoAwardsListener);
                            }else{
                                if(onVideoAwardsListener!=null){
                                    onVideoAwardsListener.onVideoError(off);
                                }
                            }
                        } else {
                            if(onVideoAwardsListener!=null){
                                onVideoAwardsListener.onVideoError(off);
                            }
                        }
                    }
                }
                break;
            default:
                if(onVideoAwardsListener!=null){
                    onVideoAwardsListener.onVideoError(off);
                }
                break;
        }
    }

    /**
     * Entry-point overload: errTag 1 allows one switch to Tencent after a Pangolin error.
     */
    private void loadRewardVideoPangolin(final Activity activity,final OnVideoRewardListener onVideoRewardListener,
                                         final OnVideoAwardsListener onVideoAwardsListener){
        loadRewardVideoPangolin(activity,onVideoRewardListener,onVideoAwardsListener,1);
    }

    /**
     * Entry-point overload: errTag 1 allows one switch to Pangolin after a Tencent error.
     */
    private void loadRewardVideoTencent(final Activity activity,final OnVideoRewardListener onVideoRewardListener,
                                        final OnVideoAwardsListener onVideoAwardsListener){
        loadRewardVideoTencent(activity,onVideoRewardListener,onVideoAwardsListener,1);
    }


    /**
     * Loads a Pangolin reward video and shows it once cached. Every caller in this class passes
     * one listener and null for the other, and results go to whichever is set. errTag counts the
     * switches to Tencent still allowed: 1 from the rotating paths, and 0 from case 3 or after a
     * switch has already happened.
     */
    private void loadRewardVideoPangolin(final Activity activity,final OnVideoRewardListener onVideoRewardListener,
                                       final OnVideoAwardsListener onVideoAwardsListener, final int errTag) {
        // When AD.isInitSuccess(AD.STATUS_JRTT_OFF_SINGLE) is false, both listeners get success
        // and nothing is loaded, so the caller is never left waiting.
        if(!AD.isInitSuccess(AD.STATUS_JRTT_OFF_SINGLE)){
            if(onVideoRewardListener!=null){
                onVideoRewardListener.onVideoSuccess();
            }
            if(onVideoAwardsListener!=null){
                onVideoAwardsListener.onVideoSuccess();
            }
            return;
        }
        // Cleared before each load so that a reward from an earlier ad does not count for this
        // one. The reward callbacks below set it, and the close and error paths read it.
        isComplete = false;
        //创建广告请求参数AdSlot
        mTTAdNative = TTAdManagerHolder.get().createAdNative(ADHelper.getContext());
        // Request for the slot AD.JRTT_REWARD_VIDEO_ID in vertical orientation, sized to the
        // screen, with deep links allowed and AD.devceid_id as the user id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.JRTT_REWARD_VIDEO_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(ADUtil.Spec.getScreenWidth(), ADUtil.Spec.getScreenHeight())
                .setAdLoadType(TTAdLoadType.LOAD)
                .setUserID(AD.devceid_id)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Failures are recorded twice: as a MobclickAgent event and through UMEvent with
                // the SDK's code and message.
                MobclickAgent.onEvent(activity, "csj_video_show_error");
                UMEvent.onEventJRTT(UMEvent.TYPE_VIDEO,code,message);
                String error = "pangolin onVideoError " + code +" :"+ message;
                ADUtil.loge(TAG,error,true);
                // Switches to Tencent only when a switch is left (errTag > 0),
                // AD_ERROR_SHOW_OTHER_LOAD is set and AD_Tencent_OFF is true. Example: from
                // showVideoAd case 1, errTag is 1, so Tencent loads with errTag 0; if that also
                // fails, its onError cannot switch back and reports to the listener.
                if (errTag>0&&AD.AD_ERROR_SHOW_OTHER_LOAD && AD.AD_Tencent_OFF) {
                    loadRewardVideoTencent(activity, onVideoRewardListener, onVideoAwardsListener,errTag-1);
                } else {
                    // isComplete was cleared at the start of this load, so this branch grants
                    // success only if a reward callback has set it since then.
                    if(isComplete){
                        if(onVideoRewardListener!=null){
                            onVideoRewardListener.onVideoSuccess();
                        }
                        if(onVideoAwardsListener!=null){
                            onVideoAwardsListener.onVideoSuccess();
                        }
                    }else{
                        if(onVideoRewardListener!=null){
                            // When AD.isADJumpCheck() is false, even a failed load reaches the
                            // newer listener as success. The deprecated listener gets the error
                            // text either way.
                            if(AD.isADJumpCheck()){
                                onVideoRewardListener.onVideoFailed(code,new Exception(message));
                            }else{
                                onVideoRewardListener.onVideoSuccess();
                            }
                        }
                        if(onVideoAwardsListener!=null){
                            onVideoAwardsListener.onVideoError(error);
                        }
                    }
                }
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                // Runs once the video is cached locally and shows the ad stored by
                // onRewardVideoAdLoad, so that callback must have run first.
                ADUtil.logi(TAG,"pangolin onRewardVideoCached");
                if (mttRewardVideoAd != null) {
                    ADUtil.logi(TAG,"pangolin onRewardVideoCached");
                    mttRewardVideoAd.showRewardVideoAd(activity);
                    // Cleared so that a later cached callback does not show the same ad twice; it
                    // shows the toast instead.
                    mttRewardVideoAd = null;
                } else {
                    // Toast shown when no stored ad is waiting; nothing is reported to the
                    // listeners on this path.
                    Toast.makeText(ADHelper.getContext(), "请先加载广告", Toast.LENGTH_SHORT).show();
                }
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // Material-ready callback that only logs; showing waits for the no-argument cached
                // callback.
                ADUtil.logi(TAG,"pangolin onRewardVideoCached - TTRewardVideoAd");
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                // Shows a loading toast and stores the ad; nothing is displayed until
                // onRewardVideoCached.
                Toast.makeText(ADHelper.getContext(), "加载中，请稍后", Toast.LENGTH_SHORT).show();
                ADUtil.logi(TAG,"pangolin onRewardVideoAdLoad");
                mttRewardVideoAd = ad;
                // This listener decides the result: the reward callbacks set isComplete, and
                // onAdClose or onVideoError report to the listener according to it.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Set by onVideoError, which has already reported or started another load, so
                    // the close that follows reports nothing more.
                    private boolean errorHandled;

                    @Override
                    public void onAdShow() {
                        ADUtil.logi(TAG,"pangolin onAdShow");
                        // Records the impression as a MobclickAgent event; clicks are recorded
                        // under a separate event id below.
                        MobclickAgent.onEvent(activity, "csj_video_show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        MobclickAgent.onEvent(activity, "csj_video_click");
                        ADUtil.logi(TAG,"pangolin onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        ADUtil.logi(TAG,"pangolin onAdClose");
                        if (errorHandled) return;
                        // Example: the user watches to the end, onVideoComplete sets isComplete,
                        // and close then reports success. If the user closes earlier while
                        // isADJumpCheck() is true, the newer listener gets onVideoFailed(-1,
                        // close).
                        if(isComplete){
                            if(onVideoRewardListener!=null){
                                onVideoRewardListener.onVideoSuccess();
                            }
                            if(onVideoAwardsListener!=null){
                                onVideoAwardsListener.onVideoSuccess();
                            }
                        }else{
                            if(onVideoRewardListener!=null){
                                if(AD.isADJumpCheck()){
                                    onVideoRewardListener.onVideoFailed(-1,new Exception(close));
                                }else{
                                    onVideoRewardListener.onVideoSuccess();
                                }
                            }
                            if(onVideoAwardsListener!=null){
                                onVideoAwardsListener.onVideoError(close);
                            }
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        // One of three ways isComplete becomes true here, along with a valid
                        // onRewardVerify or onRewardArrived; any one of them is enough for success
                        // on close.
                        isComplete = true;
                        ADUtil.logi(TAG,"pangolin onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        // Recorded under the same error event as a failed load, with code 0 and
                        // fixed text because this callback has no arguments.
                        MobclickAgent.onEvent(activity, "csj_video_show_error");
                        UMEvent.onEventJRTT(UMEvent.TYPE_VIDEO,0,"no message");
                        String error = "pangolin onVideoError";
                        ADUtil.loge(TAG,error,true);
                        errorHandled = true;
                        // Same switching rule as the load onError above, so a playback error can
                        // still move to Tencent while errTag allows it.
                        if (errTag>0&&AD.AD_ERROR_SHOW_OTHER_LOAD && AD.AD_Tencent_OFF) {
                            ADUtil.logi(TAG, "video error, change the other one " + errTag,true);
                            loadRewardVideoTencent(activity, onVideoRewardListener, onVideoAwardsListener,errTag-1);
                        } else {
                            if(isComplete){
                                if(onVideoRewardListener!=null){
                                    onVideoRewardListener.onVideoSuccess();
                                }
                                if(onVideoAwardsListener!=null){
                                    onVideoAwardsListener.onVideoSuccess();
                                }
                            }else{
                                if(onVideoRewardListener!=null){
                                    if(AD.isADJumpCheck()) {
                                        // Playback errors carry code -1 because the SDK callback
                                        // supplies no code.
                                        onVideoRewardListener.onVideoFailed(-1, new Exception(error));
                                    }else{
                                        onVideoRewardListener.onVideoSuccess();
                                    }
                                }
                                if(onVideoAwardsListener!=null){
                                    onVideoAwardsListener.onVideoError(error);
                                }
                            }
                        }
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        // The verify details are only logged; none of them reach the listener.
                        String log = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + code + " errorMsg:" + msg;
                        ADUtil.logi(TAG,"onRewardVerify Callback --> " + log);
                        // Only a true verify sets isComplete. A false one leaves the flag as it
                        // was, and this method never clears it.
                        if(rewardVerify){
                            isComplete = true;
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        String log = "isRewardValid:" + isRewardValid + " rewardType:" + rewardType + " extraInfo:" + extraInfo;
                        ADUtil.logi(TAG,"onRewardArrived Callback --> " + log);
                        // Same rule as onRewardVerify: only a valid reward sets the flag, and it
                        // is never cleared here.
                        if(isRewardValid){
                            isComplete = true;
                        }
                    }

                    //视频被跳过回调
                    @Override
                    public void onSkippedVideo() {
                        // A skip alone does not touch isComplete, so a skipped ad closed without
                        // any reward callback reaches the failure branch of onAdClose.
                        ADUtil.logi(TAG,"pangolin onSkippedVideo");
                    }
                });
                // Download listener for ads that install an app: apart from toggling
                // mHasShowDownloadActive, it only logs.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    //下载中会回调这个方法
                    @Override
                    public void onDownloadActive(long totalBlobLength, long currBlobLength, String fileName, String appName) {
                        // Set on the first progress callback and reset only by onIdle.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                        ADUtil.logi(TAG,"pangolin onDownloadActive");
                    }
                    //下载失败会回调这个方法
                    @Override
                    public void onDownloadFailed(long totalBlobLength, long currBlobLength, String fileName, String appName) {
                        ADUtil.loge(TAG,"pangolin onDownloadFailed ",true);
                    }
                    //apk文件下载完成会回调这个方法
                    @Override
                    public void onDownloadFinished(long totalBlobLength, String fileName, String appName) {
                        ADUtil.logi(TAG,"pangolin onDownloadFinished");
                    }
                    //安装完成会回调这个方法
                    @Override
                    public void onInstalled(String fileName, String appName) {
                        ADUtil.logi(TAG,"pangolin onInstalled");
                    }
                    // 下载暂停会回调这个方法
                    @Override
                    public void onDownloadPaused(long totalBlobLength, long currBlobLength, String fileName, String appName) {
                        ADUtil.logi(TAG,"pangolin onDownloadPaused");
                    }
                });
            }
        });
    }

    /**
     * Loads a Tencent reward video with a new RewardVideoAD and shows it as soon as onVideoCached
     * fires. errTag works as in the Pangolin loader, here limiting switches to Pangolin.
     */
    private void loadRewardVideoTencent(final Activity activity,final OnVideoRewardListener onVideoRewardListener,
                                       final OnVideoAwardsListener onVideoAwardsListener, final int errTag) {
        // Cleared for each request; onVideoComplete and onReward set it, and onADClose and onError
        // read it.
        isComplete = false;
        // Assigned to the field before loadAD. onADLoad and onVideoCached read the field, so they
        // act on whichever RewardVideoAD it holds when they run.
        rewardVideoAD =new RewardVideoAD(activity, AD.TENCENT_REWARD_VIDEO_ID, new RewardVideoADListener() {
            // 广告加载成功回调
            @Override
            public void onADLoad() {
                ADUtil.logi(TAG, "onAdLoaded-- 广告拉取成功");
                // When AD.Tencent_SEC is 1, DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER is
                // attached to the loaded ad; any other value only logs.
                if(rewardVideoAD!=null&&AD.Tencent_SEC==1){
                    ADUtil.logi(TAG,"tencentVideo  second open",true);
                    rewardVideoAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }else{
                    ADUtil.logi(TAG,"tencentVideo  second close",true);
                }
            }

            // 错误回调
            @Override
            public void onError(AdError error) {
                // Records the failure as a MobclickAgent event and through UMEvent with the SDK's
                // AdError.
                MobclickAgent.onEvent(activity, "tx_video_show_error");
                UMEvent.onEventTencent(UMEvent.TYPE_VIDEO,error);
                String errorText = "onError: code = " + error.getErrorCode() + " msg = " + error.getErrorMsg();
                ADUtil.loge(TAG, errorText, true);
                // Mirror of the Pangolin rule: one switch to Pangolin when errTag > 0,
                // AD_ERROR_SHOW_OTHER_LOAD and AD_JRTT_OFF all hold. The Pangolin loader then gets
                // errTag 0 and reports its own failures directly.
                if (errTag>0&&AD.AD_ERROR_SHOW_OTHER_LOAD && AD.AD_JRTT_OFF) {
                    ADUtil.logi(TAG, "video error, change the other one " + errTag,true);
                    loadRewardVideoPangolin(activity, onVideoRewardListener, onVideoAwardsListener,errTag-1);
                } else {
                    if(isComplete){
                        if(onVideoRewardListener!=null){
                            onVideoRewardListener.onVideoSuccess();
                        }
                        if(onVideoAwardsListener!=null){
                            onVideoAwardsListener.onVideoSuccess();
                        }
                    }else{
                        if(onVideoRewardListener!=null){
                            if(AD.isADJumpCheck()) {
                                // The SDK's own error code and message are passed on, whereas
                                // Pangolin playback errors use -1.
                                onVideoRewardListener.onVideoFailed(error.getErrorCode(), new Exception(error.getErrorMsg()));
                            }else{
                                onVideoRewardListener.onVideoSuccess();
                            }
                        }
                        if(onVideoAwardsListener!=null){
                            onVideoAwardsListener.onVideoError(errorText);
                        }
                    }
                }
            }

            // 广告关闭回调
            @Override
            public void onADClose() {
                ADUtil.logi(TAG, "onClose: ");
                // Here close alone decides the result: success if onVideoComplete or onReward
                // fired, otherwise failure or success for the newer listener depending on
                // AD.isADJumpCheck(), and close text for the deprecated one.
                if(isComplete){
                    if(onVideoRewardListener!=null){
                        onVideoRewardListener.onVideoSuccess();
                    }
                    if(onVideoAwardsListener!=null){
                        onVideoAwardsListener.onVideoSuccess();
                    }
                }else{
                    if(onVideoRewardListener!=null){
                        if(AD.isADJumpCheck()) {
                            onVideoRewardListener.onVideoFailed(-1, new Exception(close));
                        }else{
                            onVideoRewardListener.onVideoSuccess();
                        }
                    }
                    if(onVideoAwardsListener!=null){
                        onVideoAwardsListener.onVideoError(close);
                    }
                }
            }

            // 广告播放完毕
            @Override
            public void onVideoComplete() {
                // Playing to the end counts as a reward, the same as onReward.
                isComplete = true;
                ADUtil.logi(TAG, "onVideoComplete");
            }

            // 广告被点击
            @Override
            public void onADClick() {
                // Records the click as a MobclickAgent event.
                MobclickAgent.onEvent(activity, "tx_video_click");
            }

            // 广告曝光
            @Override
            public void onADExpose() {
                // Records the impression as a MobclickAgent event.
                MobclickAgent.onEvent(activity, "tx_video_show");
                ADUtil.logi(TAG, "onADExpose");
            }

            // 视频缓存了
            @Override
            public void onVideoCached() {
                // Shows the ad as soon as the video is cached, so the caller has no separate show
                // step.
                rewardVideoAD.showAD(activity);
            }

            @Override
            public void onADShow() {
                ADUtil.logi(TAG, "onADShow");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Any reward callback marks the view complete, whatever the map holds.
                isComplete = true;
                // transId is read only for the log line; a missing key logs null.
                Object transId = map.get("transId"); // 交易 ID
                ADUtil.logi(TAG, "onReward " + transId);
            }
        });
        // Starts the request; results reach the caller only through the callbacks above.
        rewardVideoAD.loadAD();
    }

    /**
     * Result of a request. onVideoSuccess means the caller may grant the reward. It also fires
     * when no ad could be shown, when AD.isInitSuccess(AD.STATUS_JRTT_OFF_SINGLE) is false, or
     * when AD.isADJumpCheck() is false. onVideoFailed carries the network error code, or -1 for an
     * early close or a playback error.
     */
    public interface OnVideoRewardListener{
        void onVideoSuccess();
        void onVideoFailed(int code,Throwable e);
    }

    /**
     * Older result listener. onVideoSuccess fires after a completed view or when the Pangolin init
     * check fails. onVideoError gets off, close or a network error string otherwise.
     */
    @Deprecated
    public interface OnVideoAwardsListener{
        void onVideoSuccess();
        void onVideoError(String msg);
    }

    /**
     * Callback of the deprecated adapter overload of showVideoAd; onVideoClose fires only where
     * the newer listener would get onVideoSuccess.
     */
    @Deprecated
    public interface OnRewardVideoListener {
        void onVideoClose();
    }
}
