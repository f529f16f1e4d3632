package com.example.lsxwork.api

import org.litepal.crud.LitePalSupport
import java.io.Serializable

/** 本地保存的登录用户. idlxs 为服务端的用户 id (id 列归 LitePal 所有), 也是环信登录名 */
class NewUserApi : LitePalSupport(), Serializable {
    var idlxs: String? = null
    var userName: String? = null
    var phone: String? = null
    var eMail: String? = null
    var avatar: String? = null
    var deptName: String? = null
    var postName: String? = null
}
