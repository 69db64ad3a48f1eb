/*
 * Shows a flight's cabin rules: refund and change notes in one section and baggage notes in
 * another. The rules come from one of two rule bean types passed in the Intent. The newIntent
 * overload chosen by the caller decides the extra key. initData reads both keys, and initView
 * renders from the order bean when it is present, otherwise from the list bean. Each section is
 * hidden when it has nothing to show.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.FlightData;
import com.braredex.jinshiliuxue.data.FlightOrderData;
import com.braredex.jinshiliuxue.util.ListUtils;

/**
 * 舱位规则
 */

public class FlightExplain1Activity extends BaseActivity {

    @BindView(R.id.activity_flight_insurance_des)
    ScrollView activityFlightInsuranceDes;
    @BindView(R.id.flight_explain11)
    LinearLayout flightExplain11;
    @BindView(R.id.flight_explain11_layout)
    LinearLayout flightExplain11Layout;
    @BindView(R.id.flight_explain12)
    LinearLayout flightExplain12;
    @BindView(R.id.flight_explain12_layout)
    LinearLayout flightExplain12Layout;

    /**
     * Filled from the "ruleBean" extra; when non-null it takes priority over listRule in initView.
     */
    public FlightOrderData.FlightBean.RuleBean mAddPassengerRuleBean;
    /**
     * Filled from the "AddPassengerRuleBean" extra; rendered only when mAddPassengerRuleBean is
     * null.
     */
    private FlightData.ListBean.RuleBean listRule;

    /**
     * Stores the bean under "ruleBean", which initData reads into mAddPassengerRuleBean despite
     * the key names.
     */
    public static Intent newIntent(Activity activity, FlightOrderData.FlightBean.RuleBean ruleBean) {
        Intent intent = new Intent(activity, FlightExplain1Activity.class);
        intent.putExtra("ruleBean", ruleBean);
        return intent;
    }

    /**
     * Stores the bean under "AddPassengerRuleBean", which initData reads into listRule.
     */
    public static Intent newIntent(Activity activity, FlightData.ListBean.RuleBean ruleBean) {
        Intent intent = new Intent(activity, FlightExplain1Activity.class);
        intent.putExtra("AddPassengerRuleBean", ruleBean);
        return intent;
    }

    /**
     * Nothing is requested; all content comes from the Intent.
     */
    @Override
    public void firstRequest(int requestType) {

    }

    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    public void initData() {
        Intent i = getIntent();
        // getParcelableExtra returns null for an absent key, so an intent built by one newIntent
        // overload leaves the other field null.
        mAddPassengerRuleBean = i.getParcelableExtra("ruleBean");
        listRule = i.getParcelableExtra("AddPassengerRuleBean");

    }

    @Override
    public void initView() {
        // The list-bean branch returns early, so the order-bean rendering below runs only when
        // mAddPassengerRuleBean is set.
        if (mAddPassengerRuleBean == null) {
            // The section is hidden only when both texts are null or empty; with just refund set,
            // one row is added and the section stays visible.
            if (TextUtils.isEmpty(listRule.refund) && TextUtils.isEmpty(listRule.endorse)) {
                flightExplain11Layout.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(listRule.refund)) {
                    // Each row is inflated without a parent and appended to the container; title1
                    // gets a string-resource label and content gets the rule text.
                    LinearLayout item = (LinearLayout) View.inflate(mActivity, R.layout.item_flight_explains, null);
                    TextView title = (TextView) item.findViewById(R.id.title1);
                    TextView content = (TextView) item.findViewById(R.id.content);
                    title.setText(R.string.refund_price);
                    content.setText(listRule.refund);
                    flightExplain11.addView(item);
                }
                if (!TextUtils.isEmpty(listRule.endorse)) {
                    LinearLayout item = (LinearLayout) View.inflate(mActivity, R.layout.item_flight_explains, null);
                    TextView title = (TextView) item.findViewById(R.id.title1);
                    TextView content = (TextView) item.findViewById(R.id.content);
                    title.setText(R.string.endorse_price);
                    content.setText(listRule.endorse);
                    flightExplain11.addView(item);
                }
            }

            // One row per baggage string with its title hidden. For example, two strings give two
            // rows; an empty list hides the whole baggage section.
            if (!ListUtils.isEmpty(listRule.baggage)) {
                for (int i = 0; i < listRule.baggage.size(); i++) {
                    LinearLayout item = (LinearLayout) View.inflate(mActivity, R.layout.item_flight_explains, null);
                    TextView title = (TextView) item.findViewById(R.id.title1);
                    TextView content = (TextView) item.findViewById(R.id.content);
                    title.setVisibility(View.GONE);
                    content.setText(listRule.baggage.get(i));
                    flightExplain12.addView(item);
                }
            } else {
                flightExplain12Layout.setVisibility(View.GONE);
            }
            return;
        }

        // Same refund/endorse logic as above, applied to the order bean.
        if (TextUtils.isEmpty(mAddPassengerRuleBean.refund) && TextUtils.isEmpty(mAddPassengerRuleBean.endorse)) {
            flightExplain11Layout.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(mAddPassengerRuleBean.refund)) {
                LinearLayout item = (LinearLayout) View.inflate(mActivity, R.layout.item_flight_explains, null);
                TextView title = (TextView) item.findViewById(R.id.title1);
                TextView content = (TextView) item.findViewById(R.id.content);
                title.setText(R.string.refund_price);
                content.setText(mAddPassengerRuleBean.refund);
                flightExplain11.addView(item);
            }
            if (!TextUtils.isEmpty(mAddPassengerRuleBean.endorse)) {
                LinearLayout item = (LinearLayout) View.inflate(mActivity, R.layout.item_flight_explains, null);
                TextView title = (TextView) item.findViewById(R.id.title1);
                TextView content = (TextView) item.findViewById(R.id.content);
                title.setText(R.string.endorse_price);
                content.setText(mAddPassengerRuleBean.endorse);
                flightExplain11.addView(item);
            }
        }

        // Baggage rows for the order bean, built the same way as in the branch above.
        if (!ListUtils.isEmpty(mAddPassengerRuleBean.baggage)) {
            for (int i = 0; i < mAddPassengerRuleBean.baggage.size(); i++) {
                LinearLayout item = (LinearLayout) View.inflate(mActivity, R.layout.item_flight_explains, null);
                TextView title = (TextView) item.findViewById(R.id.title1);
                TextView content = (TextView) item.findViewById(R.id.content);
                title.setVisibility(View.GONE);
                content.setText(mAddPassengerRuleBean.baggage.get(i));
                flightExplain12.addView(item);
            }
        } else {
            flightExplain12Layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the layout whose views the generated binding class assigns to the @BindView
        // fields.
        setContentView(R.layout.activity_flight_explain1);

    }
}
