/*
 * A contact row kept in the local LitePal database, which gives it save and query methods.
 */
package com.example.lsxwork.bean

import org.litepal.crud.LitePalSupport
import java.io.Serializable

/** 本地保存的联系人. ids 为服务端的用户 id */
class UserList : LitePalSupport(), Serializable {
    var ids: String? = null
    var userName: String? = null
    var phone: String? = null
    var avatar: String? = null
}
