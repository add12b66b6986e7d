// Stand-in for the app's servers (the door/property server, the shop, service, moving, repair and
// harbor server, the qhs shop, push registration and the version check): one small HTTP server on
// 127.0.0.1 that routes by the last path segment and the "rec" parameter, keeps its state in
// memory (seeded from stubs/server/data/*.json) and answers from that state. The areas' routes are
// in the *Api classes beside this file; the intercom's websocket signalling is in SignalServer.
package stubserver.app;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServer {

    /** One call as the server received it. */
    public static class Req {
        public final String method, path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> files = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        public double getDouble(String name, double fallback) {
            try {
                return Double.parseDouble(get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** The shop servers' token: the "token" header, else the "token" parameter. */
        public String token() {
            String t = headers.get("token");
            return t == null || t.isEmpty() ? get("token", "") : t;
        }
    }

    /** A route's answer: a String or JSON object is sent as JSON text, a byte[] as protobuf bytes. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** An answer with an HTTP status other than 200. */
    public static class Status {
        final int code;
        final String body;

        public Status(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<Class<?>, Object> apis = new HashMap<>();
    public final List<Req> calls = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;

    /** Seed data of one area: stubs/server/data/NAME.json. */
    public static JSONObject seed(String name) {
        try {
            File f = new File("stubs/server/data/" + name + ".json");
            return JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Routes FILE (the last path segment, e.g. "api_v2.php") with rec=REC ("" for none). */
    public void on(String file, String rec, Handler handler) {
        if (routes.put(file + "?" + rec, handler) != null) throw new IllegalStateException("two routes for " + file + "?" + rec);
    }

    /** Keeps one area's routes object, so that other areas can reach its state. */
    public <T> T register(T api) {
        apis.put(api.getClass(), api);
        return api;
    }

    public <T> T api(Class<T> type) {
        return type.cast(apis.get(type));
    }

    /** Forgets every route, area and call, for a fresh seeding. */
    public synchronized void clear() {
        routes.clear();
        apis.clear();
        calls.clear();
    }

    public AppServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath());
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        parseQuery(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        }
        calls.add(req);
        String file = req.path.substring(req.path.lastIndexOf('/') + 1);
        Handler h = routes.get(file + "?" + req.get("rec", ""));
        int code = 200;
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        try {
            Object answer = h == null ? new Status(404, "no route " + file + "?rec=" + req.get("rec", "")) : h.handle(req);
            if (answer instanceof Status) {
                code = ((Status) answer).code;
                answer = ((Status) answer).body;
            }
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                contentType = "application/octet-stream";
            } else {
                out = (answer instanceof String ? (String) answer : JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        if (code != 200) System.err.println("stand-in server: " + code + " " + req.method + " " + req.path + " " + req.params);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name == null) continue;
            // A file part keeps only its file name in req.files. Its content bytes are discarded,
            // so a handler can see that an upload happened and what it was called, but never what
            // it held.
            if (fileName != null) {
                String key = req.files.containsKey(name) ? name + "#" + req.files.size() : name;
                req.files.put(key, fileName);
            } else {
                req.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int start = i + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
