package com.braredex.jinshiliuxue.data;

/**
 * 支付宝下单结果。
 */
public class AlipayPayInfo extends BaseData {
}
