/*
 * Wires the views of RentOrderPriceActivity's layout into the activity's fields and later clears
 * them. The constructor looks up each required id under the source view and casts it to the
 * field's widget type. unbind nulls those same fields and drops the target. The constructor must
 * run first, and unbind may run only once.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

/**
 * Holds the activity it filled so unbind can reach the same fields. The type parameter lets a
 * subclass of RentOrderPriceActivity reuse this binding.
 */
public class RentOrderPriceActivity_ViewBinding<T extends RentOrderPriceActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: Butter Knife's findRequiredViewAsType throws IllegalStateException,
   * naming the field from the quoted description, when the id is absent from source or the view is
   * not the expected class. The layout must therefore contain all twenty-two ids with matching
   * widget types.
   */
  public RentOrderPriceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFlightPriceLayout = Utils.findRequiredViewAsType(source, R.id.flight_price_layout, "field 'mFlightPriceLayout'", LinearLayout.class);
    target.mServicePrice = Utils.findRequiredViewAsType(source, R.id.service_price, "field 'mServicePrice'", TextView.class);
    target.mInsurance1Layout = Utils.findRequiredViewAsType(source, R.id.insurance1_layout, "field 'mInsurance1Layout'", RelativeLayout.class);
    target.mDepositPrice = Utils.findRequiredViewAsType(source, R.id.deposit_price, "field 'mDepositPrice'", TextView.class);
    target.mInsurance2Layout = Utils.findRequiredViewAsType(source, R.id.insurance2_layout, "field 'mInsurance2Layout'", RelativeLayout.class);
    target.mOtherPriceLayout = Utils.findRequiredViewAsType(source, R.id.other_price_layout, "field 'mOtherPriceLayout'", LinearLayout.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    target.mWechatPrice = Utils.findRequiredViewAsType(source, R.id.wechat_price, "field 'mWechatPrice'", TextView.class);
    target.mServicePriceLayout = Utils.findRequiredViewAsType(source, R.id.service_price_layout, "field 'mServicePriceLayout'", LinearLayout.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mActivityFlightOrderPrice = Utils.findRequiredViewAsType(source, R.id.activity_flight_order_price, "field 'mActivityFlightOrderPrice'", LinearLayout.class);
    target.mRlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
    target.mTvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'mTvAli'", TextView.class);
    target.mAliPrice = Utils.findRequiredViewAsType(source, R.id.ali_price, "field 'mAliPrice'", TextView.class);
    target.mRlAli = Utils.findRequiredViewAsType(source, R.id.rl_ali, "field 'mRlAli'", RelativeLayout.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    target.mTvTotalSign = Utils.findRequiredViewAsType(source, R.id.tv_total_sign, "field 'mTvTotalSign'", TextView.class);
    target.mCoupon1 = Utils.findRequiredViewAsType(source, R.id.coupon1, "field 'mCoupon1'", TextView.class);
    target.mCoupon2 = Utils.findRequiredViewAsType(source, R.id.coupon2, "field 'mCoupon2'", TextView.class);
    target.mCoupon3 = Utils.findRequiredViewAsType(source, R.id.coupon3, "field 'mCoupon3'", TextView.class);
    target.mCouponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'mCouponLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the null check guard against a second call. The first unbind
    // sets this.target to null, so any later unbind throws IllegalStateException instead of doing
    // nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references into the view tree. Any code that reads
    // these fields after unbind sees null, so the activity must not touch them past that point.
    target.mFlightPriceLayout = null;
    target.mServicePrice = null;
    target.mInsurance1Layout = null;
    target.mDepositPrice = null;
    target.mInsurance2Layout = null;
    target.mOtherPriceLayout = null;
    target.mTvWechat = null;
    target.mWechatPrice = null;
    target.mServicePriceLayout = null;
    target.mTvTotalPrice = null;
    target.mActivityFlightOrderPrice = null;
    target.mRlWechat = null;
    target.mTvAli = null;
    target.mAliPrice = null;
    target.mRlAli = null;
    target.mTvService = null;
    target.mTvDeposit = null;
    target.mTvTotalSign = null;
    target.mCoupon1 = null;
    target.mCoupon2 = null;
    target.mCoupon3 = null;
    target.mCouponLayout = null;

    // Clearing target last marks the binding as spent, which the check at the top of unbind relies
    // on.
    this.target = null;
  }
}
