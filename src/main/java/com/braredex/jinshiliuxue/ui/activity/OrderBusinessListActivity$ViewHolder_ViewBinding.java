/*
 * Binds the six views of a ViewHolder result row by looking each up by id in the row and casting
 * it to the field's type: three images, two text views and an auto-link text view. The constructor
 * does all binding at once, and unbind nulls every field and the target.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import autolinklibrary.AutoLinkTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class OrderBusinessListActivity$ViewHolder_ViewBinding<T extends OrderBusinessListActivity.ViewHolder>
  implements Unbinder
{
  protected T target;

  public OrderBusinessListActivity$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // Each lookup fails at once if the id is missing from the row or the view has another type, so
    // a layout change shows up on the first bind.
    target.mFindOrderIcon = Utils.findRequiredViewAsType(source, R.id.find_order_icon, "field 'mFindOrderIcon'", ImageView.class);
    target.mFindName = Utils.findRequiredViewAsType(source, R.id.find_name, "field 'mFindName'", TextView.class);
    target.mFindSchool = Utils.findRequiredViewAsType(source, R.id.find_school, "field 'mFindSchool'", TextView.class);
    target.mFindSexIcon = Utils.findRequiredViewAsType(source, R.id.find_sex_icon, "field 'mFindSexIcon'", ImageView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", AutoLinkTextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // The target is set to null only by a finished unbind, so a second call is rejected here.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.mFindOrderIcon = null;
    target.mFindName = null;
    target.mFindSchool = null;
    target.mFindSexIcon = null;
    target.mTv = null;
    target.mIv = null;
    this.target = null;
  }
}
