/*
 * Connects the activity's header views and its list view to views found by id in a source view,
 * and clears them again on unbind. Lookups are required and typed, so a layout missing one of
 * these ids, or holding another view class under it, fails at binding time. unbind nulls all five
 * fields and the target, so a second call throws IllegalStateException.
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

public class LanguageLessonConfirmationFormActivity_ViewBinding<T extends LanguageLessonConfirmationFormActivity> implements Unbinder {
  protected T target;

  public LanguageLessonConfirmationFormActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mVisaProgressList = Utils.findRequiredViewAsType(source, R.id.visa_progress_list, "field 'mVisaProgressList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mVisaProgressList = null;

    // Dropping the target releases the activity and arms the guard against a second unbind.
    this.target = null;
  }
}
