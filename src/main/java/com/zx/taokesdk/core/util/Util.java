/*
 * Static helpers for an Android app: money and unit conversion, date formatting in a fixed GMT+08
 * zone, file and asset reading, device identifiers, MD5 hashing and request signing, string
 * checks, RxJava timers, and launching a browser or another app. The money helpers convert through
 * long2Float. The identifier helpers chain getImei, getSN and getRandomImei as fallbacks. The
 * timer helpers build Flowable.intervalRange or interval streams that subscribe on the io
 * scheduler and deliver on the Android main thread. The channel, version, identifier and toast
 * helpers get their Context from ADHelper.getContext() instead of a parameter. Many methods catch
 * exceptions, print them and return a default such as "", 0 or null.
 */
package com.zx.taokesdk.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import app.valvozo.callback.ListenerAdapter;
import app.valvozo.callback.base.ResponseListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.util.ADUtil;
import com.zx.taokesdk.core.base.TKBaseActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
    /**
     * Compresses the bitmap into memory as PNG. When needRecycle is true the bitmap is recycled
     * after compressing, so the caller must not draw or read it afterwards. The bytes are copied
     * out before close, so a close failure is only printed.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);

        if (needRecycle) {
            bmp.recycle();
        }

        final byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Treats the amount as hundredths and returns a two-decimal float, e.g. 1234 gives 12.34. The
     * result is identical to convertMoney.
     */
    public static float convertHongbao(final long money) {
        return long2Float(money, 100, 2);
    }

    public static float convertMoney(final long money) {
        return long2Float(money, 100, 2);
    }

    /**
     * Locale.US symbols keep the separator a dot on every device. Zero and negative amounts give
     * "0.00", 5 gives "0.05" and 12345 gives "123.45".
     */
    public static String convertMoneyStr(final long money) {
        //不足1币显示0.XX
        final DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        if (money > 0) {
            return df.format(money / 100D);
        } else {
            return "0.00";
        }
    }

    /**
     * Counts below 10000 are returned as plain digits. Larger counts are divided by 10000,
     * formatted to two decimals, and have one trailing zero dropped, e.g. 25000 gives "2.50" then
     * "2.5", and 20000 gives "2.00" then "2.0".
     */
    public static String convertTimes(final int time) {
        final DecimalFormat df = new DecimalFormat("0.00");
        if (time < 10000) {
            return String.valueOf(time);
        } else {
            String value;
            if (time > 0) {
                value = df.format(time / 10000D);
            } else {
                value = "0.00";
            }

            if (value.contains(".") && value.endsWith("0")) {
                return value.substring(0, value.length() - 1);
            } else {
                return value;
            }
        }
    }

    /**
     * onStart runs synchronously here, before anything subscribes, so it fires even if the
     * returned Flowable is never subscribed. Ticks start only on subscription, once per second.
     */
    public static Flowable<Long> count(final int second, final ListenerAdapter<Long> callback) {
        callback.onStart();
        return remainingTicks(second, TimeUnit.SECONDS, callback);
    }

    /**
     * Same countdown as count but one tick per millisecond, e.g. 3000 reports 3000 down to 1
     * through onNext and then calls onComplete.
     */
    public static Flowable<Long> countdown(final long millis, final ListenerAdapter<Long> callback) {
        callback.onStart();
        return remainingTicks(millis, TimeUnit.MILLISECONDS, callback);
    }

    // one tick more than interval(total), so the count reaches zero and completes
    private static Flowable<Long> remainingTicks(final long total, TimeUnit unit, final ListenerAdapter<Long> callback) {
        // There is no initial delay, so the first tick reports the full total immediately, e.g.
        // total 3 reports 3, 2, 1 and then calls onComplete on tick 3. doOnNext sits after
        // observeOn, so the callback runs on the Android main thread.
        return Flowable.intervalRange(0, total + 1, 0, 1, unit).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(final Long tick) throws Exception {
                        // Emits the remaining count, total minus elapsed ticks. Completion fires only when it
                        // reaches exactly zero, and negatives are ignored.
                        if (total - tick > 0) {
                            callback.onNext(total - tick);
                        } else if (total - tick == 0) {
                            callback.onComplete();
                        }
                    }
                });
    }

    /**
     * Works depth first, because File.delete fails on a non-empty directory. It stops at the first
     * child that cannot be deleted and returns false, leaving the remaining entries in place. A
     * plain file is deleted directly, and null returns false.
     */
    public static boolean deleteDir(final File dir) {
        if (dir != null && dir.isDirectory()) {
            final String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                final boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Adding 0.5 before truncating rounds half up for non-negative values, e.g. 10dp at density
     * 2.75 gives 27.5 + 0.5, which is 28px.
     */
    public static int dip2px(final Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * Maps a 0–255 progress to 0.0–1.0 rounded to two decimals, e.g. 128 gives 0.50. Formatting
     * uses the default locale, so a comma separator is swapped for a dot before parseFloat. Any
     * exception makes the method return 255.0.
     */
    public static float formatAlpha(final int progress) {
        float alpha = 0.0F;
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            String alphaValue = df.format(progress / 255.0F);
            if (alphaValue.contains(",")) {
                alphaValue = alphaValue.replace(",", ".");
            }
            alpha = Float.parseFloat(alphaValue);
        } catch (Exception e) {
            e.printStackTrace();

            return 255.0F;
        }
        return alpha;
    }

    /**
     * Formats epoch milliseconds in GMT+08 whatever the device zone is, and returns "" if
     * formatting throws.
     */
    public static String formatDT(final String fmt, final long timeMillis) {
        final SimpleDateFormat df = new SimpleDateFormat(fmt);

        df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        try {
            return df.format(new Date(timeMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses text in GMT+08 back to epoch milliseconds and returns 0 on a parse failure, so a
     * failure cannot be told apart from the epoch itself.
     */
    public static long formatDT(final String fmt, String text) {
        final SimpleDateFormat df = new SimpleDateFormat(fmt);

        df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        try {
            return df.parse(text).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Converts a time string from one pattern to another, with both parsers in GMT+08 so no zone
     * shift occurs. The input is trimmed before parsing. On any failure the untrimmed original is
     * returned, and a null input returns null.
     */
    public static String formatDT(final String originFmt, final String destFmt, final String originTime) {
        final SimpleDateFormat originSdf = new SimpleDateFormat(originFmt);
        originSdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        final SimpleDateFormat destSdf = new SimpleDateFormat(destFmt);
        destSdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        try {
            return destSdf.format(originSdf.parse(originTime.trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originTime;
    }

    /**
     * Scales to hundredths and truncates toward zero before formatting, so 12.345f becomes 1234
     * and then 12.34.
     */
    public static float formatMoney(final float money) {
        return long2Float((long) (money * 100), 100, 2);
    }

    /**
     * These codes select the divisor in formatFileSize. getFileSize passes only the MB code.
     */
    private static final int SIZETYPE_B = 0;// 获取文件大小单位为B的double值
    private static final int SIZETYPE_KB = 1;// 获取文件大小单位为KB的double值
    private static final int SIZETYPE_MB = 2;// 获取文件大小单位为MB的double值
    private static final int SIZETYPE_GB = 3;// 获取文件大小单位为GB的double值

    /**
     * Divides by a power of 1024, formats with the "#.00" pattern and parses the text back, e.g.
     * 1572864 bytes as MB gives 1.5. Values below 1 format without a leading zero, like ".50",
     * which Double.valueOf still accepts. An unknown code returns 0.
     */
    private static double formatFileSize(final long bytes, final int sizeType) {
        final DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double size = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                size = Double.valueOf(df.format((double) bytes));
                break;
            case SIZETYPE_KB:
                size = Double.valueOf(df.format((double) bytes / 1024));
                break;
            case SIZETYPE_MB:
                size = Double.valueOf(df.format((double) bytes / 1048576));
                break;
            case SIZETYPE_GB:
                size = Double.valueOf(df.format((double) bytes / 1073741824));
                break;
            default:
                break;
        }
        return size;
    }

    /**
     * Returns null for a null context, a failed open or a read error. Otherwise the buffer is
     * sized from available() and filled by a single read.
     */
    public static byte[] getAssertsFile(final Context context, final String fileName) {
        if (context == null) {
            return null;
        }
        final AssetManager assets = context.getAssets();
        // 用输入流读取资源文件
        InputStream inputStream = null;
        try {
            inputStream = assets.open(fileName);
            if (inputStream == null) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        BufferedInputStream bin = null;
        try {
            bin = new BufferedInputStream(inputStream);
            byte buffer[] = new byte[bin.available()];
            bin.read(buffer);
            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bin != null) {
                    // Closing the buffered stream also closes the asset stream it wraps.
                    bin.close();
                }
            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * Reads a channel string from the manifest's application meta-data under a fixed key. A
     * missing key yields null, while any exception, including a manifest with no meta-data at all,
     * yields "".
     */
    public static String getChannelId() {
        try {
            final Context context = ADHelper.getContext();
            final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getCurrentDate(final String fmt) {
        final SimpleDateFormat df = new SimpleDateFormat(fmt);

        df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return df.format(new Date());
    }

    /**
     * Codes 0 to 5 select year, month, day, hour, minute and second, read in the device's default
     * zone rather than GMT+08. Month is made 1-based because Calendar.MONTH counts from 0, so
     * March returns 3. Any other code returns 0.
     */
    public static long getDateTime(final int field) {

        final Calendar calendar = Calendar.getInstance();
        switch (field) {
            case 0:
                return calendar.get(Calendar.YEAR);
            case 1:
                return calendar.get(Calendar.MONTH) + 1;
            case 2:
                return calendar.get(Calendar.DAY_OF_MONTH);
            case 3:
                return calendar.get(Calendar.HOUR_OF_DAY);
            case 4:
                return calendar.get(Calendar.MINUTE);
            case 5:
                return calendar.get(Calendar.SECOND);
            default:
                break;
        }
        return 0;
    }

    /**
     * Adds up the sizes of all files below dir, recursing into each subdirectory.
     */
    private static long getDirSizes(File dir) throws Exception {
        long dirSize = 0;
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                dirSize += getDirSizes(files[i]);
            } else {
                dirSize += getFileSize(files[i]);
            }
        }
        return dirSize;
    }

    /**
     * Returns the size in megabytes with two decimals, for a single file or a whole directory
     * tree. A missing path counts as 0, and an exception leaves bytes at 0 so the result is 0.0.
     */
    public static double getFileSize(final String path) {
        final File file = new File(path);
        long bytes = 0;
        try {
            if (file.isDirectory()) {
                bytes = getDirSizes(file);
            } else {
                bytes = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatFileSize(bytes, SIZETYPE_MB);
    }

    /**
     * The size is FileInputStream.available(), and try-with-resources closes the stream. A file
     * that does not exist counts as 0.
     */
    private static long getFileSize(final File file) throws Exception {
        if (!file.exists()) {
            return 0;
        }
        try (FileInputStream fis = new FileInputStream(file)) {
            return fis.available();
        }
    }

    /**
     * Each fallback runs only when the previous result is null or empty: the telephony identifier
     * first, then the serial number, then a value built from Build fields.
     */
    public static final String getIMEI() {
        final Context context = ADHelper.getContext();
        String id = getImei(context);
        if (TextUtils.isEmpty(id)) {
            id = getSN();
        }
        if (TextUtils.isEmpty(id)) {
            id = getRandomImei();
        }
        return id;
    }

    /**
     * A null subscriber ID or any exception, such as a SecurityException when the permission is
     * not granted, gives "".
     */
    @SuppressLint("MissingPermission")
    public static String getIMSI() {
        try {
            final Context context = ADHelper.getContext();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String subscriberId = telephonyManager.getSubscriberId();
            return subscriberId != null ? subscriberId : "";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Launcher icon size in pixels from the platform dimension, or 144 if the lookup throws.
     */
    public static int getIconSize(final Context context) {
        try {
            return (int) context.getResources().getDimension(android.R.dimen.app_icon_size);
        } catch (Exception e) {
        }
        return 144;
    }

    /**
     * Uses getImei() on API 26 and above and getDeviceId() below. An exception or a null result
     * gives "".
     */
    @SuppressLint("MissingPermission")
    private static final String getImei(final Context context) {
        String deviceId = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String imei = telephonyManager.getImei();
                loge("imei=" + imei);
                deviceId = imei;
            } else {
                deviceId = telephonyManager.getDeviceId();
            }

        } catch (Exception e) {
            loge("getImei:" + e.getMessage());
            e.printStackTrace();
            return "";
        }
        return deviceId != null ? deviceId : "";
    }

    public static String getPhoneBrand() {
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return "Unknown_Brand";
        } else {
            return brand;
        }
    }

    /**
     * Prefers MODEL, then PRODUCT, then a fixed placeholder when both are empty.
     */
    public static String getPhoneModel() {
        String prefix = Build.MODEL;
        if (TextUtils.isEmpty(prefix)) {
            prefix = Build.PRODUCT;
        }
        if (TextUtils.isEmpty(prefix)) {
            prefix = "unknown_model";
        }
        return prefix;
    }

    /**
     * Fills five slots: width and height in pixels, density dpi from ADUtil.Spec, then the
     * physical x and y dpi.
     */
    public static float[] getPixels(final Context context) {
        float[] pixels = new float[5];

        /* 获取WindowManager 对象 */
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();

        /* 取得窗口属性 */
        display.getMetrics(dm);

        /* 窗口 宽度 像素点 */
        pixels[0] = dm.widthPixels;

        /* 窗口 高度 像素点 */
        pixels[1] = dm.heightPixels;

        /*
         * 屏幕像素密度(dpi)每英吋中像素点含量，120dpi、160dpi、240dpi
         */
        pixels[2] = ADUtil.Spec.getDensityDpi();

        /* 窗口 宽度 物理点英吋 */
        pixels[3] = dm.xdpi;

        /* 窗口 高度 物理点英吋 */
        pixels[4] = dm.ydpi;

        return pixels;
    }

    /**
     * Only the telephony identifier, without the serial or Build fallbacks, so the result may be
     * "".
     */
    public static final String getPureIMEI() {
        final Context context = ADHelper.getContext();
        return getImei(context);
    }

    /**
     * Takes the first non-empty value of Build.ID, HOST, DISPLAY and DEVICE, so it stays the same
     * for a given build. Only if all four are empty does it use the first 15 hex characters of a
     * random UUID.
     */
    public static String getRandomImei() {
        try {
            String value = Build.ID;
            if (TextUtils.isEmpty(value)) {
                value = Build.HOST;
            }
            if (TextUtils.isEmpty(value)) {
                value = Build.DISPLAY;
            }
            if (TextUtils.isEmpty(value)) {
                value = Build.DEVICE;
            }
            if (TextUtils.isEmpty(value)) {
                value = getUUID().substring(0, 15);
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The bound is inclusive: nextInt(max - min + 1) yields 0 to max-min, so min 3 and max 5 give
     * 3, 4 or 5. max must not be below min, because nextInt throws on a non-positive bound.
     */
    public static int getRandomNumber(final int min, final int max) {
        Random random = new Random();
        final int number = random.nextInt((max - min + 1)) + min;
        if (number < min) {
            return min;
        } else if (number > max) {
            return max;
        }
        return number;
    }

    /**
     * Joins each argument's string form with "_" and hashes the result, e.g. ("a", 1) hashes
     * "a_1". substring(1) drops the leading "_" added by the loop. With no arguments the string is
     * empty and substring throws.
     */
    public static String getReqToken(final Object... args) {
        String str = "";
        for (Object object : args) {
            str += "_" + object;
        }
        str = str.substring(1);
        return Util.md5(str);
    }

    /**
     * If Build.SERIAL is empty or contains "unknown", reads the ro.serialno system property
     * through reflection on the hidden SystemProperties class. Returns null when Build.SERIAL is
     * null and reflection fails.
     */
    @SuppressLint("MissingPermission")
    public static String getSN() {
        String serial = null;
        try {
            serial = Build.SERIAL;
            if (TextUtils.isEmpty(serial) || serial.contains("unknown")) {//如果Build.SERIAL无法识别则使用下面的方法
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                serial = (String) get.invoke(c, "ro.serialno");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    /**
     * Joins the values with "&" in the TreeMap's ascending key order and hashes only the values.
     * The joined keys are just logged. For example {b=2, a=1} hashes "1&2". An empty map makes
     * deleteCharAt(0) throw.
     */
    public static String getSign(TreeMap<String, String> map) {
        StringBuffer buffer = new StringBuffer();
        StringBuffer keyBuffer = new StringBuffer();
        for (String key : map.keySet()) {
            buffer.append("&" + map.get(key));
            keyBuffer.append("&" + key);
        }
        buffer.deleteCharAt(0);
        keyBuffer.deleteCharAt(0);
        loge("getSign buffer:" + buffer.toString());
        loge("getSign keyBuffer:" + keyBuffer.toString());
        return md5(buffer.toString());
    }

    public static int getStatusBarHeight(final Context context) {
        int result = 0;
        // Looks up the platform dimen by name. The identifier is 0 when it is not found, and the
        // height then stays 0.
        final int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Converts the pixel height back to dp and truncates, e.g. 84px at density 3.0 gives 28.
     */
    public static int getStatusBarHeightForPx(final Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (getStatusBarHeight(context) / scale);
    }

    /**
     * 32 lowercase hex characters from a random UUID with its dashes removed.
     */
    public static String getUUID() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    public static int getVersionCode() {
        int verCode = 0;
        try {
            final Context context = ADHelper.getContext();
            //获取包管理器
            PackageManager pm = context.getApplicationContext().getPackageManager();
            //获取包信息
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            //返回版本号
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and above, intValue keeps the low 32 bits of the long version code,
                // which hold the versionCode part. Failures leave the result at 0.
                verCode = new Long(packageInfo.getLongVersionCode()).intValue();
            } else {
                verCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verCode;
    }

    /**
     * A successful open counts as existence. Any exception, including FileNotFoundException,
     * returns false.
     */
    public static boolean hasAssetsFile(final Context context, final String fileName) {

        try {
            if (context.getAssets().open(fileName) != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            String exStr = e.toString();

            if (exStr.contains("java.io.FileNotFoundException")) {
            }
        }
        return false;
    }

    /**
     * GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their data.
     */
    public static boolean hasInstalled(final Context context, final String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public static void hideKeyboard(final TKBaseActivity activity) {
        // peekDecorView returns null before the window's decor view exists, and then nothing is
        // hidden.
        final View view = activity.getWindow().peekDecorView();
        if (view != null) {
            final InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String initUrl(final String url, final String[]... params) {
        String realUrl = url + "/?";
        for (String[] param : params) {
            realUrl += "&" + param[0] + "=" + param[1];
        }

        return realUrl;
    }

    /**
     * @param second 计时的秒数，每秒发出一次
     */
    public static Flowable<Long> interval(final int second) {
        // Emits 0 up to second-1, the first value at once and then one per second, e.g. 3 emits 0,
        // 1 and 2 and completes after about two seconds.
        return Flowable.intervalRange(0, second, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public static boolean isEmpty(final String str) {
        // Also counts the literal strings "null" and "undefined" as empty.
        return TextUtils.isEmpty(str) || str.equals("null") || str.equals("undefined");
    }

    public static boolean isEmpty(final List list) {
        return list == null || list.isEmpty();
    }

    public static boolean isLegalPhone(String phoneNo) {
        if (isEmpty(phoneNo)) {
            return false;
        }

        // An optional leading 0, then 11 digits starting with 13, 14, 15, 17 or 18. matches()
        // needs the whole string, so spaces or a country prefix fail.
        String pattern = "0?(13|14|15|17|18)[0-9]{9}";
        final Pattern phone = Pattern.compile(pattern);
        return phone.matcher(phoneNo).matches();
    }

    public static boolean isNumber(final String str) {
        return str.matches("[0-9]+");
    }

    /**
     * Blank or all-digit input is rejected. A currency-wrapped token is accepted before
     * isSpecialChar is checked, because tokens can contain symbols such as ￥ that isSpecialChar
     * would reject. Anything else passes only if it has no special character.
     */
    public static boolean isSearchKeyword(final String str) {
        if (isEmpty(str) || TextUtils.isEmpty(str.replace(" ", ""))) {
            return false;
        }

        if (isNumber(str)) {
            //全部是数字，既不是keyword
            return false;
        } else if (isTbToken(str)) {
            return true;
        }

        return !isSpecialChar(str);
    }

    public static boolean isSpecialChar(final String str) {
        // find() is true if any single listed ASCII or full-width punctuation character, or a
        // newline, carriage return or tab, appears anywhere in the string.
        String regEx = "[_`!@#$%^&*+=|{}':;',\\[\\]<>/?@#￥%……&*——+|{}‘；：”“’。，、？]|\n|\r|\t";

        final Pattern p = Pattern.compile(regEx);
        final Matcher m = p.matcher(str);
        return m.find();
    }

    public static boolean isTbToken(final String str) {
        //判断是否有货币符号
        final String regEx = "([\\p{Sc}])\\w{8,12}([\\p{Sc}])";
        final Pattern p = Pattern.compile(regEx);
        final Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * Replaces the current page with a blank one, and any exception is printed.
     */
    public static void loadErrorPage(final WebView webView, final int errorCode) {
        try {
            webView.loadUrl("about:blank");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void loge(String logContent) {
        // Sends every log line from this class to ADUtil.loge under a fixed "debug" tag.
        ADUtil.loge("debug", logContent);
    }

    /**
     * Divides price by pow10 and rounds to the given number of decimals, clamped to 1–3, e.g.
     * (1234, 100, 2) gives 12.34. A pow10 of zero or less is treated as 1. Locale.US symbols make
     * sure parseFloat can read the text.
     */
    public static float long2Float(long price, int pow10, int decimal) {
        DecimalFormat decimalFormat;
        if (pow10 <= 0) {
            pow10 = 1;
        }
        if (decimal < 1) {
            decimal = 1;
        }
        if (decimal > 3) {
            decimal = 3;
        }
        String decPrice = "0.";
        for (int i = 0; i < decimal; i++) {
            decPrice += "0";
        }

        // Zero and negative prices skip formatting, and the pattern text itself, such as "0.00",
        // is parsed, so they return 0.0.
        if (price > 0) {
            decimalFormat = new DecimalFormat(decPrice, DecimalFormatSymbols.getInstance(Locale.US));
            decPrice = decimalFormat.format((double) price / pow10);
        }
        return Float.parseFloat(decPrice);
    }

    public static Flowable<Long> loop(final int second) {
        // Unlike interval, this never completes. The first value arrives after second seconds and
        // then one every second seconds, counting 0, 1, 2 and on until disposed.
        return Flowable.interval(second, second, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public static boolean match(final String pattern, final String input) {
        // matches() needs the whole input to fit the pattern, not just part of it.
        return Pattern.compile(pattern).matcher(input).matches();
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes. Null or empty input returns
     * "".
     */
    public static String md5(final String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(str.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] bytes = md5.digest();
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending, and single digits get a
            // leading zero, so 0x0A becomes "0a".
            if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
                result.append("0").append(Integer.toHexString(0xFF & bytes[i]));
            } else {
                result.append(Integer.toHexString(0xFF & bytes[i]));
            }
        }

        return result.toString();
    }

    /**
     * Emits ticks 0 up to millis-1, one per millisecond, and then calls onComplete.
     * onBackpressureDrop discards ticks the main thread cannot keep up with, so the callback can
     * see gaps. This overload never calls onStart, and a null callback is skipped.
     */
    public static Flowable<Long> millis(final int millis, final ResponseListener<Long> callback) {

        return Flowable.intervalRange(0, millis, 0, 1, TimeUnit.MILLISECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        if (callback != null) {
                            callback.onNext(tick);
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }

    /**
     * An int argument resolves to the overload above, so only a long reaches this one. It ticks
     * once per second and reports millis minus tick, so 3 reports 3, 2, 1 and then onComplete,
     * never 0. onStart fires at call time when the callback is not null.
     */
    public static Flowable<Long> millis(long millis, final ResponseListener<Long> callback) {
        if (callback != null) {
            callback.onStart();
        }

        return Flowable.intervalRange(0, millis, 0, 1, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        if (callback != null) {
                            callback.onNext(millis - tick);
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context. A null URL or a URL no
     * app can open throws, and the exception is printed.
     */
    public static void openBrowser(final Context context, final String url) {
        try {
            final Intent myIntent = new Intent();
            myIntent.setAction(Intent.ACTION_VIEW);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri content_url = Uri.parse(url);
            myIntent.setData(content_url);
            context.startActivity(myIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openTb(final Context context, String url) {
        // Null or empty strings return before parsing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        openTb(context, Uri.parse(url));
    }

    /**
     * Launches a named browser activity in a fixed package. If that package is not installed it
     * shows a toast and returns. CLEAR_TASK together with NEW_TASK clears the target task before
     * the activity starts.
     */
    public static void openTb(final Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            if (!Util.hasInstalled(context, "com.taobao.taobao")) {
                toast("请先安装手机淘宝APP");
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("is_refund_order_url", false);//是否立即打开退款订单页面
            intent.putExtra("alloweWebViewHistoryBack", true);//是否允许webview的回退
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inverse of dip2px with the same half-up rounding, e.g. 28px at density 2.75 gives 10.18 +
     * 0.5, which truncates to 10.
     */
    public static int px2dip(final Context context, final float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5);
    }

    public static int sp2px(final Context context, final float spValue) {
        // scaledDensity follows the user's font size setting, unlike plain density.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5F);
    }

    /**
     * Over the trimmed text, characters with code 161 or above count as 2 and others as 1. If the
     * total fits maxLength, the original untrimmed source is returned. Otherwise characters are
     * kept while the running width plus 3 for "..." stays within maxLength. For example "abcdef"
     * with max 5 keeps a (1+3=4) and b (2+3=5), stops at c (3+3=6) and gives "ab...".
     */
    public static String subStringCN(String source, final int maxLength) {
        if (source == null) {
            return source;
        }
        final StringBuffer subStrbuf = new StringBuffer();
        //字符值 >= 161 按两个长度计算
        char[] sourceArray = source.trim().toCharArray();
        int len = 0;
        for (int i = 0; i < sourceArray.length; i++) {
            if (sourceArray[i] >= 161) {
                len += 2;
            } else {
                len += 1;
            }
        }
        if (len <= maxLength) {
            return source;
        } else {
            len = 0;
            for (int i = 0; i < sourceArray.length; i++) {
                if (sourceArray[i] >= 161) {
                    len += 2;
                    if (len + 3 > maxLength) {
                        break;
                    } else {
                        subStrbuf.append(sourceArray[i]);
                    }
                } else {
                    len += 1;
                    if (len + 3 > maxLength) {
                        break;
                    } else {
                        subStrbuf.append(sourceArray[i]);
                    }
                }
            }
            subStrbuf.append("...");
        }
        return subStrbuf.toString();
    }

    /**
     * Treats timeStamp as seconds: appending "000" multiplies by 1000, so "1" becomes 1000 ms.
     * Formats in the device's default zone, unlike formatDT. Non-numeric input throws
     * NumberFormatException to the caller.
     */
    public static String timeStampToDate(String timeStamp, String dateFormat) {
        if (timeStamp == null || timeStamp.isEmpty() || timeStamp.equals("null")) {
            return "";
        }

        if (dateFormat == null || dateFormat.isEmpty()) {
            dateFormat = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(new Date(Long.valueOf(timeStamp + "000")));
    }

    /**
     * Drops alpha and returns six lowercase hex digits after "0x", with each channel padded to two
     * digits, e.g. Color.rgb(255, 0, 16) gives "0xff0010".
     */
    public static String toHexEncoding(final int color) {
        final StringBuffer buf = new StringBuffer();
        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);
        String r = Integer.toHexString(red);
        String g = Integer.toHexString(green);
        String b = Integer.toHexString(blue);
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;
        buf.append("0x");
        buf.append(r);
        buf.append(g);
        buf.append(b);
        return buf.toString();
    }

    /**
     * Any failure other than the missing-Looper case is swallowed. If the first exception has no
     * message, the nested catch absorbs the exception that results.
     */
    public static void toast(final String msg) {
        try {
            final Context context = ADHelper.getContext();
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            try {
                // Toast.makeText throws on a thread without a Looper, so the toast is retried
                // on the main thread.
                if (e.getMessage().contains("has not called Looper.prepare")) {
                    ADUtil.Thread.postToMainThread(() -> {
                        final Context context = ADHelper.getContext();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    });
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }


}
