/*
 * Shows a rental order summary in the shared payment detail layout: house name, address, stay
 * dates and the amount due now. setData returns the view for chaining.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.RentOrderDetailResult;

/**
 * 支付页的租房订单摘要：房源、地址、入住日期、本次应付
 */
public class PayRentOrderDetailView extends LinearLayout {

    public PayRentOrderDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        inflate(context, R.layout.view_pay_order_detail, this);
    }

    public PayRentOrderDetailView setData(RentOrderDetailResult order) {
        setText(R.id.pay_detail_title, order.housename);
        setText(R.id.pay_detail_line1, order.address);
        setText(R.id.pay_detail_line2, "入住 " + order.fromdate + " 至 " + order.todate);
        // Without shouldPay, the price line keeps the layout's text. A null sign drops the
        // currency prefix and leaves only nopaytype after the label.
        if (order.shouldPay != null) {
            setText(R.id.pay_detail_price, "本次应付 " + (order.sign == null ? "" : order.sign) + order.shouldPay.nopaytype);
        }
        return this;
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
