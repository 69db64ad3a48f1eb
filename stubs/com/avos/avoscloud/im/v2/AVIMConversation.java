// Stand-in for the LeanCloud SDK (not served): a client's view of a conversation on the in-process server.
// Sending stores the message in the conversation's history and hands it to every other member's open client.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance wraps one shared server record for one client, and reads go straight to that
 * record, with its message list guarded by locking the record. Callbacks, including the error for
 * a client that is not open, are handed to ImServer.post. sendMessage stamps sender, id and time,
 * passes typed attributes through JSON, appends the message, then delivers it to each other member
 * with an open client. History queries copy the list under the lock, stop at msgId or a later
 * timestamp, and return its last limit entries.
 */
public class AVIMConversation {
    private final AVIMClient client;
    final ImServer.Conversation record;

    AVIMConversation(AVIMClient client, ImServer.Conversation record) {
        this.client = client;
        this.record = record;
    }

    public String getConversationId() {
        return record.id;
    }

    public String getName() {
        return record.name;
    }

    public List<String> getMembers() {
        return new ArrayList<>(record.members);
    }

    public Object getAttribute(String key) {
        return record.attributes == null ? null : record.attributes.get(key);
    }

    public AVIMMessage getLastMessage() {
        synchronized (record) {
            return record.messages.isEmpty() ? null : record.messages.get(record.messages.size() - 1);
        }
    }

    /** The server holds one copy of each conversation, so this view is always current. */
    public void fetchInfoInBackground(final AVIMConversationCallback callback) {
        ImServer.post(new Runnable() {
            @Override
            public void run() {
                callback.done(null);
            }
        });
    }

    public void sendMessage(final AVIMMessage message, final AVIMConversationCallback callback) {
        if (!client.isOpen()) {
            ImServer.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(new AVIMException("client " + client.getClientId() + " is not open"));
                }
            });
            return;
        }
        message.from = client.getClientId();
        message.messageId = ImServer.newId();
        message.timestamp = System.currentTimeMillis();
        if (message instanceof AVIMTypedMessage) {
            AVIMTypedMessage typed = (AVIMTypedMessage) message;
            typed.setAttrs(ImServer.<java.util.Map<String, Object>>throughJson(typed.getAttrs()));
        }
        synchronized (record) {
            record.messages.add(message);
        }
        ImServer.post(new Runnable() {
            @Override
            public void run() {
                callback.done(null);
            }
        });
        for (String member : record.members) {
            AVIMClient receiver = member.equals(message.from) ? null : AVIMClient.openClient(member);
            if (receiver != null) {
                AVIMMessageManager.deliver(message, receiver.conversationOf(record), receiver);
            }
        }
    }

    /** The latest limit messages, oldest first. */
    public void queryMessages(int limit, AVIMMessagesQueryCallback callback) {
        List<AVIMMessage> messages;
        synchronized (record) {
            messages = new ArrayList<>(record.messages);
        }
        answer(messages, limit, callback);
    }

    /** Up to limit messages sent before the message msgId (at timestamp), oldest first. */
    public void queryMessages(String msgId, long timestamp, int limit, AVIMMessagesQueryCallback callback) {
        List<AVIMMessage> before = new ArrayList<>();
        synchronized (record) {
            for (AVIMMessage m : record.messages) {
                if (m.getMessageId().equals(msgId) || m.getTimestamp() > timestamp) {
                    break;
                }
                before.add(m);
            }
        }
        answer(before, limit, callback);
    }

    private void answer(List<AVIMMessage> messages, int limit, final AVIMMessagesQueryCallback callback) {
        final List<AVIMMessage> page = new ArrayList<>(messages.subList(Math.max(0, messages.size() - limit), messages.size()));
        ImServer.post(new Runnable() {
            @Override
            public void run() {
                callback.done(page, null);
            }
        });
    }
}
