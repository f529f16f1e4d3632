/*
 * Request body for submitting an approval: common fields, approver and copy lists, attachments,
 * and one nullable detail section per type, all null by default. Detail beans share shapes:
 * OverTimeBean is GoOutBean unchanged, LeaveBean extends it with a vacation type and a day count,
 * and PaymentBean extends ReserveBean with payee and account. Every class here is Serializable,
 * and SpDetail extends AddSP to add server fields.
 */
package com.example.lsxwork.bean

import java.io.Serializable

//提交审批 (oa/application/save). type: 1 备用金, 2 加班, 3 请款, 4 报销, 5 外出, 6 出差, 7 招聘, 8 转正, 9 请假, 10 补卡; 只填本类型对应的那一部分
open class AddSP : Serializable {
    var title: String? = null
    /**
     * 0 until set, which matches none of the types listed above.
     */
    var type = 0
    var explain: String? = null
    var sponsorEmpId: String? = null
    var approvalList: List<ApprovalListBean>? = null
    var copyList: List<CopyListBean>? = null
    var leave: LeaveBean? = null
    var goOut: GoOutBean? = null
    var overTime: OverTimeBean? = null
    var evection: EvectionBean? = null
    var reportForDeletion: ReportForDeletionBean? = null
    var reserve: ReserveBean? = null
    var payment: PaymentBean? = null
    var recruit: RecruitBean? = null
    var beCome: BeComeBean? = null
    var buka: BukaBean? = null
    /**
     * Attachment entries reuse SpDetail.EnclosureBean.
     */
    var enclosure: List<SpDetail.EnclosureBean>? = null

    /** status: 0 未到, 1 待审批, 2 同意, 3 拒绝 */
    class ApprovalListBean : Serializable {
        var id: String? = null
        var approvalEmpId: String? = null
        var userName: String? = null
        var avatar: String? = null
        /**
         * 0 until set, which the note above reads as not yet reached.
         */
        var status = 0
        var feedbackf: String? = null
        var approvalTime = 0L
    }

    class CopyListBean : Serializable {
        var approvalViewEmpId: String? = null
        var userName: String? = null
    }

    open class GoOutBean : Serializable {
        var startTime = 0L
        var endTime = 0L
        var hour = 0.0
    }

    /**
     * Adds nothing: overtime carries GoOutBean's start, end and hour.
     */
    class OverTimeBean : GoOutBean()

    /** hour 为 0 时按天计 */
    class LeaveBean : GoOutBean() {
        var vacationSetId: String? = null
        var vacationSet: VacationSetBean? = null
        var day = 0

        class VacationSetBean : Serializable {
            var id: String? = null
            var name: String? = null
        }
    }

    /** hour 为出差天数 */
    class EvectionBean : Serializable {
        var startTime = 0L
        var endTime = 0L
        /**
         * A String, unlike GoOutBean's Double; EvectionBean does not extend GoOutBean.
         */
        var hour: String? = null
        var placeOfDeparture: String? = null
        var destination: String? = null
    }

    /** amount 为合计金额 */
    class ReportForDeletionBean : Serializable {
        /**
         * Kept as a String, like each ExplainsListBean amount.
         */
        var amount: String? = null
        var explainsList: List<ExplainsListBean>? = null

        class ExplainsListBean : Serializable {
            var type: String? = null
            var amount: String? = null
            var explain: String? = null
        }
    }

    open class ReserveBean : Serializable {
        var amount: String? = null
    }

    /**
     * Inherits amount from ReserveBean.
     */
    class PaymentBean : ReserveBean() {
        var payee: String? = null
        var account: String? = null
    }

    class RecruitBean : Serializable {
        var postName: String? = null
        var number = 0
        var entryTime = 0L
    }

    class BeComeBean : Serializable {
        var entryTime = 0L
        var becomeTime = 0L
    }

    class BukaBean : Serializable {
        var clockInId: String? = null
        var clockTime = 0L
        var shiftName: String? = null
    }
}
