// Plain stand-in for the Easemob IM SDK's EMMessage: a text message with sender, recipient and time.
package com.hyphenate.chat;

public class EMMessage {
    private final String from;
    private final String to;
    private final long msgTime;
    private final EMTextMessageBody body;

    private EMMessage(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.msgTime = System.currentTimeMillis();
        this.body = new EMTextMessageBody(text);
    }

    /** A text message from the signed-in user to the given user. */
    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        String me = EMClient.getInstance().getCurrentUser();
        return new EMMessage(me == null ? "" : me, toChatUsername, content);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}
