// Stand-in for the LeanCloud SDK (not served): a message; the in-process IM fills in sender, id and time
// when it is sent.
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
    String from;
    String messageId;
    long timestamp;

    public String getFrom() {
        return from;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
