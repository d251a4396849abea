/*
 * Sets up several ad and analytics SDKs from ids and on/off switches kept as static state in AD,
 * then shows or destroys ads through per-format helper classes. Callers pick the init overload
 * that suits them, either a dash-separated id string with flags or a key/value map. Each overload
 * stores the application context, writes ids and switches into AD, applies the show-order
 * override, and then runs initSDK. The instance methods, reached through the singleton, need
 * AD.INITOFF and non-null views before they hand work to CoopenHelper, BannerHelper and the other
 * helpers. When those checks fail, the splash and reward-video paths still answer the caller's
 * listener, and the other paths only log.
 */
package com.by.zhangying.adhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import valvozo.sdk.ValvozoSdkClient;

import com.by.zhangying.adhelper.adutil.TTAdManagerHolder;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.helper.BannerHelper;
import com.by.zhangying.adhelper.helper.CoopenHelper;
import com.by.zhangying.adhelper.helper.InformationFlowHelper;
import com.by.zhangying.adhelper.helper.InformationLeftFlowHelper;
import com.by.zhangying.adhelper.helper.RewardVideoHelper;
import com.by.zhangying.adhelper.helper.ScreenHelper;
import com.by.zhangying.adhelper.ttvideo.DPHolder;
import com.by.zhangying.adhelper.ttvideo.DrawVideoFullScreenActivity;
import com.by.zhangying.adhelper.ttvideo.DrawVideoHelper;
import com.by.zhangying.adhelper.util.ADUtil;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 广告帮助类
 */
public class ADHelper {
    /**
     * Log tag passed to every ADUtil log call in this class.
     */
    private static String TAG ="ADHelper";
    /**
     * Holds the application context taken from whatever context is passed to setContext, never the
     * caller's own object. It stays null until setContext succeeds or AD.checkAndGetContext fills
     * it.
     */
    private static Context sContext;

    /**
     * 获取 ADHelper 单例
     */
    public static synchronized ADHelper getInstance() {
        // The nested holder class is loaded only on the first call here, so INSTANCE is built once
        // and lazily.
        return ADHelperInstance.INSTANCE;
    }

    private static class ADHelperInstance {
        private static final ADHelper INSTANCE = new ADHelper();
    }

    /**
     * When no context has been stored yet, the constructor asks AD to find one, so the first
     * getInstance call can supply a context without init having run.
     */
    private ADHelper() {
        if (sContext == null)
            AD.checkAndGetContext();
    }

    /**
     * isJRTTOpen 是否开启穿山甲广告
     * isQQOpen 是否开启腾讯广告
     * showOrder ,0=关闭所有广告,3=关闭腾讯广告,4=关闭穿山甲广告
     * appid 以"-"分隔的广告id，格式见 setID(String)
     */
    @Deprecated
    public static void init(Context context, boolean isJRTTOpen, boolean isQQOpen, int showOrder, String appid) {
        // The context is stored first because initSDK reads it through getContext for every SDK it
        // starts.
        setContext(context);
        // A show order of 0 closes every ad and skips id parsing, but initSDK still runs
        // afterwards and checks each switch as AD now reports it.
        AD.AD_SHOW_ORDER = showOrder;
        if (AD.AD_SHOW_ORDER == 0) {
            AD.closeAllAD();
        } else {
            // The caller's isJRTTOpen and isQQOpen are applied only while AD.NEED_INIT is true;
            // otherwise the switches keep their earlier values.
            if (AD.NEED_INIT) {
                AD.toggle(AD.STATUS_JRTT_OFF_SINGLE,isJRTTOpen);
                AD.toggle(AD.STATUS_TENCENT_OFF, isQQOpen);
            }
            setID(appid);
            // STATUS_JRTT_VIDEO_OFF is recomputed on every init. It is on only when the scheme has
            // more than 10 characters and TTVIDEO_OFF is true.
            AD.toggle(AD.STATUS_JRTT_VIDEO_OFF, !TextUtils.isEmpty(AD.JRTT_DP_URL_SCHEME)
                    && AD.JRTT_DP_URL_SCHEME.length() > 10 && AD.TTVIDEO_OFF);
            // This runs after the toggles, so order 4 turns off the single JRTT switch and order 3
            // turns off Tencent even when the caller passed true for them. Any other non-zero
            // order leaves the switches as they are.
            switch (AD.AD_SHOW_ORDER) {
                case 4:
                    AD.close(AD.STATUS_JRTT_OFF_SINGLE);
                    break;
                case 3:
                    AD.close(AD.STATUS_TENCENT_OFF);
                    break;
                default:
                    break;
            }
        }
        initSDK();
    }

