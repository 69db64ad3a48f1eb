package com.braredex.jinshiliuxue.event;

/**
 * 乘机人已添加
 */
public class PassengerAddedEvent {
}
