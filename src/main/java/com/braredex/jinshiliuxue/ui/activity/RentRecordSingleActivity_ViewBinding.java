/*
 * Connects RentRecordSingleActivity to its inflated layout. The constructor looks up each view by
 * ID, stores it in the matching target field, and attaches click listeners to four views that all
 * forward to target.onClick. It keeps those four views so unbind can detach their listeners.
 * unbind then nulls every bound field and the target, and a second call throws.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

/**
 * The type parameter lets the same binding serve subclasses of the activity, since the fields are
 * written through target.
 */
public class RentRecordSingleActivity_ViewBinding<T extends RentRecordSingleActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields exist only so unbind can reach the views that received listeners.
   */
  private View viewCustomerSchool;

  private View viewCustomerStartTime;

  private View viewSubmitApply;

  private View viewCustomerRentType;

  /**
   * findRequiredViewAsType fails with an exception naming the field if the ID is missing from
   * source or the view has another type. A layout change therefore breaks here at bind time, not
   * later at first use.
   */
  public RentRecordSingleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerName'", EditText.class);
    // Clickable views are looked up once with findRequiredView and then cast. The same view object
    // serves both the field and the listener, and the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.customer_school, "field 'mCustomerSchool' and method 'onClick'");
    target.mCustomerSchool = Utils.castView(view, R.id.customer_school, "field 'mCustomerSchool'", TextView.class);
    viewCustomerSchool = view;
    // DebouncingOnClickListener ignores a repeated click delivered before the previous one is
    // handled. This keeps a fast double tap from starting two searches or two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mCustomerEmail = Utils.findRequiredViewAsType(source, R.id.customer_email, "field 'mCustomerEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.customer_start_time, "field 'mCustomerStartTime' and method 'onClick'");
    target.mCustomerStartTime = Utils.castView(view, R.id.customer_start_time, "field 'mCustomerStartTime'", TextView.class);
    viewCustomerStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mCustomerPrice = Utils.findRequiredViewAsType(source, R.id.customer_price, "field 'mCustomerPrice'", EditText.class);
    target.mCustomerMonth = Utils.findRequiredViewAsType(source, R.id.customer_month, "field 'mCustomerMonth'", RadioButton.class);
    target.mCustomerWeek = Utils.findRequiredViewAsType(source, R.id.customer_week, "field 'mCustomerWeek'", RadioButton.class);
    target.mCustomerSelectLayout = Utils.findRequiredViewAsType(source, R.id.customer_select_layout, "field 'mCustomerSelectLayout'", RadioGroup.class);
    target.mCustomerRemark = Utils.findRequiredViewAsType(source, R.id.customer_remark, "field 'mCustomerRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_apply, "field 'mSubmitApply' and method 'onClick'");
    target.mSubmitApply = Utils.castView(view, R.id.submit_apply, "field 'mSubmitApply'", AppCompatButton.class);
    viewSubmitApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_rent_type, "field 'mCustomerRentType' and method 'onClick'");
    target.mCustomerRentType = Utils.castView(view, R.id.customer_rent_type, "field 'mCustomerRentType'", TextView.class);
    viewCustomerRentType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mCustomerName = null;
    target.mCustomerSchool = null;
    target.mCustomerEmail = null;
    target.mCustomerStartTime = null;
    target.mCustomerPrice = null;
    target.mCustomerMonth = null;
    target.mCustomerWeek = null;
    target.mCustomerSelectLayout = null;
    target.mCustomerRemark = null;
    target.mSubmitApply = null;
    target.mCustomerRentType = null;

    // Removing the listeners drops the views' references to target through the anonymous
    // listeners.
    viewCustomerSchool.setOnClickListener(null);
    viewCustomerSchool = null;
    viewCustomerStartTime.setOnClickListener(null);
    viewCustomerStartTime = null;
    viewSubmitApply.setOnClickListener(null);
    viewSubmitApply = null;
    viewCustomerRentType.setOnClickListener(null);
    viewCustomerRentType = null;

    // Clearing target last marks this binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