    /**
     * 使用map中的配置初始化，键名见 setID(String, Object)
     * @param context
     * @param map
     */
    public static void init(Context context,Map<String, Object> map) {
        setContext(context);
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            setID(next.getKey(), next.getValue());
        }

        if (AD.AD_SHOW_ORDER == 0) {
            AD.closeAllAD();
        } else {
            // Uses the same rule for the video switch as the deprecated init, evaluated after all
            // map entries have been applied.
            AD.toggle(AD.STATUS_JRTT_VIDEO_OFF, !TextUtils.isEmpty(AD.JRTT_DP_URL_SCHEME)
                    && AD.JRTT_DP_URL_SCHEME.length() > 10 && AD.TTVIDEO_OFF);

            switch (AD.AD_SHOW_ORDER) {
                case 4:
                    AD.close(AD.STATUS_JRTT_OFF_SINGLE);
                    break;
                case 3:
                    AD.close(AD.STATUS_TENCENT_OFF);
                    break;
                default:
                    break;
            }
        }
        initSDK();
    }

    /**
     * 按开关初始化各广告SDK，已初始化且未失败的不再重复初始化
     */
    private static void initSDK(){
        // Every block runs only when its switch is open and the SDK is either not yet marked ended
        // or marked failed. Repeated init calls therefore skip SDKs that already started and retry
        // the ones that failed.
        if (AD.isOpen(AD.STATUS_UM) && (AD.isNotInitEnd(AD.STATUS_UM) || AD.isInitError(AD.STATUS_UM))){
            ADUtil.logi(TAG, "umeng init", true);
            // The Umeng app key and channel are read from manifest metadata. preInit runs before
            // init, and the key appears in the log only in debug builds.
            UMConfigure.preInit(getContext().getApplicationContext(), ADUtil.Device.getMainfestValue("UMENG_APPKEY"),
                    ADUtil.Device.getMainfestValue("UMENG_CHANNEL"));
            ADUtil.loge(TAG, "onCreate:  友盟预初始化成功" + (AD.isDEBUG() ?
                    ADUtil.Device.getMainfestValue("UMENG_APPKEY") : ""));
            // The third argument is the push secret, passed as null.
            UMConfigure.init(getContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
            UMConfigure.setProcessEvent(true);
            UMConfigure.setLogEnabled(AD.isDEBUG());//设置日志开关
            UMConfigure.setEncryptEnabled(false);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            // Success and end are marked right after the calls return, so a later init call will
            // not run Umeng again.
            AD.setInitSuccess(AD.STATUS_UM);//初始化成功
            AD.setInitEnd(AD.STATUS_UM);
        }

        if (AD.isOpen(AD.STATUS_TENCENT_OFF) && (AD.isNotInitEnd(AD.STATUS_TENCENT_OFF) || AD.isInitError(AD.STATUS_TENCENT_OFF))) {
            ADUtil.logi(TAG, "tencent init", true);
            // The Tencent channel comes from AD's channel name and must be set before
            // GDTAdSdk.init.
            int tencentChannel = AD.getTencentChannel(AD.getCname());
            GlobalSetting.setChannel(tencentChannel);
            GDTAdSdk.init(getContext(), AD.TENCENT_APP_ID);
            AD.setInitSuccess(AD.STATUS_TENCENT_OFF);//初始化成功
            AD.setInitEnd(AD.STATUS_TENCENT_OFF);
        }

        if (AD.isOpen(AD.STATUS_JRTT_OFF)) {
            // No status is set in this block, so the JRTT status marks have to come from code
            // outside this class.
            if (AD.isNotInitEnd(AD.STATUS_JRTT_OFF) || AD.isInitError(AD.STATUS_JRTT_OFF)) {//未初始化或者初始化失败 初始化穿山甲
                ADUtil.logi(TAG, "jrtt init", true);
                TTAdManagerHolder.init(getContext());
            } else {
                // The video and novel branches sit in the else arm, so they only run on a pass
                // where JRTT is already marked ended and not failed. On the pass that first starts
                // JRTT they are skipped. DPHolder gets no status mark here either.
                if(AD.isOpen(AD.STATUS_JRTT_VIDEO_OFF) && (AD.isNotInitEnd(AD.STATUS_JRTT_VIDEO_OFF) || AD.isInitError(AD.STATUS_JRTT_VIDEO_OFF))) {
                    DPHolder.getInstance().init(getContext());
                    ADUtil.logi(TAG, "jrtt-video init", true);
                }
                if (AD.isOpen(AD.STATUS_JRTT_NOVEL_OFF) && (AD.isNotInitEnd(AD.STATUS_JRTT_NOVEL_OFF) || AD.isInitError(AD.STATUS_JRTT_NOVEL_OFF))) {
                    // STATUS_JRTT_NOVEL_OFF is switched off and marked failed and ended instead of
                    // being started, so later calls skip it.
                    AD.close(AD.STATUS_JRTT_NOVEL_OFF);
                    AD.setInitError(AD.STATUS_JRTT_NOVEL_OFF);
                    AD.setInitEnd(AD.STATUS_JRTT_NOVEL_OFF);
                    ADUtil.logi(TAG, "jrtt-novel init", true);
                }
            }
        }
        if (AD.isOpen(AD.STATUS_TK_OFF) && (AD.isNotInitEnd(AD.STATUS_TK_OFF) || AD.isInitError(AD.STATUS_TK_OFF))) {
            ADUtil.logi(TAG, "tk init", true);
            // Success is marked as soon as getInstance returns with AD.AD_TK_ID.
            ValvozoSdkClient.getInstance(AD.AD_TK_ID);
            AD.setInitSuccess(AD.STATUS_TK_OFF);//初始化成功
            AD.setInitEnd(AD.STATUS_TK_OFF);
        }
    }



    public static void setContext(Context context) {
        // A context that fails ADUtil's existence check is ignored, and any context stored earlier
        // is kept.
        if (ADUtil.Other.isContextExisted(context)) {
            sContext = context.getApplicationContext();
        }
    }

    /**
     * 获取 全局 Context
     */
    public static Context getContext() {
        // checkAndGetContext reads getContext again, so the lookup runs once at a time and the
        // inner call answers with what is stored.
        if (null == sContext && !sContextLookup) {
            sContextLookup = true;
            try {
                AD.checkAndGetContext();
            } finally {
                sContextLookup = false;
            }
        }
        return sContext;
    }

    /**
     * Re-entry guard for getContext, so the nested lookup made through AD.checkAndGetContext does
     * not start another lookup.
     */
    private static boolean sContextLookup;

    /**
     * 以"-"分隔的广告id，依次为：
     * 腾讯appid-开屏id-bannerid-插屏id-激励视频id-信息流id-左侧信息流id-
     * 穿山甲appid-开屏id-bannerid-插屏id-激励视频id-信息流id-左侧信息流id
     * 超过14个时不做设置
     */
    public static void setID(String appId) {
        // Trailing empty pieces are dropped by split, so "a-b-" gives two ids. Empty pieces in the
        // middle are kept, so "a--c" sets TENCENT_COOPEN_ID to an empty string.
        if (!ADUtil.isEmpty(appId)) {
            List<String> ids = new ArrayList<>();
            String[] split = appId.split("-");
            for (String s : split) {
                ids.add(s);
            }

            // Cases fall through on purpose: n pieces fill the first n fields in order. For
            // example, "a-b-c" has size 3 and sets TENCENT_BANNER_ID to c, TENCENT_COOPEN_ID to b
            // and TENCENT_APP_ID to a. Fields past the count keep their old values, and more than
            // 14 pieces reach default and set nothing.
            switch (ids.size()) {
                case 14:
                    AD.JRTT_INFO_FLOW_LEFT_ID = ids.get(13);
                case 13:
                    AD.JRTT_INFO_FLOW_ID = ids.get(12);
                case 12:
                    AD.JRTT_REWARD_VIDEO_ID = ids.get(11);
                case 11:
                    AD.JRTT_SCREEN_ID = ids.get(10);
                case 10:
                    AD.JRTT_BANNER_ID = ids.get(9);
                case 9:
                    AD.JRTT_COOPEN_ID = ids.get(8);
                case 8:
                    AD.JRTT_APP_ID = ids.get(7);
                case 7:
                    AD.TENCENT_INFO_FLOW_LEFT_ID = ids.get(6);
                case 6:
                    AD.TENCENT_INFO_FLOW_ID = ids.get(5);
                case 5:
                    AD.TENCENT_REWARD_VIDEO_ID = ids.get(4);
                case 4:
                    AD.Tencent_SCREEN_ID = ids.get(3);
                case 3:
                    AD.TENCENT_BANNER_ID = ids.get(2);
                case 2:
                    AD.TENCENT_COOPEN_ID = ids.get(1);
                case 1:
                    AD.TENCENT_APP_ID = ids.get(0);
                default:
                    break;
            }
        }
    }

    /**
     * 按键名设置单个广告id或开关
     * @param key
     * @param value
     */
    public static void setID(String key,Object value){
        // A null key throws. The switch keys need a Boolean value and AD_SHOW_ORDER needs an
        // Integer, because the casts unbox them and a null or another type throws. Id values go
        // through String.valueOf, so a null value becomes the text "null".
        switch (key){
            case "AD_JRTT_OFF":
                if (AD.NEED_INIT)
                    AD.toggle(AD.STATUS_JRTT_OFF_SINGLE, (boolean) value);
                break;
            case "AD_Tencent_OFF":
                if (AD.NEED_INIT)
                    AD.toggle(AD.STATUS_TENCENT_OFF, (boolean) value);
                break;
            case "AD_TK_OFF":
                if (AD.NEED_INIT)
                    AD.toggle(AD.STATUS_TK_OFF, (boolean) value);
                break;
            case "AD_SHOW_ORDER":
                AD.AD_SHOW_ORDER = (int) value;
                break;
            case "JRTT_APP_ID":
                AD.JRTT_APP_ID = String.valueOf(value);
                break;
            case "JRTT_COOPEN_ID":
                AD.JRTT_COOPEN_ID = String.valueOf(value);
                break;
            case "JRTT_VIDEO_ID":
                AD.JRTT_REWARD_VIDEO_ID = String.valueOf(value);
                break;
            case "JRTT_INFO_FLOW_ID":
                AD.JRTT_INFO_FLOW_ID = String.valueOf(value);
                break;
            case "JRTT_INFO_FLOW_LEFT_ID":
                AD.JRTT_INFO_FLOW_LEFT_ID = String.valueOf(value);
                break;
            case "JRTT_BANNER_ID":
                AD.JRTT_BANNER_ID = String.valueOf(value);
                break;
            case "JRTT_SCREEN_ID":
                AD.JRTT_SCREEN_ID = String.valueOf(value);
                break;
            case "TencentAppId":
                AD.TENCENT_APP_ID = String.valueOf(value);
                break;
            case "Tencent_COOPEN_ID":
                AD.TENCENT_COOPEN_ID = String.valueOf(value);
                break;
            case "Tencent_Banner_ID":
                AD.TENCENT_BANNER_ID = String.valueOf(value);
                break;
            case "Tencent_SCREEN_ID":
                AD.Tencent_SCREEN_ID = String.valueOf(value);
                break;
            case "Tencent_VIDEO_ID":
                AD.TENCENT_REWARD_VIDEO_ID = String.valueOf(value);
                break;
            case "Tencent_INFO_FLOW_ID":
                AD.TENCENT_INFO_FLOW_ID = String.valueOf(value);
                break;
            case "Tencent_INFO_FLOW_LEFT_ID":
                AD.TENCENT_INFO_FLOW_LEFT_ID = String.valueOf(value);
                break;
            case "AD_TK_ID":
                AD.AD_TK_ID = String.valueOf(value);
                break;
        }
    }

    /**
     * 显示 开屏广告
     *
     */
    public void showCoopenAD(Activity activity, OnCoopenListener onCoopenListener) {
        // When no ad can be shown, the listener still goes to CoopenHelper.callback after
        // checkCallbackSingle, so the caller's splash flow gets a callback instead of waiting.
        if (AD.INITOFF && activity != null) {
            ADUtil.logi(TAG, "open start");
            CoopenHelper.create().showCoopenAD(activity, onCoopenListener);
        } else {
            CoopenHelper.create().checkCallbackSingle();
            CoopenHelper.create().callback(onCoopenListener);
            if (AD.INITOFF) ADUtil.logi(TAG, "open activity = null", true);
            else ADUtil.logi(TAG, "open SDK未初始化", true);
        }
    }
    /**
     * 显示 开屏广告
     *
     */
    public void showNewCoopenAD(Activity activity, ViewGroup adLayout, OnCoopenListener onCoopenListener) {
        // Same fallback as showCoopenAD, but a null adLayout also leads to the callback path.
        if (AD.INITOFF && activity != null && adLayout != null) {
            ADUtil.logi(TAG, "open start");
            CoopenHelper.create().showNewCoopenAD(activity, adLayout, onCoopenListener);
        } else {
            CoopenHelper.create().checkCallbackSingle();
            CoopenHelper.create().callback(onCoopenListener);
            if (AD.INITOFF) ADUtil.logi(TAG, "open activity or adLayout = null", true);
            else ADUtil.logi(TAG, "open SDK未初始化", true);
        }
    }
    /**
     * 显示 插屏广告
     */

    public void showScreenAD(Activity activity, int width, int height) {
        // Width and height go to ScreenHelper unchanged. A failure here only logs and notifies no
        // one.
        if (AD.INITOFF && activity != null) {
            ADUtil.logi(TAG, "lscr start");
            ScreenHelper.create().showScreenAD(activity, width, height);
        } else {
            if (AD.INITOFF) ADUtil.logi(TAG, "lscr activity = null", true);
            else ADUtil.logi(TAG, "lscr SDK未初始化", true);
        }
    }

    /**
     * 显示 视频广告
     */
    @Deprecated
    public void showVideoAD(Activity activity, RewardVideoHelper.OnRewardVideoListener onRewardVideoListener) {
        // With a null activity, the listener gets onVideoClose only when AD.isADJumpCheck is
        // false. When the SDKs are not initialized, onVideoClose is always called on a non-null
        // listener.
        if (AD.INITOFF && activity != null) {
            ADUtil.logi(TAG, "video start");
            RewardVideoHelper.create().showVideoAd(activity, onRewardVideoListener);
        } else {
            //SDK未初始化处理
            if (AD.INITOFF) {
                if (onRewardVideoListener != null && !AD.isADJumpCheck())
                    onRewardVideoListener.onVideoClose();
                ADUtil.logi(TAG, "video activity = null",  true);
            } else {
                if (onRewardVideoListener != null) onRewardVideoListener.onVideoClose();
                ADUtil.logi(TAG, "video SDK未初始化", true);
            }
        }
    }

    @Deprecated
    private void showVideoAD(Activity activity, final RewardVideoHelper.OnVideoAwardsListener onVideoAwardsListener) {
        // Adapts the older awards listener to the reward listener. A failure becomes one message,
        // for example code -1 and message "x" become "-1 x". The throwable must not be null.
        showVideoAD(activity, new RewardVideoHelper.OnVideoRewardListener() {
            @Override
            public void onVideoFailed(int errorCode, Throwable throwable) {
                if (onVideoAwardsListener != null)
                    onVideoAwardsListener.onVideoError(errorCode + " " + throwable.getMessage());
            }

            @Override
            public void onVideoSuccess() {
                if (onVideoAwardsListener != null)
                    onVideoAwardsListener.onVideoSuccess();
            }
        });
    }

    /**
     * 显示 激励视频广告
     */
    public void showVideoAD(Activity activity, RewardVideoHelper.OnVideoRewardListener onVideoRewardListener) {
        // Fallback outcomes: with a null activity, isADJumpCheck true reports failure code -1 and
        // false reports success. When the SDKs are not initialized, success is always reported, so
        // callers grant the reward without any ad being shown.
        if (AD.INITOFF && activity != null) {
            ADUtil.logi(TAG, "video start");
            RewardVideoHelper.create().showVideoAd(activity, onVideoRewardListener);
        } else {
            //SDK未初始化处理
            if (AD.INITOFF) {
                if (onVideoRewardListener != null) {
                    if (AD.isADJumpCheck()) {
                        onVideoRewardListener.onVideoFailed(-1, new Exception("video activity = null"));
                    } else {
                        onVideoRewardListener.onVideoSuccess();
                    }
                }
                ADUtil.logi(TAG, "video activity = null", true);
            } else {
                if (onVideoRewardListener != null) onVideoRewardListener.onVideoSuccess();
                ADUtil.logi(TAG, "video SDK未初始化", true);
            }
        }
    }

    /**
     * 显示 Banner广告
     */
    public void showBannerAD(Activity activity, final ViewGroup adContainer, float width, float height) {
        // Width and height go to BannerHelper as given. A failed check only logs.
        if (AD.INITOFF && activity != null && adContainer != null) {
            ADUtil.logi(TAG, "ban start");
            BannerHelper.create().showBannerAD(adContainer, activity, width, height);
        } else {
            //SDK未初始化处理
            if (AD.INITOFF) {
                ADUtil.logi(TAG, "ban activity = null 或adContainer = null", true);
            } else {
                ADUtil.logi(TAG, "ban SDK未初始化", true);
            }
        }
    }

    /**
     * 显示 Banner广告
     */
    public void showBannerAD(Activity activity, final ViewGroup adContainer) {
        if (AD.INITOFF && activity != null && adContainer != null) {
            ADUtil.logi(TAG, "ban start");
            // Passes -1f for both sizes, the same as calling the four-argument overload with -1f.
            BannerHelper.create().showBannerAD(adContainer, activity, -1f, -1f);
        } else {
            //SDK未初始化处理
            if (AD.INITOFF) {
                ADUtil.logi(TAG, "ban activity = null 或adContainer = null", true);
            } else {
                ADUtil.logi(TAG, "ban SDK未初始化", true);
            }
        }
    }

    /**
     * Both destroyBannerAD overloads do the same thing: they destroy through BannerHelper only
     * when INITOFF is true.
     */
    public void destroyBannerAD(Activity activity) {
        //SDK未初始化处理
        if (AD.INITOFF) {
            BannerHelper.create().destroy();
        } else {
            ADUtil.logi(TAG, "band SDK未初始化", true);
        }
    }
    public void destroyBannerAD() {
        //SDK未初始化处理
        if (AD.INITOFF){
            BannerHelper.create().destroy();
        }else {
            ADUtil.logi(TAG, "band SDK未初始化", true);
        }
    }

    /**
     * Goes to CoopenHelper without the INITOFF check that the show methods apply.
     */
    public void setCoopenStarStamp(){
        CoopenHelper.create().checkSetStarStamp();
    }

    /**
     * 显示 资讯广告
     * @param activity
     * @param adContainer
     */
    public void showLeftInfoAD(Activity activity, final ViewGroup adContainer, final int margin) {
        // The margin goes to InformationLeftFlowHelper unchanged. Both destroy overloads below
        // behave the same way.
        if (AD.INITOFF && activity != null && adContainer != null ) {
            ADUtil.logi(TAG, "infol start");
            InformationLeftFlowHelper.create().showInfoLeftAd(adContainer, activity, margin);
        } else {
            //SDK未初始化处理
            if (AD.INITOFF) {
                ADUtil.logi(TAG, "infol activity = null 或 adContainer = null", true);
            } else {
                ADUtil.logi(TAG, "infol SDK未初始化", true);
            }
        }
    }

    public void destroyLeftInfoAD(Activity activity) {
        //SDK未初始化处理
        if (AD.INITOFF){
            InformationLeftFlowHelper.create().destroy();
        }else {
            ADUtil.logi(TAG, "infold SDK未初始化", true);
        }
    }

    public void destroyLeftInfoAD() {
        //SDK未初始化处理
        if (AD.INITOFF){
            InformationLeftFlowHelper.create().destroy();
        }else {
            ADUtil.logi(TAG, "infold SDK未初始化", true);
        }
    }

    /**
     * Note that InformationFlowHelper takes the activity first, the opposite order to the
     * left-flow helper.
     */
    public void showInfoAD(Activity activity, final ViewGroup adContainer, final int margin) {
        if (AD.INITOFF && activity != null && adContainer != null) {
            ADUtil.logi(TAG, "info start");
            InformationFlowHelper.create().showInfoAd(activity, adContainer, margin);
        } else {
            //SDK未初始化处理
            if (AD.INITOFF) {
                ADUtil.logi(TAG, "info activity = null 或adContainer = null", true);
            } else {
                ADUtil.logi(TAG, "info SDK未初始化", true);
            }
        }
    }

    public void destroyInfoAD(Activity activity) {
        //SDK未初始化处理
        if (AD.INITOFF){
            InformationFlowHelper.create().destroy();
        }else {
            ADUtil.logi(TAG, "infod SDK未初始化", true);
        }

    }
    public void destroyInfoAD() {
        //SDK未初始化处理
        if (AD.INITOFF){
            InformationFlowHelper.create().destroy();
        }else {
            ADUtil.logi(TAG, "infod SDK未初始化", true);
        }

    }

    /**
     * 获取穿山甲 Fragment
     */
    public Fragment getTTVideoFragment(Context context) {
        // Returns null when the video switch TTVIDEO_OFF is off or the video SDK is not marked
        // init-success, so callers must handle a null fragment.
        Fragment fragment = null;
        if (AD.TTVIDEO_OFF && AD.isInitSuccess(AD.STATUS_JRTT_VIDEO_OFF)) {
            ADUtil.logi(TAG,"TT-VIDEO start");
            DrawVideoHelper helper = DrawVideoHelper.create(context);
            fragment = helper.getDrawVideoFragment();
        } else {
            if (AD.TTVIDEO_OFF) ADUtil.logi(TAG,"VIDEO-SDK未初始化成功", true);
            else ADUtil.logi(TAG,"VIDEO-SDK未初始化", true);
        }
        return fragment;
    }

    /**
     * 启动 穿山甲短剧 全屏广告
     */
    public void startTTVideoActivity(Context context) {
        // Uses the same gate as getTTVideoFragment. context must not be null, because
        // startActivity is called on it directly.
        if (AD.TTVIDEO_OFF && AD.isInitSuccess(AD.STATUS_JRTT_VIDEO_OFF)) {
            ADUtil.logi(TAG,"TT-VIDEO start");
            context.startActivity(new Intent(context, DrawVideoFullScreenActivity.class));
        } else {
            if (AD.TTVIDEO_OFF) {
                ADUtil.logi(TAG,"VIDEO-SDK未初始化成功", true);
            } else {
                ADUtil.logi(TAG,"VIDEO-SDK未初始化", true);
            }
        }
    }

    /**
     * 兼容老版本。
     * @param context
     */
    @Deprecated
    public static ADHelper createPageFactory(Context context) {
        // Stores the context before returning the singleton, so the constructor's fallback lookup
        // is not needed when this runs first.
        setContext(context);
        return getInstance();
    }

    /**
     * Given to CoopenHelper by both splash methods, on the path that shows an ad and on the
     * fallback path through callback.
     */
    public interface OnCoopenListener {
        void onCoopenClose();
    }
}
