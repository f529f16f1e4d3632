/*
 * Builds a daily, weekly or monthly work report and submits it. The spinner position is the report
 * kind and drives showType, which swaps the visible date pickers and section headings; the dates
 * default to today, the current Monday-to-Sunday week and the current month. Approver and copy
 * recipients come back from ContactsSearchActivity through onActivityResult, and attachments go
 * through Annexes. send checks title, summary and approver, derives the covered period from the
 * kind and posts the form, closing with RESULT_OK on success.
 */
package com.example.lsxwork.ui.workt.statement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.bean.SpDetail;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.util.Annexes;
import com.example.lsxwork.util.HhUtil;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//写工作汇报
public class StatementAddActivity extends BaseActivity {
    /**
     * Request codes that tell onActivityResult whether picked contacts are the approver or copy
     * recipients.
     */
    public static final int ADD_S = 9810;
    public static final int ADD_C = 9811;
    /**
     * Indexed by spinner position 0 to 2; the server type is position plus one.
     */
    private static final String[] TYPES = {"日报", "周报", "月报"};
    /**
     * Summary and plan headings per report kind, in the same order as TYPES.
     */
    private static final String[][] PARTS = {{"今日总结", "明日计划"}, {"本周总结", "下周计划"}, {"本月总结", "下月计划"}};

