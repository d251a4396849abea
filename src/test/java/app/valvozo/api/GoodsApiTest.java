/*
 * Checks how GoodsApi requests and its callback classes report failures and timeouts. Every
 * callback writes into one map keyed by a label, so requests answering on other threads can be
 * awaited by map size and then checked entry by entry. A timeout writes under its own suffixed
 * key, so it never overwrites the failure entry for the same label.
 */
package app.valvozo.api;

import static org.junit.Assert.assertEquals;

import app.valvozo.callback.ListResultCallback;
import app.valvozo.callback.SingleResultCallback;

import com.by.zhangying.adhelper.https.ZYTests;
import com.zx.taokesdk.core.activity.Shop;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsApiTest {
    /**
     * A concurrent map, because answers may be written from request threads while the test thread
     * polls it.
     */
    private final Map<String, String> results = new ConcurrentHashMap<>();

    @Before
    public void setUp() {
        Shop.init();
    }

    private ListResultCallback list(String key) {
        return new ListResultCallback() {
            // Success joins the total and the list with a bar, so that one string records both.
            @Override public void onListLoaded(long total, String list) { results.put(key, total + "|" + list); }
            @Override public void onFailure(String code, Exception e) { results.put(key, "fail " + code); }
            @Override public void onTimeout() { results.put(key + ".timeout", "yes"); }
        };
    }

    private SingleResultCallback single(String key) {
        return new SingleResultCallback() {
            @Override public void onSuccess(String data) { results.put(key, data); }
            @Override public void onFailure(String code, Exception e) { results.put(key, "fail " + code); }
        };
    }

    @Test
    public void refusalsAndTransportErrorsReachOnFailure() {
        GoodsApi.getGoodsDetail("no-such-id", single("unknown"));
        GoodsApi.getSubcatGoods(9, 20, "女装", "1", 0, list("past end"));
        String saved = GoodsApi.getBaseUrl();
        // Only getSameGoods is sent while the base URL points where no server listens. The URL is
        // put back before the wait.
        GoodsApi.setBaseUrl("http://127.0.0.1:1/");
        GoodsApi.getSameGoods(1, 30, "g1001", list("no server"));
        GoodsApi.setBaseUrl(saved);
        // Three entries means every request has answered, and a timeout entry would also count
        // toward the three.
        ZYTests.until(() -> results.size() == 3);
        // The codes are compared as strings, so 0001 keeps its leading zeros.
        assertEquals("fail 1002", results.get("unknown"));
        assertEquals("fail 0001", results.get("past end"));
        assertEquals("fail 6", results.get("no server"));
    }

    @Test
    public void unusableAnswersAndTimeoutsAreTold() {
        List<String> codes = new ArrayList<>();
        // Only the failure and timeout methods are overridden, so handleResponse and onError run
        // the base class's own logic.
        ListResultCallback callback = new ListResultCallback() {
            @Override public void onFailure(String code, Exception e) { codes.add(code); }
            @Override public void onTimeout() { codes.add("timeout"); }
        };
        // Empty and literal null bodies both yield -1, and a malformed body yields -2. onError
        // with a SocketTimeoutException first reports its code as "2" and then calls onTimeout,
        // which fixes the last two entries in that order.
        callback.handleResponse("");
        callback.handleResponse("null");
        callback.handleResponse("{broken");
        callback.onError(null, new SocketTimeoutException("timeout"), 2);
        assertEquals(List.of("-1", "-1", "-2", "2", "timeout"), codes);
    }
}
