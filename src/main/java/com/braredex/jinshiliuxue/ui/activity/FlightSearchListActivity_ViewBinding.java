/*
 * Binds the flight search list screen's views into a FlightSearchListActivity and routes taps on
 * nine views to its single onClick(View). The constructor looks up every id in source with
 * required lookups, assigning typed views to target fields. For the clickable ones it also stores
 * the view privately and attaches a debouncing listener that passes the view on. unbind nulls all
 * target fields, then detaches the nine listeners through the private references and clears
 * target, after which a repeated unbind throws.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.FlightLoadingProgressBar;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

/**
 * Binds the flight list views and sends the day, filter, sort, cabin, passenger-type and hint clicks to target.onClick.
 */
public class FlightSearchListActivity_ViewBinding<T extends FlightSearchListActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind. A null target marks the binding as
   * already released.
   */
  protected T target;

  /**
   * This and the following eight View fields hold the clickable views so that unbind can still
   * reach them after the target's fields are nulled.
   */
  private View selectDay1View;

  private View roundTimeSelectLayoutView;

  private View sortLayoutView;

  private View normalPassengerLayoutView;

  private View flightSpaceFilterLayoutView;

  private View filterLayoutView;

  private View beforeView;

  private View afterView;

  private View closeHintView;

  /**
   * A missing id or a view of the wrong class makes the matching lookup throw
   * IllegalStateException with the quoted field name. The layout must therefore contain every id
   * below.
   */
  public FlightSearchListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // back is an ImageButton on this screen, so the layout must declare it as one or the type
    // check fails.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", FrameLayout.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.flightSearchList = Utils.findRequiredViewAsType(source, R.id.flightSearchList, "field 'flightSearchList'", RecyclerView.class);
    // The untyped lookup is kept in view because it is used twice: cast into the typed field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.select_day1, "field 'selectDay1' and method 'onClick'");
    target.selectDay1 = Utils.castView(view, R.id.select_day1, "field 'selectDay1'", LinearLayout.class);
    selectDay1View = view;
    // The listener captures target, so the view keeps the activity reachable until unbind sets the
    // listener to null. The debouncing base class lets a rapid double tap through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick with the tapped view, so the activity has to
        // branch on that view for the day, sort, filter, cabin, passenger, before/after and hint
        // taps.
        target.onClick(p0);
      }
    });
    target.goFlightTime = Utils.findRequiredViewAsType(source, R.id.goFlightTime, "field 'goFlightTime'", TextView.class);
    target.returnFlightTime = Utils.findRequiredViewAsType(source, R.id.returnFlightTime, "field 'returnFlightTime'", TextView.class);
    // singleTimeSelectLayout is bound without a listener, while roundTimeSelectLayout below is
    // clickable. Only the round-trip date row forwards clicks here.
    target.singleTimeSelectLayout = Utils.findRequiredViewAsType(source, R.id.singleTimeSelectLayout, "field 'singleTimeSelectLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.round_time_select_layout, "field 'roundTimeSelectLayout' and method 'onClick'");
    target.roundTimeSelectLayout = Utils.castView(view, R.id.round_time_select_layout, "field 'roundTimeSelectLayout'", LinearLayout.class);
    roundTimeSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.daysCount = Utils.findRequiredViewAsType(source, R.id.days_count, "field 'daysCount'", TextView.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.sort_layout, "field 'sortLayout' and method 'onClick'");
    target.sortLayout = Utils.castView(view, R.id.sort_layout, "field 'sortLayout'", RelativeLayout.class);
    sortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_passenger_layout, "field 'normalPassengerLayout' and method 'onClick'");
    target.normalPassengerLayout = Utils.castView(view, R.id.normal_passenger_layout, "field 'normalPassengerLayout'", RelativeLayout.class);
    normalPassengerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flight_space_filter_layout, "field 'flightSpaceFilterLayout' and method 'onClick'");
    target.flightSpaceFilterLayout = Utils.castView(view, R.id.flight_space_filter_layout, "field 'flightSpaceFilterLayout'", RelativeLayout.class);
    flightSpaceFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout' and method 'onClick'");
    target.filterLayout = Utils.castView(view, R.id.filter_layout, "field 'filterLayout'", RelativeLayout.class);
    filterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv1NormalPassenger = Utils.findRequiredViewAsType(source, R.id.tv_1_normal_passenger, "field 'tv1NormalPassenger'", TextView.class);
    // These four tag views use findRequiredView without a type, so any View class passes and the
    // fields are plain View.
    target.normalPassengerTag = Utils.findRequiredView(source, R.id.normal_passenger_tag, "field 'normalPassengerTag'");
    target.sortTag = Utils.findRequiredView(source, R.id.sort_tag, "field 'sortTag'");
    target.filterTag = Utils.findRequiredView(source, R.id.filter_tag, "field 'filterTag'");
    target.flightSpaceFilterTag = Utils.findRequiredView(source, R.id.flight_space_filter_tag, "field 'flightSpaceFilterTag'");
    target.tv2Sort = Utils.findRequiredViewAsType(source, R.id.tv_2_sort, "field 'tv2Sort'", TextView.class);
    // Typed as the library's PtrClassicFrameLayout. The layout must use that class for this id.
    target.listViewFrame = Utils.findRequiredViewAsType(source, R.id.listViewFrame, "field 'listViewFrame'", PtrClassicFrameLayout.class);
    target.tv3FlightSpaceFilter = Utils.findRequiredViewAsType(source, R.id.tv_3_flight_space_filter, "field 'tv3FlightSpaceFilter'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // before and after are TextViews. Both are routed to the same onClick as the filter rows.
    view = Utils.findRequiredView(source, R.id.before, "field 'before' and method 'onClick'");
    target.before = Utils.castView(view, R.id.before, "field 'before'", TextView.class);
    beforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.after, "field 'after' and method 'onClick'");
    target.after = Utils.castView(view, R.id.after, "field 'after'", TextView.class);
    afterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LinearLayout.class);
    // FlightLoadingProgressBar is a project view class and is checked against this id like any
    // other type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FlightLoadingProgressBar.class);
    target.bottomHint = Utils.findRequiredViewAsType(source, R.id.bottom_hint, "field 'bottomHint'", TextView.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hintLayout, "field 'hintLayout'", LinearLayout.class);
    // The last clickable view. closeHint is an ImageView, and its click goes to the same onClick.
    view = Utils.findRequiredView(source, R.id.close_hint, "field 'closeHint' and method 'onClick'");
    target.closeHint = Utils.castView(view, R.id.close_hint, "field 'closeHint'", ImageView.class);
    closeHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the bindings once. The activity's bound fields are null afterwards.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all thirty-four fields bound in the constructor. Any new binding needs its own line
    // here.
    target.title = null;
    target.back = null;
    target.mTitle = null;
    target.day = null;
    target.iv = null;
    target.flightSearchList = null;
    target.selectDay1 = null;
    target.goFlightTime = null;
    target.returnFlightTime = null;
    target.singleTimeSelectLayout = null;
    target.roundTimeSelectLayout = null;
    target.daysCount = null;
    target.zzFrameLayout = null;
    target.sortLayout = null;
    target.normalPassengerLayout = null;
    target.flightSpaceFilterLayout = null;
    target.filterLayout = null;
    target.tv1NormalPassenger = null;
    target.normalPassengerTag = null;
    target.sortTag = null;
    target.filterTag = null;
    target.flightSpaceFilterTag = null;
    target.tv2Sort = null;
    target.listViewFrame = null;
    target.tv3FlightSpaceFilter = null;
    target.tvRight = null;
    target.before = null;
    target.after = null;
    target.layout = null;
    target.loadingLayout = null;
    target.progressBar = null;
    target.bottomHint = null;
    target.hintLayout = null;
    target.closeHint = null;

    // Each clickable view loses its listener, and with it the captured activity, before its
    // private reference is dropped.
    selectDay1View.setOnClickListener(null);
    selectDay1View = null;
    roundTimeSelectLayoutView.setOnClickListener(null);
    roundTimeSelectLayoutView = null;
    sortLayoutView.setOnClickListener(null);
    sortLayoutView = null;
    normalPassengerLayoutView.setOnClickListener(null);
    normalPassengerLayoutView = null;
    flightSpaceFilterLayoutView.setOnClickListener(null);
    flightSpaceFilterLayoutView = null;
    filterLayoutView.setOnClickListener(null);
    filterLayoutView = null;
    beforeView.setOnClickListener(null);
    beforeView = null;
    afterView.setOnClickListener(null);
    afterView = null;
    closeHintView.setOnClickListener(null);
    closeHintView = null;

    // Cleared last so the guard above detects a repeated call.
    this.target = null;
  }
}
