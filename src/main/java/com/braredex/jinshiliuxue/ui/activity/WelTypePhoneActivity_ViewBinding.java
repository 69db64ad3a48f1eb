/*
 * Connects WelTypePhoneActivity to its layout: the constructor finds each required view by id
 * inside the source view, stores it in the activity's matching field, and routes clicks on the
 * country-code label and the action button to the activity's onClick. unbind reverses this by
 * clearing those fields and listeners, and a second call throws because the target has already
 * been set to null.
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

public class WelTypePhoneActivity_ViewBinding<T extends WelTypePhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the activity field so unbind can still remove the listener after clearing
   * that field.
   */
  private View countryCodeView;

  private View actionView;

  public WelTypePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'",ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title'",TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'",PositionPointView.class);
    // Looked up once as a plain View, since it serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.country_code, "field 'countryCode' and method 'onClick'");
    target.countryCode = Utils.castView(view, R.id.country_code, "field 'countryCode'", TextView.class);
    countryCodeView = view;
    // The debouncing listener suppresses rapid repeat clicks, which helps keep a double tap from
    // firing two requests or opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'",EditText.class);
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onClick'");
    target.action = Utils.castView(view, R.id.action, "field 'action'", Button.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityRegister = Utils.findRequiredViewAsType(source, R.id.activity_register, "field 'activityRegister'",LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that have already been cleared, so calling unbind twice fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.index = null;
    target.countryCode = null;
    target.phone = null;
    target.action = null;
    target.activityRegister = null;

    // Listeners are removed before the references are dropped so the views stop calling back into
    // the activity.
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    actionView.setOnClickListener(null);
    actionView = null;

    this.target = null;
  }
}
