/*
 * Binds RentApartmentDetailActivity's view fields to its layout. The constructor looks up every id
 * in source and casts it to the field type, custom views such as AutoScrollViewPager,
 * TagFlowLayout, ExpandableTextView and BridgeWebView included. It wires clicks on the share
 * button, the facility row and the apartment name to the activity's onClick. unbind reverses this:
 * it clears every field on the activity, removes the three click listeners and drops the target,
 * after which a further unbind throws. After unbind, code that reads these fields gets null.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.AutoScrollViewPager;
import com.braredex.jinshiliuxue.ui.view.MyFixedListView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.ui.view.flowlayout.TagFlowLayout;

import jsbridge.BridgeWebView;

/**
 * The type parameter lets the binder accept RentApartmentDetailActivity or a subclass while still
 * writing the fields it declares.
 */
public class RentApartmentDetailActivity_ViewBinding<T extends RentApartmentDetailActivity> implements Unbinder {
  protected T target;

  /**
   * unbind sets the activity's fields to null before it clears listeners, so it relies on these
   * private copies rather than on target.share and the other two fields.
   */
  private View viewShare;

  private View viewFacilityLayout;

  private View viewApartmentName;

  /**
   * Every lookup uses a findRequired call. A layout lacking one of these ids, or holding a view of
   * another type, makes construction throw an exception naming the field instead of leaving it
   * null.
   */
  public RentApartmentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AutoScrollViewPager.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    // One lookup serves both the share field and its listener, because the untyped view is cast
    // into the field and then kept.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageButton.class);
    viewShare = view;
    // Each clickable view gets its own DebouncingOnClickListener, but all three call the same
    // target.onClick with the clicked view, so the activity must tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRentPage = Utils.findRequiredViewAsType(source, R.id.rent_page, "field 'mRentPage'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHouseId = Utils.findRequiredViewAsType(source, R.id.house_id, "field 'mHouseId'", TextView.class);
    target.mContainerLabel = Utils.findRequiredViewAsType(source, R.id.container_label, "field 'mContainerLabel'", TagFlowLayout.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", LinearLayout.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mTrafficAddressLayout = Utils.findRequiredViewAsType(source, R.id.traffic_address_layout, "field 'mTrafficAddressLayout'", FrameLayout.class);
    target.mGoSchoolTime = Utils.findRequiredViewAsType(source, R.id.goSchoolTime, "field 'mGoSchoolTime'", TextView.class);
    target.mDriveTimeTop = Utils.findRequiredViewAsType(source, R.id.drive_time_top, "field 'mDriveTimeTop'", TextView.class);
    target.mBusTimeTop = Utils.findRequiredViewAsType(source, R.id.bus_time_top, "field 'mBusTimeTop'", TextView.class);
    target.mBicycleTimeTop = Utils.findRequiredViewAsType(source, R.id.bicycle_time_top, "field 'mBicycleTimeTop'", TextView.class);
    target.mWalkTimeTop = Utils.findRequiredViewAsType(source, R.id.walk_time_top, "field 'mWalkTimeTop'", TextView.class);
    target.mTrafficLayout = Utils.findRequiredViewAsType(source, R.id.traffic_layout, "field 'mTrafficLayout'", LinearLayout.class);
    target.mTrafficTimeLayout = Utils.findRequiredViewAsType(source, R.id.traffic_time_layout, "field 'mTrafficTimeLayout'", LinearLayout.class);
    target.mRecommendTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'mRecommendTitle'", TextView.class);
    target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'mRecommendLayout'", LinearLayout.class);
    // Bound with findRequiredView and no cast, so mRecommendView is stored as a plain View. The
    // same holds for mApartmentNameView, mGrayLayout, mGrayNoLoginLayout and
    // mChargeDescriptionView.
    target.mRecommendView = Utils.findRequiredView(source, R.id.recommend_view, "field 'mRecommendView'");
    target.mRoomListView = Utils.findRequiredViewAsType(source, R.id.room_list_view, "field 'mRoomListView'", MyFixedListView.class);
    target.mFacilityNum = Utils.findRequiredViewAsType(source, R.id.facility_num, "field 'mFacilityNum'", TextView.class);
    target.mFacilityContentLayout = Utils.findRequiredViewAsType(source, R.id.facility_content_layout, "field 'mFacilityContentLayout'", LinearLayout.class);
    // facility_layout is both a LinearLayout field and a click target; its listener is the second
    // of the three.
    view = Utils.findRequiredView(source, R.id.facility_layout, "field 'mFacilityLayout' and method 'onClick'");
    target.mFacilityLayout = Utils.castView(view, R.id.facility_layout, "field 'mFacilityLayout'", LinearLayout.class);
    viewFacilityLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mChargeDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.charge_description_title, "field 'mChargeDescriptionTitle'", TextView.class);
    target.mChargeDescriptionDes = Utils.findRequiredViewAsType(source, R.id.charge_description_des, "field 'mChargeDescriptionDes'", ExpandableTextView.class);
    // mapView is looked up like the other views; nothing here loads content into it or configures
    // the bridge.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", BridgeWebView.class);
    target.mTvViewMap = Utils.findRequiredViewAsType(source, R.id.tv_view_map, "field 'mTvViewMap'", TextView.class);
    target.mMapAddress = Utils.findRequiredViewAsType(source, R.id.mapAddress, "field 'mMapAddress'", TextView.class);
    target.mCarTime = Utils.findRequiredViewAsType(source, R.id.car_time, "field 'mCarTime'", TextView.class);
    target.mBusTime = Utils.findRequiredViewAsType(source, R.id.bus_time, "field 'mBusTime'", TextView.class);
    target.mBicycleTime = Utils.findRequiredViewAsType(source, R.id.bicycle_time, "field 'mBicycleTime'", TextView.class);
    target.mWalkTime = Utils.findRequiredViewAsType(source, R.id.walk_time, "field 'mWalkTime'", TextView.class);
    target.mMapTransportation = Utils.findRequiredViewAsType(source, R.id.map_transportation, "field 'mMapTransportation'", TextView.class);
    target.mMapTransportationTitle = Utils.findRequiredViewAsType(source, R.id.map_transportation_title, "field 'mMapTransportationTitle'", TextView.class);
    target.mMapMoreInfo = Utils.findRequiredViewAsType(source, R.id.map_more_info, "field 'mMapMoreInfo'", ExpandableTextView.class);
    target.mMapMoreInfoTitle = Utils.findRequiredViewAsType(source, R.id.map_more_info_title, "field 'mMapMoreInfoTitle'", TextView.class);
    // The apartment name is the third clickable view. The apartment_name_view bound just after it
    // is a separate, untyped view with no listener.
    view = Utils.findRequiredView(source, R.id.apartment_name, "field 'mApartmentName' and method 'onClick'");
    target.mApartmentName = Utils.castView(view, R.id.apartment_name, "field 'mApartmentName'", TextView.class);
    viewApartmentName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mApartmentNameView = Utils.findRequiredView(source, R.id.apartment_name_view, "field 'mApartmentNameView'");
    target.mApartmentPrice = Utils.findRequiredViewAsType(source, R.id.apartment_price, "field 'mApartmentPrice'", TextView.class);
    target.mNearHouseList = Utils.findRequiredViewAsType(source, R.id.near_house_list, "field 'mNearHouseList'", MyFixedListView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    target.mGrayNoLoginLayout = Utils.findRequiredView(source, R.id.gray_no_login_layout, "field 'mGrayNoLoginLayout'");
    target.mMapTransportationIcon = Utils.findRequiredViewAsType(source, R.id.map_transportation_icon, "field 'mMapTransportationIcon'", ImageView.class);
    target.mMapTransportationLayout = Utils.findRequiredViewAsType(source, R.id.map_transportation_layout, "field 'mMapTransportationLayout'", RelativeLayout.class);
    target.mMapMoreInfoIcon = Utils.findRequiredViewAsType(source, R.id.map_more_info_icon, "field 'mMapMoreInfoIcon'", ImageView.class);
    target.mMapMoreInfoLayout = Utils.findRequiredViewAsType(source, R.id.map_more_info_layout, "field 'mMapMoreInfoLayout'", RelativeLayout.class);
    // This is the last lookup. If any lookup throws partway, fields already assigned stay set on
    // the activity and listeners already attached stay in place, since nothing here rolls them
    // back.
    target.mChargeDescriptionView = Utils.findRequiredView(source, R.id.charge_description_view, "field 'mChargeDescriptionView'");
  }

