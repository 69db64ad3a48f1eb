/*
 * Connects an indoor-grid ViewHolder's icon and facilityName to the views with those ids in its
 * row, and releases them on unbind. Because the target reference is cleared last, the null check
 * blocks any repeat unbind.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class RentHouseFacilityActivity$IndoorAdapter$ViewHolder_ViewBinding<T extends RentHouseFacilityActivity.IndoorAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RentHouseFacilityActivity$IndoorAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The message string names the field, so a missing or mistyped view in item_facility_layout2
    // is reported against it.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.facilityName = Utils.findRequiredViewAsType(source, R.id.facility_name, "field 'facilityName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.facilityName = null;

    this.target = null;
  }
}
