/*
 * Connects a GroupMenberAdapter.ViewHolder to the views of one member row and later releases them.
 * The constructor stores six looked-up views in the holder. unbind nulls each of them and the
 * holder, and throws if it has already run.
 */
package com.braredex.jinshiliuxue.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.RoundImageView;

public class GroupMenberAdapter$ViewHolder_ViewBinding<T extends GroupMenberAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GroupMenberAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mGroupMenberIcon = Utils.findRequiredViewAsType(source, R.id.group_menber_icon, "field 'mGroupMenberIcon'", RoundImageView.class);
    target.mGroupMenberName = Utils.findRequiredViewAsType(source, R.id.group_menber_name, "field 'mGroupMenberName'", TextView.class);
    target.mGroupMenberStatus = Utils.findRequiredViewAsType(source, R.id.group_menber_status, "field 'mGroupMenberStatus'", TextView.class);
    target.mGroupMenberTip = Utils.findRequiredViewAsType(source, R.id.group_menber_tip, "field 'mGroupMenberTip'", TextView.class);
    target.mGroupMenberOrder = Utils.findRequiredViewAsType(source, R.id.group_menber_order, "field 'mGroupMenberOrder'", LinearLayout.class);
    // The divider is stored as a plain View, matching the holder field's type, so any view under
    // that id is accepted.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupMenberIcon = null;
    target.mGroupMenberName = null;
    target.mGroupMenberStatus = null;
    target.mGroupMenberTip = null;
    target.mGroupMenberOrder = null;
    target.lineView = null;

    // Dropping target last is what makes a later unbind call hit the exception above.
    this.target = null;
  }
}
