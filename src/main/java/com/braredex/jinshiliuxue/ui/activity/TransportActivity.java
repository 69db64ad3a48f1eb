/*
 * Screen for setting up an airport pickup or drop-off search, with a login popup that is shown
 * when the user searches while logged out. It keeps one TransportSearchHistoryBean per mode:
 * landBean for the landing mode (radio button transport_type1) and takeOffBean for the take-off
 * mode. getCurrentBean picks between them from the radio group, so every field edit, the date/time
 * dialogs and each AirportSelectEvent write into whichever bean is active. A search validates that
 * bean, opens TransportUseCarInfoActivity with it and saves it to a cached history list. That list
 * is drawn as tappable chips that load a saved bean back into its mode.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.Login;
import com.braredex.jinshiliuxue.data.ThreePartLoginUserInfo;
import com.braredex.jinshiliuxue.data.TransportSearchHistoryBean;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.data.WXAccessToken;
import com.braredex.jinshiliuxue.data.WXUserInfo;
import com.braredex.jinshiliuxue.event.AirportSelectEvent;
import com.braredex.jinshiliuxue.event.ContactInfoHolder;
import com.braredex.jinshiliuxue.event.CountryCodeEvent;
import com.braredex.jinshiliuxue.event.LoginSuccessEvent;
import com.braredex.jinshiliuxue.network.ApiException;
import com.braredex.jinshiliuxue.util.HistoryCache;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.DateUtils;
import com.braredex.jinshiliuxue.util.Md5Utils;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 接机、送机界面
 */
