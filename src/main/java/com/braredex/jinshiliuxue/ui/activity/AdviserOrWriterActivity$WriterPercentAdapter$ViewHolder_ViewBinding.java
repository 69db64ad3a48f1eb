/*
 * Binds the views of one writer task row to a WriterPercentAdapter.ViewHolder and later releases
 * them. It reads the same row ids as the adviser binding plus done_urge, giving nine fields in
 * all. unbind() nulls each field and its own holder reference, so each binding can be unbound only
 * once.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class AdviserOrWriterActivity$WriterPercentAdapter$ViewHolder_ViewBinding<T extends AdviserOrWriterActivity.WriterPercentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public AdviserOrWriterActivity$WriterPercentAdapter$ViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, with the quoted field name
    // in the message, so the row layout must keep every id listed here.
    target.mUrge = Utils.findRequiredViewAsType(source, R.id.urge, "field 'mUrge'", TextView.class);
    // done_urge is bound only for writer rows; the adviser holder has no field for it even though
    // both adapters inflate the same row layout.
    target.mDoneUrge = Utils.findRequiredViewAsType(source, R.id.done_urge, "field 'mDoneUrge'", TextView.class);
    target.mUndoItem = Utils.findRequiredViewAsType(source, R.id.undo_item, "field 'mUndoItem'", TextView.class);
    target.mUndoItemLayout = Utils.findRequiredViewAsType(source, R.id.undo_item_layout, "field 'mUndoItemLayout'", RelativeLayout.class);
    target.mDoneTxt = Utils.findRequiredViewAsType(source, R.id.done_txt, "field 'mDoneTxt'", TextView.class);
    target.mDoneIcon = Utils.findRequiredViewAsType(source, R.id.done_icon, "field 'mDoneIcon'", ImageView.class);
    target.mDoneItem = Utils.findRequiredViewAsType(source, R.id.done_item, "field 'mDoneItem'", TextView.class);
    target.mDoneTime = Utils.findRequiredViewAsType(source, R.id.done_time, "field 'mDoneTime'", TextView.class);
    target.mDoneItemLayout = Utils.findRequiredViewAsType(source, R.id.done_item_layout, "field 'mDoneItemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice reaches this throw, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUrge = null;
    target.mDoneUrge = null;
    target.mUndoItem = null;
    target.mUndoItemLayout = null;
    target.mDoneTxt = null;
    target.mDoneIcon = null;
    target.mDoneItem = null;
    target.mDoneTime = null;
    target.mDoneItemLayout = null;

    this.target = null;
  }
}
