/*
 * Wraps one list of users; only RowsBean is Serializable, so a single user can be serialized but
 * the wrapper cannot.
 */
package com.example.lsxwork.bean

import java.io.Serializable

/** 企业用户分页列表 (通讯录). letters 为本地填充的拼音首字母 */
class SortModel {
    var rows: List<RowsBean>? = null

    class RowsBean : Serializable {
        var id: String? = null
        var userName: String? = null
        var phone: String? = null
        var avatar: String? = null
        var deptName: String? = null
        var postName: String? = null
        var eMail: String? = null
        var letters: String? = null
    }
}
