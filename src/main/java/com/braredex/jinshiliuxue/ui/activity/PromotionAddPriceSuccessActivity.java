/*
 * Confirms a price increase that has just been sent for a flight order. createIntent packs the
 * order and the amount string into extras, and initData unpacks them. initView then shows the
 * amount with a currency prefix, the commission ratio from the session's cooperation result, the
 * outbound and optional return route with flight numbers, and the customer name. No request is
 * made, and both the complete button and the back key just finish the page.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.ApplyCooperationResult;
import com.braredex.jinshiliuxue.data.FlightOrderData;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

public class PromotionAddPriceSuccessActivity extends BaseActivity {

  @BindView(R.id.name)
  TextView name;
  @BindView(R.id.go_flight_info)
  TextView goFlightInfo;
  @BindView(R.id.return_flight_info)
  TextView returnFlightInfo;
  @BindView(R.id.complete)
  Button complete;
  @BindView(R.id.withdraw_num)
  TextView withdrawNum;
  @BindView(R.id.split_ratio)
  TextView splitRatio;

  /**
   * Order passed as a Parcelable extra; initView reads its flight and customer.
   */
  private FlightOrderData orderData;
  /**
   * Amount string exactly as it was sent from the add-price page.
   */
  private String withdrawAmount;

  /**
   * Extra keys here must match those read in initData; FlightOrderData travels as a Parcelable.
   */
  public static Intent createIntent(Activity activity, FlightOrderData orderData, String withdrawnum) {
    Intent i = new Intent(activity, PromotionAddPriceSuccessActivity.class);
    i.putExtra("flightOrderData", orderData);
    i.putExtra("withdrawNum", withdrawnum);
    return i;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_promotion_add_price_success);
  }

  @Override
  public String getTitleString() {
    return null;
  }

  @Override
  public void initData() {
    orderData = getIntent().getParcelableExtra("flightOrderData");
    withdrawAmount = getIntent().getStringExtra("withdrawNum");
  }

  @Override
  public void initView() {
    withdrawNum.setText(getString(R.string.rmb) + withdrawAmount);

    ApplyCooperationResult result = UserSessionManager.getApplyResult();
    // Without a cooperation result, the ratio text keeps whatever the layout gives it.
    if (result != null) {
      splitRatio.setText(getString(R.string.commission_hint, result.info.sp_flight_splitratio));
    }

    StringBuilder sb = new StringBuilder();
    // Line format is "Dep－Arr | " followed by flight numbers joined with "/", for example "A－B |
    // X1/X2".
    sb.append(orderData.flight.fromDepCity).append("－").append(orderData.flight.fromArrCity).append(" | ");
    for (int i = 0; i < ListUtils.size(orderData.flight.fromSegments); i++) {
      FlightOrderData.FlightBean.SegmentsBean s = orderData.flight.fromSegments.get(i);
      sb.append(i != orderData.flight.fromSegments.size() - 1 ? (s.flightNumber + "/") : s.flightNumber);
    }
    goFlightInfo.setText(sb);
    // No return segments means a one-way trip, so the return line is hidden.
    if (ListUtils.isEmpty(orderData.flight.retSegments)) {
      returnFlightInfo.setVisibility(View.GONE);
    } else {
      returnFlightInfo.setVisibility(View.VISIBLE);
      sb = new StringBuilder();
      sb.append(orderData.flight.retDepCity).append("－").append(orderData.flight.retArrCity).append(" | ");
      for (int i = 0; i < ListUtils.size(orderData.flight.retSegments); i++) {
        FlightOrderData.FlightBean.SegmentsBean s = orderData.flight.retSegments.get(i);
        sb.append(i != orderData.flight.retSegments.size() - 1 ? (s.flightNumber + "/") : s.flightNumber);
      }
      returnFlightInfo.setText(sb);
    }

    if (orderData.customer != null) {
      name.setText(orderData.customer.userName);
    }
  }

  /**
   * Left empty because all data comes from the intent.
   */
  @Override
  public void firstRequest(int state) {

  }

  @OnClick(R.id.complete)
  public void onClick() {
    finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed here and finishes the page, the same as the complete button.
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        finish();
        return true;
      default:
        return super.onKeyDown(keyCode, event);
    }
  }
}
