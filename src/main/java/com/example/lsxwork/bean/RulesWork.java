package com.example.lsxwork.bean;

/**
 * 工作时间规则 (oa/clockIn/getRulesWork): 上下班时间为 HH:mm, rulesAddressId 为它的工作地址规则
 */
public class RulesWork {
    private String name;
    private String workTime;
    private String offWorkTime;
    private String rulesAddressId;

    public String getName() {
        return name;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getOffWorkTime() {
        return offWorkTime;
    }

    public String getRulesAddressId() {
        return rulesAddressId;
    }
}
