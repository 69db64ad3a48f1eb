/*
 * Shows the price breakdown of one flight order that arrives in the launching Intent. newIntent
 * stores the order under the "flightOrderData" key, and initData reads it back into
 * mFlightOrderData. initView then fills the bound views from that order, so it relies on initData
 * having run first. The screen is made of a payment-method fee row, a coupon row, one inflated row
 * per passenger and optional insurance rows. The view fields are assigned and cleared by
 * FlightOrderPriceActivity_ViewBinding.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.FlightOrderData;
import com.braredex.jinshiliuxue.data.Passenger;
import com.braredex.jinshiliuxue.util.ListUtils;

public class FlightOrderPriceActivity extends BaseActivity {
    @BindView(R.id.activity_flight_order_price)
    LinearLayout activityFlightOrderPrice;
    @BindView(R.id.service_price)
    TextView servicePrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.service_price_layout)
    LinearLayout servicePriceLayout;
    @BindView(R.id.flight_price_layout)
    LinearLayout flightPriceLayout;
    @BindView(R.id.other_price_layout)
    LinearLayout otherPriceLayout;
    @BindView(R.id.flight_insurance_price)
    TextView flightInsurancePrice;
    @BindView(R.id.insurance1_layout)
    RelativeLayout insurance1Layout;
    @BindView(R.id.travel_insurance_price)
    TextView travelInsurancePrice;
    @BindView(R.id.insurance2_layout)
    RelativeLayout insurance2Layout;
    @BindView(R.id.coupon1)
    TextView mCoupon1;
    @BindView(R.id.coupon2)
    TextView mCoupon2;
    @BindView(R.id.coupon3)
    TextView mCoupon3;
    @BindView(R.id.coupon_layout)
    LinearLayout mCouponLayout;
    /**
     * Order being displayed; it stays null until initData reads it from the Intent.
     */
    public FlightOrderData mFlightOrderData;

    /**
     * The extra key used here must match the one read in initData, or mFlightOrderData comes back
     * null.
     */
    public static Intent newIntent(Activity context, FlightOrderData order) {
        Intent intent = new Intent(context, FlightOrderPriceActivity.class);
        intent.putExtra("flightOrderData", order);
        return intent;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        // Reads the order stored by newIntent; every later use in initView dereferences this
        // value.
        mFlightOrderData = getIntent().getParcelableExtra("flightOrderData");
    }

    @Override
    public void initView() {
        // Orders with status 12 or 5 skip this block, so servicePriceLayout is not made visible
        // here for them.
        if (mFlightOrderData.orderStatus != 12 && mFlightOrderData.orderStatus != 5) {
            // payType "1", "2" and "3" pick the Alipay, WeChat and UnionPay entries of handleFee,
            // and the UnionPay case sets no fee text. "4" and any other value only show
            // totalPrice.
            switch (mFlightOrderData.payType) {
                case "1":
                    servicePriceLayout.setVisibility(View.VISIBLE);
                    tv1.setText(R.string.alipay);
                    servicePrice.setText("¥" + mFlightOrderData.handleFee.alipay.pay_fee);
                    tvTotalPrice.setText(mFlightOrderData.handleFee.alipay.pay_amount);
                    break;
                case "2":
                    servicePriceLayout.setVisibility(View.VISIBLE);
                    servicePrice.setText("¥" + mFlightOrderData.handleFee.wechat.pay_fee);
                    tvTotalPrice.setText(mFlightOrderData.handleFee.wechat.pay_amount);
                    tv1.setText(R.string.wechat);
                    break;
                case "3":
                    servicePriceLayout.setVisibility(View.VISIBLE);
                    tv1.setText(R.string.unionpay);
                    tvTotalPrice.setText(mFlightOrderData.handleFee.unionpay.pay_amount);
                    break;
                case "4":
                default:
                    tvTotalPrice.setText(mFlightOrderData.totalPrice);
                    break;
            }
        }
        // The coupon row appears only when payStatus is 1 and couponInfo exists. For example, a
        // price of 20 puts "(立减20)" in mCoupon2 and "-¥20" in mCoupon3, while mCoupon1 keeps its
        // layout text.
        if (mFlightOrderData.payStatus == 1 && mFlightOrderData.couponInfo != null) {
            mCouponLayout.setVisibility(View.VISIBLE);
            mCoupon2.setText("(" + "立减" + mFlightOrderData.couponInfo.price + ")");
            mCoupon3.setText("-¥" + mFlightOrderData.couponInfo.price);
        } else {
            mCouponLayout.setVisibility(View.GONE);
        }

        // These two rows are set whatever branch ran above, so the values finally shown are payFee
        // and totalPrice.
        servicePrice.setText("¥" + mFlightOrderData.payFee);
        tvTotalPrice.setText(mFlightOrderData.totalPrice);

        // Inflates one row per passenger and appends it to flightPriceLayout, so each call of
        // initView adds another full set of rows.
        for (int i = 0; i < ListUtils.size(mFlightOrderData.passengers); i++) {
            Passenger passenger = mFlightOrderData.passengers.get(i);
            View itemPriceView = View.inflate(mActivity, R.layout.item_flight_order_passenger_price, null);
            TextView name = itemPriceView.findViewById(R.id.name);
            TextView price = itemPriceView.findViewById(R.id.price);
            TextView age_type = itemPriceView.findViewById(R.id.passenger_type);
            // -2 marks an ageType that is missing or not an integer; the catch drops the parse
            // error and no type label is set.
            int type = -2;
            try {
                type = Integer.parseInt(passenger.ageType);
            } catch (Exception e) {
            }
            // Only ageType -1 through 2 gets a label, read from ticketTypes at index type + 1. For
            // example, "0" uses index 1 in full, while "1" and "2" use indexes 2 and 3 cut to
            // their first three characters.
            if (type > -2 && type < 3) {
                if (type == 1 || type == 2) {
                    age_type.setText("(" + FlightEditPassengerActivity.ticketTypes.get(type + 1).substring(0, 3) + ")");
                } else {
                    age_type.setText("(" + FlightEditPassengerActivity.ticketTypes.get(type + 1) + ")");
                }
            }
            name.setText(passenger.surname + "/" + passenger.givenname);
            // Shows "¥" followed by the passenger's totalPrice, so 800 becomes "¥800".
            price.setText(String.format("%s%s", "¥", passenger.totalPrice));
            flightPriceLayout.addView(itemPriceView);
        }
        try {
            // The insurance section shows if either comma-separated user list is non-empty.
            // Accident insurance prices come from insuranceInfo index 1 and travel insurance from
            // index 0, each shown with its user count; for example, "u1,u2" counts 2.
            if (!TextUtils.isEmpty(mFlightOrderData.insAccidentUsers) || !TextUtils.isEmpty(mFlightOrderData.insTravelUsers)) {
                otherPriceLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mFlightOrderData.insAccidentUsers)) {
                    String[] users = mFlightOrderData.insAccidentUsers.split(",");
                    insurance1Layout.setVisibility(View.VISIBLE);
                    flightInsurancePrice.setText(getString(R.string.insurance_price_hint, "" + mFlightOrderData.insuranceInfo.get(1).sale_price, "" + users.length));
                }
                if (!TextUtils.isEmpty(mFlightOrderData.insTravelUsers)) {
                    String[] users = (mFlightOrderData.insTravelUsers).split(",");
                    insurance2Layout.setVisibility(View.VISIBLE);
                    travelInsurancePrice.setText(getString(R.string.insurance_price_hint, "" + mFlightOrderData.insuranceInfo.get(0).sale_price, "" + users.length));
                }
            }
        } catch (Exception e) {
            // Any failure in this block, such as a missing insuranceInfo index, hides the whole
            // insurance section.
            e.printStackTrace();
            otherPriceLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_order_price);
    }

    @Override
    public void firstRequest(int action) {

    }
}
