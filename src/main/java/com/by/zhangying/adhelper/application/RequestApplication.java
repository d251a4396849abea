/*
 * Base Application that must be running before ad code reads its context. Lifecycle callbacks
 * track sCurrentActivity and a count of started activities. When that count goes from 0 to 1 after
 * a stay in the background, with a show order above 0, the splash activity starts over whatever
 * came up. Subclasses supply the launch activity, show order and splash background.
 */
package com.by.zhangying.adhelper.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.activity.SplashRequestActivity;
import com.by.zhangying.adhelper.https.cb.UserManager;
import com.by.zhangying.adhelper.util.SharedPreUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base application of the ad layer: it hands its context to ADHelper, tracks the current
 * activity, and shows the splash again (SplashRequestActivity) when the app comes back to the
 * foreground while ads are on.
 */
public abstract class RequestApplication extends Application {

    private static RequestApplication sApplication;
    private static Activity sCurrentActivity;
    private static ExecutorService sCachedThreadPool;
    /**
     * Started minus stopped activities; lifecycle callbacks run on the main thread, so a plain int
     * suffices.
     */
    private int mStartedCount;
    private boolean mWasInBackground;

    @Override
    public void onCreate() {
        // First of all: ADHelper.getContext and AD.checkAndGetContext read it.
        sApplication = this;
        ADHelper.setContext(this);
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sCurrentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment tests the old value, e.g. after the last activity stopped
                // (count 0), the next start reads 0 and leaves 1. A start of the splash itself is
                // excluded so it does not launch over itself.
                if (mStartedCount++ == 0 && mWasInBackground && getRequestShowOrder() > 0
                        && !(activity instanceof SplashRequestActivity)) {
                    SplashRequestActivity.start(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // A rotation also drops the count to 0, but isChangingConfigurations keeps that
                // from counting as going to the background. Once set, the flag stays true, so
                // every later return to the front qualifies.
                if (--mStartedCount == 0 && !activity.isChangingConfigurations()) {
                    mWasInBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only if it is still this activity, so a newer one set by onCreate or
                // onResume survives.
                if (sCurrentActivity == activity) {
                    sCurrentActivity = null;
                }
            }
        });
    }

    public static Context getContext() {
        return sApplication;
    }

    public static RequestApplication getRequestApplication() {
        return sApplication;
    }

    public static Activity getCurrentActivity() {
        return sCurrentActivity;
    }

    /**
     * Created on first request and then shared; synchronized so two threads cannot each make a
     * pool.
     */
    public static synchronized ExecutorService getCachedThreadPool() {
        if (sCachedThreadPool == null) {
            sCachedThreadPool = Executors.newCachedThreadPool();
        }
        return sCachedThreadPool;
    }

    public static int getLauncherBgResId() {
        // Valid only after onCreate has set sApplication.
        return sApplication.getRequestShowBgResId();
    }

    /** Opens the launch activity in a fresh task, as on a cold start. */
    public static void goLaunchActivity() {
        Intent intent = new Intent(sApplication, sApplication.getLaunchActivityClass());
        // NEW_TASK is required when starting from the application context, and CLEAR_TASK removes
        // the activities already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        sApplication.startActivity(intent);
    }

    /** Clears what the ad layer keeps: its preferences (ad rotation, login) and the user. */
    public void clearAllData() {
        UserManager.clear();
        SharedPreUtils.getInstance().clear();
    }

    protected abstract Class<?> getLaunchActivityClass();

    /** The ad show order; above 0 the splash is shown again when the app returns to the front. */
    protected abstract int getRequestShowOrder();

    protected abstract int getRequestShowBgResId();
}
