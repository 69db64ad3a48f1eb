/*
 * Adds WeChat pay request fields to BaseData; Gson maps the JSON key "package" to packageValue,
 * since package is a Java keyword.
 */
package com.braredex.jinshiliuxue.data;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单结果：微信 SDK 的支付请求（PayReq）要的各项。
 */
public class WechatPayInfo extends BaseData {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    @SerializedName("package")
    public String packageValue;
    public String sign;
}
