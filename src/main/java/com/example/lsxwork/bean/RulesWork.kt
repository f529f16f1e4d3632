package com.example.lsxwork.bean

/** 工作时间规则 (oa/clockIn/getRulesWork): 上下班时间为 HH:mm, rulesAddressId 为它的工作地址规则 */
class RulesWork {
    var name: String? = null
    var workTime: String? = null
    var offWorkTime: String? = null
    var rulesAddressId: String? = null
}
