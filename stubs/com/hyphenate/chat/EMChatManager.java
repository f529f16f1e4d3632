// Plain stand-in for the Easemob IM SDK's EMChatManager: conversations kept in memory.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<>());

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

    /** No message comes from elsewhere, so no listener is kept. */
    public void removeMessageListener(EMMessageListener listener) {
    }
}
