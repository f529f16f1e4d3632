/*
 * Reuses the leave form for a going-out form. The type picker and day field are hidden and no
 * types are fetched. The span is shown as total hours, and submit sends a GoOutBean as type 5.
 */
package com.example.lsxwork.ui.workt.approval;

import android.os.Bundle;
import android.view.View;

import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.HourDay;

//外出申请: 与请假同一套界面, 不选类型, 按小时计
public class LeaveAddXActivity extends LeaveAddActivity {

    @Override
    String formName() {
        return "外出";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ((View) textviewLeaveType.getParent()).setVisibility(View.GONE);
        relativelayoutDay.setVisibility(View.GONE);
    }

    /**
     * Left empty so no type request is made; this class's submit never reads vacation.
     */
    @Override
    void getVacations() {
    }

    @Override
    void showExpend(HourDay hourDay) {
        // Days fold into hours, e.g. 1 day and 3 hours shows 27.
        textviewLeaveTime.setText("" + (hourDay.getDay() * 24 + hourDay.getHour()));
    }

    @Override
    void submit() {
        if (!ready(textviewLeaveMatter)) {
            return;
        }
        double hour = number(textviewLeaveTime);
        if (hour <= 0) {
            showToast("输入外出时长");
            return;
        }
        AddSP addSP = new AddSP();
        addSP.setGoOut(times(new AddSP.GoOutBean(), hour));
        send(addSP, 5, textviewLeaveMatter.getText().toString().trim());
    }
}
