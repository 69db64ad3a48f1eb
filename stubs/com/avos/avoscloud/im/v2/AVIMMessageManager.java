// Stand-in for the LeanCloud SDK (not served): the handlers that the in-process IM hands messages and
// conversation events to, on the main looper.
package com.avos.avoscloud.im.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AVIMMessageManager {
    private static final Map<Class<? extends AVIMMessage>, AVIMMessageHandler> handlers = new LinkedHashMap<>();
    private static AVIMConversationEventHandler conversationEventHandler;

    public static synchronized void registerMessageHandler(Class<? extends AVIMMessage> cls, AVIMMessageHandler handler) {
        handlers.put(cls, handler);
    }

    public static synchronized void setConversationEventHandler(AVIMConversationEventHandler handler) {
        conversationEventHandler = handler;
    }

    static void deliver(final AVIMMessage message, final AVIMConversation conversation, final AVIMClient client) {
        final List<AVIMMessageHandler> targets = new ArrayList<>();
        synchronized (AVIMMessageManager.class) {
            for (Map.Entry<Class<? extends AVIMMessage>, AVIMMessageHandler> entry : handlers.entrySet()) {
                if (entry.getKey().isInstance(message)) {
                    targets.add(entry.getValue());
                }
            }
        }
        ImServer.post(new Runnable() {
            @Override
            public void run() {
                for (AVIMMessageHandler handler : targets) {
                    handler.onMessage(message, conversation, client);
                }
            }
        });
    }

    static void invited(final AVIMClient client, final AVIMConversation conversation, final String operator) {
        final AVIMConversationEventHandler handler;
        synchronized (AVIMMessageManager.class) {
            handler = conversationEventHandler;
        }
        if (handler == null) {
            return;
        }
        ImServer.post(new Runnable() {
            @Override
            public void run() {
                handler.onInvited(client, conversation, operator);
            }
        });
    }
}
