package com.braredex.jinshiliuxue.data;

/**
 * 已支付的推广订单，与 CooperationIncomeResult 同一接口、同一结构。
 */
public class CooperationIncomePayedResult extends CooperationIncomeResult {
}
