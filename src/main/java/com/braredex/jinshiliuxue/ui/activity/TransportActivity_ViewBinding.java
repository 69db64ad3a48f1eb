/*
 * Connects a TransportActivity instance to its inflated layout. The constructor looks up each
 * required view in the source view, checks its class where one is given, and stores it in the
 * matching field of the target. For six of those views it also attaches a debounced click listener
 * that forwards to the target's onClick, and keeps the view in a private field. unbind later uses
 * those fields to detach the listeners, clears every field it set on the target and drops the
 * target, so it can run only once; a second call throws IllegalStateException.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class TransportActivity_ViewBinding<T extends TransportActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the my_flight view; the five view
   * fields below follow the same pattern for their own views.
   */
  private View viewMyFlight;

  private View viewStartPlace;

  private View viewArrivePlace;

  private View viewClearHistory;

  private View viewSearch;

  private View viewSelectTime;

  /**
   * Each lookup throws if its id is missing from source, and each typed lookup also throws if the
   * view is not of the stated class; the quoted string names the field (and method) in that error.
   * The target parameter is final because the anonymous listeners capture it.
   */
  public TransportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw view long enough to cast it, store it for
    // unbind and attach the listener.
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.flightNum = Utils.findRequiredViewAsType(source, R.id.flight_num, "field 'flightNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.my_flight, "field 'myFlight' and method 'onClick'");
    target.myFlight = Utils.castView(view, R.id.my_flight, "field 'myFlight'", Button.class);
    viewMyFlight = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share the activity's single onClick, which gets the clicked view
        // so it can tell the sources apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_place, "field 'startPlace' and method 'onClick'");
    target.startPlace = Utils.castView(view, R.id.start_place, "field 'startPlace'", TextView.class);
    viewStartPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrive_place, "field 'arrivePlace' and method 'onClick'");
    target.arrivePlace = Utils.castView(view, R.id.arrive_place, "field 'arrivePlace'", TextView.class);
    viewArrivePlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.historyTextLayout = Utils.findRequiredViewAsType(source, R.id.history_text_layout, "field 'historyTextLayout'", LinearLayout.class);
    target.historyScrollLayout = Utils.findRequiredViewAsType(source, R.id.history_scroll_layout, "field 'historyScrollLayout'", HorizontalScrollView.class);
    // These two are bound as plain View with no class check, so any view type at these ids is
    // accepted.
    target.leftGradientLayout = Utils.findRequiredView(source, R.id.left_gradient_layout, "field 'leftGradientLayout'");
    target.rightGradientLayout = Utils.findRequiredView(source, R.id.right_gradient_layout, "field 'rightGradientLayout'");
    view = Utils.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'onClick'");
    target.clearHistory = Utils.castView(view, R.id.clear_history, "field 'clearHistory'", ImageView.class);
    viewClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.transportSelectLayout = Utils.findRequiredViewAsType(source, R.id.transport_select_layout, "field 'transportSelectLayout'", RadioGroup.class);
    target.transportType1 = Utils.findRequiredViewAsType(source, R.id.transport_type1, "field 'transportType1'", RadioButton.class);
    target.transportType2 = Utils.findRequiredViewAsType(source, R.id.transport_type2, "field 'transportType2'", RadioButton.class);
    target.timeHint = Utils.findRequiredViewAsType(source, R.id.time_hint, "field 'timeHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_time, "field 'mSelectTime' and method 'onClick'");
    target.mSelectTime = Utils.castView(view, R.id.select_time, "field 'mSelectTime'", RelativeLayout.class);
    viewSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    target.mFlTrans = Utils.findRequiredViewAsType(source, R.id.fl_trans, "field 'mFlTrans'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the clearing below all work on one reference.
    T target = this.target;
    // A second unbind, after this.target has been cleared at the end of this method, stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.iv = null;
    target.tvRight = null;
    target.flightNum = null;
    target.myFlight = null;
    target.startPlace = null;
    target.arrivePlace = null;
    target.time = null;
    target.historyTextLayout = null;
    target.historyScrollLayout = null;
    target.leftGradientLayout = null;
    target.rightGradientLayout = null;
    target.clearHistory = null;
    target.historyLayout = null;
    target.search = null;
    target.transportSelectLayout = null;
    target.transportType1 = null;
    target.transportType2 = null;
    target.timeHint = null;
    target.mSelectTime = null;
    target.mGrayLayout = null;
    target.mFlTrans = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the target.
    viewMyFlight.setOnClickListener(null);
    viewMyFlight = null;
    viewStartPlace.setOnClickListener(null);
    viewStartPlace = null;
    viewArrivePlace.setOnClickListener(null);
    viewArrivePlace = null;
    viewClearHistory.setOnClickListener(null);
    viewClearHistory = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;

    // Cleared last; this is the value the check at the top reads.
    this.target = null;
  }
}
