/*
 * Singleton that picks a splash ad provider when the app opens and makes sure the caller gets one
 * close callback per showing. showCoopenAD launches a splash Activity for the chosen provider,
 * while showNewCoopenAD renders the ad into a given container through showTencentCoopen or
 * showJrttCoopen. Both choose the provider from AD.AD_SHOW_ORDER and a persisted "COOPEN" value,
 * and they advance that value so providers rotate across launches. Every outcome (failure, skip,
 * dismissal, no provider) ends in callback/finishAD, which may wait out a minimum display time
 * before callbackGoto fires onCoopenClose. The shared state is mStartStamp, the static
 * mCallbackSingle guard and the stored listener and activity, and a show method must run first
 * because checkSetStarStamp stamps the time and re-arms the guard.
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.activity.SplashJrttActivity;
import com.by.zhangying.adhelper.activity.SplashTencentActivity;
import com.by.zhangying.adhelper.adutil.DownloadConfirmHelper;
import com.by.zhangying.adhelper.adutil.TTAdManagerHolder;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.UMEvent;
import com.by.zhangying.adhelper.util.ADUtil;
import com.by.zhangying.adhelper.util.ThreadUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The instance itself is the SplashADListener passed to SplashAD in showTencentCoopen, so the SDK
 * events handled at the end of this class are for that container path.
 */
public class CoopenHelper implements SplashADListener {

    private static final String TAG = "CoopenHelper";

    /**
     * Ten seconds in milliseconds. It is public and non-final, so other code can reassign it at
     * runtime.
     */
    public static long MAX_STAMP_TIME = 10 * 1000;
    /**
     * Minimum time in milliseconds between stamping a showing and closing it. callback sleeps for
     * whatever part of this window is left, and checkSetStarStamp uses it to decide whether an old
     * stamp still counts.
     */
    public static long MIN_STAMP_TIME = 1500;

    /**
     * Wall-clock time in milliseconds at which the current showing was stamped, with 0 meaning no
     * stamp. checkSetStarStamp sets it, and callbackGoto and resetStartStamp clear it.
     */
    private long mStartStamp;
    /**
     * The last non-null listener handed to a show method. It is the fallback whenever a callback
     * path is given no listener.
     */
    private ADHelper.OnCoopenListener listener;
    /**
     * Only showNewCoopenAD sets this. callbackGoto finishes it on close, and the SplashAD
     * callbacks use it as the context for analytics events.
     */
    private Activity activity;
    /**
     * Kept so that onADLoaded can attach a download-confirm listener to the ad that was just
     * fetched. It is replaced on every fetch.
     */
    private SplashAD splashAD;
    private TTAdNative mTTAdNative;
    /**
     * The polling subscription from showJrttCoopen. It is disposed from inside its own tick once
     * initialisation has ended.
     */
    private Disposable mDisposable;
    /** 开屏广告加载超时时间 */
    private static final int AD_TIME_OUT = 3000;

    /**
     * Static close guard. true means a close may still be delivered, and callbackGoto's
     * getAndSet(false) lets only the first caller through until checkSetStarStamp or
     * checkCallbackSingle sets it back to true.
     */
    private static AtomicBoolean mCallbackSingle = new AtomicBoolean(true);

    /**
     * Returns the one shared instance. The holder class is initialised on first access, so the
     * JVM's class-initialisation rules build INSTANCE exactly once.
     */
    public static CoopenHelper create() {
        return CoopenHelperInstance.INSTANCE;
    }

    private static class CoopenHelperInstance {
        private static final CoopenHelper INSTANCE = new CoopenHelper();
    }

    private CoopenHelper() {
    }

    /**
     * Closes after the minimum-display wait, using the stored listener.
     */
    public void callback() {
        callback(listener, false);
    }

    /**
     * isGo true closes at once without waiting; false goes through the delayed path.
     */
    public void callback(boolean isGo) {
        callback(listener, isGo);
    }

    /**
     * finishAD is what the SDK callbacks call. The no-argument form is used for failures and
     * missing ads, so the minimum display time is still honoured.
     */
    public void finishAD() {
        finishAD(false);
    }

