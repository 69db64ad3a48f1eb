/*
 * Binds the views of a RentOrderDetailActivity's layout into the activity's fields and wires nine
 * clickable views to the activity's single onClick handler. The constructor does all lookups from
 * the given root view in one pass, casting each view to the field's type and attaching a
 * debouncing click listener where a click handler is needed. The clickable views are also kept in
 * this object's own fields so that unbind can later detach their listeners. Construct it once for
 * a target and root, then call unbind at most once; a second unbind throws because the target
 * reference is gone.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.AutoScrollViewPager;

/**
 * Holds the activity only between construction and unbind; a null target marks that unbinding
 * already happened.
 */
public class RentOrderDetailActivity_ViewBinding<T extends RentOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept apart from the target's fields so unbind can still reach them and
   * remove their listeners after it has cleared the target's fields.
   */
  private View viewMap;

  private View viewPriceLayout;

  private View viewCarLayout;

  private View viewCancelOrder;

  private View viewPay;

  private View viewRefunds;

  private View viewAdviserPhone;

  private View viewCopyOrder;

  private View viewCopyWechat;

  /**
   * Every lookup here is required: a missing id throws with the quoted field description, and a
   * view of the wrong class fails the cast, so the source layout must hold all these ids. Fields
   * are assigned in order, so a failure part-way leaves the earlier fields already set on the
   * target.
   */
  public RentOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, holding the untyped lookup so the same instance can be cast
    // into the target field, stored for unbind and given a listener.
    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mImgs = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'mImgs'", AutoScrollViewPager.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
    // For clickable views, lookup and cast are separate steps because the raw View is also needed
    // here and in unbind. The description names both the field and onClick, so a missing id
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.map, "field 'mMap' and method 'onClick'");
    target.mMap = Utils.castView(view, R.id.map, "field 'mMap'", ImageView.class);
    viewMap = view;
    // The debouncing listener ignores a click that arrives before its posted reset runs, so a
    // quick double tap reaches onClick once. Every clickable view forwards to the same
    // target.onClick, which has to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout' and method 'onClick'");
    target.mPriceLayout = Utils.castView(view, R.id.price_layout, "field 'mPriceLayout'", LinearLayout.class);
    viewPriceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
    target.mRentTime = Utils.findRequiredViewAsType(source, R.id.rent_time, "field 'mRentTime'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);
    target.mCar = Utils.findRequiredViewAsType(source, R.id.car, "field 'mCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_layout, "field 'mCarLayout' and method 'onClick'");
    target.mCarLayout = Utils.castView(view, R.id.car_layout, "field 'mCarLayout'", LinearLayout.class);
    viewCarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'mCancelOrder' and method 'onClick'");
    target.mCancelOrder = Utils.castView(view, R.id.cancel_order, "field 'mCancelOrder'", TextView.class);
    viewCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlCancleOrder = Utils.findRequiredViewAsType(source, R.id.rl_cancle_order, "field 'mRlCancleOrder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'mPay' and method 'onClick'");
    target.mPay = Utils.castView(view, R.id.pay, "field 'mPay'", Button.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mActivityRentOrderDetail = Utils.findRequiredViewAsType(source, R.id.activity_rent_order_detail, "field 'mActivityRentOrderDetail'", LinearLayout.class);
    // Bound without a cast, so the field receives whatever View subclass the layout holds for this
    // id.
    target.mPriceLine = Utils.findRequiredView(source, R.id.price_line, "field 'mPriceLine'");
    view = Utils.findRequiredView(source, R.id.tv_refunds, "field 'mTvRefunds' and method 'onClick'");
    target.mTvRefunds = Utils.castView(view, R.id.tv_refunds, "field 'mTvRefunds'", TextView.class);
    viewRefunds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlRefunds = Utils.findRequiredViewAsType(source, R.id.rl_refunds, "field 'mRlRefunds'", RelativeLayout.class);
    target.mAdviserName = Utils.findRequiredViewAsType(source, R.id.adviser_name, "field 'mAdviserName'", TextView.class);
    target.mAdviserPhone = Utils.findRequiredViewAsType(source, R.id.adviser_phone, "field 'mAdviserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_adviser_phone, "field 'mLlAdviserPhone' and method 'onClick'");
    target.mLlAdviserPhone = Utils.castView(view, R.id.ll_adviser_phone, "field 'mLlAdviserPhone'", LinearLayout.class);
    viewAdviserPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHouseId = Utils.findRequiredViewAsType(source, R.id.house_id, "field 'mHouseId'", TextView.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'mOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_order, "field 'mCopyOrder' and method 'onClick'");
    target.mCopyOrder = Utils.castView(view, R.id.copy_order, "field 'mCopyOrder'", TextView.class);
    viewCopyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhoneTxt'", TextView.class);
    // Like mPriceLine and mWechatLine, this separator is taken as a plain View.
    target.mPhoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'mPhoneLine'");
    target.mPhoneBtn = Utils.findRequiredViewAsType(source, R.id.phone_btn, "field 'mPhoneBtn'", ImageView.class);
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", RelativeLayout.class);
    target.mWechatNum = Utils.findRequiredViewAsType(source, R.id.wechat_num, "field 'mWechatNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_wechat, "field 'mCopyWechat' and method 'onClick'");
    target.mCopyWechat = Utils.castView(view, R.id.copy_wechat, "field 'mCopyWechat'", TextView.class);
    viewCopyWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWechatLayout = Utils.findRequiredViewAsType(source, R.id.wechat_layout, "field 'mWechatLayout'", LinearLayout.class);
    target.mCustomerWechat = Utils.findRequiredViewAsType(source, R.id.customer_wechat, "field 'mCustomerWechat'", TextView.class);
    target.mWechatLine = Utils.findRequiredView(source, R.id.wechat_line, "field 'mWechatLine'");
    target.mRentPage = Utils.findRequiredViewAsType(source, R.id.rent_page, "field 'mRentPage'", TextView.class);
  }

  /**
   * Reads target into a local and checks it first, so a repeated call fails at once with
   * IllegalStateException before touching any view.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the view tree, so no view stays
    // reachable through the activity after unbinding.
    target.mBack = null;
    target.mImgs = null;
    target.mTvOrderStatus = null;
    target.mTitle1 = null;
    target.mAddress = null;
    target.mDistance = null;
    target.mMap = null;
    target.mPrice = null;
    target.mPriceLayout = null;
    target.mName = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mRentTime = null;
    target.mPhone = null;
    target.mEmail = null;
    target.mCar = null;
    target.mCarLayout = null;
    target.mCancelOrder = null;
    target.mRlCancleOrder = null;
    target.mPay = null;
    target.mActivityRentOrderDetail = null;
    target.mPriceLine = null;
    target.mTvRefunds = null;
    target.mRlRefunds = null;
    target.mAdviserName = null;
    target.mAdviserPhone = null;
    target.mLlAdviserPhone = null;
    target.mHouseId = null;
    target.mOrderNum = null;
    target.mCopyOrder = null;
    target.mPhoneTxt = null;
    target.mPhoneLine = null;
    target.mPhoneBtn = null;
    target.mPhoneLayout = null;
    target.mWechatNum = null;
    target.mCopyWechat = null;
    target.mWechatLayout = null;
    target.mCustomerWechat = null;
    target.mWechatLine = null;
    target.mRentPage = null;

    // Each listener instance captures target, so the listener is removed before the view reference
    // is dropped; a view keeping its listener would keep the activity reachable.
    viewMap.setOnClickListener(null);
    viewMap = null;
    viewPriceLayout.setOnClickListener(null);
    viewPriceLayout = null;
    viewCarLayout.setOnClickListener(null);
    viewCarLayout = null;
    viewCancelOrder.setOnClickListener(null);
    viewCancelOrder = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewRefunds.setOnClickListener(null);
    viewRefunds = null;
    viewAdviserPhone.setOnClickListener(null);
    viewAdviserPhone = null;
    viewCopyOrder.setOnClickListener(null);
    viewCopyOrder = null;
    viewCopyWechat.setOnClickListener(null);
    viewCopyWechat = null;

    // Cleared last, after all field and listener work, so the null check at the top catches any
    // later call.
    this.target = null;
  }
}
