/*
 * Lets the user pick, for each insurance product, which passengers it covers. newIntent passes the
 * order as a Parcelable and the current choices as an array of id sets. initData copies those
 * sets, and initView draws one titled block of passenger checkboxes per product whose toggles edit
 * the copies. The confirm action posts the copies through the event bus and finishes the screen.
 * Leaving any other way discards the changes.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.FlightOrderData;
import com.braredex.jinshiliuxue.data.Passenger;
import com.braredex.jinshiliuxue.event.KeywordSetsHolder;

import java.util.HashSet;

/**
 * 选保险：两种保险（0 旅行险，1 航意险）各列出全部乘客，勾选的乘客 id 放进对应的集合；
 * 点“确定”以 KeywordSetsHolder 发回并关闭
 */
public class FlightSelectInsuranceActivity extends BaseActivity {

    private FlightOrderData order;
    private HashSet<String>[] selections;

    /**
     * selections[i] holds the passenger ids that have insurance i. An array is Serializable, so it
     * travels through the Serializable overload of putExtra.
     */
    public static Intent newIntent(Activity activity, FlightOrderData order, HashSet<String>[] selections) {
        Intent intent = new Intent(activity, FlightSelectInsuranceActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("selections", selections);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_container);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        // Requires the "order" extra written by newIntent.
        order = getIntent().getParcelableExtra("order");
        // 在副本上勾选，点“确定”才交回
        Object[] given = (Object[]) getIntent().getSerializableExtra("selections");
        selections = new HashSet[given.length];
        for (int i = 0; i < given.length; i++) {
            selections[i] = new HashSet<>((HashSet<String>) given[i]);
        }
    }

    @Override
    public void initView() {
        LinearLayout container = (LinearLayout) findViewById(R.id.ui_container);
        // Stops at the shorter of selections and insuranceInfo. With two sets but one product,
        // only one block is drawn and selections[1] is posted unchanged. A null insuranceInfo
        // draws no blocks.
        for (int i = 0; i < selections.length && order.insuranceInfo != null && i < order.insuranceInfo.size(); i++) {
            FlightOrderData.InsuranceInfoBean insurance = order.insuranceInfo.get(i);
            TextView title = new TextView(mActivity);
            // For example, a product with sale_price 30 is labeled with its name followed by "
            // ¥30/人".
            title.setText(insurance.name + "  ¥" + insurance.sale_price + "/人");
            title.setTextSize(16);
            title.setPadding(0, 24, 0, 8);
            container.addView(title);
            // selected is the same set object as selections[i], so toggling a checkbox changes the
            // array that confirm posts.
            final HashSet<String> selected = selections[i];
            for (final Passenger passenger : order.passengers) {
                CheckBox checkBox = new CheckBox(mActivity);
                checkBox.setText(passenger.surname + "/" + passenger.givenname);
                // The initial state is set before the listener is attached, so pre-checking a
                // passenger does not call the listener. Because selected is a set, adding an id
                // that is already present changes nothing.
                checkBox.setChecked(selected.contains(passenger.id));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selected.add(passenger.id);
                        } else {
                            selected.remove(passenger.id);
                        }
                    }
                });
                container.addView(checkBox);
            }
        }
        // Reuses the layout's tv_right view as the confirm button by giving it text, making it
        // visible and attaching the handler.
        TextView confirm = (TextView) findViewById(R.id.tv_right);
        confirm.setText("确定");
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeywordSetsHolder holder = new KeywordSetsHolder();
                // Posts the edited copies, so whoever receives the event gets the new selections
                // only when the user taps confirm.
                holder.keywordSets = selections;
                mEventBus.post(holder);
                finish();
            }
        });
    }

    @Override
    public String getTitleString() {
        return "选择保险";
    }

    @Override
    public void firstRequest(int flag) {
    }
}
