/*
 * Looks up the alpha and name TextViews in a list row view and stores them on a ViewHolder; unbind
 * clears both and releases the holder.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class NationalitySelectActivity$ViewHolder_ViewBinding<T extends NationalitySelectActivity.ViewHolder> implements Unbinder {
  protected T target;

  public NationalitySelectActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.alpha = Utils.findRequiredViewAsType(source, R.id.alpha, "field 'alpha'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when unbind runs a second time, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.alpha = null;
    target.name = null;

    this.target = null;
  }
}
