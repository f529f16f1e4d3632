package com.example.lsxwork;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.bean.SpDetail;
import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.fragment.WorktFragment;
import com.example.lsxwork.ui.workt.TabAuditActivity;
import com.example.lsxwork.ui.workt.approval.BukaSpDetailActivity;
import com.example.lsxwork.ui.workt.kaoqin.BukaActivity;
import com.example.lsxwork.ui.workt.kaoqin.KaoqinActivity;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Attendance: clock in and out against the work-time rule, the make-up application. */
public class AttendanceTest extends OaTestBase {
    private final LocalDate today = new LocalDate();

    @After
    public void systemClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    private long at(int days, int h, int m) {
        return today.plusDays(days).toDateTime(new LocalTime(h, m)).getMillis();
    }

    private static TextView text(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = text(((ViewGroup) v).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    private static String str(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tile(MainActivity main, String name) {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        Fragment work = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WorktFragment).findFirst().get();
        waitFor(() -> work.getView() != null && text(work.getView(), name) != null);
        click((View) text(work.getView(), name).getParent());
    }

    /** Opens 考勤 at the given device time, the device standing at the company. */
    private KaoqinActivity kaoqin(MainActivity main, long now) {
        DateTimeUtils.setCurrentMillisFixed(now);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tile(main, "考勤");
        KaoqinActivity k = next(main, KaoqinActivity.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2306);
        here.setLongitude(121.4739);
        here.setTime(now);
        shadowOf((LocationManager) k.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        waitFor(() -> k.findViewById(R.id.linearLayout_error).getVisibility() == View.GONE
                && !str(k, R.id.textview_daka_qiandaotime).isEmpty());
        return k;
    }

    private static void sign(KaoqinActivity k, int button, long now, int statusId, String status) {
        DateTimeUtils.setCurrentMillisFixed(now);
        click(k.findViewById(button));
        waitFor(() -> status.equals(str(k, statusId)));
    }

    @Test
    public void onTimeInAndOutAreNormalEarlyAndLateAreMarked() {
        MainActivity main = login("zhangsan", "123456");
        KaoqinActivity k = kaoqin(main, at(0, 8, 50));
        assertEquals("班次 09:00-18:00", str(k, R.id.textview_daka_banci));
        assertEquals("上班打卡", str(k, R.id.textview_daka_qiandao));
        sign(k, R.id.img_daka, at(0, 8, 50), R.id.textview_daka_qiandao_status, "正常");
        assertEquals("打卡时间 08:50", str(k, R.id.textview_daka_qiandaotime));
        assertEquals("上海市黄浦区示例路100号", str(k, R.id.textview_daka_dingwei));
        assertEquals("下班打卡", str(k, R.id.textview_daka_qiandao));
        sign(k, R.id.img_daka, at(0, 17, 30), R.id.textview_daka_qiantui_status, "早退");
        assertEquals(View.VISIBLE, k.findViewById(R.id.textview_daka_shenqing_1).getVisibility());
        sign(k, R.id.update_call_n, at(0, 18, 10), R.id.textview_daka_qiantui_status, "正常");
        assertEquals("打卡时间 18:10", str(k, R.id.textview_daka_qiantuitime));
        assertEquals(View.GONE, k.findViewById(R.id.textview_daka_shenqing_1).getVisibility());
        assertEquals(View.GONE, k.findViewById(R.id.relativelayout_6).getVisibility());

        KaoqinActivity next = kaoqin(main, at(1, 9, 1));
        assertEquals("未打卡", str(next, R.id.textview_daka_qiantuitime));
        sign(next, R.id.img_daka, at(1, 9, 1), R.id.textview_daka_qiandao_status, "迟到");
        assertEquals(View.VISIBLE, next.findViewById(R.id.textview_daka_shenqing).getVisibility());
    }

    @Test
    public void makeUpForALateSignInNeedsAReasonAndReachesTheApprovals() {
        MainActivity main = login("zhangsan", "123456");
        KaoqinActivity k = kaoqin(main, at(0, 9, 20));
        sign(k, R.id.img_daka, at(0, 9, 20), R.id.textview_daka_qiandao_status, "迟到");
        click(k.findViewById(R.id.textview_daka_shenqing));
        BukaActivity b = next(k, BukaActivity.class);
        assertEquals("上班 09:00 迟到 09:20", str(b, R.id.textview_buka_banci) + " "
                + str(b, R.id.textview_buka_banci_time) + " " + str(b, R.id.textview_buka_status_time));
        click(b.findViewById(R.id.img_save_add_s));
        Intent pick = shadowOf(b).getNextStartedActivity();
        assertEquals(ContactsSearchActivity.class.getName(), pick.getComponent().getClassName());
        SortModel.RowsBean lisi = new SortModel.RowsBean();
        lisi.setId("2");
        lisi.setUserName("李四");
        shadowOf(b).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("userinfo", new ArrayList<>(Collections.singletonList(lisi))));
        click(b.findViewById(R.id.btn_change));
        assertEquals("请填写补卡理由", ShadowToast.getTextOfLatestToast());
        type(b, R.id.edit_buka, "路上堵车");
        click(b.findViewById(R.id.btn_change));
        waitFor(b::isFinishing);

        tile(main, "审批");
        TabAuditActivity a = next(main, TabAuditActivity.class);
        Fragment sent = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
        RecyclerView rv = sent.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() == rv.getAdapter().getItemCount());
        List<String> titles = ((BaseQuickAdapter<SpDetail, ?>) rv.getAdapter()).getData().stream().map(SpDetail::getTitle).collect(Collectors.toList());
        assertEquals(1, Collections.frequency(titles, "张三的补卡"));
        click(rv.getChildAt(titles.indexOf("张三的补卡")));
        BukaSpDetailActivity d = next(a, BukaSpDetailActivity.class);
        View shown = d.getWindow().getDecorView();
        waitFor(() -> text(shown, today + " 09:00") != null && text(shown, "路上堵车") != null && text(shown, "李四") != null);
    }
}
