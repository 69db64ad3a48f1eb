package com.braredex.jinshiliuxue.data;

/**
 * 微信支付下单结果。
 */
public class WechatPayInfo extends BaseData {
}
