/*
 * Binds the four views of one message row into the adapter's ViewHolder fields by id when the
 * holder is built, and sets those fields back to null on unbind.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.PointView;

public class UserMessageActivity$MyAdapter$ViewHolder_ViewBinding<T extends UserMessageActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public UserMessageActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type; the quoted field name appears in that error.
    target.messageType = Utils.findRequiredViewAsType(source, R.id.message_type, "field 'messageType'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", PointView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind call nulls target at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageType = null;
    target.time = null;
    target.content = null;
    target.point = null;

    this.target = null;
  }
}
