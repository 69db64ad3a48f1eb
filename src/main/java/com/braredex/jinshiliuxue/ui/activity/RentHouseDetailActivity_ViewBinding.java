/*
 * Connects RentHouseDetailActivity's fields to the views of its layout, including a pager, an
 * expandable text view, a web view and a custom frame layout. Clicks on the share button, the
 * price text, the facility row and the action button go to the activity's onClick. Views are found
 * by id within the source view and cast to each field's type; those with click handling are also
 * kept privately so unbind can detach their listeners. unbind nulls every bound field, removes the
 * four listeners and clears target, so a second call throws.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.AutoScrollViewPager;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

import jsbridge.BridgeWebView;

public class RentHouseDetailActivity_ViewBinding<T extends RentHouseDetailActivity> implements Unbinder {
  /**
   * Activity being bound; it is null after unbind.
   */
  protected T target;

  /**
   * The four clickable views, remembered so unbind can remove their listeners.
   */
  private View viewFacilityContentLayout;

  private View viewShare;

  private View viewHousePrice;

  private View viewAction;

  /**
   * Each lookup is required, so the layout must define every id used here; a missing or mistyped
   * view fails with the quoted field description.
   */
  public RentHouseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AutoScrollViewPager.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    // share is found raw, cast to ImageButton, stored, and given a listener that forwards to
    // onClick; back is bound with no listener here.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageButton.class);
    viewShare = view;
    // Debouncing filters quick repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.houseId = Utils.findRequiredViewAsType(source, R.id.house_id, "field 'houseId'", TextView.class);
    target.bedroom = Utils.findRequiredViewAsType(source, R.id.bedroom, "field 'bedroom'", TextView.class);
    target.bathroom = Utils.findRequiredViewAsType(source, R.id.bathroom, "field 'bathroom'", TextView.class);
    target.houseType = Utils.findRequiredViewAsType(source, R.id.house_type, "field 'houseType'", TextView.class);
    // The price text is also a click target, so it goes through the find, cast and listener steps.
    view = Utils.findRequiredView(source, R.id.house_price, "field 'housePrice' and method 'onClick'");
    target.housePrice = Utils.castView(view, R.id.house_price, "field 'housePrice'", TextView.class);
    viewHousePrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.furnishing = Utils.findRequiredViewAsType(source, R.id.furnishing, "field 'furnishing'", TextView.class);
    target.houseIntroduce = Utils.findRequiredViewAsType(source, R.id.house_introduce, "field 'houseIntroduce'", ExpandableTextView.class);
    // mHouseLine1 and mGrayLayout are kept as plain View, so no cast is done.
    target.mHouseLine1 = Utils.findRequiredView(source, R.id.house_line1, "field 'mHouseLine1'");
    target.facilityNum = Utils.findRequiredViewAsType(source, R.id.facility_num, "field 'facilityNum'", TextView.class);
    // The facility row is a LinearLayout that also serves as a click target.
    view = Utils.findRequiredView(source, R.id.facility_content_layout, "field 'facilityContentLayout' and method 'onClick'");
    target.facilityContentLayout = Utils.castView(view, R.id.facility_content_layout, "field 'facilityContentLayout'", LinearLayout.class);
    viewFacilityContentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.timeHint = Utils.findRequiredViewAsType(source, R.id.time_hint, "field 'timeHint'", TextView.class);
    target.carTime = Utils.findRequiredViewAsType(source, R.id.car_time, "field 'carTime'", TextView.class);
    target.bicycleTime = Utils.findRequiredViewAsType(source, R.id.bicycle_time, "field 'bicycleTime'", TextView.class);
    target.walkTime = Utils.findRequiredViewAsType(source, R.id.walk_time, "field 'walkTime'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onClick'");
    target.action = Utils.castView(view, R.id.action, "field 'action'", Button.class);
    viewAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFacilityTxt = Utils.findRequiredViewAsType(source, R.id.facility_txt, "field 'mFacilityTxt'", TextView.class);
    // The map area is a BridgeWebView bound like any other view; only the field is set.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", BridgeWebView.class);
    target.tvViewMap = Utils.findRequiredViewAsType(source, R.id.tv_view_map, "field 'tvViewMap'", TextView.class);
    target.mRentPage = Utils.findRequiredViewAsType(source, R.id.rent_page, "field 'mRentPage'", TextView.class);
    target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.back = null;
    target.share = null;
    target.title = null;
    target.title1 = null;
    target.houseId = null;
    target.bedroom = null;
    target.bathroom = null;
    target.houseType = null;
    target.housePrice = null;
    target.rate = null;
    target.furnishing = null;
    target.houseIntroduce = null;
    target.mHouseLine1 = null;
    target.facilityNum = null;
    target.facilityContentLayout = null;
    target.timeHint = null;
    target.carTime = null;
    target.bicycleTime = null;
    target.walkTime = null;
    target.scroll = null;
    target.action = null;
    target.mFacilityTxt = null;
    target.mapView = null;
    target.tvViewMap = null;
    target.mRentPage = null;
    target.mGrayLayout = null;
    target.mZzFrameLayout = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views stop
    // referring to the activity.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewHousePrice.setOnClickListener(null);
    viewHousePrice = null;
    viewFacilityContentLayout.setOnClickListener(null);
    viewFacilityContentLayout = null;
    viewAction.setOnClickListener(null);
    viewAction = null;

    // Clearing target last is what makes a repeat unbind detectable.
    this.target = null;
  }
}
