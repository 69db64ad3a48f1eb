/*
 * Binds six views of TransportSelectCityActivity by id from the source view into its fields.
 * ButterKnife's findRequiredViewAsType throws if a view is missing or of the wrong type, naming
 * the field in its message. unbind nulls those fields and the target so the views can be released.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ClearEditText;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

public class TransportSelectCityActivity_ViewBinding<T extends TransportSelectCityActivity> implements Unbinder {
  protected T target;

  public TransportSelectCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", ListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'listView2'", ListView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", ClearEditText.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.listView1 = null;
    target.listView2 = null;
    target.mZzFrameLayout = null;
    target.mSearchText = null;
    target.mCancel = null;
    target.mBar = null;

    this.target = null;
  }
}
