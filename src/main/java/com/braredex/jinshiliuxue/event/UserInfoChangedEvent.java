package com.braredex.jinshiliuxue.event;

/**
 * 用户信息已修改
 */
public class UserInfoChangedEvent {
}
