/*
 * Shows the flight protocol layout under a title taken from a string resource. Its one piece of
 * setup swaps the back button's image for a close icon. Its three view fields are bound and
 * cleared by FlightProtocolActivity_ViewBinding.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;

public class FlightProtocolActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_flight_protocol)
    LinearLayout activityFlightProtocol;

    @Override
    public String getTitleString() {
        return getString(R.string.flight_protocol_titile);
    }

    @Override
    public void initData() {
        // Replaces the back icon with R.drawable.ic_close; this needs back to be bound already, or
        // it throws a NullPointerException.
        back.setImageResource(R.drawable.ic_close);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_protocol);

    }

    @Override
    public void firstRequest(int action) {

    }
}
