/*
 * Follows the app start path through ADHelper and CoopenHelper. It covers the cold-start stamp,
 * init with ads off, the splash window before the caller is released, the context lookup, and the
 * splash shown again on return to the foreground. Tests change AppConfig.adStyle, a shared static,
 * so tearDown sets it back to 0.
 */
package com.by.zhangying.adhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.by.zhangying.adhelper.activity.SplashRequestActivity;
import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.helper.CoopenHelper;
import com.by.zhangying.adhelper.https.ZYTests;
import com.calvemex.weathers.util.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @After
    public void tearDown() {
        AppConfig.adStyle = 0;
    }

    /** App start as LauncherActivity runs it: stamp, init with adStyle 0, release after the splash window. */
    @Test
    public void startWithAdsOffReleasesOnceAfterTheSplashWindow() {
        // The application is already stored as ADHelper's context before this test calls init.
        assertSame(RuntimeEnvironment.getApplication(), ADHelper.getContext());
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // Resetting first means the stamp set next opens a new splash window instead of reusing
        // one from an earlier test.
        CoopenHelper.create().resetStartStamp(); // a cold start: no window open yet
        ADHelper.getInstance().setCoopenStarStamp();
        ADHelper.init(launcher, true, true, AppConfig.adStyle, AppConfig.describeKeys());
        // adStyle is 0 here, so INITOFF stays false.
        assertFalse(AD.INITOFF);

        AtomicInteger closed = new AtomicInteger();
        ADHelper.createPageFactory(launcher).showCoopenAD(launcher, closed::incrementAndGet);
        // Idling runs everything already posted. A count still at 0 shows the release waits for
        // the splash window rather than happening at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, closed.get());
        ZYTests.until(() -> closed.get() > 0);
        // A second idle drains anything posted after the release, and a count of 1 shows the
        // caller is not released twice.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closed.get());
    }

    /** Without a stored context, getContext falls back to the application instead of recursing. */
    @Test
    public void contextLookupWithoutStoredContextFallsBackToApplication() throws Exception {
        // Clearing the private static forces the path where no context is stored.
        Field field = ADHelper.class.getDeclaredField("sContext");
        field.setAccessible(true);
        field.set(null, null);
        assertSame(RequestApplication.getRequestApplication(), ADHelper.getContext());
    }

    /** Coming back from the background shows the splash again only while ads are on. */
    @Test
    public void returnToFrontStartsSplashOnlyWithAdsOn() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // A full background and return cycle with adStyle 0 must start nothing.
        controller.pause().stop().restart().resume();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AppConfig.adStyle = 1;
        // With adStyle 1, the restart alone, before any resume, already starts the splash
        // activity, and its intent is recorded on the application.
        controller.pause().stop().restart();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashRequestActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The hot splash with ads off closes itself through its coopen listener. */
    @Test
    public void hotSplashWithAdsOffFinishes() {
        // Init with adStyle 0 before building the splash, so its coopen request takes the ads-off
        // branch.
        ADHelper.init(RuntimeEnvironment.getApplication(), true, true, 0, AppConfig.describeKeys());
        SplashRequestActivity splash = Robolectric.buildActivity(SplashRequestActivity.class).setup().get();
        // The splash finishes through a callback that may run after setup returns, so isFinishing
        // is polled.
        ZYTests.until(splash::isFinishing);
        assertTrue(splash.isFinishing());
    }
}
