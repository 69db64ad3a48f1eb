/*
 * Binds the eleven view fields of a HouseViewHolder to the children of one house order row, and
 * clears them again on unbind. Each field is found by id within the row view passed to the
 * constructor and checked against its expected class. unbind nulls the same fields and then the
 * target, so it can run only once.
 */
package com.braredex.jinshiliuxue.ui.fragment;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class Page1Fragment$OrderAdapter$HouseViewHolder_ViewBinding<T extends Page1Fragment.OrderAdapter.HouseViewHolder> implements Unbinder {
  protected T target;

  /**
   * If an id is missing from the house row layout, or its view has another class, the lookup
   * throws. Any field added to HouseViewHolder therefore needs a matching view in that layout.
   */
  public Page1Fragment$OrderAdapter$HouseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.houseOrderIcon = Utils.findRequiredViewAsType(source, R.id.house_order_icon, "field 'houseOrderIcon'", ImageView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.houseType = Utils.findRequiredViewAsType(source, R.id.house_type, "field 'houseType'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.orderAction = Utils.findRequiredViewAsType(source, R.id.order_action, "field 'orderAction'", AppCompatButton.class);
    target.orderActionLayout = Utils.findRequiredViewAsType(source, R.id.order_action_layout, "field 'orderActionLayout'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a repeat call throws here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.houseOrderIcon = null;
    target.orderInfo = null;
    target.orderStatus = null;
    target.title1 = null;
    target.houseType = null;
    target.time = null;
    target.layout = null;
    target.price = null;
    target.orderAction = null;
    target.orderActionLayout = null;
    target.cardView = null;

    // Dropping the target is what makes the guard above reject a later call.
    this.target = null;
  }
}
