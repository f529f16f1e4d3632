package com.example.lsxwork.bean

/** 通知公告: userName 为发布人, status 为当前用户的查看状态 (1 未查看, 2 已查看) */
class Notice {
    var id: String? = null
    var title: String? = null
    var content: String? = null
    var userName: String? = null
    var creationTime = 0L
    var status = 0
}
