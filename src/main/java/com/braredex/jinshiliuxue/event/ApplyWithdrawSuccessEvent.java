package com.braredex.jinshiliuxue.event;

/**
 * 申请提现成功
 */
public class ApplyWithdrawSuccessEvent {
}
