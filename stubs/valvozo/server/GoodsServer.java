/*
 * Stand-in for the shop module's goods server (the affiliate goods API that GoodsApi calls; its real
 * host is not in the project). Serves the small catalogue in goods_catalogue.json on 127.0.0.1 with
 * paging, keyword / category filters, the screens' sort orders, suggestions, detail, similar goods,
 * converted links and material lists, in the shapes ListResultCallback / SingleResultCallback parse.
 */
package valvozo.server;

import app.valvozo.api.GoodsApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class GoodsServer {
    /** Message of an empty page; CategoryFragment's callback switches keyword on it. */
    static final String NO_MORE = "数据已获取完毕";
    private static HttpServer server;
    private static String baseUrl;
    private static JSONObject catalogue;

    /**
     * Starts the server once (later calls return the same URL) and points GoodsApi at it.
     */
    public static synchronized String start() {
        if (server == null) {
            try (InputStream in = GoodsServer.class.getResourceAsStream("goods_catalogue.json")) {
                catalogue = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", GoodsServer::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        GoodsApi.setBaseUrl(baseUrl);
        return baseUrl;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        byte[] body;
        String type = "application/json;charset=utf-8";
        try {
            if (path.startsWith("img/")) {
                body = image(path);
                type = "image/png";
            } else {
                body = answer(path, q).toJSONString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            body = result("9999", "bad request: " + e).toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject answer(String path, Map<String, String> q) {
        switch (path) {
            case "categories": {
                JSONArray list = new JSONArray();
                for (Object o : catalogue.getJSONArray("categories")) {
                    JSONObject c = (JSONObject) o;
                    JSONArray subs = new JSONArray();
                    for (Object s : c.getJSONArray("subcats")) {
                        JSONObject sub = new JSONObject();
                        sub.put("son_name", s);
                        sub.put("imgurl", baseUrl + "img/sub_" + c.get("cid") + "_" + subs.size() + ".png");
                        subs.add(sub);
                    }
                    JSONObject cat = new JSONObject();
                    cat.put("cid", c.getIntValue("cid"));
                    cat.put("main_name", c.getString("name"));
                    cat.put("subcats", subs);
                    list.add(cat);
                }
                return listResult(list, list.size());
            }
            case "hotwords": {
                JSONArray words = catalogue.getJSONArray("hot_words");
                return listResult(words, words.size());
            }
            case "suggest":
                return listResult(suggestions(q.get("word")), -1);
            case "search":
            case "goods":
            case "subcat_goods": {
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject g : goods()) {
                    if (inCategory(g, q.get("cid")) && matches(g, q.get("keyword"))) found.add(g);
                }
                sort(found, intParam(q, "sort", 0));
                return page(found, intParam(q, "page", 1), intParam(q, "page_size", 20), 0, GoodsServer::item);
            }
            case "similar": {
                JSONObject self = byId(q.get("id"));
                if (self == null) return result("1002", "goods not found");
                // same sub-category first, then the rest of the category
                List<JSONObject> same = new ArrayList<>();
                List<JSONObject> rest = new ArrayList<>();
                for (JSONObject g : goods()) {
                    if (g.getString("id").equals(self.getString("id")) || g.getIntValue("cid") != self.getIntValue("cid")) continue;
                    (g.getString("subcat").equals(self.getString("subcat")) ? same : rest).add(g);
                }
                same.addAll(rest);
                return page(same, intParam(q, "page", 1), intParam(q, "page_size", 20), 0, GoodsServer::item);
            }
            case "detail": {
                JSONObject g = byId(q.get("id"));
                return g == null ? result("1002", "goods not found") : dataResult(detail(g));
            }
            case "convert": {
                JSONObject g = byId(q.get("id"));
                return g == null ? result("1002", "goods not found") : dataResult(convert(g, q.get("app_key")));
            }
            case "material": {
                JSONArray ids = catalogue.getJSONObject("materials").getJSONArray(q.get("mid"));
                if (ids == null) return result("1003", "material not found");
                List<JSONObject> items = new ArrayList<>();
                for (Object id : ids) items.add(byId((String) id));
                int first = intParam(q, "first_size", intParam(q, "page_size", 20));
                return page(items, intParam(q, "page", 1), intParam(q, "page_size", 20), first, GoodsServer::material);
            }
            default:
                return result("1004", "no such api: " + path);
        }
    }

    private static List<JSONObject> goods() {
        return catalogue.getJSONArray("goods").toJavaList(JSONObject.class);
    }

    private static JSONObject byId(String id) {
        for (Object o : catalogue.getJSONArray("goods")) {
            if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        }
        return null;
    }

    private static String categoryName(int cid) {
        for (Object o : catalogue.getJSONArray("categories")) {
            if (((JSONObject) o).getIntValue("cid") == cid) return ((JSONObject) o).getString("name");
        }
        return "";
    }

    /** No cid, "" or "0" means every category. */
    private static boolean inCategory(JSONObject g, String cid) {
        return cid == null || cid.isEmpty() || cid.equals("0") || cid.equals(g.getString("cid"));
    }

    /** The keyword may name the goods' title, sub-category or category. */
    private static boolean matches(JSONObject g, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        String k = keyword.trim().toLowerCase();
        return g.getString("title").toLowerCase().contains(k) || g.getString("subcat").toLowerCase().contains(k)
                || categoryName(g.getIntValue("cid")).contains(k);
    }

    private static float actualPrice(JSONObject g) {
        return Math.round((g.getFloatValue("original_price") - g.getFloatValue("coupon_price")) * 100) / 100f;
    }

    /** 0 catalogue order, 1 price ascending, 2 price descending, 4 sales descending, 7 sales ascending. */
    private static void sort(List<JSONObject> list, int sort) {
        Comparator<JSONObject> price = Comparator.comparingDouble(GoodsServer::actualPrice);
        Comparator<JSONObject> sales = Comparator.comparingInt(g -> g.getIntValue("month_sales"));
        switch (sort) {
            case 1: list.sort(price); break;
            case 2: list.sort(price.reversed()); break;
            case 4: list.sort(sales.reversed()); break;
            case 7: list.sort(sales); break;
            default: break;
        }
    }

    /** Pages start at 1; a first page of firstSize items when firstSize > 0. */
    private static JSONObject page(List<JSONObject> all, int page, int size, int firstSize,
                                   java.util.function.Function<JSONObject, JSONObject> shape) {
        int from = firstSize > 0 ? (page <= 1 ? 0 : firstSize + (page - 2) * size) : (page - 1) * size;
        int to = Math.min(all.size(), firstSize > 0 && page <= 1 ? firstSize : from + size);
        if (page < 1 || size < 1 || from >= all.size()) return result("0001", NO_MORE);
        JSONArray list = new JSONArray();
        for (JSONObject g : all.subList(from, to)) list.add(shape.apply(g));
        return listResult(list, all.size());
    }

    private static JSONArray suggestions(String word) {
        Set<String> terms = new LinkedHashSet<>();
        for (Object w : catalogue.getJSONArray("hot_words")) terms.add((String) w);
        for (Object o : catalogue.getJSONArray("categories")) {
            for (Object s : ((JSONObject) o).getJSONArray("subcats")) terms.add((String) s);
        }
        for (JSONObject g : goods()) terms.add(g.getString("dtitle"));
        JSONArray list = new JSONArray();
        String prefix = word == null ? "" : word.trim().toLowerCase();
        for (String t : terms) {
            if (!prefix.isEmpty() && t.toLowerCase().startsWith(prefix) && list.size() < 10) {
                JSONObject kw = new JSONObject();
                kw.put("kw", t);
                list.add(kw);
            }
        }
        return list;
    }

    private static String img(JSONObject g, int n) {
        return baseUrl + "img/" + g.getString("id") + "_" + n + ".png";
    }

    private static JSONObject item(JSONObject g) {
        JSONObject o = new JSONObject(true);
        o.put("goods_id", g.getString("id"));
        o.put("title", g.getString("title"));
        o.put("dtitle", g.getString("dtitle"));
        o.put("desc", g.getString("desc"));
        o.put("main_pic", img(g, 0));
        o.put("original_price", g.getFloatValue("original_price"));
        o.put("coupon_price", g.getFloatValue("coupon_price"));
        o.put("actual_price", actualPrice(g));
        o.put("discounts", Math.round(actualPrice(g) / g.getFloatValue("original_price") * 100) / 100.0);
        o.put("month_sales", g.getIntValue("month_sales"));
        o.put("shop_type", g.getIntValue("shop_type"));
        o.put("shop_name", g.getString("shop_name"));
        o.put("fcode", g.getIntValue("fcode"));
        return o;
    }

    private static JSONObject detail(JSONObject g) {
        JSONObject o = new JSONObject(true);
        o.put("id", g.getString("id"));
        o.put("goodsId", g.getString("id"));
        o.put("title", g.getString("title"));
        o.put("mainPic", img(g, 0));
        List<String> images = new ArrayList<>();
        for (int i = 0; i < g.getIntValue("images"); i++) images.add(img(g, i));
        o.put("images", images);
        o.put("specialText", g.getJSONArray("special_text"));
        o.put("originalPrice", g.getFloatValue("original_price"));
        o.put("actualPrice", actualPrice(g));
        o.put("couponPrice", g.getFloatValue("coupon_price"));
        o.put("couponLink", g.getFloatValue("coupon_price") > 0 ? baseUrl + "coupon/" + g.getString("id") : "");
        o.put("couponStartTime", g.getString("coupon_start"));
        o.put("couponEndTime", g.getString("coupon_end"));
        o.put("reservePrice", String.valueOf(g.getFloatValue("original_price")));
        o.put("shopType", g.getIntValue("shop_type"));
        o.put("freeShipmentText", g.getBooleanValue("free_shipment") ? "包邮" : "");
        o.put("provcity", g.getString("provcity"));
        o.put("monthSales", g.getIntValue("month_sales"));
        o.put("shopName", g.getString("shop_name"));
        o.put("shopLogo", baseUrl + "img/shop_" + Math.abs(g.getString("shop_name").hashCode()) + ".png");
        o.put("shopLevel", g.getString("shop_level"));
        o.put("dsrScore", g.getString("dsr_score"));
        o.put("shipScore", g.getString("ship_score"));
        o.put("serviceScore", g.getString("service_score"));
        return o;
    }

    /** The affiliate link of an item: a coupon link only where the item has a coupon. */
    private static JSONObject convert(JSONObject g, String appKey) {
        String id = g.getString("id");
        String tail = "?id=" + id + "&pid=" + (appKey == null ? "" : appKey);
        JSONObject o = new JSONObject(true);
        o.put("coupon_click_url", g.getFloatValue("coupon_price") > 0 ? baseUrl + "coupon/click" + tail : "");
        o.put("coupon_short_url", "");
        o.put("sclick_url", baseUrl + "click" + tail);
        o.put("item_url", baseUrl + "item/" + id);
        return o;
    }

    private static JSONObject material(JSONObject g) {
        JSONObject o = new JSONObject(true);
        o.put("item_id", g.getString("id"));
        o.put("title", g.getString("title"));
        o.put("short_title", g.getString("dtitle"));
        o.put("pict_url", img(g, 0));
        o.put("white_image", img(g, 0));
        o.put("zk_final_price", g.getFloatValue("original_price"));
        o.put("reserve_price", g.getFloatValue("original_price"));
        o.put("coupon_amount", g.getFloatValue("coupon_price"));
        o.put("actual_price", actualPrice(g));
        o.put("volume", g.getIntValue("month_sales"));
        o.put("user_type", g.getIntValue("shop_type"));
        o.put("shop_title", g.getString("shop_name"));
        o.put("fcode", g.getIntValue("fcode"));
        o.put("coupon_end_time", g.getString("coupon_end"));
        return o;
    }

    /** A solid square whose colour follows the image name, so pictures tell items apart. */
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() | 0x404040).getRGB();
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JSONObject result(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    /** total -1: no total in the answer. */
    private static JSONObject listResult(JSONArray list, long total) {
        JSONObject o = result("0000", "success");
        if (total >= 0) o.put("total", total);
        o.put("list", list);
        return o;
    }

    private static JSONObject dataResult(JSONObject data) {
        JSONObject o = result("0000", "success");
        o.put("data", data);
        return o;
    }

    private static int intParam(Map<String, String> q, String name, int def) {
        try {
            return Integer.parseInt(q.get(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
