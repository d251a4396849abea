/*
 * Robolectric tests that open the shop home and select the category tab named 女装. They then drive
 * its goods list, price sorting, paging, sub-category folding and empty state. Each step waits on
 * ZYTests.until conditions rather than fixed delays.
 */
package app.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.valvozo.api.GoodsApi;

import com.by.zhangying.adhelper.https.ZYTests;
import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.activity.Shop;
import com.zx.taokesdk.core.activity.TKShopHomeActivity;
import com.zx.taokesdk.core.bean.TKValvozoBean;
import com.zx.taokesdk.core.bean.TkSubCatBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    /** Shop home, categories loaded, then the first category tab selected. */
    private static CategoryFragment firstCategoryTab(Runnable beforeSelecting) throws Exception {
        ShopHome.initSdk();
        TKShopHomeActivity activity = ShopHome.open();
        ViewPager pager = ShopHome.pager(activity);
        // The pager must have its four pages before page 1 can be selected.
        ZYTests.until(() -> pager.getAdapter().getCount() == 4);
        // The hook runs after the pages exist but before the tab is selected, so a changed base
        // URL already affects the tab's first request.
        beforeSelecting.run();
        pager.setCurrentItem(1);
        ZYTests.until(() -> category(activity) != null && category(activity).subshows.size() > 0);
        return category(activity);
    }

    private static CategoryFragment category(TKShopHomeActivity activity) {
        // The tab fragment is looked up among HomeFragment's child fragments by its category name;
        // the result is null until that fragment is created.
        for (Fragment f : activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName())
                .getChildFragmentManager().getFragments()) {
            if (f instanceof CategoryFragment && ((CategoryFragment) f).category != null
                    && "女装".equals(((CategoryFragment) f).category.getCname())) return (CategoryFragment) f;
        }
        return null;
    }

    /**
     * Checks for non-decreasing actual price; an empty or one-item list counts as sorted.
     */
    private static boolean sortedByPrice(CategoryFragment tab) {
        for (int i = 1; i < tab.goodsList.size(); i++) {
            if (tab.goodsList.get(i - 1).getActual_price() > tab.goodsList.get(i).getActual_price()) return false;
        }
        return true;
    }

    private static void tapSub(CategoryFragment tab, int position) {
        // Calls the adapter's child-click listener directly with a null view, as a tap at that row
        // position would.
        tab.subCategoryAdapter.getOnItemChildClickListener().onItemChildClick(tab.subCategoryAdapter, null, position);
    }

    @Test
    public void categoryTabListsSortsAndLoadsMore() throws Exception {
        CategoryFragment tab = firstCategoryTab(() -> { });
        ZYTests.until(() -> tab.goodsList.size() == 20);
        // Eight sub entries show while folded, the last being the 展开 toggle.
        assertEquals(8, tab.subshows.size());
        assertEquals("展开", tab.subshows.get(7).getSubcname());
        RecyclerView subs = tab.getView().findViewById(R.id.tk_type_subcat_recycler);
        ImageView toggle = subs.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.tk_type_sub_icon);
        ZYTests.until(() -> toggle.getDrawable() instanceof BitmapDrawable); // its local icon, cropped round

        View price = tab.getView().findViewById(R.id.tk_type_sort_tbprice);
        price.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        price.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals(20, tab.goodsAdapter.getData().size()); // a cancelled touch keeps the list

        // A full tap on the price sort reloads the list in ascending price order with the same 20
        // items.
        Shop.touch(tab.getView().findViewById(R.id.tk_type_sort_tbprice));
        ZYTests.until(() -> tab.goodsList.size() == 20 && sortedByPrice(tab));

        tab.onLoadMore(tab.refreshLayout);
        // Load more adds four items, and the price order must still hold across both pages.
        ZYTests.until(() -> tab.goodsList.size() == 24);
        assertTrue(sortedByPrice(tab));
        for (TKValvozoBean goods : tab.goodsList) assertTrue(goods.getTitle().contains("女装"));

        // Switching sub-category and scrolling at once must not throw; nothing is asserted after
        // this.
        tapSub(tab, 2);
        ((RecyclerView) tab.getView().findViewById(R.id.tk_type_child_recycler)).scrollBy(0, 600); // before its goods arrive
    }

    @Test
    public void foldingDropsTheSelectionItHides() throws Exception {
        CategoryFragment tab = firstCategoryTab(() -> { });
        // Expanding puts the eighth sub-category at index 7 and the 折叠 entry at 8. Selecting index
        // 7 and then folding must drop that hidden selection, so after choosing index 2 and
        // expanding again, only index 2 is selected.
        tapSub(tab, 7); // 展开
        tapSub(tab, 7); // the eighth sub-category
        tapSub(tab, 8); // 折叠
        tapSub(tab, 2);
        tapSub(tab, 7); // 展开
        int selected = 0;
        for (TkSubCatBean sub : tab.subshows) if (sub.isSelected()) selected++;
        assertEquals(1, selected);
        assertTrue(tab.subshows.get(2).isSelected());
        tapSub(tab, 8); // 折叠 keeps a selection it still shows
        assertTrue(tab.subshows.get(2).isSelected());

        // Selecting the eighth sub-category after a fold dropped its selection must select it
        // again.
        tapSub(tab, 7); // 展开
        tapSub(tab, 7); // the eighth sub-category
        tapSub(tab, 8); // 折叠
        tapSub(tab, 7); // 展开
        tapSub(tab, 7); // the eighth again
        assertTrue(tab.subshows.get(7).isSelected());
    }

    @Test
    public void afterThreeFailedRetriesTheEmptyStateShows() throws Exception {
        // The base URL is shared static state, so it is saved and then restored in finally for
        // later tests.
        String saved = GoodsApi.getBaseUrl();
        try {
            // Requests are pointed at a local port before the tab loads, so its goods requests
            // fail.
            CategoryFragment tab = firstCategoryTab(() -> GoodsApi.setBaseUrl("http://127.0.0.1:1/"));
            ZYTests.until(() -> "暂无数据".contentEquals(
                    ((TextView) tab.getView().findViewById(R.id.tk_recy_empty_text)).getText()));
            assertEquals(0, tab.goodsList.size());
        } finally {
            GoodsApi.setBaseUrl(saved);
        }
    }
}