    /**
     * Same as callback(isGo). true is passed on skip, time-over and dismissal, because the ad has
     * already been shown.
     */
    public void finishAD(boolean isGo) {
        callback(listener, isGo);
    }

    /**
     * A null argument falls back to the stored listener, so show paths with a null listener still
     * notify whoever registered earlier.
     */
    public void callback(ADHelper.OnCoopenListener listener) {
        callback(listener == null ? this.listener : listener, false);
    }

    /**
     * With isGo the close fires immediately. Otherwise the remaining wait is computed here on the
     * calling thread, and the wait and close run through ThreadUtil.
     */
    public void callback(ADHelper.OnCoopenListener listener, final boolean isGo) {
        if (isGo) {
            callbackGoto(listener);
            return;
        }
        final long await;
        if (mStartStamp > 0) {
            // Example: stamped at t=1000 and called at t=1600, await = 1500 - 600 = 900 ms. A
            // stamp older than 1500 ms gives a negative value, and no sleep follows.
            await = MIN_STAMP_TIME - (System.currentTimeMillis() - mStartStamp);
        } else {
            await = 0;
        }
        // Captures the listener in a final local so the task's post-execute step can use it.
        final ADHelper.OnCoopenListener tmpListener = listener;
        ThreadUtil.execute(new ThreadUtil.ExecuteTask<Void>() {
            @Override
            protected Void doInBackground() {
                // Sleeps only when the remainder lies in (0, MIN_STAMP_TIME]. Zero or negative
                // means the minimum has already passed.
                if (await > 0 && await <= MIN_STAMP_TIME) {
                    ADUtil.logd(TAG, "callback await: " + await);
                    try {
                        //等待倒计时间
                        TimeUnit.MILLISECONDS.sleep(await);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // While the STATUS_JRTT_VIDEO_OFF status is open but not yet initialised, this
                // polls every 50 ms. It stops as soon as that status reports success or closed.
                if (AD.isOpen(AD.STATUS_JRTT_VIDEO_OFF) && !AD.isInitSuccess(AD.STATUS_JRTT_VIDEO_OFF)) {
                    ADUtil.logd(TAG, "callback await jrtt-video");
                    int count = 40;
                    while (true) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (AD.isInitSuccess(AD.STATUS_JRTT_VIDEO_OFF)) {
                            break;
                        } else if (AD.isClose(AD.STATUS_JRTT_VIDEO_OFF)) {
                            break;
                        } else {
                            // This is a post-decrement test, so the loop breaks when count is
                            // already 0. That gives 41 sleeps from count 40, about 2050 ms at
                            // most.
                            if (count --<= 0) {
                                break;
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                callbackGoto(tmpListener);
            }
        });
    }

    /**
     * Only the first call since the guard was last re-armed notifies and finishes the activity.
     * Later duplicates only reset the stamp. The argument listener takes priority over the stored
     * one.
     */
    private void callbackGoto(ADHelper.OnCoopenListener listener) {
        if (mCallbackSingle.getAndSet(false)) {
            if (listener != null) {
                listener.onCoopenClose();
            } else if (CoopenHelper.this.listener != null) {
                CoopenHelper.this.listener.onCoopenClose();
            }
            // The isFinishing check avoids calling finish on an activity that is already closing.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        resetStartStamp();
    }

    /**
     * 检测手动唤醒开屏广告需求，会根据已展示广告的展示时间作判断依据.
     */
    public void checkSetStarStamp() {
        // Case 1: with no stamp, the show is stamped now. Case 2: a stamp older than
        // MIN_STAMP_TIME is cleared, so this showing closes without waiting. Case 3: a stamp
        // inside the window is kept. Example: stamped at 0 and called again at 1000, the stamp
        // stays and a later close waits about 500 ms. Called at 2000 instead, the stamp becomes 0.
        if (mStartStamp <= 0) {//未设置，直接开启
            mStartStamp = System.currentTimeMillis();
        } else {
            long nowStamp = System.currentTimeMillis();
            if (nowStamp - mStartStamp > MIN_STAMP_TIME) {
                mStartStamp = 0;
            }
        }
        // Every show re-arms the close guard, so each showing can deliver one onCoopenClose.
        mCallbackSingle.set(true);
        ADUtil.logd(TAG, "checkSetStarStamp() mStartStamp " + mStartStamp);
    }

    /**
     * Returns the milliseconds left in the minimum window. 300 ms after stamping it returns 1200.
     * 2000 ms after, it returns -500, since any negative remainder passes the check. With no
     * stamp, or zero time elapsed, it returns 0.
     */
    public long getCurrentStartStamp() {
        if (mStartStamp > 0) {
            long remaining = MIN_STAMP_TIME - (System.currentTimeMillis() - mStartStamp);
            if (remaining < MIN_STAMP_TIME) {
                return remaining;
            }
        }
        return 0;
    }

    public void resetStartStamp() {
        mStartStamp = 0;
    }

    /**
     * Re-arms the close guard without touching the stamp.
     */
    public void checkCallbackSingle() {
        mCallbackSingle.set(true);
    }

    /**
     * 以开屏Activity的方式展示开屏广告
     */
    public void showCoopenAD(Activity activity, ADHelper.OnCoopenListener listener) {
        // Stamps and re-arms before choosing a provider. This path does not store the activity, so
        // callbackGoto only finishes an activity set earlier by showNewCoopenAD.
        checkSetStarStamp();
        if (listener != null) {
            this.listener = listener;
        }
        // Modes 1 and 2 alternate between providers through the persisted "COOPEN" value, where 2
        // records the Jrtt pick and 1 the Tencent pick. Modes 3 and 4 use a single provider, and
        // mode 5 cycles Jrtt, Jrtt, Tencent. A true AD_JRTT_OFF or AD_Tencent_OFF enables that
        // provider, and AD_ERROR_SHOW_OTHER_ORDER allows falling back to the other one.
        switch (AD.AD_SHOW_ORDER) {
            case 1:
                // Mode 1 trace: value 0 gives Jrtt and stores 2; value 2 gives Tencent and stores
                // 1; value 1 gives Jrtt again. The value is written before showing, so the
                // rotation advances even when the fallback or no ad is used.
                int index = AD.getShareValue("COOPEN");
                if (index == 0 || index == 1) {
                    AD.setShareValue("COOPEN", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "open on, go on");
                        activity.startActivity(new Intent(activity, SplashJrttActivity.class));
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "open off, change the other one");
                        activity.startActivity(new Intent(activity, SplashTencentActivity.class));
                    } else {
                        // No enabled provider on this turn, so the app closes once the minimum
                        // wait has passed.
                        callback(listener);
                    }
                } else {
                    AD.setShareValue("COOPEN", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "open on, go on");
                        activity.startActivity(new Intent(activity, SplashTencentActivity.class));
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "open off, change the other one");
                        activity.startActivity(new Intent(activity, SplashJrttActivity.class));
                    } else {
                        callback(listener);
                    }
                }
                break;
            case 2:
                // This reuses index, declared in case 1, since all cases share one scope. Mode 2
                // starts with Tencent: 0 or 2 gives Tencent and stores 1, and 1 gives Jrtt and
                // stores 2.
                index = AD.getShareValue("COOPEN");
                if (index == 0 || index == 2) {
                    AD.setShareValue("COOPEN", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "open on, go on");
                        activity.startActivity(new Intent(activity, SplashTencentActivity.class));
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "open off, change the other one");
                        activity.startActivity(new Intent(activity, SplashJrttActivity.class));
                    } else {
                        callback(listener);
                    }
                } else {
                    AD.setShareValue("COOPEN", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "open on, go on");
                        activity.startActivity(new Intent(activity, SplashJrttActivity.class));
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "open off, change the other one");
                        activity.startActivity(new Intent(activity, SplashTencentActivity.class));
                    } else {
                        callback(listener);
                    }
                }
                break;
            case 3:
                if (AD.AD_JRTT_OFF) {
                    ADUtil.logi(TAG, "open on, go on");
                    activity.startActivity(new Intent(activity, SplashJrttActivity.class));
                } else {
                    callback(listener);
                }
                break;
            case 4:
                if (AD.AD_Tencent_OFF) {
                    ADUtil.logi(TAG, "open on, go on");
                    activity.startActivity(new Intent(activity, SplashTencentActivity.class));
                } else {
                    callback(listener);
                }
                break;
            case 5:
                // Mode 5 trace: 0 or 1 gives Jrtt and stores 3; 3 gives Jrtt and stores 2; 2 gives
                // Tencent and stores 1. The result is two Jrtt showings for each Tencent one.
                index = AD.getShareValue("COOPEN");
                if (index == 0 || index == 1) {
                    AD.setShareValue("COOPEN", 3);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "open on, go on");
                        activity.startActivity(new Intent(activity, SplashJrttActivity.class));
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "open off, change the other one");
                        activity.startActivity(new Intent(activity, SplashTencentActivity.class));
                    } else {
                        callback(listener);
                    }
                } else if (index == 3) {
                    AD.setShareValue("COOPEN", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "open on, go on");
                        activity.startActivity(new Intent(activity, SplashJrttActivity.class));
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "open off, change the other one");
                        activity.startActivity(new Intent(activity, SplashTencentActivity.class));
                    } else {
                        callback(listener);
                    }
                } else {
                    AD.setShareValue("COOPEN", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "open on, go on");
                        activity.startActivity(new Intent(activity, SplashTencentActivity.class));
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "open off, change the other one");
                        activity.startActivity(new Intent(activity, SplashJrttActivity.class));
                    } else {
                        callback(listener);
                    }
                }
                break;
            default:
                // Unknown order values show nothing and close after the minimum wait.
                callback(listener);
        }
    }

    /**
     * 手动唤醒开屏广告唤醒方法注意唤醒间隔时间
     */
    public void showNewCoopenAD(Activity activity, ViewGroup splashContainer, ADHelper.OnCoopenListener listener){
        // Works like showCoopenAD, but loads the ad into splashContainer instead of launching an
        // Activity.
        checkSetStarStamp();
        if (listener != null) {
            this.listener = listener;
        }
        // Storing the activity lets callbackGoto finish it on close and gives the SplashAD
        // callbacks a context for analytics.
        if (activity != null) {
            this.activity = activity;
        }
        //执行开屏展示逻辑
        switch (AD.AD_SHOW_ORDER) {
            case 1:
                int index = AD.getShareValue("COOPEN");
                if (index == 0 || index == 1) {
                    AD.setShareValue("COOPEN", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "open on, go on");
                        showJrttCoopen(activity, splashContainer);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "open off, change the other one");
                        showTencentCoopen(activity, splashContainer);
                    } else {
                        finishAD();
                    }
                } else {
                    AD.setShareValue("COOPEN", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "open on, go on");
                        showTencentCoopen(activity, splashContainer);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "open off, change the other one");
                        showJrttCoopen(activity, splashContainer);
                    } else {
                        finishAD();
                    }
                }
                break;
            case 2:
                int index2 = AD.getShareValue("COOPEN");
                if (index2 == 0 || index2 == 2) {
                    AD.setShareValue("COOPEN", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "open on, go on");
                        showTencentCoopen(activity, splashContainer);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "open off, change the other one");
                        showJrttCoopen(activity, splashContainer);
                    } else {
                        finishAD();
                    }
                } else {
                    AD.setShareValue("COOPEN", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "open on, go on");
                        showJrttCoopen(activity, splashContainer);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "open off, change the other one");
                        showTencentCoopen(activity, splashContainer);
                    } else {
                        finishAD();
                    }
                }
                break;
            case 4:
                if (AD.AD_Tencent_OFF) {
                    ADUtil.logi(TAG, "open on, go on");
                    showTencentCoopen(activity, splashContainer);
                } else {
                    finishAD();
                }
                break;
            case 3:
                if (AD.AD_JRTT_OFF) {
                    ADUtil.logi(TAG, "open on, go on");
                    showJrttCoopen(activity, splashContainer);
                } else {
                    finishAD();
                }
                break;
            case 5:
                // Reuses index from case 1 and follows the same three-step cycle as mode 5 in
                // showCoopenAD.
                index = AD.getShareValue("COOPEN");
                if (index == 0 || index == 1) {
                    AD.setShareValue("COOPEN", 3);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "open on, go on");
                        showJrttCoopen(activity, splashContainer);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "open off, change the other one");
                        showTencentCoopen(activity, splashContainer);
                    } else {
                        finishAD();
                    }
                } else if (index == 3) {
                    AD.setShareValue("COOPEN", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "open on, go on");
                        showJrttCoopen(activity, splashContainer);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "open off, change the other one");
                        showTencentCoopen(activity, splashContainer);
                    } else {
                        finishAD();
                    }
                } else {
                    AD.setShareValue("COOPEN", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "open on, go on");
                        showTencentCoopen(activity, splashContainer);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "open off, change the other one");
                        showJrttCoopen(activity, splashContainer);
                    } else {
                        finishAD();
                    }
                }
                break;
            default:
                // Unknown order values close after the minimum wait, as in showCoopenAD.
                callback(listener);
        }
    }

    /**
     * show tencent ad
     */
    public void showTencentCoopen(Activity activity, ViewGroup group) {
        // Passes this instance as the listener, so load failure, exposure and dismissal arrive in
        // the SplashADListener methods below.
        fetchSplashAD(activity, group, AD.TENCENT_COOPEN_ID, this, AD_TIME_OUT);
    }

    private void fetchSplashAD(Activity activity, ViewGroup container, String posId, SplashADListener listener,
                               int timeout) {
        // Builds a fresh SplashAD for each fetch with the given timeout, then fetchAndShowIn loads
        // it and shows it in the container.
        splashAD = new SplashAD(activity, posId, listener, timeout);
        splashAD.fetchAndShowIn(container);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showJrttCoopen(Activity activity, ViewGroup splashContainer) {
        // There are three cases. If the SDK is initialised, the ad loads now. If initialisation
        // ended without success, the app closes. Otherwise it polls until initialisation ends.
        if (AD.isInitSuccess(AD.STATUS_JRTT_OFF_SINGLE)) {
            loadJrtt(activity, splashContainer);
        } else {
            ADUtil.logd(TAG, "jrtt not init waiting");
            if (AD.isInitEnd(AD.STATUS_JRTT_OFF_SINGLE)) {//初始化结束，未成功
                ADUtil.logd(TAG, "jrtt not init skip");
                callback(false);
            } else {//等待初始化
                // Emits 50 ticks: the first at once, then one every 100 ms, the last at 4900 ms,
                // then completes. Subscription and observation both use the main thread, so the
                // checks and loadJrtt run there.
                mDisposable = Flowable.intervalRange(0L, 50L, 0L, 100L, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (AD.isInitEnd(AD.STATUS_JRTT_OFF_SINGLE)) {//初始化结束
                                    ADUtil.logd(TAG, "jrtt init end");
                                    // Disposing stops later ticks and also means doOnComplete
                                    // never runs, so the ad loads or closes only once.
                                    mDisposable.dispose();//结束轮询
                                    if (AD.isInitSuccess(AD.STATUS_JRTT_OFF_SINGLE)) {//SDK初始化成功
                                        loadJrtt(activity, splashContainer);
                                    } else {//SDK初始化失败
                                        ADUtil.logd(TAG, "jrtt not init skip");
                                        callback(false);
                                    }
                                }
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                ADUtil.logd(TAG, "jrtt init timeout");
                                if (AD.isInitEnd(AD.STATUS_JRTT_OFF_SINGLE)) {//初始化结束
                                    ADUtil.logd(TAG, "jrtt init end");
                                    if (AD.isInitSuccess(AD.STATUS_JRTT_OFF_SINGLE)) {//初始化成功
                                        loadJrtt(activity, splashContainer);
                                    } else {
                                        ADUtil.logd(TAG, "jrtt not init skip");
                                        callback(false);//初始化失败
                                    }
                                } else {//初始化未结束，倒计时已到
                                    ADUtil.logd(TAG, "jrtt not init timeout skip");
                                    callback(false);
                                }
                            }
                        }).subscribe();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void loadJrtt(Activity activity, final ViewGroup jrttLayout) {
        // Creates a new ad native for each load. The express size is the screen width and real
        // height in dp, and the image size is the same screen in pixels.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        float widthDp = ADUtil.Spec.getScreenWidthDp();
        int widthReal = ADUtil.Spec.getScreenWidth();
        int heightReal = ADUtil.Spec.getScreenHeightReal();
        float heightDp = ADUtil.Spec.px2dp(heightReal);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.JRTT_COOPEN_ID) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setImageAcceptedSize(widthReal, heightReal)// 图片尺寸,单位px
                .build();

        //请求广告，请求成功后在 onSplashAdLoad 回调中展示广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                MobclickAgent.onEvent(activity, "csj_open_show_error");
                UMEvent.onEventJRTT(UMEvent.TYPE_OPEN, code, message);
                ADUtil.loge(TAG, "JRTT onError code: " + code + " s : " + message, true);
                finishAD();
            }

            @Override
            public void onTimeout() {
                ADUtil.loge(TAG, "JRTT onTimeout ", true);
                finishAD();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                ADUtil.logi(TAG, "JRTT onSplashAdLoad ");
                if (ad == null) {
                    finishAD();
                    return;
                }
                // Makes the container visible and clears it before adding the splash view. If the
                // view is missing or the activity is finishing, the app closes.
                jrttLayout.setVisibility(View.VISIBLE);
                //获取SplashView
                jrttLayout.removeAllViews();
                View view = ad.getSplashView();
                if (view != null && !activity.isFinishing()) {
                    jrttLayout.addView(view);
                } else {
                    finishAD();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        MobclickAgent.onEvent(activity, "csj_open_click");
                        ADUtil.logi(TAG, "JRTT onAdClicked ");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        MobclickAgent.onEvent(activity, "csj_open_show");
                        ADUtil.logi(TAG, "JRTT onAdShow ");
                    }

                    @Override
                    public void onAdSkip() {
                        ADUtil.logi(TAG, "JRTT onAdSkip ");
                        // Skip and time-over pass true, so the close fires at once because the ad
                        // has already been displayed.
                        finishAD(true);
                    }

                    @Override
                    public void onAdTimeOver() {
                        ADUtil.logi(TAG, "JRTT onAdTimeOver ");
                        finishAD(true);
                    }
                });

                // Download callbacks are attached only for download-type ads. hasShow makes the
                // first progress report log once per ad.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                ADUtil.logi(TAG, "JRTT onDownloadActive loading");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            ADUtil.logi(TAG, "JRTT onDownloadPaused ");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            ADUtil.loge(TAG, "JRTT onDownloadFailed", true);
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            ADUtil.logi(TAG, "JRTT onDownloadFinished");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            ADUtil.logi(TAG, "JRTT onInstalled ");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    @Override
    public void onADClicked() {
        // Analytics events use the stored activity as context, which only showNewCoopenAD sets.
        MobclickAgent.onEvent(activity, "tx_open_click");
        ADUtil.logi(TAG, "onADClicked");
    }

    @Override
    public void onADExposure() {
        MobclickAgent.onEvent(activity, "tx_open_show");
        ADUtil.logi(TAG, "SplashADExposure");
    }

    @Override
    public void onADDismissed() {
        ADUtil.logi(TAG, "SplashADDismissed");
        // Dismissal closes at once, because the ad has already been on screen.
        finishAD(true);
    }

    @Override
    public void onADPresent() {
        ADUtil.logi(TAG, "SplashADPresent");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        ADUtil.logi(TAG, "SplashADTick " + millisUntilFinished + "ms");
    }

    @Override
    public void onNoAD(AdError error) {
        // Records the failure and closes after the minimum-display wait.
        MobclickAgent.onEvent(activity, "tx_open_show_error");
        UMEvent.onEventTencent(UMEvent.TYPE_OPEN, error);
        ADUtil.loge(TAG, String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg()), true);
        finishAD();
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        ADUtil.logi(TAG, "SplashADFetch expireTimestamp:" + expireTimestamp);
        // Attaches the shared download-confirm listener only when AD.Tencent_SEC is 1 and the ad
        // is still held.
        if (splashAD != null && AD.Tencent_SEC == 1) {
            splashAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
    }
}
