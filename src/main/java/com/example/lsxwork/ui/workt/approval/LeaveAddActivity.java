/*
 * Fills in and submits a leave form on top of BaseAddActivity. loadData shows today as both start
 * and end and fetches the selectable types. The start and end fields open date dialogs, and each
 * change recomputes the day and hour fields through HhUtil.getTimeExpend. submit checks the
 * reason, approver, type and a positive day or hour value, builds a LeaveBean with the dates and
 * counts, and sends it as type 9. LeaveAddXActivity reuses times and overrides showExpend.
 */
package com.example.lsxwork.ui.workt.approval;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.api.Api;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.HourDay;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.LocalDate;

//请假申请
public class LeaveAddActivity extends BaseAddActivity {
    @BindView(R.id.textview_leave_type)
    TextView textviewLeaveType;
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_leave_endtime)
    TextView textviewLeaveEndtime;
    @BindView(R.id.textview_leave_time)
    EditText textviewLeaveTime;
    @BindView(R.id.relativelayout_time)
    RelativeLayout relativelayoutTime;
    @BindView(R.id.textview_leave_day)
    EditText textviewLeaveDay;
    @BindView(R.id.textview_leave_matter)
    EditText textviewLeaveMatter;
    @BindView(R.id.textview_leave_title9)
    TextView textviewLeaveTitle9;
    @BindView(R.id.relativelayout_day)
    RelativeLayout relativelayoutDay;

    /**
     * Replaced wholesale by the fetched list; stays empty if the request fails or returns no body.
     */
    List<AddSP.LeaveBean.VacationSetBean> vacations = new ArrayList<>();
    /**
     * The chosen type; null until the user picks one, and submit refuses to send while it is null.
     */
    AddSP.LeaveBean.VacationSetBean vacation;
    //开始和结束日期, 都从今天开始
    LocalDate startDate = new LocalDate();
    LocalDate endDate = new LocalDate();
    LocalDate lastDate = new LocalDate("2030-12-31");

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_leaveadd;
    }

    @Override
    String formName() {
        return "请假";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        textviewLeaveMatter.setHint("请输入" + formName() + "事由");
        // The type field opens a picker built from vacations.
        textviewLeaveType.setOnClickListener(v -> pickVacation());
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Dates are shown before the types load, so the day and hour fields start from a same-day
        // range.
        showDates();
        getVacations();
    }

    void getVacations() {
        OkHttpApi.getInstance().post(this, Api.HOST + Api.LEAVESTATUSLIST, new HashMap<String, String>(), new BeanCallBack<String>(this) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e(Api.LEAVESTATUSLIST, String.valueOf(response.getException()));
                // Reuses the presenter failure path, which shows the message and closes the
                // loading dialog.
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if (response.body() != null) {
                    vacations = JSON.parseArray(response.body(), AddSP.LeaveBean.VacationSetBean.class);
                }
            }
        });
    }

    /**
     * Lists the type names in the same order as vacations, so the dialog's index which maps
     * straight back to an entry.
     */
    void pickVacation() {
        if (vacations.isEmpty()) {
            showToast("暂无请假类型");
            return;
        }
        String[] names = new String[vacations.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = vacations.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle("请假类型").setItems(names, (dialog, which) -> {
            vacation = vacations.get(which);
            textviewLeaveType.setText(vacation.getName());
        }).show();
    }

    void showDates() {
        textviewLeaveStarttime.setText(startDate.toString());
        textviewLeaveEndtime.setText(endDate.toString());
        // Both ends are taken at 00:00, so only the date difference feeds the span.
        showExpend(HhUtil.getTimeExpend(startDate.toString() + " 00:00", endDate.toString() + " 00:00"));
    }

    void showExpend(HourDay hourDay) {
        // Day and hour come back as separate parts; both fields stay editable, and submit reads
        // whatever text they hold.
        textviewLeaveDay.setText("" + hourDay.getDay());
        textviewLeaveTime.setText("" + hourDay.getHour());
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textview_leave_starttime:
                // Picking a start also moves the end to the same day, so the range resets to a
                // single day.
                HhUtil.getAlertDialogL(mContext, startDate, (localDate, type, h, m) -> {
                    startDate = localDate;
                    endDate = localDate;
                    showDates();
                }).show();
                break;
            case R.id.textview_leave_endtime:
                // Only the end moves here; the start stays as picked.
                HhUtil.getAlertDialogNo(mContext, endDate, startDate, lastDate, (localDate, type, h, m) -> {
                    endDate = localDate;
                    showDates();
                }).show();
                break;
            case R.id.btn_change:
                submit();
                break;
            // Shared ids such as the people and attachment buttons go to BaseAddActivity.
            default:
                super.onViewClicked(view);
        }
    }

    void submit() {
        if (!ready(textviewLeaveMatter)) {
            return;
        }
        if (vacation == null) {
            showToast("请选择请假类型");
            return;
        }
        // Days are cut to an int, e.g. "2.7" gives 2; blank text reads as 0.
        int day = (int) number(textviewLeaveDay);
        double hour = number(textviewLeaveTime);
        // At least one of day or hour must be positive, e.g. 0 days and 3.5 hours passes, while 0
        // and 0 is refused.
        if (day <= 0 && hour <= 0) {
            showToast("输入请假天数");
            return;
        }
        // Negative values are clamped to 0 before sending, e.g. day 2 and hour -1 sends 2 and 0.
        AddSP.LeaveBean leaveBean = times(new AddSP.LeaveBean(), Math.max(hour, 0));
        leaveBean.setVacationSetId(vacation.getId());
        leaveBean.setDay(Math.max(day, 0));
        AddSP addSP = new AddSP();
        addSP.setLeave(leaveBean);
        // Type 9 marks this form; LeaveAddXActivity sends 5.
        send(addSP, 9, textviewLeaveMatter.getText().toString().trim());
    }

    <T extends AddSP.GoOutBean> T times(T bean, double hour) {
        // Start and end are parsed from the date strings with an empty pattern and stored as
        // millisecond values. The generic bound lets LeaveBean, which extends GoOutBean, share
        // this with GoOutBean.
        bean.setStartTime(HhUtil.parseServerTime1(startDate.toString(), "").getTime());
        bean.setEndTime(HhUtil.parseServerTime1(endDate.toString(), "").getTime());
        bean.setHour(hour);
        return bean;
    }
}
