/*
 * Binds the views of one adviser task row to an AdviserPercentAdapter.ViewHolder and later
 * releases them. The constructor fills all eight holder fields from the inflated row. unbind()
 * clears those fields and its own reference to the holder, so each binding can be unbound only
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

public class AdviserOrWriterActivity$AdviserPercentAdapter$ViewHolder_ViewBinding<T extends AdviserOrWriterActivity.AdviserPercentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public AdviserOrWriterActivity$AdviserPercentAdapter$ViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type. The
    // quoted text names the field in that error, so a layout change fails when the row is bound
    // rather than later as a null field.
    target.mUrge = Utils.findRequiredViewAsType(source, R.id.urge, "field 'mUrge'", TextView.class);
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
    // The guard trips on a second call because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUrge = null;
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
