// Stands in for the OA server's push messages (jiguangPush): each user's pushes, unread until read, newest first.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class PushModule extends OaServer.Module {
    @Override
    void register() {
        JsonArray pushes = s.load("jiguangPush");
        s.on("/sys/jiguangPush/getList", r -> {
            boolean read = "2".equals(r.p("status"));
            return page(r, pushes, read ? "readTime" : "creationTime", p -> mine(p, r) && read(p) == read ? row(p) : null);
        });
        s.on("/sys/jiguangPush/revampStatusRead", r -> {
            JsonObject p = find(pushes, "id", r.p("id"));
            if (p == null || !mine(p, r)) return fail("消息不存在");
            if (!read(p)) p.addProperty("readTime", System.currentTimeMillis());
            return ok("操作成功");
        });
    }

    /** The push as the app reads it: its parameter a JSON text that also holds the title and content. */
    private static JsonObject row(JsonObject push) {
        JsonObject o = push.deepCopy();
        JsonObject parameter = o.getAsJsonObject("parameter");
        parameter.add("title", push.get("title"));
        parameter.add("content", push.get("msg"));
        o.addProperty("parameter", parameter.toString());
        return o;
    }

    private static boolean read(JsonObject push) {
        return push.has("readTime");
    }

    private static boolean mine(JsonObject push, OaServer.Req r) {
        return r.uid().equals(str(push, "userId"));
    }
}
