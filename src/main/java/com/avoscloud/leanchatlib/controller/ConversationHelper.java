package com.avoscloud.leanchatlib.controller;

import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.db.ThirdPartUser;
import com.braredex.jinshiliuxue.util.ThirdPartyInfoManager;
import com.braredex.jinshiliuxue.util.UserSessionManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 会话的类型、名字和对方 id
 */
public class ConversationHelper {

    /**
     * 会话属性 "type" 是已知的 ConversationType 才有效
     */
    public static boolean isValidConversation(AVIMConversation conversation) {
        return conversation != null && typeOfConversation(conversation) != null;
    }

    public static ConversationType typeOfConversation(AVIMConversation conversation) {
        Object type = conversation.getAttribute("type");
        if (type instanceof Number) {
            return ConversationType.fromInt(((Number) type).intValue());
        }
        return null;
    }

    /**
     * 单聊中另一个成员的 id，找不到时为 ""
     */
    public static String otherIdOfConversation(AVIMConversation conversation) {
        UserInfo userInfo = UserSessionManager.getUserInfo();
        String selfId = userInfo != null ? userInfo.im_cust_id : null;
        for (String member : conversation.getMembers()) {
            if (!TextUtils.equals(member, selfId)) {
                return member;
            }
        }
        return "";
    }

    /**
     * 单聊为对方昵称（本地用户表，或会话属性 "members" 里的），群聊为群名
     */
    public static String nameOfConversation(AVIMConversation conversation) {
        if (typeOfConversation(conversation) == ConversationType.Single) {
            String otherId = otherIdOfConversation(conversation);
            String nickname = ThirdPartyInfoManager.getInstance().getUserNickname(otherId);
            if (!TextUtils.isEmpty(nickname)) {
                return nickname;
            }
            List<ThirdPartUser> members = new Gson().fromJson(String.valueOf(conversation.getAttribute("members")),
                    new TypeToken<List<ThirdPartUser>>() {
                    }.getType());
            if (members != null) {
                for (ThirdPartUser member : members) {
                    if (member != null && TextUtils.equals(member.id, otherId)) {
                        return member.nickname;
                    }
                }
            }
            return otherId;
        }
        String groupName = ThirdPartyInfoManager.getInstance().getGroupName(conversation);
        return !TextUtils.isEmpty(groupName) ? groupName : conversation.getName();
    }
}
