/*
 * Binds the activity's back button, title, icon, right-hand text and list view from its content
 * view by id. Unbind clears those fields and the target reference, after which the binding cannot
 * be used again.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class ApplyAccommodationProcessActivity_ViewBinding<T extends ApplyAccommodationProcessActivity> implements Unbinder {
  protected T target;

  public ApplyAccommodationProcessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing one of these ids or holding a view of another
    // type fails the whole binding.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mVisaProgressList = Utils.findRequiredViewAsType(source, R.id.visa_progress_list, "field 'mVisaProgressList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mVisaProgressList = null;

    this.target = null;
  }
}
