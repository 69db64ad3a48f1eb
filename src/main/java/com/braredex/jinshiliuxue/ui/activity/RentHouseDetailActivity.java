/*
 * Shows one rental listing's detail page: it fetches the listing by house id and school id, then
 * fills the image carousel, price, room facts, facility icons, description and an embedded map
 * page. The result is stored in houseDetail, which renderDetail and most click handlers read, so
 * those handlers rely on the load having finished. Taps go to booking, the facility list, sharing
 * or a price-currency toggle. Booking needs a session. Without one, a login popup offers
 * phone/password login or WeChat authorization. Both paths store the login, fetch user info and
 * post LoginSuccessEvent, which this activity also receives to close the popup and reload the
 * detail.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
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
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.DeviceUtils;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.Md5Utils;
import com.braredex.jinshiliuxue.util.ShareUtils;
import com.braredex.jinshiliuxue.util.SpanUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jsbridge.BridgeWebView;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * Fields such as mActivity, baseApiService, uhouzzApiService, mEventBus, gson and the dialog
 * helpers are not declared here, so they are inherited from BaseActivity.
 */
public class RentHouseDetailActivity extends BaseActivity {
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.share)
    ImageButton share;
    @BindView(R.id.view_pager)
    AutoScrollViewPager viewPager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.house_price)
    TextView housePrice;
    @BindView(R.id.rent_page)
    TextView mRentPage;
    @BindView(R.id.bedroom)
    TextView bedroom;
    @BindView(R.id.bathroom)
    TextView bathroom;
    @BindView(R.id.furnishing)
    TextView furnishing;
    @BindView(R.id.house_type)
    TextView houseType;
    @BindView(R.id.rate)
    TextView rate;
    @BindView(R.id.time_hint)
    TextView timeHint;
    @BindView(R.id.house_id)
    TextView houseId;
    @BindView(R.id.walk_time)
    TextView walkTime;
    @BindView(R.id.car_time)
    TextView carTime;
    @BindView(R.id.bicycle_time)
    TextView bicycleTime;
    @BindView(R.id.house_introduce)
    ExpandableTextView houseIntroduce;
    @BindView(R.id.action)
    Button action;
    @BindView(R.id.house_line1)
    View mHouseLine1;
    @BindView(R.id.facility_content_layout)
    LinearLayout facilityContentLayout;
    @BindView(R.id.facility_num)
    TextView facilityNum;
    @BindView(R.id.mapView)
    BridgeWebView mapView;
    @BindView(R.id.facility)
    TextView mFacilityTxt;
    @BindView(R.id.tv_view_map)
    TextView tvViewMap;
    @BindView(R.id.gray_layout)
    View mGrayLayout;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;//登陆弹框

    /**
     * Rebuilt on every renderDetail call that has at least one header image.
     */
    private ImagePagerAdapter imageAdapter;

    /**
     * Non-null only when the activity was started through buildIntentFromListBean; it is used
     * solely to supply the house id.
     */
    private RentHouseListResult listBean;
    private String schoolId;
    /**
     * Taken from listBean.hid when a list bean was passed, otherwise from the "hid" extra; sent
     * with schoolId to getHouseDetail.
     */
    private String rentHouseId;

    /**
     * Both are built in initMap2 with Mapbox's longitude-then-latitude order, so posy is read as
     * longitude and posx as latitude.
     */
    private Position housePosition;
    private Position schoolPosition;
    /**
     * The first entry of detail.schools. If that list is empty, the field keeps its previous
     * value, which is null on the first load.
     */
    private RentHouseDetailResult.SchoolsBean nearestSchool;
    /**
     * Filled in initData from the default display; renderDetail uses both to compute the
     * description width.
     */
    private int screenWidth;
    private float screenDensity;

    /**
     * A new popup is created on each showLoginPopup call. countryCodeText points into the latest
     * popup so that setCountryCode can update it.
     */
    private PopupWindow loginPopup;
    private TextView countryCodeText;

    /**
     * Passes the whole list item as a Parcelable under "listBean"; initData reads it back and
     * prefers its hid over any "hid" extra.
     */
    public static Intent buildIntentFromListBean(BaseActivity activity, RentHouseListResult listBean, String schoolId) {
        Intent intent = new Intent(activity, RentHouseDetailActivity.class);
        intent.putExtra("listBean", listBean);
        intent.putExtra("schoolId", schoolId);
        return intent;
    }

    /**
     * Used when only the house id is known; initData falls back to the "hid" extra because no
     * "listBean" extra is present.
     */
    public static Intent buildIntentFromHid(BaseActivity activity, String hid, String schoolId) {
        Intent intent = new Intent(activity, RentHouseDetailActivity.class);
        intent.putExtra("hid", hid);
        intent.putExtra("schoolId", schoolId);
        return intent;
    }

    /**
     * Null until the first successful getHouseDetail response. The booking, price, facility and
     * share branches of onClick dereference it.
     */
    private RentHouseDetailResult houseDetail;

    /**
     * Fills every detail view from houseDetail and must run on the main thread. It can run more
     * than once, because loginSuccess triggers a reload, so the facility icons from a previous
     * call are removed before new ones are added.
     */
    private void renderDetail() {
        initMap2(houseDetail);
        title.setText(houseDetail.title);
        title1.setText(houseDetail.address);

        // Infinite paging is switched on only when there are at least two images, and auto-scroll
        // advances every 5000 ms.
        if (ListUtils.size(houseDetail.headimglist) > 0) {
            imageAdapter = new ImagePagerAdapter(mActivity, houseDetail.headimglist);
            imageAdapter.setInfinite(houseDetail.headimglist.size() > 1);
            viewPager.setAdapter(imageAdapter);
            if (houseDetail.headimglist.size() >= 1) {
                mRentPage.setText(1 + "/" + houseDetail.headimglist.size());
                viewPager.setInterval(5000);
                viewPager.startAutoScroll();
            }

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // The modulo wraps the pager index back to the image count. With 3 images,
                    // index 4 gives 4 % 3 + 1 = 2 and shows "2/3".
                    mRentPage.setText(i % houseDetail.headimglist.size() + 1 + "/" + houseDetail.headimglist.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }

        // Only listings whose typeid is "1" fill the bedroom, bathroom, type, rate, price and
        // furnishing views. Other types leave them as they are.
        if (TextUtils.equals("1", houseDetail.typeid)) {
            bedroom.setText(houseDetail.bedroom + "个卧室");
            bathroom.setText(houseDetail.washingroom + "个卫浴");
            houseType.setText(houseDetail.housetype);
            rate.setText(houseDetail.rate);
            housePrice.setText(houseDetail.sign + houseDetail.price + "/" + houseDetail.unit);
            // A furniture value of "0" shows 无 (none); any other value, null included, shows 有
            // (has).
            furnishing.setText(TextUtils.equals(houseDetail.furniture, "0") ? "无" : "有");

        }
        houseId.setText("房源编号：" + houseDetail.sku);

        // At most four facility icons are drawn, and the rest are counted in facilityNum. With 7
        // facilities, 4 icons appear and the counter reads "+3".
        int size = ListUtils.size(houseDetail.facilities);
        if (size == 0) {
            facilityContentLayout.setVisibility(View.GONE);
            mFacilityTxt.setVisibility(View.GONE);
        } else {
            facilityContentLayout.setVisibility(View.VISIBLE);
            mFacilityTxt.setVisibility(View.VISIBLE);
            if (size > 4) {
                facilityNum.setVisibility(View.VISIBLE);
                facilityNum.setText("+" + (size - 4));
            } else {
                facilityNum.setVisibility(View.INVISIBLE);
            }
            // Walks backwards so that removing a child does not shift the indices still to be
            // checked. Only views tagged "facility_icon" by the loop below are removed.
            for (int j = facilityContentLayout.getChildCount() - 1; j >= 0; j--) {
                if ("facility_icon".equals(facilityContentLayout.getChildAt(j).getTag())) {
                    facilityContentLayout.removeViewAt(j);
                }
            }
            // Each icon is inserted at index i, which places it ahead of the layout's other
            // children, such as the counter.
            for (int i = 0; i < 4 && size > i; i++) {
                ImageView img = new ImageView(mActivity);
                img.setTag("facility_icon");
                // Each icon is a square 25 scaled-density pixels wide, and weight 1 spreads the
                // icons evenly across the row.
                int dimens = (int) (DeviceUtils.getScaledDensity(mActivity) * 25f);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimens, dimens);
                layoutParams.weight = 1;
                RentHouseDetailResult.FacilitiesBean bean = houseDetail.facilities.get(i);
                // Both Glide caches are bypassed, so every render downloads the icons again.
                Glide.with(mActivity).load(bean.url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img);
                facilityContentLayout.addView(img, i, layoutParams);
            }
        }

        if (TextUtils.isEmpty(houseDetail.about)) {
            mHouseLine1.setVisibility(View.GONE);
            houseIntroduce.setVisibility(View.GONE);
        } else {
            mHouseLine1.setVisibility(View.VISIBLE);
            houseIntroduce.setVisibility(View.VISIBLE);
            // The description is laid out to the screen width minus 32 dp. At 1080 px and density
            // 3 this is 1080 - 96 = 984 px.
            float width = screenWidth - screenDensity * 32;
            houseIntroduce.updateForRecyclerView(houseDetail.about, (int) width, 0);
        }

        timeHint.setText("距" + houseDetail.schoolname + houseDetail.distance + "千米");
        // While a finger is down or moving on the map label, the ScrollView is asked not to
        // intercept the touch; on ACTION_UP it may intercept again. Returning false lets the click
        // listener set in initMap2 still fire.
        tvViewMap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        scroll.requestDisallowInterceptTouchEvent(false);
                        return false;
                    default:
                        scroll.requestDisallowInterceptTouchEvent(true);
                        return false;
                }
            }
        });
    }

    /**
     * Builds and shows the login popup, centred on the window's decor view. rootView is used only
     * as the inflation parent for layout params. A phone login and a WeChat login are wired up
     * here.
     */
    private void showLoginPopup(final Activity activity, ViewGroup rootView) {
        final View popupView = activity.getLayoutInflater()
                .inflate(R.layout.popup_login_layout, rootView, false);
        ImageView closeBtn = ((ImageView) popupView.findViewById(R.id.close_btn));
        ImageView weChatLogin = ((ImageView) popupView.findViewById(R.id.login_wechat));
        FrameLayout three_type_login_txt = (FrameLayout) popupView.findViewById(R.id.three_type_login_txt);
        countryCodeText = (TextView) popupView.findViewById(R.id.country_code);
        final EditText loginNum = (EditText) popupView.findViewById(R.id.login_num);//登录帐号
        final EditText loginPass = (EditText) popupView.findViewById(R.id.login_pass);//登录密码
        TextView register = (TextView) popupView.findViewById(R.id.register);//注册
        TextView forgetPass = (TextView) popupView.findViewById(R.id.forget_pass);//忘记密码
        TextView login = (TextView) popupView.findViewById(R.id.login);//登录
        TextView userRules = (TextView) popupView.findViewById(R.id.user_rules);

        // Only the part of the hint that matches agree_user_protocol_hint1 becomes an underlined
        // link to UserProtocolActivity. setLinkMovement is needed for that span to receive taps.
        SpannableString spannableString = new SpannableString(getString(R.string.agree_user_protocol_hint));
        SpanUtils.ClickableLinkSpan span = new SpanUtils.ClickableLinkSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, UserProtocolActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        SpanUtils.setClickableSpan(spannableString, getString(R.string.agree_user_protocol_hint1), span);
        userRules.setText(spannableString);
        SpanUtils.setLinkMovement(userRules);
        // wechatInstalled reflects the last onResume. INVISIBLE rather than GONE keeps the space
        // these views take in the layout.
        if (wechatInstalled) {
            weChatLogin.setVisibility(View.VISIBLE);
            three_type_login_txt.setVisibility(View.VISIBLE);
        } else {
            weChatLogin.setVisibility(View.INVISIBLE);
            three_type_login_txt.setVisibility(View.INVISIBLE);
        }

        // The popup is focusable so the EditTexts get the keyboard. A nearly transparent
        // background is set so that touches outside dismiss it. The gray overlay is shown with it
        // and hidden again in the dismiss listener.
        loginPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        loginPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
        loginPopup.setFocusable(true);
        loginPopup.setOutsideTouchable(true);
        loginPopup.update();
        loginPopup.setAnimationStyle(R.style.popwin_animation);

        loginPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        mGrayLayout.setVisibility(View.VISIBLE);
        loginPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mGrayLayout.setVisibility(View.GONE);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loginPopup.isShowing()) {
                    loginPopup.dismiss();
                }

            }
        });

        // The chosen code comes back as a CountryCodeEvent, handled by setCountryCode, which
        // rewrites this TextView.
        countryCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CountryCodeSelectActivity.class);
                startActivity(intent);
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WelTypePhoneActivity.newIntent(activity, 0, null));

            }
        });
        // Needs a non-empty account. The account and the current country code text are handed to
        // the password-reset screen.
        forgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = loginNum.getText().toString();
                String countryCode = countryCodeText.getText().toString();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showToast(getResources().getString(R.string.enter_account_countrycode));
                    return;
                }
                startActivity(UserForgetLoginPasswordActivity.createIntentWithPhone(activity, trim, countryCode));
            }
        });
        // Checks the account, then the password. The request sends the MD5 of the password, never
        // the typed text. The login call and the follow-up getUserInfo call run on the io
        // scheduler, and results are delivered on the main thread.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = loginPass.getText().toString();
                String number = loginNum.getText().toString();
                String countryCode = countryCodeText.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showToast(getResources().getString(R.string.enter_account_countrycode));
                    return;
                }
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showToast(getResources().getString(R.string.please_type_password));
                    return;
                }
                showDialog();
                final String md5Password = Md5Utils.md5(trim);

                baseApiService.login(number, md5Password, countryCode)
                        .subscribeOn(Schedulers.io())
                        .flatMap(new Func1<Data<Login>, Observable<Data<UserInfo>>>() {
                            @Override
                            public Observable<Data<UserInfo>> call(Data<Login> loginData) {
                                // The login must be stored before getUserInfo runs, since that
                                // request is chained directly after it.
                                UserSessionManager.setLogin(loginData.data);
                                return uhouzzApiService.getUserInfo();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Data<UserInfo>>() {
                            // onNext has already stored the user info when this runs, so the
                            // office check reads fresh data. A jinshi_office_id of 0 sends the
                            // user to choose a store. The posted event also reaches this
                            // activity's loginSuccess.
                            @Override
                            public void onCompleted() {
                                cancelDialog();
                                mEventBus.post(new LoginSuccessEvent());
                                if (loginPopup.isShowing()) {
                                    loginPopup.dismiss();
                                }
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
                            public void onNext(Data<UserInfo> data) {
                                UserSessionManager.setUserInfo(data.data);
                            }
                        });
            }
        });
        weChatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts WeChat authorization for the user-info scope. wechatLogin handles the
                // SendAuth.Resp when it is posted on the event bus.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "bangDingSanFang";
                wxApi.sendReq(req);
            }
        });
    }

    /**
     * Records the house and nearest-school coordinates, wires the "view map" label and loads the
     * local map page. Double.parseDouble throws on a null or non-numeric posx/posy, so the detail
     * must carry numeric coordinates.
     */
    private void initMap2(final RentHouseDetailResult detail) {
        if (ListUtils.size(detail.schools) > 0) {
            nearestSchool = detail.schools.get(0);
        }
        final String housePos;
        final String schoolPos;
        housePosition = Position.fromCoordinates(Double.parseDouble(detail.posy), Double.parseDouble(detail.posx));
        if (nearestSchool != null) {
            schoolPosition = Position.fromCoordinates(Double.parseDouble(nearestSchool.posy), Double.parseDouble(nearestSchool.posx));
        }


        // A null schoolPosition is passed on as null coordinates rather than skipped.
        tvViewMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RentHouseMapActivity.newIntent(
                        mActivity,
                        housePosition.getCoordinates(),
                        schoolPosition == null ? null : schoolPosition.getCoordinates(),
                        detail.distance,
                        detail.title,
                        detail.schoolname));
            }
        });
        // Builds JavaScript object literals such as "{lat: 51.5, lng: -0.12}". When there is no
        // school, the school position becomes lat 0, lng 0.
        housePos = "{lat: " + housePosition.getLatitude() + ", lng: " + housePosition.getLongitude() + "}";
        schoolPos = "{lat: " + (schoolPosition != null ? schoolPosition.getLatitude() : "0") + ", lng: " +
                (schoolPosition != null ? schoolPosition.getLongitude() : "0") + "}";

        // JavaScript must be enabled for the bridge call. After each page finish, initMap is
        // invoked with the two positions captured above.
        WebSettings settings = mapView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mapView.loadUrl("file:///android_asset/xq-maps.html");
        mapView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mapView.loadUrl("javascript:initMap(" + housePos + "," + schoolPos + ")");
            }
        });
    }

    @Override
    public String getTitleString() {
        return null;
    }

    /**
     * Reads the launch extras and the screen metrics. The house id comes from the list bean when
     * one was passed, otherwise from the "hid" extra.
     */
    @Override
    public void initData() {
        listBean = getIntent().getParcelableExtra("listBean");
        schoolId = getIntent().getStringExtra("schoolId");
        rentHouseId = (listBean == null) ? getIntent().getStringExtra("hid") : listBean.hid;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.screenDensity = metrics.density;
    }

    /**
     * The share button is shown only when the stored apply result has info with a non-null
     * sp_host. The share branch of onClick reads that same sp_host.
     */
    @Override
    public void initView() {
        cooperationResult = UserSessionManager.getApplyResult();
        share.setVisibility(cooperationResult != null && cooperationResult.info != null && cooperationResult.info.sp_host != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs for logins started in this activity and for any other LoginSuccessEvent posted on the
     * bus. It closes an open popup and reloads the detail with request id 0.
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent o) {
        if (loginPopup != null && loginPopup.isShowing()) {
            loginPopup.dismiss();
        }
        UserSessionManager.uploadInstallation();
        CheckFirstRequest(0);
    }

    /**
     * Booking, facility and share taps start a new screen or sheet, while a price tap only
     * rewrites the price text. All of them except the login popup path read houseDetail.
     */
    @OnClick({R.id.action, R.id.facility_content_layout, R.id.share, R.id.house_price})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.action:
                // Without a session the login popup opens instead of booking, and the booking must
                // be tapped again after login.
                if (!UserSessionManager.isLoggedIn()) {
                    showLoginPopup(mActivity, mZzFrameLayout);
                    return;
                }
                intent = RentBookingActivity.createIntent(mActivity, houseDetail, schoolId);
                break;
            case R.id.house_price:
                String text = this.housePrice.getText().toString();
                // Compares the text before the first "/" with sign plus price. With sign "$",
                // price "300" and unit "week", "$300/week" matches and switches to the RMB sign
                // and price; any other text switches back to the listing's own currency.
                if (text.substring(0, text.indexOf("/")).equals(houseDetail.sign + houseDetail.price)) {
                    this.housePrice.setText(houseDetail.rmb_sign + houseDetail.rmb_price + "/" + houseDetail.unit);
                } else {
                    this.housePrice.setText(houseDetail.sign + houseDetail.price + "/" + houseDetail.unit);
                }
                return;
            case R.id.facility_content_layout:
                intent = RentHouseFacilityActivity.newIntent(RentHouseDetailActivity.this.mActivity, houseDetail.facilities);
                break;
            case R.id.share:
                ShareUtils.showHouseShareSheet(mActivity, mApplication, houseDetail.id, houseDetail.schoolid, houseDetail.title, houseDetail.schoolname, cooperationResult.info.sp_host, 1, houseDetail.distance);
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * requestId is handed back to showNetError on failure. On success the detail is stored,
     * rendered and the content state is shown with showData(1).
     */
    @Override
    public void firstRequest(final int requestId) {
        this.addSubscription(
                uhouzzApiService.getHouseDetail(rentHouseId, schoolId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Data<RentHouseDetailResult>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                showNetError(requestId);
                                ToastUtils.showError(e);
                            }

                            @Override
                            public void onNext(Data<RentHouseDetailResult> data) {
                                houseDetail = data.data;
                                renderDetail();
                                showData(1);
                            }
                        }));
    }

    /**
     * Read once in initView; the share branch dereferences it, which is reachable only when
     * initView made the share button visible.
     */
    private ApplyCooperationResult cooperationResult;

    /**
     * The layout is set before CheckFirstRequest(0) is called, which starts the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_house_detail);
        CheckFirstRequest(0);
    }

    @Override
    protected void onStart() { super.onStart(); }

    /**
     * Refreshes the WeChat API handle and the installed flag on every resume. showLoginPopup reads
     * the flag and the WeChat button uses wxApi.
     */
    @Override
    public void onResume() { super.onResume();
        wxApi = App.instance.wxApi;
        wechatInstalled = wxApi.isWXAppInstalled();
    }

    @Override
    public void onPause() { super.onPause(); }

    @Override
    protected void onStop() { super.onStop(); }

    /**
     * Stops the carousel's auto-scroll timer along with the activity.
     */
    @Override
    protected void onDestroy() { super.onDestroy(); viewPager.stopAutoScroll();}

    @Override
    public void onSaveInstanceState(Bundle outState) { super.onSaveInstanceState(outState); }

    @Override
    public void onLowMemory() {super.onLowMemory(); }

    /**
     * countryCodeText is null until a login popup has been built, so codes chosen before that are
     * ignored.
     */
    @Subscribe
    public void setCountryCode(CountryCodeEvent countryCodeEvent) {
        if (countryCodeText != null) countryCodeText.setText(countryCodeEvent.countryCode.country_code);
    }

    /**
     * Set in onResume and read when the login popup is built.
     */
    private boolean wechatInstalled;
    public IWXAPI wxApi;
    /**
     * Filled during the wechatLogin chain. onError reads both, together with wxAccessToken, to
     * prefill the phone-binding screen.
     */
    public WXUserInfo wxUserInfo;
    public WXAccessToken wxAccessToken;

    /**
     * Responses with a non-zero errCode, such as a cancelled authorization, are ignored. Otherwise
     * the chain exchanges the code for an access token using the app credentials from AppConfig,
     * fetches the WeChat user info with that token and openid, logs in with the unionid under
     * provider "wxsession", stores the login and then loads the user info.
     */
    @Subscribe
    public void wechatLogin(final SendAuth.Resp resp) {

        if (resp.errCode != 0) {
            return;
        }
        showDialog();
        final Map<String, String> params = new HashMap<>();
        params.put("appid", AppConfig.wxAppId);
        params.put("secret", AppConfig.wxAppSecret);
        params.put("code", resp.code);
        params.put("grant_type", "authorization_code");
        baseApiService.getByUrl("https://api.weixin.qq.com/sns/oauth2/access_token", params)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<ResponseBody, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(ResponseBody response) {
                        // Reading the body can throw IOException, which is turned into an error
                        // signal so the chain ends in onError.
                        try {
                            wxAccessToken = gson.fromJson(response.string(), WXAccessToken.class);
                        } catch (IOException e) {
                            return Observable.error(e);
                        }
                        Map<String, String> mParam = new HashMap<String, String>();
                        mParam.put("access_token", wxAccessToken.access_token);
                        mParam.put("openid", wxAccessToken.openid);
                        return baseApiService.getByUrl("https://api.weixin.qq.com/sns/userinfo", mParam);
                    }
                })
                .flatMap(new Func1<ResponseBody, Observable<Data<Login>>>() {
                    @Override
                    public Observable<Data<Login>> call(ResponseBody responseBody) {
                        try {
                            wxUserInfo = gson.fromJson(responseBody.string(), WXUserInfo.class);
                        } catch (IOException e) {
                            return Observable.error(e);
                        }
                        return baseApiService.threePartLogin(wxAccessToken.unionid, "wxsession", resp.code);
                    }
                })
                .flatMap(new Func1<Data<Login>, Observable<Data<UserInfo>>>() {
                    @Override
                    public Observable<Data<UserInfo>> call(Data<Login> loginData) {
                        UserSessionManager.setLogin(loginData.data);
                        return uhouzzApiService.getUserInfo();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<UserInfo>>() {
                    @Override
                    public void onNext(Data<UserInfo> data) {
                        UserSessionManager.setUserInfo(data.data);
                    }

                    @Override
                    public void onCompleted() {
                        cancelDialog();
                        mEventBus.post(new LoginSuccessEvent());
                        // The office check reads the user info that onNext stored. A zero id opens
                        // store selection, the same as the phone login.
                        if (UserSessionManager.getUserInfo().jinshi_office_id == 0) {
                            startActivity(ChoiceStoreActivity.createIntent(mActivity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.orhanobut.logger.Logger.d(e);
                        cancelDialog();
                        // Any ApiException, including one from threePartLogin, opens
                        // WelTypePhoneActivity in mode 1 with the WeChat token, avatar, nickname
                        // and unionid (stored as openid). Other errors are only logged and shown
                        // as a toast.
                        if (e instanceof ApiException) {
                            ThreePartLoginUserInfo bdUserInfo = new ThreePartLoginUserInfo();
                            bdUserInfo.access_token = wxAccessToken.access_token;
                            bdUserInfo.url = wxUserInfo.headimgurl;
                            bdUserInfo.provider = "wxsession";
                            bdUserInfo.nickname = wxUserInfo.nickname;
                            bdUserInfo.openid = wxAccessToken.unionid;
                            startActivity(WelTypePhoneActivity.newIntent(mActivity, 1, bdUserInfo));
                        } else {
                            com.orhanobut.logger.Logger.e(e.toString());
                            ToastUtils.showError(e);
                        }
                    }
                });
    }
}
