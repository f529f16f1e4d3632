// Stands in for the OA server's work statements (工作汇报): reports with their reviewer, copies, who has viewed them, state and files.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

class StatementModule extends OaServer.Module {
    private JsonArray reports;
    private int seq = 100;

    @Override
    void register() {
        reports = s.load("workStatements");
        reports.forEach(a -> build(a.getAsJsonObject()));
        s.on("/oa/workStatement/myStatementQueryPage", r -> list(r, a -> r.uid().equals(str(a, "authorId"))));
        s.on("/oa/workStatement/ccStatementQueryPage", r -> list(r, a -> copied(a, r.uid())));
        s.on("/oa/workStatement/myViewStatementQueryPage", r -> list(r, a -> reviewer(a, r) || viewed(a, r)));
        s.on("/oa/workStatement/get", r -> {
            JsonObject a = find(reports, "id", r.p("id"));
            boolean author = a != null && r.uid().equals(str(a, "authorId"));
            if (a == null || !author && !reviewer(a, r) && !copied(a, r.uid())) return status(404, fail("汇报不存在"));
            if (!author && !viewed(a, r)) a.getAsJsonArray("viewed").add(r.uid());
            return a;
        });
        s.on("/oa/workStatement/readed", r -> {
            JsonObject a = find(reports, "id", r.p("id"));
            if (a == null) return fail("汇报不存在");
            if (!reviewer(a, r)) return fail("无权批阅");
            if (a.get("status").getAsInt() == 2) return fail("该汇报已批阅");
            a.addProperty("status", 2);
            a.addProperty("approvalTime", System.currentTimeMillis());
            return ok("批阅成功");
        });
        s.on("/oa/workStatement/delete", r -> {
            JsonObject a = find(reports, "id", r.p("id"));
            if (a == null) return fail("汇报不存在");
            if (!r.uid().equals(str(a, "authorId"))) return fail("无权删除");
            reports.remove(a);
            return ok("删除成功");
        });
        s.on("/oa/workStatement/saveOrUpdate", this::save);
    }

    private Object list(OaServer.Req r, Predicate<JsonObject> keep) {
        return page(r, reports, "creationTime", a -> keep.test(a) ? a : null);
    }

    private Object save(OaServer.Req r) {
        JsonObject a = r.json;
        long type = r.num("type", 0);
        if (type < 1 || type > 3) return fail("汇报类型不正确");
        if (empty(str(a, "title"))) return fail("请输入标题");
        if (empty(str(a, "summary"))) return fail("请填写总结");
        if (s.user(str(a, "approvalEmpId")) == null) return fail("请选择批阅人");
        a.addProperty("id", String.valueOf(++seq));
        a.addProperty("type", type);
        a.addProperty("authorId", r.uid());
        a.addProperty("creationTime", System.currentTimeMillis());
        a.addProperty("status", 1);
        if (!build(a)) return fail("抄送人或附件不存在");
        reports.add(a);
        return ok("提交成功");
    }

    /** Puts in what a report lacks, the names of the author, reviewer and copies and the files' names and addresses; false when a copy or file is unknown. */
    private boolean build(JsonObject a) {
        for (String k : new String[]{"myViewList", "cloudRelevanceList", "viewed"}) {
            if (!a.has(k)) a.add(k, new JsonArray());
        }
        a.addProperty("operationEmpId", s.name(str(a, "authorId")));
        a.addProperty("approvalName", s.name(str(a, "approvalEmpId")));
        return s.names(a.getAsJsonArray("myViewList"), "ccUserId", "ccUserName")
                && s.approval.files(a.getAsJsonArray("cloudRelevanceList"), "cloudId");
    }

    private static boolean reviewer(JsonObject a, OaServer.Req r) {
        return r.uid().equals(str(a, "approvalEmpId"));
    }

    private static boolean copied(JsonObject a, String uid) {
        return find(a.getAsJsonArray("myViewList"), "ccUserId", uid) != null;
    }

    private static boolean viewed(JsonObject a, OaServer.Req r) {
        return a.getAsJsonArray("viewed").contains(r.user.get("id"));
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
