/*
 * Binds PromotionAddWithdrawWayActivity's view fields and its click handler to a layout, and
 * detaches them on unbind. Both account rows are looked up once, cast to LinearLayout and stored
 * as fields. Each also gets a debouncing listener that forwards the click to target.onClick, which
 * branches on the view id. The rows are also kept here so unbind can clear their listeners before
 * nulling every field and the target.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class PromotionAddWithdrawWayActivity_ViewBinding<T extends PromotionAddWithdrawWayActivity> implements Unbinder {
  protected T target;

  private View addUnionpayAccountView;

  private View addAlipayAccountView;

  public PromotionAddWithdrawWayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the view has the wrong type, naming the
    // field in the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_unionpay_account, "field 'addUnionpayAccount' and method 'onClick'");
    target.addUnionpayAccount = Utils.castView(view, R.id.add_unionpay_account, "field 'addUnionpayAccount'", LinearLayout.class);
    addUnionpayAccountView = view;
    // Debouncing stops a quick double tap from starting the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_alipay_account, "field 'addAlipayAccount' and method 'onClick'");
    target.addAlipayAccount = Utils.castView(view, R.id.add_alipay_account, "field 'addAlipayAccount'", LinearLayout.class);
    addAlipayAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityPromotionAddWithdrawWay = Utils.findRequiredViewAsType(source, R.id.activity_promotion_add_withdraw_way, "field 'activityPromotionAddWithdrawWay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first call, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.addUnionpayAccount = null;
    target.addAlipayAccount = null;
    target.activityPromotionAddWithdrawWay = null;

    // Clearing the listeners stops these rows from calling into the activity after unbinding.
    addUnionpayAccountView.setOnClickListener(null);
    addUnionpayAccountView = null;
    addAlipayAccountView.setOnClickListener(null);
    addAlipayAccountView = null;

    this.target = null;
  }
}
