/*
 * Wires the activity's five annotated view fields from the given root view, and each lookup fails
 * if the id is missing or the view has another type. unbind sets those fields back to null and
 * drops the target reference.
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

public class TransportSelectPlaceActivity_ViewBinding<T extends TransportSelectPlaceActivity> implements Unbinder {
  protected T target;

  public TransportSelectPlaceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mChufadiListview = Utils.findRequiredViewAsType(source, R.id.chufadi_listview, "field 'mChufadiListview'", ListView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", ClearEditText.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChufadiListview = null;
    target.mZzFrameLayout = null;
    target.mCity = null;
    target.mSearchText = null;
    target.mBar = null;

    this.target = null;
  }
}
