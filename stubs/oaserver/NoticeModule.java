// Stands in for the OA server's notices (通知公告): each notice's sender, receivers and who of them has seen it.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class NoticeModule extends OaServer.Module {
    @Override
    void register() {
        JsonArray notices = s.load("notices");
        s.names(notices, "senderId", "userName");
        s.on("/oa/notice/queryPage", r -> page(r, notices, "creationTime", n -> mine(n, r) || sent(n, r) ? row(n, r) : null));
        s.on("/oa/notice/quryMyNoticePage", r -> page(r, notices, "creationTime", n -> mine(n, r) ? row(n, r) : null));
        s.on("/oa/notice/get", r -> {
            JsonObject n = find(notices, "id", r.p("id"));
            return n == null || !mine(n, r) && !sent(n, r) ? fail("公告不存在") : row(n, r);
        });
        s.on("/oa/notice/receiverNotice", r -> {
            JsonObject n = find(notices, "id", r.p("id"));
            if (n == null || !mine(n, r)) return fail("您不是该公告的接收人");
            if (!n.getAsJsonArray("seen").contains(r.user.get("id"))) n.getAsJsonArray("seen").add(r.user.get("id"));
            return ok("操作成功");
        });
    }

    /** The notice as the user sees it: status 1 while the user has it unseen, else 2. */
    private static JsonObject row(JsonObject n, OaServer.Req r) {
        JsonObject o = n.deepCopy();
        o.addProperty("status", mine(n, r) && !n.getAsJsonArray("seen").contains(r.user.get("id")) ? 1 : 2);
        return o;
    }

    /** Whether the user is one of the notice's receivers. */
    private static boolean mine(JsonObject n, OaServer.Req r) {
        return n.getAsJsonArray("receivers").contains(r.user.get("id"));
    }

    private static boolean sent(JsonObject n, OaServer.Req r) {
        return r.uid().equals(str(n, "senderId"));
    }
}
