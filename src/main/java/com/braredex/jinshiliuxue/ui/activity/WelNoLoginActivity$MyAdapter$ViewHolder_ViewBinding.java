/*
 * Looks up the title, content and image views inside one inflated pager page and stores them in
 * the holder's fields. unbind later clears those fields again, and a holder is bound once per
 * inflated page.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class WelNoLoginActivity$MyAdapter$ViewHolder_ViewBinding<T extends WelNoLoginActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public WelNoLoginActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title1 = null;
    target.content = null;
    target.img = null;

    this.target = null;
  }
}
