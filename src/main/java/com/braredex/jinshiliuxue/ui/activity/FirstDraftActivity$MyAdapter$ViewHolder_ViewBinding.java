/*
 * Wires the row holder of the draft progress list to its item layout: the constructor finds six
 * required views by id in the row view and stores them in the holder's fields, and unbind sets
 * them back to null. ButterKnife.bind in the holder's constructor finds this class through its
 * name, so the name must match the holder's nested class name.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class FirstDraftActivity$MyAdapter$ViewHolder_ViewBinding<T extends FirstDraftActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * A missing id or a view of the wrong type makes Utils throw, and the quoted field name is what
   * the error message reports.
   */
  public FirstDraftActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mLineAbove = Utils.findRequiredView(source, R.id.line_above, "field 'mLineAbove'");
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mLineBellow = Utils.findRequiredView(source, R.id.line_bellow, "field 'mLineBellow'");
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of doing nothing, because target is cleared at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTime = null;
    target.mLineAbove = null;
    target.mIv1 = null;
    target.mLineBellow = null;
    target.mLl = null;
    target.mTitle = null;

    this.target = null;
  }
}
