/*
 * Open, mutable holder whose fields are all nullable Strings, null until set.
 */
package com.example.lsxwork.api

/** 当前登录用户的信息 (oa/enterpriseUser/currentDetailed) */
open class UserApi {
    var id: String? = null
    var userName: String? = null
    var phone: String? = null
    var eMail: String? = null
    var avatar: String? = null
    var deptName: String? = null
    var postName: String? = null
}
