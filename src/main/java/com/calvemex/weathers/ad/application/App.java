/*
 * Holds the application context and an ad-allowed flag in static fields for the rest of the app,
 * and starts third-party SDKs in two stages. onCreate stores the context and only pre-initialises
 * analytics. initSdk is called later and needs that stored context to start the device-identifier
 * library, request the OAID and finish analytics setup. The base class gets the launch activity,
 * ad show order and splash background from the overridden hooks.
 */
package com.calvemex.weathers.ad.application;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.JLibrary;
import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.config.AD;
import com.calvemex.weathers.ad.activity.LauncherActivity;
import com.calvemex.weathers.util.AppConfig;
import com.calvemex.weathers.util.PrefsHelper;
import com.calvemex.weathers.db.RemoteDb;
import com.calvemex.weathers.ui.util.OaidHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import zsyk.con.R;

public class App extends RequestApplication {
    private static boolean adAllowed = true;

    private static Context appContext;
    private static String oaid;
    /**
     * Receives the identifier asynchronously, so getOaid returns null until this callback has run.
     */
    private static OaidHelper.OaidListener listener = new OaidHelper.OaidListener() {
        @Override
        public void onOaid(@NonNull String id) {
            oaid = id;
        }
    };

    /**
     * Call only after onCreate, because every step here uses appContext, which is null before
     * then.
     */
    public static void initSdk() {
        JLibrary.InitEntry(appContext);
        new OaidHelper(listener).fetchOaid(appContext);
        UMConfigure.init(appContext, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static boolean isAdAllowed() {
        return adAllowed;
    }

    public static Context getContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Extends the base reset so it also wipes stored preferences and the remote-device database.
     */
    @Override
    public void clearAllData() {
        super.clearAllData();
        PrefsHelper.getInstance().clearAll();
        RemoteDb.getInstance(getContext()).deleteAll();
    }

    @Override
    protected Class<?> getLaunchActivityClass() {
        return LauncherActivity.class;
    }

    @Override
    protected int getRequestShowOrder() {
        return AppConfig.adStyle;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else runs so that getContext works for code started from here
        // on.
        appContext = this;
        UMConfigure.preInit(this, AppConfig.umKey, AppConfig.otherKey);
        // Read by the ad helper library, which is told here not to exit when its configuration
        // fails.
        AD.CONFIGS_ERROR_EXIT = false;
    }

    @Override
    protected int getRequestShowBgResId() {
        return R.drawable.gssmf3;
    }

    public static String getOaid() {
        return oaid;
    }

    public static void setAdAllowed(boolean adAllowed) {
        App.adAllowed = adAllowed;
    }

    public static void setAdAllowed(boolean adAllowed, int i) {
        App.adAllowed = adAllowed;
    }
}