  /**
   * target is read into a local once, so the null check and all the clearing below use the same
   * reference.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null drops the activity's references to the layout's views; the views
    // themselves stay in the layout.
    target.viewPager = null;
    target.mBack = null;
    target.share = null;
    target.mRentPage = null;
    target.mTitle = null;
    target.mHouseId = null;
    target.mContainerLabel = null;
    target.activityLayout = null;
    target.mAddress = null;
    target.mTrafficAddressLayout = null;
    target.mGoSchoolTime = null;
    target.mDriveTimeTop = null;
    target.mBusTimeTop = null;
    target.mBicycleTimeTop = null;
    target.mWalkTimeTop = null;
    target.mTrafficLayout = null;
    target.mTrafficTimeLayout = null;
    target.mRecommendTitle = null;
    target.mRecommendLayout = null;
    target.mRecommendView = null;
    target.mRoomListView = null;
    target.mFacilityNum = null;
    target.mFacilityContentLayout = null;
    target.mFacilityLayout = null;
    target.mChargeDescriptionTitle = null;
    target.mChargeDescriptionDes = null;
    target.mapView = null;
    target.mTvViewMap = null;
    target.mMapAddress = null;
    target.mCarTime = null;
    target.mBusTime = null;
    target.mBicycleTime = null;
    target.mWalkTime = null;
    target.mMapTransportation = null;
    target.mMapTransportationTitle = null;
    target.mMapMoreInfo = null;
    target.mMapMoreInfoTitle = null;
    target.mApartmentName = null;
    target.mApartmentNameView = null;
    target.mApartmentPrice = null;
    target.mNearHouseList = null;
    target.mContent = null;
    target.mScroll = null;
    target.mZzFrameLayout = null;
    target.mGrayLayout = null;
    target.mGrayNoLoginLayout = null;
    target.mMapTransportationIcon = null;
    target.mMapTransportationLayout = null;
    target.mMapMoreInfoIcon = null;
    target.mMapMoreInfoLayout = null;
    target.mChargeDescriptionView = null;

    // Listeners are removed through the saved copies because target.share, target.mFacilityLayout
    // and target.mApartmentName were already set to null above.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewFacilityLayout.setOnClickListener(null);
    viewFacilityLayout = null;
    viewApartmentName.setOnClickListener(null);
    viewApartmentName = null;

    // Clearing target last means the check at the top throws IllegalStateException on any later
    // call to unbind.
    this.target = null;
  }
}
