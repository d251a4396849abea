/*
 * Builds the four-tab main screen and checks three things. The bottom navigation and the pager
 * stay in step whichever one moves, back needs two presses before the exit dialog appears, and
 * each device button on the tabs opens AddRemoteActivity with its own type number and title.
 */
package com.calvemex.weathers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.calvemex.weathers.CoreTestSupport;
import com.calvemex.weathers.dialog.AppExitDialog;
import com.calvemex.weathers.ui.activity.AddRemoteActivity;
import com.calvemex.weathers.ui.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zsyk.con.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        CoreTestSupport.reset();
    }

    @Test
    public void tabsFollowNavigationBothWaysAndBackTwiceOpensExitDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.edznvo);
        BottomNavigationView navigation = activity.findViewById(R.id.yoqyf0);
        assertEquals(4, pager.getAdapter().getCount());

        // Selecting qckpf3 moves the pager to page 3. Moving the pager to page 2 must then check
        // xigsf5, so each side updates the other.
        navigation.setSelectedItemId(R.id.qckpf3);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(navigation.getMenu().findItem(R.id.qckpf3).isChecked());
        pager.setCurrentItem(2);
        assertTrue(navigation.getMenu().findItem(R.id.xigsf5).isChecked());
        navigation.setSelectedItemId(R.id.rjtff1);
        assertEquals(1, pager.getCurrentItem());

        // Only the up event is sent because onKeyUp is the handler called. The first press returns
        // true and shows the hint toast but no dialog.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AppExitDialog);
        // The second press opens AppExitDialog, and the activity keeps running under it.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppExitDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deviceButtonsOfTheTabsOpenAddRemoteForTheirDevice() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row holds a button id, then the type extra and title extra that button must send.
        Object[][] buttons = {{R.id.mumnd1, 1, "空调"}, {R.id.iooxdd, 2, "电视机"},
                {R.id.jqjyd7, 4, "DVD"}, {R.id.fbfmd9, 7, "IPTV"}, {R.id.pxlydh, 8, "投影仪"},
                {R.id.cjdud_, 3, "机顶盒"}, {R.id.iumodm, 9, "功放"},
                {R.id.cuqrd2, 6, "空气净化器"}, {R.id.lmikdl, 12, "插座"}, {R.id.qhoid8, 10, "热水器"},
                {R.id.jwnfd6, 11, "灯泡"}, {R.id.dhcado, 13, "扫地机器人"}};
        for (Object[] button : buttons) {
            activity.findViewById((int) button[0]).performClick();
            // The main looper is idled after each click so that any start the click posted has run
            // before the next started activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(AddRemoteActivity.class.getName(), started.getComponent().getClassName());
            // button[1] is a boxed Integer, so assertEquals compares it as an object with the int
            // extra, which is 0 if missing.
            assertEquals(button[1], started.getIntExtra("type", 0));
            assertEquals(button[2], started.getStringExtra("title"));
        }
    }
}
