package com.example.lsxwork;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lsxwork.bean.SpDetail;
import com.example.lsxwork.ui.ImageBigActivity;
import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.fragment.WorktFragment;
import com.example.lsxwork.ui.workt.TabAuditActivity;
import com.example.lsxwork.ui.workt.approval.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import oaserver.ApprovalModule;
import okhttp3.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Approvals: the four lists, every detail screen, agree and refuse, attachments. */
public class ApprovalTest extends OaTestBase {

    private TabAuditActivity audit(String account) throws Exception {
        MainActivity main = login(account, "123456");
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        View work = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WorktFragment).findFirst().get().getView();
        waitFor(() -> text(work, "审批") != null);
        click((View) text(work, "审批").getParent());
        return next(main, TabAuditActivity.class);
    }

    private static RecyclerView list(TabAuditActivity a, int tab) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rv.getChildCount() == rv.getAdapter().getItemCount());
        return rv;
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter) rv.getAdapter()).getData()) out.add(((SpDetail) o).getTitle());
        return out;
    }

    private static TextView text(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = text(((ViewGroup) v).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    /** Opens the row and waits until its detail screen shows the text. */
    private <T extends Activity> T open(TabAuditActivity a, int tab, String title, Class<T> type, String shows) {
        RecyclerView rv = list(a, tab);
        click(rv.getChildAt(titles(rv).indexOf(title)));
        T d = next(a, type);
        waitFor(() -> text(d.getWindow().getDecorView(), shows) != null);
        assertEquals(title, ((TextView) d.findViewById(R.id.textview_leave_title)).getText().toString());
        assertEquals(tab == 0, d.findViewById(R.id.btn_agree).getVisibility() == View.VISIBLE);
        return d;
    }

    private void decide(TabAuditActivity a, Activity d, int button, String remark) {
        click(d.findViewById(button));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(remark);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(d::isFinishing);
        shadowOf(a).receiveResult(d.getIntent(), shadowOf(d).getResultCode(), null);
    }

    /** oa/application/{path} as another user, as the app calls it. */
    private String api(String account, String path, String json) throws Exception {
        String token = new JSONObject(post("/login", null, "{'loginName':'" + account + "','password':'123456'}")).getString("token");
        return post("/oa/application/" + path, token, json);
    }

    private String post(String path, String token, String json) throws Exception {
        Request.Builder b = new Request.Builder().url("http://127.0.0.1:" + server.getPort() + path)
                .post(RequestBody.create(MediaType.get("application/json"), json));
        return new OkHttpClient().newCall(token == null ? b.build() : b.header("Authorization", token).build()).execute().body().string();
    }

    @Test
    public void listsHoldTheUsersApplicationsAndOpenEveryType() throws Exception {
        TabAuditActivity a = audit("zhangsan");
        assertEquals("[Alice的出差, 王五的报销, 李四的外出, 李四的请假]", titles(list(a, 0)).toString());
        assertEquals("[王五的补卡, 李四的加班]", titles(list(a, 1)).toString());
        assertEquals("[张三的请款, 张三的备用金]", titles(list(a, 2)).toString());
        assertEquals("[Alice的转正, 李四的招聘]", titles(list(a, 3)).toString());
        assertNotNull(text(list(a, 1), "已拒绝"));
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
    public void agreeHandsOnToTheNextStepAndRefuseEndsIt() throws Exception {
        TabAuditActivity a = audit("zhangsan");
        decide(a, open(a, 0, "李四的请假", LeaveSpDetailActivity.class, "事假"), R.id.btn_agree, "同意，注意安全");
        waitFor(() -> !titles(list(a, 0)).contains("李四的请假") && titles(list(a, 1)).contains("李四的请假"));
        assertTrue(api("wangwu", "getWaitList", "{}").contains("同意，注意安全"));
        decide(a, open(a, 0, "Alice的出差", TravelSpDetailActivity.class, "上海"), R.id.btn_refuse, "时间冲突");
        waitFor(() -> !titles(list(a, 0)).contains("Alice的出差"));
        JSONObject sent = new JSONObject(api("alice", "getDetails", "{'id':'a4'}"));
        assertEquals(3, sent.getInt("status"));
        assertEquals("时间冲突", sent.getJSONArray("approvalList").getJSONObject(0).getString("feedbackf"));
        assertFalse(api("lisi", "getWaitList", "{}").contains("Alice的出差"));
    }

    @Test
    public void aStepWaitsForTheOneBeforeAndOnlyItsApproverDecides() throws Exception {
        JSONArray steps = new JSONObject(api("lisi", "getDetails", "{'id':'a4'}")).getJSONArray("approvalList");
        String zhang = "{'id':'" + steps.getJSONObject(0).getString("id") + "','status':";
        assertTrue(api("lisi", "approval", "{'id':'" + steps.getJSONObject(1).getString("id") + "','status':2}").contains("等待"));
        assertTrue(api("lisi", "approval", zhang + "2}").contains("无权审批"));
        assertTrue(api("zhangsan", "approval", zhang + "2}").contains("200"));
        assertTrue(api("zhangsan", "approval", zhang + "3}").contains("已处理"));
        assertTrue(api("lisi", "getWaitList", "{}").contains("Alice的出差"));
        assertTrue(api("wangwu", "getDetails", "{'id':'a4'}").contains("审批不存在"));
    }

    @Test
    public void attachmentDownloadsAndImageOpensBig() throws Exception {
        TabAuditActivity a = audit("zhangsan");
        LeaveSpDetailActivity d = open(a, 0, "李四的请假", LeaveSpDetailActivity.class, "请假条.txt");
        click((View) text(d.findViewById(R.id.recyclerView), "请假条.txt").getParent());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("已下载到 "));
        File file = new File(ShadowToast.getTextOfLatestToast().substring(5));
        assertArrayEquals((byte[]) ApprovalModule.FILES.get("f1")[1], Files.readAllBytes(file.toPath()));
        click((View) text(d.findViewById(R.id.recyclerView), "病历.png").getParent());
        ImageBigActivity big = next(d, ImageBigActivity.class);
        assertTrue(big.getIntent().getStringExtra("url").endsWith("/sysCloudResource/file?id=f2"));
    }
}
