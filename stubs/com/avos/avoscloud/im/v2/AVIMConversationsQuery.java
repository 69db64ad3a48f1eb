// Stand-in for the LeanCloud SDK (not served): finds the conversations on the in-process server that the
// client is a member of, optionally with exactly the given members.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * findInBackground scans ImServer.all() in its order for conversations the client belongs to,
 * keeping at most limit (10 unless set); withMembers compares member sets, so order and duplicates
 * do not matter.
 */
public class AVIMConversationsQuery {
    private final AVIMClient client;
    private Set<String> members;
    private int limit = 10;
    private boolean withLastMessagesRefreshed;

    AVIMConversationsQuery(AVIMClient client) {
        this.client = client;
    }

    public AVIMConversationsQuery withMembers(List<String> members, boolean includeSelf) {
        this.members = new HashSet<>(members);
        if (includeSelf) {
            this.members.add(client.getClientId());
        }
        return this;
    }

    public AVIMConversationsQuery limit(int limit) {
        this.limit = limit;
        return this;
    }

    /** Last messages are always current here; the flag is only kept. */
    public void setWithLastMessagesRefreshed(boolean refreshed) {
        this.withLastMessagesRefreshed = refreshed;
    }

    public void findInBackground(final AVIMConversationQueryCallback callback) {
        if (!client.isOpen()) {
            ImServer.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(null, new AVIMException("client " + client.getClientId() + " is not open"));
                }
            });
            return;
        }
        final List<AVIMConversation> found = new ArrayList<>();
        for (ImServer.Conversation record : ImServer.all()) {
            if (found.size() >= limit) {
                break;
            }
            if (record.members.contains(client.getClientId())
                    && (members == null || members.equals(new HashSet<>(record.members)))) {
                found.add(client.conversationOf(record));
            }
        }
        ImServer.post(new Runnable() {
            @Override
            public void run() {
                callback.done(found, null);
            }
        });
    }
}
