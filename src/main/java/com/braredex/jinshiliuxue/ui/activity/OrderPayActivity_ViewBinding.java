/*
 * Puts the views of a payment layout into fields of the given activity and sends clicks from eight
 * views to one handler. The constructor finds each view by id under the source root. The clickable
 * views are pay_balance, pay_ali, pay_wechat, pay_unipay, pay, back, price_layout and
 * coupon_layout. Each of them is kept in a private field as well as cast into the target's field,
 * so that unbind can later remove its listener. Every listener calls target.onClick(v), so only v
 * tells the activity which view was tapped. unbind clears all fields and listeners once; a second
 * call throws.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

/**
 * Generic on T so that subclasses of the activity can be bound through the same code.
 */
public class OrderPayActivity_ViewBinding<T extends OrderPayActivity> implements Unbinder {
  protected T target;

  /**
   * One private View per clickable id, holding the uncast view whose listener unbind must clear.
   * These eight are the only views the binding itself keeps after construction.
   */
  private View pay_balance;
  private View pay_ali;
  private View pay;
  private View back;
  private View pay_wechat;
  private View pay_unipay;
  private View price_layout;
  private View coupon_layout;

  /**
   * Lookups run in the order written. The first missing id or wrong type throws, and any target
   * fields set before it stay set.
   */
  public OrderPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.balanceHint = Utils.findRequiredViewAsType(source, R.id.balance_hint, "field 'balanceHint'", TextView.class);
    // The description names both the field and the method, so a failed lookup says which binding
    // needed the view.
    View pay_balance = Utils.findRequiredView(source, R.id.pay_balance, "field 'payBalance' and method 'onClick'");
    // castView checks that the view is a RelativeLayout and throws if it is not; the untyped
    // reference is the one that gets the listener.
    target.payBalance = Utils.castView(pay_balance, R.id.pay_balance, "field 'payBalance'", RelativeLayout.class);
    this.pay_balance = pay_balance;
    // Each clickable view gets its own debouncing listener, but all of them forward to the single
    // target.onClick. Adding or removing a clickable view therefore changes which ids that one
    // handler receives.
    pay_balance.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wechatHint = Utils.findRequiredViewAsType(source, R.id.wechat_hint, "field 'wechatHint'", TextView.class);
    target.aliHint = Utils.findRequiredViewAsType(source, R.id.ali_hint, "field 'aliHint'", TextView.class);
    View pay_ali = Utils.findRequiredView(source, R.id.pay_ali, "field 'payAli' and method 'onClick'");
    target.payAli = Utils.castView(pay_ali, R.id.pay_ali, "field 'payAli'", RelativeLayout.class);
    this.pay_ali = pay_ali;
    pay_ali.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
    target.priceHint = Utils.findRequiredViewAsType(source, R.id.price_hint, "field 'priceHint'", TextView.class);
    // The pay field is a TextView, unlike the pay option rows, which are RelativeLayouts.
    View pay = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(pay, R.id.pay, "field 'pay'", TextView.class);
    this.pay = pay;
    pay.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    View back = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(back, R.id.back, "field 'back'", ImageView.class);
    this.back = back;
    back.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    // Plain lookups like this one get no listener and no private field; unbind only nulls the
    // target's field.
    target.activityFlightPay = Utils.findRequiredViewAsType(source, R.id.activity_flight_pay, "field 'activityFlightPay'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.payDetail = Utils.findRequiredViewAsType(source, R.id.pay_detail, "field 'payDetail'", FrameLayout.class);
    View pay_wechat = Utils.findRequiredView(source, R.id.pay_wechat, "field 'payWechat' and method 'onClick'");
    target.payWechat = Utils.castView(pay_wechat, R.id.pay_wechat, "field 'payWechat'", RelativeLayout.class);
    this.pay_wechat = pay_wechat;
    pay_wechat.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.tv51 = Utils.findRequiredViewAsType(source, R.id.tv51, "field 'tv51'", TextView.class);
    target.unipayHint = Utils.findRequiredViewAsType(source, R.id.unipay_hint, "field 'unipayHint'", TextView.class);
    View pay_unipay = Utils.findRequiredView(source, R.id.pay_unipay, "field 'payUnipay' and method 'onClick'");
    target.payUnipay = Utils.castView(pay_unipay, R.id.pay_unipay, "field 'payUnipay'", RelativeLayout.class);
    this.pay_unipay = pay_unipay;
    pay_unipay.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.arrowUp = Utils.findRequiredViewAsType(source, R.id.arrow_up, "field 'arrowUp'", ImageView.class);
    // The price row is clickable too and goes to the same onClick as the pay options.
    View price_layout = Utils.findRequiredView(source, R.id.price_layout, "field 'priceLayout' and method 'onClick'");
    target.priceLayout = Utils.castView(price_layout, R.id.price_layout, "field 'priceLayout'", RelativeLayout.class);
    this.price_layout = price_layout;
    price_layout.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPayFlightCoupon = Utils.findRequiredViewAsType(source, R.id.pay_flight_coupon, "field 'mPayFlightCoupon'", TextView.class);
    // The coupon container is a LinearLayout; castView throws if the layout puts another type
    // under this id.
    View coupon_layout = Utils.findRequiredView(source, R.id.coupon_layout, "field 'mCouponLayout' and method 'onClick'");
    target.mCouponLayout = Utils.castView(coupon_layout, R.id.coupon_layout, "field 'mCouponLayout'", LinearLayout.class);
    this.coupon_layout = coupon_layout;
    coupon_layout.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, rather than calling setOnClickListener on
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each target field means the activity no longer holds these views after unbind.
    target.balanceHint = null;
    target.payBalance = null;
    target.wechatHint = null;
    target.aliHint = null;
    target.payAli = null;
    target.payPrice = null;
    target.priceHint = null;
    target.pay = null;
    target.back = null;
    target.title = null;
    target.iv1 = null;
    target.tv2 = null;
    target.iv3 = null;
    target.tv3 = null;
    target.iv4 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.activityFlightPay = null;
    target.iv = null;
    target.tvRight = null;
    target.payDetail = null;
    target.payWechat = null;
    target.zzFrameLayout = null;
    target.iv5 = null;
    target.tv51 = null;
    target.unipayHint = null;
    target.payUnipay = null;
    target.arrowUp = null;
    target.priceLayout = null;
    target.mPayFlightCoupon = null;
    target.mCouponLayout = null;

    // Each listener is removed before its field is nulled. The listener captured target, so
    // leaving it in place would keep the activity reachable from the view.
    pay_balance.setOnClickListener(null);
    pay_balance = null;
    pay_ali.setOnClickListener(null);
    pay_ali = null;
    pay.setOnClickListener(null);
    pay = null;
    back.setOnClickListener(null);
    back = null;
    pay_wechat.setOnClickListener(null);
    pay_wechat = null;
    pay_unipay.setOnClickListener(null);
    pay_unipay = null;
    price_layout.setOnClickListener(null);
    price_layout = null;
    coupon_layout.setOnClickListener(null);
    coupon_layout = null;

    // Clearing target last is what makes the null check above reject a repeat call.
    this.target = null;
  }
}
