/*
 * Lets the user choose which kind of withdraw account to add: the bank card row starts
 * PromotionAddUnionpay1Activity and the Alipay row starts PromotionAddAlipayActivity. This screen
 * stays on the back stack. It finishes itself when an AddWithdrawWaySuccessEvent reaches its
 * subscriber, which PromotionAddUnionpay2Activity posts after a successful add.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.event.AddWithdrawWaySuccessEvent;

import org.greenrobot.eventbus.Subscribe;

public class PromotionAddWithdrawWayActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_unionpay_account)
    LinearLayout addUnionpayAccount;
    @BindView(R.id.add_alipay_account)
    LinearLayout addAlipayAccount;
    @BindView(R.id.activity_promotion_add_withdraw_way)
    LinearLayout activityPromotionAddWithdrawWay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_add_withdraw_way);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.add_withdraw_account);
    }

    @Override
    public void initView() {
        // Only the back label's color is adjusted; this screen loads no data.
        back.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
    }

    @Override
    public void firstRequest(int page) {

    }

    @Override
    public void initData() {

    }

    /**
     * Closes the chooser together with the add screens, so a successful add leaves none of the
     * flow's screens open.
     */
    @Subscribe
    public void addWithDrawWaySuccess(AddWithdrawWaySuccessEvent pEvent) {
        finish();
    }

    @OnClick({R.id.add_unionpay_account, R.id.add_alipay_account})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.add_unionpay_account:
                intent = new Intent(mActivity, PromotionAddUnionpay1Activity.class);
                startActivity(intent);
                break;
            case R.id.add_alipay_account:
                intent = new Intent(mActivity, PromotionAddAlipayActivity.class);
                startActivity(intent);
                break;
        }
    }
}
