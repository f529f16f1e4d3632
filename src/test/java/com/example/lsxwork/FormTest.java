/*
 * Robolectric tests for filing leave, go-out, travel and expense applications. form logs in, waits
 * for four locally stored users and picks the form from the approvals dialog; each test walks the
 * form's validation toasts, fills it, adds approvers and a copy recipient through people, and send
 * submits and checks the new row in the sent tab, its detail screen and the approver's wait list.
 * Attachments are fed in as a content URI answering the picker intent and checked again by
 * downloading.
 */
package com.example.lsxwork;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;

import com.example.lsxwork.bean.UserList;
import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.workt.TabAuditActivity;
import com.example.lsxwork.ui.workt.approval.*;
import com.example.lsxwork.util.necer.calendar.MonthCalendar;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class FormTest extends OaTestBase {
    /**
     * Kept from form so send can go back to the same approvals screen.
     */
    private TabAuditActivity audit;

    private <T extends Activity> T form(int which, Class<T> type) {
        MainActivity main = login("zhangsan", "123456");
        // Waits until four users are stored locally through LitePal.
        waitFor(() -> LitePal.findAll(UserList.class).size() == 4);
        audit = tile(main, "审批", TabAuditActivity.class);
        click(audit.findViewById(R.id.tv_punchcard));
        // The item index picks the form: 0 leave, 1 go-out, 2 travel, 3 expense, as the tests use
        // them.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        return next(audit, type);
    }

    /** The form's toasts for no reason and no approver; 李四 and 王五 approve (李四 twice is refused), Alice is copied. */
    private static void people(Activity form, String noReason) {
        // A null message skips the reason check, as the expense form does.
        if (noReason != null) {
            toast(form, R.id.btn_change, noReason);
            type(form, R.id.textview_leave_matter, "客户现场");
        }
        toast(form, R.id.btn_change, "请选择审批人");
        pick(form, R.id.img_save_add_s, "李四", "王五");
        // Picking an approver already on the list is refused with a toast.
        pick(form, R.id.img_save_add_s, "李四");
        assertEquals("已添加过李四", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.img_save_add_c, "Alice");
    }

    /** Sends: one new row in the sent list, the detail shows what was typed, 李四 has it waiting. */
    private <T extends Activity> T send(Activity form, String title, Class<T> detail, String shows) throws Exception {
        click(form.findViewById(R.id.btn_change));
        back(audit, form);
        RecyclerView rv = list(audit, 2);
        // Waits for the new row at the top of sent tab 2; the second row must not carry the same
        // title, so the send did not add it twice.
        waitFor(() -> rv.getChildCount() > 1 && withText(rv.getChildAt(0), title) != null);
        assertNull(withText(rv.getChildAt(1), title));
        click(rv.getChildAt(0));
        T d = next(audit, detail);
        waitFor(() -> withText(d.getWindow().getDecorView(), shows) != null);
        for (String s : new String[]{title, "李四", "王五", "Alice", "客户现场"}) assertNotNull(s, withText(d.getWindow().getDecorView(), s));
        // User 2 must find the title in its wait list.
        assertTrue(api("2", "oa/application/getWaitList", "{}").contains(title));
        return d;
    }

    private static void leaveType(LeaveAddActivity form) {
        toast(form, R.id.btn_change, "请选择请假类型");
        click(form.findViewById(R.id.textview_leave_type));
        // Item 1 of the type dialog is chosen, then a length of 3 days.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(form, R.id.textview_leave_day, "3");
    }

    /** Picks a file of these bytes for the form, as the document picker hands it back, and waits until it is uploaded. */
    private static void attach(Activity form, String name, byte[] bytes) {
        Uri uri = Uri.parse("content://com.example.files/document/" + name);
        // The shadow content resolver serves these bytes for the URI.
        shadowOf(form.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        click(form.findViewById(R.id.textview_leave_annex));
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        // Answers the picker intent with the URI, as if that document had been picked.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> withText(form.findViewById(R.id.ll_annex), name) != null);
    }

    /** Taps the detail's attachment and checks that the download holds the bytes. */
    private static void download(Activity detail, String name, byte[] bytes) throws IOException {
        click((View) withText(detail.findViewById(R.id.recyclerView), name).getParent());
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已下载到 "));
        // The toast prefix is 5 characters, so substring(5) leaves the saved file's path.
        assertArrayEquals(bytes, Files.readAllBytes(new File(ShadowToast.getTextOfLatestToast().substring(5)).toPath()));
    }

    @Test
    public void goOutWithAttachment() throws Exception {
        LeaveAddXActivity form = form(1, LeaveAddXActivity.class);
        byte[] bytes = "外出路线：张三".getBytes("UTF-8");
        attach(form, "路线.txt", bytes);
        people(form, "请说明外出原因");
        toast(form, R.id.btn_change, "输入外出时长");
        type(form, R.id.textview_leave_time, "2.5");
        download(send(form, "张三的外出", GoOutSpDetailActivity.class, "路线.txt"), "路线.txt", bytes);
    }

    @Test
    public void travel() throws Exception {
        TravelAddActivity form = form(2, TravelAddActivity.class);
        click(form.findViewById(R.id.textview_leave_endtime));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((MonthCalendar) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).jumpDate(new LocalDate().plusDays(3));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Running the queued main-thread tasks lets the form update before the day count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // From today to three days ahead the form counts 3 days.
        assertEquals("3", text(form, R.id.textview_leave_day));
        people(form, "请说明出差原因");
        toast(form, R.id.btn_change, "输入出发城市");
        type(form, R.id.textview_start_city, "北京");
        type(form, R.id.textview_end_city, "深圳");
        send(form, "张三的出差", TravelSpDetailActivity.class, "深圳");
    }

    @Test
    public void expenseWithTwoLines() throws Exception {
        BaoXiaoAddActivity form = form(3, BaoXiaoAddActivity.class);
        toast(form, R.id.btn_change, "请添加报销明细");
        // Each line fills price and detail, then taps the add area: 120.5 plus 30 gives the 150.5
        // total.
        for (String[] line : new String[][]{{"120.5", "客户现场"}, {"30", "出租车"}}) {
            type(form, R.id.textview_reserve_price, line[0]);
            type(form, R.id.textview_reserve_detail, line[1]);
            click(form.findViewById(R.id.linearlayout_price));
        }
        assertEquals("150.5", text(form, R.id.textview_price_total));
        people(form, null);
        BaoXiaoSpDetailActivity d = send(form, "张三的报销", BaoXiaoSpDetailActivity.class, "出租车");
        // The detail keeps each line's own price as well as the total.
        assertNotNull(withText(d.findViewById(R.id.ll_user_price), "120.5"));
        assertNotNull(withText(d.findViewById(R.id.textview_price_total), "150.5"));
    }

    @Test
    public void leaveWithAttachmentShowsInTheListsAndDownloads() throws Exception {
        LeaveAddActivity form = form(0, LeaveAddActivity.class);
        byte[] bytes = "病假证明：张三".getBytes("UTF-8");
        attach(form, "病假证明.txt", bytes);
        people(form, "请说明请假原因");
        leaveType(form);
        download(send(form, "张三的请假", LeaveSpDetailActivity.class, "病假证明.txt"), "病假证明.txt", bytes);
    }
}
