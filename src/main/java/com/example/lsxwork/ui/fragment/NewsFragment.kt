/*
 * Builds the chat conversation list from the EMClient chat manager, dropping conversations that
 * have no messages and ordering the rest newest first by their last message time.
 * loadConversationList records each last-message time in a Pair inside a synchronized block. The
 * sort therefore compares fixed values instead of times that can change while new messages arrive.
 */
package com.example.lsxwork.ui.fragment

import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.util.Pair
import android.view.View

import com.example.lsxwork.R
import com.example.lsxwork.base.BaseDFragmentK
import com.example.lsxwork.bean.MsgList
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

//消息界面
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class NewsFragment : BaseDFragmentK() {

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun loadData() {


    }

    var mCourseList: List<MsgList>? = null
    var view1: View? = null
    var conversationList: MutableList<EMConversation> = ArrayList<EMConversation>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_news
    }

    /**
     * 获取会话列表
     */
    protected fun loadConversationList(): List<EMConversation> {
        val manager = EMClient.getInstance().chatManager()
        // 获取所有会话，包括陌生人
        val conversations = manager
                .allConversations
        // 过滤掉messages size为0的conversation
        /**
         * 如果在排序过程中有新消息收到，lastMsgTime会发生变化
         * 影响排序过程，Collection.sort会产生异常
         * 保证Conversation在Sort过程中最后一条消息的时间不变
         * 避免并发问题
         */
        val sortList = ArrayList<Pair<Long, EMConversation>>()
        // Locks the map returned by the manager while reading it, so each conversation and its
        // last-message time are captured together.
        synchronized(conversations) {
            for (conversation in conversations.values) {
                if (conversation.allMessages.size != 0) {
                    sortList.add(Pair(conversation.lastMessage.msgTime, conversation))
                }
            }
        }
        // A failure in the sort is only printed; every collected conversation is still returned,
        // but its order is not guaranteed.
        try {
            sortConversationByLastChatTime(sortList)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val list = ArrayList<EMConversation>()
        for (sortItem in sortList) {
            list.add(sortItem.second)
        }
        return list
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private fun sortConversationByLastChatTime(conversationList: List<Pair<Long, EMConversation>>) {
        // Sorts in descending order. For times 500 and 800, con2 is greater and the comparator
        // returns 1, so 800 comes first. Equal times return 0, and Collections.sort is stable, so
        // such conversations keep their collected order.
        Collections.sort(conversationList, Comparator<Pair<Long, EMConversation>> { con1, con2 ->
            when {
                con1.first == con2.first -> 0
                con2.first > con1.first -> 1
                else -> -1
            }
        })
    }
}
