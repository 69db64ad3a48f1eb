/*
 * Shows a fixed layout under the title "乘机须知", with no data loading or view setup.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.os.Bundle;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;

public class FlightProtocol2Activity extends BaseActivity {
    @Override
    public String getTitleString() {
        // Title is a literal string here, unlike the resource-based title used in
        // FlightProtocolActivity.
        return "乘机须知";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_protocol2);
    }

    @Override
    public void firstRequest(int action) {

    }
}
