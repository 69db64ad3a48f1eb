/*
 * Binds a row holder of TransportMyFlightActivity's list adapter to its row view: the constructor
 * finds the three required text views by id and stores them on the holder, and unbind nulls them
 * and the target, throwing IllegalStateException if called again.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class TransportMyFlightActivity$MyAdapter$ViewHolder_ViewBinding<T extends TransportMyFlightActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public TransportMyFlightActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.hangbanhao = Utils.findRequiredViewAsType(source, R.id.hangbanhao, "field 'hangbanhao'", TextView.class);
    target.qishidi = Utils.findRequiredViewAsType(source, R.id.qishidi, "field 'qishidi'", TextView.class);
    target.flightTime = Utils.findRequiredViewAsType(source, R.id.flight_time, "field 'flightTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind per binding is allowed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hangbanhao = null;
    target.qishidi = null;
    target.flightTime = null;

    this.target = null;
  }
}
