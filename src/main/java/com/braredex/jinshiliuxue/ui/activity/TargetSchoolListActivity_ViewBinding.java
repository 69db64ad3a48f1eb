/*
 * Attaches the six views of the school-list screen to the activity's fields, looking each one up
 * by id under source, and clears them again in unbind. Every lookup is required, so binding fails
 * at once when the layout lacks one of these ids or holds a view of another class there.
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
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

public class TargetSchoolListActivity_ViewBinding<T extends TargetSchoolListActivity> implements Unbinder {
  protected T target;

  public TargetSchoolListActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTargetSchoolList = Utils.findRequiredViewAsType(source, R.id.target_school_list, "field 'mTargetSchoolList'", ListView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once: after target is cleared, a repeat call throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mTargetSchoolList = null;
    target.mZzFrameLayout = null;

    // Cleared after the fields, so the check above guards every later call.
    this.target = null;
  }
}
