/*
 * Holds process-wide SDK state, set by the first getInstance call: the screen width and height in
 * pixels and the app key. All of it lives in static fields, so the getters return 0 or null before
 * that call. The class also opens the shop-home activity and creates one of two web fragments by
 * type.
 */
package valvozo.sdk;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.home.ui.H5Fragment;
import app.home.ui.SearchBarH5Fragment;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.activity.TKShopHomeActivity;
import com.zx.taokesdk.core.util.Util;

public class ValvozoSdk {
    private static volatile ValvozoSdk instance;
    private static int screenWidth;
    private static int screenHeight;
    private static String appKey;

    protected ValvozoSdk(final String key) {
        float[] pixels = Util.getPixels(ADHelper.getContext());
        screenWidth = (int) pixels[0];
        screenHeight = (int) pixels[1];
        // key must not be null because trim is called on it, and a blank key falls back to a fixed
        // default.
        if (Util.isEmpty(key.trim())) {
            appKey = "123456789";
        } else {
            appKey = key;
        }
    }

    /**
     * Uses double-checked locking on the volatile instance. Later calls ignore their appKey and
     * return the first instance.
     */
    protected static ValvozoSdk getInstance(String appKey) {
        if (instance == null) {
            synchronized (ValvozoSdk.class) {
                if (instance == null) {
                    instance = new ValvozoSdk(appKey);
                }
            }
        }
        return instance;
    }

    /**
     * 获取常量
     */
    public static String getAppKey() {
        return appKey;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * 直接打开店铺活动
     */
    public static void openShopHome(Activity context, HeadConfig headConfig) {
        Intent intent = new Intent(context, TKShopHomeActivity.class);
        // HeadConfig is Serializable, so it can travel as an extra under the key "headConfig".
        intent.putExtra("headConfig", headConfig);
        context.startActivity(intent);
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * @param type 选择类型
     */
    public static Fragment createFragment(int type, HeadConfig config) {
        // Type 1 gives the search-bar page and type 2 the product page; any other value returns
        // null.
        switch (type) {
            case 1:
                return new SearchBarH5Fragment("https://shop-sdk.example/sdk/", config);
            case 2:
                // A null config or a theme colour of 0 falls back to the tk_theme resource colour.
                // That colour is then hex-encoded into the color query parameter.
                return new H5Fragment("https://game-h5.example/#/pages/product?color=" + Util.toHexEncoding(config == null || config.getThemeColor() == 0 ? ADHelper.getContext().getResources().getColor(R.color.tk_theme) : config.getThemeColor()), config);
        }
        return null;
    }

}
