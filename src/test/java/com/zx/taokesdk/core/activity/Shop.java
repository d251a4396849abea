package com.zx.taokesdk.core.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.by.zhangying.adhelper.ADHelper;
import com.zx.taokesdk.core.other.brva.BaseQuickAdapter;

import java.util.List;

import org.robolectric.Robolectric;

import valvozo.sdk.ValvozoSdkClient;
import valvozo.server.GoodsServer;

/** SDK init on the goods stand-in, and starting the intent a screen of the module sends. */
final class Shop {
    static void init() {
        ADHelper.setContext(RuntimeEnvironment.getApplication());
        ValvozoSdkClient.getInstance("test-key");
        GoodsServer.start();
    }

    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds the activity the host was last asked to start. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A next(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static List<?> data(RecyclerView recycler) {
        return ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData();
    }
}
