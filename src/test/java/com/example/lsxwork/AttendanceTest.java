/*
 * Robolectric tests of punching in and out: the Joda clock is pinned to chosen times, location
 * permission is granted and a GPS fix simulated, then the punch button is tapped and the status
 * text checked. A second test files a make-up request for a late sign-in, has the approver agree
 * through the API, and reopens the screen to see it counted as on time.
 */
package com.example.lsxwork;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.workt.TabAuditActivity;
import com.example.lsxwork.ui.workt.approval.BukaSpDetailActivity;
import com.example.lsxwork.ui.workt.kaoqin.*;

import org.joda.time.*;
import org.json.JSONObject;
import org.junit.*;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AttendanceTest extends OaTestBase {
    /**
     * Fixed when the test instance is built; every time from at counts from this date.
     */
    private final LocalDate today = new LocalDate();

    @After
    public void systemClock() {
        // Tests pin the Joda clock; resetting it to the system clock keeps a frozen time from
        // leaking into later tests.
        DateTimeUtils.setCurrentMillisSystem();
    }

    private long at(int days, int h, int m) {
        // Millis of a local time on a day offset from today, e.g. at(1, 9, 1) is tomorrow at
        // 09:01.
        return today.plusDays(days).toDateTime(new LocalTime(h, m)).getMillis();
    }

    /** Opens 考勤 at the given device time, the device standing at the company. */
    private static KaoqinActivity kaoqin(MainActivity main, long now) {
        // Pinned before the tile opens, so the screen starts at the given time.
        DateTimeUtils.setCurrentMillisFixed(now);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        KaoqinActivity k = tile(main, "考勤", KaoqinActivity.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2306);
        here.setLongitude(121.4739);
        here.setTime(now);
        shadowOf((LocationManager) k.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Ready once the error layout is hidden and the sign-in time text is filled.
        waitFor(() -> k.findViewById(R.id.linearLayout_error).getVisibility() == View.GONE
                && !text(k, R.id.textview_daka_qiandaotime).isEmpty());
        return k;
    }

    private static void sign(KaoqinActivity k, long now, int statusId, String status) {
        // Pinning again lets a punch happen later than the time the screen opened at.
        DateTimeUtils.setCurrentMillisFixed(now);
        click(k.findViewById(R.id.img_daka));
        waitFor(() -> status.equals(text(k, statusId)));
    }

    @Test
    public void inBeforeAndOutAfterTheRuleAreNormalLateInIsMarked() {
        MainActivity main = login("zhangsan", "123456");
        KaoqinActivity k = kaoqin(main, at(0, 8, 50));
        // 08:50 and 18:10 are on time; 09:01 the next day, on a fresh screen, shows 迟到.
        sign(k, at(0, 8, 50), R.id.textview_daka_qiandao_status, "正常");
        assertEquals("打卡时间 08:50", text(k, R.id.textview_daka_qiandaotime));
        assertEquals("上海市黄浦区示例路100号", text(k, R.id.textview_daka_dingwei));
        sign(k, at(0, 18, 10), R.id.textview_daka_qiantui_status, "正常");
        assertEquals("打卡时间 18:10", text(k, R.id.textview_daka_qiantuitime));
        sign(kaoqin(main, at(1, 9, 1)), at(1, 9, 1), R.id.textview_daka_qiandao_status, "迟到");
    }

    @Test
    public void makeUpForALateSignInNeedsAReasonReachesTheApprovalsAndOnceAgreedIsNormal() throws Exception {
        MainActivity main = login("lisi", "123456");
        KaoqinActivity k = kaoqin(main, at(0, 9, 20));
        sign(k, at(0, 9, 20), R.id.textview_daka_qiandao_status, "迟到");
        click(k.findViewById(R.id.textview_daka_shenqing));
        BukaActivity b = next(k, BukaActivity.class);
        // The make-up form shows the shift, its 09:00 start and the 09:20 late time.
        assertEquals("上班 09:00 迟到 09:20", text(b, R.id.textview_buka_banci) + " "
                + text(b, R.id.textview_buka_banci_time) + " " + text(b, R.id.textview_buka_status_time));
        pick(b, R.id.img_save_add_s, "王五");
        // Submitting before a reason is typed must be refused with a toast.
        toast(b, R.id.btn_change, "请填写补卡理由");
        type(b, R.id.edit_buka, "路上堵车");
        click(b.findViewById(R.id.btn_change));
        waitFor(b::isFinishing);

        TabAuditActivity a = tile(main, "审批", TabAuditActivity.class);
        waitFor(() -> row(list(a, 2), "李四的补卡") != null);
        click(row(list(a, 2), "李四的补卡"));
        View shown = next(a, BukaSpDetailActivity.class).getWindow().getDecorView();
        waitFor(() -> withText(shown, today + " 09:00") != null && withText(shown, "路上堵车") != null && withText(shown, "王五") != null);

        // User 3 approves its first waiting application by posting status 2 with the id of that
        // application's first approval step.
        JSONObject waiting = new JSONObject(api("3", "oa/application/getWaitList", "{}")).getJSONArray("rows").getJSONObject(0);
        assertEquals("李四的补卡", waiting.getString("title"));
        api("3", "oa/application/approval", "{'status':2,'id':'" + waiting.getJSONArray("approvalList").getJSONObject(0).getString("id") + "'}");
        // Reopened at 09:30 the same day, the sign-in reads normal at 09:00 and the make-up link
        // is hidden.
        KaoqinActivity mended = kaoqin(main, at(0, 9, 30));
        waitFor(() -> "正常".equals(text(mended, R.id.textview_daka_qiandao_status)));
        assertEquals("打卡时间 09:00", text(mended, R.id.textview_daka_qiandaotime));
        assertEquals(View.GONE, mended.findViewById(R.id.textview_daka_shenqing).getVisibility());
    }
}
