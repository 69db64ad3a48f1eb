/*
 * Connects the date screen's views to its fields and the cancel view to its onClick method, which
 * takes no argument. The constructor finds each view by id in the layout and stores it on the
 * activity. unbind nulls those fields, detaches the cancel listener and drops the target, and it
 * throws if called again.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.calendarlistview.library.DayPickerView;
import com.braredex.jinshiliuxue.R;

public class FlightSelectTimeActivity_ViewBinding<T extends FlightSelectTimeActivity> implements Unbinder {
  protected T target;

  private View cancelView;

  public FlightSelectTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", DayPickerView.class);
    target.tvGoTime = Utils.findRequiredViewAsType(source, R.id.tv_go_time, "field 'tvGoTime'", TextView.class);
    // line is kept as a plain View, so no type cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // The listener drops the clicked view and calls the activity's onClick, which takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvGoTime1 = Utils.findRequiredViewAsType(source, R.id.tv_go_time1, "field 'tvGoTime1'", TextView.class);
    target.tvReturnTime1 = Utils.findRequiredViewAsType(source, R.id.tv_return_time1, "field 'tvReturnTime1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pickerView = null;
    target.tvGoTime = null;
    target.line = null;
    target.tvReturnTime = null;
    target.cancel = null;
    target.tvGoTime1 = null;
    target.tvReturnTime1 = null;

    // The cancel listener captures the activity, so it is removed before the saved view reference
    // is dropped.
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
