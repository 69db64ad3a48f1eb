/*
 * Connects a FindOrderAdapter.ViewHolder to the views of one inflated order row and later releases
 * them. The constructor looks up nine views in the row by id and stores each one in the matching
 * holder field. unbind then clears all of those fields and drops the holder, so it may run only
 * once per binding.
 */
package com.braredex.jinshiliuxue.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class FindOrderAdapter$ViewHolder_ViewBinding<T extends FindOrderAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  protected T target;

  public FindOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. ButterKnife throws an exception naming the field if the id is
    // missing from source or the view found has another type.
    target.mFindOrderIcon = Utils.findRequiredViewAsType(source, R.id.find_order_icon, "field 'mFindOrderIcon'", ImageView.class);
    target.mFindName = Utils.findRequiredViewAsType(source, R.id.find_name, "field 'mFindName'", TextView.class);
    target.mFindSchool = Utils.findRequiredViewAsType(source, R.id.find_school, "field 'mFindSchool'", TextView.class);
    target.mFindSexIcon = Utils.findRequiredViewAsType(source, R.id.find_sex_icon, "field 'mFindSexIcon'", ImageView.class);
    target.mFindRoomType = Utils.findRequiredViewAsType(source, R.id.find_room_type, "field 'mFindRoomType'", TextView.class);
    target.mFindRoomDate = Utils.findRequiredViewAsType(source, R.id.find_room_date, "field 'mFindRoomDate'", TextView.class);
    target.mFindRoomPrice = Utils.findRequiredViewAsType(source, R.id.find_room_price, "field 'mFindRoomPrice'", TextView.class);
    target.mFindRoom = Utils.findRequiredViewAsType(source, R.id.find_room, "field 'mFindRoom'", TextView.class);
    target.mFindOrder = Utils.findRequiredViewAsType(source, R.id.find_order, "field 'mFindOrder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFindOrderIcon = null;
    target.mFindName = null;
    target.mFindSchool = null;
    target.mFindSexIcon = null;
    target.mFindRoomType = null;
    target.mFindRoomDate = null;
    target.mFindRoomPrice = null;
    target.mFindRoom = null;
    target.mFindOrder = null;

    this.target = null;
  }
}
