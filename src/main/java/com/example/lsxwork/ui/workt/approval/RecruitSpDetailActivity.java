/*
 * Adds post name, head count and a date-only entry time from the Recruit part; a zero time shows
 * as empty.
 */
package com.example.lsxwork.ui.workt.approval;

import com.example.lsxwork.bean.SpDetail;

//招聘
public class RecruitSpDetailActivity extends BaseSpDetailActivity {
    @Override
    protected void showPart(SpDetail detail) {
        SpDetail.RecruitBean part = detail.getRecruit();
        addRow("招聘岗位", part.getPostName());
        addRow("招聘人数", part.getNumber() + "");
        addRow("到岗时间", time(part.getEntryTime(), "yyyy-MM-dd"));
    }
}
