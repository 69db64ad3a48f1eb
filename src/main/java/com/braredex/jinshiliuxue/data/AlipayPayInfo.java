/*
 * A Gson target whose code and message come from BaseData, with the order string as its one added
 * field.
 */
package com.braredex.jinshiliuxue.data;

/**
 * 支付宝下单结果：交给支付宝 SDK（PayTask）的订单串。
 */
public class AlipayPayInfo extends BaseData {
    public String orderInfo;
}
