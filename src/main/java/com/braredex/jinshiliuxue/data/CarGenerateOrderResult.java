/*
 * A single-field Gson target: orderId is the only value taken from the response.
 */
package com.braredex.jinshiliuxue.data;

/**
 * 接送机下单后返回的订单号
 */
public class CarGenerateOrderResult {
    public String orderId;
}
