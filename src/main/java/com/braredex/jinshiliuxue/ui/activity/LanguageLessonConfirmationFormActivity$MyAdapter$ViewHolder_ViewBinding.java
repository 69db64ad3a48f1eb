/*
 * Binds the eleven views of one confirmation-form row onto its view holder and releases them
 * again. Each field is looked up by id in the inflated row with a required, typed lookup. A row
 * layout that lacks one of these ids, or holds another view class under it, therefore fails as
 * soon as the holder is built. The field names assigned here must exist on the holder, so renaming
 * a holder field means changing this class as well. unbind sets every field to null and forgets
 * the holder, so a second call throws.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class LanguageLessonConfirmationFormActivity$MyAdapter$ViewHolder_ViewBinding<T extends LanguageLessonConfirmationFormActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LanguageLessonConfirmationFormActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The ids here must be present in the row layout inflated by the adapter's getView, since that
    // inflated row is the source passed in.
    target.mSchoolIcon = Utils.findRequiredViewAsType(source, R.id.school_icon, "field 'mSchoolIcon'", ImageView.class);
    target.mSchoolStatus = Utils.findRequiredViewAsType(source, R.id.school_status, "field 'mSchoolStatus'", TextView.class);
    target.mSchoolNameEn = Utils.findRequiredViewAsType(source, R.id.school_name_en, "field 'mSchoolNameEn'", TextView.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'mSchoolName'", TextView.class);
    target.mSchoolProfession = Utils.findRequiredViewAsType(source, R.id.school_profession, "field 'mSchoolProfession'", TextView.class);
    target.mAcceptLastDate = Utils.findRequiredViewAsType(source, R.id.accept_last_date, "field 'mAcceptLastDate'", TextView.class);
    target.mDeposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'mDeposit'", TextView.class);
    target.mPayLastDate = Utils.findRequiredViewAsType(source, R.id.pay_last_date, "field 'mPayLastDate'", TextView.class);
    target.mAcceptAdmissionLastDate = Utils.findRequiredViewAsType(source, R.id.accept_admission_last_date, "field 'mAcceptAdmissionLastDate'", TextView.class);
    target.mTuition = Utils.findRequiredViewAsType(source, R.id.tuition, "field 'mTuition'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard turns a repeated unbind into an immediate, explicit failure instead of a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSchoolIcon = null;
    target.mSchoolStatus = null;
    target.mSchoolNameEn = null;
    target.mSchoolName = null;
    target.mSchoolProfession = null;
    target.mAcceptLastDate = null;
    target.mDeposit = null;
    target.mPayLastDate = null;
    target.mAcceptAdmissionLastDate = null;
    target.mTuition = null;
    target.mCardView = null;

    this.target = null;
  }
}
