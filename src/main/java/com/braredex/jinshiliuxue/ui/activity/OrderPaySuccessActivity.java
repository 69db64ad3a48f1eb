/*
 * Shows a pay-success page whose text and order-detail target come from subclasses through
 * message() and orderDetailIntent(). The done button and the back key both start MainActivity on
 * the type tab. "Check order" starts the main page and the detail page together, so leaving the
 * detail page lands on the main page.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;

/**
 * 机票、接送机支付成功页的共同部分；返回键和“完成”都回到主页，“查看订单”打开订单详情
 */
public abstract class OrderPaySuccessActivity extends BaseActivity {

    // 回到主页时选中的页签，与租房支付成功页相同
    public final int type = 1;

    /** 成功页上的一句话：订单号、金额和之后的安排 */
    protected abstract String message();

    /** 这张订单的详情页 */
    protected abstract Intent orderDetailIntent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success_ui);
    }

    @Override
    public void initView() {
        // The back arrow is hidden, which leaves the done button and the back key as the ways out,
        // and both lead to the main page.
        findViewById(R.id.back).setVisibility(View.GONE);
        TextView complete = (TextView) findViewById(R.id.tv_right);
        complete.setText("完成");
        complete.setVisibility(View.VISIBLE);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainActivity.createIntent(mActivity, type));
            }
        });
        ((TextView) findViewById(R.id.ui_message)).setText(message());
        findViewById(R.id.ui_check_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 与主页一起打开，从订单详情返回时回到主页
                startActivities(new Intent[]{MainActivity.createIntent(mActivity, type), orderDetailIntent()});
            }
        });
    }

    @Override
    public String getTitleString() {
        return "支付成功";
    }

    @Override
    public void firstRequest(int flag) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not run; the main page
        // is started instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(MainActivity.createIntent(mActivity, type));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
