/*
 * Wires the views of a flight passenger-entry screen into fields of its activity, and routes
 * clicks from five of them to the activity's single onClick handler. The constructor looks up each
 * view by resource id inside source, casts it to the field's type and assigns it to target. The
 * five clickable views are also kept in private fields so unbind can detach their listeners later.
 * unbind may run once; afterwards target's view fields, the five kept views and target itself are
 * all null.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.MyFixedListView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

public class FlightAddPassengerActivity_ViewBinding<T extends FlightAddPassengerActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Kept separately from target.mBack because unbind nulls target's fields before it removes
   * listeners; the four view fields below exist for the same reason.
   */
  private View viewBack;

  private View viewCheckedBaggageMoney;

  private View viewOpenClose;

  private View viewAddPassengerBtn;

  private View viewSubmitPassenger;

  /**
   * source must already contain the inflated layout. Each required lookup throws if its id is
   * absent or the view has the wrong type, so a failure stops binding partway and leaves earlier
   * fields already assigned.
   */
  public FlightAddPassengerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing id points at
    // both uses of this view.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageButton.class);
    viewBack = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable step posted by
    // an earlier click has run, so a fast double tap reaches onClick only once. The view is passed
    // through, so onClick can tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mGoFlightInfo = Utils.findRequiredViewAsType(source, R.id.go_flight_info, "field 'mGoFlightInfo'", TextView.class);
    target.mGoFlightTime = Utils.findRequiredViewAsType(source, R.id.go_flight_time, "field 'mGoFlightTime'", TextView.class);
    target.mLayoutGoInfo = Utils.findRequiredViewAsType(source, R.id.layout_go_info, "field 'mLayoutGoInfo'", LinearLayout.class);
    target.mReturnFlightInfo = Utils.findRequiredViewAsType(source, R.id.return_flight_info, "field 'mReturnFlightInfo'", TextView.class);
    target.mReturnFlightTime = Utils.findRequiredViewAsType(source, R.id.return_flight_time, "field 'mReturnFlightTime'", TextView.class);
    target.mLayoutReturnInfo = Utils.findRequiredViewAsType(source, R.id.layout_return_info, "field 'mLayoutReturnInfo'", LinearLayout.class);
    target.mLayoutFlightInfo = Utils.findRequiredViewAsType(source, R.id.layout_flight_info, "field 'mLayoutFlightInfo'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.checked_baggage_money, "field 'mCheckedBaggageMoney' and method 'onClick'");
    target.mCheckedBaggageMoney = Utils.castView(view, R.id.checked_baggage_money, "field 'mCheckedBaggageMoney'", TextView.class);
    viewCheckedBaggageMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPriceTxt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'mPriceTxt'", TextView.class);
    target.mPriceTag = Utils.findRequiredViewAsType(source, R.id.price_tag, "field 'mPriceTag'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.open_close, "field 'mOpenClose' and method 'onClick'");
    target.mOpenClose = Utils.castView(view, R.id.open_close, "field 'mOpenClose'", ImageView.class);
    viewOpenClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAddPassengerTitle = Utils.findRequiredViewAsType(source, R.id.add_passenger_title, "field 'mAddPassengerTitle'", TextView.class);
    target.mAddPassengerContent = Utils.findRequiredViewAsType(source, R.id.add_passenger_content, "field 'mAddPassengerContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_passenger_btn, "field 'mAddPassengerBtn' and method 'onClick'");
    target.mAddPassengerBtn = Utils.castView(view, R.id.add_passenger_btn, "field 'mAddPassengerBtn'", ImageView.class);
    viewAddPassengerBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cast must match the project's own list view class declared on the field; a plain
    // ListView in the layout would fail here.
    target.mLvPassenger = Utils.findRequiredViewAsType(source, R.id.lv_passenger, "field 'mLvPassenger'", MyFixedListView.class);
    view = Utils.findRequiredView(source, R.id.submit_passenger, "field 'mSubmitPassenger' and method 'onClick'");
    target.mSubmitPassenger = Utils.castView(view, R.id.submit_passenger, "field 'mSubmitPassenger'", TextView.class);
    viewSubmitPassenger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like every findRequiredViewAsType call, this combines lookup and cast, and it is used only
    // for views that have no click handler.
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mActivityFlightRobotService = Utils.findRequiredViewAsType(source, R.id.activity_flight_robot_service, "field 'mActivityFlightRobotService'", LinearLayout.class);
    target.mScrollViewW = Utils.findRequiredViewAsType(source, R.id.scrollViewW, "field 'mScrollViewW'", ScrollView.class);
    target.mAddPassengerNum = Utils.findRequiredViewAsType(source, R.id.add_passenger_num, "field 'mAddPassengerNum'", TextView.class);
    // No cast is applied, so any View type in the layout is accepted for mGrayLayout.
    target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    target.mFlAddPassenger = Utils.findRequiredViewAsType(source, R.id.fl_add_passenger, "field 'mFlAddPassenger'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently succeeding, because the first call left this.target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views after the binding is released.
    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mGoFlightInfo = null;
    target.mGoFlightTime = null;
    target.mLayoutGoInfo = null;
    target.mReturnFlightInfo = null;
    target.mReturnFlightTime = null;
    target.mLayoutReturnInfo = null;
    target.mLayoutFlightInfo = null;
    target.mScrollView = null;
    target.mCheckedBaggageMoney = null;
    target.mPriceTxt = null;
    target.mPriceTag = null;
    target.mPrice = null;
    target.mLlPrice = null;
    target.mOpenClose = null;
    target.mAddPassengerTitle = null;
    target.mAddPassengerContent = null;
    target.mAddPassengerBtn = null;
    target.mLvPassenger = null;
    target.mSubmitPassenger = null;
    target.mZzFrameLayout = null;
    target.mActivityFlightRobotService = null;
    target.mScrollViewW = null;
    target.mAddPassengerNum = null;
    target.mGrayLayout = null;
    target.mFlAddPassenger = null;

    // Removing each listener drops the reference from the view to the anonymous listener, which
    // captures target. Without this step, the view hierarchy would keep the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCheckedBaggageMoney.setOnClickListener(null);
    viewCheckedBaggageMoney = null;
    viewOpenClose.setOnClickListener(null);
    viewOpenClose = null;
    viewAddPassengerBtn.setOnClickListener(null);
    viewAddPassengerBtn = null;
    viewSubmitPassenger.setOnClickListener(null);
    viewSubmitPassenger = null;

    // Cleared last, so the guard at the top trips on any later unbind call.
    this.target = null;
  }
}
