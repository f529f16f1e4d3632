/*
 * Covers work reports reached through the 工作汇报 tile. An author writes a weekly report with a
 * reviewer and a copy recipient, and the server is then queried as each of them. A reviewer marks
 * a daily report read, and an author deletes a weekly report of their own. Helpers log in with the
 * shared password and open a report by title from a given pager page.
 */
package com.example.lsxwork;

import android.app.*;
import android.view.View;
import android.widget.Spinner;

import com.example.lsxwork.ui.workt.TabStatementActivity;
import com.example.lsxwork.ui.workt.statement.*;

import org.junit.Test;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StatementTest extends OaTestBase {

    private TabStatementActivity reports(String account) {
        return tile(login(account, "123456"), "工作汇报", TabStatementActivity.class);
    }

    /**
     * Waits until the detail screen shows the report's title, which arrives from the server after
     * the screen opens.
     */
    private static StatementDetailActivity open(TabStatementActivity a, int tab, String title) {
        click(row(list(a, tab), title));
        StatementDetailActivity d = next(a, StatementDetailActivity.class);
        waitFor(() -> title.equals(text(d, R.id.textview_leave_title)));
        return d;
    }

    @Test
    public void weeklyReportReachesMyListTheCopyAndTheReviewer() throws Exception {
        TabStatementActivity tab = reports("lisi");
        click(tab.findViewById(R.id.tv_punchcard));
        StatementAddActivity add = next(tab, StatementAddActivity.class);
        ((Spinner) add.findViewById(R.id.spinner)).setSelection(1);
        // Choosing item 1 of the spinner reveals the weekly fields, and the title is built from
        // the author's name.
        waitFor(() -> add.findViewById(R.id.relativelayout_zhou).getVisibility() == View.VISIBLE);
        assertEquals("李四的周报", text(add, R.id.textview_leave_title));
        // Submitting before the summary is filled must be refused with a toast.
        toast(add, R.id.btn_agree, "请填写本周总结");

        pick(add, R.id.relativelayout_sp, "张三");
        pick(add, R.id.relativelayout_copy, "王五");
        type(add, R.id.textview_leave_zongjie, "完成审批模块");
        type(add, R.id.textview_leave_jihua, "联调工作汇报");
        click(add.findViewById(R.id.btn_agree));
        back(tab, add);
        waitFor(() -> row(list(tab, 0), "李四的周报") != null);
        // The copy query as user 3 and the review query as user 1 must both list the new report.
        assertTrue(api("3", "oa/workStatement/ccStatementQueryPage", "{}").contains("李四的周报"));
        assertTrue(api("1", "oa/workStatement/myViewStatementQueryPage", "{}").contains("李四的周报"));
    }

    @Test
    public void reviewerMarksReadAndAuthorDeletes() throws Exception {
        TabStatementActivity tab = reports("zhangsan");
        StatementDetailActivity d = open(tab, 2, "李四的日报");
        assertEquals("未批阅", text(d, R.id.textview_leave_status_name));
        click(d.findViewById(R.id.btn_agree));
        back(tab, d);
        waitFor(() -> withText(row(list(tab, 2), "李四的日报"), "已批阅") != null);
        d = open(tab, 2, "李四的日报");
        assertEquals("已批阅", text(d, R.id.textview_leave_status_name));
        // The read time must be a date and a minute, as in yyyy-MM-dd HH:mm.
        assertTrue(text(d, R.id.textview_statement_sytime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        d = open(tab, 0, "张三的周报");
        // On the author's own report the refuse button deletes, once the dialog's positive button
        // confirms.
        click(d.findViewById(R.id.btn_refuse));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        back(tab, d);
        waitFor(() -> row(list(tab, 0), "张三的周报") == null);
        // Afterwards the server answers that report 2 does not exist.
        assertTrue(api("2", "oa/workStatement/get", "{\"id\":\"2\"}").contains("汇报不存在"));
    }
}
