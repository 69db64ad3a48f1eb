/*
 * Finds each view the order detail screen uses inside source and stores it in the target
 * activity's fields. Ten clickable views are routed to target.onClick through debouncing
 * listeners. Those ten views are also kept in this object's fields so unbind can remove their
 * listeners. unbind clears the target's fields, detaches the listeners and nulls target, so a
 * second call throws.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

/**
 * Binds the order detail views and sends the refund, rebook, pay, cancel, explain and adviser-phone clicks to target.onClick.
 */
public class FLightOrderDetailActivity_ViewBinding<T extends FLightOrderDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind; the check at the start of unbind relies on that to reject a second
   * call.
   */
  protected T target;

  /**
   * This and the nine fields below are kept only so unbind can remove each click listener.
   */
  private View airportTransferView;

  private View applyRefundView;

  private View applyRefund2View;

  private View payView;

  private View cancelOrderView;

  private View applyRebookView;

  private View checkPriceDetailView;

  private View flightExplain1View;

  private View flightExplain2View;

  private View mIvAdviserPhoneView;

  /**
   * Every lookup is required, so the layout under source must already contain each id with the
   * expected view type; otherwise the constructor throws.
   */
  public FLightOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable id: it is found once as a plain View, cast into the target
    // field, kept in a local field and given a listener.
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.header_icon, "field 'iv'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.flightLayout = Utils.findRequiredViewAsType(source, R.id.flight_layout, "field 'flightLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.airport_transfer, "field 'airportTransfer' and method 'onClick'");
    target.airportTransfer = Utils.castView(view, R.id.airport_transfer, "field 'airportTransfer'", TextView.class);
    airportTransferView = view;
    // The debouncing listener filters out clicks that arrive in quick succession, so a double tap
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten views share this one handler, so onClick must tell them apart by the id of p0.
        target.onClick(p0);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.passengerLayout = Utils.findRequiredViewAsType(source, R.id.passenger_layout, "field 'passengerLayout'", LinearLayout.class);
    target.activityFlightOrderDetail = Utils.findRequiredViewAsType(source, R.id.activity_flight_order_detail, "field 'activityFlightOrderDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.apply_refund, "field 'applyRefund' and method 'onClick'");
    target.applyRefund = Utils.castView(view, R.id.apply_refund, "field 'applyRefund'", TextView.class);
    applyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_refund2, "field 'applyRefund2' and method 'onClick'");
    target.applyRefund2 = Utils.castView(view, R.id.apply_refund2, "field 'applyRefund2'", TextView.class);
    applyRefund2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    // pay is cast to Button while most other click views are TextViews; a layout with a different
    // type here makes the cast throw.
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'onClick'");
    target.cancelOrder = Utils.castView(view, R.id.cancel_order, "field 'cancelOrder'", TextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_rebook, "field 'applyRebook' and method 'onClick'");
    target.applyRebook = Utils.castView(view, R.id.apply_rebook, "field 'applyRebook'", TextView.class);
    applyRebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_price_detail, "field 'checkPriceDetail' and method 'onClick'");
    // checkPriceDetail is a whole LinearLayout made clickable, not a text view.
    target.checkPriceDetail = Utils.castView(view, R.id.check_price_detail, "field 'checkPriceDetail'", LinearLayout.class);
    checkPriceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flight_explain1, "field 'flightExplain1' and method 'onClick'");
    target.flightExplain1 = Utils.castView(view, R.id.flight_explain1, "field 'flightExplain1'", TextView.class);
    flightExplain1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flight_explain2, "field 'flightExplain2' and method 'onClick'");
    target.flightExplain2 = Utils.castView(view, R.id.flight_explain2, "field 'flightExplain2'", TextView.class);
    flightExplain2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mIvAdviserPhone is an ImageView, and its clicks reach the same onClick as the text buttons.
    view = Utils.findRequiredView(source, R.id.iv_adviser_phone, "field 'mIvAdviserPhone' and method 'onClick'");
    target.mIvAdviserPhone = Utils.castView(view, R.id.iv_adviser_phone, "field 'mIvAdviserPhone'", ImageView.class);
    mIvAdviserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.applyRebookRefund = Utils.findRequiredViewAsType(source, R.id.apply_rebook_refund, "field 'applyRebookRefund'", LinearLayout.class);
    target.mAdviserName = Utils.findRequiredViewAsType(source, R.id.tv_adviser_name, "field 'mAdviserName'", TextView.class);
    target.mAdviserPhone = Utils.findRequiredViewAsType(source, R.id.tv_adviser_phone, "field 'mAdviserPhone'", TextView.class);
    // mLine is looked up as a plain View with no cast, so any view type with this id is accepted.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is set back to null, so the activity no longer holds
    // these views.
    target.back = null;
    target.tvRight = null;
    target.iv = null;
    target.title = null;
    target.orderStatus = null;
    target.flightLayout = null;
    target.airportTransfer = null;
    target.price = null;
    target.phone = null;
    target.email = null;
    target.name = null;
    target.passengerLayout = null;
    target.activityFlightOrderDetail = null;
    target.applyRefund = null;
    target.applyRefund2 = null;
    target.pay = null;
    target.cancelOrder = null;
    target.applyRebook = null;
    target.checkPriceDetail = null;
    target.zzFrameLayout = null;
    target.tvHint1 = null;
    target.flightExplain1 = null;
    target.flightExplain2 = null;
    target.mIvAdviserPhone = null;
    target.applyRebookRefund = null;
    target.mAdviserName = null;
    target.mAdviserPhone = null;
    target.mLine = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to target, before the local reference is cleared.
    airportTransferView.setOnClickListener(null);
    airportTransferView = null;
    applyRefundView.setOnClickListener(null);
    applyRefundView = null;
    applyRefund2View.setOnClickListener(null);
    applyRefund2View = null;
    payView.setOnClickListener(null);
    payView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    applyRebookView.setOnClickListener(null);
    applyRebookView = null;
    checkPriceDetailView.setOnClickListener(null);
    checkPriceDetailView = null;
    flightExplain1View.setOnClickListener(null);
    flightExplain1View = null;
    flightExplain2View.setOnClickListener(null);
    flightExplain2View = null;
    mIvAdviserPhoneView.setOnClickListener(null);
    mIvAdviserPhoneView = null;

    // Clearing target last is what makes a later call fail the check at the start of unbind.
    this.target = null;
  }
}
