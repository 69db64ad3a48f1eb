/*
 * Binds the four view fields of a passenger row holder with ButterKnife and later releases them.
 * The constructor finds each id in the row view and casts it, failing when an id is absent. unbind
 * nulls those fields and then the target, so calling it a second time throws.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class FlightAddPassengerActivity$MyAdapter$ViewHolder_ViewBinding<T extends FlightAddPassengerActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FlightAddPassengerActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.passengerType = Utils.findRequiredViewAsType(source, R.id.passenger_type, "field 'passengerType'", TextView.class);
    target.mViewPassenger = Utils.findRequiredViewAsType(source, R.id.view_passenger, "field 'mViewPassenger'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means an earlier unbind already ran, so a repeat call fails at once instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSelect = null;
    target.name = null;
    target.passengerType = null;
    target.mViewPassenger = null;

    this.target = null;
  }
}
