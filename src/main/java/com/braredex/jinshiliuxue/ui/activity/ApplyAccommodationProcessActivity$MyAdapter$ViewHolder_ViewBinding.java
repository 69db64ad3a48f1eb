/*
 * Fills one list row's holder: the constructor finds six text views inside the row view by id and
 * stores them in the holder's fields. Unbind sets those fields back to null and drops the holder
 * reference, so each binding can be undone only once.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class ApplyAccommodationProcessActivity$MyAdapter$ViewHolder_ViewBinding<T extends ApplyAccommodationProcessActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ApplyAccommodationProcessActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required one, so if the row layout lacks the id or the view has another
    // type, construction fails instead of leaving a null field.
    target.mSchoolNameEn = Utils.findRequiredViewAsType(source, R.id.school_name_en, "field 'mSchoolNameEn'", TextView.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'mSchoolName'", TextView.class);
    target.mAccommodationType = Utils.findRequiredViewAsType(source, R.id.accommodation_type, "field 'mAccommodationType'", TextView.class);
    target.mAccommodationPaymentdate = Utils.findRequiredViewAsType(source, R.id.accommodation_payment_date, "field 'mAccommodationPaymentdate'", TextView.class);
    target.mAccommodationReceptionDeadline = Utils.findRequiredViewAsType(source, R.id.accommodation_reception_deadline, "field 'mAccommodationReceptionDeadline'", TextView.class);
    target.mCheckinDate = Utils.findRequiredViewAsType(source, R.id.checkin_date, "field 'mCheckinDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSchoolNameEn = null;
    target.mSchoolName = null;
    target.mAccommodationType = null;
    target.mAccommodationPaymentdate = null;
    target.mAccommodationReceptionDeadline = null;
    target.mCheckinDate = null;

    this.target = null;
  }
}
