package com.braredex.jinshiliuxue.event;

/**
 * 未选择门店
 */
public class StoreChoiceCancelledEvent {
}
