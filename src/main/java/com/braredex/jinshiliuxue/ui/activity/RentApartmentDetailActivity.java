/*
 * Shows the detail page of one rental apartment. initData reads the house id and school id from
 * the launching intent, firstRequest fetches the detail on an I/O thread, and bindHouseDetail
 * fills the gallery, price, tags, travel times, rooms, facilities, fee notes, map and a shuffled
 * list of similar houses on the main thread. Two inner list adapters render room rows and
 * similar-house rows, and these open booking, room-type popups or other detail pages. Booking and
 * sharing need a session; without one, a login popup offers phone/password or WeChat sign-in, and
 * both paths store the login and user info before posting a LoginSuccessEvent, which this class
 * handles by closing the popup and re-running its first request.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mapbox.services.commons.models.Position;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.ApplyCooperationResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.Login;
import com.braredex.jinshiliuxue.data.RentHouseDetailResult;
import com.braredex.jinshiliuxue.data.RentHouseListResult;
import com.braredex.jinshiliuxue.data.ThreePartLoginUserInfo;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.data.WXAccessToken;
import com.braredex.jinshiliuxue.data.WXUserInfo;
import com.braredex.jinshiliuxue.event.CountryCodeEvent;
import com.braredex.jinshiliuxue.event.LoginSuccessEvent;
import com.braredex.jinshiliuxue.network.ApiException;
import com.braredex.jinshiliuxue.ui.adapter.ImagePagerAdapter;
import com.braredex.jinshiliuxue.ui.view.AutoScrollViewPager;
import com.braredex.jinshiliuxue.ui.view.MyFixedListView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.ui.view.flowlayout.FlowLayout;
import com.braredex.jinshiliuxue.ui.view.flowlayout.TagAdapter;
import com.braredex.jinshiliuxue.ui.view.flowlayout.TagFlowLayout;
import com.braredex.jinshiliuxue.util.AppActivityStack;
import com.braredex.jinshiliuxue.util.DeviceUtils;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.Md5Utils;
import com.braredex.jinshiliuxue.util.RandomUtil;
import com.braredex.jinshiliuxue.util.ShareUtils;
import com.braredex.jinshiliuxue.util.SpanUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import jsbridge.BridgeWebView;

import org.greenrobot.eventbus.Subscribe;

public class RentApartmentDetailActivity extends BaseActivity {
    /**
     * Holds the promotion rows built from actHousetag; it is emptied and refilled on every bind.
     */
    @BindView(R.id.activity_layout)
    LinearLayout activityLayout;
    /**
     * Parcelable list item passed in by createIntentFromListBean; when it is present, its hid
     * takes precedence over the plain "hid" extra.
     */
    private RentHouseListResult listResult;
    /**
     * Sent with schoolId to getHouseDetail.
     */
    private String hid;
    /**
     * Forwarded unchanged to the detail request, booking, and the intents for similar houses.
     */
    private String schoolId;
    /**
     * Latest fetched detail. It is null until the first request succeeds, and the click handlers
     * for booking, share, facilities and broker read it.
     */
    private RentHouseDetailResult houseDetail;
    /**
     * Set in bindMap from the first entry of the detail's schools; when a later detail lists no
     * schools, it keeps the earlier value.
     */
    private RentHouseDetailResult.SchoolsBean school;
    @BindView(R.id.scroll)
    ScrollView mScroll;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.share)
    ImageButton share;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    /**
     * Dimming overlay, visible only while the login popup is open.
     */
    @BindView(R.id.loginPop)
    View mGrayNoLoginLayout;
    @BindView(R.id.viewPager)
    AutoScrollViewPager viewPager;
    /**
     * Gallery counter in the form current/total, for example 1/5.
     */
    @BindView(R.id.tv_rent_page)
    TextView mRentPage;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_drive_time_top)
    TextView mDriveTimeTop;
    @BindView(R.id.tv_bus_time_top)
    TextView mBusTimeTop;
    @BindView(R.id.tv_bicycle_time_top)
    TextView mBicycleTimeTop;
    @BindView(R.id.tv_walk_time_top)
    TextView mWalkTimeTop;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.tv_apartment_price)
    TextView mApartmentPrice;
    @BindView(R.id.house_id)
    TextView mHouseId;
    @BindView(R.id.labels)
    TagFlowLayout mContainerLabel;
    @BindView(R.id.traffic_layout)
    LinearLayout mTrafficLayout;
    @BindView(R.id.traffic_address_layout)
    FrameLayout mTrafficAddressLayout;
    @BindView(R.id.traffic_time_layout)
    LinearLayout mTrafficTimeLayout;
    @BindView(R.id.tv_go_school_time)
    TextView mGoSchoolTime;
    @BindView(R.id.tv_car_time)
    TextView mCarTime;
    @BindView(R.id.tv_bus_time)
    TextView mBusTime;
    @BindView(R.id.tv_bicycle_time)
    TextView mBicycleTime;
    @BindView(R.id.tv_walk_time)
    TextView mWalkTime;
    /**
     * Dimming overlay, visible only while a room-type popup is open.
     */
    @BindView(R.id.gray_layout)
    View mGrayLayout;
    @BindView(R.id.tv_view_map)
    TextView mTvViewMap;
    /**
     * WebView for the local map page; bindMap starts the map in it through JavaScript.
     */
    @BindView(R.id.map_view)
    BridgeWebView mapView;
    @BindView(R.id.tv_room_list)
    MyFixedListView mRoomListView;
    @BindView(R.id.apartment_name_view)
    View mApartmentNameView;
    @BindView(R.id.apartment_name)
    TextView mApartmentName;

    /**
     * Recreated on each bind that has rooms; a bind with no rooms leaves it as it was.
     */
    public RoomListAdapter roomAdapter;
    @BindView(R.id.tv_nearby_house_list)
    MyFixedListView mNearHouseList;
    /**
     * Recreated on each bind that has similar houses, with its array already shuffled.
     */
    public NearbyHouseAdapter nearbyAdapter;
    @BindView(R.id.facility_layout)
    LinearLayout mFacilityLayout;
    @BindView(R.id.facility_content_layout)
    LinearLayout mFacilityContentLayout;
    @BindView(R.id.recommend_layout)
    LinearLayout mRecommendLayout;
    @BindView(R.id.charge_description_title)
    TextView mChargeDescriptionTitle;
    @BindView(R.id.charge_description_des)
    ExpandableTextView mChargeDescriptionDes;
    @BindView(R.id.charge_description_view)
    View mChargeDescriptionView;
    @BindView(R.id.map_more_info_title)
    TextView mMapMoreInfoTitle;
    @BindView(R.id.map_more_info_layout)
    RelativeLayout mMapMoreInfoLayout;
    @BindView(R.id.map_more_info)
    ExpandableTextView mMapMoreInfo;
    @BindView(R.id.map_more_info_icon)
    ImageView mMapMoreInfoIcon;
    @BindView(R.id.map_transportation_title)
    TextView mMapTransportationTitle;
    @BindView(R.id.map_transportation)
    TextView mMapTransportation;
    @BindView(R.id.map_address)
    TextView mMapAddress;
    @BindView(R.id.map_transportation_layout)
    RelativeLayout mMapTransportationLayout;
    @BindView(R.id.map_transportation_icon)
    ImageView mMapTransportationIcon;
    /**
     * Shows how many facilities go beyond the four drawn icons, for example +2 when there are six.
     */
    @BindView(R.id.tv_facility_num)
    TextView mFacilityNum;
    @BindView(R.id.tv_recommend_title)
    TextView mRecommendTitle;
    @BindView(R.id.recommend_view)
    View mRecommendView;

    /**
     * Country-code field of the most recently built login popup. It stays null until a popup
     * exists, which setCountryCode checks before writing to it.
     */
    private TextView countryCodeText;
    private PopupWindow loginPopup;
    /**
     * Filled step by step by the chain in wechatLogin; its error branch reads it again to prefill
     * a phone registration.
     */
    public WXUserInfo wxUserInfo;
    public WXAccessToken wxAccessToken;
    /**
     * Taken from App.instance on every onResume, which also re-checks whether WeChat is installed.
     */
    public IWXAPI wxApi;
    /**
     * Decides whether the login popup shows the WeChat button and its caption.
     */
    private boolean wxInstalled;
    /**
     * Carries only the ids; initData then uses the "hid" extra because no "listBean" extra is
     * present.
     */
    public static Intent createIntent(Context context, String hid, String schoolId) {
        Intent intent = new Intent(context, RentApartmentDetailActivity.class);
        intent.putExtra("hid", hid);
        intent.putExtra("schoolId", schoolId);
        return intent;
    }

    /**
     * Carries the whole list item under "listBean"; initData takes hid from it.
     */
    public static Intent createIntentFromListBean(BaseActivity mActivity, RentHouseListResult listBean, String schoolId) {
        Intent intent = new Intent(mActivity, RentApartmentDetailActivity.class);
        intent.putExtra("listBean", listBean);
        intent.putExtra("schoolId", schoolId);
        return intent;
    }

    /**
     * Fills every section from houseDetail and can run again after a later fetch, so each section
     * either clears its old children or toggles its own visibility. The map is bound first.
     * Counters such as facilityIconCount carry over between runs. It reads screenWidth and
     * density, which initData sets.
     */
    private void bindHouseDetail() {
        bindMap(houseDetail);
        mTitle.setText(houseDetail.title);
        mAddress.setText(houseDetail.address);
        mMapAddress.setText(houseDetail.address);
        if (ListUtils.size(houseDetail.headimglist) > 0) {
            imageAdapter = new ImagePagerAdapter(mActivity, houseDetail.headimglist);
            // Infinite paging is turned on only for two or more images, so a single image does not
            // loop onto itself.
            imageAdapter.setInfinite(houseDetail.headimglist.size() > 1);
            viewPager.setAdapter(imageAdapter);
            if (houseDetail.headimglist.size() >= 1) {
                mRentPage.setText("1/" + houseDetail.headimglist.size());
                // The gallery advances every 5000 ms until onDestroy stops it.
                viewPager.setInterval(5000);
                viewPager.startAutoScroll();
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Infinite paging can report positions past the list size, so the modulo maps
                    // the position back to an image index: with 3 images, position 7 gives 7 % 3 +
                    // 1 = 2, shown as 2/3.
                    mRentPage.setText(((position) % houseDetail.headimglist.size() + 1) + "/" + houseDetail.headimglist.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // Enlarges only the number between the currency sign and the slash. For sign "$", price
        // "300", unit "week": the text is "$300/week", flag is "$", start = 0 + 1 = 1, end = 4, so
        // "300" gets the 18 dp size.
        String flag = houseDetail.sign.substring(houseDetail.sign.length() - 1);
        String price = houseDetail.sign + houseDetail.price + "/" + houseDetail.unit;
        SpannableString ss = new SpannableString(price);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);
        int start = price.indexOf(flag) + 1;
        int end = price.indexOf("/");
        ss.setSpan(ass, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mApartmentPrice.setText(ss);
        // Shows the listing's sku after a fixed label.
        mHouseId.setText("房源编号：" + houseDetail.sku);

        // If setting up the tag adapter throws for any reason, only the tag row is hidden and the
        // rest of the bind still runs.
        if (houseDetail.housetag != null && houseDetail.housetag.size() != 0) {
            try {
                if (houseDetail.housetag == null || houseDetail.housetag.size() == 0) {
                    mContainerLabel.setVisibility(View.GONE);
                } else {
                    mContainerLabel.setVisibility(View.VISIBLE);
                    mContainerLabel.setAdapter(new TagAdapter<RentHouseDetailResult.HousetagEntity>(houseDetail.housetag) {
                        @Override
                        public View getView(FlowLayout parent, int position, RentHouseDetailResult.HousetagEntity housetagEntity) {
                            TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.label_view, null);
                            // Each tag's colour comes from its tag_color string. Color.parseColor
                            // accepts forms such as #RRGGBB and throws IllegalArgumentException on
                            // anything else.
                            tv.setBackgroundColor(Color.parseColor(housetagEntity.tag_color));
                            tv.setText(housetagEntity.tagname);
                            return tv;
                        }
                    });
                }

            } catch (Exception e) {
                mContainerLabel.setVisibility(View.GONE);
            }
        }

        // Clearing first keeps a repeat bind from stacking a second set of promotion rows.
        activityLayout.removeAllViews();
        if (!ListUtils.isEmpty(houseDetail.actHousetag)) {
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            for (RentHouseDetailResult.ActHousetagBean bean : houseDetail.actHousetag) {
                View itemView = inflater.inflate(R.layout.activity_liuxue_activity_item, activityLayout, false);
                TextView tag = (TextView) itemView.findViewById(R.id.tag);
                TextView des = (TextView) itemView.findViewById(R.id.des);
                tag.setText(bean.tagname);
                des.setText(bean.activity_description);
                activityLayout.addView(itemView);
            }
            activityLayout.setVisibility(View.VISIBLE);
        } else {
            activityLayout.setVisibility(View.GONE);
        }


        // The heading puts the school name into a format string resource.
        mGoSchoolTime.setText(getString(R.string.to_school_time, houseDetail.schoolname));
        // Each travel mode fills a summary label at the top and a matching label in the traffic
        // section, and an empty value hides both. A null traffics object hides the whole time
        // block.
        if (houseDetail.traffics != null) {
            mTrafficTimeLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(houseDetail.traffics.driving)) {
                mDriveTimeTop.setVisibility(View.VISIBLE);
                mDriveTimeTop.setText(houseDetail.traffics.driving);
                mCarTime.setVisibility(View.VISIBLE);
                mCarTime.setText(houseDetail.traffics.driving);
            } else {
                mDriveTimeTop.setVisibility(View.GONE);
                mCarTime.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(houseDetail.traffics.transit)) {
                mBusTimeTop.setVisibility(View.VISIBLE);
                mBusTimeTop.setText(houseDetail.traffics.transit);
                mBusTime.setVisibility(View.VISIBLE);
                mBusTime.setText(houseDetail.traffics.transit);
            } else {
                mBusTimeTop.setVisibility(View.GONE);
                mBusTime.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(houseDetail.traffics.cycling)) {
                mBicycleTimeTop.setVisibility(View.VISIBLE);
                mBicycleTimeTop.setText(houseDetail.traffics.cycling);
                mBicycleTime.setVisibility(View.VISIBLE);
                mBicycleTime.setText(houseDetail.traffics.cycling);
            } else {
                mBicycleTimeTop.setVisibility(View.GONE);
                mBicycleTime.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(houseDetail.traffics.walking)) {
                mWalkTimeTop.setVisibility(View.VISIBLE);
                mWalkTimeTop.setText(houseDetail.traffics.walking);
                mWalkTime.setVisibility(View.VISIBLE);
                mWalkTime.setText(houseDetail.traffics.walking);
            } else {
                mWalkTimeTop.setVisibility(View.GONE);
                mWalkTime.setVisibility(View.GONE);
            }
        } else {
            mTrafficTimeLayout.setVisibility(View.GONE);
        }

        // Reasons are numbered from 1 in list order. The section title and divider appear or
        // disappear together with the list.
        mRecommendLayout.removeAllViews();
        if (!ListUtils.isEmpty(houseDetail.recommendReason)) {
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            int index = 1;
            for (String recommendString : houseDetail.recommendReason) {
                View itemView = inflater.inflate(R.layout.activity_liuxue_tuijian_item, mRecommendLayout, false);
                TextView tag = (TextView) itemView.findViewById(R.id.tag);
                TextView des = (TextView) itemView.findViewById(R.id.itemTxt);
                tag.setText(String.valueOf(index));
                des.setText(recommendString);
                mRecommendLayout.addView(itemView);
                index++;
            }
            mRecommendLayout.setVisibility(View.VISIBLE);
            mRecommendTitle.setVisibility(View.VISIBLE);
            mRecommendView.setVisibility(View.VISIBLE);
        } else {
            mRecommendLayout.setVisibility(View.GONE);
            mRecommendTitle.setVisibility(View.GONE);
            mRecommendView.setVisibility(View.GONE);
        }


        //房间
        if (ListUtils.size(houseDetail.rooms) > 0) {
            // The rooms list is assigned after setAdapter, and notifyDataSetChanged then makes the
            // list read the new count.
            roomAdapter = new RoomListAdapter(mActivity);
            mRoomListView.setAdapter(roomAdapter);
            roomAdapter.rooms = houseDetail.rooms;
            mRoomListView.updateHeight();
            roomAdapter.notifyDataSetChanged();
        }

        mContent.setVisibility(View.VISIBLE);
        // At most this many facility icons are drawn; the rest are shown only as the +N count.
        int facilityIcoNum = 4;
        int facilitySum = ListUtils.size(houseDetail.facilities);
        // Removes exactly the icons the previous bind inserted at the front, so any other children
        // of the layout stay. On the first bind the count is 0 and nothing is removed.
        mFacilityContentLayout.removeViews(0, facilityIconCount);
        facilityIconCount = 0;
        if (facilitySum == 0) {
            mFacilityLayout.setVisibility(View.GONE);
        } else {
            mFacilityLayout.setVisibility(View.VISIBLE);

            if (facilitySum > 4) {
                mFacilityNum.setVisibility(View.VISIBLE);
                mFacilityNum.setText("+" + (facilitySum - facilityIcoNum));
            } else {
                mFacilityNum.setVisibility(View.INVISIBLE);
            }
            // Stops at four icons or at the end of the list, whichever comes first; for example,
            // two facilities give two icons and a hidden count.
            for (int i = 0; i < facilityIcoNum && facilitySum > i; i++) {
                ImageView imageView = new ImageView(mActivity);
                float density = DeviceUtils.getScaledDensity(mActivity);
                // Each icon is a 25 dp square scaled by the font-scaled density, for example 75 px
                // at density 3. A weight of 1 spreads the icons evenly.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (25 * density), (int) (25 * density));
                params.weight = 1f;

                RentHouseDetailResult.FacilitiesBean bean = houseDetail.facilities.get(i);
                // Both Glide caches are skipped, so every bind loads the icons again from their
                // urls.
                Glide.with(mActivity).load(bean.url)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageView);
                // Inserting at index i keeps the icons at the front, which is the range
                // removeViews(0, facilityIconCount) clears on the next bind.
                mFacilityContentLayout.addView(imageView, i, params);
                facilityIconCount++;
            }
        }

        if (!ListUtils.isEmpty(houseDetail.priceDescs)) {
            mChargeDescriptionTitle.setVisibility(View.VISIBLE);
            mChargeDescriptionDes.setVisibility(View.VISIBLE);
            mChargeDescriptionView.setVisibility(View.VISIBLE);

            // Builds one numbered line per entry in the form "1.title:remark", each ending in a
            // newline.
            StringBuffer tempExpandableString = new StringBuffer();
            int index = 1;
            for (RentHouseDetailResult.PriceDescsBean priceDescsBean : houseDetail.priceDescs) {
                tempExpandableString.append(index + "." + priceDescsBean.title + ":" + priceDescsBean.remark + "\n");
                index++;
            }
            // Text width is the screen width minus 32 dp, for example 1080 - 3 * 32 = 984 px at
            // density 3.
            float maxWidth = screenWidth - density * 32;
            mChargeDescriptionDes.updateForRecyclerView(tempExpandableString.toString(), (int) maxWidth, 0);
        } else {
            mChargeDescriptionTitle.setVisibility(View.GONE);
            mChargeDescriptionDes.setVisibility(View.GONE);
            mChargeDescriptionView.setVisibility(View.GONE);
        }


        if (TextUtils.isEmpty(houseDetail.transportation)) {
            mMapTransportationLayout.setVisibility(View.GONE);
        } else {
            mMapTransportationLayout.setVisibility(View.VISIBLE);
            mMapTransportation.setText(houseDetail.transportation);
        }
        if (TextUtils.isEmpty(houseDetail.nearbyfacilities)) {
            mMapMoreInfoLayout.setVisibility(View.GONE);
        } else {
            mMapMoreInfoLayout.setVisibility(View.VISIBLE);
            float maxWidth = screenWidth - density * 52;
            // Collapses doubled bullets and turns <br/> tags into newlines before display. The
            // width leaves 52 dp of margin, for example 1080 - 156 = 924 px at density 3.
            mMapMoreInfo.updateForRecyclerView(houseDetail.nearbyfacilities.replace("●●", "●").replace("<br/>", "\n"), (int) maxWidth, 0);
        }

        // The broker row appears only when a broker with a non-empty name exists; tapping it opens
        // BrokerActivity.
        if (houseDetail.broker != null && !TextUtils.isEmpty(houseDetail.broker.name)) {
            mApartmentName.setVisibility(View.VISIBLE);
            mApartmentNameView.setVisibility(View.VISIBLE);
            mApartmentName.setText(getString(R.string.apartment_name, houseDetail.broker.name));
        } else {
            mApartmentName.setVisibility(View.GONE);
            mApartmentNameView.setVisibility(View.GONE);
        }

        // The similar houses are copied into an array and shuffled, so their order changes on
        // every bind.
        if (ListUtils.size(houseDetail.similarHouses) != 0) {
            List<RentHouseDetailResult.SimilarHousesBean> similarHouses = houseDetail.similarHouses;
            RentHouseDetailResult.SimilarHousesBean[] array = similarHouses.toArray(new RentHouseDetailResult.SimilarHousesBean[similarHouses.size()]);
            RandomUtil.shuffle(array);
            nearbyAdapter = new NearbyHouseAdapter(mActivity);
            mNearHouseList.setAdapter(nearbyAdapter);
            nearbyAdapter.houses = array;
            nearbyAdapter.notifyDataSetChanged();
            mNearHouseList.updateHeight();
            mNearHouseList.setVisibility(View.VISIBLE);

        } else {
            mNearHouseList.setVisibility(View.GONE);
        }

    }

    private ImagePagerAdapter imageAdapter;

    private int screenWidth;
    private float density;
    private int facilityIconCount;

    /**
     * Builds and shows a new centered login popup each time it is called, and stores it in
     * loginPopup and its code field in countryCodeText. Its buttons lead to password login, WeChat
     * login, registration, password reset and country-code selection.
     */
    private void showLoginPopup(final Activity activity, ViewGroup parent) {
        View background = activity.getLayoutInflater().inflate(R.layout.popup_login_layout, parent, false);
        ImageView closeBtn = (ImageView) background.findViewById(R.id.close_btn);
        ImageView loginWechat = (ImageView) background.findViewById(R.id.login_wechat);
        FrameLayout threeTypeLoginTxt = (FrameLayout) background.findViewById(R.id.three_type_login_txt);
        countryCodeText = (TextView) background.findViewById(R.id.country_code);
        EditText loginNum = (EditText) background.findViewById(R.id.login_num);
        EditText loginPass = (EditText) background.findViewById(R.id.login_pass);
        TextView registerBtn = (TextView) background.findViewById(R.id.register);
        TextView forgetBtn = (TextView) background.findViewById(R.id.forget_pass);
        TextView loginBtn = (TextView) background.findViewById(R.id.login);
        TextView userRule = (TextView) background.findViewById(R.id.user_rules);

        // Only the part of the hint matching agree_user_protocol_hint1 becomes an underlined link
        // to the user protocol page.
        SpannableString userRuleString = new SpannableString(getString(R.string.agree_user_protocol_hint));
        SpanUtils.ClickableLinkSpan cls = new SpanUtils.ClickableLinkSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(activity, UserProtocolActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        SpanUtils.setClickableSpan(userRuleString, getString(R.string.agree_user_protocol_hint1), cls);
        userRule.setText(userRuleString);
        SpanUtils.setLinkMovement(userRule);

        // INVISIBLE rather than GONE keeps the layout space when WeChat is not installed.
        loginWechat.setVisibility(wxInstalled ? View.VISIBLE : View.INVISIBLE);
        threeTypeLoginTxt.setVisibility(wxInstalled ? View.VISIBLE : View.INVISIBLE);
        // With a transparent background and outside touches allowed, a tap outside the window
        // closes it.
        loginPopup = new PopupWindow(background, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        loginPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
        loginPopup.setFocusable(true);
        loginPopup.setOutsideTouchable(true);
        loginPopup.update();
        loginPopup.setAnimationStyle(R.style.popwin_animation);
        loginPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The overlay is hidden again in onDismiss, whatever the cause of closing.
        mGrayNoLoginLayout.setVisibility(View.VISIBLE);
        loginPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mGrayNoLoginLayout.setVisibility(View.GONE);
            }
        });


        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginPopup.isShowing()) {
                    loginPopup.dismiss();
                }
            }
        });

        countryCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, CountryCodeSelectActivity.class));
            }
        });

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WelTypePhoneActivity.newIntent(activity, 0, null));
            }
        });
        forgetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reset needs a typed account; the account and the country code shown go to the
                // reset page.
                String account = loginNum.getText().toString();
                String code = countryCodeText.getText().toString();

                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(getResources().getString(R.string.enter_account_countrycode));
                    return;
                }
                Intent intent = UserForgetLoginPasswordActivity.createIntentWithPhone(activity, account, code);
                startActivity(intent);
            }
        });
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty account or empty password shows a toast and stops before any request is
                // sent.
                String pw = loginPass.getText().toString();
                String account = loginNum.getText().toString();
                String code = countryCodeText.getText().toString();

                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(getResources().getString(R.string.enter_account_countrycode));
                    return;
                }
                if (TextUtils.isEmpty(pw)) {
                    ToastUtils.showToast(getResources().getString(R.string.please_type_password));
                    return;
                }
                showDialog();
                // The login request carries Md5Utils.md5(pw), not the password as typed.
                final String md5Pw = Md5Utils.md5(pw);

                // After a login succeeds, the session is stored first so that the getUserInfo
                // request that follows runs under it.
                Func1<Data<Login>, Observable<Data<UserInfo>>> loginCallback = new Func1<Data<Login>, Observable<Data<UserInfo>>>() {
                    @Override
                    public Observable<Data<UserInfo>> call(Data<Login> result) {
                        UserSessionManager.setLogin(result.data);
                        return uhouzzApiService.getUserInfo();
                    }
                };
                // onNext stores the user info before onCompleted reads it back to check the office
                // id.
                Subscriber<Data<UserInfo>> loginResponseObserver = new Subscriber<Data<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                        cancelDialog();
                        mEventBus.post(new LoginSuccessEvent());

                        if (loginPopup.isShowing()) {
                            loginPopup.dismiss();
                        }
                        // An office id of 0 sends the user on to ChoiceStoreActivity to pick a
                        // store.
                        if (UserSessionManager.getUserInfo().jinshi_office_id == 0) {
                            startActivity(ChoiceStoreActivity.createIntent(activity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.orhanobut.logger.Logger.d(e);
                        cancelDialog();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<UserInfo> result) {
                        UserSessionManager.setUserInfo(result.data);
                    }
                };
                // Both requests run off the main thread; the subscriber runs on the main thread,
                // and addSubscription registers the chain.
                addSubscription(baseApiService.login(account, md5Pw, code).subscribeOn(Schedulers.io()).flatMap(loginCallback)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(loginResponseObserver));
            }
        });


        // The reply comes back to wechatLogin, which subscribes to SendAuth.Resp events.
        loginWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "bangDingSanFang";
                wxApi.sendReq(req);
            }
        });

    }

    /**
     * Stores the house and school coordinates, points the three map entry views at
     * RentHouseMapActivity, and loads the local map page, passing both points to initMap once the
     * page has finished loading.
     */
    private void bindMap(RentHouseDetailResult detail) {
        if (ListUtils.size(detail.schools) > 0) {
            school = detail.schools.get(0);
        }
        // Position.fromCoordinates takes longitude first, so posy is read as longitude and posx as
        // latitude. Double.parseDouble throws on null or non-numeric text.
        position = Position.fromCoordinates(Double.parseDouble(detail.posy), Double.parseDouble(detail.posx));
        if (school != null) {
            schoolPosition = Position.fromCoordinates(Double.parseDouble(school.posy), Double.parseDouble(school.posx));
        }
        // map
        mTvViewMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position != null) {
                    startActivity(RentHouseMapActivity.newIntent(mActivity, position.getCoordinates(),
                            schoolPosition == null ? null : schoolPosition.getCoordinates(), detail.distance, detail.title,detail.schoolname));
                }
            }
        });
        // Same handler as the map link: the address block opens the full map with the house, the
        // school (if any), the distance and the names.
        mTrafficAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position != null) {
                    startActivity(RentHouseMapActivity.newIntent(mActivity, position.getCoordinates(),
                            schoolPosition == null ? null : schoolPosition.getCoordinates(), detail.distance, detail.title,detail.schoolname));
                }
            }
        });
        // The travel-time block opens the same map screen.
        mTrafficTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position != null) {
                    startActivity(RentHouseMapActivity.newIntent(mActivity, position.getCoordinates(),
                            schoolPosition == null ? null : schoolPosition.getCoordinates(), detail.distance, detail.title,detail.schoolname));
                }
            }
        });
        // Writes a JavaScript object literal, for example "{lat: 51.5, lng: -0.12}". With no
        // school, the destination becomes lat 0 and lng 0.
        final String originLatLng = "{lat: " + position.getLatitude() + ", lng: " + position.getLongitude() + "}";
        final String destinationLatLng = "{lat: " + (schoolPosition != null ? schoolPosition.getLatitude() : "0") + ", lng: " + (schoolPosition != null ? schoolPosition.getLongitude() : "0") + "}";

        WebSettings webSetting = mapView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Loads the map page from the app's assets, with JavaScript enabled above so that its
        // functions can run.
        mapView.loadUrl("file:///android_asset/xq-maps.html");
        mapView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // initMap is called only after the page finishes loading, because its functions do
                // not exist before then. Every later page finish calls it again.
                mapView.loadUrl("javascript:initMap(" + originLatLng + "," + destinationLatLng + ")");
            }
        });
    }

    private Position position;
    private Position schoolPosition;

    /**
     * Runs the detail request. A result is stored, bound and shown with showData(1). A failure
     * shows the network error state for the given code and a toast.
     */
    @Override
    public void firstRequest(final int what) {
        addSubscription(uhouzzApiService
                .getHouseDetail(hid, schoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<RentHouseDetailResult>>() {
                    @Override
                    public void onNext(Data<RentHouseDetailResult> data) {
                        houseDetail = data.data;
                        bindHouseDetail();
                        showData(1);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetError(what);
                        ToastUtils.showError(e);
                    }
                })
        );
    }

    /**
     * Read once in initView; the share handler later reads its sp_host.
     */
    private ApplyCooperationResult applyResult;

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        // The intent may hold either a parcelled list item or a plain hid, and both paths end with
        // a non-null hid only when their source provided one.
        listResult = getIntent().getParcelableExtra("listBean");
        schoolId = getIntent().getStringExtra("schoolId");
        hid = listResult == null ? getIntent().getStringExtra("hid") : listResult.hid;
        // Saves the pixel width and density that bindHouseDetail uses to size the expandable
        // texts.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        density = displayMetrics.density;
    }

    @Override
    public void initView() {
        applyResult = UserSessionManager.getApplyResult();

        // The share button shows only when the stored apply result has info with a non-null
        // sp_host, which the share sheet needs.
        share.setVisibility(applyResult != null && applyResult.info != null && applyResult.info.sp_host != null ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        if (loginPopup != null && loginPopup.isShowing()) {
            loginPopup.dismiss();
        }
        UserSessionManager.uploadInstallation();
        CheckFirstRequest(0);
    }

    /**
     * The facility row opens the full facility list, the broker name opens the broker page, and
     * share needs a session. Each handler reads houseDetail.
     */
    @OnClick({R.id.apartment_name, R.id.facility_layout, R.id.share})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.facility_layout:
                intent = RentHouseFacilityActivity.newIntent(mActivity, houseDetail.facilities);
                break;
            case R.id.apartment_name:
                intent = BrokerActivity.newIntent(mActivity, houseDetail);
                break;
            case R.id.share:
                if (UserSessionManager.isLoggedIn()) {
                    ShareUtils.showHouseShareSheet(mActivity, mApplication, houseDetail.id,
                            houseDetail.schoolid, houseDetail.title, houseDetail.schoolname,
                            applyResult.info.sp_host, 0, houseDetail.distance);
                } else {
                    showLoginPopup(mActivity, mZzFrameLayout);
                }
                break;
        }
        if (intent != null) startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before CheckFirstRequest(0) and before the activity is pushed onto the
        // shared activity stack.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_apartment_detail);
        CheckFirstRequest(0);
        AppActivityStack.getInstance().push(this);
        // Drop the oldest tracked page once three are stacked
        Stack<Activity> stack = AppActivityStack.getInstance().getActivityStack();
        // The check is for exactly three entries, counted after this page is pushed.
        if (stack.size()==3) {
            AppActivityStack.getInstance().removeAndFinish(stack.get(0));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the gallery's auto-scroll, then removes this page from the shared stack.
        viewPager.stopAutoScroll();
        AppActivityStack.getInstance().removeAndFinish(RentApartmentDetailActivity.this);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so that wxInstalled reflects WeChat being installed or
        // removed while the app was in the background.
        wxApi = App.instance.wxApi;
        wxInstalled = wxApi.isWXAppInstalled();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Subscribe
    public void setCountryCode(CountryCodeEvent event) {
        // The chosen code appears only when a login popup has been built at least once; otherwise
        // the event is ignored.
        if (this.countryCodeText != null) {
            this.countryCodeText.setText(event.countryCode.country_code);
        }
    }

    @Subscribe
    public void wechatLogin(final SendAuth.Resp event) {
        if (event.errCode != 0) {
            return;
        }
        showDialog();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appid", AppConfig.wxAppId);
        paramsMap.put("secret", AppConfig.wxAppSecret);
        paramsMap.put("code", event.code);
        paramsMap.put("grant_type", "authorization_code");
        // Each step depends on the one before: the token supplies access_token and openid for the
        // profile request, and the unionid for the app login.
        baseApiService
                .getByUrl("https://api.weixin.qq.com/sns/oauth2/access_token", paramsMap)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<ResponseBody, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(ResponseBody responseBody) {
                        try {
                            // A failure to read the body ends the chain through Observable.error,
                            // which goes to onError.
                            wxAccessToken = gson.fromJson(responseBody.string(), WXAccessToken.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.error(e);
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("access_token", wxAccessToken.access_token);
                        params.put("openid", wxAccessToken.openid);

                        return baseApiService.getByUrl("https://api.weixin.qq.com/sns/userinfo", params);
                    }
                })
                .flatMap(new Func1<ResponseBody, Observable<Data<Login>>>() {
                    @Override
                    public Observable<Data<Login>> call(ResponseBody responseBody) {
                        try {
                            wxUserInfo = gson.fromJson(responseBody.string(), WXUserInfo.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.error(e);
                        }
                        return baseApiService.threePartLogin(wxAccessToken.unionid, "wxsession", event.code);
                    }
                })
                .flatMap(new Func1<Data<Login>, Observable<Data<UserInfo>>>() {

                    @Override
                    public Observable<Data<UserInfo>> call(Data<Login> wei) {
                        UserSessionManager.setLogin(wei.data);
                        return uhouzzApiService.getUserInfo();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                        cancelDialog();

                        mEventBus.post(new LoginSuccessEvent());
                        // An office id of 0 sends the user on to ChoiceStoreActivity, as in the
                        // password login path.
                        if (UserSessionManager.getUserInfo().jinshi_office_id == 0) {
                            startActivity(ChoiceStoreActivity.createIntent(mActivity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.orhanobut.logger.Logger.d(e);
                        cancelDialog();
                        // An ApiException from the chain leads to phone registration in mode 1,
                        // prefilled with the WeChat token, avatar, nickname and unionid gathered
                        // above. Any other error shows a toast.
                        if (e instanceof ApiException) {
                            ThreePartLoginUserInfo tpi = new ThreePartLoginUserInfo();
                            tpi.access_token = wxAccessToken.access_token;
                            tpi.url = wxUserInfo.headimgurl;
                            tpi.provider = "wxsession";
                            tpi.nickname = wxUserInfo.nickname;
                            tpi.openid = wxAccessToken.unionid;
                            startActivity(WelTypePhoneActivity.newIntent(mActivity, 1, tpi));
                        } else {
                            com.orhanobut.logger.Logger.e(e.toString());
                            ToastUtils.showError(e);
                        }
                    }

                    @Override
                    public void onNext(Data<UserInfo> result) {
                        UserSessionManager.setUserInfo(result.data);
                    }
                });
    }

    /**
     * Lists similar houses from an array that bindHouseDetail assigns. A tap opens the matching
     * detail page according to the house's typeid.
     */
    public class NearbyHouseAdapter extends BaseAdapter {

        /**
         * Starts as an empty array, so getCount returns 0 until bindHouseDetail assigns the
         * shuffled houses.
         */
        public RentHouseDetailResult.SimilarHousesBean[] houses = new RentHouseDetailResult.SimilarHousesBean[0];

        public Context context;
        public LayoutInflater inflater;


        public NearbyHouseAdapter(Context mActivity) {
            this.context = mActivity;
            this.inflater = LayoutInflater.from(mActivity);
        }

        public RentHouseDetailResult.SimilarHousesBean getHouse(int position) {
            return houses[position];
        }

        @Override
        public int getCount() {
            return houses.length;
        }

        @Override
        public Object getItem(int position) {
            return getHouse(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row gets a ViewHolder stored in its tag; a recycled row reuses the holder from
            // its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.zhoubian_fangyuan_item_liuxue, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final RentHouseDetailResult.SimilarHousesBean house = getHouse(position);
            // An image is requested only when thumburl is non-empty, and it bypasses both Glide
            // caches.
            if (!TextUtils.isEmpty(house.thumburl)) {
                Glide.with(mActivity)
                        .load(house.thumburl)
                        .placeholder(R.drawable.ic_rent_placeholder)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.image);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // typeid "3" reopens this apartment page, "1" opens RentHouseDetailActivity,
                    // and any other value makes the tap do nothing.
                    if ("3".equals(house.typeid)) {
                        intent = RentApartmentDetailActivity.createIntent(mActivity, house.id, schoolId);
                    } else if ("1".equals(house.typeid)) {
                        intent = RentHouseDetailActivity.buildIntentFromHid(mActivity, house.id, schoolId);
                    }
                    if (intent != null) startActivity(intent);
                }
            });
            holder.title.setText(house.title);
            holder.address.setText(house.address);
            // Same price format as the header, without the enlarged number, for example
            // "$300/week".
            holder.price.setText(house.sign + house.price + "/" + house.unit);

            return convertView;
        }

        /**
         * Its fields are assigned by ButterKnife.bind through the generated binding class.
         */
        class ViewHolder {
            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.iamge_number)
            TextView iamgeNumber;
            @BindView(R.id.image_layout)
            FrameLayout imageLayout;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.address)
            TextView address;
            @BindView(R.id.price)
            TextView price;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }

    /**
     * Renders the rooms of the current detail. Each row has a booking button that needs a session,
     * and tapping the row opens a centered popup with the room's images and details.
     */
    public class RoomListAdapter extends BaseAdapter {
        public Activity activity;
        public LayoutInflater inflater;
        /**
         * Raw list; getView casts each item to RoomsEntity.
         */
        public List rooms = new ArrayList<>();

        public RoomListAdapter(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return rooms.size();
        }

        @Override
        public Object getItem(int position) {
            return rooms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final RoomViewHolder holder;
            if (convertView == null) {
                holder = new RoomViewHolder();
                // Passing the list as parent with attach false keeps the row's layout params
                // without adding the row to the list.
                convertView = inflater.inflate(R.layout.apartment_room_item, mRoomListView, false);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.measure = (TextView) convertView.findViewById(R.id.measure);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.rentTime = (TextView) convertView.findViewById(R.id.rent_time);
                holder.price = (TextView) convertView.findViewById(R.id.price);
                holder.bookButton = (Button) convertView.findViewById(R.id.yuding);
                convertView.setTag(holder);
            } else {
                holder = (RoomViewHolder) convertView.getTag();
            }

            final RentHouseDetailResult.RoomsEntity room = (RentHouseDetailResult.RoomsEntity) getItem(position);
            Glide.with(activity).load(room.thumburl)
                    .placeholder(R.drawable.ic_rent_placeholder)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.icon);
            holder.price.setText(room.sign + room.amount + "/" + room.unit);


            if (!TextUtils.isEmpty(room.title)) {
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(room.title);
            } else {
                holder.name.setVisibility(View.GONE);
            }

            StringBuffer areaAndBed = new StringBuffer();
            // The size text appears only when both areas are set and neither is "0.00". For
            // min_area "12.00" and area "18.00" it gives "12.00m² - 18.00m²"; for equal areas,
            // just "12.00m²". Bed type and size are added after "|" separators.
            if (!TextUtils.isEmpty(room.min_area) && !"0.00".equals(room.min_area) && !TextUtils.isEmpty(room.area) && !"0.00".equals(room.area)) {
                areaAndBed.append(room.min_area.equals(room.area) ? room.min_area + "m²" : (room.min_area + "m²" + " - " + room.area + "m²"));
                if (!TextUtils.isEmpty(room.bed_type)) {
                    areaAndBed.append("|");
                    areaAndBed.append(room.bed_type);
                }
                if (!TextUtils.isEmpty(room.bed_size)) {
                    areaAndBed.append("|");
                    areaAndBed.append(room.bed_size);
                }
            }

            if (!TextUtils.isEmpty(areaAndBed.toString())) {
                holder.measure.setVisibility(View.VISIBLE);
                holder.measure.setText(areaAndBed.toString());
            } else {
                holder.measure.setVisibility(View.GONE);
            }

            // The start date comes first. The " | " separator is added only when rent_time is
            // non-empty.
            StringBuffer fromDateAndPeriod = new StringBuffer();
            if (!TextUtils.isEmpty(room.from_date)) {
                fromDateAndPeriod.append(getString(R.string.start_rent_time) + room.from_date);
                if (!TextUtils.isEmpty(room.rent_time)) {
                    fromDateAndPeriod.append(" | ");
                }
            }
            // A rent_time of "0" counts as unset; otherwise it is placed into the rent_time format
            // string and followed by rentunit.
            if (!TextUtils.isEmpty(room.rent_time) && !room.rent_time.equals("0")) {
                fromDateAndPeriod.append(String.format(getString(R.string.rent_time), room.rent_time) + room.rentunit);
            }
            if (!TextUtils.isEmpty(fromDateAndPeriod.toString())) {
                holder.rentTime.setVisibility(View.VISIBLE);
                holder.rentTime.setText(fromDateAndPeriod.toString());
            } else {
                holder.rentTime.setVisibility(View.GONE);
            }

            holder.bookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserSessionManager.isLoggedIn()) {
                        // Booking passes the whole detail, this room's id and the current
                        // schoolId.
                        startActivity(RentBookingActivity.createIntent(RentApartmentDetailActivity.this, houseDetail, room.id, schoolId));
                    } else {
                        showLoginPopup(activity, mZzFrameLayout);
                    }
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickView) {
                    // Builds a new popup on every tap, showing title, area, bed, start date, rent
                    // period, description, price and an image pager. Each field is hidden or
                    // blanked when its value is empty.
                    final View popView = getLayoutInflater().inflate(R.layout.popup_house_type, mZzFrameLayout, false);
                    final AutoScrollViewPager viewPager = (AutoScrollViewPager) popView.findViewById(R.id.pop_view_pager);
                    final TextView pageNum = (TextView) popView.findViewById(R.id.page_num);
                    final TextView tvHouseTitle = (TextView) popView.findViewById(R.id.tv_house_title);
                    final TextView tvRentTime = (TextView) popView.findViewById(R.id.tv_rent_time);
                    final TextView tvRentPeriod = (TextView) popView.findViewById(R.id.tv_rent_period);
                    final TextView tvBedType = (TextView) popView.findViewById(R.id.tv_bedtype);
                    final TextView tvDetail = (TextView) popView.findViewById(R.id.tv_house_detail);
                    final TextView tvRentPrice = (TextView) popView.findViewById(R.id.tv_rent_price);
                    final TextView tvHouseArea = (TextView) popView.findViewById(R.id.tv_house_area);
                    final ImageView closeBtn1 = (ImageView) popView.findViewById(R.id.close_btn);
                    final Button booking = (Button) popView.findViewById(R.id.booking);
                    if (TextUtils.isEmpty(room.title)) {
                        tvHouseTitle.setVisibility(View.GONE);
                    } else {
                        tvHouseTitle.setVisibility(View.VISIBLE);
                        tvHouseTitle.setText(room.title);
                    }
                    // Uses the same "0.00" rule as the row's size text, with a label prefix and
                    // "m²-" between the two areas.
                    if (TextUtils.isEmpty(room.min_area) || TextUtils.isEmpty(room.area) || ("0.00".equals(room.min_area)) || "0.00".equals(room.area)) {
                        tvHouseArea.setVisibility(View.GONE);
                    } else {
                        tvHouseArea.setVisibility(View.VISIBLE);
                        tvHouseArea.setText(room.min_area.equals(room.area) ?
                                getString(R.string.room_area_str) + room.area + "m²"
                                : getString(R.string.room_area_str) + room.min_area + "m²-" + room.area + "m²");
                    }

                    if (TextUtils.isEmpty(room.bed_type)) {
                        tvBedType.setVisibility(View.GONE);
                    } else {
                        tvBedType.setVisibility(View.VISIBLE);
                        // The bed size is appended directly after the bed type when it is present.
                        tvBedType.setText(TextUtils.isEmpty(room.bed_size) ? (getString(R.string.bedtype_size_str) + room.bed_type) : (getString(R.string.bedtype_size_str) + room.bed_type + room.bed_size));
                    }

                    if (TextUtils.isEmpty(room.from_date)) {
                        tvRentTime.setVisibility(View.GONE);
                    } else {
                        tvRentTime.setVisibility(View.VISIBLE);
                        tvRentTime.setText(getString(R.string.start_rent_time) + room.from_date + " | ");
                    }
                    if (TextUtils.isEmpty(room.rent_time) || TextUtils.isEmpty(room.rentunit) || room.rent_time.equals("0")) {
                        tvRentPeriod.setVisibility(View.GONE);
                        tvRentPeriod.setText(com.braredex.jinshiliuxue.R.string.rent_time);
                    } else {
                        tvRentPeriod.setVisibility(View.VISIBLE);
                        tvRentPeriod.setText(String.format(getResources().getString(R.string.rent_time), room.rent_time) + room.rentunit);
                    }
                    tvDetail.setText(TextUtils.isEmpty(room.description) ? "" : room.description);
                    tvRentPrice.setText(TextUtils.isEmpty(room.amount) ? "" : (room.sign + room.amount));

                    if (ListUtils.size(room.imglist) > 0) {
                        ImagePagerAdapter imgAdapter = new ImagePagerAdapter(activity, room.imglist);
                        // Loops only with two or more images, and advances every 3000 ms.
                        imgAdapter.setInfinite(ListUtils.size(room.imglist) > 1);
                        viewPager.setAdapter(imgAdapter);
                        if (ListUtils.size(room.imglist) >= 1) {
                            pageNum.setText("1/" + ListUtils.size(room.imglist));
                            viewPager.setInterval(3000);
                            viewPager.startAutoScroll();
                        }
                    }
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Maps an infinite-pager position back to an image index, for example
                            // position 5 with 2 images gives 5 % 2 + 1 = 2.
                            int num = (position) % ListUtils.size(room.imglist) + 1;
                            pageNum.setText(num + "/" + ListUtils.size(room.imglist));
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    booking.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserSessionManager.isLoggedIn()) {
                                startActivity(RentBookingActivity.createIntent(RentApartmentDetailActivity.this, houseDetail, room.id, schoolId));
                            } else {
                                showLoginPopup(activity, mZzFrameLayout);
                            }
                        }
                    });
                    // Same window setup as the login popup. mGrayLayout dims the page until the
                    // window is dismissed.
                    final PopupWindow window = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
                    window.setFocusable(true);
                    window.setOutsideTouchable(true);
                    window.update();
                    window.setAnimationStyle(R.style.popwin_animation);
                    window.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    mGrayLayout.setVisibility(View.VISIBLE);
                    window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mGrayLayout.setVisibility(View.GONE);
                        }
                    });
                    closeBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window.dismiss();
                        }
                    });
                }
            });
            return convertView;
        }
    }

    /**
     * Caches the views of one room row so that recycled rows skip the findViewById calls.
     */
    class RoomViewHolder {
        public ImageView icon;
        public TextView price;
        public TextView measure;
        public TextView rentTime;
        public TextView name;
        public Button bookButton;

    }
}
