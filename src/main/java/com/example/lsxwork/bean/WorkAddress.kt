package com.example.lsxwork.bean

/** 工作地址规则 (oa/clockIn/get): 在 (latitude, longitude) 的 range 米内才能打卡 */
class WorkAddress {
    var name: String? = null
    var address: String? = null
    var longitude = 0.0
    var latitude = 0.0
    var range = 0
}
