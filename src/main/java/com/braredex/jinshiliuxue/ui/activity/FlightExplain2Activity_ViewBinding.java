/*
 * Assigns the hint container and scroll root of the transfer-hint screen to the target activity's
 * fields by resource id, and throws if either is missing. unbind() nulls both fields and clears
 * target, so a second call throws.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class FlightExplain2Activity_ViewBinding<T extends FlightExplain2Activity> implements Unbinder {
  protected T target;

  public FlightExplain2Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.hintLayout1 = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout1'", LinearLayout.class);
    target.activityFlightExplain2 = Utils.findRequiredViewAsType(source, R.id.activity_flight_explain2, "field 'activityFlightExplain2'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hintLayout1 = null;
    target.activityFlightExplain2 = null;

    this.target = null;
  }
}
