package com.braredex.jinshiliuxue.event;

/**
 * 登录失效
 */
public class AuthInvalidEvent {
}
