/*
 * Fills in the pickup-order parts of the shared pay-success screen. newIntent puts the order as
 * JSON under the "transportOrder" extra, and initData parses it back. message() and
 * orderDetailIntent() both read the parsed order, so both depend on initData having run first.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.braredex.jinshiliuxue.data.TransportOrderDetailResult;

/**
 * 接送机支付成功页
 */
public class TransportPaySuccessActivity extends OrderPaySuccessActivity {

    private TransportOrderDetailResult order;

    public static Intent newIntent(Activity activity, TransportOrderDetailResult transportOrder) {
        Intent intent = new Intent(activity, TransportPaySuccessActivity.class);
        intent.putExtra("transportOrder", new Gson().toJson(transportOrder));
        return intent;
    }

    @Override
    public void initData() {
        order = gson.fromJson(getIntent().getStringExtra("transportOrder"), TransportOrderDetailResult.class);
    }

    @Override
    protected String message() {
        // Joins orderId, totalPrice and carTime into one sentence. For example, order 123 paid at
        // 200 reads 订单 123 已支付 ¥200，用车时间 followed by carTime.
        return "订单 " + order.orderId + " 已支付 ¥" + order.totalPrice + "，用车时间 " + order.carTime;
    }

    @Override
    protected Intent orderDetailIntent() {
        return TransportOrderActivity.newIntent(mActivity, order.orderId);
    }
}
