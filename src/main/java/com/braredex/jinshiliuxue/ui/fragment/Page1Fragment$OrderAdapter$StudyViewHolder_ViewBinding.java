/*
 * Looks up the eight views of a study-abroad order row by id and stores them in the m-prefixed
 * fields of a StudyViewHolder. unbind later nulls those fields and the holder reference, and it
 * throws if called again.
 */
package com.braredex.jinshiliuxue.ui.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class Page1Fragment$OrderAdapter$StudyViewHolder_ViewBinding<T extends Page1Fragment.OrderAdapter.StudyViewHolder> implements Unbinder {
  protected T target;

  public Page1Fragment$OrderAdapter$StudyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field mIcon maps to the plain id icon. The quoted names appear only in the error thrown
    // when a view is missing or has the wrong class.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mOrderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'mOrderInfo'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
    target.mStudyTime = Utils.findRequiredViewAsType(source, R.id.study_time, "field 'mStudyTime'", TextView.class);
    target.mStore = Utils.findRequiredViewAsType(source, R.id.store, "field 'mStore'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means an earlier unbind already cleared the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcon = null;
    target.mOrderInfo = null;
    target.mOrderStatus = null;
    target.mStudyTime = null;
    target.mStore = null;
    target.mLayout = null;
    target.mPrice = null;
    target.mCardView = null;

    this.target = null;
  }
}
