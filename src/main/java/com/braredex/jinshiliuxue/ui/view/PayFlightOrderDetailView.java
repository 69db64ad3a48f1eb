/*
 * Shows a flight order summary in the shared payment detail layout: route, departure date with
 * flight numbers, passenger count and total price. setData fills the four text views and returns
 * the view for chaining.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.FlightOrderData;

/**
 * 支付页的机票订单摘要：航线、日期与航班、乘客人数、订单总价
 */
public class PayFlightOrderDetailView extends LinearLayout {

    public PayFlightOrderDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        inflate(context, R.layout.view_pay_order_detail, this);
    }

    public PayFlightOrderDetailView setData(FlightOrderData order) {
        FlightOrderData.FlightBean flight = order.flight;
        if (flight != null) {
            // A null retDepCity marks a one-way trip: cities A and B give A ⇀ B, otherwise A ⇌ B.
            setText(R.id.pay_detail_title, flight.fromDepCity + (flight.retDepCity == null ? " ⇀ " : " ⇌ ") + flight.fromArrCity);
            StringBuilder line = new StringBuilder(flight.fromDateSrc == null ? "" : flight.fromDateSrc);
            if (flight.fromSegments != null) {
                for (FlightOrderData.FlightBean.SegmentsBean segment : flight.fromSegments) {
                    line.append("  ").append(segment.carrierZh).append(segment.flightNumber);
                }
            }
            // Each segment adds two spaces, then carrier and number. trim drops the leading spaces
            // when the date is missing, so carrier X with flight 12 gives X12.
            setText(R.id.pay_detail_line1, line.toString().trim());
        }
        // A null passenger list counts as 0.
        setText(R.id.pay_detail_line2, "乘客 " + (order.passengers == null ? 0 : order.passengers.size()) + " 人");
        setText(R.id.pay_detail_price, "订单总价 ¥" + order.totalPrice);
        return this;
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
