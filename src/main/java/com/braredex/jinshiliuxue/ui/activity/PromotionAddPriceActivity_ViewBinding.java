/*
 * Connects PromotionAddPriceActivity's @BindView fields to views found by id under source, and
 * routes taps on the enter button to target.onClick. The constructor does every lookup and wiring,
 * and unbind undoes all of it, clearing the fields, the listener and the target.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

public class PromotionAddPriceActivity_ViewBinding<T extends PromotionAddPriceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after the target's enter field has been
   * nulled.
   */
  private View enterView;

  public PromotionAddPriceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing under source or the view
    // is not of the stated type, so layout ids and field types must stay in step.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.icGo = Utils.findRequiredViewAsType(source, R.id.ic_go, "field 'icGo'", ImageView.class);
    target.goFlightInfo1 = Utils.findRequiredViewAsType(source, R.id.go_flight_info1, "field 'goFlightInfo1'", TextView.class);
    target.goFlightInfo2 = Utils.findRequiredViewAsType(source, R.id.go_flight_info2, "field 'goFlightInfo2'", TextView.class);
    target.goLayout = Utils.findRequiredViewAsType(source, R.id.go_layout, "field 'goLayout'", RelativeLayout.class);
    target.icReturn = Utils.findRequiredViewAsType(source, R.id.ic_return, "field 'icReturn'", ImageView.class);
    target.returnFlightInfo1 = Utils.findRequiredViewAsType(source, R.id.return_flight_info1, "field 'returnFlightInfo1'", TextView.class);
    target.returnFlightInfo2 = Utils.findRequiredViewAsType(source, R.id.return_flight_info2, "field 'returnFlightInfo2'", TextView.class);
    target.returnLayout = Utils.findRequiredViewAsType(source, R.id.return_layout, "field 'returnLayout'", RelativeLayout.class);
    target.withdrawNum = Utils.findRequiredViewAsType(source, R.id.withdraw_num, "field 'withdrawNum'", EditText.class);
    // Enter is looked up once as a plain View, so the same instance serves the field cast, the
    // stored enterView and the click listener.
    view = Utils.findRequiredView(source, R.id.enter, "field 'enter' and method 'onClick'");
    target.enter = Utils.castView(view, R.id.enter, "field 'enter'", Button.class);
    enterView = view;
    // DebouncingOnClickListener ignores further taps until the next frame, so a quick double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.activityPromotionAddPrice = Utils.findRequiredViewAsType(source, R.id.activity_promotion_add_price, "field 'activityPromotionAddPrice'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvAddPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_add_price_hint, "field 'tvAddPriceHint'", TextView.class);
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_time_hint, "field 'tvTimeHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to its views.
    target.back = null;
    target.avatar = null;
    target.name = null;
    target.icGo = null;
    target.goFlightInfo1 = null;
    target.goFlightInfo2 = null;
    target.goLayout = null;
    target.icReturn = null;
    target.returnFlightInfo1 = null;
    target.returnFlightInfo2 = null;
    target.returnLayout = null;
    target.withdrawNum = null;
    target.enter = null;
    target.zzFrameLayout = null;
    target.activityPromotionAddPrice = null;
    target.tvTotalPrice = null;
    target.tvAddPriceHint = null;
    target.tvTimeHint = null;

    // Removing the listener stops the view from holding the target through the anonymous listener.
    enterView.setOnClickListener(null);
    enterView = null;

    this.target = null;
  }
}
