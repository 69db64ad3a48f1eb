// Stand-in for the LeanCloud SDK (not served): a message; the in-process IM fills in sender, conversation,
// id and time when it is sent.
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
    String from;
    String conversationId;
    String messageId;
    long timestamp;

    public String getFrom() {
        return from;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
