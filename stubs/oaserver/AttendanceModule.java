// Stands in for the OA server's attendance: the work-time rule, the work address rules and each user's clock-ins.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AttendanceModule implements OaServer.Module {
    private final List<JsonObject> signs = new ArrayList<>();
    private JsonObject rule;

    @Override
    public void register(OaServer s) {
        JsonObject seed = s.seed.getAsJsonObject("clockIn");
        rule = seed.getAsJsonObject("rulesWork");
        s.on("/oa/clockIn/getRulesWork", r -> rule);
        s.on("/oa/clockIn/get", r -> {
            for (JsonElement e : seed.getAsJsonArray("rulesAddress")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.p("id"))) return e;
            }
            return OaServer.fail("考勤地址不存在");
        });
        s.on("/oa/clockIn/queryMySignPage", this::mine);
        s.on("/oa/clockIn/sign", this::sign);
    }

    private static long num(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static LocalDateTime at(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    private synchronized Object mine(OaServer.Req r) {
        long from = num(r.p("startTime"), 0), to = num(r.p("endTime"), Long.MAX_VALUE);
        String uid = r.user.get("id").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : signs) {
            long t = o.get("signTime").getAsLong();
            if (uid.equals(o.get("empId").getAsString()) && t >= from && t < to) mine.add(o.deepCopy());
        }
        mine.sort(Comparator.comparingLong(o -> -o.get("signTime").getAsLong()));
        JsonArray all = new JsonArray();
        mine.forEach(all::add);
        return OaServer.page(all, r);
    }

    /** type 1 signs in (after workTime is 迟到, status 2), type 2 signs out (before offWorkTime is 早退, status 3); a second one the same day replaces the first. */
    private synchronized Object sign(OaServer.Req r) {
        int type = r.i("type", 0);
        long time = num(r.p("signTime"), -1);
        if (type != 1 && type != 2) return OaServer.fail("打卡类型不正确");
        if (time < 0) return OaServer.fail("打卡时间不正确");
        if (r.p("place") == null || r.p("place").trim().isEmpty()) return OaServer.fail("请先定位");
        LocalTime limit = LocalTime.parse(rule.get(type == 1 ? "workTime" : "offWorkTime").getAsString());
        LocalTime t = at(time).toLocalTime();
        int status = type == 1 ? (t.isAfter(limit) ? 2 : 1) : (t.isBefore(limit) ? 3 : 1);
        String uid = r.user.get("id").getAsString();
        LocalDate day = at(time).toLocalDate();
        JsonObject o = null;
        for (JsonObject e : signs) {
            if (uid.equals(e.get("empId").getAsString()) && e.get("type").getAsInt() == type
                    && at(e.get("signTime").getAsLong()).toLocalDate().equals(day)) o = e;
        }
        if (o == null) {
            o = new JsonObject();
            o.addProperty("id", "c" + (signs.size() + 1));
            o.addProperty("empId", uid);
            o.addProperty("type", type);
            signs.add(o);
        }
        o.addProperty("signTime", time);
        o.addProperty("place", r.p("place"));
        o.addProperty("longitude", r.p("longitude"));
        o.addProperty("latitude", r.p("latitude"));
        o.addProperty("status", status);
        JsonObject res = OaServer.ok("打卡成功");
        res.addProperty("status", status);
        return res;
    }
}
