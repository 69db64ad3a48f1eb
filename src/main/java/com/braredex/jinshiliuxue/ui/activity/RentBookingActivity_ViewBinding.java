/*
 * Wires RentBookingActivity's view fields to the views in a layout root and sends clicks on four
 * of them to target.onClick, and unbind undoes both. The constructor looks each view up by id and
 * fails with an exception naming the field when a view is missing or has the wrong type. Clicks go
 * through DebouncingOnClickListener, which ignores further clicks arriving in quick succession.
 * The four clickable views are kept in fields so unbind can detach their listeners after the
 * target's fields are nulled.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class RentBookingActivity_ViewBinding<T extends RentBookingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove its click listener, because target.countryCode is nulled first.
   */
  private View viewCountryCode;

  private View viewRentStartTime;

  private View viewRentOtherDemand;

  private View viewApply;

  public RentBookingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // The lookup and the cast are separate because the untyped view is also stored and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.country_code, "field 'countryCode' and method 'onClick'");
    target.countryCode = Utils.castView(view, R.id.country_code, "field 'countryCode'", TextView.class);
    viewCountryCode = view;
    // Every click listener routes to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rent_start_time, "field 'rentStartTime' and method 'onClick'");
    target.rentStartTime = Utils.castView(view, R.id.rent_start_time, "field 'rentStartTime'", TextView.class);
    viewRentStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rentTime = Utils.findRequiredViewAsType(source, R.id.rent_time, "field 'rentTime'", EditText.class);
    target.rentPeriod = Utils.findRequiredViewAsType(source, R.id.rent_period, "field 'rentPeriod'", TextView.class);
    target.rentBudgetPriceType = Utils.findRequiredViewAsType(source, R.id.rent_budget_price_type, "field 'rentBudgetPriceType'", TextView.class);
    target.rentBudget = Utils.findRequiredViewAsType(source, R.id.rent_budget, "field 'rentBudget'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rent_other_demand, "field 'rentOtherDemand' and method 'onClick'");
    target.rentOtherDemand = Utils.castView(view, R.id.rent_other_demand, "field 'rentOtherDemand'", TextView.class);
    viewRentOtherDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onClick'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", Button.class);
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fields without a listener are only looked up and cast.
    target.activityRentBooking = Utils.findRequiredViewAsType(source, R.id.activity_rent_booking, "field 'activityRentBooking'", LinearLayout.class);
    target.extraPicLayout = Utils.findRequiredViewAsType(source, R.id.extra_pic_layout, "field 'extraPicLayout'", LinearLayout.class);
    target.mPeriodUnit = Utils.findRequiredViewAsType(source, R.id.period_unit, "field 'mPeriodUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.iv = null;
    target.tvRight = null;
    target.name = null;
    target.countryCode = null;
    target.phone = null;
    target.email = null;
    target.wechat = null;
    target.rentStartTime = null;
    target.rentTime = null;
    target.rentPeriod = null;
    target.rentBudgetPriceType = null;
    target.rentBudget = null;
    target.rentOtherDemand = null;
    target.apply = null;
    target.activityRentBooking = null;
    target.extraPicLayout = null;
    target.mPeriodUnit = null;

    // Removing the listeners stops these views from holding a reference to the target after
    // unbinding.
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewRentStartTime.setOnClickListener(null);
    viewRentStartTime = null;
    viewRentOtherDemand.setOnClickListener(null);
    viewRentOtherDemand = null;
    viewApply.setOnClickListener(null);
    viewApply = null;

    // Clearing the target marks the binding as released for the check at the top of unbind.
    this.target = null;
  }
}
