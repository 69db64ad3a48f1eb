/*
 * Puts the add-account form's views into the activity's fields and sends clicks on the code button
 * and the complete button to target.onClick. Both clickable views are also kept in private fields
 * so that unbind can remove their listeners. unbind clears every field once and throws if it is
 * called again.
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

public class PromotionAddAlipayActivity_ViewBinding<T extends PromotionAddAlipayActivity> implements Unbinder {
  protected T target;

  /**
   * Raw view references, kept only so unbind can clear their listeners.
   */
  private View get_verify_num;

  private View complete;

  public PromotionAddAlipayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.alipayAccount = Utils.findRequiredViewAsType(source, R.id.alipay_account, "field 'alipayAccount'", EditText.class);
    target.mobileNum = Utils.findRequiredViewAsType(source, R.id.mobile_num, "field 'mobileNum'", EditText.class);
    target.verifyNum = Utils.findRequiredViewAsType(source, R.id.verify_num, "field 'verifyNum'", EditText.class);
    // Looked up untyped once, so the same view is cast into the field and also given the listener;
    // castView throws if it is not a TextView.
    View get_verify_num = Utils.findRequiredView(source, R.id.get_verify_num, "field 'getVerifyNum' and method 'onClick'");
    target.getVerifyNum = Utils.castView(get_verify_num, R.id.get_verify_num, "field 'getVerifyNum'", TextView.class);
    this.get_verify_num = get_verify_num;
    get_verify_num.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // complete is bound as a Button, matching the activity's field, which initView turns on and
    // off through setEnabled.
    View complete = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onClick'");
    target.complete = Utils.castView(complete, R.id.complete, "field 'complete'", Button.class);
    this.complete = complete;
    complete.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityPromotionAddAlipay = Utils.findRequiredViewAsType(source, R.id.activity_promotion_add_alipay, "field 'activityPromotionAddAlipay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.alipayAccount = null;
    target.mobileNum = null;
    target.verifyNum = null;
    target.getVerifyNum = null;
    target.complete = null;
    target.activityPromotionAddAlipay = null;

    // Clearing the listeners drops the anonymous classes that captured target.
    get_verify_num.setOnClickListener(null);
    get_verify_num = null;
    complete.setOnClickListener(null);
    complete = null;

    this.target = null;
  }
}
