/*
 * Checks how ADHelper's slot methods call back when ads are off or when no ad fills. Each test
 * calls ADHelper.init with an adStyle, then calls show methods and records their callbacks in
 * results. The reward listener records success, or failed followed by its code. closeAds resets
 * AD_VJUMP and re-inits with adStyle 0 after every test, since both are shared static state the
 * next test would inherit.
 */
package com.by.zhangying.adhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.activity.SplashTencentActivity;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.helper.RewardVideoHelper;
import com.by.zhangying.adhelper.https.ZYTests;
import com.calvemex.weathers.util.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdSlotCallbackTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A plain activity taken through its full lifecycle serves as the host for every slot.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> results = new ArrayList<>();

    private final RewardVideoHelper.OnVideoRewardListener reward = new RewardVideoHelper.OnVideoRewardListener() {
        @Override
        public void onVideoSuccess() {
            results.add("success");
        }

        @Override
        public void onVideoFailed(int code, Throwable t) {
            results.add("failed " + code);
        }
    };

    @After
    public void closeAds() {
        AD.AD_VJUMP = 0;
        ADHelper.init(app, true, true, 0, AppConfig.describeKeys());
    }

    /** With adStyle 0 as written, every slot takes its not-initialised branch. */
    @Test
    public void adsOffSlotsAnswerAtOnce() {
        ADHelper.init(app, true, true, 0, AppConfig.describeKeys());
        // The first call takes a plain close callback and the second the reward listener. Both
        // answer synchronously here, which is why no wait precedes the assert and why close comes
        // before success.
        ADHelper.getInstance().showVideoAD(activity, () -> results.add("close"));
        ADHelper.getInstance().showVideoAD(activity, reward);
        FrameLayout container = new FrameLayout(activity);
        // Both slots share one container, and it must stay empty, so neither adds a view when ads
        // are off.
        ADHelper.getInstance().showInfoAD(activity, container, 10);
        ADHelper.getInstance().showBannerAD(activity, container);
        assertEquals("[close, success]", results.toString());
        assertEquals(0, container.getChildCount());
    }

    /** Ads on but no fill: the reward is granted, unless the jump check asks for a watched video. */
    @Test
    public void noFillRewardVideoFailsOnlyUnderJumpCheck() {
        ADHelper.init(app, true, true, 4, AppConfig.describeKeys());
        // With adStyle 4 INITOFF is set, whereas adStyle 0 leaves it false.
        assertTrue(AD.INITOFF);
        ADHelper.getInstance().showVideoAD(activity, reward);
        // Without a fill the reward answer comes asynchronously, so the result count is polled.
        ZYTests.until(() -> results.size() == 1);
        // With AD_VJUMP at 2 the jump check is on, and the same unfilled video now ends in failed
        // 5004.
        AD.AD_VJUMP = 2;
        ADHelper.getInstance().showVideoAD(activity, reward);
        ZYTests.until(() -> results.size() == 2);
        assertEquals("[success, failed 5004]", results.toString());
    }

    /** Ads on but no fill: the splash screen closes itself and releases the caller once. */
    @Test
    public void noFillSplashReleasesCaller() {
        ADHelper.init(app, true, true, 4, AppConfig.describeKeys());
        AtomicInteger closed = new AtomicInteger();
        ADHelper.getInstance().showCoopenAD(activity, closed::incrementAndGet);
        // showCoopenAD starts the splash through the application, so the intent is read from the
        // application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashTencentActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric only records started intents, so the splash is built from that intent to run
        // it.
        SplashTencentActivity splash = Robolectric.buildActivity(SplashTencentActivity.class, intent).setup().get();
        ZYTests.until(() -> closed.get() > 0);
        assertTrue(splash.isFinishing());
        // A count of exactly 1 after the wait shows the caller was released once and not again
        // when the splash finished.
        assertEquals(1, closed.get());
    }
}
