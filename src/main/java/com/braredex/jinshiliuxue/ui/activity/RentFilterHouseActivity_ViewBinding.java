/*
 * Connects the views of the rent filter layout to RentFilterHouseActivity's fields and routes
 * clicks on the reset text, the six check boxes and the view-house button to its onClick. The
 * constructor looks up each view by id inside the source view, casts it to the field's type, and
 * keeps the clickable ones in private fields. unbind later nulls the activity's fields, detaches
 * those listeners and clears the target, so a second unbind throws.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class RentFilterHouseActivity_ViewBinding<T extends RentFilterHouseActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null once unbind has run, which is how a repeat
   * call is detected.
   */
  protected T target;

  /**
   * Clickable views are held here so unbind can still remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewTvRight;

  private View viewRent;

  private View viewApt;

  private View viewRentEntire;

  private View viewRentShare;

  private View viewHydroPower;

  private View viewFurnishing;

  private View viewBtnViewHouse;

  /**
   * Every lookup is required: a missing id or a wrong view type fails with an error that quotes
   * the field description, so the layout must contain all these ids.
   */
  public RentFilterHouseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // For clickable views the raw view is found first and then cast, so the same reference can be
    // stored in the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent, "field 'rent' and method 'onClick'");
    target.rent = Utils.castView(view, R.id.rent, "field 'rent'", CheckBox.class);
    viewRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apt, "field 'apt' and method 'onClick'");
    target.apt = Utils.castView(view, R.id.apt, "field 'apt'", CheckBox.class);
    viewApt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent_entire, "field 'rentEntire' and method 'onClick'");
    target.rentEntire = Utils.castView(view, R.id.rent_entire, "field 'rentEntire'", CheckBox.class);
    viewRentEntire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent_share, "field 'rentShare' and method 'onClick'");
    target.rentShare = Utils.castView(view, R.id.rent_share, "field 'rentShare'", CheckBox.class);
    viewRentShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Layouts and labels that need only a field and no click are looked up and cast in one step.
    target.rentTypeLayout = Utils.findRequiredViewAsType(source, R.id.rent_type_layout, "field 'rentTypeLayout'", LinearLayout.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hydro_power, "field 'hydroPower' and method 'onClick'");
    target.hydroPower = Utils.castView(view, R.id.hydro_power, "field 'hydroPower'", CheckBox.class);
    viewHydroPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.furnishing, "field 'furnishing' and method 'onClick'");
    target.furnishing = Utils.castView(view, R.id.furnishing, "field 'furnishing'", CheckBox.class);
    viewFurnishing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rentFacilityLayout = Utils.findRequiredViewAsType(source, R.id.rent_facility_layout, "field 'rentFacilityLayout'", LinearLayout.class);
    target.activityRentFilterHouse = Utils.findRequiredViewAsType(source, R.id.activity_rent_filter_house, "field 'activityRentFilterHouse'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_view_house, "field 'mBtnViewHouse' and method 'onClick'");
    target.mBtnViewHouse = Utils.castView(view, R.id.btn_view_house, "field 'mBtnViewHouse'", Button.class);
    viewBtnViewHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDistance1 = Utils.findRequiredViewAsType(source, R.id.distance1, "field 'mDistance1'", TextView.class);
    target.mDistance2 = Utils.findRequiredViewAsType(source, R.id.distance2, "field 'mDistance2'", TextView.class);
    target.mSeekbarPrice = Utils.findRequiredViewAsType(source, R.id.seekbar_price, "field 'mSeekbarPrice'", LinearLayout.class);
    target.mSeekbarDistance = Utils.findRequiredViewAsType(source, R.id.seekbar_distance, "field 'mSeekbarDistance'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.iv = null;
    target.tvRight = null;
    target.rent = null;
    target.apt = null;
    target.rentEntire = null;
    target.rentShare = null;
    target.rentTypeLayout = null;
    target.price1 = null;
    target.price2 = null;
    target.hydroPower = null;
    target.furnishing = null;
    target.rentFacilityLayout = null;
    target.activityRentFilterHouse = null;
    target.mBtnViewHouse = null;
    target.mDistance1 = null;
    target.mDistance2 = null;
    target.mSeekbarPrice = null;
    target.mSeekbarDistance = null;

    // Removing the listeners matters because each anonymous listener captures target, so the views
    // would otherwise still refer to the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewRent.setOnClickListener(null);
    viewRent = null;
    viewApt.setOnClickListener(null);
    viewApt = null;
    viewRentEntire.setOnClickListener(null);
    viewRentEntire = null;
    viewRentShare.setOnClickListener(null);
    viewRentShare = null;
    viewHydroPower.setOnClickListener(null);
    viewHydroPower = null;
    viewFurnishing.setOnClickListener(null);
    viewFurnishing = null;
    viewBtnViewHouse.setOnClickListener(null);
    viewBtnViewHouse = null;

    // Clearing target last marks the bindings as released.
    this.target = null;
  }
}
