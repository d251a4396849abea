/*
 * Robolectric tests of the material list screen, opened the way page script opens it, through
 * BaseJsUtil.openMaterial. One test pages through material "3756": it checks the title, the size
 * after each page, and that the footer reaches its no-more-data state after the last page. The
 * other test binds one row holder to several positions of material "3786" to check that the coupon
 * and rebate views follow the row's current item. Loading is asynchronous, so every check waits
 * first with ZYTests.until.
 */
package com.zx.taokesdk.core.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.by.zhangying.adhelper.https.ZYTests;
import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.taokesdk.core.bean.TKMaterialBean;
import com.zx.taokesdk.core.util.BaseJsUtil;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class TKMaterialActivityTest {

    @Before
    public void setUp() {
        Shop.init();
    }

    @Test
    public void listsMaterialPageByPage() throws Exception {
        Activity host = Shop.host();
        // The test opens the material with source 0, id "3756" and a title, then reads the new
        // screen back from Shop.next(host). The same title must then show in mat_title.
        new BaseJsUtil(host, null).openMaterial(0, "3756", "精选好物");
        TKMaterialActivity activity = Shop.next(host);
        RecyclerView list = activity.findViewById(R.id.mat_recycler);
        // Without this wait, the size and id checks below would run before the first page has
        // reached the adapter.
        ZYTests.until(() -> !Shop.data(list).isEmpty());
        assertEquals("精选好物", ((TextView) activity.findViewById(R.id.mat_title)).getText().toString());
        assertEquals(10, Shop.data(list).size()); // the first page is the short one
        assertEquals("g1005", ((TKMaterialBean) Shop.data(list).get(0)).getItem_id());

        // One load-more takes the list from 10 to 30 items. So the second page is appended to the
        // adapter's data, 20 more items, instead of replacing the first page.
        activity.onLoadMore(null);
        ZYTests.until(() -> Shop.data(list).size() > 10);
        assertEquals(30, Shop.data(list).size());

        activity.onLoadMore(null); // past the end: the server answers an error, the list stays
        SmartRefreshLayout refresh = activity.findViewById(R.id.mat_smart_layout);
        // mFooterNoMoreData is a private field of SmartRefreshLayout, so it is read by reflection.
        // The test waits until it turns true after the request past the end.
        Field noMore = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        noMore.setAccessible(true);
        ZYTests.until(() -> {
            try {
                return noMore.getBoolean(refresh);
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked exception, so it is wrapped in an
                // AssertionError, which fails the test.
                throw new AssertionError(e);
            }
        });
        assertEquals(30, Shop.data(list).size());
    }

    @Test
    public void recycledRowShowsTheCouponOfItsNewItem() {
        Activity host = Shop.host();
        new BaseJsUtil(host, null).openMaterial(0, "3786", "精选好物");
        RecyclerView list = ((TKMaterialActivity) Shop.next(host)).findViewById(R.id.mat_recycler);
        ZYTests.until(() -> !Shop.data(list).isEmpty());
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is created and then rebound, as RecyclerView does when it recycles a row.
        // Each bind must therefore reset what the previous item set on the same views.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0); // g1037, no coupon
        adapter.bindViewHolder(row, 1); // g1038, a coupon of 20 and a rebate
        // Position 1 has a coupon, so its coupon layout must be visible after the coupon-less item
        // at position 0 was bound first.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.mt_cop_layout).getVisibility());
        adapter.bindViewHolder(row, 6); // g1043, no rebate
        // Position 6 has no rebate, so mt_fanli must go back to GONE even though position 1 had
        // shown it.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.mt_fanli).getVisibility());
    }
}
