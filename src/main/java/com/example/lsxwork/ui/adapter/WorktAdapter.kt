/*
 * Binds a list of Workt items to item_workt rows through BaseQuickAdapter. Each visible row shows
 * the item's title and loads its image with Glide. Items whose isShow() is false get a row set to
 * GONE. The nested ViewHolder finds the image and title views once, when it is created, so
 * convert() only assigns values.
 */
package com.example.lsxwork.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.bean.Workt

class WorktAdapter(var mContexts: Context,data: List<Workt>) : BaseQuickAdapter<Workt, WorktAdapter.ViewHolder>(R.layout.item_workt,data) {

    override fun convert(helper: ViewHolder?, item: Workt?) {
        // convert() binds nothing when the holder is null.
        helper?.let {
            if (item?.isShow()!!) {
                // Visibility is set in both branches because rows are reused. A row hidden for one
                // item must be shown again when it is bound to a visible one.
                helper.convertView.visibility = View.VISIBLE
                helper.textview_workt_name?.text = item.title
                   // The Glide load is tied to mContexts, and icon_schedule shows until the image
                   // arrives.
                   Glide.with(mContexts)
                        .load(item.img)
                        .apply(RequestOptions.placeholderOf(R.drawable.icon_schedule))
                        .into(helper.img!!)
            } else {
                helper.convertView.visibility = View.GONE
            }
        }

    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        var img: ImageView? = null
        var textview_workt_name: TextView? = null

        init {
            // The casts are to nullable types, so a layout without these ids leaves the fields
            // null instead of failing here.
            img = view.findViewById(R.id.img) as ImageView?
            textview_workt_name = view.findViewById(R.id.textview_workt_name) as TextView?
        }
    }

}
