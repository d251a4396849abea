/*
 * Robolectric tests of the search screen. The first test covers the hot words, the suggestions
 * shown while typing, the results and their two sort orders, and the history that a new screen
 * shows. The second checks that a keyword of only spaces starts no search. The third checks that
 * Util.toast returns when called from a worker thread. Each screen is built with
 * Robolectric.buildActivity(...).setup(), and ZYTests.until waits for each asynchronous load
 * before it is checked.
 */
package com.zx.taokesdk.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.by.zhangying.adhelper.https.ZYTests;
import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.other.flowlayout.TagFlowLayout;
import com.zx.taokesdk.core.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class TKSearchActivityTest {

    @Before
    public void setUp() {
        Shop.init();
    }

    @Test
    public void hotWordsSuggestionSortedResultsAndHistory() {
        TKSearchActivity activity = Robolectric.buildActivity(TKSearchActivity.class).setup().get();
        TagFlowLayout hot = activity.findViewById(R.id.tk_srch_hot_tagflow);
        // The hot words arrive asynchronously. The test waits until the flow layout holds all
        // eight tags, then checks the first one.
        ZYTests.until(() -> hot.getChildCount() == 8);
        assertEquals("连衣裙", ((TextView) hot.getChildAt(0)).getText().toString());

        EditText edit = activity.findViewById(R.id.tk_srch_edit);
        edit.requestFocus();
        // A single typed character is enough to bring up suggestions. The first one must be "耳机",
        // and the suggestion layout must turn visible.
        edit.setText("耳");
        RecyclerView assoc = activity.findViewById(R.id.tk_srch_assoc_recycler);
        ZYTests.until(() -> assoc.getChildCount() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tk_srch_assoc_layout).getVisibility());
        TextView suggestion = assoc.getChildAt(0).findViewById(R.id.tk_srch_asso_text);
        assertEquals("耳机", suggestion.getText().toString());
        // Clicking the suggestion runs the search with it. This is also what makes "耳机" the first
        // history tag of the screen built later in this test.
        suggestion.performClick();

        RecyclerView results = activity.findViewById(R.id.tk_srch_data_recycler);
        ZYTests.until(() -> !Shop.data(results).isEmpty());
        assertEquals("[g1030, g1028, g1029]", Shop.ids(results)); // sales, most first

        View price = activity.findViewById(R.id.tk_srch_sort_price);
        // A DOWN followed by a CANCEL on the price sort must not re-sort. The results asserted
        // right after are still in sales order.
        price.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        price.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals("[g1030, g1028, g1029]", Shop.ids(results)); // a cancelled touch keeps the results
        // A completed touch on the same view reloads the list. The same three items come back with
        // g1028 moved ahead of g1030.
        Shop.touch(price);
        ZYTests.until(() -> !Shop.data(results).isEmpty());
        assertEquals("[g1028, g1030, g1029]", Shop.ids(results)); // price after coupon, highest first

        // A second, separate instance of the screen is built. Its history still lists "耳机" first,
        // so the history outlives the first instance.
        TKSearchActivity again = Robolectric.buildActivity(TKSearchActivity.class).setup().get();
        TagFlowLayout history = again.findViewById(R.id.tk_srch_hist_tagflow);
        assertEquals("耳机", ((TextView) history.getChildAt(0)).getText().toString());
    }

    @Test
    public void blankKeywordIsNotSearched() {
        TKSearchActivity activity = Robolectric.buildActivity(TKSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.tk_srch_edit)).setText("   ");
        // The keyword is three spaces, so the expected toast shows it counts as empty. The results
        // layout also stays GONE, because no search ran.
        activity.findViewById(R.id.tk_srch_btn).performClick();
        assertEquals("请输入要搜索的商品名称", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.tk_srch_data_layout).getVisibility());
    }

    @Test
    public void toastFromAWorkerThreadReturns() throws Exception {
        // Util.toast is called from a plain thread. A bounded join and the isAlive check prove the
        // call returned instead of blocking. The toast text is then awaited, since it may be shown
        // after the thread ends.
        Thread worker = new Thread(() -> Util.toast("数据加载失败"));
        worker.start();
        worker.join(5000);
        assertFalse(worker.isAlive());
        ZYTests.until(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
