/*
 * The app's stand-in server. It serves the app's HTTPS GET API under /dev on 127.0.0.1 (JDK
 * HttpsServer, certificate from a keytool keystore): JSON endpoints through Store, the forum pages
 * through Forum, and plain one-colour PNGs under /dev/img/ for the image URLs in the data file.
 * Started with StubServer.start(...).
 */
package com.talvatia.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    private final HttpsServer server;
    private final ExecutorService pool;
    private final Store store;

    private StubServer(HttpsServer server, ExecutorService pool, Store store) {
        this.server = server;
        this.pool = pool;
        this.store = store;
    }

    /**
     * Starts the server on 127.0.0.1:port (0 picks a free port, see getPort). The app's base URL
     * is then https://localhost:PORT/dev.
     */
    public static StubServer start(int port, File keystore, String storePassword, File dataFile,
            File outbox) throws Exception {
        Store store = new Store(dataFile, outbox);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore, storePassword)));
        ExecutorService pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        StubServer stub = new StubServer(server, pool, store);
        server.createContext("/", stub::handle);
        server.start();
        // Robolectric later puts Conscrypt first among the JVM's security providers, under which
        // the JDK's TLS server classes no longer initialize: one request now initializes them.
        try {
            new URL("https://localhost:" + stub.getPort() + "/dev/").openStream().close();
        } catch (Exception e) {
            // the 404 (or an untrusted certificate) comes after the server's part of the handshake
        }
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private static SSLContext sslContext(File keystore, String password) throws Exception {
        KeyStore ks;
        try {
            ks = load("PKCS12", keystore, password);
        } catch (Exception e) {
            ks = load("JKS", keystore, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static KeyStore load(String type, File file, String password) throws Exception {
        KeyStore ks = KeyStore.getInstance(type);
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, password.toCharArray());
        }
        return ks;
    }

    private void handle(HttpExchange ex) {
        try {
            String raw = ex.getRequestURI().getRawPath();
            if (!raw.startsWith("/dev/")) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            List<String> segs = segments(raw.substring(5));
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "https://" + (host != null ? host : "localhost:" + getPort()) + "/dev";
            String token = token(ex);
            String first = segs.isEmpty() ? "" : segs.get(0);
            if ("img".equals(first)) {
                send(ex, 200, "image/png", png(segs.size() > 1 ? segs.get(1) : ""));
            } else if ("bbs".equals(first)) {
                String page;
                synchronized (store) {
                    page = new Forum(store).page(segs.size() > 1 ? segs.get(1) : "", token,
                            query(ex.getRequestURI().getRawQuery()));
                }
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject answer;
                synchronized (store) {
                    answer = store.call(segs, token);
                }
                // Image and page URLs in the data file are written with {base}.
                String body = answer.toString().replace("{base}", base);
                send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 200, "application/json; charset=utf-8",
                        "{\"ret\":\"FAIL\",\"data\":\"服务器繁忙，请稍后再试\"}".getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                // the connection is gone
            }
        } finally {
            ex.close();
        }
    }

    /**
     * Splits the path into percent-decoded segments ('+' is a space). One trailing slash is
     * dropped; empty segments inside the path are kept so the parameters keep their places.
     */
    static List<String> segments(String rawPath) {
        List<String> out = new ArrayList<String>();
        String[] parts = rawPath.split("/", -1);
        int n = parts.length;
        if (n > 0 && parts[n - 1].isEmpty()) {
            n--;
        }
        for (int i = 0; i < n; i++) {
            out.add(decode(parts[i]));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return map;
    }

    /** The session token: header "token" ("0" means none), else the PHPSESSID cookie. */
    private static String token(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        if (token != null && !token.isEmpty() && !"0".equals(token)) {
            return token;
        }
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && "PHPSESSID".equals(kv[0]) && !kv[1].isEmpty()) {
                        return kv[1];
                    }
                }
            }
        }
        return null;
    }

    /** A 96x64 PNG of one colour taken from the name. */
    private static byte[] png(String name) throws Exception {
        BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
