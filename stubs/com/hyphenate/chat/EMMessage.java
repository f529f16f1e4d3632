// Plain stand-in for the Easemob IM SDK's EMMessage: a text or picture message with sender, recipient and time.
package com.hyphenate.chat;

public class EMMessage {
    private final String from;
    private final String to;
    private final long msgTime;
    private final EMMessageBody body;

    EMMessage(String from, String to, EMMessageBody body) {
        this.from = from;
        this.to = to;
        this.msgTime = System.currentTimeMillis();
        this.body = body;
    }

    /** A text message from the signed-in user to the given user. */
    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        return createSendMessage(new EMTextMessageBody(content), toChatUsername);
    }

    /** A picture message from the signed-in user; the picture stays where it is (a file path or content address). */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String toChatUsername) {
        return createSendMessage(new EMImageMessageBody(imagePath), toChatUsername);
    }

    private static EMMessage createSendMessage(EMMessageBody body, String toChatUsername) {
        String me = EMClient.getInstance().getCurrentUser();
        return new EMMessage(me == null ? "" : me, toChatUsername, body);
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

    public EMMessageBody getBody() {
        return body;
    }
}
