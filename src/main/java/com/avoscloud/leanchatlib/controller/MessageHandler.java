package com.avoscloud.leanchatlib.controller;

import android.content.Context;
import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avoscloud.leanchatlib.event.ImTypeMessageEvent;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.db.TRoom;
import com.braredex.jinshiliuxue.event.RoomsUpdatedEvent;
import com.braredex.jinshiliuxue.util.DbHelper;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

/**
 * 收到的消息：会话记入本地房间列表并加一条未读，再通知聊天页面和会话列表
 */
public class MessageHandler extends AVIMMessageHandler {
    public MessageHandler(Context context) {
    }

    @Override
    public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        UserInfo userInfo = UserSessionManager.getUserInfo();
        // 只处理当前登录用户收到的、别人发来的消息
        if (!(message instanceof AVIMTypedMessage) || userInfo == null
                || !TextUtils.equals(client.getClientId(), userInfo.im_cust_id)
                || TextUtils.equals(message.getFrom(), userInfo.im_cust_id)) {
            return;
        }
        String roomId = conversation.getConversationId();
        if (DbHelper.loadRoom(roomId) == null) {
            DbHelper.saveRoom(new TRoom(roomId, 0, false, new Date(), false));
        }
        DbHelper.incrementUnread(roomId);
        EventBus.getDefault().post(new ImTypeMessageEvent((AVIMTypedMessage) message, conversation));
        EventBus.getDefault().post(new RoomsUpdatedEvent());
    }
}
