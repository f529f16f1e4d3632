/*
 * Shows chat messages from a mutable list it holds. Each row has four slots, text and image on
 * each side. A bind hides all four, then shows exactly one, chosen by direction and message kind,
 * plus the time. addData appends a message and reports one insert at the end.
 */
package com.example.lsxwork.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.example.lsxwork.R
import com.example.lsxwork.bean.Msg

//聊天列表: 收到的消息 (type 0) 靠左, 发出的 (type 1) 靠右; msgType 1 的显示图片
class ChatAdapter(var mContext: Context, var mMsgs: MutableList<Msg>) : RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val msg = mMsgs[position]
        // Any type other than 1 is drawn as received, on the left.
        val mine = msg.type == 1
        holder.tv_time.text = msg.time
        // A recycled row may still show a slot from its previous message, so every slot is hidden
        // first.
        for (v in listOf(holder.tv_left, holder.tv_right, holder.iv_left, holder.iv_right)) v.visibility = View.GONE
        // Any msgType other than 1 is shown as text.
        if (msg.msgType == 1) {
            val iv = if (mine) holder.iv_right else holder.iv_left
            iv.visibility = View.VISIBLE
            Glide.with(mContext).load(msg.img).into(iv)
        } else {
            val tv = if (mine) holder.tv_right else holder.tv_left
            tv.visibility = View.VISIBLE
            tv.text = msg.content
        }
    }

    override fun getItemCount(): Int {
        return mMsgs.size
    }

    fun addData(msg: Msg) {
        mMsgs.add(msg)
        // Index of the new last item: a size of 5 after the add gives position 4.
        notifyItemInserted(mMsgs.size - 1)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder, not on every bind.
         */
        var tv_time: TextView = view.findViewById(R.id.tv_time)
        var tv_left: TextView = view.findViewById(R.id.tv_left)
        var tv_right: TextView = view.findViewById(R.id.tv_right)
        var iv_left: ImageView = view.findViewById(R.id.iv_left)
        var iv_right: ImageView = view.findViewById(R.id.iv_right)
    }
}
