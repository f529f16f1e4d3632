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

class AttendanceModule extends OaServer.Module {
    private final JsonArray signs = new JsonArray();
    private JsonObject rule;

    @Override
    void register() {
        JsonObject clockIn = s.seed.getAsJsonObject("clockIn");
        rule = clockIn.getAsJsonObject("rulesWork");
        s.on("/oa/clockIn/getRulesWork", r -> rule);
        s.on("/oa/clockIn/get", r -> {
            JsonObject a = find(clockIn.getAsJsonArray("rulesAddress"), "id", r.p("id"));
            return a == null ? fail("考勤地址不存在") : a;
        });
        s.on("/oa/clockIn/queryMySignPage", r -> {
            long from = r.num("startTime", 0), to = r.num("endTime", Long.MAX_VALUE);
            return page(r, signs, "signTime", o -> {
                long t = o.get("signTime").getAsLong();
                return r.uid().equals(str(o, "empId")) && t >= from && t < to ? o : null;
            });
        });
        s.on("/oa/clockIn/sign", this::sign);
    }

    private static LocalDateTime at(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    /** type 1 signs in (after workTime is 迟到, status 2), type 2 signs out (before offWorkTime is 早退, status 3); a second one the same day replaces the first. */
    private Object sign(OaServer.Req r) {
        long type = r.num("type", 0);
        long time = r.num("signTime", -1);
        if (type != 1 && type != 2) return fail("打卡类型不正确");
        if (time < 0) return fail("打卡时间不正确");
        if (r.p("place") == null || r.p("place").trim().isEmpty()) return fail("请先定位");
        LocalTime limit = LocalTime.parse(str(rule, type == 1 ? "workTime" : "offWorkTime"));
        LocalTime t = at(time).toLocalTime();
        int status = type == 1 ? (t.isAfter(limit) ? 2 : 1) : (t.isBefore(limit) ? 3 : 1);
        JsonObject o = row(r.uid(), type, time);
        o.addProperty("signTime", time);
        o.addProperty("place", r.p("place"));
        o.addProperty("longitude", r.p("longitude"));
        o.addProperty("latitude", r.p("latitude"));
        o.addProperty("status", status);
        JsonObject res = ok("打卡成功");
        res.addProperty("status", status);
        return res;
    }

    /** The user's clock-in of that type on the time's day, a new one if there is none. */
    private JsonObject row(String empId, long type, long time) {
        LocalDate day = at(time).toLocalDate();
        for (JsonElement e : signs) {
            JsonObject x = e.getAsJsonObject();
            if (empId.equals(str(x, "empId")) && x.get("type").getAsLong() == type && at(x.get("signTime").getAsLong()).toLocalDate().equals(day)) return x;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", "c" + (signs.size() + 1));
        o.addProperty("empId", empId);
        o.addProperty("type", type);
        signs.add(o);
        return o;
    }

    /** An approved make-up: the clock-in it names, or the shift's missing one, becomes 正常 at the shift's time. */
    void mend(String empId, JsonObject buka) {
        long time = buka.get("clockTime").getAsLong();
        JsonObject o = find(signs, "id", str(buka, "clockInId"));
        if (o == null) o = row(empId, "上班".equals(str(buka, "shiftName")) ? 1 : 2, time);
        o.addProperty("signTime", time);
        o.addProperty("status", 1);
    }
}
