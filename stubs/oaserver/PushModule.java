// Stands in for the OA server's push messages (jiguangPush): each user's pushes, unread until read, newest first.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class PushModule implements OaServer.Module {
    @Override
    public void register(OaServer s) {
        JsonArray pushes = s.seed.getAsJsonArray("jiguangPush").deepCopy();
        s.on("/sys/jiguangPush/getList", r -> {
            boolean read = "2".equals(r.p("status"));
            String key = read ? "readTime" : "creationTime";
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : pushes) {
                JsonObject p = e.getAsJsonObject();
                if (mine(p, r) && (p.get("readTime").getAsLong() > 0) == read) mine.add(p);
            }
            mine.sort(Comparator.comparingLong((JsonObject p) -> p.get(key).getAsLong()).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject p : mine) {
                JsonObject row = p.deepCopy();
                JsonObject parameter = row.remove("parameter").getAsJsonObject();
                parameter.add("title", p.get("title"));
                parameter.add("content", p.get("msg"));
                parameter.add("userid", row.remove("userId"));
                row.addProperty("parameter", parameter.toString());
                rows.add(row);
            }
            return OaServer.page(rows, r);
        });
        s.on("/sys/jiguangPush/revampStatusRead", r -> {
            for (JsonElement e : pushes) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("id").getAsString().equals(r.p("id")) && mine(p, r)) {
                    if (p.get("readTime").getAsLong() == 0) p.addProperty("readTime", System.currentTimeMillis());
                    return OaServer.ok("操作成功");
                }
            }
            return OaServer.fail("消息不存在");
        });
    }

    private static boolean mine(JsonObject push, OaServer.Req r) {
        return push.get("userId").getAsString().equals(r.user.get("id").getAsString());
    }
}
