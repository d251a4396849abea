/*
 * Splash screen that handles the privacy dialog, asks ADRequestManager for remote switches, then
 * shows the opening ad and moves on. onStart runs this once. On a first start the request waits
 * for the dialog's accept callback, which also clears the first-start flag. Both listener
 * callbacks end in showAd: a failed request keeps AppConfig's defaults, while a successful one may
 * turn csjEnabled and txEnabled off and newsEnabled on. After the ad the user goes to the guide
 * pages unless guideKey is set, and to MainActivity otherwise.
 */
package com.calvemex.weathers.ad.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.https.ADRequestManager;
import com.by.zhangying.adhelper.https.entity.ZYOFF;
import com.by.zhangying.adhelper.https.listener.OnZYOFFListener;
import com.calvemex.weathers.common.dialog.PrivacyDialog;
import com.calvemex.weathers.util.AppConfig;
import com.calvemex.weathers.util.PrefsHelper;
import com.calvemex.weathers.ad.application.App;
import com.calvemex.weathers.ui.activity.GuidePagerActivity;
import com.calvemex.weathers.ui.activity.MainActivity;

import zsyk.con.R;

public class LauncherActivity extends AppCompatActivity implements OnZYOFFListener {
    /**
     * Keeps the flow from rerunning when onStart fires again, for example after the dialog closes
     * or on return from another screen. It resets only when a new instance is created.
     */
    private boolean firstLaunch = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (firstLaunch) {
            firstLaunch = false;
            // The default of true makes a fresh install count as a first start.
            if (PrefsHelper.getInstance().getBoolean(AppConfig.firstStartKey, true)) {
                new PrivacyDialog(this, () -> {
                    PrefsHelper.getInstance().saveBoolean(AppConfig.firstStartKey, false);
                    ADRequestManager.getInstance().requestZYOFF(this, "YOUR_ZYOFF_APP_ID");
                }).show();
            } else {
                ADRequestManager.getInstance().requestZYOFF(this, "YOUR_ZYOFF_APP_ID");
            }
        }
    }

    private void showAd() {
        boolean guide = PrefsHelper.getInstance().getBoolean(AppConfig.guideKey, false);
        App.initSdk();
        // ADHelper.init receives the AppConfig values as they are at this moment, so the switches
        // changed in onZYOffSuccess must be applied before this call.
        ADHelper.init(this,
                AppConfig.csjEnabled,
                AppConfig.txEnabled,
                AppConfig.adStyle,
                AppConfig.describeKeys()
        );
        ADHelper.createPageFactory(this).showCoopenAD(this, () -> {
            // The guide flag defaults to false, so a user who has never finished the guide is sent
            // there first.
            if (!guide) {
                startActivity(new Intent(this, GuidePagerActivity.class));
                finish();
                return;
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }

    @Override
    public void onZYOffFail(int code, String msg) {
        showAd();
    }

    @Override
    public void onZYOffSuccess(ZYOFF zyoff) {
        // Only a value of exactly 1 keeps a network on; any other value turns it off for the rest
        // of the process, because the AppConfig fields are static. News works the other way round:
        // it is off by default and only 1 turns it on.
        if (zyoff.getData().getCsj() != 1)
            AppConfig.csjEnabled = false;

        if (zyoff.getData().getTx() != 1)
            AppConfig.txEnabled = false;

        if (zyoff.getData().getNews() == 1)
            AppConfig.newsEnabled = true;
        showAd();
    }
}
