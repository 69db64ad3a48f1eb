/*
 * Connects WelTypePasswordActivity's view fields to its layout by id. Taps on the action button,
 * the forgot-password link and the agreement text go to the activity's onClick. unbind nulls every
 * field, removes the three click listeners and forgets the target, after which a second call
 * throws.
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
import com.braredex.jinshiliuxue.ui.view.PositionPointView;

public class WelTypePasswordActivity_ViewBinding<T extends WelTypePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach listeners from the same views whose fields it has just nulled.
   */
  private View actionView;

  private View forgerPasswordView;

  private View tvAgreeView;

  public WelTypePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The field named title is bound to the view id title1. The description string uses the field
    // name, so a failure message points to the field, not the id.
    target.title = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", PositionPointView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // findRequiredView fails with the description as its message when the id is absent. castView
    // then checks that the view has the field's type.
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onClick'");
    target.action = Utils.castView(view, R.id.action, "field 'action'", Button.class);
    actionView = view;
    // Taps reach onClick through a debouncing listener, so a second tap before the first has been
    // dispatched is dropped and does not start a second request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityRegister = Utils.findRequiredViewAsType(source, R.id.activity_register, "field 'activityRegister'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.forger_password, "field 'forgerPassword' and method 'onClick'");
    target.forgerPassword = Utils.castView(view, R.id.forger_password, "field 'forgerPassword'", TextView.class);
    forgerPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.index = null;
    target.hint = null;
    target.password = null;
    target.action = null;
    target.activityRegister = null;
    target.forgerPassword = null;
    target.tvAgree = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // unbound activity.
    actionView.setOnClickListener(null);
    actionView = null;
    forgerPasswordView.setOnClickListener(null);
    forgerPasswordView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;

    this.target = null;
  }
}
