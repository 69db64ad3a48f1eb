/*
 * Wires the activity's five view fields to views found by id inside a source view, and later
 * clears them. Each lookup is required and typed, so a missing id or a different view class fails
 * at binding time rather than at first use. unbind nulls the fields and drops the target, so it
 * may run only once.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class GroupsDetailActivity_ViewBinding<T extends GroupsDetailActivity> implements Unbinder {
  protected T target;

  public GroupsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", ImageButton.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'mPreviewBtn'", TextView.class);
    target.mGroupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'mGroupList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mTitle = null;
    target.mRightBtn = null;
    target.mPreviewBtn = null;
    target.mGroupList = null;

    // Clearing the target is what makes a second unbind call reach the IllegalStateException
    // above.
    this.target = null;
  }
}
