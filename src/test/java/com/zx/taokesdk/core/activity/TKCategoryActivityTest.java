/*
 * Opens the category screen the way app code does, through BaseJsUtil.openCategory on a plain host
 * activity, then builds the started screen with Shop.next. Goods come from the server that
 * Shop.init started, so every check first waits with ZYTests.until. The tests cover the initial
 * listing and re-sorting by sales after a completed touch, the rebate text under a comma-decimal
 * locale together with Util.getFileSize, and the empty-state text for a keyword that has no goods.
 */
package com.zx.taokesdk.core.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.by.zhangying.adhelper.https.ZYTests;
import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.util.BaseJsUtil;
import com.zx.taokesdk.core.util.Util;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class TKCategoryActivityTest {

    @Before
    public void setUp() {
        Shop.init();
    }

    private static TKCategoryActivity open(String cid, String keyword) {
        Activity host = Shop.host();
        // No screen is shown here; the start request is left on the host for Shop.next to pick up.
        new BaseJsUtil(host, null).openCategory(cid, keyword);
        return Shop.next(host);
    }

    @Test
    public void listsCategoryGoodsForKeywordAndSortsBySales() {
        TKCategoryActivity activity = open("3", "坚果");
        RecyclerView list = activity.findViewById(R.id.cate_recycler);
        ZYTests.until(() -> !Shop.data(list).isEmpty());
        assertEquals("坚果", ((TextView) activity.findViewById(R.id.act_cate_title)).getText().toString());
        assertEquals("[g1040, g1041, g1042]", Shop.ids(list));

        View sale = activity.findViewById(R.id.tk_type_sort_tbsale);
        // DOWN followed by CANCEL never completes a click, so the sort must not run and the order
        // stays the same.
        sale.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        sale.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals("[g1040, g1041, g1042]", Shop.ids(list)); // a cancelled touch keeps the list

        Shop.touch(activity.findViewById(R.id.tk_type_sort_tbsale));
        // The wait ends once the top item is g1042, and then the whole list must be in reverse
        // order.
        ZYTests.until(() -> Shop.ids(list).startsWith("[g1042"));
        assertEquals("[g1042, g1041, g1040]", Shop.ids(list));
    }

    @Test
    public void decimalCommaLocaleShowsTheRebate() throws Exception {
        Locale saved = Locale.getDefault();
        // German formatting uses a comma as the decimal mark; the finally block restores the
        // previous locale so other tests keep theirs.
        Locale.setDefault(Locale.GERMANY);
        try {
            RecyclerView list = open("3", "坚果").findViewById(R.id.cate_recycler);
            ZYTests.until(() -> list.findViewHolderForAdapterPosition(1) != null);
            TextView rebate = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tk_type_item_fcode); // g1041, 300 hundredths
            assertEquals(" 返 3 元 ", rebate.getText().toString());

            File file = File.createTempFile("size", ".bin");
            file.deleteOnExit();
            // 1572864 bytes is 1.5 × 1048576, so the expected 1.5 means getFileSize reports
            // megabytes. The delta is 0, so the value must be exact even in this locale.
            Files.write(file.toPath(), new byte[1572864]);
            assertEquals(1.5, Util.getFileSize(file.getPath()), 0);
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void keywordWithoutGoodsShowsTheEmptyState() {
        TKCategoryActivity activity = open("3", "没有这种东西");
        TextView status = activity.findViewById(R.id.tk_recy_empty_text);
        // The wait itself is the only check: the empty-state text must appear.
        ZYTests.until(() -> "暂无数据".contentEquals(status.getText()));
    }
}
