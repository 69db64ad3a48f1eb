/*
 * Connects CompanyMeetActivity's view fields to views looked up by id in the given root and routes
 * clicks on the country code, date and submit views to the activity's onClick. The constructor
 * fills every field and keeps the three clickable views so that unbind can detach their listeners.
 * unbind then clears the fields and may run only once.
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

public class CompanyMeetActivity_ViewBinding<T extends CompanyMeetActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View viewCountryCode;

  private View viewData;

  private View viewNextAction;

  public CompanyMeetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error that names the quoted field if the view with that
    // id is absent or has another type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.country_code, "field 'mCountryCode' and method 'onClick'");
    target.mCountryCode = Utils.castView(view, R.id.country_code, "field 'mCountryCode'", TextView.class);
    viewCountryCode = view;
    // The debouncing listener ignores a click that arrives right after another, which limits
    // double taps on the dialog and submit actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.data, "field 'mData' and method 'onClick'");
    target.mData = Utils.castView(view, R.id.data, "field 'mData'", TextView.class);
    viewData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_action, "field 'mNextAction' and method 'onClick'");
    target.mNextAction = Utils.castView(view, R.id.next_action, "field 'mNextAction'", AppCompatButton.class);
    viewNextAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running on views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mName = null;
    target.mCountryCode = null;
    target.mPhone = null;
    target.mEmail = null;
    target.mData = null;
    target.mNextAction = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewData.setOnClickListener(null);
    viewData = null;
    viewNextAction.setOnClickListener(null);
    viewNextAction = null;

    this.target = null;
  }
}
