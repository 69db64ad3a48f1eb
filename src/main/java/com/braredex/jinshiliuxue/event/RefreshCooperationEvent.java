package com.braredex.jinshiliuxue.event;

/**
 * 刷新合作状态
 */
public class RefreshCooperationEvent {
}
