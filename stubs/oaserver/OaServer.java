// Stands in for the OA server that can't be had: a small HTTP server on 127.0.0.1 keeping its data in memory, loaded from seed.json.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OaServer {
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A group of endpoints, listed in start(), and the helpers they share; its state lives in instance fields (new per start). */
    abstract static class Module {
        OaServer s;

        abstract void register();

        static String str(JsonElement o, String key) {
            JsonElement v = o.getAsJsonObject().get(key);
            return v == null || v.isJsonNull() ? null : v.getAsString();
        }

        /** The first row whose key holds the value, or null. */
        static JsonObject find(Iterable<? extends JsonElement> rows, String key, String value) {
            for (JsonElement e : rows) {
                if (value != null && value.equals(str(e, key))) return e.getAsJsonObject();
            }
            return null;
        }

        static JsonObject ok(String msg) {
            return result(200, msg);
        }

        static JsonObject fail(String msg) {
            return result(500, msg);
        }

        static JsonObject result(int code, String msg) {
            JsonObject o = new JsonObject();
            o.addProperty("systemCode", code);
            o.addProperty("msg", msg);
            return o;
        }

        /** The {code, msg, data} answer that HttpResult reads. */
        static JsonObject data(int code, String msg, JsonElement data) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("msg", msg);
            o.add("data", data);
            return o;
        }

        static Status status(int code, Object body) {
            return new Status(code, body);
        }

        /**
         * One page (params pageOn from 1 and pageSize) of the rows toRow makes of the list (null leaves one out),
         * newest first by the rows' key when one is given: {"systemCode":200,"rows":[...],"pages":p}.
         */
        static JsonObject page(Req r, JsonArray list, String newest, Function<JsonObject, JsonObject> toRow) {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : list) {
                JsonObject row = toRow.apply(e.getAsJsonObject());
                if (row != null) all.add(row);
            }
            if (newest != null) all.sort(Comparator.comparingLong(o -> -o.get(newest).getAsLong()));
            int size = (int) Math.max(1, r.num("pageSize", 10));
            int from = (int) Math.min(all.size(), (Math.max(1, r.num("pageOn", 1)) - 1) * size);
            JsonArray rows = new JsonArray();
            all.subList(from, Math.min(all.size(), from + size)).forEach(rows::add);
            JsonObject o = ok("成功");
            o.add("rows", rows);
            o.addProperty("pages", (all.size() + size - 1) / size);
            return o;
        }
    }

    /** One request: query, JSON and multipart values in params (a JSON value that is no string as JSON text); uploads in files. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject json = new JsonObject();
        JsonObject user;

        String p(String key) {
            return params.get(key);
        }

        long num(String key, long def) {
            try {
                return Long.parseLong(params.get(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        String uid() {
            return user.get("id").getAsString();
        }
    }

    /** A body sent with an HTTP status other than 200. */
    static class Status {
        final int code;
        final Object body;

        Status(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject seed;
    public final ApprovalModule approval = new ApprovalModule();
    final AttendanceModule attendance = new AttendanceModule();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Verification codes sent, by key (user id, phone or mail); printed as the SMS/mail stand-in. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    private HttpServer http;

    private OaServer(JsonObject seed) {
        this.seed = seed;
    }

    public static OaServer start(int port, String seedPath) throws IOException {
        OaServer s = new OaServer(JsonParser.parseString(Files.readString(Paths.get(seedPath))).getAsJsonObject());
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Module[] modules = {new LoginModule(), s.approval, new PushModule(), new NoticeModule(), new AssetsModule(), new StatementModule(), new ContactsModule(), s.attendance};
        for (Module m : modules) {
            m.s = s;
            m.register();
        }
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
    void on(String path, Handler h) {
        routes.put(path, r -> r.user == null ? Module.status(401, Module.result(401, "请先登录")) : h.handle(r));
    }

    /** An endpoint that needs no login. */
    void open(String path, Handler h) {
        routes.put(path, h);
    }

    /** A copy of the seed's list, for a module to keep and change. */
    JsonArray load(String key) {
        return seed.getAsJsonArray(key).deepCopy();
    }

    public JsonArray users() {
        return seed.getAsJsonArray("users");
    }

    public JsonObject user(String id) {
        return Module.find(users(), "id", id);
    }

    String name(String userId) {
        JsonObject u = user(userId);
        return u == null ? "" : Module.str(u, "userName");
    }

    /** Puts under nameKey of each row the name of the user its idKey names; false when one is no user. */
    boolean names(JsonArray rows, String idKey, String nameKey) {
        boolean known = true;
        for (JsonElement e : rows) {
            String name = name(Module.str(e, idKey));
            known &= !name.isEmpty();
            e.getAsJsonObject().addProperty(nameKey, name);
        }
        return known;
    }

    public String issueToken(JsonObject user) {
        String token = new BigInteger(130, RANDOM).toString(32);
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    /** The user a token was issued to, or null. */
    JsonObject session(String token) {
        return user(tokens.get(String.valueOf(token)));
    }

    void sendCode(String key) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(key, code);
        System.out.println("验证码 " + key + ": " + code);
    }

    /** Whether the code is the one last sent to the key; a right code is used up. */
    boolean checkCode(String key, String code) {
        return key != null && code != null && codes.remove(key, code);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Handler h = routes.get(ex.getRequestURI().getPath());
            out = h == null ? Module.status(404, Module.result(404, "no such path")) : h.handle(read(ex));
        } catch (Exception e) {
            out = Module.status(500, Module.fail(String.valueOf(e)));
        }
        int code = 200;
        if (out instanceof Status) {
            code = ((Status) out).code;
            out = ((Status) out).body;
        }
        byte[] b = out instanceof byte[] ? (byte[]) out : out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "application/octet-stream" : "application/json;charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        Req r = new Req();
        r.user = session(ex.getRequestHeaders().getFirst("Authorization"));
        for (String pair : String.valueOf(ex.getRequestURI().getQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) r.params.put(kv[0], kv[1]);
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(raw, type, r);
        } else if (type.contains("json")) {
            r.json = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                JsonElement v = e.getValue();
                r.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return r;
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
