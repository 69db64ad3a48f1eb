/*
 * Shows the legs of one flight in a screen that is otherwise empty. newIntent carries the flight
 * as a JSON string in the Intent, initData parses it back into a FlightBean, and initView adds the
 * view that FlightDetailUtil builds from it into the shared container layout. initView depends on
 * flight, so initData has to run before it.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.FlightOrderData;
import com.braredex.jinshiliuxue.util.FlightDetailUtil;

/**
 * 航班详情：去程、返程的每一段航班
 */
public class FlightDetailActivity extends BaseActivity {

    private FlightOrderData.FlightBean flight;

    public static Intent newIntent(Activity activity, FlightOrderData.FlightBean flight) {
        Intent intent = new Intent(activity, FlightDetailActivity.class);
        // The bean is passed as Gson JSON, so it does not need to be Parcelable. Any field Gson
        // cannot serialize is lost on the way.
        intent.putExtra("flight", new Gson().toJson(flight));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_container);
    }

    @Override
    public void initData() {
        // Reads the "flight" extra written by newIntent. The same key must be used on both sides.
        flight = gson.fromJson(getIntent().getStringExtra("flight"), FlightOrderData.FlightBean.class);
    }

    @Override
    public void initView() {
        ((LinearLayout) findViewById(R.id.ui_container)).addView(FlightDetailUtil.createFlightView(mActivity, flight));
    }

    @Override
    public String getTitleString() {
        return "航班详情";
    }

    @Override
    public void firstRequest(int flag) {
    }
}
