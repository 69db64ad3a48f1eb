package com.braredex.jinshiliuxue.event;

/**
 * 登录成功
 */
public class LoginSuccessEvent {
}
