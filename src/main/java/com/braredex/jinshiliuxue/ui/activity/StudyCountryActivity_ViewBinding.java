/*
 * Attaches a StudyCountryActivity to the views under a root view. The constructor looks up each
 * required view by id, casts it into the target's field, and routes taps on the add-country and
 * apply views to target.onClick. Those two views are also kept here, so that unbind can remove
 * their listeners after clearing the target's fields. unbind works only once; calling it again
 * throws IllegalStateException.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.flowlayout.TagFlowLayout;

public class StudyCountryActivity_ViewBinding<T extends StudyCountryActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Held only so that unbind can remove the listener set on it.
   */
  private View addCountryView;

  private View applyView;

  public StudyCountryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // A missing view, or one of the wrong type, makes these lookups throw with the field and
    // method named in the message.
    view = Utils.findRequiredView(source, R.id.student_add_country, "field 'mStudentAddCountry' and method 'onClick'");
    target.mStudentAddCountry = Utils.castView(view, R.id.student_add_country, "field 'mStudentAddCountry'", TextView.class);
    addCountryView = view;
    // Uses the library's debouncing listener, so rapid repeated taps do not all reach onClick; the
    // activity separates the two buttons by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mStudentSchoolLayout = Utils.findRequiredViewAsType(source, R.id.student_school_layout, "field 'mStudentSchoolLayout'", TagFlowLayout.class);
    target.mStudentRemarkTxt = Utils.findRequiredViewAsType(source, R.id.student_remark_txt, "field 'mStudentRemarkTxt'", TextView.class);
    target.mStudentRemark = Utils.findRequiredViewAsType(source, R.id.student_remark, "field 'mStudentRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.student_apply, "field 'mStudentApply' and method 'onClick'");
    target.mStudentApply = Utils.castView(view, R.id.student_apply, "field 'mStudentApply'", TextView.class);
    applyView = view;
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

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mStudentAddCountry = null;
    target.mStudentSchoolLayout = null;
    target.mStudentRemarkTxt = null;
    target.mStudentRemark = null;
    target.mStudentApply = null;

    // Listeners come off before the references are dropped, because each anonymous listener holds
    // target.
    addCountryView.setOnClickListener(null);
    addCountryView = null;
    applyView.setOnClickListener(null);
    applyView = null;

    this.target = null;
  }
}
