/*
 * Shows a single amount row from the Reserve part.
 */
package com.example.lsxwork.ui.workt.approval;

import com.example.lsxwork.bean.SpDetail;

//备用金
public class ReserveSpDetailActivity extends BaseSpDetailActivity {
    @Override
    protected void showPart(SpDetail detail) {
        addRow("金额(元)", detail.getReserve().getAmount());
    }
}
