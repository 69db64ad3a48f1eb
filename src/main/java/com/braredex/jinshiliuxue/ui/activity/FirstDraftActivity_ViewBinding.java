/*
 * Binds the draft screen's header views and progress list into FirstDraftActivity's fields, and
 * releases them on unbind. Every lookup is required, so the activity layout must contain each of
 * these ids with the stated view type.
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

public class FirstDraftActivity_ViewBinding<T extends FirstDraftActivity> implements Unbinder {
  protected T target;

  public FirstDraftActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mFirstDraftProgressList = Utils.findRequiredViewAsType(source, R.id.first_draft_progress_list, "field 'mFirstDraftProgressList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mFirstDraftProgressList = null;

    // Once target is cleared, this binding object no longer holds the activity.
    this.target = null;
  }
}
