package com.example.lsxwork;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.workt.TabStatementActivity;
import com.example.lsxwork.ui.workt.statement.StatementAddActivity;
import com.example.lsxwork.ui.workt.statement.StatementDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Work reports: write one with reviewer, copy and file; the reviewer marks it read; the author deletes. */
public class StatementTest extends OaTestBase {

    private TabStatementActivity reports(String account) {
        MainActivity main = login(account, "123456");
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitFor(() -> page(main, 2) != null && text(page(main, 2), "工作汇报") != null);
        click((View) text(page(main, 2), "工作汇报").getParent());
        return next(main, TabStatementActivity.class);
    }

    private static View page(FragmentActivity a, int tab) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        return f == null ? null : f.getView();
    }

    private static RecyclerView list(TabStatementActivity a, int tab) {
        RecyclerView rv = page(a, tab).findViewById(R.id.recyclerView);
        waitFor(() -> rv.getChildCount() == rv.getAdapter().getItemCount());
        return rv;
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

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static View row(RecyclerView rv, String s) {
        View v = text(rv, s);
        while (v != null && v.getParent() != rv) v = (View) v.getParent();
        return v;
    }

    private static <T extends Activity> T open(TabStatementActivity a, int tab, String title, Class<T> type) {
        click(row(list(a, tab), title));
        T d = next(a, type);
        waitFor(() -> title.equals(str(d, R.id.textview_leave_title)));
        return d;
    }

    private static void pick(StatementAddActivity add, int row, String name) {
        click(add.findViewById(row));
        ContactsSearchActivity search = next(add, ContactsSearchActivity.class);
        type(search, R.id.et_search, name);
        RecyclerView rv = search.findViewById(R.id.recyclerView);
        waitFor(() -> row(rv, name) != null);
        click(row(rv, name));
        click(search.findViewById(R.id.tv_punchcard));
        shadowOf(add).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** oa/workStatement/{path} with {"id"} as the seed's user (by id). */
    private String api(String user, String path, String id) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/oa/workStatement/" + path)
                .header("Authorization", server.issueToken(server.user(user)))
                .post(RequestBody.create(MediaType.get("application/json"), "{\"id\":\"" + id + "\"}")).build()).execute().body().string();
    }

    @Test
    public void weeklyReportReachesMyListTheCopyAndTheReviewer() throws Exception {
        TabStatementActivity tab = reports("lisi");
        click(tab.findViewById(R.id.tv_punchcard));
        StatementAddActivity add = next(tab, StatementAddActivity.class);
        ((Spinner) add.findViewById(R.id.spinner)).setSelection(1);
        waitFor(() -> shown(add, R.id.relativelayout_zhou));
        assertFalse(shown(add, R.id.relativelayout_ri));
        assertEquals("李四的周报", str(add, R.id.textview_leave_title));
        click(add.findViewById(R.id.btn_agree));
        assertEquals("请填写本周总结", ShadowToast.getTextOfLatestToast());

        pick(add, R.id.relativelayout_sp, "张三");
        pick(add, R.id.relativelayout_copy, "王五");
        type(add, R.id.textview_leave_zongjie, "完成审批模块");
        type(add, R.id.textview_leave_jihua, "联调工作汇报");
        File file = new File(add.getFilesDir(), "进度.txt");
        Files.write(file.toPath(), "本周进度".getBytes(StandardCharsets.UTF_8));
        click(add.findViewById(R.id.textview_leave_annex));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> text(add.findViewById(R.id.ll_annex), "进度.txt") != null);
        click(add.findViewById(R.id.btn_agree));
        waitFor(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        shadowOf(tab).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> row(list(tab, 0), "李四的周报") != null);

        assertTrue(api("3", "ccStatementQueryPage", "").contains("李四的周报"));
        JSONObject mine = new JSONObject(api("1", "myViewStatementQueryPage", "")).getJSONArray("rows").getJSONObject(0);
        assertEquals("李四的周报", mine.getString("title"));
        String detail = api("1", "get", mine.getString("id"));
        assertTrue(detail, detail.contains("\"type\":2") && detail.contains("\"ccUserName\":\"王五\"") && detail.contains("进度.txt"));
    }

    @Test
    public void reviewerMarksReadAndAuthorDeletes() throws Exception {
        TabStatementActivity tab = reports("zhangsan");
        StatementDetailActivity d = open(tab, 2, "李四的日报", StatementDetailActivity.class);
        assertEquals("未批阅", str(d, R.id.textview_leave_status_name));
        assertTrue(shown(d, R.id.btn_agree));
        click(d.findViewById(R.id.btn_agree));
        waitFor(d::isFinishing);
        assertEquals("批阅成功", ShadowToast.getTextOfLatestToast());
        shadowOf(tab).receiveResult(d.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> text(row(list(tab, 2), "李四的日报"), "已批阅") != null);
        d = open(tab, 2, "李四的日报", StatementDetailActivity.class);
        assertEquals("已批阅", str(d, R.id.textview_leave_status_name));
        assertTrue(str(d, R.id.textview_statement_sytime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertFalse(shown(d, R.id.btn_agree));

        d = open(tab, 0, "张三的周报", StatementDetailActivity.class);
        assertTrue(shown(d, R.id.btn_refuse));
        click(d.findViewById(R.id.btn_refuse));
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(d::isFinishing);
        shadowOf(tab).receiveResult(d.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> row(list(tab, 0), "张三的周报") == null);
        assertTrue(api("2", "get", "2").contains("汇报不存在"));
    }

    @Test
    public void onlyTheReviewerReadsOnceOnlyTheAuthorDeletesAndViewingIsKept() throws Exception {
        assertTrue(api("3", "readed", "1").contains("无权批阅"));
        assertTrue(api("1", "readed", "1").contains("200"));
        assertTrue(api("1", "readed", "1").contains("已批阅"));
        assertTrue(api("1", "delete", "1").contains("无权删除"));
        assertTrue(api("4", "get", "1").contains("汇报不存在"));
        assertFalse(api("3", "myViewStatementQueryPage", "").contains("李四的日报"));
        api("3", "get", "1");
        assertTrue(api("3", "myViewStatementQueryPage", "").contains("李四的日报"));
    }
}
