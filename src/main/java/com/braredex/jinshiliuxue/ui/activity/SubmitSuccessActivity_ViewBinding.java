/*
 * Connects SubmitSuccessActivity's annotated fields and click handler to the views of its layout,
 * and later releases them. The constructor looks up every field by id in the source view and
 * stores each one into the activity. For the five clickable views it also installs a
 * DebouncingOnClickListener that forwards to the activity's onClick, and it keeps those views in
 * private fields so unbind can detach their listeners. unbind clears every field, every listener
 * and finally the target, so it may be called only once.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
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
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

public class SubmitSuccessActivity_ViewBinding<T extends SubmitSuccessActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * These five references exist only so unbind can remove the listener installed on each clickable
   * view.
   */
  private View tvRightView;

  private View contactServiceView;

  private View viewOrderDetailView;

  private View scanOtherFlightView;

  private View copyWechatView;

  public SubmitSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from the layout, and fails likewise when the view has another type, so layout and field
    // types must agree.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    View view;
    // For a clickable field the view is found once, cast for the field, remembered for unbind and
    // given a listener. The description string names both the field and the onClick method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable step, posted after
    // the previous click, has run. This holds across all its listeners, so a fast double tap
    // triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener passes the clicked view through, so onClick can switch on its id.
        target.onClick(v);
      }
    });
    target.mCustomerServiceIcon = Utils.findRequiredViewAsType(source, R.id.customer_service_icon, "field 'mCustomerServiceIcon'", ImageView.class);
    target.mCustomerServiceName = Utils.findRequiredViewAsType(source, R.id.customer_service_name, "field 'mCustomerServiceName'", TextView.class);
    target.mCustomerServiceType = Utils.findRequiredViewAsType(source, R.id.customer_service_type, "field 'mCustomerServiceType'", TextView.class);
    target.mCustomerServiceContent = Utils.findRequiredViewAsType(source, R.id.customer_service_content, "field 'mCustomerServiceContent'", TextView.class);
    // Plain View fields need no cast, so findRequiredView is used directly.
    target.mCustomerServiceLine = Utils.findRequiredView(source, R.id.customer_service_line, "field 'mCustomerServiceLine'");
    view = Utils.findRequiredView(source, R.id.contact_service, "field 'mContactService' and method 'onClick'");
    target.mContactService = Utils.castView(view, R.id.contact_service, "field 'mContactService'", LinearLayout.class);
    contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_order_detail, "field 'mViewOrderDetail' and method 'onClick'");
    target.mViewOrderDetail = Utils.castView(view, R.id.view_order_detail, "field 'mViewOrderDetail'", TextView.class);
    viewOrderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_other_flight, "field 'mScanOtherFlight' and method 'onClick'");
    target.mScanOtherFlight = Utils.castView(view, R.id.scan_other_flight, "field 'mScanOtherFlight'", LinearLayout.class);
    scanOtherFlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mScrollViewW = Utils.findRequiredViewAsType(source, R.id.scrollViewW, "field 'mScrollViewW'", ScrollView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mActivityFlightRobotService = Utils.findRequiredViewAsType(source, R.id.activity_flight_robot_service, "field 'mActivityFlightRobotService'", LinearLayout.class);
    target.mViewOtherIcon = Utils.findRequiredViewAsType(source, R.id.view_other_icon, "field 'mViewOtherIcon'", ImageView.class);
    target.mViewOther = Utils.findRequiredViewAsType(source, R.id.view_other, "field 'mViewOther'", TextView.class);
    target.mWechatTxt = Utils.findRequiredViewAsType(source, R.id.wechat_txt, "field 'mWechatTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_wechat, "field 'mCopyWechat' and method 'onClick'");
    target.mCopyWechat = Utils.castView(view, R.id.copy_wechat, "field 'mCopyWechat'", TextView.class);
    copyWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWechatNum = Utils.findRequiredViewAsType(source, R.id.wechat_num, "field 'mWechatNum'", TextView.class);
    target.mWechatLayout = Utils.findRequiredViewAsType(source, R.id.wechat_layout, "field 'mWechatLayout'", RelativeLayout.class);
    target.mWechatLine = Utils.findRequiredView(source, R.id.wechat_line, "field 'mWechatLine'");
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhoneTxt'", TextView.class);
    target.mPhoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'mPhoneLine'");
    target.mPhoneBtn = Utils.findRequiredViewAsType(source, R.id.phone_btn, "field 'mPhoneBtn'", ImageView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references into the view tree.
    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mCustomerServiceIcon = null;
    target.mCustomerServiceName = null;
    target.mCustomerServiceType = null;
    target.mCustomerServiceContent = null;
    target.mCustomerServiceLine = null;
    target.mContactService = null;
    target.mViewOrderDetail = null;
    target.mScanOtherFlight = null;
    target.mScrollViewW = null;
    target.mZzFrameLayout = null;
    target.mActivityFlightRobotService = null;
    target.mViewOtherIcon = null;
    target.mViewOther = null;
    target.mWechatTxt = null;
    target.mCopyWechat = null;
    target.mWechatNum = null;
    target.mWechatLayout = null;
    target.mWechatLine = null;
    target.mPhoneTxt = null;
    target.mPhoneLine = null;
    target.mPhoneBtn = null;
    target.mPhoneNum = null;
    target.mPhoneLayout = null;

    // Removing the listeners detaches the anonymous classes, which hold the target, from views
    // that may outlive this binding.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;
    viewOrderDetailView.setOnClickListener(null);
    viewOrderDetailView = null;
    scanOtherFlightView.setOnClickListener(null);
    scanOtherFlightView = null;
    copyWechatView.setOnClickListener(null);
    copyWechatView = null;

    // Cleared last, after the fields and listeners, so the guard above catches any later call.
    this.target = null;
  }
}
