package com.calvemex.weathers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.by.zhangying.adhelper.activity.PerManageActivity;
import com.by.zhangying.adhelper.activity.PermissionListActivity;
import com.calvemex.weathers.ad.activity.LauncherActivity;
import com.calvemex.weathers.common.dialog.PrivacyDialog;
import com.calvemex.weathers.ui.activity.IssueHelpActivity;
import com.calvemex.weathers.ui.activity.MainActivity;
import com.calvemex.weathers.ui.activity.NewsWebActivity;
import com.calvemex.weathers.ui.activity.yinsiActivity;
import com.calvemex.weathers.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zsyk.con.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndTextScreensTest {

    @Before
    public void setUp() throws Exception {
        UiTestSupport.reset();
    }

    @Test
    public void settingsTabShowsTheVersionAndOpensItsScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.waccvd)).getText().toString());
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
    public void feedbackCountsCharactersAndRequiresBothFields() {
        IssueHelpActivity activity = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.fmdhc9)).setText("hello");
        assertEquals("5/100", ((TextView) activity.findViewById(R.id.obvluq)).getText().toString());
        activity.findViewById(R.id.mcgxau).performClick();
        assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.mcgxau).isEnabled());
    }

    @Test
    public void privacyTextScreenShowsTheAssetOfItsFlag() {
        for (int flg = 1; flg <= 2; flg++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), yinsiActivity.class)
                    .putExtra("title", "T").putExtra("flg", flg);
            yinsiActivity activity = Robolectric.buildActivity(yinsiActivity.class, intent).setup().get();
            TextView shown = activity.findViewById(flg == 1 ? R.id.gnlsvj : R.id.yofovl);
            TextView hidden = activity.findViewById(flg == 1 ? R.id.yofovl : R.id.gnlsvj);
            assertEquals(flg == 1 ? "隐私政策\n" : "用户协议\n", shown.getText().toString());
            assertEquals(View.GONE, hidden.getVisibility());
            assertEquals("T", ((TextView) activity.findViewById(R.id.pysovk)).getText().toString());
        }
    }

    @Test
    public void privacyDialogAgreeRunsTheCallback() {
        NewsWebActivity host = Robolectric.buildActivity(NewsWebActivity.class).setup().get();
        boolean[] agreed = {false};
        PrivacyDialog dialog = new PrivacyDialog(host, () -> agreed[0] = true);
        dialog.show();
        dialog.findViewById(R.id.ui_privacy_agree).performClick();
        assertTrue(agreed[0]);
        assertFalse(dialog.isShowing() || host.isFinishing());
    }

    @Test
    public void firstStartPrivacyDialogLinksToThePolicyAndDisagreeLeaves() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ui_privacy_policy).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(yinsiActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("flg", 0));
        dialog.findViewById(R.id.ui_privacy_disagree).performClick();
        assertTrue(launcher.isFinishing());
        assertTrue(PrefsHelper.getInstance().getBoolean("IS_FIRST_START", true));
    }
}
