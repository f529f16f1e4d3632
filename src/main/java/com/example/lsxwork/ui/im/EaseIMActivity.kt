package com.example.lsxwork.ui.im

import android.os.Bundle
import android.support.v7.widget.RecyclerView

import com.example.lsxwork.ui.adapter.ChatAdapter
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage

//会话打开的聊天: 标题为对方的名字, 发出的消息记入与其的会话
class EaseIMActivity : IMActivity() {

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val userId = intent.getStringExtra("userId") ?: return
        EMClient.getInstance().chatManager().getConversation(userId)?.markAllMessagesAsRead()
        val adapter = mRvChatList?.adapter as ChatAdapter
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                val content = adapter.mMsgs[positionStart].content
                EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, userId))
            }
        })
    }

    override fun loadData() {
        super.loadData()
        setTitle(intent.getStringExtra("usernamel") ?: intent.getStringExtra("userId"))
    }
}
