/*
 * Fills the inherited pay success screen for a flight order passed as a Parcelable extra. initData
 * reads the order, and message and orderDetailIntent build the text and the detail link from its
 * orderId and totalPrice.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.braredex.jinshiliuxue.data.FlightOrderData;

/**
 * 机票支付成功页
 */
public class FLightPaySuccessActivity extends OrderPaySuccessActivity {

    private FlightOrderData order;

    public static Intent newIntent(FlightOrderData flightOrder, Activity activity) {
        Intent intent = new Intent(activity, FLightPaySuccessActivity.class);
        intent.putExtra("flightOrderData", flightOrder);
        return intent;
    }

    @Override
    public void initData() {
        order = getIntent().getParcelableExtra("flightOrderData");
    }

    @Override
    protected String message() {
        // An orderId of "A1" and a totalPrice of 980 give "订单 A1 已支付 ¥980，出票后会通知您".
        return "订单 " + order.orderId + " 已支付 ¥" + order.totalPrice + "，出票后会通知您";
    }

    @Override
    protected Intent orderDetailIntent() {
        return FLightOrderDetailActivity.newIntent(mActivity, order.orderId);
    }
}
