/*
 * Shows the screen that follows a paid rental order, using a RentOrderDetailResult from the
 * launching Intent. initData reads the order. initView hides the back button, shows a completion
 * action and fills a service hint from the order's operator or a default adviser. The completion
 * action, the back key and the order detail link each start MainActivity with type, and the detail
 * link also stacks RentOrderDetailActivity on top. A third link opens TransportActivity.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.RentOrderDetailResult;

public class RentPaySuccessActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.check_order_detail)
    TextView mCheckOrderDetail;
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.service_hint)
    TextView mServiceHint;
    @BindView(R.id.rent_transfer)
    TextView mRentTransfer;
    @BindView(R.id.activity_rent_pay_succses)
    LinearLayout mActivityRentPaySuccses;
    /**
     * Fixed at 1 and passed unchanged to every MainActivity.createIntent call here.
     */
    public final int type=1;
    public RentOrderDetailResult orderDetail;

    /**
     * Stores the order under rentOrderData, the key initData reads back.
     */
    public static Intent newIntent(RentOrderDetailResult rows, BaseActivity activity) {
        Intent in = new Intent(activity, RentPaySuccessActivity.class);
        in.putExtra("rentOrderData", rows);
        return in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_pay_success);
    }

    @Override
    public void initData() {
        orderDetail = this.getIntent().getParcelableExtra("rentOrderData");
    }

    @Override
    public void initView() {
        mBack.setVisibility(View.GONE);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.complete);
        mTvRight.setTextColor(ContextCompat.getColor(mActivity,R.color.green));
        // Without an operator, the hint uses a default adviser name string and a fixed number.
        // Otherwise it shows the operator's name and phone with +86 prefixed.
        if (orderDetail.operator != null) {
            mServiceHint.setText(getString(R.string.adviser_rent_hint, orderDetail.operator.displayname, "+86"+orderDetail.operator.phone));
        } else {
            mServiceHint.setText(getString(R.string.adviser_rent_hint, getString(R.string.default_adviser_name), "+8613800000000"));
        }
    }

    @Override
    public String getTitleString() {
        return getString(R.string.pay_detail);
    }


    @Override
    public void firstRequest(int pageIndex) {

    }

    @OnClick({R.id.tv_right, R.id.check_order_detail, R.id.rent_transfer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(MainActivity.createIntent(mActivity, type));
                break;
            case R.id.check_order_detail:
                Intent i = MainActivity.createIntent(mActivity, type);
                Intent i2 = RentOrderDetailActivity.newIntent(mActivity, orderDetail.orderid);
                // startActivities puts the last Intent on top, so the detail screen shows first
                // and back from it lands on MainActivity.
                startActivities(new Intent[]{i,i2});
                break;
            case R.id.rent_transfer:
                startActivity(new Intent(mActivity,TransportActivity.class));
                break;
        }
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so this screen is not finished by back and
        // MainActivity is started instead. Other keys keep default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(MainActivity.createIntent(mActivity,type));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
