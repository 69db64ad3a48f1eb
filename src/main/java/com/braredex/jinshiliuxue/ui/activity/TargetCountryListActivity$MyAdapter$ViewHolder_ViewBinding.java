/*
 * Binds a country row holder's image and two text fields to the row view by id, and clears them on
 * unbind, which throws if called a second time.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class TargetCountryListActivity$MyAdapter$ViewHolder_ViewBinding<T extends TargetCountryListActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public TargetCountryListActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different view type there.
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIv1 = null;
    target.mName = null;
    target.mLocation = null;

    this.target = null;
  }
}
