/*
 * Binds the facility screen's nine views to their fields on RentHouseFacilityActivity and releases
 * them on unbind. The constructor finds each view by id in the given source view. The layout must
 * therefore hold all nine ids with matching view classes before initView touches the grids and
 * headers. unbind nulls every field and then the target.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.InScrollViewGridView;

public class RentHouseFacilityActivity_ViewBinding<T extends RentHouseFacilityActivity> implements Unbinder {
  protected T target;

  public RentHouseFacilityActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class stops binding with an
    // exception whose message names the field.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", InScrollViewGridView.class);
    target.activityRentHouseFacility = Utils.findRequiredViewAsType(source, R.id.activity_rent_house_facility, "field 'activityRentHouseFacility'", LinearLayout.class);
    target.mList2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'mList2'", InScrollViewGridView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIndoorFacility = Utils.findRequiredViewAsType(source, R.id.indoor_facility, "field 'mIndoorFacility'", TextView.class);
    target.mCommutityFacility = Utils.findRequiredViewAsType(source, R.id.commutity_facility, "field 'mCommutityFacility'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.activityRentHouseFacility = null;
    target.mList2 = null;
    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mIndoorFacility = null;
    target.mCommutityFacility = null;

    // Cleared last, so the null check above rejects any later call.
    this.target = null;
  }
}
