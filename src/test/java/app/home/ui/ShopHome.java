/*
 * Shared setup for the shop home tests: it resets SDK and fragment state, then opens the screen
 * through the public entry point and returns the started activity. initSdk must run before open in
 * each test.
 */
package app.home.ui;

import android.app.Activity;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.activity.Shop;
import com.zx.taokesdk.core.activity.TKShopHomeActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import valvozo.sdk.HeadConfig;
import valvozo.sdk.ValvozoSdk;

/** Opens the shop home the way an app does: SDK init, then ValvozoSdk.openShopHome. */
final class ShopHome {
    /**
     * Shop.init runs first. The two statics are then cleared by reflection, so categories loaded
     * by an earlier test are not reused and the screen loads afresh.
     */
    static void initSdk() throws Exception {
        Shop.init();
        // HomeFragment keeps loaded categories in statics
        Field loaded = HomeFragment.class.getDeclaredField("catsLoaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
        Field categories = HomeFragment.class.getDeclaredField("categories");
        categories.setAccessible(true);
        categories.set(null, new ArrayList<>());
    }

    static TKShopHomeActivity open() {
        Activity host = Shop.host();
        ValvozoSdk.openShopHome(host, new HeadConfig(Color.RED, Color.WHITE, Color.LTGRAY));
        // Shop.next supplies the activity that openShopHome started from the host.
        return Shop.next(host);
    }

    static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.tk_main_view_pager);
    }
}
