/*
 * Binds RentPaySuccessActivity's nine fields to views under the source. Clicks on tv_right,
 * check_order_detail and rent_transfer go to the activity's single onClick, which switches on the
 * view id. unbind clears the fields, detaches the three listeners and marks the binding spent.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class RentPaySuccessActivity_ViewBinding<T extends RentPaySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept in their own fields so unbind can remove their listeners
   * after the activity's references are nulled.
   */
  private View tvRightView;

  private View checkOrderDetailView;

  private View rentTransferView;

  public RentPaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    // Each clickable view is found once, cast to TextView, then given a debouncing listener. A
    // missing id or a different widget class throws IllegalStateException during construction.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_order_detail, "field 'mCheckOrderDetail' and method 'onClick'");
    target.mCheckOrderDetail = Utils.castView(view, R.id.check_order_detail, "field 'mCheckOrderDetail'", TextView.class);
    checkOrderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mServiceHint = Utils.findRequiredViewAsType(source, R.id.service_hint, "field 'mServiceHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rent_transfer, "field 'mRentTransfer' and method 'onClick'");
    target.mRentTransfer = Utils.castView(view, R.id.rent_transfer, "field 'mRentTransfer'", TextView.class);
    rentTransferView = view;
    // All three listeners forward to the same target.onClick, so adding a clickable view here
    // needs a matching case in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mActivityRentPaySuccses = Utils.findRequiredViewAsType(source, R.id.activity_rent_pay_succses, "field 'mActivityRentPaySuccses'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mCheckOrderDetail = null;
    target.mIv1 = null;
    target.mServiceHint = null;
    target.mRentTransfer = null;
    target.mActivityRentPaySuccses = null;

    // Each anonymous listener holds target, so detaching all three keeps the views from holding on
    // to the activity once unbound.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    checkOrderDetailView.setOnClickListener(null);
    checkOrderDetailView = null;
    rentTransferView.setOnClickListener(null);
    rentTransferView = null;

    this.target = null;
  }
}
