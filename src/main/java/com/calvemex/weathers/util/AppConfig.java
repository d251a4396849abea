/*
 * Process-wide static settings shared by the launcher and the ad code. They hold on/off switches
 * for each ad network and for news, preference key names, the slot-key string passed to
 * ADHelper.init, and a cached device identifier. The switches start from these defaults and are
 * overwritten only in memory by LauncherActivity.
 */
package com.calvemex.weathers.util;

import android.text.TextUtils;

import com.calvemex.weathers.ad.application.App;

public class AppConfig {

    public static String keyListRtype = "1";

    /**
     * These flags are read by ADHelper.init in the launcher, so changes after that point do not
     * reach the ad setup.
     */
    public static boolean csjEnabled = true;
    public static boolean txEnabled = true;
    public static boolean newsEnabled = false;

    public static int adStyle;

    public static String firstStartKey = "IS_FIRST_START";
    public static String guideKey = "IS_GUIDE";
    public static String infoKey = "Info";
    public static String openKey = "Open";
    public static String banKey = "Ban";
    public static String lscrKey = "Lscr";
    public static String csjVideoKey = "csjvideo";
    public static String infoTag = "Info";
    public static String infoLeftKey = "Info_left";
    public static String umKey = "um";
    public static String otherKey = "other";

    public static String describeKeys() {
        // Joins literal keys and the fields above with hyphens; with the current values the fields
        // add Info, Open, Ban, Lscr, csjvideo, Info and Info_left. Renaming a field therefore
        // changes this string.
        return "Appid-Open-Ban-Lscr-getTxswxt-" + infoKey + "-Info_left-Appid-" + openKey + "-" + banKey + "-" + lscrKey + "-" + csjVideoKey + "-" + infoTag + "-" + infoLeftKey;
    }

    private static String cachedMac;

    /**
     * 获取设备标识（缓存在 "mac" 键下）
     */
    public static String getDeviceId() {
        // Lookup runs in three steps: the static cache, then the preference stored under mac, then
        // a fresh DeviceInfo id that is saved for later. A missing preference reads as empty and
        // is treated as absent, so the id is normally computed only once per install.
        if (TextUtils.isEmpty(cachedMac)) {
            cachedMac = PrefsHelper.getInstance().getString("mac");
            if (TextUtils.isEmpty(cachedMac)) {
                cachedMac = DeviceInfo.getDeviceId(App.getContext());
                PrefsHelper.getInstance().saveString("mac", cachedMac);
            }
        }
        return cachedMac;
    }
}
