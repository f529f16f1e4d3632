/*
 * Lists attachment names with a custom ViewHolder that also keeps the row's seek bar. Each bind
 * gives the row a new DownloadClickListener holding the adapter, the item and this holder, so the
 * click can show progress in that same row.
 */
package com.example.lsxwork.ui.adapter

import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.SpDetail

//附件列表: 点一行取资源地址后下载 (图片则放大查看), 进度显示在该行的进度条
class DownloadAdapter(data: List<SpDetail.EnclosureBean>) : BaseQuickAdapter<SpDetail.EnclosureBean, DownloadAdapter.ViewHolder>(R.layout.item_download, data) {

    override fun convert(helper: ViewHolder?, item: SpDetail.EnclosureBean?) {
        helper?.let {
            it.textview_download_name?.text = item?.fileName
            it.itemView.setOnClickListener(DownloadClickListener(this, item, it))
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Both views are nullable, so a layout without them still binds without error.
         */
        var textview_download_name: TextView? = view.findViewById(R.id.textview_download_name)
        var apk_seekBar: SeekBar? = view.findViewById(R.id.apk_seekBar)
    }
}
