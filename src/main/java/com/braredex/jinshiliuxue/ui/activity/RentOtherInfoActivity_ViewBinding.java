/*
 * Connects RentOtherInfoActivity's fields to views in its layout and sends taps on tv_right to the
 * activity's onClick. The constructor finds and casts each required view, keeping the tv_right
 * view so unbind can remove its listener after nulling all fields.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class RentOtherInfoActivity_ViewBinding<T extends RentOtherInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mTvRight because unbind nulls that field before detaching the click
   * listener.
   */
  private View tvRightView;

  public RentOtherInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    // tv_right is looked up once, then cast and given a listener, since it serves both as a field
    // and as the onClick source. castView throws IllegalStateException if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mSeparateBathroom = Utils.findRequiredViewAsType(source, R.id.separate_bathroom, "field 'mSeparateBathroom'", CheckBox.class);
    target.mWindows2South = Utils.findRequiredViewAsType(source, R.id.windows_2_south, "field 'mWindows2South'", CheckBox.class);
    target.mClose2Bus = Utils.findRequiredViewAsType(source, R.id.close_2_bus, "field 'mClose2Bus'", CheckBox.class);
    target.mKeepPets = Utils.findRequiredViewAsType(source, R.id.keep_pets, "field 'mKeepPets'", CheckBox.class);
    target.mChineseRoommate = Utils.findRequiredViewAsType(source, R.id.chinese_roommate, "field 'mChineseRoommate'", CheckBox.class);
    target.mHaveKitchen = Utils.findRequiredViewAsType(source, R.id.have_kitchen, "field 'mHaveKitchen'", CheckBox.class);
    target.mHaveGarage = Utils.findRequiredViewAsType(source, R.id.have_garage, "field 'mHaveGarage'", CheckBox.class);
    target.mQuietArea = Utils.findRequiredViewAsType(source, R.id.quiet_area, "field 'mQuietArea'", CheckBox.class);
    target.mEtOtherInfo = Utils.findRequiredViewAsType(source, R.id.et_other_info, "field 'mEtOtherInfo'", EditText.class);
    target.mActivityRentBooking = Utils.findRequiredViewAsType(source, R.id.activity_rent_booking, "field 'mActivityRentBooking'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because this.target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mSeparateBathroom = null;
    target.mWindows2South = null;
    target.mClose2Bus = null;
    target.mKeepPets = null;
    target.mChineseRoommate = null;
    target.mHaveKitchen = null;
    target.mHaveGarage = null;
    target.mQuietArea = null;
    target.mEtOtherInfo = null;
    target.mActivityRentBooking = null;

    // Removing the listener releases the anonymous listener's hold on target, which it captured as
    // a final parameter.
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
