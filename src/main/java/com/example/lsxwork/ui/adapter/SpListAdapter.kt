/*
 * Fills each approval row from an SpDetail and maps its numeric codes to text and color through
 * fixed lookup tables. type indexes NAMES for the bracketed label, and through detailClass it
 * indexes DETAILS for the screen that shows the application. status indexes STATES and COLORS.
 * Every lookup uses getOrElse, so an unknown code gives a fallback rather than an exception.
 */
package com.example.lsxwork.ui.adapter

import android.graphics.Color
import android.support.v7.app.AppCompatActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.SpDetail
import com.example.lsxwork.ui.workt.approval.BaoXiaoSpDetailActivity
import com.example.lsxwork.ui.workt.approval.BeComeSpDetailActivity
import com.example.lsxwork.ui.workt.approval.BukaSpDetailActivity
import com.example.lsxwork.ui.workt.approval.GoOutSpDetailActivity
import com.example.lsxwork.ui.workt.approval.LeaveSpDetailActivity
import com.example.lsxwork.ui.workt.approval.OverTimeSpDetailActivity
import com.example.lsxwork.ui.workt.approval.PaymentSpDetailActivity
import com.example.lsxwork.ui.workt.approval.RecruitSpDetailActivity
import com.example.lsxwork.ui.workt.approval.ReserveSpDetailActivity
import com.example.lsxwork.ui.workt.approval.TravelSpDetailActivity
import com.example.lsxwork.util.HhUtil

//审批列表的一行: 类型、标题、申请人、时间、状态
class SpListAdapter(data: List<SpDetail>) : BaseQuickAdapter<SpDetail, BaseViewHolder>(R.layout.item_splist, data) {

    override fun convert(helper: BaseViewHolder?, item: SpDetail?) {
        if (helper == null || item == null) return
        helper.setText(R.id.textview_sp_type, "[" + typeName(item.type) + "]")
                .setText(R.id.textview_sp_title, item.title)
                .setText(R.id.textview_sp_username, "申请人: " + item.userName)
                .setText(R.id.textview_sp_time, HhUtil.longToDate(item.creationTime, ""))
                .setText(R.id.textview_sp_status, STATES.getOrElse(item.status) { "" })
        helper.getView<android.widget.TextView>(R.id.textview_sp_status).setTextColor(COLORS.getOrElse(item.status) { Color.GRAY })
    }

    companion object {
        /**
         * Indexed by type, so type 0 shows blank and type 4 shows as [报销]. NAMES and DETAILS each
         * hold 11 entries and must stay aligned by index.
         */
        private val NAMES = arrayOf("", "备用金", "加班", "请款", "报销", "外出", "出差", "招聘", "转正", "请假", "补卡")
        private val DETAILS = arrayOf<Class<out AppCompatActivity>>(LeaveSpDetailActivity::class.java, ReserveSpDetailActivity::class.java,
                OverTimeSpDetailActivity::class.java, PaymentSpDetailActivity::class.java, BaoXiaoSpDetailActivity::class.java,
                GoOutSpDetailActivity::class.java, TravelSpDetailActivity::class.java, RecruitSpDetailActivity::class.java,
                BeComeSpDetailActivity::class.java, LeaveSpDetailActivity::class.java, BukaSpDetailActivity::class.java)
        /**
         * Indexed by status: 1 is 审批中, 2 is 已通过 and 3 is 已拒绝. The same index picks the text color
         * from COLORS, and any other status gets an empty label in gray.
         */
        private val STATES = arrayOf("", "审批中", "已通过", "已拒绝")
        private val COLORS = intArrayOf(Color.GRAY, 0xFFFF9800.toInt(), 0xFF4CAF50.toInt(), Color.RED)

        /**
         * typeName falls back to 审批 for any type outside 0 to 10, such as -1 or 11. detailClass
         * falls back to the first DETAILS entry in the same cases.
         */
        @JvmStatic
        fun typeName(type: Int): String = NAMES.getOrElse(type) { "审批" }

        /** The detail screen of an application type. */
        @JvmStatic
        fun detailClass(type: Int): Class<out AppCompatActivity> = DETAILS.getOrElse(type) { DETAILS[0] }
    }
}
