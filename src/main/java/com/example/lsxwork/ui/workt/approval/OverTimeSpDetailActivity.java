/*
 * Adds start, end and hour count from the OverTime part; both times use the empty format.
 */
package com.example.lsxwork.ui.workt.approval;

import com.example.lsxwork.bean.SpDetail;

//加班
public class OverTimeSpDetailActivity extends BaseSpDetailActivity {
    @Override
    protected void showPart(SpDetail detail) {
        SpDetail.OverTimeBean part = detail.getOverTime();
        addRow("开始时间", time(part.getStartTime(), ""));
        addRow("结束时间", time(part.getEndTime(), ""));
        addRow("时长(小时)", part.getHour() + "");
    }
}
