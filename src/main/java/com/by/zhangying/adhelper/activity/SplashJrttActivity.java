/*
 * Splash screen that shows one ByteDance open-screen ad and then hands control back through
 * CoopenHelper. onCreate prepares a full-screen window, then loads the ad at once if the SDK
 * initialised successfully, skips if initialisation ended in failure, or polls the init state
 * until it settles. loadJrtt requests a screen-sized ad and places its view in the container.
 * Every ending, whether error, timeout, skip or countdown end, runs goToLoadActivity. That method
 * passes true only when the ad ran its course. mForceGoMain makes a return to this screen after it
 * was stopped move straight on.
 */
package com.by.zhangying.adhelper.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.adutil.TTAdManagerHolder;
import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.UMEvent;
import com.by.zhangying.adhelper.helper.CoopenHelper;
import com.by.zhangying.adhelper.util.ADUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

public class SplashJrttActivity extends AppCompatActivity {

	private static final String TAG        = "SplashJrttActivity";
	/**
	 * Milliseconds passed to loadSplashAd as its load timeout; exceeding it leads to onTimeout.
	 */
	private static final int    AD_TIME_OUT = 5000;
	private TTAdNative  mTTAdNative;
	/**
	 * Polling subscription for SDK init; disposed as soon as init ends or the activity is
	 * destroyed.
	 */
	private Disposable       mDisposable;
	FrameLayout mJrttLayout;
	/**
	 * Set in onStop and read in onResume, so coming back after leaving, for example after an ad
	 * click opened another screen, finishes the splash.
	 */
	private boolean mForceGoMain;

	/**
	 * callback is true after a normal ad ending (skip or time over) and false after any failure.
	 * finish comes first so the transition override applies to this exit.
	 */
	private void goToLoadActivity(boolean callback) {
		finish();
		overridePendingTransition(0, R.anim.request_fade_out_window);
		CoopenHelper.create().callback(callback);
	}

