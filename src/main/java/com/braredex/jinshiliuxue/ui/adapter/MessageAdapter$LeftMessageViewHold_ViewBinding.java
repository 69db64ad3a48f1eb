/*
 * Binds and releases the two views of an incoming text row: the constructor stores the avatar
 * image and the text label, found by id, in the holder, and unbind nulls both and the target.
 */
package com.braredex.jinshiliuxue.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class MessageAdapter$LeftMessageViewHold_ViewBinding<T extends MessageAdapter.LeftMessageViewHold> implements Unbinder {
  protected T target;

  public MessageAdapter$LeftMessageViewHold_ViewBinding(T target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.text = null;

    this.target = null;
  }
}
