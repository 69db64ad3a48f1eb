/*
 * Screen that shows a summary of the chosen flight, gathers passengers and submits them as a
 * flight order. Passengers arrive as EventBus events from the selection and edit screens. Each
 * event updates passengerCount, passengerIds and selectedPassengers, and the adapter list is then
 * rebuilt from selectedPassengers, so these four stores must change together. Adding passengers
 * and submitting both need a logged-in session; without one a login popup offers
 * phone-and-password or WeChat login, and both paths end by posting LoginSuccessEvent. initView
 * reads flightData, so initData must fill it from the intent first.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.event.PassengerSelection;
import com.braredex.jinshiliuxue.event.LoginSuccessEvent;
import com.braredex.jinshiliuxue.event.PassengerHolder;
import com.braredex.jinshiliuxue.event.CountryCodeEvent;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.FlightData;
import com.braredex.jinshiliuxue.data.FlightInitOrderData;
import com.braredex.jinshiliuxue.data.Login;
import com.braredex.jinshiliuxue.data.Passenger;
import com.braredex.jinshiliuxue.data.ThreePartLoginUserInfo;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.data.WXAccessToken;
import com.braredex.jinshiliuxue.data.WXUserInfo;
import com.braredex.jinshiliuxue.network.ApiException;
import com.braredex.jinshiliuxue.ui.view.MyFixedListView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.FlightDetailAddPassUtil;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;
import com.braredex.jinshiliuxue.util.WeekDayUtils;
import com.braredex.jinshiliuxue.util.DateUtils;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.Md5Utils;
import com.braredex.jinshiliuxue.util.SpanUtils;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class FlightAddPassengerActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.go_flight_info)
    TextView mGoFlightInfo;
    @BindView(R.id.go_flight_time)
    TextView mGoFlightTime;
    @BindView(R.id.open_close)
    ImageView mOpenClose;
    @BindView(R.id.return_flight_info)
    TextView mReturnFlightInfo;
    @BindView(R.id.layout_return_info)
    LinearLayout mLayoutReturnInfo;
    @BindView(R.id.return_flight_time)
    TextView mReturnFlightTime;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.layout_go_info)
    LinearLayout mLayoutGoInfo;
    @BindView(R.id.price_txt)
    TextView mPriceTxt;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.price_tag)
    TextView mPriceTag;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.submit_passenger)
    TextView mSubmitPassenger;
    @BindView(R.id.layout_flight_info)
    RelativeLayout mLayoutFlightInfo;
    @BindView(R.id.scroll_view_w)
    ScrollView mScrollViewW;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.add_passenger_num)
    TextView mAddPassengerNum;
    @BindView(R.id.add_passenger_title)
    TextView mAddPassengerTitle;
    @BindView(R.id.add_passenger_content)
    TextView mAddPassengerContent;
    @BindView(R.id.add_passenger_btn)
    ImageView mAddPassengerBtn;
    @BindView(R.id.checked_baggage_money)
    TextView mCheckedBaggageMoney;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.layout_flight_robot_service)
    LinearLayout mActivityFlightRobotService;
    @BindView(R.id.lv_passenger)
    MyFixedListView mLvPassenger;
    @BindView(R.id.fl_add_passenger)
    FrameLayout mFlAddPassenger;
    /**
     * Passenger total shown in the header as "(n人)". The add handlers cap it at 9, a long-press
     * delete lowers it, and a successful order resets it to 0.
     */
    public int passengerCount = 0;
    /**
     * Ids of the selected passengers in the order they were added. They are passed to the
     * selection screen and joined into the order request.
     */
    public LinkedHashSet<String> passengerIds = new LinkedHashSet<>();
    /**
     * Source for the list shown on screen. LinkedHashSet keeps insertion order, so rows appear in
     * the order passengers were added.
     */
    public LinkedHashSet<Passenger> selectedPassengers = new LinkedHashSet<>();
    MyAdapter adapter;
    /**
     * Flight being booked; read from the intent in initData and used for the summary, the baggage
     * rule link and the order request.
     */
    FlightData.ListBean flightData;
    /**
     * Kept in a field so setCountryCode can update the popup's country code view after the user
     * picks one on CountryCodeSelectActivity.
     */
    private TextView countryCodeView;
    /**
     * Refreshed in onResume. Decides whether the popup shows the WeChat login button and its
     * caption.
     */
    private boolean wxInstalled;
    public IWXAPI wxApi;
    /**
     * Filled by the first WeChat step. Later steps read access_token, openid and unionid from it,
     * and so does the error path.
     */
    public WXAccessToken wxAccessToken;
    /**
     * Filled by the second WeChat step. The error path copies the avatar url and nickname from it.
     */
    public WXUserInfo wxUserInfo;
    private PopupWindow loginPopup;
    @BindView(R.id.gray_layout)
    View mGrayLayout;

    /**
     * Stores the flight under the "flightData" extra; initData reads it back with the same key as
     * a Parcelable.
     */
    public static Intent createIntent(BaseActivity activity, FlightData.ListBean flightData) {
        Intent intent = new Intent(activity, FlightAddPassengerActivity.class);
        intent.putExtra("flightData", flightData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_add_passenger);

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the install check reflects WeChat being installed or removed
        // while this screen was in the background.
        wxApi = App.instance.wxApi;
        wxInstalled = wxApi.isWXAppInstalled();
    }

    @Override
    public String getTitleString() {
        return "添加乘机人";
    }

    @Override
    public void initData() {
        // The key must match the one written by createIntent.
        flightData = getIntent().getParcelableExtra("flightData");

    }

    @Override
    public void initView() {
        // Starts collapsed, with the summary shown and the detail scroll view hidden; the
        // open_close button switches between the two.
        mLayoutFlightInfo.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
        // A round trip is recognised by a non-empty retSegments. The outbound line then gets the
        // ic_go icon, and the return row is filled.
        if (flightData.retSegments != null&&ListUtils.size(flightData.retSegments)>0) {//有返程信息
            mGoFlightInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_go,0,0,0);
            mLayoutReturnInfo.setVisibility(View.VISIBLE);
            // The return text joins the first segment's departure date as "MM-dd", its weekday,
            // its departure city and the last segment's arrival city. This covers connecting
            // flights whose arrival city comes from the final leg.
            FlightData.ListBean.SegmentsBean retBean = flightData.retSegments.get(0);
            Date retDate = DateUtils.parseDate(retBean.depTime, "yyyy-MM-dd HH:mm:ss");
            mReturnFlightInfo.setText(DateUtils.formatDate(retDate, "MM-dd") + " " + getString(WeekDayUtils.getWeekDayRes(retDate.getTime())) + " "+retBean.depCityZh+"－"+flightData.retSegments.get(flightData.retSegments.size()-1).arrCityZh);
            mReturnFlightTime.setText(flightData.retFlightTime);
        }else {
            mGoFlightInfo.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            mLayoutReturnInfo.setVisibility(View.GONE);
        }
        // fromSegments must hold at least one segment; get(0) throws on an empty list.
        FlightData.ListBean.SegmentsBean goBean = flightData.fromSegments.get(0);
        Date date = DateUtils.parseDate(goBean.depTime, "yyyy-MM-dd HH:mm:ss");
        mGoFlightInfo.setText(DateUtils.formatDate(date, "MM-dd") + " " + getString(WeekDayUtils.getWeekDayRes(date.getTime())) + " "+goBean.depCityZh+"－"+flightData.fromSegments.get(flightData.fromSegments.size()-1).arrCityZh);
        mGoFlightTime.setText(flightData.fromFlightTime);
        //机票价格
        mPrice.setText(String.valueOf(flightData.showSortPrice));
        // The detail view built by FlightDetailAddPassUtil is placed inside the inner scroll view
        // that open_close reveals.
        mScrollView.addView(FlightDetailAddPassUtil.createView(mActivity, flightData));
        // While a gesture is under way on the outer scroll view, the inner scroll view asks its
        // ancestors not to intercept touches; ACTION_UP lifts that request. Returning false leaves
        // the touch to its normal handlers.
        mScrollViewW.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // Restyles characters 16 to 19 (the end index 20 is exclusive) of the existing text at 64
        // px in the green color. The layout text must be at least 20 characters long, or setSpan
        // throws.
        Spannable spannable = new SpannableString(mAddPassengerContent.getText());
        spannable.setSpan(new AbsoluteSizeSpan(64),16,20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.green)), 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAddPassengerContent.setText(spannable);
        //乘机人信息
        adapter = new MyAdapter();
        mLvPassenger.setAdapter(adapter);
        mLvPassenger.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // A long press offers a single delete item. Deleting updates the count, the id set, the
        // passenger set and the adapter list together, then refreshes the list and the header.
        mLvPassenger.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final Passenger passenger = adapter.getPassenger(position);
                AlertDialog dialog = new AlertDialog.Builder(mActivity).setItems(new String[]{getString(R.string.delete)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        passengerCount--;
                        passengerIds.remove(passenger.id);
                        selectedPassengers.remove(passenger);
                        adapter.passengers.remove(passenger);
                        adapter.notifyDataSetChanged();
                        mAddPassengerNum.setText("("+passengerCount+"人)");
                    }
                }).create();
                dialog.show();
                return true;
            }
        });
    }

    @Override
    public void firstRequest(int nextRequestIndex) {

    }

    /**
     * Handles one passenger sent from another screen. The count is raised first; if it is still 9
     * or less the passenger is stored. Otherwise a toast is shown and the count is clamped back,
     * so with 9 already held the count reaches 10, the passenger is dropped and the count returns
     * to 9. The collapsed summary is restored before the list is rebuilt.
     */
    @Subscribe
    public void add(Passenger passenger) {
        mLayoutFlightInfo.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
        passengerCount++;
        //最多9名乘机人
        if (passengerCount <= 9) {
            passengerIds.add(passenger.id);
            selectedPassengers.add(passenger);
        } else {
            ToastUtils.showToast("最多添加9名乘机人");
            passengerCount = 9;
        }
        // The set is copied into a fresh list because setPassengers clears the adapter's own list
        // and refills it from its argument.
        ArrayList<Passenger> passengers = new ArrayList<>();
        for (Passenger p : selectedPassengers) {
            passengers.add(p);
        }
        mAddPassengerNum.setText("("+passengerCount+"人)");
        adapter.setPassengers(passengers);
    }

    /**
     * Handles a batch of passengers, applying the same cap one passenger at a time. For example,
     * with 8 held and 3 arriving, the first becomes the ninth and is stored; each of the other two
     * pushes the count to 10, shows a toast and resets it to 9.
     */
    @Subscribe
    public void add(LinkedHashSet<Passenger> passengerSet) {
        mLayoutFlightInfo.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
        for (Passenger passenger : passengerSet) {
            passengerCount++;
            if (passengerCount <= 9) {
                passengerIds.add(passenger.id);
                selectedPassengers.add(passenger);
            } else {
                ToastUtils.showToast("最多添加9名乘机人");
                passengerCount = 9;
            }
        }
        ArrayList<Passenger> passengers = new ArrayList<>();
        for (Passenger p : selectedPassengers) {
            passengers.add(p);
        }
        mAddPassengerNum.setText("("+passengerCount+"人)");
        adapter.setPassengers(passengers);
    }

    /**
     * Replaces a stored passenger with the edited copy that has the same id. Removing and then
     * re-adding moves that passenger to the end of the insertion order. The count is unchanged
     * because one passenger goes out and one comes in.
     */
    @Subscribe
    public void addComplatePassengersEvent(PassengerHolder  event) {
        for (Passenger p:selectedPassengers) {
            if (event.passenger.id.equals(p.id)) {
                passengerIds.remove(p.id);
                selectedPassengers.remove(p);

                passengerIds.add(event.passenger.id);
                selectedPassengers.add(event.passenger);
                ArrayList<Passenger> passengers = new ArrayList<>();
                for (Passenger p1 : selectedPassengers) {
                    passengers.add(p1);
                }
                adapter.setPassengers(passengers);
                adapter.notifyDataSetChanged();
                // The loop stops right after the set is changed, so the for-each iterator is never
                // advanced over a modified set, which would throw ConcurrentModificationException.
                break;
            }
        }
    }
    @Subscribe
    public void addSimplePassengersEvent(PassengerSelection  event) {

    }

    /**
     * One handler for all bound buttons, dispatched on the view id.
     */
    @OnClick({R.id.add_passenger_btn, R.id.submit_passenger, R.id.checked_baggage_money,R.id.back,R.id.open_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                //离开的提示
                showLeaveDialog();
                break;
            case R.id.checked_baggage_money:
                startActivity(FlightExplain1Activity.newIntent(mActivity, flightData.rule));
                break;
            // Needs a login; otherwise the login popup is shown. The saved passenger list is then
            // fetched: an empty or missing list opens the edit screen to create a passenger, and
            // any other list opens the selection screen with the current ids. A failed request
            // only closes the progress dialog.
            case R.id.add_passenger_btn:
                if (!UserSessionManager.isLoggedIn()) {
                    showLoginPopup(mActivity, mFlAddPassenger);
                    return;
                }
                showDialogCancelFinish();
                addSubscription(flightApiService.getPassengerList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Data<List<Passenger>>>() {
                    @Override
                    public void onNext(Data<List<Passenger>> listData) {
                        cancelDialog();
                        if (listData.data == null || ListUtils.size(listData.data) == 0) {
                            startActivity(FlightEditPassengerActivity.newIntent(mActivity, null));//跳转到新增乘机人页面
                        }else {
                            startActivity(FlightSelectPassengerActivity.createIntent(mActivity, passengerIds.toArray(new String[passengerIds.size()])));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
                break;
            // Toggles between summary and detail. Collapsing rotates the arrow from 180 to 360
            // degrees, and expanding rotates it from 0 to 180, each over 500 ms.
            case R.id.open_close:
                if (mScrollView.getVisibility() == View.VISIBLE) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mOpenClose, "rotation", 180, 360);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                    mLayoutFlightInfo.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                } else {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mOpenClose, "rotation", 0, 180);
                    animator.setDuration(500);
                    animator.start();
                    mLayoutFlightInfo.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.submit_passenger:
                if (!UserSessionManager.isLoggedIn()) {
                    showLoginPopup(mActivity, mFlAddPassenger);
                    return;
                }
                // adult becomes true when any passenger's ageType is neither "1" nor "2". With no
                // passengers selected it stays false, so an empty selection also gets the
                // at-least-one-adult message instead of an order.
                boolean adult = false;
                for (Passenger p : selectedPassengers) {
                    if (!TextUtils.equals(p.ageType, "1") && !TextUtils.equals(p.ageType, "2")) {
                        adult = true;
                    }
                }
                if (!adult) {
                    new AlertDialog.Builder(mActivity).setMessage("请至少选择一个成人").setCancelable(true).setPositiveButton("是",null).show();
                }else {
                    submitPassengers();
                }
                break;
        }
    }

    /**
     * Builds and shows the login popup. decorView serves only as the parent for inflating, with
     * attachToRoot false. The popup is centred on the window's decor view, and mGrayLayout dims
     * the screen until the popup is dismissed.
     */
    private void showLoginPopup(Activity activity, ViewGroup decorView) {
        View popupView = activity.getLayoutInflater().inflate(R.layout.popup_login_layout, decorView, false);
        ImageView closeBtn = (ImageView) popupView.findViewById(R.id.close_btn);
        ImageView loginWechat = (ImageView) popupView.findViewById(R.id.login_wechat);
        FrameLayout threeTypeLoginTxt = (FrameLayout) popupView.findViewById(R.id.three_type_login_txt);
        countryCodeView = (TextView) popupView.findViewById(R.id.country_code);
        EditText loginNum = (EditText) popupView.findViewById(R.id.login_num);
        EditText loginPass = (EditText) popupView.findViewById(R.id.login_pass);
        TextView register = (TextView) popupView.findViewById(R.id.register);
        TextView forgetPass = (TextView) popupView.findViewById(R.id.forget_pass);
        TextView login = (TextView) popupView.findViewById(R.id.login);
        TextView userRules = (TextView) popupView.findViewById(R.id.user_rules);
        SpannableString spannableString = new SpannableString(getString(R.string.agree_user_protocol_hint));
        // Clickable, underlined span that opens the user protocol screen. setClickableSpan places
        // it over the agree_user_protocol_hint1 text inside the full hint, and setLinkMovement
        // lets the TextView deliver clicks to it.
        SpanUtils.ClickableLinkSpan clickableSpan = new SpanUtils.ClickableLinkSpan() {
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
        SpanUtils.setClickableSpan(spannableString, getString(R.string.agree_user_protocol_hint1), clickableSpan);
        userRules.setText(spannableString);
        SpanUtils.setLinkMovement(userRules);
        // INVISIBLE rather than GONE, so the layout keeps the space of the WeChat button and its
        // caption when WeChat is not installed.
        loginWechat.setVisibility(wxInstalled ? View.VISIBLE : View.INVISIBLE);
        threeTypeLoginTxt.setVisibility(wxInstalled ? View.VISIBLE : View.INVISIBLE);
        // The popup is focusable so its EditTexts take keyboard input, and a touch outside it
        // dismisses it.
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
            public void onClick(View v) {
                if (loginPopup.isShowing()) {
                    loginPopup.dismiss();
                }
            }
        });
        countryCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, CountryCodeSelectActivity.class));
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WelTypePhoneActivity.newIntent(activity, 0, null));
            }
        });
        // Forgot password needs an account number. It passes that number together with the
        // displayed country code to the reset screen.
        forgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = loginNum.getText().toString();
                String countrycode = countryCodeView.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(getResources().getString(R.string.enter_account_countrycode));
                    return;
                }
                startActivity(UserForgetLoginPasswordActivity.createIntentWithPhone(activity, phone, countrycode));
            }
        });
        // Checks the account number first, then the password. The password is sent as an MD5 hash
        // produced by Md5Utils.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String loginPassword = loginPass.getText().toString();
                String userAccount = loginNum.getText().toString();
                String countrycode = countryCodeView.getText().toString();
                if (TextUtils.isEmpty(userAccount)) {
                    ToastUtils.showToast(getResources().getString(R.string.enter_account_countrycode));
                } else if (TextUtils.isEmpty(loginPassword)) {
                    ToastUtils.showToast(getResources().getString(R.string.please_type_password));
                } else {
                    showDialog();
                    String md5 = Md5Utils.md5(loginPassword);
                    // Runs after the login response: it stores the Login in UserSessionManager and
                    // then requests the user info, so the steps run as login, store, fetch.
                    Func1<Data<Login>, Observable<Data<UserInfo>>> flatMap = new Func1<Data<Login>, Observable<Data<UserInfo>>>() {
                        @Override
                        public Observable<Data<UserInfo>> call(final Data<Login> result) {
                            UserSessionManager.setLogin(result.data);
                            //获取用户信息
                            return uhouzzApiService.getUserInfo();
                        }
                    };

                    // onNext saves the user info. onCompleted then posts LoginSuccessEvent, closes
                    // the popup, and opens ChoiceStoreActivity when jinshi_office_id is 0. onError
                    // only logs, closes the dialog and shows the error.
                    Subscriber<Data<UserInfo>> subscriber = new Subscriber<Data<UserInfo>>() {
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
                        public void onError(Throwable error) {
                            com.orhanobut.logger.Logger.d(error);
                            cancelDialog();
                            ToastUtils.showError(error);
                        }

                        @Override
                        public void onNext(Data<UserInfo> userInfo) {
                            saveUserInfo(userInfo);
                        }

                        private void saveUserInfo(Data<UserInfo> userInfo) {
                            UserSessionManager.setUserInfo(userInfo.data);
                        }
                    };
                    baseApiService.login(userAccount, md5, countrycode).subscribeOn(Schedulers.io()).flatMap(flatMap).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
                }
            }
        });
        // Starts WeChat authorisation with the snsapi_userinfo scope. The response is handled in
        // wechatLogin when it arrives as a SendAuth.Resp event.
        loginWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "bangDingSanFang";
                wxApi.sendReq(req);
            }
        });
    }

    /**
     * Creates the order from flightData.data and the joined passenger ids. On success the
     * selection is cleared and the success screen opens, and completion then closes the dialog and
     * finishes this screen. On failure a toast appears and the selection is kept, so the user can
     * try again.
     */
    private void submitPassengers() {

        showDialog();
        //生成订单返回订单号
        addSubscription(flightApiService.initFlightOrder(flightData.data, ListUtils.join(passengerIds)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Data<FlightInitOrderData>>() {

            @Override
            public void onNext(Data<FlightInitOrderData> flightInitOrderDataData) {
                passengerCount = 0;
                passengerIds.clear();
                selectedPassengers.clear();
                startActivity(SubmitSuccessActivity.createIntent(mActivity, flightInitOrderDataData.data));
            }


            @Override
            public void onError(Throwable e) {
                cancelDialog();
                ToastUtils.showError(e);
            }

            @Override
            public void onCompleted() {
                cancelDialog();
                finish();
            }
        }));
    }


    /**
     * List adapter over its own copy of the selected passengers. The activity replaces that copy
     * through setPassengers, and the delete handler removes from it directly.
     */
    class MyAdapter extends BaseAdapter {
        public List<Passenger> passengers = new ArrayList<>();



        public Passenger getPassenger(int position) {
            return passengers.get(position);
        }

        /**
         * A null list is ignored, leaving the current rows in place. Otherwise the contents are
         * copied in, the list view is reset and the rows are refreshed.
         */
        public void setPassengers(List<Passenger> passengers) {
            if (passengers != null) {
                this.passengers.clear();
                this.passengers.addAll(passengers);
                mLvPassenger.reset();
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return passengers.size();
        }

        @Override
        public Object getItem(int position) {
            return getPassenger(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions, so they change whenever passengers are removed or
            // reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses a recycled row's holder from its tag, so the views are looked up only when a
            // row is first inflated.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_show_passenger_info_layout4, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Passenger passenger = getPassenger(position);

            holder.name.setText(passenger.surname + " " + passenger.givenname);
            holder.ivSelect.setImageResource(TextUtils.equals(passenger.gender,"M")?R.drawable.avatar_passenger_man:R.drawable.avatar_passenger_woman);
            // The listener is set again on every bind so a recycled row opens the passenger now
            // shown in it. A passenger with incomplete info opens the plain edit screen; otherwise
            // newIntentEditable is called with false.
            holder.mViewPassenger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FlightEditPassengerActivity.isPassengerInfoIncomplete(passenger)) {
                        startActivity(FlightEditPassengerActivity.newIntent(mActivity, passenger));
                    }else {
                        startActivity(FlightEditPassengerActivity.newIntentEditable(mActivity, passenger,false));
                    }
                }
            });

            // A non-numeric ageType leaves type at -2. Values -1 to 2 map to ticketTypes indexes 0
            // to 3, and types 1 and 2 show only the first three characters of their label. For
            // example "0" shows the whole label at index 1, "2" shows the first three characters
            // of index 3, and "5" or "x" shows an empty text.
            int type = -2;
            try {
                type = Integer.parseInt(passenger.ageType);
            }catch (Exception e) {}
            if (type > -2 && type < 3) {
                if (type == 1 || type == 2) {
                    holder.passengerType.setText(FlightEditPassengerActivity.ticketTypes.get(type + 1).substring(0, 3));
                }else {
                    holder.passengerType.setText(FlightEditPassengerActivity.ticketTypes.get(type + 1));

                }
            } else {
                holder.passengerType.setText("");
            }

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.iv_select)
            ImageView ivSelect;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.passenger_type)
            TextView passengerType;
            @BindView(R.id.view_passenger)
            ImageView mViewPassenger;
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Confirms leaving before passengers are submitted. Cancel only closes the dialog. Confirm
     * calls the superclass onBackPressed directly, because this class's override would just open
     * the dialog again.
     */
    void showLeaveDialog() {
        new AlertDialog.Builder(mActivity).setTitle("乘机人尚未提交\n确定要离开本宝宝吗?").setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FlightAddPassengerActivity.super.onBackPressed();
            }
        }).create().show();
    }

    /**
     * The system back key goes through the same confirmation as the title bar back button.
     */
    @Override
    public void onBackPressed() {
        showLeaveDialog();
    }

    /**
     * Also receives the LoginSuccessEvent that this screen's own login paths post. It closes the
     * popup if it is still open, then uploads the installation and calls CheckFirstRequest(0).
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        if (loginPopup != null && loginPopup.isShowing()) {
            loginPopup.dismiss();
        }
        UserSessionManager.uploadInstallation();
        CheckFirstRequest(0);
    }
    @Subscribe
    public void setCountryCode(CountryCodeEvent event) {
        // countryCodeView is null until the popup has been shown once, so an earlier event is
        // ignored.
        if (countryCodeView != null) countryCodeView.setText(event.countryCode.country_code);

    }

    /**
     * A nonzero errCode, such as a cancelled or denied authorisation, ends here without showing a
     * dialog. Otherwise the code is exchanged for a token, the token fetches the WeChat profile,
     * the app's third-party login is called with the unionid, and the session's user info is then
     * loaded.
     */
    @Subscribe
    public void wechatLogin(final SendAuth.Resp resp) {
        if (resp.errCode != 0) {
            return;
        }
        //先登录，成功后再获取用户信息
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("appid", AppConfig.wxAppId);
        params.put("secret", AppConfig.wxAppSecret);
        params.put("code", resp.code);
        params.put("grant_type", "authorization_code");
        // Third step: parses the profile into wxUserInfo, then logs in with the unionid from the
        // token step and the original code. A failed body read becomes Observable.error, which
        // goes to onError.
        Func1<ResponseBody, Observable<Data<Login>>> flatMap2 = new Func1<ResponseBody, Observable<Data<Login>>>() {
            @Override
            public Observable<Data<Login>> call(ResponseBody responseBody) {
                try {
                    wxUserInfo = gson.fromJson(responseBody.string(), WXUserInfo.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    return Observable.error(e);
                }
                return baseApiService.threePartLogin(wxAccessToken.unionid, "wxsession", resp.code);
            }
        };

        // Second step: parses the token response into wxAccessToken, then requests the profile
        // with its access_token and openid.
        Func1<ResponseBody, Observable<ResponseBody>> flatMap1 = new Func1<ResponseBody, Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call(ResponseBody responseBody) {
                try {
                    wxAccessToken = gson.fromJson(responseBody.string(), WXAccessToken.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    return Observable.error(e);
                }
                //获取用户信息
                Map<String, String> infoParams = new HashMap<>();
                infoParams.put("access_token", wxAccessToken.access_token);
                infoParams.put("openid", wxAccessToken.openid);
                return baseApiService.getByUrl("https://api.weixin.qq.com/sns/userinfo", infoParams);

            }
        };
        Func1<Data<Login>, Observable<Data<UserInfo>>> flatMap = new Func1<Data<Login>, Observable<Data<UserInfo>>>() {
            @Override
            public Observable<Data<UserInfo>> call(final Data<Login> result) {
                UserSessionManager.setLogin(result.data);
                //获取用户信息
                return uhouzzApiService.getUserInfo();
            }
        };

        Subscriber<Data<UserInfo>> subscriber = new Subscriber<Data<UserInfo>>() {
            @Override
            public void onCompleted() {
                cancelDialog();
                mEventBus.post(new LoginSuccessEvent());
                // Same follow-up as the phone login, except that the popup is closed by
                // loginSuccess when it receives the posted event.
                if (UserSessionManager.getUserInfo().jinshi_office_id == 0) {
                    startActivity(ChoiceStoreActivity.createIntent(mActivity));
                }
            }

            @Override
            public void onError(Throwable error) {
                com.orhanobut.logger.Logger.d(error);
                cancelDialog();
                // An ApiException opens WelTypePhoneActivity in mode 1 with a
                // ThreePartLoginUserInfo built from the saved token and profile. Any other error
                // is logged and shown as a toast.
                if (error instanceof ApiException) {
                    ThreePartLoginUserInfo info = new ThreePartLoginUserInfo();
                    info.access_token = wxAccessToken.access_token;
                    info.url = wxUserInfo.headimgurl;
                    info.provider = "wxsession";
                    info.nickname = wxUserInfo.nickname;
                    info.openid = wxAccessToken.unionid;
                    startActivity(WelTypePhoneActivity.newIntent(mActivity, 1, info));
                }else {
                    com.orhanobut.logger.Logger.e(error.toString());
                    ToastUtils.showError(error);
                }

            }

            @Override
            public void onNext(Data<UserInfo> userInfo) {
                saveUserInfo(userInfo);
            }

            private void saveUserInfo(Data<UserInfo> userInfo) {
                UserSessionManager.setUserInfo(userInfo.data);
            }
        };
        // The flatMaps must run in this order, because each step reads a field that the step
        // before it assigned. Only the final subscriber runs on the main thread.
        baseApiService.getByUrl("https://api.weixin.qq.com/sns/oauth2/access_token", params).subscribeOn(Schedulers.io()).flatMap(flatMap1).flatMap(flatMap2).flatMap(flatMap).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
