package com.braredex.jinshiliuxue.event;

/**
 * 收到推送，刷新消息
 */
public class RefreshEvent {
}
