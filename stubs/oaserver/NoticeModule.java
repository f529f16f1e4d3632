// Stands in for the OA server's notices (通知公告): each notice's sender, receivers and who of them has seen it.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class NoticeModule implements OaServer.Module {
    @Override
    public void register(OaServer s) {
        JsonArray notices = s.seed.getAsJsonArray("notices").deepCopy();
        s.on("/oa/notice/queryPage", r -> list(s, notices, r, false));
        s.on("/oa/notice/quryMyNoticePage", r -> list(s, notices, r, true));
        s.on("/oa/notice/get", r -> {
            JsonObject n = find(notices, r);
            return n == null ? OaServer.fail("公告不存在") : row(s, n, r);
        });
        s.on("/oa/notice/receiverNotice", r -> {
            JsonObject n = find(notices, r);
            if (n == null || !n.getAsJsonArray("receivers").contains(me(r))) return OaServer.fail("您不是该公告的接收人");
            if (!n.getAsJsonArray("seen").contains(me(r))) n.getAsJsonArray("seen").add(me(r));
            return OaServer.ok("操作成功");
        });
    }

    /** The notices the user sent or received (only received when mine), newest first, one page. */
    private static JsonObject list(OaServer s, JsonArray notices, OaServer.Req r, boolean mine) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : notices) {
            JsonObject n = e.getAsJsonObject();
            if (n.getAsJsonArray("receivers").contains(me(r)) || !mine && n.get("senderId").equals(me(r))) found.add(n);
        }
        found.sort(Comparator.comparingLong((JsonObject n) -> n.get("creationTime").getAsLong()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject n : found) rows.add(row(s, n, r));
        return OaServer.page(rows, r);
    }

    /** The notice with the id param, if the user sent or received it. */
    private static JsonObject find(JsonArray notices, OaServer.Req r) {
        for (JsonElement e : notices) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("id").getAsString().equals(r.p("id"))
                    && (n.get("senderId").equals(me(r)) || n.getAsJsonArray("receivers").contains(me(r)))) return n;
        }
        return null;
    }

    /** The notice as the user sees it: sender's name, and status 1 while the user has it unseen, else 2. */
    private static JsonObject row(OaServer s, JsonObject n, OaServer.Req r) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "content", "creationTime"}) o.add(k, n.get(k));
        JsonObject sender = s.user(n.get("senderId").getAsString());
        o.addProperty("userName", sender == null ? "" : sender.get("userName").getAsString());
        boolean unseen = n.getAsJsonArray("receivers").contains(me(r)) && !n.getAsJsonArray("seen").contains(me(r));
        o.addProperty("status", unseen ? 1 : 2);
        return o;
    }

    private static JsonPrimitive me(OaServer.Req r) {
        return r.user.getAsJsonPrimitive("id");
    }
}
