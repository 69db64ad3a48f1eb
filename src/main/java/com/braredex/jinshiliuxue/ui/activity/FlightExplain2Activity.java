/*
 * Displays transfer hints for a flight in up to four titled sections: outbound transit visa,
 * return transit visa, airport change and short stay. The hint bean arrives in the Intent under
 * "transferHintBean". initData reads it, and initView appends one inflated card per non-empty list
 * in that fixed order. Each string in a list becomes a dark-gray text line with a top margin.
 * onCreate binds the views with ButterKnife after setting the layout.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.FlightOrderData;
import com.braredex.jinshiliuxue.util.DeviceUtils;

/**
 *   中转提示说明
 */

public class FlightExplain2Activity extends BaseActivity {

    @BindView(R.id.hint_layout)
    LinearLayout hintLayout1;
    @BindView(R.id.activity_flight_explain2)
    ScrollView activityFlightExplain2;

    /**
     * Read from the Intent in initData and used by initView.
     */
    public FlightOrderData.FlightBean.TransferHintBean transferHint;

    public static Intent newIntent(Activity activity, FlightOrderData.FlightBean.TransferHintBean transferHintBean) {
        Intent intent = new Intent(activity, FlightExplain2Activity.class);
        intent.putExtra("transferHintBean", transferHintBean);
        return intent;
    }

    @Override
    public void firstRequest(int requestType) {

    }

    @Override
    public String getTitleString() {
        // Returns null rather than a title.
        return null;
    }

    @Override
    public void initData() {
        Intent i = getIntent();
        transferHint = i.getParcelableExtra("transferHintBean");
    }

    @Override
    public void initView() {
        // A section is built only for a non-null, non-empty list; otherwise no card is added for
        // it.
        if(transferHint.fromTransitVisa != null && transferHint.fromTransitVisa.size() != 0) {
            // The card is inflated without a parent, and the text lines are appended after the
            // views it already contains.
            LinearLayout item = (LinearLayout) View.inflate(mActivity, R.layout.item_flight_transfer_hint, null);
            for(String s : transferHint.fromTransitVisa){
                TextView t = new TextView(mActivity);
                t.setText(s);
                // Opaque dark gray in ARGB; setTextSize(15f) is in scaled pixels.
                t.setTextColor(0xFF333333);
                t.setTextSize(15f);
                item.addView(t);
                // Read after addView, because LinearLayout gives a child with no params its
                // default LinearLayout params; before addView this would be null.
                LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) t.getLayoutParams();
                // The top margin is 20 times DeviceUtils.getScaledDensity, truncated to int; a
                // factor of 2.75 gives 55 px.
                textParams.setMargins(0, (int) (20 * DeviceUtils.getScaledDensity(mActivity)), 0, 0);
                textParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                textParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                // Setting the params again makes the changed margin and size take effect.
                t.setLayoutParams(textParams);
            }
            // The title view inside the inflated card gets a section-specific string resource.
            TextView title = (TextView) item.findViewById(R.id.hint_title);
            title.setText(R.string.jp_transfer_hint_title1);
            hintLayout1.addView(item);
        }

        // Return transit visa section; addView runs before styling here, which still comes before
        // getLayoutParams.
        if(transferHint.retTransitVisa != null && transferHint.retTransitVisa.size() != 0){
            LinearLayout item = (LinearLayout) View.inflate(mActivity, R.layout.item_flight_transfer_hint, null);
            for(String s : transferHint.retTransitVisa){
                TextView t = new TextView(mActivity);
                t.setText(s);
                item.addView(t);
                t.setTextColor(0xFF333333);
                t.setTextSize(15f);
                LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) t.getLayoutParams();
                textParams.setMargins(0, (int) (20 * DeviceUtils.getScaledDensity(mActivity)), 0, 0);
                textParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                textParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                t.setLayoutParams(textParams);
            }
            TextView title = (TextView) item.findViewById(R.id.hint_title);
            title.setText(R.string.jp_transfer_hint_title3);
            hintLayout1.addView(item);
        }

        // Airport change section, built the same way.
        if (transferHint.exchangeAirPort != null && transferHint.exchangeAirPort.size() != 0){
            LinearLayout item = (LinearLayout) View.inflate(mActivity, R.layout.item_flight_transfer_hint, null);
            for(String s : transferHint.exchangeAirPort){
                TextView t = new TextView(mActivity);
                t.setText(s);
                t.setTextColor(0xFF333333);
                t.setTextSize(15f);
                item.addView(t);
                LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) t.getLayoutParams();
                textParams.setMargins(0, (int) (20 * DeviceUtils.getScaledDensity(mActivity)), 0, 0);
                textParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                textParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                t.setLayoutParams(textParams);
            }
            TextView title = (TextView) item.findViewById(R.id.hint_title);
            title.setText(R.string.jp_transfer_hint_title4);
            hintLayout1.addView(item);
        }

        // Short stay section, the last one appended.
        if(transferHint.shortTimeStay != null && transferHint.shortTimeStay.size() != 0){
            LinearLayout item = (LinearLayout) View.inflate(mActivity, R.layout.item_flight_transfer_hint, null);
            for(String s : transferHint.shortTimeStay){
                TextView t = new TextView(mActivity);
                t.setText(s);
                t.setTextColor(0xFF333333);
                t.setTextSize(15f);
                item.addView(t);
                LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) t.getLayoutParams();
                textParams.setMargins(0, (int) (20 * DeviceUtils.getScaledDensity(mActivity)), 0, 0);
                textParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                textParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                t.setLayoutParams(textParams);
            }
            TextView title = (TextView) item.findViewById(R.id.hint_title);
            title.setText(R.string.jp_transfer_hint_title5);
            hintLayout1.addView(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_explain2);
        // Binding must follow setContentView so that the views it looks up exist.
        ButterKnife.bind(this);

    }
}
