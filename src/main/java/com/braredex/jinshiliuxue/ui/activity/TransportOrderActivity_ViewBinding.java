/*
 * Connects TransportOrderActivity's annotated fields and click handler to views under a given root
 * view, and undoes the connection in unbind. The constructor looks up each id in source, casts it
 * to the field's type and assigns it into target. Five of those views also get a listener that
 * forwards to target.onClick, and they are kept in private fields so unbind can detach the
 * listeners after clearing the target's fields. A binding supports a single unbind: a second call
 * throws because target is null by then.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.PointView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

public class TransportOrderActivity_ViewBinding<T extends TransportOrderActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is the guard against unbinding
   * twice.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own cancelOrder field is
   * nulled separately.
   */
  private View cancelOrderView;

  private View orderAgainView;

  private View payView;

  private View applyRefundView;

  private View priceDetailView;

  /**
   * Each required lookup throws, naming the field, if the id is missing from source or the view
   * has another type, so every id here must exist in the activity's layout.
   */
  public TransportOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that has both a field and a click handler.
    View view;
    target.timeAndFlightNum = Utils.findRequiredViewAsType(source, R.id.time_and_flight_num, "field 'timeAndFlightNum'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", PointView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", PointView.class);
    target.startPlace = Utils.findRequiredViewAsType(source, R.id.start_place, "field 'startPlace'", TextView.class);
    target.startPlaceDetail = Utils.findRequiredViewAsType(source, R.id.start_place_detail, "field 'startPlaceDetail'", TextView.class);
    target.startPlaceLayout = Utils.findRequiredViewAsType(source, R.id.start_place_layout, "field 'startPlaceLayout'", LinearLayout.class);
    target.arrivePlace = Utils.findRequiredViewAsType(source, R.id.arrive_place, "field 'arrivePlace'", TextView.class);
    target.arrivePlaceDetail = Utils.findRequiredViewAsType(source, R.id.arrive_place_detail, "field 'arrivePlaceDetail'", TextView.class);
    target.arrivePlaceLayout = Utils.findRequiredViewAsType(source, R.id.arrive_place_layout, "field 'arrivePlaceLayout'", LinearLayout.class);
    target.carModel = Utils.findRequiredViewAsType(source, R.id.car_model, "field 'carModel'", TextView.class);
    target.carDetail = Utils.findRequiredViewAsType(source, R.id.car_detail, "field 'carDetail'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.mobileNum = Utils.findRequiredViewAsType(source, R.id.mobile_num, "field 'mobileNum'", TextView.class);
    target.wechatNum = Utils.findRequiredViewAsType(source, R.id.wechat_num, "field 'wechatNum'", TextView.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
    target.driverMobile = Utils.findRequiredViewAsType(source, R.id.driver_mobile, "field 'driverMobile'", TextView.class);
    target.driverLayout = Utils.findRequiredViewAsType(source, R.id.driver_layout, "field 'driverLayout'", LinearLayout.class);
    target.refundLayout = Utils.findRequiredViewAsType(source, R.id.refund_layout, "field 'refundLayout'", LinearLayout.class);
    // Looked up as a plain View first so the same object can receive the listener and be stored
    // for unbind; the description string is used in the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'onClick'");
    target.cancelOrder = Utils.castView(view, R.id.cancel_order, "field 'cancelOrder'", Button.class);
    cancelOrderView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five handlers call the same method, which tells the buttons apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_again, "field 'orderAgain' and method 'onClick'");
    target.orderAgain = Utils.castView(view, R.id.order_again, "field 'orderAgain'", Button.class);
    orderAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.wechatLayout = Utils.findRequiredViewAsType(source, R.id.wechat_layout, "field 'wechatLayout'", LinearLayout.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_refund, "field 'applyRefund' and method 'onClick'");
    target.applyRefund = Utils.castView(view, R.id.apply_refund, "field 'applyRefund'", Button.class);
    applyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_detail, "field 'mPriceDetail' and method 'onClick'");
    // The price row is a LinearLayout, so it is cast to that type rather than to Button.
    target.mPriceDetail = Utils.castView(view, R.id.price_detail, "field 'mPriceDetail'", LinearLayout.class);
    priceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The driver WeChat views are plain fields with no click binding; their long-press listener is
    // added at runtime by showOrderDetail.
    target.mDriverWechat = Utils.findRequiredViewAsType(source, R.id.driver_wechat, "field 'mDriverWechat'", TextView.class);
    target.mLlDriverWechat = Utils.findRequiredViewAsType(source, R.id.ll_driver_wechat, "field 'mLlDriverWechat'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields and listeners below would already be
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields means the activity no longer holds references to the views.
    target.timeAndFlightNum = null;
    target.view1 = null;
    target.view2 = null;
    target.startPlace = null;
    target.startPlaceDetail = null;
    target.startPlaceLayout = null;
    target.arrivePlace = null;
    target.arrivePlaceDetail = null;
    target.arrivePlaceLayout = null;
    target.carModel = null;
    target.carDetail = null;
    target.price = null;
    target.contactName = null;
    target.mobileNum = null;
    target.wechatNum = null;
    target.driverName = null;
    target.driverMobile = null;
    target.driverLayout = null;
    target.refundLayout = null;
    target.cancelOrder = null;
    target.orderAgain = null;
    target.scrollView1 = null;
    target.pay = null;
    target.zzFrameLayout = null;
    target.back = null;
    target.title = null;
    target.iv = null;
    target.tvRight = null;
    target.wechatLayout = null;
    target.orderStatus = null;
    target.applyRefund = null;
    target.mPriceDetail = null;
    target.mDriverWechat = null;
    target.mLlDriverWechat = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // target.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    orderAgainView.setOnClickListener(null);
    orderAgainView = null;
    payView.setOnClickListener(null);
    payView = null;
    applyRefundView.setOnClickListener(null);
    applyRefundView = null;
    priceDetailView.setOnClickListener(null);
    priceDetailView = null;

    // Cleared last, because the null check at the start of unbind relies on it.
    this.target = null;
  }
}
