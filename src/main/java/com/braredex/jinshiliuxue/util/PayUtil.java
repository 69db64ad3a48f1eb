package com.braredex.jinshiliuxue.util;

import android.app.Activity;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.event.StatusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the payment SDKs (WeChat Pay, Alipay, UnionPay) and the pay step: they are not
 * served, so every payment answers unpaid, as the SDK's cancel result does: a StatusMessage with
 * code 2 and the "pay cancelled" text, which OrderPayActivity shows without opening a success page.
 */
public class PayUtil {

    /**
     * @param payType   0 余额，1 微信，2 支付宝，3 银联
     * @param orderType 0 机票，1 接送机，2 租房
     */
    public static void pay2(int payType, int orderType, Activity activity, String orderId, String couponId,
                            String couponRecordId) {
        StatusMessage status = new StatusMessage();
        status.code = 2;
        status.label = activity.getString(R.string.pay_cancel);
        EventBus.getDefault().post(status);
    }
}
