/*
 * Binds the activity's six views and sends clicks on the phone icon and the show-done button to
 * its onClick. The constructor keeps the two clickable views so unbind() can detach their
 * listeners. unbind() then clears the activity's fields and the stored views. A second unbind()
 * throws.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class AdviserOrWriterActivity_ViewBinding<T extends AdviserOrWriterActivity> implements Unbinder {
  protected T target;

  private View ivView;

  private View showDoneView;

  public AdviserOrWriterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    View view;
    // findRequiredView and castView are split here so the same view can be both stored in mIv and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.iv, "field 'mIv' and method 'onClick'");
    target.mIv = Utils.castView(view, R.id.iv, "field 'mIv'", ImageView.class);
    ivView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before passing the click
    // to onClick. Both the icon and the button share the one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_done, "field 'mShowDone' and method 'onClick'");
    target.mShowDone = Utils.castView(view, R.id.show_done, "field 'mShowDone'", TextView.class);
    showDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScheduleList = Utils.findRequiredViewAsType(source, R.id.schedule_list, "field 'mScheduleList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mShowDone = null;
    target.mScheduleList = null;

    // The listeners are removed before dropping the stored views, so the views no longer call back
    // into the activity after unbinding.
    ivView.setOnClickListener(null);
    ivView = null;
    showDoneView.setOnClickListener(null);
    showDoneView = null;

    this.target = null;
  }
}
