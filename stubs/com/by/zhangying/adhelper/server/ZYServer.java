/*
 * Stand-in for the ad helper's app server (its real host is not in the project) and for the news
 * host. Serves every endpoint of RetrofitInterface on 127.0.0.1: the ad switch, SMS codes (kept
 * here, read back with lastCode instead of being texted), accounts with sessions, avatars,
 * feedback with replies, products, orders and news, all in memory. Each request's md5 token is
 * checked against the values sent, in the order the app joins them. Orders stay unpaid; only a
 * test's own setPaid marks one paid.
 */
package com.by.zhangying.adhelper.server;

import com.by.zhangying.adhelper.https.Urls;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ZYServer {
    private static final String APP = "/zy/v1/app/";
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static HttpServer server;
    private static String baseUrl;
    private static volatile boolean available = true;

    /** Ad switch values by the keys of the reply; by default the same networks as the app's own default. */
    private static final Map<String, Integer> switches = new ConcurrentHashMap<>();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> icons = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, String>> feedbacks = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> products = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    private static final List<Map<String, String>> news = new ArrayList<>();
    private static int serial = 1000;

    static {
        switches.put("v", 1);
        switches.put("c", 1);
        switches.put("t", 1);
        switches.put("n1", 1);
        switches.put("m", 0);
        switches.put("n", 0);
        switches.put("f", 0);
    }

    /**
     * Starts the server once (later calls return the same URL) and points Urls' base and news
     * addresses at it. Call before the app's first request.
     */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "zy-server");
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/", ZYServer::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        Urls.setBaseUrl(baseUrl);
        Urls.setNewsUrl(baseUrl);
        return baseUrl;
    }

    /** Sets one value of the ad switch reply (keys v, c, f, t, n1, m, n). */
    public static void setSwitch(String key, int value) {
        switches.put(key, value);
    }

    /** While false every request is answered with HTTP 503. */
    public static void setAvailable(boolean up) {
        available = up;
    }

    /** The last SMS code sent to a phone, as its owner would read it. */
    public static String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The support staff's answer to a feedback. */
    public static void reply(String fid, String answer) {
        feedbacks.get(fid).put("A", answer);
    }

    public static void addProduct(int ptype, String pid, String pname, int price) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("pid", pid);
        p.put("pname", pname);
        p.put("ptype", ptype);
        p.put("xprice", price);
        p.put("yprice", price);
        p.put("pimgs", "");
        p.put("pinfo", pname);
        products.put(pid, p);
    }

    /** For tests only: marks an order paid, as a payment notice would. */
    public static void setPaid(String oid) {
        orders.get(oid).put("pstatus", 1);
        orders.get(oid).put("ptime", now());
    }

    /** A news item of the type (the news host's category). */
    public static synchronized void addNews(String type) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("category", type);
        news.add(item);
    }

    private static void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        if (!available) {
            status = 503;
            out = "{}".getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/icon/") && icons.containsKey(path)) {
            type = "image/png";
            out = icons.get(path);
        } else {
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, Object> form = contentType != null && contentType.startsWith("multipart/")
                    ? multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9))
                    : form(new String(body, StandardCharsets.UTF_8));
            Object answer;
            synchronized (ZYServer.class) {
                answer = answer(path, form);
            }
            if (answer == null) {
                status = 404;
                out = "{}".getBytes(StandardCharsets.UTF_8);
            } else {
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Object answer(String path, Map<String, Object> f) {
        if (path.equals("/toutiao/index")) {
            return news(s(f, "type"), s(f, "key"));
        }
        if (path.equals(APP + "ad/status/v3")) {
            String token = f.containsKey("token") ? s(f, "token") : s(f, "t");
            if (!token.equals(md5(s(f, "r"), s(f, "a"), s(f, "c"), s(f, "uuid"), s(f, "v")))) {
                return result(1001, "token error", null);
            }
            return result(1, "ok", new LinkedHashMap<>(switches));
        }
        if (path.startsWith(APP + "feedback/")) {
            return feedbackCheck(path.substring((APP + "feedback/").length()), f);
        }
        switch (path.substring(APP.length() - 1)) {
            case "/scode": return sendCode(f);
            case "/re": return register(f);
            case "/login": return login(f);
            case "/forget": return forget(f);
            case "/logout": return logout(f);
            case "/info": return info(f);
            case "/put/icon": return icon(f);
            case "/feedback": return feedback(f);
            case "/plist": return payList(f);
            case "/pay": return pay(f);
            case "/olist": return payHistory(f);
            default: return null;
        }
    }

    private static Map<String, Object> sendCode(Map<String, Object> f) {
        if (!s(f, "token").equals(md5(s(f, "rtype"), s(f, "sid"), s(f, "aid"), s(f, "phone"), s(f, "ctype"), s(f, "uuid")))) {
            return result(1001, "token error", null);
        }
        String phone = s(f, "phone");
        boolean known = users.containsKey(phone);
        if ("0".equals(s(f, "ctype")) == known) {
            return result(known ? 1004 : 1005, known ? "phone already registered" : "no such user", null);
        }
        codes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return result(1, "code sent", null);
    }

    private static Map<String, Object> register(Map<String, Object> f) {
        String phone = s(f, "phone");
        if (!s(f, "token").equals(md5(s(f, "rtype"), s(f, "sid"), s(f, "aid"), s(f, "code"), s(f, "uuid"), phone))) {
            return result(1001, "token error", null);
        }
        if (users.containsKey(phone)) return result(1004, "phone already registered", null);
        if (!s(f, "code").equals(codes.get(phone))) return result(1003, "wrong code", null);
        codes.remove(phone);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("uid", String.valueOf(++serial));
        u.put("uname", phone);
        u.put("nickname", f.containsKey("nickname") ? s(f, "nickname") : phone);
        u.put("sex", f.containsKey("sex") ? Integer.valueOf(s(f, "sex")) : 0);
        u.put("icon", "");
        u.put("ext", new HashMap<String, Object>());
        u.put("pwd", s(f, "pwd"));
        users.put(phone, u);
        return session(u);
    }

    private static Map<String, Object> login(Map<String, Object> f) {
        String phone = s(f, "phone");
        if (!s(f, "token").equals(md5(s(f, "rtype"), s(f, "sid"), s(f, "aid"), s(f, "pwd"), s(f, "uuid"), phone))) {
            return result(1001, "token error", null);
        }
        Map<String, Object> u = users.get(phone);
        if (u == null || !u.get("pwd").equals(s(f, "pwd"))) return result(1002, "wrong phone or password", null);
        return session(u);
    }

    private static Map<String, Object> forget(Map<String, Object> f) {
        String phone = s(f, "phone");
        if (!s(f, "token").equals(md5(s(f, "rtype"), s(f, "code"), s(f, "sid"), s(f, "aid"), s(f, "uuid"), phone))) {
            return result(1001, "token error", null);
        }
        Map<String, Object> u = users.get(phone);
        if (u == null) return result(1005, "no such user", null);
        if (!s(f, "code").equals(codes.get(phone))) return result(1003, "wrong code", null);
        codes.remove(phone);
        u.put("pwd", s(f, "pwd"));
        return session(u);
    }

    private static Map<String, Object> logout(Map<String, Object> f) {
        if (!s(f, "token").equals(md5(s(f, "rtype"), s(f, "sid"), s(f, "aid"), s(f, "uuid"), s(f, "dtoken"), s(f, "phone")))) {
            return result(1001, "token error", null);
        }
        Map<String, Object> u = signedIn(f);
        if (u == null) return result(4001, "login expired", null);
        if (!u.get("uname").equals(s(f, "phone")) || !u.get("pwd").equals(s(f, "pwd"))) {
            return result(1002, "wrong phone or password", null);
        }
        users.remove(s(f, "phone"));
        return result(1, "account removed", true);
    }

    private static Map<String, Object> info(Map<String, Object> f) {
        if (!s(f, "token").equals(md5(s(f, "rtype"), s(f, "sid"), s(f, "aid"), s(f, "uuid"), s(f, "dtoken")))) {
            return result(1001, "token error", null);
        }
        Map<String, Object> u = signedIn(f);
        if (u == null) return result(4001, "login expired", null);
        if (f.containsKey("ext")) u.put("ext", GSON.fromJson(s(f, "ext"), HashMap.class));
        if (f.containsKey("nname")) u.put("nickname", s(f, "nname"));
        if (f.containsKey("icon")) u.put("icon", s(f, "icon"));
        return result(1, "ok", user(u));
    }

    private static Map<String, Object> icon(Map<String, Object> f) {
        if (!s(f, "token").equals(md5(s(f, "uuid"), s(f, "rtype"), s(f, "sid"), s(f, "aid")))) {
            return result(1001, "token error", null);
        }
        Map<String, Object> u = signedIn(f);
        if (u == null) return result(4001, "login expired", null);
        if (!(f.get("file") instanceof byte[])) return result(1008, "no file", null);
        String path = "/icon/" + u.get("uid") + "/" + (++serial) + ".png";
        icons.put(path, (byte[]) f.get("file"));
        return result(1, "ok", baseUrl + path.substring(1));
    }

    private static Map<String, Object> feedback(Map<String, Object> f) {
        if (!s(f, "token").equals(md5(s(f, "rtype"), s(f, "sid"), s(f, "aid"), s(f, "vid"), s(f, "uuid")))) {
            return result(1001, "token error", null);
        }
        String fid = String.valueOf(++serial);
        Map<String, String> item = new HashMap<>();
        item.put("Q", s(f, "info"));
        item.put("contact", s(f, "contact"));
        item.put("model", s(f, "model"));
        feedbacks.put(fid, item);
        return result(1, "ok", fid);
    }

    private static Map<String, Object> feedbackCheck(String fid, Map<String, Object> f) {
        if (!fid.equals(s(f, "fid"))
                || !s(f, "token").equals(md5(s(f, "rtype"), s(f, "sid"), s(f, "aid"), s(f, "vid"), fid, s(f, "uuid")))) {
            return result(1001, "token error", null);
        }
        Map<String, String> item = feedbacks.get(fid);
        if (item == null) return result(1007, "no such feedback", null);
        if (item.get("A") == null) return result(0, "no reply yet", null);
        Map<String, String> bean = new HashMap<>();
        bean.put("Q", item.get("Q"));
        bean.put("A", item.get("A"));
        return result(1, "ok", bean);
    }

    private static Map<String, Object> payList(Map<String, Object> f) {
        if (!s(f, "token").equals(md5(s(f, "rtype"), s(f, "sid"), s(f, "aid"), s(f, "uuid"), s(f, "dtoken")))) {
            return result(1001, "token error", null);
        }
        if (signedIn(f) == null) return result(4001, "login expired", null);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : products.values()) {
            if (String.valueOf(p.get("ptype")).equals(s(f, "ptype"))) list.add(p);
        }
        return list.isEmpty() ? result(0, "no products", null) : result(1, "ok", list);
    }

    private static Map<String, Object> pay(Map<String, Object> f) {
        if (!s(f, "token").equals(md5(s(f, "rtype"), s(f, "sid"), s(f, "aid"), s(f, "uuid"), s(f, "dtoken"), s(f, "pid")))) {
            return result(1001, "token error", null);
        }
        Map<String, Object> u = signedIn(f);
        if (u == null) return result(4001, "login expired", null);
        Map<String, Object> p = products.get(s(f, "pid"));
        if (p == null) return result(1006, "no such product", null);
        Map<String, Object> o = new LinkedHashMap<>(p);
        o.remove("xprice");
        o.remove("yprice");
        o.put("oid", "O" + (++serial));
        o.put("uid", u.get("uid"));
        o.put("price", p.get("xprice"));
        o.put("pstatus", 0);
        o.put("ctime", now());
        o.put("ptime", "");
        o.put("info", "");
        o.put("ztno", "");
        o.put("pinfo", "oid=" + o.get("oid") + "&pid=" + p.get("pid") + "&price=" + p.get("xprice"));
        orders.put((String) o.get("oid"), o);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("oid", o.get("oid"));
        r.put("pid", o.get("pid"));
        r.put("pinfo", o.get("pinfo"));
        return result(1, "ok", r);
    }

    private static Map<String, Object> payHistory(Map<String, Object> f) {
        if (!s(f, "token").equals(md5(s(f, "rtype"), s(f, "sid"), s(f, "aid"), s(f, "uuid"), s(f, "dtoken")))) {
            return result(1001, "token error", null);
        }
        Map<String, Object> u = signedIn(f);
        if (u == null) return result(4001, "login expired", null);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if (o.get("uid").equals(u.get("uid")) && String.valueOf(o.get("ptype")).equals(s(f, "ptype"))) list.add(o);
        }
        return list.isEmpty() ? result(0, "no orders", null) : result(1, "ok", list);
    }

    private static Map<String, Object> news(String type, String key) {
        Map<String, Object> result = new LinkedHashMap<>();
        List<Map<String, String>> data = new ArrayList<>();
        for (Map<String, String> item : news) {
            if (type.isEmpty() || type.equals(item.get("category"))) data.add(item);
        }
        result.put("stat", key.isEmpty() ? 0 : 1);
        result.put("data", data);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", result);
        return reply;
    }

    /** The user whose uid and session token came with the request, or null. */
    private static Map<String, Object> signedIn(Map<String, Object> f) {
        for (Map<String, Object> u : users.values()) {
            if (u.get("uid").equals(s(f, "uid")) && s(f, "dtoken").equals(u.get("dtoken"))) return u;
        }
        return null;
    }

    /** A new session for the user. */
    private static Map<String, Object> session(Map<String, Object> u) {
        u.put("dtoken", UUID.randomUUID().toString().replace("-", ""));
        return result(1, "ok", user(u));
    }

    private static Map<String, Object> user(Map<String, Object> u) {
        Map<String, Object> copy = new LinkedHashMap<>(u);
        copy.remove("pwd");
        return copy;
    }

    private static Map<String, Object> result(int code, String message, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("message", message);
        r.put("data", data);
        return r;
    }

    /** A value as the app joins it into its token: an absent field reads "null". */
    private static String s(Map<String, Object> f, String key) {
        Object v = f.get(key);
        return v == null ? "null" : v.toString();
    }

    private static String md5(String... values) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(String.join("_", values).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> form(String body) {
        Map<String, Object> f = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                f.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    /** Text parts as strings, file parts as bytes. */
    private static Map<String, Object> multipart(byte[] body, String boundary) {
        Map<String, Object> f = new HashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) continue;
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(split + 4, part.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            boolean file = part.substring(0, split).contains("filename=");
            f.put(name, file ? bytes : new String(bytes, StandardCharsets.UTF_8));
        }
        return f;
    }
}
