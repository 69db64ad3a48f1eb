/*
 * Connects StudySchoolProfessionActivity's annotated fields to views found in the inflated layout
 * by id, and routes clicks on the profession, add-school and apply views to its onClick. The
 * constructor fills the fields and keeps the three clickable views so that unbind can remove their
 * listeners. unbind then nulls every field and the target, and may be called only once.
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

public class StudySchoolProfessionActivity_ViewBinding<T extends StudySchoolProfessionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View studentProfessionView;

  private View studentAddSchoolView;

  private View studentApplyView;

  public StudySchoolProfessionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.student_profession, "field 'mStudentProfession' and method 'onClick'");
    target.mStudentProfession = Utils.castView(view, R.id.student_profession, "field 'mStudentProfession'", TextView.class);
    studentProfessionView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap on apply reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.student_add_school, "field 'mStudentAddSchool' and method 'onClick'");
    target.mStudentAddSchool = Utils.castView(view, R.id.student_add_school, "field 'mStudentAddSchool'", TextView.class);
    studentAddSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mStudentSchoolLayout = Utils.findRequiredViewAsType(source, R.id.student_school_layout, "field 'mStudentSchoolLayout'", TagFlowLayout.class);
    target.mStudentRemark = Utils.findRequiredViewAsType(source, R.id.student_remark, "field 'mStudentRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.student_apply, "field 'mStudentApply' and method 'onClick'");
    target.mStudentApply = Utils.castView(view, R.id.student_apply, "field 'mStudentApply'", TextView.class);
    studentApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mStudentRemarkTxt = Utils.findRequiredViewAsType(source, R.id.student_remark_txt, "field 'mStudentRemarkTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mStudentProfession = null;
    target.mStudentAddSchool = null;
    target.mStudentSchoolLayout = null;
    target.mStudentRemark = null;
    target.mStudentApply = null;
    target.mStudentRemarkTxt = null;

    // Detaches the click listeners, which capture the activity, before dropping the view
    // references.
    studentProfessionView.setOnClickListener(null);
    studentProfessionView = null;
    studentAddSchoolView.setOnClickListener(null);
    studentAddSchoolView = null;
    studentApplyView.setOnClickListener(null);
    studentApplyView = null;

    this.target = null;
  }
}
