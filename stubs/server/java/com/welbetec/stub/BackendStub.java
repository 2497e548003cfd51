// Stand-in for the app's backend (api/*Service under EnvironmentConfig.BASE_URL) and for Aliyun OSS
// (the bucket OssService uploads to): one local HTTP server, in process for tests or alone via main.
package com.welbetec.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Serves the app's API calls and its OSS object requests from one loopback HttpServer that runs on
 * daemon threads. Paths under /api/ are parsed as form parameters, passed to BackendApi, and
 * answered in a JSON envelope. PUT, GET and HEAD on other paths store and read byte arrays in
 * BackendStore. startShared or main has to run before the app calls out, because publish is what
 * points the app's system properties at this server.
 */
public class BackendStub {

    private static BackendStub shared;

    private final HttpServer server;
    private final BackendStore store = new BackendStore();
    private final BackendApi api = new BackendApi(store);
    private final String base;

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        store.base = base;
    }

    /**
     * The one server of this JVM on an ephemeral port, started on first call. Sets welbetec.baseUrl,
     * welbetec.ossEndpoint and welbetec.imageBase to its address.
     */
    public static synchronized BackendStub startShared() {
        if (shared == null) {
            try {
                shared = new BackendStub(0);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        shared.publish();
        return shared;
    }

    private void publish() {
        System.setProperty("welbetec.baseUrl", base);
        System.setProperty("welbetec.ossEndpoint", base.substring(0, base.length() - 1));
        System.setProperty("welbetec.imageBase", base + "oss/");
    }

    /** The state behind every reply; tests read and change it, or reset() it to the seed. */
    public BackendStore store() {
        return store;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return base;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        synchronized (BackendStub.class) {
            if (shared == this) shared = null;
        }
    }

    /** Runs the stand-in alone: java ... com.welbetec.stub.BackendStub [port] (default 8123). */
    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        stub.publish();
        System.out.println("backend stand-in (app API + OSS) on " + stub.base);
        System.out.println("  API:  " + stub.base + "api/...   objects: " + stub.base + "oss/<key>");
        System.out.println("  demo user: 13800000000 / 123456");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/api/")) {
                Map<String, String> params = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                if ("POST".equals(method)) parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
                send(ex, 200, "application/json; charset=utf-8", envelope(path.substring(5), params,
                        ex.getRequestHeaders().getFirst("Authorization")));
            } else if ("PUT".equals(method)) {
                putObject(ex, path);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                getObject(ex, path);
            } else {
                // Objects are only served for PUT, GET and HEAD, so a DELETE, which real OSS
                // handles, gets 405 here.
                send(ex, 405, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Always HTTP 200: {status_code, message, data}, "200" on success. */
    private byte[] envelope(String name, Map<String, String> params, String auth) {
        JsonObject o = new JsonObject();
        try {
            JsonElement data = api.call(name, params, auth);
            o.addProperty("status_code", "200");
            o.addProperty("message", "success");
            o.add("data", data);
        } catch (BackendApi.ApiError e) {
            o.addProperty("status_code", e.code);
            o.addProperty("message", e.getMessage());
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    // ---- OSS ----

    /**
     * The object key of a path: the SDK sends /<bucket>/<key> to an IP endpoint (path style) and
     * objects are served back at /oss/<key>, so the first segment is dropped; a one-segment path
     * (/<key>, as sent to a custom domain) is the key itself.
     */
    private static String objectKey(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        int slash = p.indexOf('/');
        return slash < 0 ? p : p.substring(slash + 1);
    }

    /** PutObject: stores the body under its key and answers as OSS does (ETag, x-oss-request-id). */
    private void putObject(HttpExchange ex, String path) throws IOException {
        String key = objectKey(path);
        byte[] body = readAll(ex.getRequestBody());
        // Unlike OSS, which checks the request signature, this stub ignores the Authorization
        // header and stores any unsigned PUT.
        if (key.isEmpty()) {
            send(ex, 400, "text/plain", new byte[0]);
            return;
        }
        store.objects.put(key, body);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        store.objectTypes.put(key, type == null || type.isEmpty() ? "application/octet-stream" : type);
        ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        send(ex, 200, "text/plain", new byte[0]);
    }

    private void getObject(HttpExchange ex, String path) throws IOException {
        String page = store.page(path.substring(1));
        if (page != null) {
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String key = objectKey(path);
        byte[] body = store.objects.get(key);
        String type = store.objectTypes.get(key);
        // A missing seed/ key gets a generated PNG here, where OSS would answer 404.
        if (body == null && key.startsWith("seed/")) {
            body = solidPng(key.hashCode());
            type = "image/png";
        }
        if (body == null) {
            // A missing object gets a 404 with an empty body here, whereas OSS sends an XML error
            // body with the code NoSuchKey.
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
        send(ex, 200, type, body);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 64x64 PNG of one colour (chosen from the seed key), for the seed's images. */
    static byte[] solidPng(int seed) {
        int size = 64;
        byte[] rgb = {(byte) (0x60 + (seed & 0x7f)), (byte) (0x60 + ((seed >> 8) & 0x7f)), (byte) (0x60 + ((seed >> 16) & 0x7f))};
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) z.write(rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
