package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.FlightOrderData;

/**
 * 机票支付成功页；返回键和“完成”都回到主页
 */
public class FLightPaySuccessActivity extends BaseActivity {

    // 回到主页时选中的页签，与租房支付成功页相同
    public final int type = 1;
    private FlightOrderData order;

    public static Intent newIntent(FlightOrderData flightOrder, Activity activity) {
        Intent intent = new Intent(activity, FLightPaySuccessActivity.class);
        intent.putExtra("flightOrderData", flightOrder);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success_ui);
    }

    @Override
    public void initData() {
        order = getIntent().getParcelableExtra("flightOrderData");
    }

    @Override
    public void initView() {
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
        ((TextView) findViewById(R.id.ui_message)).setText("订单 " + order.orderId + " 已支付 ¥" + order.totalPrice + "，出票后会通知您");
        findViewById(R.id.ui_check_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 与主页一起打开，从订单详情返回时回到主页
                startActivities(new Intent[]{MainActivity.createIntent(mActivity, type),
                        FLightOrderDetailActivity.newIntent(mActivity, order.orderId)});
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(MainActivity.createIntent(mActivity, type));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
