// Stands in for the OA server's work statements (工作汇报): reports with their reviewer, copies, who has viewed them, state and files.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class StatementModule implements OaServer.Module {
    private final List<JsonObject> reports = new ArrayList<>();
    private int seq = 100;

    @Override
    public void register(OaServer s) {
        JsonArray seed = s.seed.getAsJsonArray("workStatements");
        for (JsonElement e : seed == null ? new JsonArray() : seed) {
            reports.add(e.getAsJsonObject().deepCopy());
        }
        s.on("/oa/workStatement/myStatementQueryPage", r -> list(s, r, a -> uid(r).equals(str(a, "authorId"))));
        s.on("/oa/workStatement/ccStatementQueryPage", r -> list(s, r, a -> has(a.getAsJsonArray("myViewList"), "ccUserId", uid(r))));
        s.on("/oa/workStatement/myViewStatementQueryPage", r -> list(s, r, a -> uid(r).equals(str(a, "approvalEmpId")) || viewed(a, uid(r))));
        s.on("/oa/workStatement/get", r -> get(s, r));
        s.on("/oa/workStatement/readed", this::readed);
        s.on("/oa/workStatement/delete", this::delete);
        s.on("/oa/workStatement/saveOrUpdate", r -> save(s, r));
    }

    private synchronized Object list(OaServer s, OaServer.Req r, Predicate<JsonObject> keep) {
        String type = r.p("type"), status = r.p("status"), title = r.p("title");
        JsonArray all = new JsonArray();
        reports.sort(Comparator.comparingLong((JsonObject a) -> a.get("creationTime").getAsLong()).reversed());
        for (JsonObject a : reports) {
            if (!keep.test(a) || !empty(type) && !type.equals(str(a, "type")) || !empty(status) && !status.equals(str(a, "status"))
                    || !empty(title) && !str(a, "title").contains(title)) continue;
            all.add(row(s, a));
        }
        return OaServer.page(all, r);
    }

    private static JsonObject row(OaServer s, JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "type", "status", "creationTime", "approvalEmpId"}) {
            o.add(k, a.get(k));
        }
        o.addProperty("operationEmpId", name(s, str(a, "authorId")));
        o.addProperty("approvalName", name(s, str(a, "approvalEmpId")));
        return o;
    }

    private synchronized Object get(OaServer s, OaServer.Req r) {
        JsonObject a = find(r.p("id"));
        String me = uid(r);
        if (a == null || !me.equals(str(a, "authorId")) && !me.equals(str(a, "approvalEmpId"))
                && !has(a.getAsJsonArray("myViewList"), "ccUserId", me)) {
            return OaServer.status(404, OaServer.fail("汇报不存在"));
        }
        if (!me.equals(str(a, "authorId")) && !viewed(a, me)) a.getAsJsonArray("viewed").add(me);
        JsonObject o = row(s, a);
        for (String k : new String[]{"summary", "plan", "approvalTime", "startTime", "endTime"}) {
            o.add(k, a.get(k));
        }
        JsonArray copies = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("myViewList")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("ccUserName", name(s, str(c, "ccUserId")));
            copies.add(c);
        }
        o.add("myViewList", copies);
        JsonArray files = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("cloudRelevanceList")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            Object[] file = ApprovalModule.FILES.get(str(f, "cloudId"));
            f.addProperty("fileName", file == null ? "" : (String) file[0]);
            f.addProperty("urlAddress", "http://127.0.0.1:" + s.getPort() + "/sysCloudResource/file?id=" + str(f, "cloudId"));
            files.add(f);
        }
        o.add("cloudRelevanceList", files);
        return o;
    }

    private synchronized Object readed(OaServer.Req r) {
        JsonObject a = find(r.p("id"));
        if (a == null) return OaServer.fail("汇报不存在");
        if (!uid(r).equals(str(a, "approvalEmpId"))) return OaServer.fail("无权批阅");
        if (a.get("status").getAsInt() == 2) return OaServer.fail("该汇报已批阅");
        a.addProperty("status", 2);
        a.addProperty("approvalTime", System.currentTimeMillis());
        return OaServer.ok("批阅成功");
    }

    private synchronized Object delete(OaServer.Req r) {
        JsonObject a = find(r.p("id"));
        if (a == null) return OaServer.fail("汇报不存在");
        if (!uid(r).equals(str(a, "authorId"))) return OaServer.fail("无权删除");
        reports.remove(a);
        return OaServer.ok("删除成功");
    }

    private synchronized Object save(OaServer s, OaServer.Req r) {
        JsonObject in = JsonParser.parseString(r.body).getAsJsonObject();
        int type = r.i("type", 0);
        if (type < 1 || type > 3) return OaServer.fail("汇报类型不正确");
        if (empty(str(in, "title"))) return OaServer.fail("请输入标题");
        if (empty(str(in, "summary"))) return OaServer.fail("请填写总结");
        if (s.user(str(in, "approvalEmpId")) == null) return OaServer.fail("请选择批阅人");
        JsonArray copies = in.has("myViewList") && in.get("myViewList").isJsonArray() ? in.getAsJsonArray("myViewList") : new JsonArray();
        for (JsonElement e : copies) {
            if (s.user(str(e.getAsJsonObject(), "ccUserId")) == null) return OaServer.fail("抄送人不存在");
        }
        JsonArray files = in.has("cloudRelevanceList") && in.get("cloudRelevanceList").isJsonArray()
                ? in.getAsJsonArray("cloudRelevanceList") : new JsonArray();
        for (JsonElement e : files) {
            if (!ApprovalModule.FILES.containsKey(str(e.getAsJsonObject(), "cloudId"))) return OaServer.fail("附件不存在");
        }
        JsonObject a = empty(str(in, "id")) ? null : find(str(in, "id"));
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", String.valueOf(++seq));
            a.addProperty("authorId", uid(r));
            a.addProperty("creationTime", System.currentTimeMillis());
            a.add("viewed", new JsonArray());
            reports.add(a);
        } else if (!uid(r).equals(str(a, "authorId"))) {
            return OaServer.fail("无权修改");
        } else if (a.get("status").getAsInt() == 2) {
            return OaServer.fail("已批阅的汇报不能修改");
        }
        a.addProperty("type", type);
        for (String k : new String[]{"title", "summary", "plan", "approvalEmpId"}) {
            a.addProperty(k, str(in, k) == null ? "" : str(in, k));
        }
        for (String k : new String[]{"startTime", "endTime"}) {
            a.addProperty(k, in.has(k) ? in.get(k).getAsLong() : 0);
        }
        a.addProperty("status", 1);
        a.addProperty("approvalTime", 0);
        a.add("myViewList", copies);
        a.add("cloudRelevanceList", files);
        return OaServer.ok("提交成功");
    }

    private JsonObject find(String id) {
        for (JsonObject a : reports) {
            if (a.get("id").getAsString().equals(id)) return a;
        }
        return null;
    }

    private static boolean viewed(JsonObject a, String uid) {
        for (JsonElement e : a.getAsJsonArray("viewed")) {
            if (e.getAsString().equals(uid)) return true;
        }
        return false;
    }

    private static boolean has(JsonArray list, String key, String uid) {
        for (JsonElement e : list) {
            if (uid.equals(str(e.getAsJsonObject(), key))) return true;
        }
        return false;
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String name(OaServer s, String id) {
        JsonObject u = s.user(id);
        return u == null ? "" : u.get("userName").getAsString();
    }

    private static String uid(OaServer.Req r) {
        return r.user.get("id").getAsString();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
