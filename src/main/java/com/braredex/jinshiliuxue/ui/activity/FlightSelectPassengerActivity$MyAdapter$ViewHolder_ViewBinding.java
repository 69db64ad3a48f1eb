/*
 * Binds the passenger row's views to a ViewHolder and clears them again. The constructor looks up
 * each view by id in the inflated row and stores it in the holder's fields. unbind nulls the same
 * fields and drops the target, so it works once per binding.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class FlightSelectPassengerActivity$MyAdapter$ViewHolder_ViewBinding<T extends FlightSelectPassengerActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FlightSelectPassengerActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row lacks the id or the view has
    // another type; editPassenger is taken as a plain View, so it needs no cast.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
    target.passengerType = Utils.findRequiredViewAsType(source, R.id.passenger_type, "field 'passengerType'", TextView.class);
    target.editPassenger = Utils.findRequiredView(source, R.id.edit_passenger, "field 'editPassenger'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSelect = null;
    target.name = null;
    target.cardNum = null;
    target.passengerType = null;
    target.editPassenger = null;

    this.target = null;
  }
}
