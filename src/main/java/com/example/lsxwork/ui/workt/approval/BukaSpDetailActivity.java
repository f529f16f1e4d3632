/*
 * Adds the shift name and clock time of the Buka part; the time is passed to time with an empty
 * format.
 */
package com.example.lsxwork.ui.workt.approval;

import com.example.lsxwork.bean.SpDetail;

//补卡
public class BukaSpDetailActivity extends BaseSpDetailActivity {
    @Override
    protected void showPart(SpDetail detail) {
        SpDetail.BukaBean part = detail.getBuka();
        addRow("补卡班次", part.getShiftName());
        addRow("补卡时间", time(part.getClockTime(), ""));
    }
}
