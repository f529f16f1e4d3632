// Stands in for the OA server's approvals: applications of every type, their ordered approval steps, copies and attachment files.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

public class ApprovalModule implements OaServer.Module {
    /** Attachment files by id: {name, bytes}. */
    public static final Map<String, Object[]> FILES = new ConcurrentHashMap<>();
    private static final AtomicInteger SEQ = new AtomicInteger(1000);
    /** The part of an application each type fills, by type code. */
    static final String[] PARTS = {null, "reserve", "overTime", "payment", "reportForDeletion", "goOut", "evection",
            "recruit", "beCome", "leave", "buka"};

    private final List<JsonObject> apps = new ArrayList<>();

    /** Keeps a file (e.g. an upload) and gives its id. */
    public static String addFile(String name, byte[] bytes) {
        String id = "f" + SEQ.incrementAndGet();
        FILES.put(id, new Object[]{name, bytes});
        return id;
    }

    @Override
    public void register(OaServer s) {
        JsonArray files = s.seed.getAsJsonArray("cloudFiles");
        for (JsonElement e : files == null ? new JsonArray() : files) {
            JsonObject f = e.getAsJsonObject();
            byte[] b = f.has("base64") ? Base64.getDecoder().decode(f.get("base64").getAsString())
                    : f.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
            FILES.put(f.get("id").getAsString(), new Object[]{f.get("fileName").getAsString(), b});
        }
        JsonArray seed = s.seed.getAsJsonArray("applications");
        for (JsonElement e : seed == null ? new JsonArray() : seed) {
            apps.add(build(s, e.getAsJsonObject().deepCopy(), null));
        }
        s.on("/oa/application/getWaitList", r -> list(r, a -> step(a, r, 1) != null && status(a) == 1));
        s.on("/oa/application/getProcessedList", r -> list(r, a -> step(a, r, 2) != null || step(a, r, 3) != null));
        s.on("/oa/application/getSponsorList", r -> list(r, a -> uid(r).equals(str(a, "sponsorEmpId"))));
        s.on("/oa/application/getCarbonCopyList", r -> list(r, a -> has(a.getAsJsonArray("copyList"), "approvalViewEmpId", uid(r))));
        s.on("/oa/application/getDetails", r -> {
            JsonObject a = find(r.p("id"));
            if (a == null || !visible(a, uid(r))) return OaServer.status(404, OaServer.fail("审批不存在"));
            JsonObject o = a.deepCopy();
            for (JsonElement f : o.getAsJsonArray("enclosure")) {
                f.getAsJsonObject().addProperty("urlAddress", fileUrl(s, str(f.getAsJsonObject(), "id")));
            }
            return o;
        });
        s.on("/oa/application/approval", this::approval);
        s.on("/oa/application/save", r -> save(s, r));
        s.on("/sysCloudResource/getResourceUrlById", r -> {
            JsonObject o = new JsonObject();
            boolean found = r.p("id") != null && FILES.containsKey(r.p("id"));
            o.addProperty("code", found ? 200 : 404);
            o.addProperty("msg", found ? "成功" : "资源不存在");
            o.addProperty("data", found ? fileUrl(s, r.p("id")) : null);
            return o;
        });
        s.open("/sysCloudResource/file", r -> {
            Object[] f = r.p("id") == null ? null : FILES.get(r.p("id"));
            return f == null ? OaServer.status(404, OaServer.fail("资源不存在")) : f[1];
        });
    }

    private synchronized Object list(OaServer.Req r, Predicate<JsonObject> keep) {
        JsonArray all = new JsonArray();
        for (int k = apps.size() - 1; k >= 0; k--) {
            if (keep.test(apps.get(k))) all.add(apps.get(k).deepCopy());
        }
        return OaServer.page(all, r);
    }

    private synchronized Object approval(OaServer.Req r) {
        String status = r.p("status");
        if (!"2".equals(status) && !"3".equals(status)) return OaServer.fail("审批状态不正确");
        for (JsonObject a : apps) {
            JsonArray steps = a.getAsJsonArray("approvalList");
            for (int k = 0; k < steps.size(); k++) {
                JsonObject st = steps.get(k).getAsJsonObject();
                if (!st.get("id").getAsString().equals(r.p("id"))) continue;
                if (!uid(r).equals(str(st, "approvalEmpId"))) return OaServer.fail("无权审批");
                if (st.get("status").getAsInt() == 0 && status(a) == 1) return OaServer.fail("请等待上一步审批");
                if (st.get("status").getAsInt() != 1 || status(a) != 1) return OaServer.fail("该审批已处理");
                st.addProperty("status", Integer.parseInt(status));
                st.addProperty("feedbackf", r.p("feedbackf"));
                st.addProperty("approvalTime", System.currentTimeMillis());
                if ("3".equals(status)) {
                    a.addProperty("status", 3);
                } else if (k + 1 < steps.size()) {
                    steps.get(k + 1).getAsJsonObject().addProperty("status", 1);
                } else {
                    a.addProperty("status", 2);
                }
                return OaServer.ok("审批成功");
            }
        }
        return OaServer.fail("审批不存在");
    }

