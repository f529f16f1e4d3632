package com.example.lsxwork.bean

/** 分页列表的一页 (rows 为这一页, pages 为总页数); 失败时 msg 说明原因 */
class PageList<T> {
    var rows: List<T>? = null
    var pages = 0
    var msg: String? = null
}
