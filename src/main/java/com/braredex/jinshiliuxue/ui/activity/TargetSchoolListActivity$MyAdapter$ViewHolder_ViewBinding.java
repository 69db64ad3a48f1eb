/*
 * Fills the twelve view fields of one list-row ViewHolder from an inflated row view, and clears
 * them again later. The constructor runs when the holder calls ButterKnife.bind, which looks each
 * view up by id under source. unbind nulls the same fields and then drops target, so it can run
 * only once.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class TargetSchoolListActivity$MyAdapter$ViewHolder_ViewBinding<T extends TargetSchoolListActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required. A missing id, or a view that is not of the given class, stops binding
   * with an exception that names the field from its description string. mSchoolLine uses the
   * untyped lookup, so any View fits there.
   */
  public TargetSchoolListActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.mSchoolIcon = Utils.findRequiredViewAsType(source, R.id.school_icon, "field 'mSchoolIcon'", ImageView.class);
    target.mSchoolNameEn = Utils.findRequiredViewAsType(source, R.id.school_name_en, "field 'mSchoolNameEn'", TextView.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'mSchoolName'", TextView.class);
    target.mSchoolStatus = Utils.findRequiredViewAsType(source, R.id.school_status, "field 'mSchoolStatus'", TextView.class);
    target.mSchoolProfession = Utils.findRequiredViewAsType(source, R.id.school_profession, "field 'mSchoolProfession'", TextView.class);
    target.mAcceptLastDate = Utils.findRequiredViewAsType(source, R.id.accept_last_date, "field 'mAcceptLastDate'", TextView.class);
    target.mPayLastDate = Utils.findRequiredViewAsType(source, R.id.pay_last_date, "field 'mPayLastDate'", TextView.class);
    target.mSchoolLine = Utils.findRequiredView(source, R.id.school_line, "field 'mSchoolLine'");
    target.mRequre = Utils.findRequiredViewAsType(source, R.id.requre, "field 'mRequre'", TextView.class);
    target.mAccept = Utils.findRequiredViewAsType(source, R.id.accept, "field 'mAccept'", TextView.class);
    target.mAcceptLayout = Utils.findRequiredViewAsType(source, R.id.accept_layout, "field 'mAcceptLayout'", RelativeLayout.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here, rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSchoolIcon = null;
    target.mSchoolNameEn = null;
    target.mSchoolName = null;
    target.mSchoolStatus = null;
    target.mSchoolProfession = null;
    target.mAcceptLastDate = null;
    target.mPayLastDate = null;
    target.mSchoolLine = null;
    target.mRequre = null;
    target.mAccept = null;
    target.mAcceptLayout = null;
    target.mCardView = null;

    // Dropping target last, after the fields, lets the null check above catch any later call.
    this.target = null;
  }
}
