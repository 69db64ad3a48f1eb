/*
 * Binds StudyTargetSchoolRequireActivity's fields to the views in its layout by id, and sends
 * clicks on the back button to the activity's onClick. The back view is also kept in
 * schoolBackView so unbind can clear its listener. unbind nulls the fields and the target and
 * throws if called again.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class StudyTargetSchoolRequireActivity_ViewBinding<T extends StudyTargetSchoolRequireActivity> implements Unbinder {
  protected T target;

  private View schoolBackView;

  public StudyTargetSchoolRequireActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAdmissionConditionsTxt = Utils.findRequiredViewAsType(source, R.id.admission_conditions_txt, "field 'mAdmissionConditionsTxt'", TextView.class);
    target.mAdmissionConditions = Utils.findRequiredViewAsType(source, R.id.admission_conditions, "field 'mAdmissionConditions'", TextView.class);
    target.mEntryRequirementsTxt = Utils.findRequiredViewAsType(source, R.id.entry_requirements_txt, "field 'mEntryRequirementsTxt'", TextView.class);
    target.mEntryRequirements = Utils.findRequiredViewAsType(source, R.id.entry_requirements, "field 'mEntryRequirements'", TextView.class);
    // The two divider lines are plain Views, so findRequiredView is used without a cast.
    target.mAdmissionConditionsLine = Utils.findRequiredView(source, R.id.admission_conditions_line, "field 'mAdmissionConditionsLine'");
    target.mEntryRequirementsLine = Utils.findRequiredView(source, R.id.entry_requirements_line, "field 'mEntryRequirementsLine'");
    view = Utils.findRequiredView(source, R.id.school_back, "field 'mSchoolBack' and method 'onClick'");
    target.mSchoolBack = Utils.castView(view, R.id.school_back, "field 'mSchoolBack'", ImageButton.class);
    schoolBackView = view;
    // Debounced listener forwarding to onClick, which finishes the activity for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSchoolTitle = Utils.findRequiredViewAsType(source, R.id.school_title, "field 'mSchoolTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the fields and schoolBackView are already null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAdmissionConditionsTxt = null;
    target.mAdmissionConditions = null;
    target.mEntryRequirementsTxt = null;
    target.mEntryRequirements = null;
    target.mAdmissionConditionsLine = null;
    target.mEntryRequirementsLine = null;
    target.mSchoolBack = null;
    target.mSchoolTitle = null;

    // Removes the listener, which captures the activity, before dropping the view reference.
    schoolBackView.setOnClickListener(null);
    schoolBackView = null;

    this.target = null;
  }
}
