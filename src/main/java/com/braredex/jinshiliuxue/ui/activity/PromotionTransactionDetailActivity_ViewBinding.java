/*
 * Fills the view fields of a PromotionTransactionDetailActivity from a root view and clears them
 * on unbind. Each id is looked up as required and cast to the field's class. The only listener is
 * on the iv image, and it forwards clicks to target.OnClick. Besides the header bar it binds
 * income figures, start and arrival places, car, house, rent dates, flights, order price and three
 * groups of labelled rows. unbind may run once: it nulls each field, removes the iv listener and
 * drops target, and a second call throws IllegalStateException.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.PointView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

/**
 * Binds the transaction detail views and sends the share icon click to target.OnClick.
 */
public class PromotionTransactionDetailActivity_ViewBinding<T extends PromotionTransactionDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind. The click listener captures the constructor's final parameter rather
   * than this field, so the listener itself must be removed to stop clicks reaching the activity.
   */
  protected T target;

  /**
   * Held as a plain View so unbind can clear the listener without going through target.mIv, which
   * is nulled before it.
   */
  private View mIvView;

  public PromotionTransactionDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws here with the quoted field name, so the
    // layout and the field types must change together.
    target.mActivityTransactionDetail = Utils.findRequiredViewAsType(source, R.id.activity_transaction_detail, "field 'mActivityTransactionDetail'", LinearLayout.class);
    // back and tv_right get fields only; no listener is attached to them here.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // iv is fetched untyped first because it feeds both the field and the click binding; castView
    // then requires an ImageView.
    view = Utils.findRequiredView(source, R.id.iv, "field 'mIv' and method 'OnClick'");
    target.mIv = Utils.castView(view, R.id.iv, "field 'mIv'", ImageView.class);
    mIvView = view;
    // Clicks are debounced: a click arriving while another debounced click is still pending is
    // dropped before it reaches OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mWhiteLine = Utils.findRequiredViewAsType(source, R.id.whiteLine, "field 'mWhiteLine'", FrameLayout.class);
    // Income section: an image, the income text, the proportion text and two PointView markers.
    target.mPromotionDetailMoney = Utils.findRequiredViewAsType(source, R.id.promotion_detail_money, "field 'mPromotionDetailMoney'", ImageView.class);
    target.mIncome = Utils.findRequiredViewAsType(source, R.id.income, "field 'mIncome'", TextView.class);
    target.mPriceProprotion = Utils.findRequiredViewAsType(source, R.id.priceProprotion, "field 'mPriceProprotion'", TextView.class);
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", PointView.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'mView2'", PointView.class);
    // The person image, the ZZFrameLayout and the promotion_detail_list container come next,
    // before the place sections.
    target.mPromotionDetailPerson = Utils.findRequiredViewAsType(source, R.id.promotion_detail_person, "field 'mPromotionDetailPerson'", ImageView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mPromotionDetailList = Utils.findRequiredViewAsType(source, R.id.promotion_detail_list, "field 'mPromotionDetailList'", LinearLayout.class);
    // The start and arrival places each bind a label text, a detail text and the layout holding
    // both, so each block has a container field as well as its texts.
    target.mStartPlace = Utils.findRequiredViewAsType(source, R.id.start_place, "field 'mStartPlace'", TextView.class);
    target.mStartPlaceDetail = Utils.findRequiredViewAsType(source, R.id.start_place_detail, "field 'mStartPlaceDetail'", TextView.class);
    target.mStartPlaceLayout = Utils.findRequiredViewAsType(source, R.id.start_place_layout, "field 'mStartPlaceLayout'", LinearLayout.class);
    target.mArrivePlace = Utils.findRequiredViewAsType(source, R.id.arrive_place, "field 'mArrivePlace'", TextView.class);
    target.mArrivePlaceDetail = Utils.findRequiredViewAsType(source, R.id.arrive_place_detail, "field 'mArrivePlaceDetail'", TextView.class);
    target.mArrivePlaceLayout = Utils.findRequiredViewAsType(source, R.id.arrive_place_layout, "field 'mArrivePlaceLayout'", LinearLayout.class);
    // Car info is bound only as its RelativeLayout container, with no inner text fields.
    target.mCarInfoLayout = Utils.findRequiredViewAsType(source, R.id.car_info_layout, "field 'mCarInfoLayout'", RelativeLayout.class);
    // The house section binds a title, an info text and their container.
    target.mHouseTitle = Utils.findRequiredViewAsType(source, R.id.house_title, "field 'mHouseTitle'", TextView.class);
    target.mHouseInfo = Utils.findRequiredViewAsType(source, R.id.house_info, "field 'mHouseInfo'", TextView.class);
    target.mHouseInfoLayout = Utils.findRequiredViewAsType(source, R.id.house_info_layout, "field 'mHouseInfoLayout'", LinearLayout.class);
    // Rent period: the from and end date texts, the rent time text and the RelativeLayout around
    // it.
    target.mFromDate = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'mFromDate'", TextView.class);
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDate'", TextView.class);
    target.mRentTime = Utils.findRequiredViewAsType(source, R.id.rent_time, "field 'mRentTime'", TextView.class);
    target.mRentTimeLayout = Utils.findRequiredViewAsType(source, R.id.rent_time_layout, "field 'mRentTimeLayout'", RelativeLayout.class);
    // The outbound and return flight texts share one container field.
    target.mGoFlightInfo = Utils.findRequiredViewAsType(source, R.id.go_flight_info, "field 'mGoFlightInfo'", TextView.class);
    target.mReturnFlightInfo = Utils.findRequiredViewAsType(source, R.id.return_flight_info, "field 'mReturnFlightInfo'", TextView.class);
    target.mFlightInfoLayout = Utils.findRequiredViewAsType(source, R.id.flight_info_layout, "field 'mFlightInfoLayout'", LinearLayout.class);
    // Order price text and order info type text, outside any of the grouped rows.
    target.mOrderPriceTxt = Utils.findRequiredViewAsType(source, R.id.orderPriceTxt, "field 'mOrderPriceTxt'", TextView.class);
    target.mOrderInfoType = Utils.findRequiredViewAsType(source, R.id.orderInfoType, "field 'mOrderInfoType'", TextView.class);
    // The first group has four rows. Each row binds a label text, a content text and its
    // LinearLayout, following the first_tvN, first_contentN and first_llN ids with N from 1 to 4.
    target.mFirstTv1 = Utils.findRequiredViewAsType(source, R.id.first_tv1, "field 'mFirstTv1'", TextView.class);
    target.mFirstContent1 = Utils.findRequiredViewAsType(source, R.id.first_content1, "field 'mFirstContent1'", TextView.class);
    target.mFirstLl1 = Utils.findRequiredViewAsType(source, R.id.first_ll1, "field 'mFirstLl1'", LinearLayout.class);
    target.mFirstTv2 = Utils.findRequiredViewAsType(source, R.id.first_tv2, "field 'mFirstTv2'", TextView.class);
    target.mFirstContent2 = Utils.findRequiredViewAsType(source, R.id.first_content2, "field 'mFirstContent2'", TextView.class);
    target.mFirstLl2 = Utils.findRequiredViewAsType(source, R.id.first_ll2, "field 'mFirstLl2'", LinearLayout.class);
    target.mFirstTv3 = Utils.findRequiredViewAsType(source, R.id.first_tv3, "field 'mFirstTv3'", TextView.class);
    target.mFirstContent3 = Utils.findRequiredViewAsType(source, R.id.first_content3, "field 'mFirstContent3'", TextView.class);
    target.mFirstLl3 = Utils.findRequiredViewAsType(source, R.id.first_ll3, "field 'mFirstLl3'", LinearLayout.class);
    target.mFirstTv4 = Utils.findRequiredViewAsType(source, R.id.first_tv4, "field 'mFirstTv4'", TextView.class);
    target.mFirstContent4 = Utils.findRequiredViewAsType(source, R.id.first_content4, "field 'mFirstContent4'", TextView.class);
    target.mFirstLl4 = Utils.findRequiredViewAsType(source, R.id.first_ll4, "field 'mFirstLl4'", LinearLayout.class);
    // The second group has three such rows, plus house_detail_second_ll_all as the container of
    // the whole group.
    target.mSecondTv1 = Utils.findRequiredViewAsType(source, R.id.second_tv1, "field 'mSecondTv1'", TextView.class);
    target.mSecondContent1 = Utils.findRequiredViewAsType(source, R.id.second_content1, "field 'mSecondContent1'", TextView.class);
    target.mSecondLl1 = Utils.findRequiredViewAsType(source, R.id.second_ll1, "field 'mSecondLl1'", LinearLayout.class);
    target.mSecondTv2 = Utils.findRequiredViewAsType(source, R.id.second_tv2, "field 'mSecondTv2'", TextView.class);
    target.mSecondContent2 = Utils.findRequiredViewAsType(source, R.id.second_content2, "field 'mSecondContent2'", TextView.class);
    target.mSecondLl2 = Utils.findRequiredViewAsType(source, R.id.second_ll2, "field 'mSecondLl2'", LinearLayout.class);
    target.mSecondTv3 = Utils.findRequiredViewAsType(source, R.id.second_tv3, "field 'mSecondTv3'", TextView.class);
    target.mSecondContent3 = Utils.findRequiredViewAsType(source, R.id.second_content3, "field 'mSecondContent3'", TextView.class);
    target.mSecondLl3 = Utils.findRequiredViewAsType(source, R.id.second_ll3, "field 'mSecondLl3'", LinearLayout.class);
    target.mSecondLlAll = Utils.findRequiredViewAsType(source, R.id.house_detail_second_ll_all, "field 'mSecondLlAll'", LinearLayout.class);
    // The third group has two rows and its own outer container from house_detail_three_ll_all.
    target.mThreeTv1 = Utils.findRequiredViewAsType(source, R.id.three_tv1, "field 'mThreeTv1'", TextView.class);
    target.mThreeContent1 = Utils.findRequiredViewAsType(source, R.id.three_content1, "field 'mThreeContent1'", TextView.class);
    target.mThreeLl1 = Utils.findRequiredViewAsType(source, R.id.three_ll1, "field 'mThreeLl1'", LinearLayout.class);
    target.mThreeTv2 = Utils.findRequiredViewAsType(source, R.id.three_tv2, "field 'mThreeTv2'", TextView.class);
    target.mThreeContent2 = Utils.findRequiredViewAsType(source, R.id.three_content2, "field 'mThreeContent2'", TextView.class);
    target.mThreeLl2 = Utils.findRequiredViewAsType(source, R.id.three_ll2, "field 'mThreeLl2'", LinearLayout.class);
    target.mThreeLlAll = Utils.findRequiredViewAsType(source, R.id.house_detail_three_ll_all, "field 'mThreeLlAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared; a repeated unbind is an error, not a
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled in the same order the constructor bound them, so a field added there
    // needs a matching line here, or the activity keeps a reference to that view.
    target.mActivityTransactionDetail = null;
    target.mBack = null;
    target.mTitle = null;
    target.mTvRight = null;
    target.mIv = null;
    target.mWhiteLine = null;
    target.mPromotionDetailMoney = null;
    target.mIncome = null;
    target.mPriceProprotion = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mPromotionDetailPerson = null;
    target.mZzFrameLayout = null;
    target.mPromotionDetailList = null;
    target.mStartPlace = null;
    target.mStartPlaceDetail = null;
    target.mStartPlaceLayout = null;
    target.mArrivePlace = null;
    target.mArrivePlaceDetail = null;
    target.mArrivePlaceLayout = null;
    target.mCarInfoLayout = null;
    target.mHouseTitle = null;
    target.mHouseInfo = null;
    target.mHouseInfoLayout = null;
    target.mFromDate = null;
    target.mEndDate = null;
    target.mRentTime = null;
    target.mRentTimeLayout = null;
    target.mGoFlightInfo = null;
    target.mReturnFlightInfo = null;
    target.mFlightInfoLayout = null;
    target.mOrderPriceTxt = null;
    target.mOrderInfoType = null;
    target.mFirstTv1 = null;
    target.mFirstContent1 = null;
    target.mFirstLl1 = null;
    target.mFirstTv2 = null;
    target.mFirstContent2 = null;
    target.mFirstLl2 = null;
    target.mFirstTv3 = null;
    target.mFirstContent3 = null;
    target.mFirstLl3 = null;
    target.mFirstTv4 = null;
    target.mFirstContent4 = null;
    target.mFirstLl4 = null;
    target.mSecondTv1 = null;
    target.mSecondContent1 = null;
    target.mSecondLl1 = null;
    target.mSecondTv2 = null;
    target.mSecondContent2 = null;
    target.mSecondLl2 = null;
    target.mSecondTv3 = null;
    target.mSecondContent3 = null;
    target.mSecondLl3 = null;
    target.mSecondLlAll = null;
    target.mThreeTv1 = null;
    target.mThreeContent1 = null;
    target.mThreeLl1 = null;
    target.mThreeTv2 = null;
    target.mThreeContent2 = null;
    target.mThreeLl2 = null;
    target.mThreeLlAll = null;

    // The listener is removed last, through the saved view, because target.mIv is already null at
    // this point.
    mIvView.setOnClickListener(null);
    mIvView = null;

    // Clearing target marks the binding as used; the check at the top of unbind relies on this.
    this.target = null;
  }
}
