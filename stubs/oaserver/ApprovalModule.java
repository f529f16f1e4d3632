// Stands in for the OA server's approvals: applications of every type, their ordered approval steps, copies, leave types and attachment files with their upload.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

public class ApprovalModule extends OaServer.Module {
    /** Attachment files by id: {name, bytes}. */
    public final Map<String, Object[]> cloudFiles = new ConcurrentHashMap<>();
    private final AtomicInteger seq = new AtomicInteger(1000);
    /** The part of an application each type fills, by type code. */
    private static final String[] PARTS = {null, "reserve", "overTime", "payment", "reportForDeletion", "goOut", "evection",
            "recruit", "beCome", "leave", "buka"};

    private JsonArray apps;

    @Override
    void register() {
        for (JsonElement f : s.seed.getAsJsonArray("cloudFiles")) {
            cloudFiles.put(str(f, "id"), new Object[]{str(f, "fileName"), Base64.getDecoder().decode(str(f, "base64"))});
        }
        apps = s.load("applications");
        apps.forEach(a -> build(a.getAsJsonObject()));
        s.on("/oa/application/getWaitList", r -> list(r, a -> status(a) == 1 && step(a, r, 1)));
        s.on("/oa/application/getProcessedList", r -> list(r, a -> step(a, r, 2) || step(a, r, 3)));
        s.on("/oa/application/getSponsorList", r -> list(r, a -> r.uid().equals(str(a, "sponsorEmpId"))));
        s.on("/oa/application/getCarbonCopyList", r -> list(r, a -> copied(a, r.uid())));
        s.on("/oa/application/getDetails", r -> {
            JsonObject a = find(apps, "id", r.p("id"));
            String me = r.uid();
            boolean visible = a != null && (me.equals(str(a, "sponsorEmpId")) || copied(a, me)
                    || find(a.getAsJsonArray("approvalList"), "approvalEmpId", me) != null);
            return visible ? a : status(404, fail("审批不存在"));
        });
        s.on("/oa/application/approval", this::approval);
        s.on("/oa/application/save", this::save);
        s.on("/oa/vacation/getList", r -> s.seed.get("vacations"));
        s.on("/sysCloudResource/getUploadToken", r -> data(200, "成功", new JsonPrimitive(s.issueToken(r.user))));
        s.on("/sysCloudResource/getResourceUrlById", r -> cloudFiles.containsKey(String.valueOf(r.p("id")))
                ? data(200, "成功", new JsonPrimitive(fileUrl(r.p("id")))) : data(404, "资源不存在", null));
        s.open("/sysCloudResource/file", r -> {
            Object[] f = cloudFiles.get(String.valueOf(r.p("id")));
            return f == null ? status(404, fail("资源不存在")) : f[1];
        });
    }

    /** The upload host's form post: an upload token and the file part "file"; answers the kept file's id and name. */
    Object upload(OaServer.Req r) {
        if (s.session(r.p("token")) == null) return status(401, data(401, "上传凭证无效", null));
        String name = r.p("file");
        if (r.files.get("file") == null || name.isEmpty()) return data(400, "请选择文件", null);
        String id = "f" + seq.incrementAndGet();
        cloudFiles.put(id, new Object[]{name, r.files.get("file")});
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("fileName", name);
        return data(200, "上传成功", f);
    }

    private String fileUrl(String id) {
        return "http://127.0.0.1:" + s.getPort() + "/sysCloudResource/file?id=" + id;
    }

    /** Puts the file name and address by each row's file id (idKey); false when a file is unknown. */
    boolean files(JsonArray rows, String idKey) {
        for (JsonElement e : rows) {
            Object[] f = cloudFiles.get(String.valueOf(str(e, idKey)));
            if (f == null) return false;
            e.getAsJsonObject().addProperty("fileName", (String) f[0]);
            e.getAsJsonObject().addProperty("urlAddress", fileUrl(str(e, idKey)));
        }
        return true;
    }

    private Object list(OaServer.Req r, Predicate<JsonObject> keep) {
        return page(r, apps, "creationTime", a -> keep.test(a) ? a : null);
    }

