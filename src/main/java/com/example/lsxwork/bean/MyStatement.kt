/*
 * Same rows and total-pages shape as PageList; each row carries ids, names, a numeric type and
 * status, and a creation time.
 */
package com.example.lsxwork.bean

/** 工作汇报分页列表 */
class MyStatement {
    var rows: List<RowsBean>? = null
    var pages = 0

    class RowsBean {
        var id: String? = null
        var title: String? = null
        var type = 0
        var status = 0
        var creationTime = 0L
        var operationEmpId: String? = null
        var approvalName: String? = null
        var approvalEmpId: String? = null
    }
}
