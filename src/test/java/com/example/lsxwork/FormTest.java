package com.example.lsxwork;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lsxwork.bean.UserList;
import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.workt.TabAuditActivity;
import com.example.lsxwork.ui.workt.approval.*;
import com.example.lsxwork.util.necer.calendar.MonthCalendar;

import org.joda.time.LocalDate;
import org.json.JSONObject;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The four application forms, from TabAuditActivity's 发起审批 to the lists and the detail screens. */
public class FormTest extends OaTestBase {
    private TabAuditActivity audit;

    private <T extends Activity> T form(int which, Class<T> type) {
        MainActivity main = login("zhangsan", "123456");
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitFor(() -> LitePal.findAll(UserList.class).size() == 4 && text(main.findViewById(R.id.viewPager), "审批") != null);
        click((View) text(main.findViewById(R.id.viewPager), "审批").getParent());
        audit = next(main, TabAuditActivity.class);
        click(audit.findViewById(R.id.tv_punchcard));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        return next(audit, type);
    }

    private static TextView text(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = text(((ViewGroup) v).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    private static void pick(Activity form, int button, String... names) {
        click(form.findViewById(button));
        ContactsSearchActivity search = next(form, ContactsSearchActivity.class);
        RecyclerView rv = search.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getChildCount() == 4);
        for (String name : names) {
            for (int i = 0; i < 4; i++) if (text(rv.getChildAt(i), name) != null) click(rv.getChildAt(i));
        }
        click(search.findViewById(R.id.tv_punchcard));
        shadowOf(form).receiveResult(search.getIntent(), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toast(Activity form, String shows) {
        click(form.findViewById(R.id.btn_change));
        assertEquals(shows, ShadowToast.getTextOfLatestToast());
    }

    /** No reason, then no approver: each toasts; then 李四 and 王五 approve (李四 twice is refused), Alice is copied. */
    private static void people(Activity form, String noReason) {
        if (noReason != null) {
            toast(form, noReason);
            type(form, R.id.textview_leave_matter, "客户现场");
        }
        toast(form, "请选择审批人");
        pick(form, R.id.img_save_add_s, "李四", "王五");
        pick(form, R.id.img_save_add_s, "李四");
        assertEquals("已添加过李四", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.img_save_add_c, "Alice");
    }

    private String post(String path, String body, String token) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/" + path).header("Authorization", token)
                .post(RequestBody.create(MediaType.get("application/json"), body)).build()).execute().body().string();
    }

    /** Sends; it is the one new row of the sent list, its detail shows what was typed, 李四 has it waiting. */
    private <T extends Activity> T send(Activity form, String title, Class<T> detail, String shows) throws Exception {
        click(form.findViewById(R.id.btn_change));
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(audit).receiveResult(form.getIntent(), Activity.RESULT_OK, null);
        RecyclerView rv = audit.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2").getView().findViewById(R.id.recyclerView);
        waitFor(() -> rv.getChildCount() > 1 && text(rv.getChildAt(0), title) != null);
        assertNull(text(rv.getChildAt(1), title));
        click(rv.getChildAt(0));
        T d = next(audit, detail);
        waitFor(() -> text(d.getWindow().getDecorView(), shows) != null);
        for (String s : new String[]{title, "李四", "王五", "Alice", "客户现场"}) assertNotNull(s, text(d.getWindow().getDecorView(), s));
        String token = new JSONObject(post("login", "{\"loginName\":\"lisi\",\"password\":\"123456\"}", "")).getString("token");
        assertTrue(post("oa/application/getWaitList", "{}", token).contains(title));
        return d;
    }

    private static void leaveType(LeaveAddActivity form) {
        toast(form, "请选择请假类型");
        click(form.findViewById(R.id.textview_leave_type));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(form, R.id.textview_leave_day, "3");
    }

    @Test
    public void leave() throws Exception {
        LeaveAddActivity form = form(0, LeaveAddActivity.class);
        people(form, "请说明请假原因");
        leaveType(form);
        send(form, "张三的请假", LeaveSpDetailActivity.class, "年假");
    }

    @Test
    public void goOut() throws Exception {
        LeaveAddXActivity form = form(1, LeaveAddXActivity.class);
        people(form, "请说明外出原因");
        toast(form, "输入外出时长");
        type(form, R.id.textview_leave_time, "2.5");
        send(form, "张三的外出", GoOutSpDetailActivity.class, "2.5");
    }

    @Test
    public void travel() throws Exception {
        TravelAddActivity form = form(2, TravelAddActivity.class);
        click(form.findViewById(R.id.textview_leave_endtime));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((MonthCalendar) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).jumpDate(new LocalDate().plusDays(3));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", ((TextView) form.findViewById(R.id.textview_leave_day)).getText().toString());
        people(form, "请说明出差原因");
        toast(form, "输入出发城市");
        type(form, R.id.textview_start_city, "北京");
        type(form, R.id.textview_end_city, "深圳");
        send(form, "张三的出差", TravelSpDetailActivity.class, "深圳");
    }

    @Test
    public void expenseWithTwoLines() throws Exception {
        BaoXiaoAddActivity form = form(3, BaoXiaoAddActivity.class);
        toast(form, "请添加报销明细");
        for (String[] line : new String[][]{{"120.5", "客户现场"}, {"30", "出租车"}}) {
            type(form, R.id.textview_reserve_price, line[0]);
            type(form, R.id.textview_reserve_detail, line[1]);
            click(form.findViewById(R.id.linearlayout_price));
        }
        assertEquals("150.5", ((TextView) form.findViewById(R.id.textview_price_total)).getText().toString());
        people(form, null);
        BaoXiaoSpDetailActivity d = send(form, "张三的报销", BaoXiaoSpDetailActivity.class, "出租车");
        assertNotNull(text(d.findViewById(R.id.ll_user_price), "120.5"));
        assertNotNull(text(d.findViewById(R.id.textview_price_total), "150.5"));
    }

    @Test
    public void attachmentShowsOnTheDetailAndDownloads() throws Exception {
        LeaveAddActivity form = form(0, LeaveAddActivity.class);
        byte[] bytes = "病假证明：张三".getBytes("UTF-8");
        Uri uri = Uri.parse("content://com.example.files/document/病假证明.txt");
        shadowOf(form.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        click(form.findViewById(R.id.textview_leave_annex));
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> text(form.findViewById(R.id.ll_annex), "病假证明.txt") != null);
        people(form, "请说明请假原因");
        leaveType(form);
        LeaveSpDetailActivity d = send(form, "张三的请假", LeaveSpDetailActivity.class, "病假证明.txt");
        click((View) text(d.findViewById(R.id.recyclerView), "病假证明.txt").getParent());
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已下载到 "));
        assertArrayEquals(bytes, Files.readAllBytes(new File(ShadowToast.getTextOfLatestToast().substring(5)).toPath()));
    }
}
