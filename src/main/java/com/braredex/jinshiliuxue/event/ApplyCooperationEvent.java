package com.braredex.jinshiliuxue.event;

/**
 * 提交合作申请
 */
public class ApplyCooperationEvent {
}
