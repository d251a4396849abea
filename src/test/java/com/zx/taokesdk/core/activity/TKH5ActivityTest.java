/*
 * Starts the H5 screen directly with a URL, a title and result extras, then checks it through the
 * WebView's shadow. The checks cover the title text, the first loaded URL and the JavaScript
 * bridges named base and activity. The activity bridge's refresh must load the start URL again
 * even after another page was loaded. Pressing back must finish with the result code taken from
 * the extras.
 */
package com.zx.taokesdk.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.by.zhangying.adhelper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class TKH5ActivityTest {

    @Test
    public void loadsPageWithTitleAndBridgesAndReturnsItsResult() throws Exception {
        // for_result with resultCode 7 makes back return code 7, and the result intent must carry
        // state 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TKH5Activity.class)
                .putExtra("url", "http://127.0.0.1/page").putExtra("title", "超级分类")
                .putExtra("for_result", true).putExtra("resultCode", 7);
        TKH5Activity activity = Robolectric.buildActivity(TKH5Activity.class, intent).setup().get();
        assertEquals("超级分类", ((TextView) activity.findViewById(R.id.tk_h5_title)).getText().toString());
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.tk_h5_webview));
        assertEquals("http://127.0.0.1/page", web.getLastLoadedUrl());
        assertNotNull(web.getJavascriptInterface("base"));

        ((WebView) activity.findViewById(R.id.tk_h5_webview)).loadUrl("http://127.0.0.1/other");
        Object bridge = web.getJavascriptInterface("activity");
        // The bridge is reached by reflection because its class is not visible here, and
        // setAccessible allows invoke to be called on it.
        java.lang.reflect.Method refresh = bridge.getClass().getMethod("refresh");
        refresh.setAccessible(true);
        refresh.invoke(bridge); // reloads the start page
        // The looper is idled because the reload is posted to the main thread rather than run
        // during invoke.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/page", web.getLastLoadedUrl());

        activity.onBackPressed();
        assertEquals(7, shadowOf(activity).getResultCode());
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("state", -1));
    }
}
