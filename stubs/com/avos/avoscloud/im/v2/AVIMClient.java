// Stand-in for the LeanCloud SDK (not served): one IM user of the in-process server, got by id. While open
// it can create, query and use conversations, and receives the messages others send to them.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AVIMClient {
    private static final Map<String, AVIMClient> clients = new HashMap<>();

    private final String clientId;
    private volatile boolean open;
    private final Map<String, AVIMConversation> conversations = new HashMap<>();

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient client = clients.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            clients.put(clientId, client);
        }
        return client;
    }

    /** The client of id if it is open, else null. */
    static synchronized AVIMClient openClient(String clientId) {
        AVIMClient client = clients.get(clientId);
        return client != null && client.open ? client : null;
    }

    public String getClientId() {
        return clientId;
    }

    boolean isOpen() {
        return open;
    }

    public void open(final AVIMClientCallback callback) {
        final AVIMException e = clientId == null || clientId.isEmpty() ? new AVIMException("client id is empty") : null;
        open = e == null;
        ImServer.post(new Runnable() {
            @Override
            public void run() {
                callback.done(AVIMClient.this, e);
            }
        });
    }

    public void close(final AVIMClientCallback callback) {
        open = false;
        ImServer.post(new Runnable() {
            @Override
            public void run() {
                callback.done(AVIMClient.this, null);
            }
        });
    }

    public AVIMConversationsQuery getConversationsQuery() {
        return new AVIMConversationsQuery(this);
    }

    /** This client's view of a conversation on the server, or null if the server has none with that id. */
    public AVIMConversation getConversation(String conversationId) {
        ImServer.Conversation record = ImServer.find(conversationId);
        return record == null ? null : conversationOf(record);
    }

    synchronized AVIMConversation conversationOf(ImServer.Conversation record) {
        AVIMConversation conversation = conversations.get(record.id);
        if (conversation == null) {
            conversation = new AVIMConversation(this, record);
            conversations.put(record.id, conversation);
        }
        return conversation;
    }

    /**
     * Creates a conversation of this client and members. A unique one returns the conversation that
     * already has exactly these members, if there is one.
     */
    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   boolean isTransient, boolean isUnique, final AVIMConversationCreatedCallback callback) {
        if (!open) {
            ImServer.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(null, new AVIMException("client " + clientId + " is not open"));
                }
            });
            return;
        }
        // isTransient is never read here, so every conversation keeps its members and history like
        // a normal one. In LeanCloud, true makes a transient conversation (a chat room).
        List<String> allMembers = new ArrayList<>(new HashSet<>(members));
        if (!allMembers.contains(clientId)) {
            allMembers.add(clientId);
        }
        ImServer.Conversation record = null;
        if (isUnique) {
            for (ImServer.Conversation existing : ImServer.all()) {
                if (new HashSet<>(existing.members).equals(new HashSet<>(allMembers))) {
                    record = existing;
                    break;
                }
            }
        }
        if (record == null) {
            record = new ImServer.Conversation();
            record.name = name;
            record.members = allMembers;
            record.attributes = ImServer.throughJson(attributes);
            ImServer.add(record);
            for (String member : allMembers) {
                AVIMClient other = member.equals(clientId) ? null : openClient(member);
                if (other != null) {
                    AVIMMessageManager.invited(other, other.conversationOf(record), clientId);
                }
            }
        }
        final AVIMConversation conversation = conversationOf(record);
        ImServer.post(new Runnable() {
            @Override
            public void run() {
                callback.done(conversation, null);
            }
        });
    }
}
