package com.example.lsxwork.bean

/** 我的打卡记录 (oa/clockIn/queryMySignPage), 新的在前. type: 1 上班签到, 2 下班签退; status: 1 正常, 2 迟到, 3 早退 */
class ClockInList {
    var rows: List<RowsBean>? = null

    class RowsBean {
        var id: String? = null
        var type = 0
        var signTime = 0L
        var place: String? = null
        var status = 0
    }
}
