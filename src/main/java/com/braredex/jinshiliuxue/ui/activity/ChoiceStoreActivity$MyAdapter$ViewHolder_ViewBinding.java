/*
 * Looks up a store row's name text and separator view in the given row view and puts them in the
 * holder's fields; unbind later clears both fields and the reference to the holder.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class ChoiceStoreActivity$MyAdapter$ViewHolder_ViewBinding<T extends ChoiceStoreActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ChoiceStoreActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mStoreLine = Utils.findRequiredView(source, R.id.store_line, "field 'mStoreLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mStoreLine = null;

    this.target = null;
  }
}
