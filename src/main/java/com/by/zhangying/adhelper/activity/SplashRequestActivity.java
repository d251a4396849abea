/*
 * Launchable splash activity that hands ad display to ADHelper. onCreate makes the window full
 * screen and applies the launcher background when one is set. It then creates a bare FrameLayout
 * as the content view and asks ADHelper to show a coopen ad in it. The activity finishes with a
 * fade only when ADHelper reports the ad closed. start() launches it from any Context.
 */
package com.by.zhangying.adhelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.util.ADUtil;

public class SplashRequestActivity extends AppCompatActivity {

	public static final  String REQUEST_SPLASH_BG_RES_ID = "request_splash_bg_res_id";
	private static final String TAG                      = "Request";
	private FrameLayout mFrameLayout;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ADUtil.loge(TAG, "onCreate: ");
		ADUtil.View.fullScreen(this);
		// A background is applied only for a positive resource id; otherwise the theme's window
		// background stays.
		if(RequestApplication.getLauncherBgResId() > 0) {
			getWindow().getDecorView().setBackgroundResource(RequestApplication.getLauncherBgResId());
		}
		overridePendingTransition(0, R.anim.request_fade_out_window);
		mFrameLayout = new FrameLayout(this);
		setContentView(mFrameLayout);
		ADUtil.loge(TAG, "onCreate: showAD");
		// Ad choice and display are delegated to ADHelper; this activity has no timeout of its own
		// and stays open until onCoopenClose fires.
		ADHelper.getInstance().showNewCoopenAD(this, mFrameLayout, new ADHelper.OnCoopenListener() {
			@Override
			public void onCoopenClose() {
				ADUtil.loge(TAG, "onCreate: showAD finish");
				SplashRequestActivity.this.finish();
				SplashRequestActivity.this.overridePendingTransition(R.anim.request_fade_in_window, R.anim.request_fade_out_window);
			}
		});
	}

	public static void start(Context context) {
		ADUtil.loge(TAG, "start: ");
		Intent intent = new Intent(context, SplashRequestActivity.class);
		// No intent flags are added; the caller's context determines which task the activity
		// joins.
		context.startActivity(intent);
	}
}
