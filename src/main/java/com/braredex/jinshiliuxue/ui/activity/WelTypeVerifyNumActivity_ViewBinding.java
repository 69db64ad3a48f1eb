/*
 * Connects WelTypeVerifyNumActivity to its layout: the constructor finds each required view by id
 * inside the source view, stores it in the activity's matching field, and routes clicks on the
 * action button and the agreement label to the activity's onClick. unbind clears those fields,
 * removes both listeners and drops the target, so a second call throws.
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

public class WelTypeVerifyNumActivity_ViewBinding<T extends WelTypeVerifyNumActivity> implements Unbinder {
  protected T target;

  /**
   * These references stay here so unbind can detach the listeners independently of the activity's
   * own fields.
   */
  private View actionView;

  private View tvAgreeView;

  public WelTypeVerifyNumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'",ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title'",TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'",PositionPointView.class);
    target.verifyNum = Utils.findRequiredViewAsType(source, R.id.verify_num, "field 'verifyNum'",EditText.class);
    // The button is fetched once as a plain View because it is needed both for the field and for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onClick'");
    target.action = Utils.castView(view, R.id.action, "field 'action'", Button.class);
    actionView = view;
    // Debouncing filters rapid repeat taps so the binding request chain is not started twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityRegister = Utils.findRequiredViewAsType(source, R.id.activity_register, "field 'activityRegister'",LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    // A click on the agreement label reaches the same onClick, which tells the two views apart by
    // id.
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
    // A null target means the bindings were already cleared, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.index = null;
    target.verifyNum = null;
    target.action = null;
    target.activityRegister = null;
    target.tvAgree = null;

    // Removing listeners before dropping references keeps later clicks from reaching an activity
    // that is being torn down.
    actionView.setOnClickListener(null);
    actionView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;

    this.target = null;
  }
}
