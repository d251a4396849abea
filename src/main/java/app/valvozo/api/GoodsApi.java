/*
 * Builds GET requests for the goods endpoints and runs them through GetRequest, passing the given
 * callback along. Every public method names a path relative to baseUrl, a fixed request number
 * from 1 to 10, and its query pairs. get resolves the path, adds app_key from ValvozoSdk, then
 * adds the non-null pairs in the order given.
 */
package app.valvozo.api;

import app.net.http.client.callback.RequestCallback;
import app.net.http.client.request.GetRequest;
import app.valvozo.callback.ListResultCallback;
import app.valvozo.callback.SingleResultCallback;

import okhttp3.HttpUrl;
import valvozo.sdk.ValvozoSdk;

/**
 * Requests of the goods server, sent through HttpManager; each answer reaches the callback on the
 * main thread. The server's base URL is a setting (setBaseUrl).
 */
public class GoodsApi {
    /**
     * Read anew by every request, so a change takes effect on the next call. It must be an
     * absolute http or https URL, or HttpUrl.get throws IllegalArgumentException. It should end in
     * "/": resolve replaces the last segment, so a base ending in /v1/ with "search" gives
     * /v1/search, but one ending in /v1 gives /search.
     */
    private static String baseUrl = "https://goods-api.example/";

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void getHotWords(ListResultCallback callback) {
        get("hotwords", 1, callback);
    }

    public static void searchGoods(String keyword, int page, int pageSize, int sort, ListResultCallback callback) {
        get("search", 2, callback, "keyword", keyword, "page", "" + page, "page_size", "" + pageSize, "sort", "" + sort);
    }

    public static void getAssocWords(String word, ListResultCallback callback) {
        get("suggest", 3, callback, "word", word);
    }

    public static void getGoodsDetail(String goodsId, SingleResultCallback callback) {
        get("detail", 4, callback, "id", goodsId);
    }

    public static void convertLink(String goodsId, SingleResultCallback callback) {
        get("convert", 5, callback, "id", goodsId);
    }

    public static void getSameGoods(int page, int pageSize, String goodsId, ListResultCallback callback) {
        get("similar", 6, callback, "id", goodsId, "page", "" + page, "page_size", "" + pageSize);
    }

    /**
     * keyword or cid may be null; get then drops that pair, so the server receives no such
     * parameter at all.
     */
    public static void fetchGoods(int page, int pageSize, String keyword, String cid, int sort, ListResultCallback callback) {
        get("goods", 7, callback, "page", "" + page, "page_size", "" + pageSize, "keyword", keyword, "cid", cid, "sort", "" + sort);
    }

    /**
     * Goods of a category tab; past the last page the server answers "数据已获取完毕".
     */
    public static void getSubcatGoods(int page, int pageSize, String keyword, String cid, int sort, ListResultCallback callback) {
        get("subcat_goods", 8, callback, "page", "" + page, "page_size", "" + pageSize, "keyword", keyword, "cid", cid, "sort", "" + sort);
    }

    public static void loadCategories(ListResultCallback callback) {
        get("categories", 9, callback);
    }

    /**
     * The first page holds initialPageSize items, every later page pageSize.
     */
    public static void requestMaterial(int page, int pageSize, int initialPageSize, String mid, ListResultCallback callback) {
        get("material", 10, callback, "mid", mid, "page", "" + page, "page_size", "" + pageSize, "first_size", "" + initialPageSize);
    }

    /**
     * GetRequest sends no params, so the query is put into the URL; null values are left out.
     */
    private static void get(String path, int id, RequestCallback callback, String... params) {
        HttpUrl.Builder url = HttpUrl.get(baseUrl).resolve(path).newBuilder();
        url.addQueryParameter("app_key", ValvozoSdk.getAppKey());
        // Arguments are read as key, value pairs; a trailing key without a value is skipped, since
        // with three params only i = 0 passes the i + 1 < length test.
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                url.addQueryParameter(params[i], params[i + 1]);
            }
        }
        new GetRequest(url.build().toString(), path, null, null, id).buildCall().execute(callback);
    }
}
