/*
 * A single-field Gson target: only orderId is read from the confirmation response.
 */
package com.braredex.jinshiliuxue.data;

/**
 * 确认机票订单后返回的订单号，用于去支付
 */
public class FLightInitOrderResult {
    public String orderId;
}
