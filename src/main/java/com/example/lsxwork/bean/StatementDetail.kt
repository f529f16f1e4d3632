/*
 * Plain mutable holder for one work report: kind and review status as numbers, author id, summary
 * and plan text, creation and review times, plus nested lists of viewer names and linked cloud
 * files.
 */
package com.example.lsxwork.bean

/** 工作汇报详情. type: 1 日报, 2 周报, 3 月报; status: 1 未批阅, 2 已批阅; approvalTime 为 0 表示未批阅 */
class StatementDetail {
    var id: String? = null
    var title: String? = null
    var type = 0
    var status = 0
    var operationEmpId: String? = null
    var summary: String? = null
    var plan: String? = null
    var creationTime = 0L
    var approvalName: String? = null
    var approvalTime = 0L
    var myViewList: List<MyViewListBean>? = null
    var cloudRelevanceList: List<CloudRelevanceListBean>? = null

    class MyViewListBean {
        var ccUserName: String? = null
    }

    class CloudRelevanceListBean {
        var cloudId: String? = null
        var fileName: String? = null
        var urlAddress: String? = null
    }
}
