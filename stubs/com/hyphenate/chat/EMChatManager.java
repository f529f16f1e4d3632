// Plain stand-in for the Easemob IM SDK's EMChatManager: conversations kept in memory.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
    private final List<EMMessageListener> listeners = new ArrayList<>();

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

    /** Files the message under the recipient's conversation; a message to oneself also arrives. */
    public void sendMessage(EMMessage message) {
        String id = message.getTo();
        EMConversation conversation;
        synchronized (conversations) {
            conversation = conversations.get(id);
            if (conversation == null) {
                conversation = new EMConversation(id);
                conversations.put(id, conversation);
            }
        }
        conversation.appendMessage(message);
        if (id.equals(EMClient.getInstance().getCurrentUser())) {
            for (EMMessageListener l : new ArrayList<>(listeners)) l.onMessageReceived(Collections.singletonList(message));
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    void clear() {
        conversations.clear();
    }
}
