/*
 * Binds StudyConformIntenttionActivity's header, radio buttons and confirm view, and sends confirm
 * clicks to its onClick. The constructor fills the activity's fields from required ids and fails
 * on any missing or wrongly typed view. unbind detaches the confirm listener and nulls every
 * field, and it can run only once.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class StudyConformIntenttionActivity_ViewBinding<T extends StudyConformIntenttionActivity> implements Unbinder {
  protected T target;

  /**
   * Held separately because unbind clears this listener after target.mConfirm has already been set
   * to null.
   */
  private View confirmView;

  public StudyConformIntenttionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIntention = Utils.findRequiredViewAsType(source, R.id.intention, "field 'mIntention'", RadioButton.class);
    target.mNoIntention = Utils.findRequiredViewAsType(source, R.id.no_intention, "field 'mNoIntention'", RadioButton.class);
    // The lookup and the cast are split so the untyped view can take the click listener while the
    // field gets the TextView.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    // The listener captures target, which is why the constructor parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mIntention = null;
    target.mNoIntention = null;
    target.mConfirm = null;

    // Detaching the listener stops the confirm view from reaching the activity after unbinding.
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
