/*
 * Shows the cost breakdown of a pickup or drop-off order as one block of text. createIntent
 * serialises the order detail to JSON under the "orderDetail" extra. initData parses it back with
 * the base activity's gson, and initView reads the parsed object. Car model, estimated distance
 * and estimated time are shown only when carInfo is present; the total price is always shown.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.TransportOrderDetailResult;

/**
 * 接送机订单的费用明细：车型与预估里程、时长，订单总价
 */
public class TransportOrderPriceActivity extends BaseActivity {

    private TransportOrderDetailResult orderDetail;

    public static Intent createIntent(Activity activity, TransportOrderDetailResult orderDetail) {
        Intent intent = new Intent(activity, TransportOrderPriceActivity.class);
        // The key "orderDetail" must match the one read in initData.
        intent.putExtra("orderDetail", new Gson().toJson(orderDetail));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_message);
    }

    @Override
    public void initData() {
        // Gson returns null when given a null string. A missing extra therefore leaves orderDetail
        // null, and initView dereferences it without a check, so callers should build the intent
        // with createIntent.
        orderDetail = gson.fromJson(getIntent().getStringExtra("orderDetail"), TransportOrderDetailResult.class);
    }

    @Override
    public void initView() {
        StringBuilder text = new StringBuilder();
        // For example, with distance 35 and estTime 50 the block reads 车型：(catTitle), 预估里程：35 公里,
        // 预估时长：50 分钟, and then the total. When carInfo is null, only the total line appears.
        if (orderDetail.carInfo != null) {
            text.append("车型：").append(orderDetail.carInfo.catTitle).append('\n')
                    .append("预估里程：").append(orderDetail.carInfo.distance).append(" 公里\n")
                    .append("预估时长：").append(orderDetail.carInfo.estTime).append(" 分钟\n");
        }
        // This line has no trailing newline, so it always ends the text.
        text.append("订单总价：¥").append(orderDetail.totalPrice);
        ((TextView) findViewById(R.id.ui_message)).setText(text);
    }

    @Override
    public String getTitleString() {
        return "费用明细";
    }

    @Override
    public void firstRequest(int flag) {
    }
}
