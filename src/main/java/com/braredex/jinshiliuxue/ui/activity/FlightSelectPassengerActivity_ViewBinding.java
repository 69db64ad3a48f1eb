/*
 * Connects the passenger activity's fields and click handlers to its layout. The constructor finds
 * each view by id and stores it on the activity. It sends clicks on the add, back and confirm
 * views to the single onClick method, which switches on the view id. unbind clears those fields,
 * detaches the three listeners and drops the target, so neither views nor listeners keep pointing
 * at the activity.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

public class FlightSelectPassengerActivity_ViewBinding<T extends FlightSelectPassengerActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here only so unbind can remove the listeners attached to
   * them.
   */
  private View tvAddView;

  private View backView;

  private View tvRightView;

  public FlightSelectPassengerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly, so a
    // double tap on confirm posts the selection once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvPassenger = Utils.findRequiredViewAsType(source, R.id.lv_passenger, "field 'lvPassenger'", ListView.class);
    target.activityFlightSelectPassenger = Utils.findRequiredViewAsType(source, R.id.activity_flight_select_passenger, "field 'activityFlightSelectPassenger'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAdd = null;
    target.lvPassenger = null;
    target.activityFlightSelectPassenger = null;
    target.back = null;
    target.title = null;
    target.iv = null;
    target.tvRight = null;
    target.zzFrameLayout = null;

    // The click listeners capture the activity, so they are removed from the views before these
    // references are dropped.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
