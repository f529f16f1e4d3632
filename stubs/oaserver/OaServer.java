// Stands in for the OA server that can't be had: a small HTTP server on 127.0.0.1 keeping its data in memory, loaded from seed.json.
package oaserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OaServer {
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A group of endpoints; add each new module to the list in start(). Keep its state in instance fields (new per start). */
    public interface Module {
        void register(OaServer s);
    }

    /** One request: query, JSON, form and multipart values merged into params; uploads in files. */
    public static class Req {
        /** The raw body (a JSON bean's nested parts also arrive in params as JSON text). */
        public final String body;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public JsonObject user;

        Req(String body) {
            this.body = body;
        }

        public String p(String key) {
            return params.get(key);
        }

        public int i(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    /** A body sent with an HTTP status other than 200. */
    public static class Status {
        final int code;
        final Object body;

        Status(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    public final JsonObject seed;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Verification codes sent, by key (user id, phone or mail); printed as the SMS/mail stand-in. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    private HttpServer http;

    private OaServer(JsonObject seed) {
        this.seed = seed;
    }

    public static OaServer start(int port, String seedPath) throws IOException {
        JsonObject seed;
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(seedPath)), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        OaServer s = new OaServer(seed);
        Module[] modules = {new LoginModule(), new ApprovalModule(), new PushModule(), new NoticeModule(), new AssetsModule(), new StatementModule(), new ContactsModule(), new FormModule(), new AttendanceModule()};
        for (Module m : modules) {
            m.register(s);
        }
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** An endpoint that needs a valid Authorization token. */
    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** The handler on a path, or null: a module sharing a path with another hands on what is not its own. */
    public Handler route(String path) {
        return routes.get(path);
    }

    /** An endpoint that needs no login. */
    public void open(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    public JsonArray users() {
        return seed.getAsJsonArray("users");
    }

    public JsonObject user(String id) {
        for (JsonElement e : users()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    public String issueToken(JsonObject user) {
        String token = new java.math.BigInteger(130, RANDOM).toString(32);
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    public String sendCode(String key) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(key, code);
        System.out.println("验证码 " + key + ": " + code);
        return code;
    }

    public static JsonObject ok(String msg) {
        return result(200, msg);
    }

    public static JsonObject fail(String msg) {
        return result(500, msg);
    }

    public static JsonObject result(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("systemCode", code);
        o.addProperty("msg", msg);
        return o;
    }

    public static JsonElement json(Object o) {
        return GSON.toJsonTree(o);
    }

    public static Status status(int code, Object body) {
        return new Status(code, body);
    }

    /** One page of rows by the params pageOn (from 1) and pageSize: {"rows":[...],"total":n,"pages":p}. */
    public static JsonObject page(JsonArray all, Req r) {
        int size = Math.max(1, r.i("pageSize", 10));
        int from = (Math.max(1, r.i("pageOn", 1)) - 1) * size;
        JsonArray rows = new JsonArray();
        for (int k = from; k < Math.min(all.size(), from + size); k++) {
            rows.add(all.get(k));
        }
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        o.addProperty("total", all.size());
        o.addProperty("pages", (all.size() + size - 1) / size);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            String path = ex.getRequestURI().getPath();
            Handler h = routes.get(path);
            if (h == null) {
                out = status(404, result(404, "no such path"));
            } else {
                Req r = read(ex);
                String token = ex.getRequestHeaders().getFirst("Authorization");
                String id = token == null ? null : tokens.get(token.replaceFirst("^Bearer ", "").trim());
                r.user = id == null ? null : user(id);
                out = r.user == null && !open.contains(path) ? status(401, result(401, "请先登录")) : h.handle(r);
            }
        } catch (Exception e) {
            out = status(500, fail(String.valueOf(e)));
        }
        int code = 200;
        if (out instanceof Status) {
            code = ((Status) out).code;
            out = ((Status) out).body;
        }
        byte[] b = out instanceof byte[] ? (byte[]) out
                : (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "application/octet-stream" : "application/json;charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        Req r = new Req(body);
        form(ex.getRequestURI().getRawQuery(), r.params);
        if (type.startsWith("multipart/")) {
            multipart(buf.toByteArray(), type, r);
        } else if (type.contains("json") || body.trim().startsWith("{")) {
            JsonElement j = body.trim().isEmpty() ? null : JsonParser.parseString(body);
            if (j != null && j.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    r.params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            form(body, r.params);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"(?:; *filename=\"([^\"]*)\")?");

    private static void multipart(byte[] raw, String type, Req r) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = PART.matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) continue;
            String data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(2) != null) {
                r.files.put(utf8(m.group(1)), bytes);
                r.params.put(utf8(m.group(1)), utf8(m.group(2)));
            } else {
                r.params.put(utf8(m.group(1)), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        OaServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8082,
                args.length > 1 ? args[1] : "stubs/oaserver/seed.json");
        System.out.println("http://127.0.0.1:" + s.getPort());
    }
}
