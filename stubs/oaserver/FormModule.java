// Stands in for the OA server's leave types (oa/vacation/getList) and the cloud upload the forms use: an upload token, then the file post to the upload host's root (the path the login's code request shares).
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FormModule implements OaServer.Module {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Upload tokens given out and not used yet; each serves one upload. */
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    @Override
    public void register(OaServer s) {
        s.on("/oa/vacation/getList", r -> {
            JsonArray all = s.seed.getAsJsonArray("vacations");
            return all == null ? new JsonArray() : all;
        });
        s.on("/sysCloudResource/getUploadToken", r -> {
            String token = new BigInteger(130, RANDOM).toString(32);
            tokens.add(token);
            return result(200, "成功", OaServer.json(token));
        });
        OaServer.Handler root = s.route("/");
        s.open("/", r -> r.p("token") == null && root != null ? root.handle(r) : upload(r));
    }

    /** The form post of the upload host: "token" and the file part "file"; answers the stored file's id and name. */
    private Object upload(OaServer.Req r) {
        String token = r.p("token");
        if (token == null || !tokens.remove(token)) return OaServer.status(401, result(401, "上传凭证无效", null));
        byte[] bytes = r.files.get("file");
        String name = r.p("file");
        if (bytes == null || name == null || name.isEmpty()) return result(400, "请选择文件", null);
        JsonObject f = new JsonObject();
        f.addProperty("id", ApprovalModule.addFile(name, bytes));
        f.addProperty("fileName", name);
        return result(200, "上传成功", f);
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }
}
