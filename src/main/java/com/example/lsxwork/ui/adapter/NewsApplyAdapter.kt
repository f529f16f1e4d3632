/*
 * Fills each push-message row with its title, content and a time. Under type 2, a message with a
 * read time shows 已读 and that time; otherwise it shows its send time. Only type 1 shows the unread
 * marker.
 */
package com.example.lsxwork.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.JPush
import com.example.lsxwork.util.HhUtil

//推送消息列表. type 1 未读 (标红点), 2 已读 (显示阅读时间)
class NewsApplyAdapter(var type: Int, data: List<JPush>) : BaseQuickAdapter<JPush, BaseViewHolder>(R.layout.item_news_apply, data) {

    override fun convert(helper: BaseViewHolder?, item: JPush?) {
        if (helper == null || item == null) return
        val time = if (type == 2 && item.readTime > 0) "已读 " + HhUtil.longToDate(item.readTime, null)
                   else HhUtil.longToDate(item.time, null)
        helper.setText(R.id.textview_news_title, item.title)
                .setText(R.id.textview_news_content, item.content)
                .setText(R.id.textview_news_time, time)
                .setGone(R.id.textview_news_unread, type == 1)
    }
}
