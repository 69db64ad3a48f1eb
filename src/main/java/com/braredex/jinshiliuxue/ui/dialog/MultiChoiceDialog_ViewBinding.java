/*
 * Binds the dialog's linearLayout1 field to the view with that id inside a source view. unbind
 * clears the field, and a second unbind throws, because the target has already been set to null.
 */
package com.braredex.jinshiliuxue.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class MultiChoiceDialog_ViewBinding<T extends MultiChoiceDialog> implements Unbinder {
  protected T target;

  public MultiChoiceDialog_ViewBinding(T target, View source) {
    this.target = target;

    // If no view with this id exists, or it is not a LinearLayout, the lookup fails at bind time
    // instead of leaving the field null.
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayout1 = null;

    this.target = null;
  }
}
