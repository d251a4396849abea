/*
 * Drives consent withdrawal on PerManageActivity. The withdraw button opens a confirm dialog;
 * cancel keeps stored data, and ok clears it and relaunches the app. A signed-in user gets a
 * second dialog that asks for the password. openPerManage starts the page from the application,
 * reads the recorded intent and builds the activity from it, and ShadowDialog.getLatestDialog
 * reaches each dialog as it appears.
 */
package com.by.zhangying.adhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.by.zhangying.adhelper.activity.PerManageActivity;
import com.by.zhangying.adhelper.config.PageConfig;
import com.by.zhangying.adhelper.https.ZYTests;
import com.by.zhangying.adhelper.https.cb.UserManager;
import com.by.zhangying.adhelper.https.entity.UserBean;
import com.by.zhangying.adhelper.util.SharedPreUtils;
import com.calvemex.weathers.ad.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawConsentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private PerManageActivity openPerManage() {
        PerManageActivity.Builder().setPageConfig(PageConfig.PerManage().build()).start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PerManageActivity.class, intent).setup().get();
    }

    /** Cancel keeps everything; ok clears the data and relaunches the app from its launcher. */
    @Test
    public void withdrawClearsDataAndRelaunches() {
        // The COOPEN preference marks stored data: it must be present after cancel and gone after
        // ok.
        SharedPreUtils.getInstance().put("COOPEN", 2);
        PerManageActivity activity = openPerManage();

        activity.findViewById(R.id.withdraw).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(SharedPreUtils.getInstance().contains("COOPEN"));
        // Cancel must not start any activity either.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The button is pressed again because cancel closed the first dialog.
        activity.findViewById(R.id.withdraw).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the image buttons keep their words
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.ok)).getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        // ok dismisses the dialog as well as clearing and relaunching.
        assertFalse(dialog.isShowing());
        assertFalse(SharedPreUtils.getInstance().contains("COOPEN"));
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), relaunch.getComponent().getClassName());
        // Masking with CLEAR_TASK checks that flag alone, whatever other flags the relaunch
        // carries, so the old task does not survive the restart.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /** A signed-in user must type the password: a blank one is refused and nothing is cleared. */
    @Test
    public void signedInWithdrawRefusesBlankPassword() {
        UserBean user = new UserBean();
        user.setUid("u1");
        user.setUname("user");
        UserManager.getInstance().login(user);
        // Login state is polled, because it may be set asynchronously, before the page opens.
        ZYTests.until(() -> UserManager.getInstance().isLogin());
        PerManageActivity activity = openPerManage();

        activity.findViewById(R.id.withdraw).performClick();
        // ok on the first dialog opens the password dialog, reached as the latest one. Its ok is
        // pressed with the password left empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Dialog logout = ShadowDialog.getLatestDialog();
        logout.findViewById(R.id.ok).performClick();

        // The refusal shows as a toast with the empty-password message. The dialog stays open, the
        // user stays signed in and nothing is relaunched.
        assertEquals(app.getString(R.string.pm_dialog_logout_again_hint_error_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(logout.isShowing());
        assertTrue(UserManager.getInstance().isLogin());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Signing the user out keeps later tests from starting signed in.
        UserManager.clear();
    }
}
