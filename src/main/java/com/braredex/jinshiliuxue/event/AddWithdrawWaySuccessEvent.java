package com.braredex.jinshiliuxue.event;

/**
 * 提现方式添加成功
 */
public class AddWithdrawWaySuccessEvent {
}
