/*
 * Answers avatar, nickname, identity flag and group name or avatar queries for chat users and
 * conversations through a lazily created singleton. Each lookup first reads the local database
 * through DbHelper by id. For users it then falls back to attributes carried on the message and
 * saves a user found there; for groups it falls back to a JSON "group" attribute on the
 * conversation. Missing data yields "" for strings and 0 for the identity flag.
 */
package com.braredex.jinshiliuxue.util;

import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avoscloud.leanchatlib.model.UserType;
import com.google.gson.Gson;
import com.braredex.jinshiliuxue.db.ThirdPartGroup;
import com.braredex.jinshiliuxue.db.ThirdPartUser;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * 提供 ThirdPartUser 以及 ThirdPartGroup 信息。
 * 这是个单例类，通过 {@link #getInstance()} 获取实例。
 * 通过 {@link #setProvider(com.braredex.jinshiliuxue.util.ThirdPartyInfoManager.ThirdPartyDataProvider)} 方法注册数据提供者回调
 */
public class ThirdPartyInfoManager {

    private static ThirdPartyInfoManager instance;
    /**
     * Static, so setProvider works before or without getInstance, and every instance check reads
     * this one shared value.
     */
    private static ThirdPartyDataProvider provider;

    /**
     * Installs a default provider that returns 1. A provider set before the first getInstance()
     * is kept.
     */
    private ThirdPartyInfoManager() {
        // 内置的默认 provider
        if (null == provider) {
            setProvider(new ThirdPartyDataProvider() {
                @Override
                public int getUserType() {
                    return 1;
                }
            });
        }
    }

    /**
     * Synchronized so concurrent first calls still build a single instance.
     */
    public static synchronized ThirdPartyInfoManager getInstance() {
        if (null == instance) {
            instance = new ThirdPartyInfoManager();
        }
        return instance;
    }

    /**
     * 注册 ThirdPartyDataProvider
     */
    public static void setProvider(ThirdPartyDataProvider provider) {
        ThirdPartyInfoManager.provider = provider;
    }

    /**
     * 从消息扩展属性中解析用户数据
     */
    private ThirdPartUser findUserFromMessage(AVIMTypedMessage msg) {
        try {
            // getAttrs is looked up by reflection on the runtime message class; a class without it
            // throws, and the catch returns null.
            Method getAttrsMethod = msg.getClass().getMethod("getAttrs");
            Map<String, Object> attrs = (Map<String, Object>) getAttrsMethod.invoke(msg);
            // A message with no attributes is treated as carrying no user data.
            if (attrs == null || attrs.isEmpty()) {
                return null;
            }
            Object userId = attrs.get("userId");
            // The sender id is used when the attributes carry no userId.
            if (userId == null) {
                userId = msg.getFrom();
            }
            Object userAvatar = attrs.get("userAvatar");
            if (userAvatar == null) {
                userAvatar = "";
            }
            // A missing "username" attribute makes toString throw, which the catch turns into a
            // null result.
            ThirdPartUser user = new ThirdPartUser("0", userId.toString(),
                    attrs.get("username").toString(), userAvatar.toString(), UserType.User.getValue());
            // Only users with a non-empty id are stored in the database.
            if (!TextUtils.isEmpty(user.id)) {
                DbHelper.saveUserIfAbsent(user);
            }
            return user;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void checkProvider() {
        if (null == provider) {
            // Reachable only after setProvider(null), since the constructor installs a default
            // whenever the provider is null.
            throw new NullPointerException("thirdPartDataProvider is null，please setThirdPartUserProvider first!");
        }
    }

    private ThirdPartGroup findGroup(String groupId) {
        checkProvider();
        return DbHelper.loadThirdPartGroup(groupId);
    }

    private ThirdPartUser findUser(String userId) {
        checkProvider();
        return DbHelper.loadThirdPartUser(userId);
    }

    public String getGroupAvatar(AVIMConversation imConversation) {
        ThirdPartGroup group = findGroup(imConversation);
        if (group != null) {
            return group.avatar;
        }
        return "";
    }

    public String getUserAvatar(AVIMTypedMessage imMessage) {
        String userId = imMessage.getFrom();
        String avatar = getUserAvatar(userId);
        // The database avatar wins; the message attributes are read only when it is empty.
        if (!TextUtils.isEmpty(avatar)) {
            return avatar;
        }
        ThirdPartUser user = findUserFromMessage(imMessage);
        if (user != null) {
            return user.avatar;
        }
        return "";
    }

    public String getUserAvatar(String imUserId) {
        ThirdPartUser user = findUser(imUserId);
        if (null != user) {
            return user.avatar;
        }
        return "";
    }

    public int getProviderVersion() {
        // Returns 1 while the default provider is installed.
        return provider.getUserType();
    }

    public int getUserIdentityFlag(String imUserId) {
        ThirdPartUser user = findUser(imUserId);
        if (null != user) {
            return user.identity_flag;
        }
        return 0;
    }

    public String getGroupName(AVIMConversation imConversation) {
        ThirdPartGroup group = findGroup(imConversation);
        if (group != null) {
            return group.name;
        }
        return "";
    }

    public String getUserNickname(AVIMTypedMessage imMessage) {
        String userId = imMessage.getFrom();
        String nickname = getUserNickname(userId);
        // Same order as getUserAvatar: database nickname first, message attributes only when it is
        // empty.
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        }
        ThirdPartUser user = findUserFromMessage(imMessage);
        if (user != null) {
            return user.nickname;
        }
        return "";
    }


    ThirdPartGroup findGroup(AVIMConversation imConversation) {
        // The conversation id is used as the group id for the database lookup.
        String id = imConversation.getConversationId();
        ThirdPartGroup group = findGroup(id);
        if (null != group) {
            return group;
        }
        Object wrapperObject = imConversation.getAttribute("group");
        if (null != wrapperObject) {
            try {
                String jsonString = wrapperObject.toString();
                // Any parse failure returns null instead of propagating.
                return new Gson().fromJson(jsonString, ThirdPartGroup.class);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public String getUserNickname(String userId) {
        ThirdPartUser user = findUser(userId);
        if (null != user) {
            return user.nickname;
        }
        return "";
    }


    public interface ThirdPartyDataProvider {

        int getUserType();
    }
}
