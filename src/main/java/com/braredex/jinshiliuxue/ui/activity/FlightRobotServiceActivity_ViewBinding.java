/*
 * Binds the robot service screen's views into a FlightRobotServiceActivity and forwards taps on
 * the used-passenger and manual buttons to its onClick(View). The constructor fills six target
 * fields and attaches two debouncing listeners, keeping the two clickable views in private fields.
 * unbind nulls the fields, detaches both listeners through those private references, and clears
 * target, so calling it twice throws.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

/**
 * Binds the robot service views and sends the used-passenger and manual-entry clicks to target.onClick.
 */
public class FlightRobotServiceActivity_ViewBinding<T extends FlightRobotServiceActivity> implements Unbinder {
  protected T target;

  /**
   * Held on the binding because unbind nulls target.btUsedPassenger before it detaches this view's
   * listener.
   */
  private View btUsedPassengerView;

  private View btManualView;

  /**
   * Each lookup is required: a missing id or a wrong view class throws IllegalStateException
   * naming the field.
   */
  public FlightRobotServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
    target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", ImageView.class);
    // Fetched as a plain View so the same object can be cast for the field and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_used_passenger, "field 'btUsedPassenger' and method 'onClick'");
    target.btUsedPassenger = Utils.castView(view, R.id.bt_used_passenger, "field 'btUsedPassenger'", TextView.class);
    btUsedPassengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the tapped view, and the activity's onClick distinguishes the two
        // buttons by it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_manual, "field 'btManual' and method 'onClick'");
    target.btManual = Utils.castView(view, R.id.bt_manual, "field 'btManual'", TextView.class);
    btManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutAddPassenger = Utils.findRequiredViewAsType(source, R.id.layout_add_passenger, "field 'layoutAddPassenger'", LinearLayout.class);
    target.etEnter = Utils.findRequiredViewAsType(source, R.id.et_enter, "field 'etEnter'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each of the six fields bound above is nulled. A new binding needs a matching line here.
    target.rcContent = null;
    target.btAdd = null;
    target.btUsedPassenger = null;
    target.btManual = null;
    target.layoutAddPassenger = null;
    target.etEnter = null;

    // Removing the listener drops the reference it holds to the activity through target.
    btUsedPassengerView.setOnClickListener(null);
    btUsedPassengerView = null;
    btManualView.setOnClickListener(null);
    btManualView = null;

    this.target = null;
  }
}
