/*
 * Binds the six view fields of an AssociatedUsersActivity.ViewHolder to views found in a list row,
 * and clears them again. The constructor looks up each id in the given row view and assigns the
 * result to the target, and the lookup fails when a view is missing. unbind then sets every field
 * and the held target to null.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

/**
 * The type bound T lets the same binding serve ViewHolder and any subclass of it; the target is
 * kept only so unbind can clear it.
 */
public class AssociatedUsersActivity$ViewHolder_ViewBinding<T extends AssociatedUsersActivity.ViewHolder> implements Unbinder {
  protected T target;

  public AssociatedUsersActivity$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(view, R.id.status, "field 'mStatus'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(view, R.id.phone, "field 'mPhone'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(view, R.id.time, "field 'mTime'", TextView.class);
    target.mCustomerTv = Utils.findRequiredViewAsType(view, R.id.customer_tv, "field 'mCustomerTv'", TextView.class);
    target.line = Utils.findRequiredView(view, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a second call to unbind throws here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcon = null;
    target.mStatus = null;
    target.mPhone = null;
    target.mTime = null;
    target.mCustomerTv = null;
    target.line = null;

    this.target = null;
  }
}
