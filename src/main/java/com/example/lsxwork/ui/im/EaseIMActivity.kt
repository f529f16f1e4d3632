/*
 * Opens a one-to-one chat on the base chat screen and fills the list from the stored conversation
 * with the user id from the intent. Each stored message becomes a Msg with an image path or text,
 * a side flag and a formatted time. The list then scrolls to the end. After loading, an adapter
 * observer sends each newly inserted message through the chat manager.
 */
package com.example.lsxwork.ui.im

import android.os.Bundle
import android.support.v7.widget.RecyclerView

import com.example.lsxwork.bean.Msg
import com.example.lsxwork.ui.adapter.ChatAdapter
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMImageMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import java.util.Date

//会话打开的聊天: 标题为对方的名字, 显示与其的会话 (收到的靠左, 发出的靠右), 发出的文字和图片记入会话
class EaseIMActivity : IMActivity() {

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Without a userId extra, the screen stays as the base set it up: no history is loaded and
        // no observer sends anything.
        val userId = intent.getStringExtra("userId") ?: return
        val conversation = EMClient.getInstance().chatManager().getConversation(userId)
        // The conversation can be null when none exists yet. The list then stays empty.
        conversation?.markAllMessagesAsRead()
        val adapter = mRvChatList?.adapter as ChatAdapter
        adapter.mMsgs.clear()
        for (m in conversation?.allMessages ?: emptyList<EMMessage>()) {
            val img = (m.body as? EMImageMessageBody)?.localUrl
            // Messages from the peer get side 0 and all others get 1. An image body sets type 1
            // and any other body 0.
            adapter.mMsgs.add(Msg(0, img, (m.body as? EMTextMessageBody)?.message, if (m.from == userId) 0 else 1,
                    df.format(Date(m.msgTime)), 0, if (img == null) 0 else 1))
        }
        adapter.notifyDataSetChanged()
        mRvChatList?.scrollToPosition(adapter.itemCount - 1)
        // Only insertions are handled, so the full reload above, which reports a change rather
        // than an insertion, sends nothing. For each insertion only the item at positionStart is
        // sent: as an image when its type is 1, otherwise as text.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                val msg = adapter.mMsgs[positionStart]
                EMClient.getInstance().chatManager().sendMessage(if (msg.msgType == 1)
                    EMMessage.createImageSendMessage(msg.img, false, userId) else EMMessage.createTxtSendMessage(msg.content, userId))
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // Falls back to the user id as the title when no display name was passed.
        setTitle(intent.getStringExtra("usernamel") ?: intent.getStringExtra("userId"))
    }
}
