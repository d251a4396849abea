/*
 * Reports ad SDK failures to Umeng analytics as one custom event. Callers pass an ad placement
 * type and an error code. onEventJRTT takes the code as an int, and onEventTencent reads it from
 * an AdError of the com.qq.e SDK. Each method maps the type to a network prefix through
 * getJRTTType or getTencentType, appends the code, and sends the joined string as the only entry
 * of the event's map. No state is shared between calls.
 */
package com.by.zhangying.adhelper.config;

import androidx.annotation.IntDef;

import com.by.zhangying.adhelper.ADHelper;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class UMEvent {

    /**
     * SOURCE retention means the annotation exists only for lint, which flags int arguments
     * outside the nine TYPE_ values. It does not check anything at run time, so any int can still
     * reach the switch statements below.
     */
    @IntDef(value = {TYPE_OPEN, TYPE_INFO, TYPE_INFO_FLOW_LEFT, TYPE_VIDEO, TYPE_BANNER, TYPE_SCREEN, TYPE_DVIDEO_AD, TYPE_DVIDEO_VIDEO, TYPE_DNOVEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{}

    /**
     * The values 1 to 9 are the case labels in both prefix switches, so renumbering them changes
     * which prefix each caller's errors are reported under.
     */
    public static final int TYPE_OPEN = 1;
    public static final int TYPE_INFO = 2;
    public static final int TYPE_INFO_FLOW_LEFT = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_BANNER = 5;
    public static final int TYPE_SCREEN = 6;
    public static final int TYPE_DVIDEO_AD = 7;
    public static final int TYPE_DVIDEO_VIDEO = 8;
    public static final int TYPE_DNOVEL = 9;

    /**
     * Both report methods use this event id and this map key, so every SDK error lands in one
     * Umeng event and differs only by the value's prefix.
     */
    public final static String custom_error_sdk = "custom_error_sdk";
    public final static String custom_error_sdk_key = "ad_error";

    //开屏广告展示
    public final static String csj_open_show = "csj_open_show";
    //开屏广告展示错误
    public final static String csj_open_show_error = "csj_open_show_error";
    //开屏广告点击
    public final static String csj_open_click = "csj_open_click";
    //开屏广告展示
    public final static String tx_open_show = "tx_open_show";
    //开屏广告展示错误
    public final static String tx_open_show_error = "tx_open_show_error";
    //开屏广告点击
    public final static String tx_open_click = "tx_open_click";

    //信息流广告展示
    public final static String csj_info_show = "csj_info_show";
    //信息流广告展示错误
    public final static String csj_info_show_error = "csj_info_show_error";
    //信息流广告点击
    public final static String csj_info_click = "csj_info_click";
    //信息流广告展示
    public final static String tx_info_show = "tx_info_show";
    //信息流广告展示错误
    public final static String tx_info_show_error = "tx_info_show_error";
    //信息流广告点击
    public final static String tx_info_click = "tx_info_click";

    //旁文广告展示
    public final static String csj_info_left_show = "csj_info_left_show";
    //旁文广告展示错误
    public final static String csj_info_left_show_error = "csj_info_left_show_error";
    //旁文广告点击
    public final static String csj_info_left_click = "csj_info_left_click";
    //旁文广告展示
    public final static String tx_info_left_show = "tx_info_left_show";
    //旁文广告展示错误
    public final static String tx_info_left_show_error = "tx_info_left_show_error";
    //旁文广告点击
    public final static String tx_info_left_click = "tx_info_left_click";

    //视频广告展示
    public final static String csj_video_show = "csj_video_show";
    //视频广告展示错误
    public final static String csj_video_show_error = "csj_video_show_error";
    //视频广告点击
    public final static String csj_video_click = "csj_video_click";
    //视频广告展示
    public final static String tx_video_show = "tx_video_show";
    //视频广告展示错误
    public final static String tx_video_show_error = "tx_video_show_error";
    //视频广告点击
    public final static String tx_video_click = "tx_video_click";

    //横幅广告展示
    public final static String csj_ban_show = "csj_ban_show";
    //横幅广告展示错误
    public final static String csj_ban_show_error = "csj_ban_show_error";
    //横幅广告点击
    public final static String csj_ban_click = "csj_ban_click";
    //横幅广告展示
    public final static String tx_ban_show = "tx_ban_show";
    //横幅广告展示错误
    public final static String tx_ban_show_error = "tx_ban_show_error";
    //横幅广告点击
    public final static String tx_ban_click = "tx_ban_click";

    //插屏广告展示
    public final static String csj_lscr_show = "csj_lscr_show";
    //插屏广告展示错误
    public final static String csj_lscr_show_error = "csj_lscr_show_error";
    //插屏广告点击
    public final static String csj_lscr_click = "csj_lscr_click";
    //插屏广告展示
    public final static String tx_lscr_show = "tx_lscr_show";
    //插屏广告展示错误
    public final static String tx_lscr_show_error = "tx_lscr_show_error";
    //插屏广告点击
    public final static String tx_lscr_click = "tx_lscr_click";

    /**
     * Only csj variants exist for the dpv and dpn placements, and getTencentType has no case for
     * types 7 to 9.
     */
    public final static String csj_dpv_show = "csj_dpv_show";
    public final static String csj_dpv_show_error = "csj_dpv_show_error";
    public final static String csj_dpv_click = "csj_dpv_click";

    public final static String csj_dpn_show = "csj_dpn_show";
    public final static String csj_dpn_show_error = "csj_dpn_show_error";
    public final static String csj_dpn_click = "csj_dpn_click";


    /**
     * The int code is joined straight onto the prefix. For example, TYPE_BANNER with errorCode
     * 40001 becomes the value "csj_ban_40001" under key "ad_error". The ext argument is not
     * written into the map.
     */
    public static void onEventJRTT(@Type int type, int errorCode, String ext) {
        Map<String, String> map = new HashMap<>();
        map.put(custom_error_sdk_key, getJRTTType(type) + errorCode);
        MobclickAgent.onEventObject(ADHelper.getContext(),
                custom_error_sdk, map);
    }

    /**
     * error must not be null, since its code is read unconditionally. Types 7–9 report as
     * "tx_unknow_" plus the code.
     */
    public static void onEventTencent(@Type int type, AdError error) {
        // For example, TYPE_SCREEN with an error code of 5004 gives "tx_lscr_5004".
        Map<String, String> map = new HashMap<>();
        map.put(custom_error_sdk_key, getTencentType(type) + error.getErrorCode());
        MobclickAgent.onEventObject(ADHelper.getContext(),
                custom_error_sdk, map);
    }

    /**
     * Returns a prefix ending in an underscore so the appended error code reads as a suffix. Any
     * int outside 1 to 9, such as 0, falls to the default branch and gives "csj_unknow_".
     */
    private static String getJRTTType(@Type int type){
        String part = "";
        switch (type){
            case TYPE_OPEN:
                part = "csj_open_";
                break;
            case TYPE_INFO:
                part = "csj_info_";
                break;
            case TYPE_INFO_FLOW_LEFT:
                part = "csj_info_left_";
                break;
            case TYPE_VIDEO:
                part = "csj_video_";
                break;
            case TYPE_BANNER:
                part = "csj_ban_";
                break;
            case TYPE_SCREEN:
                part = "csj_lscr_";
                break;
            // The two dpv types add "ad_" or "video_" after "csj_dpv_", so their values differ
            // from the plain "csj_dpv_" constants above.
            case TYPE_DVIDEO_AD:
                part = "csj_dpv_ad_";
                break;
            case TYPE_DVIDEO_VIDEO:
                part = "csj_dpv_video_";
                break;
            case TYPE_DNOVEL:
                part = "csj_dpn_";
                break;
            default:
                part = "csj_unknow_";
                break;
        }
        return part;
    }

    /**
     * This switch has cases only for types 1 to 6, so types 7 to 9 and any other int share the
     * "tx_unknow_" prefix.
     */
    private static String getTencentType(@Type int type){
        String part = "";
        switch (type){
            case TYPE_OPEN:
                part = "tx_open_";
                break;
            case TYPE_INFO:
                part = "tx_info_";
                break;
            case TYPE_INFO_FLOW_LEFT:
                part = "tx_info_left_";
                break;
            case TYPE_VIDEO:
                part = "tx_video_";
                break;
            case TYPE_BANNER:
                part = "tx_ban_";
                break;
            case TYPE_SCREEN:
                part = "tx_lscr_";
                break;
            default:
                part = "tx_unknow_";
                break;
        }
        return part;
    }

}
