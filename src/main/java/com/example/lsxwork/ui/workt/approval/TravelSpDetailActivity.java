/*
 * Adds departure, destination, and date-only start and end from the Evection part, with the value
 * of getHour shown as the day count.
 */
package com.example.lsxwork.ui.workt.approval;

import com.example.lsxwork.bean.SpDetail;

//出差
public class TravelSpDetailActivity extends BaseSpDetailActivity {
    @Override
    protected void showPart(SpDetail detail) {
        SpDetail.EvectionBean part = detail.getEvection();
        addRow("出发城市", part.getPlaceOfDeparture());
        addRow("目的城市", part.getDestination());
        addRow("开始时间", time(part.getStartTime(), "yyyy-MM-dd"));
        addRow("结束时间", time(part.getEndTime(), "yyyy-MM-dd"));
        addRow("出差天数", part.getHour());
    }
}
