package com.example.lsxwork.ui.workt.approval;

import android.os.Bundle;
import android.view.View;

import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.HourDay;
import com.example.lsxwork.util.HhUtil;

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

    @Override
    void getVacations() {
    }

    @Override
    void showExpend(HourDay hourDay) {
        textviewLeaveTime.setText("" + (hourDay.getDay() * 24 + hourDay.getHour()));
    }

    @Override
    void submit() {
        if (textviewLeaveMatter.getText().toString().trim().equals("")) {
            showToast("请说明外出原因");
            return;
        }
        if (listUserInfos.size() == 0) {
            showToast("请选择审批人");
            return;
        }
        double hour = number(textviewLeaveTime);
        if (hour <= 0) {
            showToast("输入外出时长");
            return;
        }
        AddSP.GoOutBean goOutBean = new AddSP.GoOutBean();
        goOutBean.setStartTime(HhUtil.parseServerTime1(localDateLeave.toString(), "").getTime());
        goOutBean.setEndTime(HhUtil.parseServerTime1(localDateLeave1.toString(), "").getTime());
        goOutBean.setHour(hour);
        AddSP addSP = new AddSP();
        addSP.setGoOut(goOutBean);
        send(addSP, 5, textviewLeaveMatter.getText().toString().trim());
    }
}
