/*
 * ButterKnife binder for TransportSelectAirportActivity. Its constructor looks up each bound view
 * by id inside a source view and assigns it to the matching activity field. unbind later sets
 * those fields back to null and drops the target.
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

public class TransportSelectAirportActivity_ViewBinding<T extends TransportSelectAirportActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if a view is missing or of another type, so the layout must hold
   * all eight ids.
   */
  public TransportSelectAirportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", ListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'listView2'", ListView.class);
    target.listView3 = Utils.findRequiredViewAsType(source, R.id.listView3, "field 'listView3'", ListView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", ClearEditText.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.listView4 = Utils.findRequiredViewAsType(source, R.id.listView4, "field 'listView4'", ListView.class);
    target.listsLayout = Utils.findRequiredViewAsType(source, R.id.lists_layout, "field 'listsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView1 = null;
    target.listView2 = null;
    target.listView3 = null;
    target.mZzFrameLayout = null;
    target.mSearchText = null;
    target.back = null;
    target.listView4 = null;
    target.listsLayout = null;

    this.target = null;
  }
}
