package com.braredex.jinshiliuxue.event;

/**
 * 操作成功
 */
public class SuccessEvent {
}
