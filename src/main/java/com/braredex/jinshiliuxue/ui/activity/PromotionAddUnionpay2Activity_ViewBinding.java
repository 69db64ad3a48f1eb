/*
 * Binds PromotionAddUnionpay2Activity's view fields and its click handler to a layout and releases
 * them again. The constructor finds each required id under source, casts it and assigns it to the
 * matching field of target. The verify-code and complete views also get a debouncing listener that
 * calls target.onClick. unbind clears those two listeners, nulls every field and the target, and
 * throws if called a second time.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class PromotionAddUnionpay2Activity_ViewBinding<T extends PromotionAddUnionpay2Activity> implements Unbinder {
  protected T target;

  private View getVerifyNumView;

  private View completeView;

  public PromotionAddUnionpay2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the type differs, naming the field in
    // the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mobileNum = Utils.findRequiredViewAsType(source, R.id.mobile_num, "field 'mobileNum'", EditText.class);
    target.verifyNum = Utils.findRequiredViewAsType(source, R.id.verify_num, "field 'verifyNum'", EditText.class);
    // Fetched as a plain View first so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.get_verify_num, "field 'getVerifyNum' and method 'onClick'");
    target.getVerifyNum = Utils.castView(view, R.id.get_verify_num, "field 'getVerifyNum'", TextView.class);
    getVerifyNumView = view;
    // Debouncing keeps a fast double tap from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onClick'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", Button.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityPromotionAddUnionpay2 = Utils.findRequiredViewAsType(source, R.id.activity_promotion_add_unionpay2, "field 'activityPromotionAddUnionpay2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first call nulls target at its end, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.mobileNum = null;
    target.verifyNum = null;
    target.getVerifyNum = null;
    target.complete = null;
    target.activityPromotionAddUnionpay2 = null;

    // Listeners are cleared so these views no longer call into the activity after unbinding.
    getVerifyNumView.setOnClickListener(null);
    getVerifyNumView = null;
    completeView.setOnClickListener(null);
    completeView = null;

    this.target = null;
  }
}
