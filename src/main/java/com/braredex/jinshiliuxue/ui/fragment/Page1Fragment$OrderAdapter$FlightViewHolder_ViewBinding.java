/*
 * Wires a FlightViewHolder's view fields to the child views of one flight order row, and releases
 * them later. The constructor looks up each view by resource id inside the given source view,
 * checks its class and stores it on the holder. unbind then clears those same fields and drops the
 * holder reference. Because the holder type is the parameter T, any subclass of FlightViewHolder
 * can be bound. The constructor must run first, and unbind may follow it at most once.
 */
package com.braredex.jinshiliuxue.ui.fragment;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class Page1Fragment$OrderAdapter$FlightViewHolder_ViewBinding<T extends Page1Fragment.OrderAdapter.FlightViewHolder> implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Every lookup searches only inside source. Ids such as order_status, price or card_view also
   * appear in the other order row layouts, but they never resolve to views outside this row.
   */
  public Page1Fragment$OrderAdapter$FlightViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is absent or the view is
    // not of the given class. The quoted field name is used only in that error message.
    target.flightOrderIcon = Utils.findRequiredViewAsType(source, R.id.flight_order_icon, "field 'flightOrderIcon'", ImageView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.startCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'startCity'", TextView.class);
    target.flightSign = Utils.findRequiredViewAsType(source, R.id.flight_sign, "field 'flightSign'", ImageView.class);
    target.arriveCity = Utils.findRequiredViewAsType(source, R.id.arrive_city, "field 'arriveCity'", TextView.class);
    target.icGo = Utils.findRequiredViewAsType(source, R.id.ic_go, "field 'icGo'", ImageView.class);
    target.goTime = Utils.findRequiredViewAsType(source, R.id.go_time, "field 'goTime'", TextView.class);
    target.goFlightInfo = Utils.findRequiredViewAsType(source, R.id.go_flight_info, "field 'goFlightInfo'", TextView.class);
    target.goLayout = Utils.findRequiredViewAsType(source, R.id.go_layout, "field 'goLayout'", RelativeLayout.class);
    target.icReturn = Utils.findRequiredViewAsType(source, R.id.ic_return, "field 'icReturn'", ImageView.class);
    target.returnTime = Utils.findRequiredViewAsType(source, R.id.return_time, "field 'returnTime'", TextView.class);
    target.returnFlightInfo = Utils.findRequiredViewAsType(source, R.id.return_flight_info, "field 'returnFlightInfo'", TextView.class);
    target.returnLayout = Utils.findRequiredViewAsType(source, R.id.return_layout, "field 'returnLayout'", RelativeLayout.class);
    target.orderActionLayout = Utils.findRequiredViewAsType(source, R.id.order_action_layout, "field 'orderActionLayout'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.orderAction = Utils.findRequiredViewAsType(source, R.id.order_action, "field 'orderAction'", AppCompatButton.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  /**
   * Must run at most once per binding, after the constructor.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls this.target, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the holder from referencing the row's views.
    target.flightOrderIcon = null;
    target.orderStatus = null;
    target.startCity = null;
    target.flightSign = null;
    target.arriveCity = null;
    target.icGo = null;
    target.goTime = null;
    target.goFlightInfo = null;
    target.goLayout = null;
    target.icReturn = null;
    target.returnTime = null;
    target.returnFlightInfo = null;
    target.returnLayout = null;
    target.orderActionLayout = null;
    target.layout = null;
    target.price = null;
    target.orderAction = null;
    target.cardView = null;

    // Clearing target is what arms the guard above for any later call.
    this.target = null;
  }
}
