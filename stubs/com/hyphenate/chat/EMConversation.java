// Plain stand-in for the Easemob IM SDK's EMConversation: one chat partner's messages.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String id;
    private final List<EMMessage> messages = new ArrayList<>();
    private int unread;

    EMConversation(String id) {
        this.id = id;
    }

    public String conversationId() {
        return id;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        return unread;
    }

    public synchronized void markAllMessagesAsRead() {
        unread = 0;
    }

    /** Messages from someone else count as unread. */
    synchronized void appendMessage(EMMessage message) {
        messages.add(message);
        if (!message.getFrom().equals(EMClient.getInstance().getCurrentUser())) unread++;
    }
}
