/*
 * Builds the three-page guide and checks that the button on a page acts only on the last page.
 * There it records the guide key as seen in preferences, starts MainActivity and finishes the
 * guide.
 */
package com.calvemex.weathers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvemex.weathers.CoreTestSupport;
import com.calvemex.weathers.ui.activity.GuidePagerActivity;
import com.calvemex.weathers.ui.activity.MainActivity;
import com.calvemex.weathers.util.AppConfig;
import com.calvemex.weathers.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zsyk.con.R;

@RunWith(RobolectricTestRunner.class)
public class GuidePagerActivityTest {

    @Before
    public void setUp() throws Exception {
        CoreTestSupport.reset();
    }

    @Test
    public void onlyTheLastGuidePageStartsTheAppAndRecordsTheGuideAsSeen() {
        GuidePagerActivity activity = Robolectric.buildActivity(GuidePagerActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.edznvo);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(3, adapter.getCount());

        // Page 0's fragment view exists right after setup, so its button can be clicked; nothing
        // starts and the guide stays open.
        adapter.getItem(0).getView().findViewById(R.id.gpykcr).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // The ViewPager keeps only one page on either side of the current one, so page 2's view is
        // made only once the pager moves there and the main looper runs the pending fragment work;
        // before that getView() would be null.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        adapter.getItem(2).getView().findViewById(R.id.gpykcr).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(PrefsHelper.getInstance().getBoolean(AppConfig.guideKey, false));
        assertTrue(activity.isFinishing());
    }
}