    @BindView(R.id.textview_type)
    TextView textviewType;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.relativelayout_spinner)
    RelativeLayout relativelayoutSpinner;
    @BindView(R.id.textview_statement_time_ri)
    TextView textviewStatementTimeRi;
    @BindView(R.id.relativelayout_ri)
    RelativeLayout relativelayoutRi;
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_leave_endtime)
    TextView textviewLeaveEndtime;
    @BindView(R.id.relativelayout_zhou)
    RelativeLayout relativelayoutZhou;
    @BindView(R.id.textview_statement_time_yue)
    TextView textviewStatementTimeYue;
    @BindView(R.id.relativelayout_yue)
    RelativeLayout relativelayoutYue;
    @BindView(R.id.textview_leave_title)
    EditText textviewLeaveTitle;
    @BindView(R.id.textview_leave_zongjie)
    EditText textviewLeaveZongjie;
    @BindView(R.id.textview_leave_jihua)
    EditText textviewLeaveJihua;
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;
    @BindView(R.id.textview_leave_sp_name)
    TextView textviewLeaveSpName;
    @BindView(R.id.relativelayout_sp)
    RelativeLayout relativelayoutSp;
    @BindView(R.id.textview_leave_copy_name)
    TextView textviewLeaveCopyName;
    @BindView(R.id.relativelayout_copy)
    RelativeLayout relativelayoutCopy;
    @BindView(R.id.textview_leave_zongjie_title)
    TextView textviewLeaveZongjieTitle;
    @BindView(R.id.textview_leave_jihua_title)
    TextView textviewLeaveJihuaTitle;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.ll_annex)
    LinearLayout llAnnex;
    @BindView(R.id.relativelayout_annex)
    RelativeLayout relativelayoutAnnex;

    /**
     * Report kind last shown by showType, which reads it to recognize an unedited default title.
     */
    int type;
    LocalDate day;
    LocalDate weekStart;
    LocalDate weekEnd;
    LocalDate month;
    SortModel.RowsBean approver;
    /**
     * Copy recipients, unique by id, added across picks.
     */
    List<SortModel.RowsBean> copies = new ArrayList<>();
    Annexes annexes;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_statementadd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("写汇报");
        day = new LocalDate();
        // Joda weeks start on Monday, so a Wednesday gives the Monday two days earlier and the
        // Sunday four days later.
        weekStart = day.withDayOfWeek(DateTimeConstants.MONDAY);
        weekEnd = weekStart.plusDays(6);
        // The month is kept as its first day.
        month = day.withDayOfMonth(1);
        annexes = new Annexes(this, llAnnex);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, TYPES));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showType(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void loadData() {
        textviewStatementTimeRi.setText(day.toString());
        textviewLeaveStarttime.setText(weekStart.toString());
        textviewLeaveEndtime.setText(weekEnd.toString());
        textviewStatementTimeYue.setText(month.toString("yyyy-MM"));
        // Shows the daily layout and sets the default title.
        showType(0);
    }

    void showType(int position) {
        String name = BaseApplication.getInstance().getUserName() + "的";
        String title = textviewLeaveTitle.getText().toString();
        // Title is replaced only while empty or still the default for the previous kind: a default
        // ending 的日报 becomes 的周报 on switching to weekly, but an edited title is kept. The check
        // reads type before it is updated below.
        if (title.isEmpty() || title.equals(name + TYPES[type])) {
            textviewLeaveTitle.setText(name + TYPES[position]);
        }
        type = position;
        relativelayoutRi.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        relativelayoutZhou.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        relativelayoutYue.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        textviewLeaveZongjieTitle.setText(PARTS[position][0]);
        textviewLeaveJihuaTitle.setText(PARTS[position][1]);
    }

    @OnClick({R.id.textview_statement_time_ri, R.id.textview_leave_starttime, R.id.textview_leave_endtime, R.id.textview_statement_time_yue,
            R.id.textview_leave_annex, R.id.relativelayout_sp, R.id.relativelayout_copy, R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textview_statement_time_ri:
                HhUtil.getAlertDialogL(mContext, day, (localDate, t, h, m) -> {
                    day = localDate;
                    textviewStatementTimeRi.setText(day.toString());
                }).show();
                break;
            case R.id.textview_leave_starttime:
                HhUtil.getAlertDialogL(mContext, weekStart, (localDate, t, h, m) -> {
                    weekStart = localDate;
                    // Picking a week start moves the end to six days later, keeping a seven-day
                    // span.
                    weekEnd = localDate.plusDays(6);
                    textviewLeaveStarttime.setText(weekStart.toString());
                    textviewLeaveEndtime.setText(weekEnd.toString());
                }).show();
                break;
            case R.id.textview_leave_endtime:
                // The end picker also gets weekStart; only the end changes here.
                HhUtil.getAlertDialogNo(mContext, weekEnd, weekStart, null, (localDate, t, h, m) -> {
                    weekEnd = localDate;
                    textviewLeaveEndtime.setText(weekEnd.toString());
                }).show();
                break;
            case R.id.textview_statement_time_yue:
                HhUtil.getAlertDialogL(mContext, month, (localDate, t, h, m) -> {
                    // Any picked day is normalized to the first of its month.
                    month = localDate.withDayOfMonth(1);
                    textviewStatementTimeYue.setText(month.toString("yyyy-MM"));
                }).show();
                break;
            case R.id.textview_leave_annex:
                annexes.pick();
                break;
            case R.id.relativelayout_sp:
                startActivityForResult(new Intent(this, ContactsSearchActivity.class), ADD_S);
                break;
            case R.id.relativelayout_copy:
                startActivityForResult(new Intent(this, ContactsSearchActivity.class), ADD_C);
                break;
            case R.id.btn_agree:
                send();
                break;
            case R.id.btn_refuse:
                finish();
                break;
        }
    }

    void send() {
        // Rereads the kind from the spinner so the payload matches what is shown.
        type = spinner.getSelectedItemPosition();
        if (textviewLeaveTitle.getText().toString().trim().isEmpty()) {
            showToast("请输入标题");
            return;
        }
        if (textviewLeaveZongjie.getText().toString().trim().isEmpty()) {
            showToast("请填写" + PARTS[type][0]);
            return;
        }
        if (approver == null) {
            showToast("请选择批阅人");
            return;
        }
        // Period per kind: daily is one day, weekly the picked start and end, monthly the first
        // through the last day; for a 30-day month the first of the next month minus one day gives
        // the 30th.
        LocalDate start = type == 0 ? day : type == 1 ? weekStart : month;
        LocalDate end = type == 0 ? day : type == 1 ? weekEnd : month.plusMonths(1).minusDays(1);
        Map<String, Object> params = new HashMap<>();
        params.put("type", String.valueOf(type + 1));
        params.put("title", textviewLeaveTitle.getText().toString().trim());
        params.put("summary", textviewLeaveZongjie.getText().toString().trim());
        params.put("plan", textviewLeaveJihua.getText().toString().trim());
        // LocalDate.toDate gives the start of that day in the default time zone, so endTime marks
        // the start of the last day, not its end.
        params.put("startTime", String.valueOf(start.toDate().getTime()));
        params.put("endTime", String.valueOf(end.toDate().getTime()));
        params.put("approvalEmpId", approver.getId());
        // Each copy recipient becomes a one-entry map keyed ccUserId; attachments below use
        // cloudId the same way.
        List<Map<String, String>> views = new ArrayList<>();
        for (SortModel.RowsBean copy : copies) {
            views.add(Collections.singletonMap("ccUserId", copy.getId()));
        }
        params.put("myViewList", views);
        List<Map<String, String>> files = new ArrayList<>();
        for (SpDetail.EnclosureBean enclosure : annexes.list) {
            files.add(Collections.singletonMap("cloudId", enclosure.getId()));
        }
        params.put("cloudRelevanceList", files);
        postAction("http://webtest.oa-demo.example/oa/workStatement/saveOrUpdate", params, true, () -> {
            showToast("提交成功");
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Attachment results are handled before any contact list is read, and only when a content
        // URI came back.
        if (requestCode == Annexes.ADD_FILE) {
            if (data.getData() != null) {
                annexes.upload(data.getData());
            }
            return;
        }
        // Contacts come back as a serializable list under userinfo; a null or empty list changes
        // nothing.
        List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
        if (userinfo == null || userinfo.isEmpty()) {
            return;
        }
        if (requestCode == ADD_S) {
            // Only the first picked contact becomes approver, replacing any earlier one.
            approver = userinfo.get(0);
            textviewLeaveSpName.setText(approver.getUserName());
        } else if (requestCode == ADD_C) {
            // Each contact is added unless its id is already present, so repeated picks do not
            // duplicate names.
            for (SortModel.RowsBean user : userinfo) {
                boolean added = false;
                for (SortModel.RowsBean copy : copies) {
                    added |= copy.getId().equals(user.getId());
                }
                if (!added) {
                    copies.add(user);
                }
            }
            // Names are rebuilt from the whole list, comma-separated.
            StringBuilder names = new StringBuilder();
            for (SortModel.RowsBean copy : copies) {
                names.append(names.length() == 0 ? "" : ",").append(copy.getUserName());
            }
            textviewLeaveCopyName.setText(names);
        }
    }
}
