package com.braredex.jinshiliuxue.event;

/**
 * 会话列表已更新
 */
public class RoomsUpdatedEvent {
}
