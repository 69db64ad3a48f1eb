/*
 * Binds StudyApplySuccessActivity's views and sends clicks on the phone and apply views to its
 * onClick. The constructor looks up each required id and casts it into the activity's fields. It
 * also keeps the two clickable views in its own fields, so unbind can detach their listeners after
 * the activity's fields are cleared.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class StudyApplySuccessActivity_ViewBinding<T extends StudyApplySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can still remove the listener after target.mPhone has been set to null.
   */
  private View phoneView;

  private View studentApplyView;

  public StudyApplySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // findRequiredView followed by castView splits lookup from cast. The untyped view takes the
    // listener, while the field gets the TextView.
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onClick'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", TextView.class);
    phoneView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    // mLine is a plain View, so it is looked up without a cast.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.student_apply, "field 'mStudentApply' and method 'onClick'");
    target.mStudentApply = Utils.castView(view, R.id.student_apply, "field 'mStudentApply'", TextView.class);
    studentApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcon = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mLine = null;
    target.mStudentApply = null;

    // Removing the listeners means the views no longer reach the activity through the captured
    // target.
    phoneView.setOnClickListener(null);
    phoneView = null;
    studentApplyView.setOnClickListener(null);
    studentApplyView = null;

    this.target = null;
  }
}
