/*
 * Carries a single text string in a public field, with no constructor.
 */
package com.braredex.jinshiliuxue.event;

/**
 * 占座成功的订单号
 */
public class SeatHoldSuccessEvent {
    public String text;
}
