package com.avoscloud.leanchatlib.utils;

/**
 * 打开聊天页面（AVChatActivity）时 Intent 里的 key
 */
public class Constants {
    public static final String MEMBER_ID = "member_id";
    public static final String CONVERSATION_ID = "conversation_id";
}
