package com.example.lsxwork.bean

/** 操作类接口的返回: systemCode 为 200 表示成功 */
class Resultlxs {
    var systemCode = 0
    var msg: String? = null
}
