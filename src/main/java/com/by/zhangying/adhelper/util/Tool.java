/*
 * Gathers unrelated static helpers: bounded random numbers, today's date as zero-padded text,
 * display density, reading a text asset, reading a manifest meta-data value, checking whether a
 * package is debuggable, and hiding an activity's system bars. The only shared state is the lazily
 * built DisplayMetrics behind the two density getters.
 */
package com.by.zhangying.adhelper.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

/**
 * 常用小工具
 */
@Deprecated
public class Tool {

    /**
     * 生成指定范围的随机数
     *
     * @param min : 最小值
     * @param max : 最大值
     * @return
     */
    public static int createRandomNum(int min, int max) {
        Random r = new Random();
        // max must not be below min. Example: min 5, max 10: nextInt(6) gives 0 to 5, and + 5
        // gives 5 to 10.
        return r.nextInt(max - min + 1) + min;
    }

    public static String getCurrentDate() {
        // The parts are joined with dashes: a month of 3 and a day of 5 give the suffix "-03-05".
        return getYear() + "-" + getMonth() + "-" + getDay();
    }

    public static String getMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added: January gives 0 + 1 = 1, which padding
        // turns into "01".
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);
        if (month.length() == 1) {
            month = "0" + month;
        }
        return month;
    }

    public static int getYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    public static String getDay() {
        Calendar c = Calendar.getInstance();
        // DAY_OF_MONTH already starts at 1, so only padding is needed: 7 becomes "07".
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        if (day.length() == 1) {
            day = "0" + day;
        }
        return day;
    }

    public static float getDensity() {
        return getDisplayMetrics().density;
    }

    public static float getDensityDpi() {
        return getDisplayMetrics().densityDpi;
    }

    private static DisplayMetrics sDisplayMetrics;

    /**
     * Double-checked lazy creation under the class lock, so concurrent first callers end up
     * sharing one object. The values come from DisplayMetrics.setToDefaults, not from a Display or
     * the app's Resources.
     */
    private static DisplayMetrics getDisplayMetrics() {
        if (sDisplayMetrics == null) {
            synchronized (Tool.class) {
                if (sDisplayMetrics == null) {
                    sDisplayMetrics = new DisplayMetrics();
                    sDisplayMetrics.setToDefaults();
                }
            }
        }
        return sDisplayMetrics;
    }


    /**
     * 读取Assets中的文件
     *
     * @param context
     * @param names   : 读取的文件名、路径
     * @return
     */
    public static String readAssets(Context context, String names) {
        // Stays null when the asset cannot be opened or read, since both catch blocks only print
        // the stack trace.
        String result = null;
        InputStream is = null;
        ByteArrayOutputStream bas = null;
        try {
            AssetManager am = context.getAssets();
            is = am.open(names);
            if (is != null) {
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                byte[] buf = new byte[1024];
                bas = new ByteArrayOutputStream();
                while (true) {
                    int length = is.read(buf);
                    if (length == -1) {
                        break;
                    }
                    bas.write(buf, 0, length);
                }
                is.close();
                bas.close();
                // new String without a charset decodes the bytes with the platform default
                // charset.
                result = new String(bas.toByteArray());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the input again here, so it is released even when read throws before the
            // close in the try block.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 获取Mainfest 中数据
     * 注意：key对应的value值设置为string类型，如:key="adcould" value="adcould"
     *
     * @param context
     * @param key     :meta-data中的 name的值
     * @return
     */
    public static String getMainfestVule(Context context, String key) {
        String resultStr = "";
        try {
            // GET_META_DATA is needed, because without it metaData is left null and the method
            // returns its initial value.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String meta-data is returned as is. Anything else goes through getInt, so a missing
            // key gives "0" and a number gives its digits. Without any meta-data it stays "".
            if (appInfo.metaData != null) {
                resultStr = appInfo.metaData.getString(key) == null ? String.valueOf(appInfo.metaData.getInt(key)) : appInfo.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * 判断是否debug版本(true:Debug)
     *
     * @param context
     * @param pkgName
     * @return
     */
    public static boolean isApkDebugable(Context context, String pkgName) {
        boolean debuggable = false;
        try {
            // Any exception, including an unknown package, gives false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                // Tests the FLAG_DEBUGGABLE bit of the package's application flags, which the
                // manifest's android:debuggable attribute sets.
                debuggable = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        } catch (Exception ignored) {
        }
        return debuggable;
    }

    /**
     * 设置activity隐藏底部虚拟导航
     */
    public static void hideBottomMenu(AppCompatActivity context) {
        // Any exception is swallowed, including the one thrown when the activity has no support
        // action bar at actionBar.hide. The steps already done stay in effect.
        try {
            View decorView = context.getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            // Above HONEYCOMB and below KITKAT, only the navigation bar is hidden, and it comes
            // back on the next touch. From KITKAT on, the status bar is hidden too, and
            // IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again. At
            // HONEYCOMB or lower, neither branch runs.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
            ActionBar actionBar = context.getSupportActionBar();
            actionBar.hide();
        } catch (Exception e) {

        }
    }


}