    private Object approval(OaServer.Req r) {
        long status = r.num("status", 0);
        if (status != 2 && status != 3) return fail("审批状态不正确");
        for (JsonElement a : apps) {
            JsonArray steps = a.getAsJsonObject().getAsJsonArray("approvalList");
            for (int k = 0; k < steps.size(); k++) {
                JsonObject st = steps.get(k).getAsJsonObject();
                if (!st.get("id").getAsString().equals(r.p("id"))) continue;
                if (!r.uid().equals(str(st, "approvalEmpId"))) return fail("无权审批");
                if (status(st) == 0 && status(a) == 1) return fail("请等待上一步审批");
                if (status(st) != 1 || status(a) != 1) return fail("该审批已处理");
                st.addProperty("status", status);
                st.addProperty("feedbackf", r.p("feedbackf"));
                st.addProperty("approvalTime", System.currentTimeMillis());
                if (status == 2 && k + 1 < steps.size()) {
                    steps.get(k + 1).getAsJsonObject().addProperty("status", 1);
                } else {
                    a.getAsJsonObject().addProperty("status", status);
                    if (status == 2 && a.getAsJsonObject().has("buka")) s.attendance.mend(str(a, "sponsorEmpId"), a.getAsJsonObject().getAsJsonObject("buka"));
                }
                return ok("审批成功");
            }
        }
        return fail("审批不存在");
    }

    private Object save(OaServer.Req r) {
        JsonObject a = r.json;
        int type = (int) r.num("type", 0);
        if (type < 1 || type >= PARTS.length || !a.has(PARTS[type])) return fail("审批类型不正确");
        if (type == 9 && vacation(a) == null) return fail("请假类型不存在");
        JsonArray steps = a.getAsJsonArray("approvalList");
        if (steps == null || steps.size() == 0) return fail("请选择审批人");
        for (JsonElement e : steps) {
            e.getAsJsonObject().addProperty("status", 0);
        }
        steps.get(0).getAsJsonObject().addProperty("status", 1);
        a.addProperty("sponsorEmpId", r.uid());
        a.addProperty("creationTime", System.currentTimeMillis());
        a.remove("id");
        if (!build(a)) return fail("审批人、抄送人或附件不存在");
        apps.add(a);
        return ok("提交成功");
    }

    /** Fills in the server's fields: ids, names, files, the leave type, the state from the steps; false when a person or file is unknown. */
    private boolean build(JsonObject a) {
        if (!a.has("id")) a.addProperty("id", "a" + seq.incrementAndGet());
        a.addProperty("userName", s.name(str(a, "sponsorEmpId")));
        for (String k : new String[]{"copyList", "enclosure"}) {
            if (!a.has(k)) a.add(k, new JsonArray());
        }
        JsonArray steps = a.getAsJsonArray("approvalList");
        int state = 2;
        for (JsonElement st : steps) {
            st.getAsJsonObject().addProperty("id", "s" + seq.incrementAndGet());
            state = state == 3 || status(st) == 3 ? 3 : status(st) < 2 ? 1 : state;
        }
        a.addProperty("status", state);
        if (a.has("leave")) a.getAsJsonObject("leave").add("vacationSet", vacation(a));
        return s.names(steps, "approvalEmpId", "userName") && s.names(a.getAsJsonArray("copyList"), "approvalViewEmpId", "userName")
                && files(a.getAsJsonArray("enclosure"), "id");
    }

    /** The leave type a leave application names by vacationSetId. */
    private JsonObject vacation(JsonObject a) {
        return a.has("leave") ? find(s.seed.getAsJsonArray("vacations"), "id", str(a.get("leave"), "vacationSetId")) : null;
    }

    /** Whether the user has a step in the given state. */
    private static boolean step(JsonObject a, OaServer.Req r, int status) {
        for (JsonElement st : a.getAsJsonArray("approvalList")) {
            if (r.uid().equals(str(st, "approvalEmpId")) && status(st) == status) return true;
        }
        return false;
    }

    private static boolean copied(JsonObject a, String uid) {
        return find(a.getAsJsonArray("copyList"), "approvalViewEmpId", uid) != null;
    }

    private static int status(JsonElement o) {
        return o.getAsJsonObject().get("status").getAsInt();
    }
}
