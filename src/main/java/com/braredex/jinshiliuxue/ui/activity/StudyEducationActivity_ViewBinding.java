/*
 * Connects a StudyEducationActivity to its inflated views. The constructor finds each view by id
 * in source and assigns it to the target's field. For the four clickable views it also keeps a
 * reference and installs a listener that forwards clicks to target.onClick. unbind undoes this by
 * nulling every field and removing the listeners, and it may run only once.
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

public class StudyEducationActivity_ViewBinding<T extends StudyEducationActivity> implements Unbinder {
  /**
   * Holds the activity until unbind, and a null value means the bindings were cleared.
   */
  protected T target;

  /**
   * These four keep the clickable views so that unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View studentScoreView;

  private View studentEducationView;

  private View studentGpaView;

  private View studentNextStepView;

  public StudyEducationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with a message that names the field if the id is missing from source or the view has
    // a different type, so the layout and the fields must stay in step.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // The description names both the field and the click method, so a missing view reports both in
    // its error.
    view = Utils.findRequiredView(source, R.id.student_score, "field 'mStudentScore' and method 'onClick'");
    target.mStudentScore = Utils.castView(view, R.id.student_score, "field 'mStudentScore'", TextView.class);
    studentScoreView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after another, then passes the
    // view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.student_education, "field 'mStudentEducation' and method 'onClick'");
    target.mStudentEducation = Utils.castView(view, R.id.student_education, "field 'mStudentEducation'", TextView.class);
    studentEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mTextView5'", TextView.class);
    target.mStudentSchool = Utils.findRequiredViewAsType(source, R.id.student_school, "field 'mStudentSchool'", EditText.class);
    view = Utils.findRequiredView(source, R.id.student_gpa, "field 'mStudentGpa' and method 'onClick'");
    target.mStudentGpa = Utils.castView(view, R.id.student_gpa, "field 'mStudentGpa'", TextView.class);
    studentGpaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.student_next_step, "field 'mStudentNextStep' and method 'onClick'");
    target.mStudentNextStep = Utils.castView(view, R.id.student_next_step, "field 'mStudentNextStep'", TextView.class);
    studentNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mStudentScoreTxt = Utils.findRequiredViewAsType(source, R.id.student_score_txt, "field 'mStudentScoreTxt'", TextView.class);
    target.mStudentGpaTxt = Utils.findRequiredViewAsType(source, R.id.student_gpa_txt, "field 'mStudentGpaTxt'", TextView.class);
    // The divider views are bound as plain View, so any view type in the layout will fit.
    target.mStudentLine = Utils.findRequiredView(source, R.id.student_line, "field 'mStudentLine'");
    target.mStudentScoreNum = Utils.findRequiredViewAsType(source, R.id.student_score_num, "field 'mStudentScoreNum'", EditText.class);
    target.mStudentLine2 = Utils.findRequiredView(source, R.id.student_line2, "field 'mStudentLine2'");
    target.mStudentProfessionTxt = Utils.findRequiredViewAsType(source, R.id.student_profession_txt, "field 'mStudentProfessionTxt'", TextView.class);
    target.mStudentProfession = Utils.findRequiredViewAsType(source, R.id.student_profession, "field 'mStudentProfession'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mStudentScore = null;
    target.mStudentEducation = null;
    target.mTextView5 = null;
    target.mStudentSchool = null;
    target.mStudentGpa = null;
    target.mStudentNextStep = null;
    target.mStudentScoreTxt = null;
    target.mStudentGpaTxt = null;
    target.mStudentLine = null;
    target.mStudentScoreNum = null;
    target.mStudentLine2 = null;
    target.mStudentProfessionTxt = null;
    target.mStudentProfession = null;

    // Listeners are removed through the kept views, since the target's fields were nulled just
    // above.
    studentScoreView.setOnClickListener(null);
    studentScoreView = null;
    studentEducationView.setOnClickListener(null);
    studentEducationView = null;
    studentGpaView.setOnClickListener(null);
    studentGpaView = null;
    studentNextStepView.setOnClickListener(null);
    studentNextStepView = null;

    // Clearing target last makes any later unbind call fail the check at the top.
    this.target = null;
  }
}
