/*
 * Wires FlightActivity's views into its fields and routes clicks on seven of them to its single
 * onClick method, then undoes both on unbind. A view that is both a field and a click target is
 * found once as a plain View, cast to its field type, kept in a private field and given a
 * debouncing listener. unbind sets every field to null, detaches those seven listeners and clears
 * target, so it can run only once.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class FlightActivity_ViewBinding<T extends FlightActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the seven clickable views so unbind can remove their listeners after the target's
   * fields have already been set to null.
   */
  private View startLayoutView;
  private View arriveLayoutView;
  private View singleView;
  private View roundView;
  private View timeLayoutView;
  private View clearHistoryView;
  private View searchView;

  /**
   * target is final because each anonymous listener calls back into it.
   */
  public FlightActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.startThreeCode = Utils.findRequiredViewAsType(source, R.id.start_three_code, "field 'startThreeCode'", TextView.class);
    target.startCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'startCity'", TextView.class);
    // The description names both the field and the method, so an error for a missing id reports
    // both uses.
    View startLayoutClick = Utils.findRequiredView(source, R.id.start_layout, "field 'startLayout' and method 'onClick'");
    // castView throws if the view found is not a LinearLayout.
    target.startLayout = Utils.castView(startLayoutClick, R.id.start_layout, "field 'startLayout'", LinearLayout.class);
    startLayoutView = startLayoutClick;
    // DebouncingOnClickListener ignores clicks that come too close after an earlier one, so a fast
    // double tap reaches onClick only once.
    startLayoutClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onClick, which picks the action by view id.
        target.onClick(v);
      }
    });
    target.singleRoundTag = Utils.findRequiredViewAsType(source, R.id.single_round_tag, "field 'singleRoundTag'", ImageView.class);
    target.arriveThreeCode = Utils.findRequiredViewAsType(source, R.id.arrive_three_code, "field 'arriveThreeCode'", TextView.class);
    target.arriveCity = Utils.findRequiredViewAsType(source, R.id.arrive_city, "field 'arriveCity'", TextView.class);
    View arriveLayoutClick = Utils.findRequiredView(source, R.id.arrive_layout, "field 'arriveLayout' and method 'onClick'");
    target.arriveLayout = Utils.castView(arriveLayoutClick, R.id.arrive_layout, "field 'arriveLayout'", LinearLayout.class);
    arriveLayoutView = arriveLayoutClick;
    arriveLayoutClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View singleClick = Utils.findRequiredView(source, R.id.single, "field 'single' and method 'onClick'");
    target.single = Utils.castView(singleClick, R.id.single, "field 'single'", RadioButton.class);
    singleView = singleClick;
    singleClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View roundClick = Utils.findRequiredView(source, R.id.round, "field 'round' and method 'onClick'");
    target.round = Utils.castView(roundClick, R.id.round, "field 'round'", RadioButton.class);
    roundView = roundClick;
    roundClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.startWeek = Utils.findRequiredViewAsType(source, R.id.start_week, "field 'startWeek'", TextView.class);
    target.returnTime = Utils.findRequiredViewAsType(source, R.id.return_time, "field 'returnTime'", TextView.class);
    target.returnWeek = Utils.findRequiredViewAsType(source, R.id.return_week, "field 'returnWeek'", TextView.class);
    target.returnTimeLayout = Utils.findRequiredViewAsType(source, R.id.return_time_layout, "field 'returnTimeLayout'", LinearLayout.class);
    View timeLayoutClick = Utils.findRequiredView(source, R.id.time_layout, "field 'timeLayout' and method 'onClick'");
    target.timeLayout = Utils.castView(timeLayoutClick, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    timeLayoutView = timeLayoutClick;
    timeLayoutClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two gradient views are bound as plain Views, with no cast.
    target.leftGradientLayout = Utils.findRequiredView(source, R.id.left_gradient_layout, "field 'leftGradientLayout'");
    target.rightGradientLayout = Utils.findRequiredView(source, R.id.right_gradient_layout, "field 'rightGradientLayout'");
    View clearHistoryClick = Utils.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'onClick'");
    target.clearHistory = Utils.castView(clearHistoryClick, R.id.clear_history, "field 'clearHistory'", ImageView.class);
    clearHistoryView = clearHistoryClick;
    clearHistoryClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View searchClick = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(searchClick, R.id.search, "field 'search'", ImageView.class);
    searchView = searchClick;
    searchClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are fields only, with no click handling, so no extra reference is kept
    // for them.
    target.activityFlight = Utils.findRequiredViewAsType(source, R.id.activity_flight, "field 'activityFlight'", RelativeLayout.class);
    target.singRoundLayout = Utils.findRequiredViewAsType(source, R.id.single_round_layout, "field 'singRoundLayout'", RadioGroup.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.historyTextLayout = Utils.findRequiredViewAsType(source, R.id.history_text_layout, "field 'historyTextLayout'", LinearLayout.class);
    target.historyScrollLayout = Utils.findRequiredViewAsType(source, R.id.history_scroll_layout, "field 'historyScrollLayout'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are set to null first. The listeners are removed afterwards through the private
    // view references, which stay valid once the target's fields are gone.
    target.startThreeCode = null;
    target.startCity = null;
    target.startLayout = null;
    target.singleRoundTag = null;
    target.arriveThreeCode = null;
    target.arriveCity = null;
    target.arriveLayout = null;
    target.single = null;
    target.round = null;
    target.startTime = null;
    target.startWeek = null;
    target.returnTime = null;
    target.returnWeek = null;
    target.returnTimeLayout = null;
    target.timeLayout = null;
    target.leftGradientLayout = null;
    target.rightGradientLayout = null;
    target.clearHistory = null;
    target.search = null;
    target.activityFlight = null;
    target.singRoundLayout = null;
    target.space = null;
    target.historyLayout = null;
    target.back = null;
    target.title = null;
    target.iv = null;
    target.tvRight = null;
    target.historyTextLayout = null;
    target.historyScrollLayout = null;

    // Removing each listener drops the view's reference to its anonymous listener and, through it,
    // to the activity.
    startLayoutView.setOnClickListener(null);
    startLayoutView = null;
    arriveLayoutView.setOnClickListener(null);
    arriveLayoutView = null;
    singleView.setOnClickListener(null);
    singleView = null;
    roundView.setOnClickListener(null);
    roundView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    // Once target is cleared, the guard at the top rejects any later call.
    this.target = null;
  }
}