public class TransportActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.my_flight)
    Button myFlight;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.transport_select_layout)
    RadioGroup transportSelectLayout;
    @BindView(R.id.flight_num)
    EditText flightNum;
    @BindView(R.id.select_time)
    RelativeLayout mSelectTime;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.start_place)
    TextView startPlace;
    @BindView(R.id.arrive_place)
    TextView arrivePlace;
    @BindView(R.id.history_layout)
    RelativeLayout historyLayout;
    @BindView(R.id.history_text_layout)
    LinearLayout historyTextLayout;
    @BindView(R.id.history_scroll_layout)
    HorizontalScrollView historyScrollLayout;
    @BindView(R.id.clear_history)
    ImageView clearHistory;
    @BindView(R.id.left_gradient_layout)
    View leftGradientLayout;
    @BindView(R.id.right_gradient_layout)
    View rightGradientLayout;
    @BindView(R.id.time_hint)
    TextView timeHint;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.transport_type2)
    RadioButton transportType2;
    @BindView(R.id.transport_type1)
    RadioButton transportType1;
    @BindView(R.id.fl_trans)
    FrameLayout mFlTrans;
    @BindView(R.id.gray_layout)
    View mGrayLayout;
    /**
     * The date dialog is built in initView; choosing a date stores it in year/month/day and then
     * opens timePickerDialog, so the two always run in that order.
     */
    public DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * Default bean for the landing mode, order type "1"; initData may replace it with one passed
     * in the intent, and tapping a history chip of type "1" replaces it too.
     */
    public TransportSearchHistoryBean landBean = new TransportSearchHistoryBean("1");
    /**
     * Default bean for the take-off mode, order type "2"; it can be replaced the same way as
     * landBean, from the intent or from a history chip whose type is not "1".
     */
    public TransportSearchHistoryBean takeOffBean = new TransportSearchHistoryBean("2");
    /**
     * Loaded from HistoryCache under the key "transportSearchHistoryBean"; it is the same list
     * that refreshHistoryViews draws and HistoryCache.addToHistory updates.
     */
    List<TransportSearchHistoryBean> historyList;
    /**
     * Built again on each showLoginPopup call; loginSuccess checks it for null because a login can
     * succeed before any popup was ever shown.
     */
    private PopupWindow loginPopup;


    /**
     * Date picked in the date dialog and read back by the time dialog; month is zero-based, as
     * Calendar uses it.
     */
    public int year, month, day;
    /**
     * Points at the country-code label of the latest login popup and stays null until a popup is
     * first built, which is why setCountryCode checks it.
     */
    private TextView countryCodeView;

    /**
     * Fetched from App.instance in onResume, so it is set before the user can tap the WeChat login
     * button.
     */
    public IWXAPI wxApi;

    /**
     * Filled by the first step of wechatLogin and read by the later steps and by onError, which
     * need its access_token, openid and unionid.
     */
    public WXAccessToken wxAccessToken;

    /**
     * Filled from the WeChat user-info response; onError copies its nickname and headimgurl into
     * the third-party login data.
     */
    public WXUserInfo wxUserInfo;

    /**
     * Refreshed on every onResume; showLoginPopup reads it to decide whether to show the WeChat
     * login option.
     */
    private boolean wechatInstalled;

    /**
     * Packs the given beans under "beans"; initData uses them only when there are exactly two,
     * taking the first as the landing bean and the second as the take-off bean.
     */
    public static Intent newIntent(Activity activity, ArrayList<TransportSearchHistoryBean> positionList) {
        Intent intent = new Intent(activity, TransportActivity.class);
        intent.putParcelableArrayListExtra("beans", positionList);
        return intent;
    }

    /**
     * 展示登录弹出窗口
     *
     * @param activity 上下文Activity对象
     * @param root     父容器
     */
    private void showLoginPopup(final Activity activity, final ViewGroup root) {
        // The layout is inflated against root with attachToRoot false, so root only supplies
        // layout params; the PopupWindow later holds the view.
        View inflate = activity.getLayoutInflater().inflate(R.layout.popup_login_layout, root, false);
        ImageView closeBtn = (ImageView) inflate.findViewById(R.id.close_btn);
        ImageView loginWechat = (ImageView) inflate.findViewById(R.id.login_wechat);
        FrameLayout threeType = (FrameLayout) inflate.findViewById(R.id.three_type_login_txt);
        // Kept in a field rather than a local so that setCountryCode can update it when
        // CountryCodeSelectActivity posts its result.
        countryCodeView = (TextView) inflate.findViewById(R.id.country_code);
        final EditText loginNum = (EditText) inflate.findViewById(R.id.login_num);
        final EditText loginPass = (EditText) inflate.findViewById(R.id.login_pass);
        TextView register = (TextView) inflate.findViewById(R.id.register);
        TextView forgetPass = (TextView) inflate.findViewById(R.id.forget_pass);
        TextView login = (TextView) inflate.findViewById(R.id.login);
        TextView userProtocol = (TextView) inflate.findViewById(R.id.user_rules);
        String protocolHint = getString(R.string.agree_user_protocol_hint);
        SpannableString spannableString = new SpannableString(protocolHint);
        // Only the part of the hint that matches agree_user_protocol_hint1 becomes a link; it
        // opens UserProtocolActivity and is drawn underlined.
        SpanUtils.ClickableLinkSpan span = new SpanUtils.ClickableLinkSpan() {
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
        String linkContent = getString(R.string.agree_user_protocol_hint1);
        SpanUtils.setClickableSpan(spannableString, linkContent, span);
        userProtocol.setText(spannableString);
        // Without the link movement method set here, taps on the clickable span would not reach
        // its onClick.
        SpanUtils.setLinkMovement(userProtocol);
        // INVISIBLE rather than GONE keeps the space the WeChat icon and its caption take up, so
        // the popup layout does not shift when WeChat is absent.
        loginWechat.setVisibility(wechatInstalled ? View.VISIBLE : View.INVISIBLE);
        threeType.setVisibility(wechatInstalled ? View.VISIBLE : View.INVISIBLE);
        // The last argument makes the window focusable, which lets the phone and password fields
        // take keyboard input.
        loginPopup = new PopupWindow(inflate,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The fill colour has zero alpha, so the popup's own layout is all that shows while a
        // background drawable is still set.
        loginPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
        loginPopup.setFocusable(true);
        loginPopup.setOutsideTouchable(true);
        loginPopup.update();
        loginPopup.setAnimationStyle(R.style.popwin_animation);
        // Centred on the decor view, so the popup is placed relative to the whole window and not
        // to root.
        loginPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The gray overlay dims the screen behind the popup; the dismiss listener hides it again
        // however the popup closes, whether by the close button, a login or an outside touch.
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
        forgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number typed so far and the current country code are passed on, so the reset
                // screen can start from them; an empty number stops here with a toast.
                String phoneNumber = loginNum.getText().toString();
                String countryCode = countryCodeView.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast(TransportActivity.this.getResources().getString(R.string.enter_account_countrycode));
                    return;
                }
                startActivity(UserForgetLoginPasswordActivity.createIntentWithPhone(activity, phoneNumber, countryCode));
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: an empty phone number is reported before an empty password,
                // and each returns before the progress dialog is shown.
                String password = loginPass.getText().toString();
                String phoneNumber = loginNum.getText().toString();
                String countryCode = countryCodeView.getText().toString();

                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast(TransportActivity.this.getResources().getString(R.string.enter_account_countrycode));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(TransportActivity.this.getResources().getString(R.string.please_type_password));
                    return;
                }
                showDialog();
                // Only the MD5 hash of the password goes to the login call, never the typed text.
                String md5Password = Md5Utils.md5(password);

                // Runs after the login response: it stores the login data first, so the user-info
                // request that follows is made with the new session.
                Func1<Data<Login>, Observable<Data<UserInfo>>> loginFunc = new Func1<Data<Login>, Observable<Data<UserInfo>>>() {
                    @Override
                    public Observable<Data<UserInfo>> call(Data<Login> loginData) {
                        UserSessionManager.setLogin(loginData.data);
                        return uhouzzApiService.getUserInfo();
                    }
                };

                // onNext stores the user info before onCompleted runs, so the jinshi_office_id
                // check in onCompleted reads data from this login. An error in either request ends
                // the stream in onError, which only closes the dialog and shows the error.
                Subscriber<Data<UserInfo>> subscriber = new Subscriber<Data<UserInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        com.orhanobut.logger.Logger.d(e);
                        cancelDialog();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onCompleted() {
                        cancelDialog();
                        // The posted LoginSuccessEvent is also delivered to this activity's
                        // loginSuccess handler, which dismisses the popup if it is still showing.
                        mEventBus.post(new LoginSuccessEvent());
                        if (loginPopup.isShowing()) {
                            loginPopup.dismiss();
                        }
                        // A value of 0 sends the user on to ChoiceStoreActivity after logging in.
                        if (UserSessionManager.getUserInfo().jinshi_office_id == 0) {
                            TransportActivity.this.startActivity(ChoiceStoreActivity.createIntent(activity));
                        }
                    }

                    @Override
                    public void onNext(Data<UserInfo> userInfo) {
                        saveUserInfo(userInfo);
                    }

                    /**
                     * 保存用户信息
                     */
                    public void saveUserInfo(Data<UserInfo> userInfoData) {
                        UserSessionManager.setUserInfo(userInfoData.data);
                    }
                };
                // The login request runs on the io scheduler and the user-info request chained by
                // flatMap runs there too; only the subscriber callbacks move to the main thread.
                baseApiService.login(phoneNumber, md5Password, countryCode)
                        .subscribeOn(Schedulers.io())
                        .flatMap(loginFunc)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);

            }
        });

        loginWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the WeChat app for authorisation with the snsapi_userinfo scope; the answer
                // comes back as a SendAuth.Resp that wechatLogin receives.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "bangDingSanFang";
                wxApi.sendReq(req);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_transport);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.text5_activity_pickupairport);
    }


    @Override
    public void initData() {
        // History is read before initView runs refreshHistoryViews, which draws this list.
        historyList = HistoryCache.getList(mActivity, "transportSearchHistoryBean", TransportSearchHistoryBean.class);
        List<TransportSearchHistoryBean> positionList = getIntent().getParcelableArrayListExtra("beans");
        // Any other count, including none, keeps the two default beans created with order types
        // "1" and "2".
        if (ListUtils.size(positionList) == 2) {
            landBean = positionList.get(0);
            takeOffBean = positionList.get(1);
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
     * first; without them the icon would draw at zero size. The icon goes on the left side only.
     */
    private void setCompoundDrawable(TextView editText, int id) {
        Drawable drawable = ContextCompat.getDrawable(mActivity, id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        editText.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * The choice follows the checked radio button at call time, so code that writes to the current
     * bean right after the user switches mode writes to the new mode's bean.
     */
    public TransportSearchHistoryBean getCurrentBean() {
        TransportSearchHistoryBean bean;
        if (transportSelectLayout.getCheckedRadioButtonId() == R.id.transport_type1) {
            bean = landBean;
        } else
            bean = takeOffBean;
        return bean;
    }

    private void fillFlightInfo() {
        // Each call to getCurrentBean reads the radio group again, so all three fields come from
        // the same bean as long as the mode is not changed in between.
        flightNum.setText(getCurrentBean().flightNumber);
        startPlace.setText(getCurrentBean().chufadi);
        arrivePlace.setText(getCurrentBean().songdadi);
    }

    /**
     * A time of 0 or less means no time is chosen: the label and hint are cleared, but the bean's
     * stored userCarTime is left as it is. A positive time is saved to the bean both as millis and
     * as a "yyyy-MM-dd HH:mm:ss" string, which the search validation checks.
     */
    public void setPickupTime(long timeMillis) {
        if (timeMillis > 0) {
            getCurrentBean().time = timeMillis;
            String dateStr = DateUtils.formatDate(timeMillis, "yyyy-MM-dd HH:mm");
            time.setText(dateStr);
            timeHint.setVisibility(View.VISIBLE);
            String time = DateUtils.formatDate(timeMillis, "yyyy-MM-dd HH:mm:ss");
            getCurrentBean().userCarTime = time;
        } else {
            timeHint.setVisibility(View.GONE);
            time.setText("");
        }
    }

    private void refreshHistoryViews() {
        // Child 0 of the history row is kept and only the chips added after it are removed, so
        // each refresh starts from that first child alone.
        if (historyTextLayout.getChildCount() > 1) {
            historyTextLayout.removeViews(1, historyTextLayout.getChildCount() - 1);
        }
        // INVISIBLE keeps the history area's space in the layout when there is no history, rather
        // than collapsing it.
        if (ListUtils.isEmpty(historyList)) {
            historyLayout.setVisibility(View.INVISIBLE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < historyList.size(); i++) {
                final TransportSearchHistoryBean bean = historyList.get(i);
                TextView textView = (TextView) View.inflate(mActivity, R.layout.item_history_text_view, null);
                // A saved entry's time is cleared, so reusing it from history requires choosing a
                // new pickup time before searching.
                bean.time = 0;
                bean.userCarTime = "";
                // Landing entries (type "1") show their chufadi and other entries show their
                // songdadi, after the flight number; for example a type-"1" bean with flight
                // "CA981" shows "CA981 " followed by its chufadi.
                textView.setText(bean.flightNumber + " " + (TextUtils.equals(bean.orderType, "1") ? bean.chufadi : bean.songdadi));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the target radio button is already checked, RadioGroup.check does not
                        // fire the change listener, so the icons and fields are set here directly
                        // instead of relying on that listener.
                        if (TextUtils.equals(bean.orderType, "1")) {
                            landBean = bean;
                            transportSelectLayout.check(R.id.transport_type1);
                            setCompoundDrawable(flightNum, R.drawable.landing);
                            setCompoundDrawable(startPlace, R.drawable.terminal_building);
                            setCompoundDrawable(arrivePlace, R.drawable.location_icon);
                        } else {
                            takeOffBean = bean;
                            transportSelectLayout.check(R.id.transport_type2);
                            setCompoundDrawable(flightNum, R.drawable.take_off);
                            setCompoundDrawable(startPlace, R.drawable.location_icon);
                            setCompoundDrawable(arrivePlace, R.drawable.terminal_building);
                        }
                        fillFlightInfo();
                    }
                });
                // Each chip is inserted at index 1, just after the fixed child, so the list shows
                // in reverse order: [A, B, C] becomes fixed, C, B, A.
                historyTextLayout.addView(textView, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    public void initView() {
        refreshHistoryViews();
        // Each mode change updates hints and icons, then reloads the fields and the pickup time
        // from the bean of the newly selected mode, so the values typed for each mode are kept
        // apart.
        transportSelectLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.transport_type1:
                        startPlace.setHint(R.string.start_airport);
                        arrivePlace.setHint(R.string.arrive_place);
                        flightNum.setHint("航班号（落地航班）");
                        setCompoundDrawable(flightNum, R.drawable.landing);
                        setCompoundDrawable(startPlace, R.drawable.terminal_building);
                        setCompoundDrawable(arrivePlace, R.drawable.location_icon);
                        break;
                    case R.id.transport_type2:
                        startPlace.setHint(R.string.start_place);
                        arrivePlace.setHint(R.string.arrive_airport);
                        flightNum.setHint("航班号（起飞航班）");
                        setCompoundDrawable(flightNum, R.drawable.take_off);
                        setCompoundDrawable(startPlace, R.drawable.location_icon);
                        setCompoundDrawable(arrivePlace, R.drawable.terminal_building);

                        break;
                }
                fillFlightInfo();
                setPickupTime(getCurrentBean().time);
            }
        });
        // Checking the landing mode after the listener is attached lets that change run the same
        // hint, icon and field setup as a tap by the user.
        transportSelectLayout.check(R.id.transport_type1);
        final Calendar c = Calendar.getInstance();
        timePickerDialog = new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar calendar = Calendar.getInstance();
                // Only the date, hour and minute are set, so the seconds and milliseconds keep the
                // values from when this callback runs.
                calendar.set(year, month, day, hourOfDay, minute);
                setPickupTime(calendar.getTimeInMillis());
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                TransportActivity.this.year = year;
                TransportActivity.this.month = month;
                TransportActivity.this.day = dayOfMonth;
                timePickerDialog.show();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) + 3);
        // With Calendar's lenient rollover, day + 1 on the 31st of January gives 1 February; this
        // makes tomorrow the earliest date that can be picked.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
        // The latest date is one year after that minimum, because the year is added to the already
        // advanced calendar.
        c.set(Calendar.YEAR, c.get(Calendar.YEAR) + 1);
        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        // The AllCaps filter changes typed flight numbers to upper case as they are entered.
        flightNum.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    @Override
    @OnClick(value = {R.id.search, R.id.clear_history, R.id.select_time, R.id.start_place, R.id.arrive_place, R.id.my_flight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_time:
                datePickerDialog.show();
                break;
            case R.id.start_place:
                // Landing mode (type "1") picks an airport for the start place and an address for
                // the arrival place; take-off mode does the reverse. Both screens get the current
                // bean's city GPS and name, and their choice comes back through
                // onChuFaSongDaEvent.
                Intent intent;
                if (TextUtils.equals(getCurrentBean().orderType, "1")) {
                    intent = new Intent(this, TransportSelectAirportActivity.class);
                    intent.putExtra("cityGps", getCurrentBean().cityGps);
                    intent.putExtra("cityName", getCurrentBean().cityName);
                } else {
                    intent = new Intent(this, TransportSelectPlaceActivity.class);
                    intent.putExtra("cityGps", getCurrentBean().cityGps);
                    intent.putExtra("cityName", getCurrentBean().cityName);
                }
                intent.putExtra("transportType", getCurrentBean().orderType);
                startActivity(intent);
                break;
            case R.id.arrive_place:
                if (TextUtils.equals(getCurrentBean().orderType, "1")) {
                    intent = new Intent(this, TransportSelectPlaceActivity.class);
                    intent.putExtra("cityGps", getCurrentBean().cityGps);
                    intent.putExtra("cityName", getCurrentBean().cityName);
                } else {
                    intent = new Intent(this, TransportSelectAirportActivity.class);
                    intent.putExtra("cityGps", getCurrentBean().cityGps);
                    intent.putExtra("cityName", getCurrentBean().cityName);
                }
                intent.putExtra("transportType", getCurrentBean().orderType);
                startActivity(intent);
                break;
            case R.id.clear_history:
                // The cached copy is removed and the in-memory list is emptied, so the refresh
                // below hides the history area.
                HistoryCache.removeHistory(mActivity, "transportSearchHistoryBean");
                historyList.clear();
                refreshHistoryViews();
                break;
            case R.id.search:
                //点击搜索按钮
                if (UserSessionManager.isLoggedIn()) {
                    String no = flightNum.getText().toString();
                    String startPoint = startPlace.getText().toString();
                    String endPoint = arrivePlace.getText().toString();
                    // The checks run in order (flight number, then time, then start and arrival
                    // places) and the first one that fails shows its toast and stops the search.
                    if (TextUtils.isEmpty(no)) {
                        ToastUtils.showToast(getString(R.string.text3_activity_pick_up_airport));
                        return;
                    }
                    if (TextUtils.isEmpty(getCurrentBean().userCarTime)) {
                        ToastUtils.showToast(getString(R.string.text5_activity_pick_up_airport));
                        return;
                    }
                    if (TextUtils.isEmpty(startPoint)) {
                        ToastUtils.showToast(getString(R.string.text6_activity_pick_up_airport));
                        return;
                    }
                    if (TextUtils.isEmpty(endPoint)) {
                        ToastUtils.showToast(getString(R.string.text7_activity_pick_up_airport));
                        return;
                    }
                    // The flight number is copied into the bean only here, after validation, and
                    // the bean is saved to history after the next screen has been started.
                    getCurrentBean().flightNumber = no;
                    startActivity(TransportUseCarInfoActivity.createIntent(mActivity, getCurrentBean()));
                    HistoryCache.addToHistory(mActivity, "transportSearchHistoryBean", historyList, getCurrentBean(), 1);
                } else {
                    showLoginPopup(mActivity, mFlTrans);
                }
                break;
            case R.id.my_flight:
                intent = new Intent(this, TransportMyFlightActivity.class);
                // Only the current mode's order type is passed, so the flight list screen opens
                // for landing or take-off to match the radio group.
                intent.putExtra("transportType", getCurrentBean().orderType);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void firstRequest(int count) {

    }

    @Subscribe
    public void ChuFaSongDaCityEvent(ContactInfoHolder h) {

    }

    @Subscribe
    public void onChuFaSongDaEvent(AirportSelectEvent event) {
        // Each field is written only when the event carries a non-empty value, so an event from
        // one picker keeps the values an earlier event set on the other side. All writes go to the
        // bean of the mode that is active when the event arrives.
        if (!TextUtils.isEmpty(event.chufadi)) {
            startPlace.setText(event.chufadi);
            getCurrentBean().chufadi = event.chufadi;
        }
        if (!TextUtils.isEmpty(event.songdadi)) {
            arrivePlace.setText(event.songdadi);
            getCurrentBean().songdadi = event.songdadi;
        }
        if (!TextUtils.isEmpty(event.cityGps)) {
            getCurrentBean().cityGps = event.cityGps;
        }
        if (!TextUtils.isEmpty(event.startGps)) {
            getCurrentBean().startGps = event.startGps;
        }
        if (!TextUtils.isEmpty(event.endGps)) {
            getCurrentBean().endGps = event.endGps;
        }
        if (!TextUtils.isEmpty(event.airportCode)) {
            getCurrentBean().airportCode = event.airportCode;
        }
        if (!TextUtils.isEmpty(event.cityId)) {
            getCurrentBean().cityId = event.cityId;
        }
        if (!TextUtils.isEmpty(event.vicinity)) {
            getCurrentBean().vicinity = event.vicinity;
        }
        if (!TextUtils.isEmpty(event.cityName)) {
            getCurrentBean().cityName = event.cityName;
        }
    }

    @Subscribe
    public void loginSuccess(LoginSuccessEvent h) {
        // Both login paths post LoginSuccessEvent, so this handler closes the popup when a login
        // started from it succeeds, then reports the installation and runs the first request
        // again.
        if (loginPopup != null && loginPopup.isShowing()) {
            loginPopup.dismiss();
        }
        UserSessionManager.uploadInstallation();
        CheckFirstRequest(0);
    }

    @Subscribe
    public void setCountryCode(CountryCodeEvent code) {
        // The popup is not rebuilt, so the new code shows in the popup that is currently built;
        // with no popup built yet the event is ignored.
        if (countryCodeView != null) countryCodeView.setText(code.countryCode.country_code);
    }

    /**
     * 微信登录回调
     */
    @Subscribe
    public void wechatLogin(final SendAuth.Resp resp) {
        // A non-zero errCode means the WeChat authorisation did not succeed, so nothing is
        // requested.
        if (resp.errCode != 0) {
            return;
        }
        showDialog();
        // These parameters make up the OAuth authorisation-code exchange: the app ID and secret
        // from AppConfig plus the one-time code returned by WeChat.
        Map<String, String> params = new HashMap<>();
        params.put("appid", AppConfig.wxAppId);
        params.put("secret", AppConfig.wxAppSecret);
        params.put("code", resp.code);
        params.put("grant_type", "authorization_code");
        baseApiService.getByUrl("https://api.weixin.qq.com/sns/oauth2/access_token", params)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<ResponseBody, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(ResponseBody responseBody) {
                        try {
                            // A read failure on the response body ends the chain with that error,
                            // so the user-info request is never made.
                            wxAccessToken = gson.fromJson(responseBody.string(), WXAccessToken.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.<ResponseBody>error(e);
                        }
                        Map<String, String> params = new HashMap<String, String>();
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
                            return Observable.<Data<Login>>error(e);
                        }
                        // The server login uses the unionid from the token response as the account
                        // key, with provider "wxsession" and the original code.
                        return baseApiService.threePartLogin(wxAccessToken.unionid, "wxsession", resp.code);
                    }
                }).flatMap(new Func1<Data<Login>, Observable<Data<UserInfo>>>() {
            @Override
            public Observable<Data<UserInfo>> call(Data<Login> userInfoData) {
                // Login data is stored before getUserInfo is called, as in the password login, so
                // that request runs with the new session.
                UserSessionManager.setLogin(userInfoData.data);
                return uhouzzApiService.getUserInfo();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Data<UserInfo>>() {
            @Override
            public void onCompleted() {
                cancelDialog();
                mEventBus.post(new LoginSuccessEvent());
                if (UserSessionManager.getUserInfo().jinshi_office_id == 0) {
                    startActivity(ChoiceStoreActivity.createIntent(mActivity));
                }
            }

            @Override
            public void onError(Throwable e) {
                com.orhanobut.logger.Logger.d(e);
                cancelDialog();
                // An ApiException opens WelTypePhoneActivity in mode 1 with the WeChat token,
                // unionid, nickname and avatar; any other error only logs it and shows a toast.
                if (e instanceof ApiException) {
                    ThreePartLoginUserInfo threePartLoginUserInfo = new ThreePartLoginUserInfo();
                    threePartLoginUserInfo.access_token = wxAccessToken.access_token;
                    threePartLoginUserInfo.url = wxUserInfo.headimgurl;
                    threePartLoginUserInfo.provider = "wxsession";
                    threePartLoginUserInfo.nickname = wxUserInfo.nickname;
                    threePartLoginUserInfo.openid = wxAccessToken.unionid;
                    startActivity(WelTypePhoneActivity.newIntent(mActivity, 1, threePartLoginUserInfo));
                } else {
                    com.orhanobut.logger.Logger.e(e.toString());
                    ToastUtils.showError(e);
                }
            }

            @Override
            public void onNext(Data<UserInfo> userInfo) {
                saveUserInfo(userInfo);
            }

            public void saveUserInfo(Data<UserInfo> userInfoData) {
                UserSessionManager.setUserInfo(userInfoData.data);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both values are read again on each resume, so installing or removing WeChat while the
        // activity is paused shows up in the next login popup.
        wxApi = App.instance.wxApi;
        wechatInstalled = wxApi.isWXAppInstalled();
    }
}
