/*
 * Looks up the hot hint TextView and the hot nationality GridLayout in the given header view and
 * assigns them to a HeadViewHolder. unbind later nulls both fields and drops the holder reference,
 * and it may run only once per binding.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class NationalitySelectActivity$HeadViewHolder_ViewBinding<T extends NationalitySelectActivity.HeadViewHolder> implements Unbinder {
  protected T target;

  public NationalitySelectActivity$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.hotHint = Utils.findRequiredViewAsType(source, R.id.hot_hint, "field 'hotHint'", TextView.class);
    target.hotNationalityLayout = Utils.findRequiredViewAsType(source, R.id.hot_nationality_layout, "field 'hotNationalityLayout'", GridLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotHint = null;
    target.hotNationalityLayout = null;

    this.target = null;
  }
}
