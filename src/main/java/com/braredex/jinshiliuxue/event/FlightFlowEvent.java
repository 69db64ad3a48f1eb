package com.braredex.jinshiliuxue.event;

/**
 * 机票预订流程中的页面
 */
public class FlightFlowEvent {
}
