package com.braredex.jinshiliuxue.data;

/**
 * 微信 sns/userinfo 接口返回的用户信息。
 */
public class WXUserInfo {
    public String nickname;
    public String headimgurl;
}
