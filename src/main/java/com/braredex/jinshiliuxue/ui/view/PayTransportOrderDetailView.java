/*
 * Shows a pickup order summary in the shared payment detail layout: from and to addresses, car
 * time, flight number and total price. setData returns the view for chaining.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.TransportOrderDetailResult;

/**
 * 支付页的接送机订单摘要：起止地点、用车时间与航班号、订单总价
 */
public class PayTransportOrderDetailView extends LinearLayout {

    public PayTransportOrderDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        inflate(context, R.layout.view_pay_order_detail, this);
    }

    public PayTransportOrderDetailView setData(TransportOrderDetailResult order) {
        // The title joins depAddress and arrAddress with an arrow, so A and B give A → B.
        setText(R.id.pay_detail_title, order.depAddress + " → " + order.arrAddress);
        setText(R.id.pay_detail_line1, "用车时间 " + order.carTime);
        // Without a flight number, the line is set to empty text rather than a bare label.
        setText(R.id.pay_detail_line2, order.flightNumber == null ? "" : "航班 " + order.flightNumber);
        setText(R.id.pay_detail_price, "订单总价 ¥" + order.totalPrice);
        return this;
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
