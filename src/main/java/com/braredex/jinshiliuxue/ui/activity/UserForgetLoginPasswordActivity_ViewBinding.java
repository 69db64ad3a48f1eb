/*
 * Binds the activity's view fields to the views found by id in the given source view and routes
 * clicks on the country code, get-code and confirm views to the activity's single onClick method.
 * Each required lookup throws if the id is missing or the view has another type. unbind clears the
 * fields and listeners and may run only once per binding.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class UserForgetLoginPasswordActivity_ViewBinding<T extends UserForgetLoginPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewCountryCode;

  private View viewGetVerifyNum;

  private View viewConfirm;

  public UserForgetLoginPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.country_code, "field 'countryCode' and method 'onClick'");
    target.countryCode = Utils.castView(view, R.id.country_code, "field 'countryCode'", TextView.class);
    viewCountryCode = view;
    // The debouncing listener ignores clicks that follow too quickly after the previous one, which
    // limits duplicate requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.verifyNum = Utils.findRequiredViewAsType(source, R.id.verify_num, "field 'verifyNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verify_num, "field 'getVerifyNum' and method 'onClick'");
    target.getVerifyNum = Utils.castView(view, R.id.get_verify_num, "field 'getVerifyNum'", TextView.class);
    viewGetVerifyNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityChangeLoginPassword = Utils.findRequiredViewAsType(source, R.id.activity_change_login_password, "field 'activityChangeLoginPassword'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.countryCode = null;
    target.phone = null;
    target.verifyNum = null;
    target.getVerifyNum = null;
    target.confirm = null;
    target.activityChangeLoginPassword = null;

    // Listeners reach the target through their inner classes, so they are removed before the
    // references are dropped.
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewGetVerifyNum.setOnClickListener(null);
    viewGetVerifyNum = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    // Nulled last so the guard above rejects any later call.
    this.target = null;
  }
}
