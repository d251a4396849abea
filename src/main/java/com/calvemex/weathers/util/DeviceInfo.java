/*
 * Device and package helpers: an identifier chooser, a Unicode-escape decoder, version lookups and
 * a Wi-Fi check. getDeviceId prefers DeviceUuid's value with hyphens removed on Android 10 and
 * later, and the TelephonyManager subscriber id on earlier versions. It falls back to a Wi-Fi MAC
 * address when Wi-Fi is on, and otherwise to the first 11 characters of a digest of a random UUID.
 * That random value is made once per process in static fields, so it stays stable only until the
 * process restarts; AppConfig saves whatever is returned.
 */
package com.calvemex.weathers.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.calvemex.weathers.ad.application.App;
import com.calvemex.weathers.entity.Md5;
import com.calvemex.weathers.ui.util.DeviceUuid;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

public class DeviceInfo {

    private static String uuid = UUID.randomUUID().toString();

    /**
     * Computed once when the class loads; getDeviceId returns only its first 11 characters.
     */
    private static String uuidMd5 = Md5.md5Decode32(uuid);


    public static String unescape(String src) {
        if (src == null) {
            return null;
        } else {
            StringBuffer unescaped = new StringBuffer();
            int lastPos = 0;
            int srcLength = src.length();

            while (lastPos < srcLength) {
                char ch = src.charAt(lastPos);
                if (ch == '\\') {
                    // Decoding is tried only when the backslash and five more characters remain; a
                    // shorter tail is copied as is.
                    if (lastPos < srcLength - 5) {
                        if (src.charAt(lastPos + 1) != 'u' && src.charAt(lastPos + 1) != 'U') {
                            unescaped.append(src.charAt(lastPos));
                        } else {
                            try {
                                // If the four characters are not valid hex, only the backslash is
                                // copied here, and the rest of the sequence is copied literally on
                                // later passes.
                                ch = (char) Integer.parseInt(src.substring(lastPos + 2, lastPos + 6), 16);
                                unescaped.append(ch);
                                // Skips the u and the four digits; the shared increment below
                                // moves past the backslash.
                                lastPos += 5;
                            } catch (NumberFormatException e) {
                                unescaped.append(src.charAt(lastPos));
                            }
                        }
                    } else {
                        unescaped.append(src.charAt(lastPos));
                    }
                } else {
                    unescaped.append(src.charAt(lastPos));
                }

                ++lastPos;
            }

            return unescaped.toString();
        }
    }

    /**
     * Formats each interface's hardware address as uppercase hex pairs joined by colons, for
     * example 02:00:0A. Only the wlan0 address is returned; if wlan0 has no address or enumeration
     * fails, the result is null.
     */
    private static String getWifiMacAddress(Context context) {
        String macAddress = null;
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                byte[] macBytes = ni.getHardwareAddress();
                if (macBytes != null && macBytes.length != 0) {
                    StringBuilder mac = new StringBuilder();
                    for (byte b : macBytes) {
                        mac.append(String.format("%02X:", b));
                    }
                    if (mac.length() > 0) {
                        // Removes the trailing colon left by the format string.
                        mac.deleteCharAt(mac.length() - 1);
                    }
                    macAddress = mac.toString();
                    if (ni.getName().equals("wlan0")) {
                        return macAddress;
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    public static int getVersionCode(Context ctx) {
        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo pkginfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pkginfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 版本名
     */
    public static String getVersionName(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        // Stays null if the package lookup fails.
        String versionName = null;
        try {
            PackageInfo pkginfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionName = pkginfo.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }

        return versionName;
    }

    //判断WiFi是否打开
    public static boolean isWifiEnabled() {
        // Uses the application context from App rather than a caller's context.
        WifiManager wifiManager = (WifiManager) App.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    public static String getDeviceId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // An empty DeviceUuid, once hyphens are removed, sends the call to the MAC or random
            // fallback.
            if (DeviceUuid.getUuid().replaceAll("-", "").length() < 1) {
                if (isWifiEnabled()) {
                    WifiManager wifiManager = (WifiManager) App.getContext().getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = wifiManager.getConnectionInfo();
                    String mac;
                    // Inside this Android 10 branch the O check always holds, so the address
                    // always comes from getWifiMacAddress and can be null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mac = getWifiMacAddress(context);
                    } else {
                        mac = info.getMacAddress();
                    }
                    return mac;
                } else {
                    return uuidMd5.substring(0, 11);
                }
            } else
                return DeviceUuid.getUuid().replaceAll("-", "");
        } else {
            // Below Android 10 the subscriber id is tried first. A null id falls back to
            // DeviceUuid, and an empty value falls back to the MAC or random value. Any exception,
            // such as a SecurityException when phone-state permission is missing, returns the
            // random value.
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId = telephonyManager.getSubscriberId();

                if (deviceId == null)
                    deviceId = DeviceUuid.getUuid().replaceAll("-", "");
                if (deviceId.length() < 1) {
                    if (isWifiEnabled()) {
                        WifiManager wifiManager = (WifiManager) App.getContext().getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);
                        WifiInfo info = wifiManager.getConnectionInfo();
                        String mac;
                        // Only builds from O up to just below Q take this path; older ones ask
                        // WifiInfo directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mac = getWifiMacAddress(context);
                        } else {
                            mac = info.getMacAddress();
                        }
                        return mac;
                    } else {
                        return uuidMd5.substring(0, 11);
                    }
                } else
                    return deviceId;
            } catch (Exception e) {
                e.printStackTrace();
                return uuidMd5.substring(0, 11);
            }
        }
    }
}
