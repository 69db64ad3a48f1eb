/*
 * Binds the view fields of a FlightSearchListActivity.Holder to the views inside one inflated
 * flight row, and later releases them. The constructor looks up 29 views by resource id in source
 * and stores each, cast to its declared type, in the matching Holder field. unbind() sets every
 * one of those fields back to null and forgets the target, so it must run after the constructor
 * and only once. The Holder and this binder share that field set, so adding or renaming a bound
 * view in Holder needs the same change in both methods here.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

/**
 * The type bound lets the binder write straight into Holder's package-private view fields.
 */
public class FlightSearchListActivity$Holder_ViewBinding<T extends FlightSearchListActivity.Holder> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to tell that the bindings
   * are already released.
   */
  protected T target;

  /**
   * Fills each field in a fixed order, and the first missing view stops the whole binding. No
   * field is optional: the row layout has to contain every id listed.
   */
  public FlightSearchListActivity$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another class. The quoted field description is the text that exception uses to name
    // the field.
    target.goStartTime = Utils.findRequiredViewAsType(source, R.id.go_start_time, "field 'goStartTime'", TextView.class);
    target.goStartTerminal = Utils.findRequiredViewAsType(source, R.id.go_start_terminal, "field 'goStartTerminal'", TextView.class);
    target.goStartTerminalNum = Utils.findRequiredViewAsType(source, R.id.go_start_terminal_num, "field 'goStartTerminalNum'", TextView.class);
    target.goFlightTime = Utils.findRequiredViewAsType(source, R.id.go_flight_time, "field 'goFlightTime'", TextView.class);
    target.goFlightStopTag = Utils.findRequiredViewAsType(source, R.id.go_flight_stop_tag, "field 'goFlightStopTag'", TextView.class);
    target.goArriveTime = Utils.findRequiredViewAsType(source, R.id.go_arrive_time, "field 'goArriveTime'", TextView.class);
    target.goAddDayTag = Utils.findRequiredViewAsType(source, R.id.go_add_day_tag, "field 'goAddDayTag'", TextView.class);
    target.goArriveTerminal = Utils.findRequiredViewAsType(source, R.id.go_arrive_terminal, "field 'goArriveTerminal'", TextView.class);
    target.goArriveTerminalNum = Utils.findRequiredViewAsType(source, R.id.go_arrive_terminal_num, "field 'goArriveTerminalNum'", TextView.class);
    target.goFlightCompanyIcon = Utils.findRequiredViewAsType(source, R.id.go_flight_company_icon, "field 'goFlightCompanyIcon'", ImageView.class);
    target.goFlightInfo = Utils.findRequiredViewAsType(source, R.id.go_flight_info, "field 'goFlightInfo'", TextView.class);
    target.goLayout = Utils.findRequiredViewAsType(source, R.id.go_layout, "field 'goLayout'", RelativeLayout.class);
    target.returnStartTime = Utils.findRequiredViewAsType(source, R.id.return_start_time, "field 'returnStartTime'", TextView.class);
    target.returnStartTerminal = Utils.findRequiredViewAsType(source, R.id.return_start_terminal, "field 'returnStartTerminal'", TextView.class);
    target.returnStartTerminalNum = Utils.findRequiredViewAsType(source, R.id.return_start_terminal_num, "field 'returnStartTerminalNum'", TextView.class);
    target.returnFlightTime = Utils.findRequiredViewAsType(source, R.id.return_flight_time, "field 'returnFlightTime'", TextView.class);
    target.returnFlightStopTag = Utils.findRequiredViewAsType(source, R.id.return_flight_stop_tag, "field 'returnFlightStopTag'", TextView.class);
    target.returnArriveTime = Utils.findRequiredViewAsType(source, R.id.return_arrive_time, "field 'returnArriveTime'", TextView.class);
    target.returnAddDayTag = Utils.findRequiredViewAsType(source, R.id.return_add_day_tag, "field 'returnAddDayTag'", TextView.class);
    target.returnArriveTerminal = Utils.findRequiredViewAsType(source, R.id.return_arrive_terminal, "field 'returnArriveTerminal'", TextView.class);
    target.returnArriveTerminalNum = Utils.findRequiredViewAsType(source, R.id.return_arrive_terminal_num, "field 'returnArriveTerminalNum'", TextView.class);
    target.returnFlightCompanyIcon = Utils.findRequiredViewAsType(source, R.id.return_flight_company_icon, "field 'returnFlightCompanyIcon'", ImageView.class);
    target.icGo = Utils.findRequiredViewAsType(source, R.id.ic_go, "field 'icGo'", ImageView.class);
    target.returnFlightInfo = Utils.findRequiredViewAsType(source, R.id.return_flight_info, "field 'returnFlightInfo'", TextView.class);
    target.returnLayout = Utils.findRequiredViewAsType(source, R.id.return_layout, "field 'returnLayout'", RelativeLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.studentTicketHint = Utils.findRequiredViewAsType(source, R.id.student_ticket_hint, "field 'studentTicketHint'", TextView.class);
    target.goFlightInfo2 = Utils.findRequiredViewAsType(source, R.id.go_flight_info2, "field 'goFlightInfo2'", TextView.class);
    target.returnFlightInfo2 = Utils.findRequiredViewAsType(source, R.id.return_flight_info2, "field 'returnFlightInfo2'", TextView.class);
  }

  /**
   * Releases the references to the row's views held by the holder.
   */
  @Override
  public void unbind() {
    // The field is read into a local so the null check and the clearing below act on one
    // reference.
    T target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled in the same order the constructor filled them; keep both lists in step
    // when a view is added.
    target.goStartTime = null;
    target.goStartTerminal = null;
    target.goStartTerminalNum = null;
    target.goFlightTime = null;
    target.goFlightStopTag = null;
    target.goArriveTime = null;
    target.goAddDayTag = null;
    target.goArriveTerminal = null;
    target.goArriveTerminalNum = null;
    target.goFlightCompanyIcon = null;
    target.goFlightInfo = null;
    target.goLayout = null;
    target.returnStartTime = null;
    target.returnStartTerminal = null;
    target.returnStartTerminalNum = null;
    target.returnFlightTime = null;
    target.returnFlightStopTag = null;
    target.returnArriveTime = null;
    target.returnAddDayTag = null;
    target.returnArriveTerminal = null;
    target.returnArriveTerminalNum = null;
    target.returnFlightCompanyIcon = null;
    target.icGo = null;
    target.returnFlightInfo = null;
    target.returnLayout = null;
    target.price = null;
    target.studentTicketHint = null;
    target.goFlightInfo2 = null;
    target.returnFlightInfo2 = null;

    // Dropping the target last marks the binder as spent, which the check above relies on.
    this.target = null;
  }
}
