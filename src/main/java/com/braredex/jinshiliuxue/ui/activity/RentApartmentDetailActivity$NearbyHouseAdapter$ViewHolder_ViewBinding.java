/*
 * Wires the six view fields of the nearby-house row holder to the views inside one inflated row,
 * and clears them again. The constructor looks up each view by id within the given row. unbind()
 * nulls the same fields and drops the holder reference, so each binding can be undone only once.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class RentApartmentDetailActivity$NearbyHouseAdapter$ViewHolder_ViewBinding<T extends RentApartmentDetailActivity.NearbyHouseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RentApartmentDetailActivity$NearbyHouseAdapter$ViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup is typed, and the quoted field name is what ButterKnife puts in the error it
    // raises when the row has no view with that id.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.iamgeNumber = Utils.findRequiredViewAsType(source, R.id.iamge_number, "field 'iamgeNumber'", TextView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.iamgeNumber = null;
    target.imageLayout = null;
    target.title = null;
    target.address = null;
    target.price = null;

    this.target = null;
  }
}
