/*
 * Opens the brand-picking screen with brands put straight into the preferences cache and checks
 * what a user can do there. They can jump through the list with the letter index bar, or pick a
 * hot brand or a row, and each pick lands in MatchingActivity with the brand's name, its cached id
 * and the device type. With nothing cached, the screen asks the network instead, and since no
 * server runs here the request fails with a toast. Started intents are read back from
 * Robolectric's shadow, not launched.
 */
package com.calvemex.weathers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.calvemex.weathers.CoreTestSupport;
import com.calvemex.weathers.entity.RemotePinpai;
import com.calvemex.weathers.ui.activity.AddRemoteActivity;
import com.calvemex.weathers.ui.activity.MatchingActivity;
import com.calvemex.weathers.util.PrefsHelper;
import com.calvemex.weathers.view.QuickIndexBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import zsyk.con.R;

@RunWith(RobolectricTestRunner.class)
public class AddRemoteActivityTest {

    @Before
    public void setUp() throws Exception {
        CoreTestSupport.reset();
    }

    /**
     * Arguments come in name, id pairs, so an odd count would read past the end. The list is
     * stored under the category, which is the same string each test later passes as the screen's
     * title.
     */
    private static void cacheBrands(String category, String... nameAndId) {
        List<RemotePinpai> brands = new ArrayList<>();
        for (int i = 0; i < nameAndId.length; i += 2) {
            RemotePinpai brand = new RemotePinpai();
            brand.setBn(nameAndId[i]);
            brand.setId(nameAndId[i + 1]);
            brands.add(brand);
        }
        PrefsHelper.getInstance().saveList(category, brands);
    }

    private static AddRemoteActivity open(int type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRemoteActivity.class)
                .putExtra("type", type).putExtra("title", title);
        // setup() takes the activity through create, start and resume, so the views and the cached
        // list are in place when the test reads them.
        return Robolectric.buildActivity(AddRemoteActivity.class, intent).setup().get();
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant. x is 5, inside the bar's 24 px width, so
        // only y picks the letter.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, y, 0));
    }

    @Test
    public void brandListJumpsByIndexLetterAndHotBrandOpensMatching() {
        cacheBrands("电视机", "索尼", "11", "TCL", "12", "创维", "13", "海信", "14");
        AddRemoteActivity activity = open(2, "电视机");
        assertEquals("选择电视机品牌", ((TextView) activity.findViewById(R.id.xecfum)).getText().toString());
        ListView brands = activity.findViewById(R.id.yiymds);
        assertEquals(4, brands.getAdapter().getCount());

        QuickIndexBar bar = activity.findViewById(R.id.vayxfm);
        bar.layout(0, 0, 24, 260); // 26 letters, 10 px each: y=75 is "H"
        TextView letter = activity.findViewById(R.id.qzrouw);
        touch(bar, MotionEvent.ACTION_DOWN, 75);
        assertEquals("H", letter.getText().toString());
        assertEquals(View.VISIBLE, letter.getVisibility());
        // Touching H selects row 3, where 海信 sits in the cached order.
        assertEquals(3, brands.getSelectedItemPosition());
        // y=25 falls in the third 10 px band, letter C, and the selection moves to row 2, which
        // holds 创维.
        touch(bar, MotionEvent.ACTION_MOVE, 25);
        assertEquals(2, brands.getSelectedItemPosition());
        // Lifting the finger hides the letter bubble again.
        touch(bar, MotionEvent.ACTION_UP, 25);
        assertEquals(View.GONE, letter.getVisibility());

        RecyclerView hot = activity.findViewById(R.id.fptta0);
        assertEquals(View.VISIBLE, hot.getVisibility());
        // The header holds 7 entries while only 4 brands are cached.
        assertEquals(7, hot.getAdapter().getItemCount());
        // RecyclerView creates view holders only during layout, so it is measured and laid out
        // before position 4 is looked up; without this the lookup returns null.
        hot.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        hot.layout(0, 0, 600, 800);
        hot.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.hsmigk).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("海信", started.getStringExtra("name"));
        // The id 14 is the cached id of 海信, and deviceId carries the type 2 the screen was opened
        // with.
        assertEquals("14", started.getStringExtra("brandId"));
        assertEquals(2, started.getIntExtra("deviceId", 0));
        // Picking a brand also finishes the brand screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listRowPassesTheIdOfThatBrandAndSetTopBoxHasNoHotHeader() {
        cacheBrands("机顶盒", "华为", "31", "中兴", "32");
        AddRemoteActivity activity = open(3, "机顶盒");
        // For type 3 the whole hot header container is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.mhteux).getVisibility());
        ListView brands = activity.findViewById(R.id.yiymds);
        // performItemClick with position 1 picks the second cached brand; no row view is needed.
        brands.performItemClick(null, 1, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("中兴", started.getStringExtra("name"));
        assertEquals("32", started.getStringExtra("brandId"));
        assertEquals(3, started.getIntExtra("deviceId", 0));
    }

    @Test
    public void emptyCacheRequestsTheBrandsAndReportsAFailedRequestAndIgnoresTheIndexBar() throws Exception {
        // The permission is granted on the application before the activity is built, so it already
        // holds when setup runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AddRemoteActivity activity = open(1, "空调");
        // With an empty cache the hot list stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.fptta0).getVisibility());
        // No local server was started in this test, so the brand request fails and waitFor polls
        // until its toast appears.
        CoreTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());

        // no list, so no letter listener: touching the index bar does nothing
        QuickIndexBar bar = activity.findViewById(R.id.vayxfm);
        bar.layout(0, 0, 24, 260);
        touch(bar, MotionEvent.ACTION_DOWN, 75);
        touch(bar, MotionEvent.ACTION_UP, 75);
        assertEquals(View.GONE, activity.findViewById(R.id.qzrouw).getVisibility());
    }
}
