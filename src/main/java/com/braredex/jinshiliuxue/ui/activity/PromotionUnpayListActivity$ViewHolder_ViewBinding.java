/*
 * Connects a row ViewHolder to the views of one list row: the constructor looks up eight child
 * views of the given row view by id and stores them in the holder's fields, and unbind later nulls
 * those fields and drops the holder reference. A holder is bound once, and unbind may run only
 * once after that.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class PromotionUnpayListActivity$ViewHolder_ViewBinding<T extends PromotionUnpayListActivity.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is absent from source or its view is not of the stated type, and
   * the quoted field name goes into that error message.
   */
  public PromotionUnpayListActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.priceDetail = Utils.findRequiredViewAsType(source, R.id.price_detail, "field 'priceDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.month = null;
    target.time = null;
    target.icon = null;
    target.title = null;
    target.price = null;
    target.contact = null;
    target.status = null;
    target.priceDetail = null;

    this.target = null;
  }
}
