/*
 * Connects PromotionAddPriceSuccessActivity's six view fields to views found by id under source,
 * throwing if any view is missing or of another type. Taps on the complete button reach
 * target.onClick through a debouncing listener. unbind nulls those fields, detaches the listener
 * and clears target, so a second call throws IllegalStateException.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class PromotionAddPriceSuccessActivity_ViewBinding<T extends PromotionAddPriceSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the click listener after the complete field has been cleared.
   */
  private View completeView;

  public PromotionAddPriceSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.goFlightInfo = Utils.findRequiredViewAsType(source, R.id.go_flight_info, "field 'goFlightInfo'", TextView.class);
    target.returnFlightInfo = Utils.findRequiredViewAsType(source, R.id.return_flight_info, "field 'returnFlightInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onClick'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", Button.class);
    completeView = view;
    // Repeat taps within one frame reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.withdrawNum = Utils.findRequiredViewAsType(source, R.id.withdraw_num, "field 'withdrawNum'", TextView.class);
    target.splitRatio = Utils.findRequiredViewAsType(source, R.id.split_ratio, "field 'splitRatio'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.goFlightInfo = null;
    target.returnFlightInfo = null;
    target.complete = null;
    target.withdrawNum = null;
    target.splitRatio = null;

    completeView.setOnClickListener(null);
    completeView = null;

    this.target = null;
  }
}
