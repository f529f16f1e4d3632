/*
 * Robolectric tests of the approval screens against the server held by the base class: the four
 * tabs, each type's detail screen, agreeing and refusing with a remark, attachment download and
 * opening an image full size. The helpers chain: audit opens the approvals tile, open taps a row
 * and returns its detail screen, decide answers that screen's dialog and goes back, and titles
 * reads a tab's adapter data.
 */
package com.example.lsxwork;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lsxwork.bean.SpDetail;
import com.example.lsxwork.ui.ImageBigActivity;
import com.example.lsxwork.ui.workt.TabAuditActivity;
import com.example.lsxwork.ui.workt.approval.*;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ApprovalTest extends OaTestBase {

    private TabAuditActivity audit() {
        return tile(login("zhangsan", "123456"), "审批", TabAuditActivity.class);
    }

    /**
     * Reads the adapter's data rather than laid-out rows, so titles come back in list order even
     * for rows not on screen.
     */
    private static List<String> titles(TabAuditActivity a, int tab) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter) list(a, tab).getAdapter()).getData()) out.add(((SpDetail) o).getTitle());
        return out;
    }

    /** Opens the row and waits until its detail screen shows the text. */
    private static <T extends Activity> T open(TabAuditActivity a, int tab, String title, Class<T> type, String shows) {
        click(row(list(a, tab), title));
        T d = next(a, type);
        waitFor(() -> withText(d.getWindow().getDecorView(), shows) != null);
        assertEquals(title, text(d, R.id.textview_leave_title));
        // Only tab 0 shows the agree button; every other tab must hide it, checked for each opened
        // row.
        assertEquals(tab == 0, d.findViewById(R.id.btn_agree).getVisibility() == View.VISIBLE);
        return d;
    }

    private static void decide(TabAuditActivity a, Activity d, int button, String remark) {
        click(d.findViewById(button));
        // The remark dialog is the latest one shown; its custom view is taken to be the EditText.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(remark);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Going back to the tab screen lets the lists be read again after the decision.
        back(a, d);
    }

    @Test
    public void listsHoldTheUsersApplicationsAndOpenEveryType() {
        TabAuditActivity a = audit();
        // Each tab's expected titles in adapter order; tab 1 must also hold a row showing 已拒绝.
        assertEquals("[Alice的出差, 王五的报销, 李四的外出, 李四的请假]", titles(a, 0).toString());
        assertEquals("[王五的补卡, 李四的加班]", titles(a, 1).toString());
        assertEquals("[张三的请款, 张三的备用金]", titles(a, 2).toString());
        assertEquals("[Alice的转正, 李四的招聘]", titles(a, 3).toString());
        assertNotNull(withText(list(a, 1), "已拒绝"));
        // Each application type opens its own detail screen, recognised by a text that screen
        // shows.
        open(a, 0, "李四的请假", LeaveSpDetailActivity.class, "事假");
        open(a, 0, "李四的外出", GoOutSpDetailActivity.class, "3.0");
        open(a, 0, "王五的报销", BaoXiaoSpDetailActivity.class, "高铁票");
        open(a, 0, "Alice的出差", TravelSpDetailActivity.class, "上海");
        open(a, 1, "李四的加班", OverTimeSpDetailActivity.class, "3.0");
        open(a, 1, "王五的补卡", BukaSpDetailActivity.class, "上班");
        open(a, 2, "张三的备用金", ReserveSpDetailActivity.class, "2000");
        open(a, 2, "张三的请款", PaymentSpDetailActivity.class, "华东设备公司");
        open(a, 3, "李四的招聘", RecruitSpDetailActivity.class, "Android工程师");
        open(a, 3, "Alice的转正", BeComeSpDetailActivity.class, "2024-05-01");
    }

    @Test
    public void expenseDetailKeepsItsItemsWhenRebuilt() {
        login("zhangsan", "123456");
        // Opened directly with detail id and status extras instead of through the list, so
        // recreate rebuilds the same screen.
        ActivityController<BaoXiaoSpDetailActivity> c = Robolectric.buildActivity(BaoXiaoSpDetailActivity.class,
                new Intent().putExtra("detailId", "a3").putExtra("status", 2)).setup();
        waitFor(() -> withText(c.get().getWindow().getDecorView(), "高铁票") != null);
        // Recreating rebuilds the views; the child counts of 2 below catch item rows lost or added
        // twice by the rebuild.
        c.recreate();
        settle();
        View price = c.get().findViewById(R.id.ll_user_price);
        assertEquals(2, ((ViewGroup) price).getChildCount());
        assertNotNull(withText(price, "高铁票"));
        assertNotNull(withText(price, "150.5元"));
        assertEquals(2, ((ViewGroup) c.get().findViewById(R.id.ll_user_s)).getChildCount());
    }

    @Test
    public void agreeHandsOnToTheNextStepAndRefuseEndsIt() throws Exception {
        TabAuditActivity a = audit();
        decide(a, open(a, 0, "李四的请假", LeaveSpDetailActivity.class, "事假"), R.id.btn_agree, "同意，注意安全");
        // Agreeing moves the row from pending tab 0 to tab 1, and the next approver, user 3, finds
        // the remark in its wait list.
        waitFor(() -> !titles(a, 0).contains("李四的请假") && titles(a, 1).contains("李四的请假"));
        assertTrue(api("3", "oa/application/getWaitList", "{}").contains("同意，注意安全"));
        decide(a, open(a, 0, "Alice的出差", TravelSpDetailActivity.class, "上海"), R.id.btn_refuse, "时间冲突");
        waitFor(() -> !titles(a, 0).contains("Alice的出差"));
        // Application a4 is read back as user 4; after the refusal its status is 3 and its first
        // approval step carries the remark.
        JSONObject sent = new JSONObject(api("4", "oa/application/getDetails", "{'id':'a4'}"));
        assertEquals(3, sent.getInt("status"));
        assertEquals("时间冲突", sent.getJSONArray("approvalList").getJSONObject(0).getString("feedbackf"));
    }

    @Test
    public void attachmentDownloadsAndImageOpensBig() throws Exception {
        LeaveSpDetailActivity d = open(audit(), 0, "李四的请假", LeaveSpDetailActivity.class, "请假条.txt");
        click((View) withText(d.findViewById(R.id.recyclerView), "请假条.txt").getParent());
        // The toast prefix 已下载到 plus its space is 5 characters, so substring(5) leaves the saved
        // file's path.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已下载到 "));
        File file = new File(ShadowToast.getTextOfLatestToast().substring(5));
        // The downloaded bytes must equal those the server stores for file f1.
        assertArrayEquals((byte[]) server.approval.cloudFiles.get("f1")[1], Files.readAllBytes(file.toPath()));
        click((View) withText(d.findViewById(R.id.recyclerView), "病历.png").getParent());
        ImageBigActivity big = next(d, ImageBigActivity.class);
        // The image attachment opens the full-size viewer with the server's file URL for f2.
        assertTrue(big.getIntent().getStringExtra("url").endsWith("/sysCloudResource/file?id=f2"));
    }
}
