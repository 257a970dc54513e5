// Stand-in for the Easemob chat SDK: a one-to-one chat message (text only).
package com.easemob.chat;

public class EMMessage {
    final String from;
    final String to;
    private final TextMessageBody body;

    private EMMessage(String from, String to, TextMessageBody body) {
        this.from = from;
        this.to = to;
        this.body = body;
    }

    /** A text message from the logged-in user to username. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMChatManager.getInstance().getCurrentUser(), username, new TextMessageBody(content));
    }

    public String getFrom() {
        return from;
    }

    public TextMessageBody getBody() {
        return body;
    }
}
