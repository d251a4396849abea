/*
 * Splash screen for a Tencent ad that acts as its own SplashADListener. onCreate reads intent
 * extras (custom skip button, logo, whether to call back at the end, load-only mode), wires the
 * load-only buttons and fetches the ad into the container. In normal mode the SDK fetches and
 * shows at once. In load-only mode a panel lets the user display, refresh or close. When the ad is
 * dismissed, next() leaves only while the activity is in the foreground. onPause and onResume
 * toggle canJump to defer that exit until the user returns. Exits finish the activity and notify
 * CoopenHelper.
 */
package com.by.zhangying.adhelper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.adutil.DownloadConfirmHelper;
import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.UMEvent;
import com.by.zhangying.adhelper.helper.CoopenHelper;
import com.by.zhangying.adhelper.util.ADUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

/**
 * 腾讯开屏广告页面
 */
public class SplashTencentActivity extends AppCompatActivity implements View.OnClickListener, SplashADListener {

	/**
	 * Skip-button text; %d receives the remaining whole seconds.
	 */
	private static final String SKIP_TEXT = "点击跳过 %d";

	/**
	 * False while paused. next() uses it to decide between leaving now and deferring to onResume.
	 */
	public boolean canJump = false;
	private static final String TAG = "SplashTencentActivity";
	private ViewGroup container;
	private TextView skipView;
	private Button   loadAdOnlyCloseButton;
	private Button   loadAdOnlyDisplayButton;
	private Button   loadAdOnlyRefreshButton;
	private TextView loadAdOnlyStatusTextView;
	private LinearLayout loadAdOnlyView;
	private SplashAD splashAD;
	private boolean needStartDemoList = true;   // 结束时是否回调开屏流程
	private boolean loadAdOnly   = false;  // 是否只拉取广告
	private boolean showingAd = false;   // 是否正在展示广告

	/**
	 * 拉取并展示开屏广告
	 * container 广告容器
	 * posId 广告位id
	 * adListener 广告状态监听器
	 * fetchDelay 拉取广告的超时时长
	 */
	private void fetchSplashAD(Activity activity, ViewGroup container, String posId, SplashADListener adListener, int fetchDelay) {
		// Each call creates a new SplashAD that replaces any earlier one; refresh and display in
		// load-only mode act on this instance.
		splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
		if (loadAdOnly) {
			splashAD.fetchAdOnly();
		} else {
			splashAD.fetchAndShowIn(container);
		}
	}

	/**
	 * 页面暂停期间不跳转，返回页面后再继续跳转
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Starts false, so the first resume does not leave. If the ad was dismissed while paused,
		// next() has set canJump to true, and this resume completes the exit.
		if (canJump) {
			next();
		}
		canJump = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		canJump = false;
	}

	@Override
	public void onADPresent() {
		ADUtil.logi(TAG, "SplashADPresent");
	}

	@Override
	public void onADLoaded(long expireTimestamp) {
		ADUtil.logi(TAG, "SplashADFetch" + " expireTimestamp:" + expireTimestamp);
		if (splashAD != null) {
			// The download confirmation listener is attached only when AD.Tencent_SEC equals 1.
			if (AD.Tencent_SEC == 1) {
				splashAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
			}
		}
		if (loadAdOnly) {
			loadAdOnlyDisplayButton.setEnabled(true);
			// Remaining time is measured against elapsedRealtime. For example, 130000 ms left
			// gives 130 s, shown as 2 minutes and 10 seconds.
			long nDurationSecond = (expireTimestamp - SystemClock.elapsedRealtime()) / 1000;
			long nDurationMinute = nDurationSecond / 60;
			loadAdOnlyStatusTextView
			.setText("加载成功" + "," + "广告将在:" + nDurationMinute + "分" + (nDurationSecond - 60 * nDurationMinute) + "秒后过期，请在此之前展示(showAd" + ")");
		}
	}

	/**
	 * 广告倒计时回调
	 * @param millisUntilFinished 剩余毫秒数
	 */
	@Override
	public void onADTick(long millisUntilFinished) {
		ADUtil.logi(TAG, "SplashADTick " + millisUntilFinished + "ms");
		if (skipView != null) {
			// Rounds to the nearest second: 4499 ms shows 4, 4500 ms shows 5. The null check
			// covers launches without the custom skip extra.
			skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
		}
	}

	/**
	 * 广告曝光回调
	 */
	@Override
	public void onADExposure() {
		MobclickAgent.onEvent(this, "tx_open_show");
		ADUtil.logi(TAG, "SplashADExposure");
	}