	private void loadJrtt() {
		mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
		// Express size is given in dp and image size in pixels. The height is converted with px2dp
		// so both describe the same full-screen area.
		float expressWidth = ADUtil.Spec.getScreenWidthDp();
		int imgAcceptWidth = ADUtil.Spec.getScreenWidth();
		int imgAcceptHeight = ADUtil.Spec.getScreenHeightReal();
		float expressHeight = ADUtil.Spec.px2dp(imgAcceptHeight);
		mJrttLayout.setVisibility(View.VISIBLE);
		// Requests a single ad by AD.JRTT_COOPEN_ID, with deep links allowed.
		AdSlot adSlot = new AdSlot.Builder().setCodeId(AD.JRTT_COOPEN_ID).setAdCount(1).setAdLoadType(
																										TTAdLoadType.LOAD).setExpressViewAcceptedSize(expressWidth, expressHeight).setImageAcceptedSize(
																																																																																		imgAcceptWidth,
																																																																																		imgAcceptHeight).setSupportDeepLink(
																																																																																																				true).build();
		mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
			@Override
			public void onError(int code, String message) {
				MobclickAgent.onEvent(SplashJrttActivity.this, "csj_open_show_error");
				UMEvent.onEventJRTT(UMEvent.TYPE_OPEN, code, message);
				ADUtil.logi(TAG, "JRTT onError code: " + code + " s : " + message);
				goToLoadActivity(false);
			}

			@Override
			public void onTimeout() {
				ADUtil.loge(TAG, "JRTT onTimeout ", true);
				goToLoadActivity(false);
			}

			@Override
			public void onSplashAdLoad(TTSplashAd ad) {
				ADUtil.logi(TAG, "JRTT onSplashAdLoad ");
				// A null ad is treated like a load error.
				if(ad == null) {
					goToLoadActivity(false);
					return;
				}
				View view = ad.getSplashView();
				// The view is added only while the activity is not finishing; otherwise the flow
				// moves on with false.
				if(view != null && !isFinishing()) {
					mJrttLayout.removeAllViews();
					mJrttLayout.addView(view);
				} else {
					goToLoadActivity(false);
				}
				ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
					@Override
					public void onAdClicked(View view, int type) {
						ADUtil.logi(TAG, "JRTT onAdClicked ");
						MobclickAgent.onEvent(SplashJrttActivity.this, "csj_open_click");
					}
					
					@Override
					public void onAdShow(View view, int type) {
						ADUtil.logi(TAG, "JRTT onAdShow ");
						MobclickAgent.onEvent(SplashJrttActivity.this, "csj_open_show");
					}
					
					// Skipping and the countdown ending both count as a completed ad and report
					// true.
					@Override
					public void onAdSkip() {
						ADUtil.logi(TAG, "JRTT onAdSkip ");
						goToLoadActivity(true);
					}
					
					@Override
					public void onAdTimeOver() {
						ADUtil.logi(TAG, "JRTT onAdTimeOver ");
						goToLoadActivity(true);
					}
				});
				// Download tracking is attached only for download-type ads, and its callbacks only
				// log.
				if(ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
					ad.setDownloadListener(new TTAppDownloadListener() {
						// Ensures the active-download message is logged once per listener, not on
						// every progress update.
						boolean hasShow = false;
						@Override
						public void onIdle() {
						}
						
						@Override
						public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
							if(!hasShow) {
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
							ADUtil.logi(TAG, "JRTT onDownloadFailed");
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

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ADUtil.View.fullScreen(this);
		if(RequestApplication.getLauncherBgResId() > 0) {
			getWindow().getDecorView().setBackgroundResource(RequestApplication.getLauncherBgResId());
		}
		overridePendingTransition(0, R.anim.request_fade_out_window);
		setContentView(R.layout.activity_splash_jrtt);
		mJrttLayout = findViewById(R.id.splash_container);
		// Three cases: init succeeded (load now), init finished unsuccessfully (skip), or still
		// initialising (poll).
		if(AD.isInitSuccess(AD.STATUS_JRTT_OFF_SINGLE)) {
			loadJrtt();
		} else {
			ADUtil.logd(TAG, "jrtt not init waiting");
			if(AD.isInitEnd(AD.STATUS_JRTT_OFF_SINGLE)) {
				ADUtil.logd(TAG, "jrtt not init skip");
				goToLoadActivity(false);
			} else {
				// Poll every 100 ms (up to 50 ticks) until SDK initialization has finished
				mDisposable = Flowable.intervalRange(0L, 50L, 0L, 100L, TimeUnit.MILLISECONDS)
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(new Consumer<Long>() {
					// intervalRange(0, 50, 0, 100 ms) emits 50 ticks, the first immediately and
					// the last at 4900 ms, so the wait is under five seconds.
					@Override
					public void accept(Long aLong) throws Exception {
						if(AD.isInitEnd(AD.STATUS_JRTT_OFF_SINGLE)) {
							ADUtil.logd(TAG, "jrtt init end");
							// Disposing before acting stops further ticks and also suppresses
							// doOnComplete, so the load or skip happens once.
							mDisposable.dispose();
							if(AD.isInitSuccess(AD.STATUS_JRTT_OFF_SINGLE)) {
								ADUtil.logd(TAG, "jrtt init success skip");
								loadJrtt();
							} else {
								ADUtil.logd(TAG, "jrtt init error skip");
								goToLoadActivity(false);
							}
						}
					}
				})
				.doOnComplete(new Action() {
					@Override
					public void run() throws Exception {
						// Reached only if all 50 ticks pass without init ending earlier. The state
						// is checked once more to catch init finishing after the last tick.
						ADUtil.logd(TAG, "jrtt init timeout");
						if(AD.isInitEnd(AD.STATUS_JRTT_OFF_SINGLE)) {
							if(AD.isInitSuccess(AD.STATUS_JRTT_OFF_SINGLE)) {
								ADUtil.logd(TAG, "jrtt init success skip");
								loadJrtt();
							} else {
								ADUtil.logd(TAG, "jrtt init error skip");
								goToLoadActivity(false);
							}
						} else {
							ADUtil.logd(TAG, "jrtt not init timeout skip");
							goToLoadActivity(false);
						}
					}
				})
				.subscribe();
			}
		}
	}

	@Override
	protected void onResume() {
		// Runs before super.onResume and finishes with true whenever the activity was previously
		// stopped.
		if(mForceGoMain) {
			goToLoadActivity(true);
		}
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		mForceGoMain = true;
	}

	@Override
	protected void onDestroy() {
		// Stops polling so tick or completion handlers never run against a destroyed activity.
		if(mDisposable != null) {
			mDisposable.dispose();
		}
		super.onDestroy();
	}
}
