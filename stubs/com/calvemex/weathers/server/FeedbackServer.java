/*
 * Stand-in for the feedback server that ServerConfig.getBaseUrl() names (the app's https host stays
 * as written). It keeps suggestions in memory: /zy/v1/app/feedback stores one and answers its id in
 * the shape Help parses; /zy/v1/app/feedback/{id} answers that suggestion with its reply, once one
 * is set (setAnswer), in the shape HelpData parses.
 *
 * How the app's https requests reach it, with no address in the app's code: start() installs a
 * ProxySelector that sends the feedback host (and only it) to an HTTP proxy on 127.0.0.1 (ephemeral
 * port); the proxy answers CONNECT and tunnels to an HTTPS server, also on 127.0.0.1 and an ephemeral
 * port. That server's key comes from the PKCS12 file named by the JVM property stubs.tls.keystore
 * (default stubs/certs/local-server.p12 under the working directory; password "changeit"; a
 * certificate for *.server.demo.example), and the run trusts that certificate through
 * -Djavax.net.ssl.trustStore=stubs/certs/local-trust.p12 -Djavax.net.ssl.trustStorePassword=changeit.
 */
package com.calvemex.weathers.server;

import com.calvemex.weathers.ir.ServerConfig;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class FeedbackServer {
    private static final String PATH = "/zy/v1/app/feedback";
    private static final char[] PASSWORD = "changeit".toCharArray();

    private static String baseUrl;
    private static final Map<String, String[]> issues = new ConcurrentHashMap<>();
    private static final AtomicInteger lastId = new AtomicInteger(1000);

    /**
     * Starts the server and the routing once; later calls return the same base URL (the app's own).
     */
    public static synchronized String start() {
        if (baseUrl == null) {
            try {
                String url = ServerConfig.getBaseUrl();
                HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                https.createContext(PATH, FeedbackServer::handle);
                https.setExecutor(Executors.newCachedThreadPool(FeedbackServer::daemon));
                https.start();
                ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                daemon(() -> acceptLoop(proxy, https.getAddress().getPort())).start();
                ProxySelector.setDefault(new Route(URI.create(url).getHost(),
                        new Proxy(Proxy.Type.HTTP, proxy.getLocalSocketAddress()), ProxySelector.getDefault()));
                baseUrl = url;
            } catch (Exception e) {
                throw new IllegalStateException("feedback server did not start", e);
            }
        }
        return baseUrl;
    }

    /** Sets the reply to suggestion {@code id}, shown to the user the next time it is looked up. */
    public static void setAnswer(String id, String answer) {
        String[] issue = issues.get(id);
        if (issue == null) {
            throw new IllegalArgumentException("no suggestion " + id);
        }
        issue[1] = answer;
    }

    private static void handle(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = form(ex.getRequestBody());
        if (!"POST".equals(ex.getRequestMethod())) {
            reply.addProperty("code", 0);
            reply.addProperty("message", "POST only");
        } else if (isEmpty(form.get("token")) || isEmpty(form.get("uuid")) || isEmpty(form.get("rtype"))) {
            reply.addProperty("code", 0);
            reply.addProperty("message", "token, uuid and rtype are required");
        } else if (path.equals(PATH)) {
            // a new suggestion
            if (isEmpty(form.get("info")) || isEmpty(form.get("contact"))) {
                reply.addProperty("code", 0);
                reply.addProperty("message", "info and contact are required");
            } else {
                String id = String.valueOf(lastId.incrementAndGet());
                issues.put(id, new String[]{form.get("info"), null});
                reply.addProperty("code", 1);
                reply.addProperty("message", "ok");
                reply.addProperty("data", id);
            }
        } else {
            // the reply to suggestion {id}
            String[] issue = issues.get(path.substring(PATH.length() + 1));
            if (issue == null) {
                reply.addProperty("code", 0);
                reply.addProperty("message", "no such suggestion");
            } else if (issue[1] == null) {
                reply.addProperty("code", 0);
                reply.addProperty("message", "no reply yet");
            } else {
                JsonObject data = new JsonObject();
                data.addProperty("q", issue[0]);
                data.addProperty("a", issue[1]);
                reply.addProperty("code", 1);
                reply.addProperty("message", "ok");
                reply.add("data", data);
            }
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stubs.tls.keystore", "stubs/certs/local-server.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** The HTTP proxy: answers CONNECT to the feedback host and tunnels the bytes to the HTTPS server. */
    private static void acceptLoop(ServerSocket proxy, int httpsPort) {
        while (true) {
            try {
                Socket client = proxy.accept();
                daemon(() -> tunnel(client, httpsPort)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void tunnel(Socket client, int httpsPort) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            while (head.indexOf("\r\n\r\n") < 0) {
                int b = in.read();
                if (b < 0) {
                    client.close();
                    return;
                }
                head.append((char) b);
            }
            OutputStream out = client.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            Socket server = new Socket(InetAddress.getLoopbackAddress(), httpsPort);
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            daemon(() -> pump(server, client)).start();
            pump(client, server);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pump(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "feedback-server");
        t.setDaemon(true);
        return t;
    }

    /** Sends the feedback host through the local proxy; every other URI goes where it went before. */
    private static class Route extends ProxySelector {
        private final String host;
        private final Proxy proxy;
        private final ProxySelector previous;

        Route(String host, Proxy proxy, ProxySelector previous) {
            this.host = host;
            this.proxy = proxy;
            this.previous = previous;
        }

        @Override
        public List<Proxy> select(URI uri) {
            if (host.equalsIgnoreCase(uri.getHost())) {
                return Collections.singletonList(proxy);
            }
            return previous != null ? previous.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            if (previous != null && !host.equalsIgnoreCase(uri.getHost())) {
                previous.connectFailed(uri, sa, ioe);
            }
        }
    }
}
