package com.braredex.jinshiliuxue.event;

/**
 * 刷新订单动态
 */
public class RefreshOrderBusinessEvent {
}
