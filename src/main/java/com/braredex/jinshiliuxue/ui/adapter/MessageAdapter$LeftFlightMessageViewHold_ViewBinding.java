/*
 * Connects the flight-card row holder to the views of its row: the constructor looks up 32 child
 * views by resource id and stores each one, cast to its widget type, in the matching holder field,
 * and unbind clears those same fields again. The holder's own constructor passes itself and its
 * row view here through ButterKnife.bind, so the fields are filled before onBindViewHolder first
 * reads them. The target reference is the only state: it is set once, cleared by unbind, and a
 * null target is how a second unbind is detected.
 */
package com.braredex.jinshiliuxue.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

/**
 * Typed on the holder class so the binding also serves any subclass of LeftFlightMessageViewHold;
 * it writes the holder's package-private fields directly from the same package.
 */
public class MessageAdapter$LeftFlightMessageViewHold_ViewBinding<T extends MessageAdapter.LeftFlightMessageViewHold> implements Unbinder {
  /**
   * Holder being bound; it stays non-null from construction until unbind runs, and unbind uses it
   * as the already-cleared flag.
   */
  protected T target;

  /**
   * source must contain every listed id. The lookups run in order, and the first id that is
   * missing or has another widget type throws, leaving the later fields unset.
   */
  public MessageAdapter$LeftFlightMessageViewHold_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description only feeds the exception message, so it should match the field
    // name when a field is renamed.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.icGo = Utils.findRequiredViewAsType(source, R.id.ic_go, "field 'icGo'", ImageView.class);
    // Outbound-leg widgets follow (returnFlightInfo is listed among them); the adapter fills them
    // from the first and last entries of fromSegments.
    target.goFlightCompanyIcon = Utils.findRequiredViewAsType(source, R.id.go_flight_company_icon, "field 'goFlightCompanyIcon'", ImageView.class);
    target.goStartTime = Utils.findRequiredViewAsType(source, R.id.go_start_time, "field 'goStartTime'", TextView.class);
    target.goArriveTime = Utils.findRequiredViewAsType(source, R.id.go_arrive_time, "field 'goArriveTime'", TextView.class);
    target.goStartTerminal = Utils.findRequiredViewAsType(source, R.id.go_start_terminal, "field 'goStartTerminal'", TextView.class);
    target.goStartTerminalNum = Utils.findRequiredViewAsType(source, R.id.go_start_terminal_num, "field 'goStartTerminalNum'", TextView.class);
    target.goArriveTerminal = Utils.findRequiredViewAsType(source, R.id.go_arrive_terminal, "field 'goArriveTerminal'", TextView.class);
    target.goArriveTerminalNum = Utils.findRequiredViewAsType(source, R.id.go_arrive_terminal_num, "field 'goArriveTerminalNum'", TextView.class);
    target.goFlightTime = Utils.findRequiredViewAsType(source, R.id.go_flight_time, "field 'goFlightTime'", TextView.class);
    target.goFlightInfo = Utils.findRequiredViewAsType(source, R.id.go_flight_info, "field 'goFlightInfo'", TextView.class);
    target.returnFlightInfo = Utils.findRequiredViewAsType(source, R.id.return_flight_info, "field 'returnFlightInfo'", TextView.class);
    target.goFlightStopTag = Utils.findRequiredViewAsType(source, R.id.go_flight_stop_tag, "field 'goFlightStopTag'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.goLayout = Utils.findRequiredViewAsType(source, R.id.go_layout, "field 'goLayout'", RelativeLayout.class);
    // Return-leg widgets follow. They are looked up for every row, even though the adapter only
    // writes them when retSegments has entries.
    target.icReturn = Utils.findRequiredViewAsType(source, R.id.ic_return, "field 'icReturn'", ImageView.class);
    target.returnFlightCompanyIcon = Utils.findRequiredViewAsType(source, R.id.return_flight_company_icon, "field 'returnFlightCompanyIcon'", ImageView.class);
    target.returnStartTime = Utils.findRequiredViewAsType(source, R.id.return_start_time, "field 'returnStartTime'", TextView.class);
    target.returnArriveTime = Utils.findRequiredViewAsType(source, R.id.return_arrive_time, "field 'returnArriveTime'", TextView.class);
    target.returnStartTerminal = Utils.findRequiredViewAsType(source, R.id.return_start_terminal, "field 'returnStartTerminal'", TextView.class);
    target.returnStartTerminalNum = Utils.findRequiredViewAsType(source, R.id.return_start_terminal_num, "field 'returnStartTerminalNum'", TextView.class);
    target.returnArriveTerminal = Utils.findRequiredViewAsType(source, R.id.return_arrive_terminal, "field 'returnArriveTerminal'", TextView.class);
    target.returnArriveTerminalNum = Utils.findRequiredViewAsType(source, R.id.return_arrive_terminal_num, "field 'returnArriveTerminalNum'", TextView.class);
    target.returnFlightTime = Utils.findRequiredViewAsType(source, R.id.return_flight_time, "field 'returnFlightTime'", TextView.class);
    target.returnFlightStopTag = Utils.findRequiredViewAsType(source, R.id.return_flight_stop_tag, "field 'returnFlightStopTag'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.returnLayout = Utils.findRequiredViewAsType(source, R.id.return_layout, "field 'returnLayout'", RelativeLayout.class);
    // Price area: price gets the total, priceHint the comparison text and tv1 the passenger-count
    // caption, all written by the adapter's flight branch.
    target.priceTag = Utils.findRequiredViewAsType(source, R.id.price_tag, "field 'priceTag'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.priceHint = Utils.findRequiredViewAsType(source, R.id.price_hint, "field 'priceHint'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  /**
   * Releases the view references so the holder no longer points at the row's views; it may be
   * called only once.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, so a field added above needs a matching
    // null assignment.
    target.avatar = null;
    target.text = null;
    target.icGo = null;
    target.goFlightCompanyIcon = null;
    target.goStartTime = null;
    target.goArriveTime = null;
    target.goStartTerminal = null;
    target.goStartTerminalNum = null;
    target.goArriveTerminal = null;
    target.goArriveTerminalNum = null;
    target.goFlightTime = null;
    target.goFlightInfo = null;
    target.returnFlightInfo = null;
    target.goFlightStopTag = null;
    target.rl2 = null;
    target.goLayout = null;
    target.icReturn = null;
    target.returnFlightCompanyIcon = null;
    target.returnStartTime = null;
    target.returnArriveTime = null;
    target.returnStartTerminal = null;
    target.returnStartTerminalNum = null;
    target.returnArriveTerminal = null;
    target.returnArriveTerminalNum = null;
    target.returnFlightTime = null;
    target.returnFlightStopTag = null;
    target.rl1 = null;
    target.returnLayout = null;
    target.priceTag = null;
    target.price = null;
    target.priceHint = null;
    target.tv1 = null;

    // Clearing target last marks the binding as spent for the check above.
    this.target = null;
  }
}
