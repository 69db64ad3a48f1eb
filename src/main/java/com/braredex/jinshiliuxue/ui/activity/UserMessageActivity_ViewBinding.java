/*
 * Wires the views of the user message screen into the activity's fields and clears them again, in
 * ButterKnife's generated-binding form. The constructor looks up each view by id in source and
 * casts it to the field's type. unbind nulls every field and then drops target, so each binding
 * can be unbound only once.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

/**
 * Binds the message list views.
 */
public class UserMessageActivity_ViewBinding<T extends UserMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: ButterKnife throws if an id is missing from source or the view has
   * another type, and names the field in the message.
   */
  public UserMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.activityUserMessage = Utils.findRequiredViewAsType(source, R.id.activity_user_message, "field 'activityUserMessage'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.listViewFrame = Utils.findRequiredViewAsType(source, R.id.list_view_frame, "field 'listViewFrame'", PtrClassicFrameLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityUserMessage = null;
    target.back = null;
    target.title = null;
    target.iv = null;
    target.tvRight = null;
    target.zzFrameLayout = null;
    target.listViewFrame = null;
    target.list = null;

    this.target = null;
  }
}
