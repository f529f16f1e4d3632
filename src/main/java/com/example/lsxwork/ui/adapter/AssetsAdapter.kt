/*
 * Binds asset rows in one of three list modes and wires each row's buttons to listener objects.
 * convert picks the status label, fills the texts, and shows or hides the remark and buttons by
 * type. It then attaches scrap, delete and return listeners. Each listener opens a confirm or
 * remark dialog and passes itself on, so the next step can read the adapter's context and the row
 * item.
 */
package com.example.lsxwork.ui.adapter

import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.AssetsList
import com.example.lsxwork.util.HhUtil

//资产列表. type 1 资产 (报废、删除), 2 借用记录, 3 已报废 (还原)
class AssetsAdapter(var mContexts: Context, var type: Int, data: List<AssetsList.RowsBean>) : BaseQuickAdapter<AssetsList.RowsBean, BaseViewHolder>(R.layout.item_assets, data) {

    override fun convert(helper: BaseViewHolder?, item: AssetsList.RowsBean?) {
        if (helper == null || item == null) return
        // Mode 2 reads status as borrowed for 1 and returned for anything else. The other modes
        // use statusName, so 2 gives 闲置 and 5 gives 已报废.
        val status = if (type == 2) (if (item.status == 1) "借用中" else "已归还") else statusName(item.status)
        // setGone's flag means visible: the remark and return button show only in mode 3, scrap
        // and delete only in mode 1, and mode 2 rows show no buttons.
        helper.setText(R.id.textview_assets_name, item.name)
                .setText(R.id.textview_assets_code, item.code)
                .setText(R.id.textview_assets_people, item.adminEmpName)
                .setText(R.id.textview_assets_status, status)
                .setText(R.id.textview_assets_time, HhUtil.longToDate(item.creationTime, "yyyy-MM-dd"))
                .setText(R.id.textview_assets_remark, item.remark)
                .setGone(R.id.textview_assets_remark, type == 3)
                .setGone(R.id.btn_assets_scrap, type == 1)
                .setGone(R.id.btn_assets_delete, type == 1)
                .setGone(R.id.btn_assets_return, type == 3)
        // All three listeners are set on every bind, hidden buttons included, so a recycled row
        // always acts on its current item.
        helper.getView<View>(R.id.btn_assets_scrap).setOnClickListener(AssetsScrapClickListener(this, item))
        helper.getView<View>(R.id.btn_assets_delete).setOnClickListener(AssetsDeleteClickListener(this, item))
        helper.getView<View>(R.id.btn_assets_return).setOnClickListener(AssetsReturnClickListener(this, item))
    }

    companion object {
        @JvmStatic
        fun statusName(status: Int): String = when (status) {
            1 -> "使用中"
            2 -> "闲置"
            else -> "已报废"
        }
    }
}

/** 还原: 确认后交给 AssetsReturnDialogListener */
class AssetsReturnClickListener(val adapter: AssetsAdapter, val item: AssetsList.RowsBean?) : View.OnClickListener {
    override fun onClick(v: View) {
        // item is nullable, and a null item puts the text null into the prompt.
        HhUtil.showDialog(null, adapter.mContexts, "提示", "确定还原" + item?.name + "吗?", "确定", "取消", AssetsReturnDialogListener(this), null)
    }
}

/** 删除: 确认后交给 AssetsDeleteDialogListener */
class AssetsDeleteClickListener(val adapter: AssetsAdapter, val item: AssetsList.RowsBean?) : View.OnClickListener {
    override fun onClick(v: View) {
        HhUtil.showDialog(null, adapter.mContexts, "提示", "确定删除" + item?.name + "吗?", "确定", "取消", AssetsDeleteDialogListener(this), null)
    }
}

/** 报废: 填写备注后交给 AssetsScrapRemarkListener */
class AssetsScrapClickListener(val adapter: AssetsAdapter, val item: AssetsList.RowsBean?) : View.OnClickListener {
    override fun onClick(v: View) {
        HhUtil.getAlertDialogRemarks(adapter.mContexts, AssetsScrapRemarkListener(this))
    }
}
