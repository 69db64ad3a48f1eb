package com.avoscloud.leanchatlib.controller;

import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationEventHandler;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.braredex.jinshiliuxue.db.TRoom;
import com.braredex.jinshiliuxue.event.RoomsUpdatedEvent;
import com.braredex.jinshiliuxue.util.DbHelper;
import com.braredex.jinshiliuxue.util.ImClientManager;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

/**
 * 会话事件：被拉进群聊时，群聊加入本地房间列表（单聊等有了消息再加入）
 */
public class ConversationEventHandler extends AVIMConversationEventHandler {
    private static ConversationEventHandler instance;

    public static synchronized ConversationEventHandler getInstance() {
        if (instance == null) {
            instance = new ConversationEventHandler();
        }
        return instance;
    }

    private ConversationEventHandler() {
    }

    @Override
    public void onInvited(AVIMClient client, AVIMConversation conversation, String operator) {
        if (!TextUtils.equals(client.getClientId(), ImClientManager.getInstance().clientId)
                || ConversationHelper.typeOfConversation(conversation) != ConversationType.Group) {
            return;
        }
        if (DbHelper.loadRoom(conversation.getConversationId()) == null) {
            DbHelper.saveRoom(new TRoom(conversation.getConversationId(), 0, false, new Date(), false));
            EventBus.getDefault().post(new RoomsUpdatedEvent());
        }
    }
}
