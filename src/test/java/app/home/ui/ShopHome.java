package app.home.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.activity.TKShopHomeActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.robolectric.Robolectric;

import valvozo.sdk.HeadConfig;
import valvozo.sdk.ValvozoSdk;
import valvozo.sdk.ValvozoSdkClient;
import valvozo.server.GoodsServer;

/** Opens the shop home the way an app does: SDK init, then ValvozoSdk.openShopHome. */
final class ShopHome {
    static void initSdk(boolean forgetCategories) throws Exception {
        ADHelper.setContext(RuntimeEnvironment.getApplication());
        ValvozoSdkClient.getInstance("test-key");
        GoodsServer.start();
        if (forgetCategories) { // HomeFragment keeps loaded categories in statics
            Field loaded = HomeFragment.class.getDeclaredField("catsLoaded");
            loaded.setAccessible(true);
            loaded.set(null, false);
            Field categories = HomeFragment.class.getDeclaredField("categories");
            categories.setAccessible(true);
            categories.set(null, new ArrayList<>());
        }
    }

    static TKShopHomeActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ValvozoSdk.openShopHome(host, new HeadConfig(Color.RED, Color.WHITE, Color.LTGRAY));
        return Robolectric.buildActivity(TKShopHomeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.tk_main_view_pager);
    }
}
