// Plain stand-in for the Easemob IM SDK's EMChatManager: conversations kept in memory; receiveTxtMessage stands in for the chat cloud that delivers messages.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    /** The live map; callers iterate it inside synchronized (map). */
    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** Conversations live only in memory here, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    /** Files the message under the recipient's conversation. */
    public void sendMessage(EMMessage message) {
        conversations.computeIfAbsent(message.getTo(), EMConversation::new).appendMessage(message);
    }

    /** The chat cloud's part: a text from another user to the signed-in one, filed under the sender's conversation. */
    public void receiveTxtMessage(String from, String content) {
        EMMessage message = new EMMessage(from, EMClient.getInstance().getCurrentUser(), new EMTextMessageBody(content));
        conversations.computeIfAbsent(from, EMConversation::new).appendMessage(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
