/*
 * Connects a StudyContactActivity to the views under a root view and routes taps on two of them to
 * its onClick method, then undoes all of it in unbind. The constructor fills the target's view
 * fields by id, and throws if a required view is missing or has the wrong type. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind works only once; a second call
 * throws.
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

public class StudyContactActivity_ViewBinding<T extends StudyContactActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the listener installed on the country-code view.
   */
  private View countryCodeView;

  private View nextStepView;

  public StudyContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mStudentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'mStudentName'", EditText.class);
    // Fetched as a plain View first because the same view serves both the field cast below and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.student_countrycode, "field 'mStudentCountrycode' and method 'onClick'");
    target.mStudentCountrycode = Utils.castView(view, R.id.student_countrycode, "field 'mStudentCountrycode'", TextView.class);
    countryCodeView = view;
    // Both clickable views forward to the same target.onClick, so the activity tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mStudentPhone = Utils.findRequiredViewAsType(source, R.id.student_phone, "field 'mStudentPhone'", EditText.class);
    target.mStudentWechat = Utils.findRequiredViewAsType(source, R.id.student_wechat, "field 'mStudentWechat'", EditText.class);
    target.mStudentEmail = Utils.findRequiredViewAsType(source, R.id.student_email, "field 'mStudentEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.student_next_step, "field 'mStudentNextStep' and method 'onClick'");
    target.mStudentNextStep = Utils.castView(view, R.id.student_next_step, "field 'mStudentNextStep'", TextView.class);
    nextStepView = view;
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
    // Guards against a second unbind, since target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mStudentName = null;
    target.mStudentCountrycode = null;
    target.mStudentPhone = null;
    target.mStudentWechat = null;
    target.mStudentEmail = null;
    target.mStudentNextStep = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture target.
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;

    this.target = null;
  }
}