    private synchronized Object save(OaServer s, OaServer.Req r) {
        JsonObject a = JsonParser.parseString(r.body).getAsJsonObject();
        int type = a.has("type") ? a.get("type").getAsInt() : 0;
        JsonArray steps = a.getAsJsonArray("approvalList");
        if (type < 1 || type >= PARTS.length || !a.has(PARTS[type]) || a.get(PARTS[type]).isJsonNull()) {
            return OaServer.fail("审批类型不正确");
        }
        if (type == 9 && leaveType(s, a) == null && !a.getAsJsonObject("leave").has("vacationSet")) return OaServer.fail("请假类型不存在");
        if (steps == null || steps.size() == 0) return OaServer.fail("请选择审批人");
        for (JsonElement e : steps) {
            if (s.user(str(e.getAsJsonObject(), "approvalEmpId")) == null) return OaServer.fail("审批人不存在");
        }
        JsonArray copies = a.getAsJsonArray("copyList");
        for (JsonElement e : copies == null ? new JsonArray() : copies) {
            if (s.user(str(e.getAsJsonObject(), "approvalViewEmpId")) == null) return OaServer.fail("抄送人不存在");
        }
        JsonArray files = new JsonArray();
        JsonArray sent = a.getAsJsonArray("enclosure");
        for (JsonElement e : sent == null ? new JsonArray() : sent) {
            String id = e.isJsonObject() ? str(e.getAsJsonObject(), "id") : e.getAsString();
            if (!FILES.containsKey(id)) return OaServer.fail("附件不存在");
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            files.add(f);
        }
        a.add("enclosure", files);
        a.addProperty("sponsorEmpId", uid(r));
        a.addProperty("creationTime", System.currentTimeMillis());
        for (JsonElement e : steps) {
            e.getAsJsonObject().addProperty("status", 0);
        }
        steps.get(0).getAsJsonObject().addProperty("status", 1);
        apps.add(build(s, a, leaveType(s, a)));
        return OaServer.ok("提交成功");
    }

    /** Fills in the server's fields: ids, names, file names, the state from the steps. */
    private static JsonObject build(OaServer s, JsonObject a, JsonObject vacation) {
        if (!a.has("id")) a.addProperty("id", "a" + SEQ.incrementAndGet());
        a.addProperty("userName", name(s, str(a, "sponsorEmpId")));
        if (!a.has("copyList") || a.get("copyList").isJsonNull()) a.add("copyList", new JsonArray());
        if (!a.has("enclosure")) a.add("enclosure", new JsonArray());
        int state = 2;
        for (JsonElement e : a.getAsJsonArray("approvalList")) {
            JsonObject st = e.getAsJsonObject();
            st.addProperty("id", "s" + SEQ.incrementAndGet());
            st.addProperty("userName", name(s, str(st, "approvalEmpId")));
            if (!st.has("feedbackf")) st.addProperty("feedbackf", "");
            if (!st.has("approvalTime")) st.addProperty("approvalTime", 0);
            int k = st.get("status").getAsInt();
            state = state == 3 || k == 3 ? 3 : k < 2 ? 1 : state;
        }
        a.addProperty("status", state);
        for (JsonElement e : a.getAsJsonArray("copyList")) {
            e.getAsJsonObject().addProperty("userName", name(s, str(e.getAsJsonObject(), "approvalViewEmpId")));
        }
        for (JsonElement e : a.getAsJsonArray("enclosure")) {
            e.getAsJsonObject().addProperty("fileName", (String) FILES.get(str(e.getAsJsonObject(), "id"))[0]);
        }
        if (vacation != null) a.getAsJsonObject("leave").add("vacationSet", vacation);
        return a;
    }

    /** The leave type a leave application names by vacationSetId, from the seed's vacation list. */
    private static JsonObject leaveType(OaServer s, JsonObject a) {
        JsonObject leave = a.getAsJsonObject("leave");
        JsonArray all = s.seed.getAsJsonArray("vacations");
        if (leave == null || leave.has("vacationSet") && leave.get("vacationSet").isJsonObject() || all == null) return null;
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("id").getAsString().equals(str(leave, "vacationSetId"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject find(String id) {
        for (JsonObject a : apps) {
            if (a.get("id").getAsString().equals(id)) return a;
        }
        return null;
    }

    private static boolean visible(JsonObject a, String uid) {
        return uid.equals(str(a, "sponsorEmpId")) || has(a.getAsJsonArray("approvalList"), "approvalEmpId", uid)
                || has(a.getAsJsonArray("copyList"), "approvalViewEmpId", uid);
    }

    /** The user's step in the application with the given step status, or null. */
    private static JsonObject step(JsonObject a, OaServer.Req r, int status) {
        for (JsonElement e : a.getAsJsonArray("approvalList")) {
            JsonObject st = e.getAsJsonObject();
            if (uid(r).equals(str(st, "approvalEmpId")) && st.get("status").getAsInt() == status) return st;
        }
        return null;
    }

    private static int status(JsonObject a) {
        return a.get("status").getAsInt();
    }

    private static boolean has(JsonArray list, String key, String uid) {
        for (JsonElement e : list) {
            if (uid.equals(str(e.getAsJsonObject(), key))) return true;
        }
        return false;
    }

    private static String fileUrl(OaServer s, String id) {
        return "http://127.0.0.1:" + s.getPort() + "/sysCloudResource/file?id=" + id;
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
