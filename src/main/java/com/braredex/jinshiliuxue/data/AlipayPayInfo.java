package com.braredex.jinshiliuxue.data;

/**
 * 支付宝下单结果：orderInfo 是签好名的订单串，原样交给支付宝。
 */
public class AlipayPayInfo extends BaseData {
    public String orderInfo;
}
