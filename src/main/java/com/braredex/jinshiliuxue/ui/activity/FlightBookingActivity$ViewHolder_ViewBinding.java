/*
 * Binds the three TextViews of a passenger row holder by view id when it is constructed, and
 * clears them again on unbind. The constructor looks up each view in the given source view and
 * fails if any one is absent. The target reference is cleared at the end of unbind, so a second
 * unbind throws.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class FlightBookingActivity$ViewHolder_ViewBinding<T extends FlightBookingActivity.ViewHolder> implements Unbinder {
  protected T target;

  public FlightBookingActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.passengerType = Utils.findRequiredViewAsType(source, R.id.passenger_type, "field 'passengerType'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.passengerType = null;
    target.cardNum = null;

    this.target = null;
  }
}
