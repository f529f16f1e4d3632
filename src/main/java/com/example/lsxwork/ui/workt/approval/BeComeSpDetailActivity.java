/*
 * Adds the two dates of the BeCome part as date-only rows; a zero time shows as empty.
 */
package com.example.lsxwork.ui.workt.approval;

import com.example.lsxwork.bean.SpDetail;

//转正
public class BeComeSpDetailActivity extends BaseSpDetailActivity {
    @Override
    protected void showPart(SpDetail detail) {
        SpDetail.BeComeBean part = detail.getBeCome();
        addRow("入职时间", time(part.getEntryTime(), "yyyy-MM-dd"));
        addRow("转正时间", time(part.getBecomeTime(), "yyyy-MM-dd"));
    }
}
