/*
 * Drives the shop home screen under Robolectric and checks four things: its tab strip, its first
 * page, its search entry and its fallback to saved categories. Each test first calls
 * ShopHome.initSdk so that HomeFragment's static category state starts empty. It then opens the
 * screen and polls with ZYTests.until, because categories arrive asynchronously. The texts helper
 * flattens the tab indicator into its visible titles, so a whole strip can be compared as one
 * list.
 */
package app.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import app.valvozo.api.GoodsApi;

import com.by.zhangying.adhelper.https.ZYTests;
import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zx.taokesdk.core.activity.Shop;
import com.zx.taokesdk.core.activity.TKSearchActivity;
import com.zx.taokesdk.core.activity.TKShopHomeActivity;
import com.zx.taokesdk.core.base.BaseWebFragment;
import com.zx.taokesdk.core.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Walks the view tree depth first and appends each TextView's text in child order, so the list
     * follows the on-screen order of the tabs. A view that is neither a TextView nor a ViewGroup
     * adds nothing, and the caller's list is returned.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void shopHomeShowsTheH5TabThenTheCategories() throws Exception {
        ShopHome.initSdk();
        TKShopHomeActivity activity = ShopHome.open();
        ViewPager pager = ShopHome.pager(activity);
        // The pager holds one page ahead of the categories, so four pages means the three
        // categories have loaded.
        ZYTests.until(() -> pager.getAdapter().getCount() == 4);
        View tabs = activity.findViewById(R.id.tk_main_magic_indicator);
        // The indicator fills its titles separately from the pager, so its text count is polled
        // too. A fresh list is passed on each call because texts only appends.
        ZYTests.until(() -> texts(tabs, new ArrayList<>()).size() == 4);
        assertEquals(List.of("精选", "女装", "数码", "食品"), texts(tabs, new ArrayList<>()));
        // The first child page of the fragment found under HomeFragment's class-name tag must be
        // the H5 page behind the first tab.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName())
                .getChildFragmentManager().getFragments().get(0) instanceof H5Fragment);

        ViewGroup searchBar = activity.findViewById(R.id.tk_home_main_search_layout);
        // The shadow records the started intent instead of launching it, so the target class can
        // be read from it.
        searchBar.getChildAt(0).performClick();
        assertEquals(TKSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopHomeSurvivesClosingBeforeTheCategoriesAndRecreation() throws Exception {
        ShopHome.initSdk();
        // The request for categories outlives this screen, and the test passes only if its late
        // answer does not crash anything.
        Robolectric.buildActivity(TKShopHomeActivity.class).create().start().stop().destroy(); // closed before the categories arrive
        // The saved-categories preference becoming non-empty shows that the orphaned request
        // finished and stored its result.
        ZYTests.until(() -> !SpUtil.getString(RuntimeEnvironment.getApplication(), "pre_cats_data").isEmpty());
        // setup followed by recreate rebuilds the activity as after a configuration change, and
        // the header must still be red afterwards.
        TKShopHomeActivity activity = Robolectric.buildActivity(TKShopHomeActivity.class).setup().recreate().get();
        assertEquals(Color.RED, ((ColorDrawable) activity.findViewById(R.id.tk_main_header).getBackground()).getColor());

        // as the system rebuilds them: no-argument constructor, no url; a refresh before any page
        for (BaseWebFragment page : List.of(new H5Fragment(), new SearchBarH5Fragment())) {
            // commitNow attaches each page synchronously, so onRefresh runs on an attached
            // fragment that was built with no arguments.
            activity.getSupportFragmentManager().beginTransaction().add(page, null).commitNow();
            ((OnRefreshListener) page).onRefresh(null);
        }
    }

    @Test
    public void withoutServerTheLastSavedCategoriesAreShown() throws Exception {
        ShopHome.initSdk();
        // One saved category with one subcategory is stored before opening, so there is something
        // to fall back to when the request fails.
        SpUtil.setValue(RuntimeEnvironment.getApplication(), "pre_cats_data",
                "[{\"cid\":7,\"main_name\":\"家居\",\"subcats\":[{\"son_name\":\"收纳\",\"imgurl\":\"\"}]}]");
        String saved = GoodsApi.getBaseUrl();
        // No server answers at this address, so the category request fails and the saved
        // categories are used.
        GoodsApi.setBaseUrl("http://127.0.0.1:1/");
        try {
            TKShopHomeActivity activity = ShopHome.open();
            View tabs = activity.findViewById(R.id.tk_main_magic_indicator);
            ZYTests.until(() -> texts(tabs, new ArrayList<>()).size() == 2);
            assertEquals(List.of("精选", "家居"), texts(tabs, new ArrayList<>()));
            // Two pages: the fixed first page plus the single saved category.
            assertEquals(2, ShopHome.pager(activity).getAdapter().getCount());
        } finally {
            // Restoring in finally means a failed assertion cannot leave the dead base URL in
            // place for later tests.
            GoodsApi.setBaseUrl(saved);
        }
    }
}
