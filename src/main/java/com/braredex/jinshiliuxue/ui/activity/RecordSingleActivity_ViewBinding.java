/*
 * Connects RecordSingleActivity's annotated fields to the views of its layout and routes clicks on
 * the country code label and the next button to the activity's onClick. The constructor resolves
 * each id in source and casts it to the field's type. It keeps the two clickable views so unbind
 * can detach their listeners after clearing every field.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class RecordSingleActivity_ViewBinding<T extends RecordSingleActivity> implements Unbinder {
  protected T target;

  /**
   * These two fields are held only so unbind can remove the listeners after the activity's own
   * fields have been set to null.
   */
  private View viewCountryCode;

  private View viewNextAction;

  public RecordSingleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // The view is fetched untyped first, so the same instance can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.country_code, "field 'mCountryCode' and method 'onClick'");
    target.mCountryCode = Utils.castView(view, R.id.country_code, "field 'mCountryCode'", TextView.class);
    viewCountryCode = view;
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, so a fast
    // double tap on the next button cannot start checkUser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCustomerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'mCustomerPhone'", EditText.class);
    target.mCustomerWechat = Utils.findRequiredViewAsType(source, R.id.customer_wechat, "field 'mCustomerWechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_action, "field 'mNextAction' and method 'onClick'");
    target.mNextAction = Utils.castView(view, R.id.next_action, "field 'mNextAction'", AppCompatButton.class);
    viewNextAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mCountryCode = null;
    target.mCustomerPhone = null;
    target.mCustomerWechat = null;
    target.mNextAction = null;

    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewNextAction.setOnClickListener(null);
    viewNextAction = null;

    this.target = null;
  }
}
