/*
 * Binds the success screen's complete, email and address views by id and forwards clicks on the
 * complete view to the activity's onClick. unbind clears those fields, detaches the click listener
 * and throws if it is called a second time.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class CompanyMeetSubmitSuccessActivity_ViewBinding<T extends CompanyMeetSubmitSuccessActivity> implements Unbinder {
  protected T target;

  private View viewComplete;

  public CompanyMeetSubmitSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'onClick'");
    target.mComplete = Utils.castView(view, R.id.complete, "field 'mComplete'", TextView.class);
    // Kept so that unbind can detach the listener.
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two display-only views get no listener.
    target.mShowEmail = Utils.findRequiredViewAsType(source, R.id.show_email, "field 'mShowEmail'", TextView.class);
    target.mShowAddress = Utils.findRequiredViewAsType(source, R.id.show_address, "field 'mShowAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mComplete = null;
    target.mShowEmail = null;
    target.mShowAddress = null;

    viewComplete.setOnClickListener(null);
    viewComplete = null;

    this.target = null;
  }
}
