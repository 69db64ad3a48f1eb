/*
 * Looks up the views of a Page2Fragment layout by resource id, stores them in the fragment's
 * fields, and gives five of them debounced click listeners that all forward to the fragment's
 * single onClick. unbind later reverses both steps. The constructor runs once, after the layout
 * exists, and unbind may run at most once after it, because a second call throws. The flight view
 * is kept only for its listener, since the fragment has no field for it.
 */
package com.braredex.jinshiliuxue.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class Page2Fragment_ViewBinding<T extends Page2Fragment> implements Unbinder {
  /**
   * Cleared at the end of unbind, and unbind treats a null here as a sign that it has already run.
   */
  protected T target;

  /**
   * Held only so unbind can detach this view's listener, and the other four listener views are
   * kept the same way.
   */
  private View viewNewMessage;

  private View viewRent;

  private View viewStudy;

  private View viewPickup;

  private View viewFlight;

  public Page2Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.new_message, "field 'newMessage' and method 'onClick'");
    target.newMessage = Utils.castView(view, R.id.new_message, "field 'newMessage'", ImageView.class);
    viewNewMessage = view;
    // The debouncing wrapper ignores a quick repeat tap instead of calling onClick twice, and
    // every clickable view here uses it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.unReadMessageNum = Utils.findRequiredViewAsType(source, R.id.un_read_message_num, "field 'unReadMessageNum'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rent, "field 'mRent' and method 'onClick'");
    target.mRent = Utils.castView(view, R.id.rent, "field 'mRent'", TextView.class);
    viewRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound as a plain View, so no class check is made for this id.
    target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    target.mFlPage2 = Utils.findRequiredViewAsType(source, R.id.fl_page2, "field 'mFlPage2'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.study, "field 'mStudy' and method 'onClick'");
    target.mStudy = Utils.castView(view, R.id.study, "field 'mStudy'", TextView.class);
    viewStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickup, "field 'mPickup' and method 'onClick'");
    target.mPickup = Utils.castView(view, R.id.pickup, "field 'mPickup'", TextView.class);
    viewPickup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Only the click handler is bound for this id, so unbind clears its listener but has no
    // fragment field to null.
    view = Utils.findRequiredView(source, R.id.flight, "method 'onClick'");
    viewFlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind before it reaches the listener views below, which are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newMessage = null;
    target.unReadMessageNum = null;
    target.layout = null;
    target.mRent = null;
    target.mGrayLayout = null;
    target.mFlPage2 = null;
    target.mStudy = null;
    target.mPickup = null;

    // Removing each listener drops the anonymous class's reference to target, so a view that
    // outlives the fragment no longer holds it.
    viewNewMessage.setOnClickListener(null);
    viewNewMessage = null;
    viewRent.setOnClickListener(null);
    viewRent = null;
    viewStudy.setOnClickListener(null);
    viewStudy = null;
    viewPickup.setOnClickListener(null);
    viewPickup = null;
    viewFlight.setOnClickListener(null);
    viewFlight = null;

    this.target = null;
  }
}
