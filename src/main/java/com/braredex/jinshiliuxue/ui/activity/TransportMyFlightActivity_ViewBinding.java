/*
 * Binds TransportMyFlightActivity to its layout: the constructor finds four required views by id,
 * checks each one's class and stores it on the activity, and unbind sets those fields and its own
 * target reference to null. Because the target is cleared, a second unbind throws
 * IllegalStateException.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

public class TransportMyFlightActivity_ViewBinding<T extends TransportMyFlightActivity> implements Unbinder {
  protected T target;

  public TransportMyFlightActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another class, naming the field in
    // the message.
    target.mLayoutKongbai = Utils.findRequiredViewAsType(source, R.id.layout_kongbai, "field 'mLayoutKongbai'", LinearLayout.class);
    target.mMyHangbanListview = Utils.findRequiredViewAsType(source, R.id.my_hangban_listview, "field 'mMyHangbanListview'", ListView.class);
    target.mLayoutHangban = Utils.findRequiredViewAsType(source, R.id.layout_hangban, "field 'mLayoutHangban'", LinearLayout.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutKongbai = null;
    target.mMyHangbanListview = null;
    target.mLayoutHangban = null;
    target.mZzFrameLayout = null;

    this.target = null;
  }
}
