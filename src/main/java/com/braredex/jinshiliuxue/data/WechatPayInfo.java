package com.braredex.jinshiliuxue.data;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单结果，即调起微信支付（PayReq）所需的参数。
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
