package app.valvozo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import app.Waits;
import app.valvozo.callback.ListResultCallback;
import app.valvozo.callback.SingleResultCallback;

import com.alibaba.fastjson.JSON;
import com.by.zhangying.adhelper.ADHelper;
import com.zx.taokesdk.core.bean.TKConvertBean;
import com.zx.taokesdk.core.bean.TKDetailBean;
import com.zx.taokesdk.core.bean.TKHdkGoodsItem;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lib.json.util.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import valvozo.sdk.ValvozoSdkClient;
import valvozo.server.GoodsServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsApiTest {
    private final Map<String, String> results = new ConcurrentHashMap<>();

    @Before
    public void setUp() {
        ADHelper.setContext(RuntimeEnvironment.getApplication());
        ValvozoSdkClient.getInstance("test-key");
        GoodsServer.start();
    }

    private ListResultCallback list(String key) {
        return new ListResultCallback() {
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
    public void searchDetailAndLinkOfAGoodsItem() {
        GoodsApi.searchGoods("耳机", 1, 20, 1, list("search"));
        Waits.until(() -> results.containsKey("search"));
        String[] answer = results.get("search").split("\\|", 2);
        List<TKHdkGoodsItem> items = JsonUtil.parseArray(answer[1], TKHdkGoodsItem.class);
        assertEquals("3", answer[0]);
        assertEquals(3, items.size());
        for (int i = 0; i < items.size(); i++) {
            assertTrue(items.get(i).getTitle().contains("耳机"));
            if (i > 0) assertTrue(items.get(i - 1).getActual_price() <= items.get(i).getActual_price());
        }
        String id = items.get(0).getGoods_id();
        GoodsApi.getGoodsDetail(id, single("detail"));
        GoodsApi.convertLink(id, single("link"));
        Waits.until(() -> results.containsKey("detail") && results.containsKey("link"));
        TKDetailBean detail = JSON.parseObject(results.get("detail"), TKDetailBean.class);
        assertEquals(id, detail.getGoodsId());
        assertEquals(items.get(0).getActual_price(), detail.getActualPrice(), 0.001f);
        TKConvertBean link = JSON.parseObject(results.get("link"), TKConvertBean.class);
        assertEquals(GoodsApi.getBaseUrl() + "item/" + id, link.getItem_url());
    }

    @Test
    public void refusalsAndTransportErrorsReachOnFailure() {
        GoodsApi.getGoodsDetail("no-such-id", single("unknown"));
        GoodsApi.getSubcatGoods(9, 20, "女装", "1", 0, list("past end"));
        String saved = GoodsApi.getBaseUrl();
        GoodsApi.setBaseUrl("http://127.0.0.1:1/");
        GoodsApi.getSameGoods(1, 30, "g1001", list("no server"));
        GoodsApi.setBaseUrl(saved);
        Waits.until(() -> results.size() == 3);
        assertEquals("fail 1002", results.get("unknown"));
        assertEquals("fail 0001", results.get("past end"));
        assertEquals("fail 6", results.get("no server"));
    }

    @Test
    public void unusableAnswersAndTimeoutsAreTold() {
        List<String> codes = new ArrayList<>();
        ListResultCallback callback = new ListResultCallback() {
            @Override public void onFailure(String code, Exception e) { codes.add(code); }
            @Override public void onTimeout() { codes.add("timeout"); }
        };
        callback.handleResponse("");
        callback.handleResponse("null");
        callback.handleResponse("{broken");
        callback.onError(null, new SocketTimeoutException("timeout"), 2);
        assertEquals(List.of("-1", "-1", "-2", "2", "timeout"), codes);
    }
}
