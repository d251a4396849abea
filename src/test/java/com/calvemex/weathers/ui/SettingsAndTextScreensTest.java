/*
 * Covers screens around the settings tab: its version label and the three screens it opens, the
 * feedback form and the answer that later shows on the tab, and the first-start privacy dialog
 * with its two text pages. It also covers the web and ad pages that close only on back, and the
 * install-permission screen that reports the setting. Feedback runs against the local
 * FeedbackServer; the other tests read intents and dialogs back from Robolectric's shadows.
 */
package com.calvemex.weathers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.by.zhangying.adhelper.activity.PerManageActivity;
import com.by.zhangying.adhelper.activity.PermissionListActivity;
import com.calvemex.weathers.CoreTestSupport;
import com.calvemex.weathers.ad.activity.LauncherActivity;
import com.calvemex.weathers.ad.activity.TuiaActivity;
import com.calvemex.weathers.ad.activity.WebActivity;
import com.calvemex.weathers.common.dialog.PrivacyDialog;
import com.calvemex.weathers.dialog.QuestionAnswerDialog;
import com.calvemex.weathers.server.FeedbackServer;
import com.calvemex.weathers.ui.activity.AndroidOPermissionActivity;
import com.calvemex.weathers.ui.activity.IssueHelpActivity;
import com.calvemex.weathers.ui.activity.MainActivity;
import com.calvemex.weathers.ui.activity.yinsiActivity;
import com.calvemex.weathers.ui.util.AppDownloadManager;
import com.calvemex.weathers.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import zsyk.con.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndTextScreensTest {

    @Before
    public void setUp() throws Exception {
        CoreTestSupport.reset();
    }

    @Test
    public void settingsTabShowsTheVersionAndOpensItsScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.waccvd)).getText().toString());
        // buttons[i] must open screens[i]; the looper is idled so that a start posted by the click
        // is recorded before it is read.
        int[] buttons = {R.id.mbeudw, R.id.toeke0, R.id.ywhfdz};
        Class<?>[] screens = {IssueHelpActivity.class, PermissionListActivity.class, PerManageActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void feedbackIsSentAndItsAnswerShowsOnTheSettingsTab() throws Exception {
        FeedbackServer.start();
        IssueHelpActivity activity = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.fmdhc9);
        View submit = activity.findViewById(R.id.mcgxau);
        content.setText("hello");
        // The counter shows the typed length over 100: "hello" gives 5/100.
        assertEquals("5/100", ((TextView) activity.findViewById(R.id.obvluq)).getText().toString());
        // With no contact given, submit only shows a toast asking for it.
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.mglyc8)).setText("qq 123");
        submit.performClick();
        // The button stays disabled while the submission is out and is enabled again on success,
        // which also clears the content field.
        assertFalse(submit.isEnabled());
        CoreTestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(submit.isEnabled());
        assertEquals("", content.getText().toString());
        // Sent items are kept as a JSON array of strings under IssueName, and the one entry is the
        // key FeedbackServer.setAnswer takes.
        List<String> sent = JSON.parseArray(PrefsHelper.getInstance().getString("IssueName"), String.class);
        assertEquals(1, sent.size());

        FeedbackServer.setAnswer(sent.get(0), "请对准设备");
        // This first MainActivity opens the settings page and is destroyed before the answer can
        // be handled.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver, such as to an observer already gone, are collected instead
        // of thrown, and the trampoline scheduler runs IO work on the calling thread.
        RxJavaPlugins.setErrorHandler(crashes::add);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline()); // the answer waits on the main looper
        ((ViewPager) left.get().findViewById(R.id.edznvo)).setCurrentItem(3);
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle(); // the answer comes after the page closed: kept for the next visit
        // reset() restores RxJava's default handlers, so the next screen and other tests use the
        // real IO scheduler again.
        RxJavaPlugins.reset();
        assertEquals("[]", crashes.toString());
        // Nothing reached the error handler and the stored list is unchanged, so the late answer
        // was not used up.
        assertEquals(sent, JSON.parseArray(PrefsHelper.getInstance().getString("IssueName"), String.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.edznvo)).setCurrentItem(3);
        // A fresh MainActivity on page 3 asks again, and waitFor polls until the answer dialog
        // opens.
        CoreTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof QuestionAnswerDialog);
        TextView answer = ShadowDialog.getLatestDialog().findViewById(R.id.pycduy);
        // The dialog joins the question sent and the server's answer, each under its own label.
        assertEquals("问题:\nhello\n答复:\n请对准设备", answer.getText().toString());
        // Once the answer is shown, its entry is dropped and the stored list is empty.
        assertEquals("[]", PrefsHelper.getInstance().getString("IssueName"));
    }

    @Test
    public void firstStartPrivacyDialogOpensBothTextsAndDisagreeLeaves() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        int[] links = {R.id.ui_privacy_policy, R.id.ui_privacy_user};
        int[] texts = {R.id.gnlsvj, R.id.yofovl};
        // Each link starts yinsiActivity, which, built from that intent, fills one text view with
        // the matching asset text and hides the other.
        String[] assets = {"隐私政策\n", "用户协议\n"};
        for (int i = 0; i < 2; i++) {
            dialog.findViewById(links[i]).performClick();
            Intent started = shadowOf(launcher).getNextStartedActivity();
            yinsiActivity text = Robolectric.buildActivity(yinsiActivity.class, started).setup().get();
            assertEquals(assets[i], ((TextView) text.findViewById(texts[i])).getText().toString());
            assertEquals(View.GONE, text.findViewById(texts[1 - i]).getVisibility());
        }
        dialog.findViewById(R.id.ui_privacy_disagree).performClick();
        assertTrue(launcher.isFinishing());
        // Disagreeing finishes the launcher. The flag reads true when read with true as the
        // default, so it was not set to false.
        assertTrue(PrefsHelper.getInstance().getBoolean("IS_FIRST_START", true));
    }

    @Test
    public void webPagesLoadTheirAddressAndOnlyBackLeavesThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "http://127.0.0.1/page");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/page", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        TuiaActivity ad = Robolectric.buildActivity(TuiaActivity.class).setup().get();
        for (Activity page : new Activity[]{web, ad}) {
            // A key other than back must not close either page.
            page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            assertFalse(page.isFinishing());
            // Back is sent as a down then an up event through dispatchKeyEvent, the way the system
            // delivers it, and only then does the page finish.
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void installPermissionTurnedOnInSettingsIsReportedAsGranted() {
        List<String> results = new ArrayList<>();
        AndroidOPermissionActivity.installCallback = new AppDownloadManager.InstallCallback() {
            @Override
            public void onPermissionGranted() {
                results.add("granted");
            }

            @Override
            public void onPermissionDenied() {
                results.add("denied");
            }
        };
        AndroidOPermissionActivity activity = Robolectric.buildActivity(AndroidOPermissionActivity.class).setup().get();
        // A denied install permission makes the activity send the user to the unknown-sources
        // settings screen for a result.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // The permission is turned on in the shadow package manager before the result comes back.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null); // the settings screen's back
        // A canceled result still reports granted, so the activity is expected to check the
        // permission itself rather than the result code.
        assertEquals("[granted]", results.toString());
    }
}
