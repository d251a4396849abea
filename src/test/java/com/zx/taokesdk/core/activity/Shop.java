/*
 * Shared setup and helpers for the module's activity tests. init sets the ad helper's context,
 * creates the SDK client with a fixed key and starts GoodsServer, and the tests call it before
 * opening any screen. host gives a plain activity from which BaseJsUtil can start screens, and
 * next builds whichever activity the host was asked to start. data and ids read the beans held by
 * the screen's quick adapter.
 */
package com.zx.taokesdk.core.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.by.zhangying.adhelper.ADHelper;
import com.zx.taokesdk.core.bean.TKValvozoBean;
import com.zx.taokesdk.core.other.brva.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import valvozo.sdk.ValvozoSdkClient;
import valvozo.server.GoodsServer;

/** SDK init on the goods stand-in and starting the intent a screen of the module sends (answers are waited for with ZYTests.until). */
public final class Shop {
    public static void init() {
        ADHelper.setContext(RuntimeEnvironment.getApplication());
        // The returned client is discarded; the call is made only so that the instance exists with
        // this key.
        ValvozoSdkClient.getInstance("test-key");
        GoodsServer.start();
    }

    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds the activity the host was last asked to start. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        try {
            // The target class is resolved from the intent's component name, so next works for
            // whichever screen was requested. A missing class is turned into an AssertionError.
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger down and up on the view. */
    public static void touch(View view) {
        // The event times are based on the current uptime, with UP 50 ms after DOWN, at point (1,
        // 1) inside the view's bounds.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static List<?> data(RecyclerView recycler) {
        return ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData();
    }

    /**
     * Casts every bean to TKValvozoBean, so it only suits lists of goods. The result uses
     * List.toString, for example "[g1040, g1041, g1042]", and the tests compare it as a string.
     */
    static String ids(RecyclerView recycler) {
        List<String> ids = new ArrayList<>();
        for (Object bean : data(recycler)) {
            ids.add(((TKValvozoBean) bean).getGoods_id());
        }
        return ids.toString();
    }
}