	@Override
	public void onADClicked() {
		MobclickAgent.onEvent(this, "tx_open_click");
		ADUtil.logi(TAG, "onADClicked");
	}

	/**
	 * 广告消失
	 */
	@Override
	public void onADDismissed() {
		ADUtil.logi(TAG, "SplashADDismissed");
		next();
	}
	
	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	/**
	 * 广点通加载广告失败回调
	 */
	@Override
	public void onNoAD(AdError adError) {
		MobclickAgent.onEvent(this, "tx_open_show_error");
		UMEvent.onEventTencent(UMEvent.TYPE_OPEN, adError);
		String message = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg());
		ADUtil.loge(TAG, message, true);
		// In load-only mode before display, the error is shown in the status text and the screen
		// stays. Otherwise it closes, and the no-argument callback runs only if needStartDemoList
		// is set.
		if (loadAdOnly && !showingAd) {
			loadAdOnlyStatusTextView.setText(message);
		} else {

			finish();
			overridePendingTransition(0, R.anim.request_fade_out_window);
			if (needStartDemoList) {
				CoopenHelper.create().callback();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Close always reports true to CoopenHelper, whatever needStartDemoList says.
		if (id == R.id.splash_load_ad_close) {
			finish();
			overridePendingTransition(0, R.anim.request_fade_out_window);
			CoopenHelper.create().callback(true);
		} else if (id == R.id.splash_load_ad_refresh) {
			// Refresh refetches on the same SplashAD and disables Display until onADLoaded enables
			// it again.
			showingAd = false;
			splashAD.fetchAdOnly();
			loadAdOnlyDisplayButton.setEnabled(false);
		} else if (id == R.id.splash_load_ad_display) {
			loadAdOnlyView.setVisibility(View.GONE);
			// Once showing, a later onNoAD closes the screen instead of writing to the hidden
			// panel.
			showingAd = true;
			splashAD.showAd(container);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ADUtil.View.fullScreen(this);
		if(RequestApplication.getLauncherBgResId() > 0) {
			getWindow().getDecorView().setBackgroundResource(RequestApplication.getLauncherBgResId());
		}
		overridePendingTransition(0, R.anim.request_fade_out_window);
		setContentView(R.layout.activity_splash_tencent);
		container = this.findViewById(R.id.splash_container);
		// skipView stays null unless this extra is true.
		if (getIntent().getBooleanExtra("custom_skip_btn", false)) {
			skipView = findViewById(R.id.skip_view);
			skipView.setVisibility(View.VISIBLE);
		}
		boolean needLogo = getIntent().getBooleanExtra("need_logo", true);
		needStartDemoList = getIntent().getBooleanExtra("need_start_demo_list", true);
		loadAdOnly = getIntent().getBooleanExtra("load_ad_only", false);
		loadAdOnlyView = findViewById(R.id.splash_load_ad_only);
		loadAdOnlyCloseButton = findViewById(R.id.splash_load_ad_close);
		loadAdOnlyCloseButton.setOnClickListener(this);
		loadAdOnlyDisplayButton = findViewById(R.id.splash_load_ad_display);
		loadAdOnlyDisplayButton.setOnClickListener(this);
		loadAdOnlyRefreshButton = findViewById(R.id.splash_load_ad_refresh);
		loadAdOnlyRefreshButton.setOnClickListener(this);
		loadAdOnlyStatusTextView = findViewById(R.id.splash_load_ad_status);
		if (loadAdOnly) {
			loadAdOnlyView.setVisibility(View.VISIBLE);
			loadAdOnlyStatusTextView.setText("");
			loadAdOnlyDisplayButton.setEnabled(false);
		}
		if (!needLogo) {
			findViewById(R.id.app_logo).setVisibility(View.GONE);
		}
		// Uses AD.TENCENT_COOPEN_ID, with this activity as listener and a fetchDelay of 0.
		fetchSplashAD(this, container, AD.TENCENT_COOPEN_ID, this, 0);
	}

	/**
	 * 可以跳转时结束开屏页并回调，否则标记为下次可跳转
	 */
	private void next() {
		// When canJump is true but needStartDemoList is false, nothing happens here and the
		// activity stays open.
		if (canJump) {
			if (needStartDemoList) {
				this.finish();
				overridePendingTransition(0, R.anim.request_fade_out_window);
				CoopenHelper.create().callback(true);
			}
		} else {
			canJump = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home are consumed so the ad cannot be left early; Back is passed on only while
		// the load-only panel is visible.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			if (keyCode == KeyEvent.KEYCODE_BACK && loadAdOnlyView.getVisibility() == View.VISIBLE) {
				return super.onKeyDown(keyCode, event);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
