/*
 * Shows the signed-in user's flight, car, house and study-abroad orders in one pull-to-refresh
 * list, or a login and register prompt when nobody is logged in. A popup logs in either by account
 * and hashed password or by WeChat authorization. Both routes store the login and profile in
 * UserSessionManager and post a LoginSuccessEvent, which loginSuccess handles by switching layouts
 * and reloading. firstRequest fetches, merges and sorts the orders off the main thread, then
 * replaces OrderAdapter's list on it. OrderAdapter frames the orders with a spacer row at each end
 * and binds each order by its class and status code.
 */
package com.braredex.jinshiliuxue.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.BaseFragment;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.event.CountryCodeEvent;
import com.braredex.jinshiliuxue.event.LoginSuccessEvent;
import com.braredex.jinshiliuxue.event.RefreshPage1FragmentEvent;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.FlightOrderListData;
import com.braredex.jinshiliuxue.data.Login;
import com.braredex.jinshiliuxue.data.ThreePartLoginUserInfo;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.data.WXAccessToken;
import com.braredex.jinshiliuxue.data.WXUserInfo;
import com.braredex.jinshiliuxue.network.ApiException;
import com.braredex.jinshiliuxue.ui.activity.ChoiceStoreActivity;
import com.braredex.jinshiliuxue.ui.activity.CountryCodeSelectActivity;
import com.braredex.jinshiliuxue.ui.activity.FLightOrderDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightBookingActivity;
import com.braredex.jinshiliuxue.ui.activity.OrderPayActivity;
import com.braredex.jinshiliuxue.ui.activity.RentOrderDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.StudyOrderDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.TransportOrderActivity;
import com.braredex.jinshiliuxue.ui.activity.UserForgetLoginPasswordActivity;
import com.braredex.jinshiliuxue.ui.activity.UserProtocolActivity;
import com.braredex.jinshiliuxue.ui.activity.WelTypePhoneActivity;
import com.braredex.jinshiliuxue.ui.view.PointView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.StringUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;
import com.braredex.jinshiliuxue.util.DeviceUtils;
import com.braredex.jinshiliuxue.util.Md5Utils;
import com.braredex.jinshiliuxue.util.SpanUtils;
import com.braredex.jinshiliuxue.util.ListUtils;

import okhttp3.ResponseBody;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * The API services, dialogs, addSubscription, mEventBus, gson, showNetError and showData used
 * below are not declared here. They come from BaseFragment.
 */
public class Page1Fragment extends BaseFragment {
    /**
     * Pull-to-refresh container. Its handler loads with pageIndex 1, and firstRequest closes its
     * refresh header only for that value.
     */
    @BindView(R.id.listViewFrame)
    PtrClassicFrameLayout listViewFrame;

    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;

    /**
     * mNoLoginLayout and mLoginedLayout are always switched as a pair, one VISIBLE and the other
     * GONE, from the current login state.
     */
    @BindView(R.id.no_login_layout)
    LinearLayout mNoLoginLayout;

    @BindView(R.id.logined_layout)
    LinearLayout mLoginedLayout;

    @BindView(R.id.login_or_register)
    TextView mLoginOrRegister;

    @BindView(R.id.order_list)
    RecyclerView orderList;
    /**
     * Created once in initView. firstRequest replaces its orders list, and the row delete handlers
     * remove items from that list.
     */
    public OrderAdapter orderAdapter;

    /**
     * The country-code text of the most recently built login popup. It stays null until the popup
     * is first shown, and setCountryCode writes into it whenever a CountryCodeEvent arrives.
     */
    private TextView countryCodeView;
    /**
     * Re-read from App.instance on every onResume. The popup's WeChat button uses it to send the
     * authorization request.
     */
    public IWXAPI wxApi;
    /**
     * Refreshed in onResume. It decides whether the popup shows the WeChat login button and its
     * caption.
     */
    private boolean wechatInstalled;

    /**
     * The most recent popup. The close button, password login completion and loginSuccess all
     * dismiss it when it is showing.
     */
    private PopupWindow loginPopup;

    @BindView(R.id.pageFrameLayout)
    FrameLayout mFlPage1;

    /**
     * A dimming overlay. It is shown when the login popup opens and hidden by the popup's dismiss
     * listener.
     */
    @BindView(R.id.gray_layout)
    View mGrayLayout;

    /**
     * accessToken and userInfo1 hold the WeChat token and profile during wechatLogin. They are
     * fields because later chain steps and onError read them after the step that set them.
     */
    public WXAccessToken accessToken;
    public WXUserInfo userInfo1;

    /**
     * Sets up the refresh handler and the adapter, then shows the layout that matches the current
     * login state.
     */
    @Override
    protected void initView() {
        listViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull starts a load with pageIndex 1, which firstRequest treats as a refresh
                // and answers by closing the header.
                CheckFirstRequest(1);
            }
        });

        // The adapter starts with an empty list, so only the two spacer rows exist until the first
        // load finishes.
        orderAdapter = new OrderAdapter();
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        orderList.setAdapter(orderAdapter);

        boolean isLoggedIn = UserSessionManager.isLoggedIn();
        mNoLoginLayout.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        mLoginedLayout.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootViewId = R.layout.fragment_page1;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Login state can change while another screen is on top, for example after registering, so it
     * is re-read on every resume. Orders are loaded with pageIndex 0 only when someone is logged
     * in, so this load never closes the refresh header.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isLoggedIn = UserSessionManager.isLoggedIn();
        if (isLoggedIn) CheckFirstRequest(0);
        mNoLoginLayout.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        mLoginedLayout.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);

        // wxApi is fetched before isWXAppInstalled is called, so wechatInstalled reflects the
        // install state at the time the popup is next built.
        wxApi = App.instance.wxApi;

        this.wechatInstalled = wxApi.isWXAppInstalled();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The login link opens the popup centered over the window. The register link goes straight to
     * WelTypePhoneActivity with mode 0 and no third-party data.
     */
    @OnClick({R.id.login_or_register, R.id.register})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_or_register) {
            showLoginPopup(getActivity(), mFlPage1);
        } else if (id == R.id.register) {
            startActivity(WelTypePhoneActivity.newIntent(getActivity(), 0, null));
        }
    }

    /**
     * Builds a fresh popup on every call, replacing loginPopup and countryCodeView, and wires all
     * its controls. Password login and WeChat login both end in the same state: login and user
     * info stored in UserSessionManager and a LoginSuccessEvent posted.
     */
    private void showLoginPopup(final Activity activity, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View customView = inflater.inflate(R.layout.popup_login_layout, parent, false);
        ImageView closeBtn = (ImageView) customView.findViewById(R.id.close_btn);
        ImageView loginWechat = (ImageView) customView.findViewById(R.id.login_wechat);
        FrameLayout viewById = (FrameLayout) customView.findViewById(R.id.three_type_login_txt);
        countryCodeView = (TextView) customView.findViewById(R.id.country_code);
        final EditText loginNumView = (EditText) customView.findViewById(R.id.login_num);
        final EditText loginPassView = (EditText) customView.findViewById(R.id.login_pass);
        TextView register = (TextView) customView.findViewById(R.id.register);
        TextView forgetPass = (TextView) customView.findViewById(R.id.forget_pass);
        TextView loginBtn = (TextView) customView.findViewById(R.id.login);
        TextView userRules = (TextView) customView.findViewById(R.id.user_rules);

        SpannableString userProtocolSpan = new SpannableString(getString(R.string.agree_user_protocol_hint));
        // Tapping the protocol link opens UserProtocolActivity. updateDrawState calls super first
        // and then turns the underline on, so the underline holds whatever super set.
        SpanUtils.ClickableLinkSpan onlyRead = new SpanUtils.ClickableLinkSpan() {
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
        // The clickable span is applied using the agree_user_protocol_hint1 text within the longer
        // agree_user_protocol_hint text, and the result is set on userRules together with link
        // movement.
        SpanUtils.setClickableSpan(userProtocolSpan, getString(R.string.agree_user_protocol_hint1), onlyRead);
        userRules.setText(userProtocolSpan);
        SpanUtils.setLinkMovement(userRules);

        // INVISIBLE rather than GONE keeps the space of the WeChat button and its caption, so the
        // popup layout does not shift when WeChat is not installed.
        loginWechat.setVisibility(wechatInstalled ? View.VISIBLE : View.INVISIBLE);
        viewById.setVisibility(wechatInstalled ? View.VISIBLE : View.INVISIBLE);

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The fourth constructor argument makes the popup focusable, so its EditTexts can take
        // keyboard input.
        loginPopup = new PopupWindow(customView, width, height, true);
        // The color has alpha 00, so the background is fully transparent and only the inflated
        // layout is visible.
        loginPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
        //启动System自带的返回按钮，获得touch事件焦点，默认是false
        loginPopup.setFocusable(true);
        //允许点击外部取消
        loginPopup.setOutsideTouchable(true);
        //刷新界面
        loginPopup.update();
        loginPopup.setAnimationStyle(R.style.popwin_animation);
        // The popup is anchored to the activity's decor view with CENTER gravity, so it sits in
        // the middle of the whole window rather than the fragment.
        View rootview = activity.getWindow().getDecorView();
        loginPopup.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        mGrayLayout.setVisibility(View.VISIBLE);
        // This listener runs however the popup closes (close button, outside tap, back key or
        // login), so the overlay is hidden again in every case.
        loginPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mGrayLayout.setVisibility(View.GONE);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check avoids dismissing a popup that is already closed.
                if (loginPopup.isShowing()) {
                    loginPopup.dismiss();
                }
            }
        });

        // The chosen code does not come back here. It arrives as a CountryCodeEvent, which
        // setCountryCode writes into countryCodeView.
        countryCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, CountryCodeSelectActivity.class));
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Register from the popup opens the same screen in the same mode 0 as the page's
                // register link.
                startActivity(WelTypePhoneActivity.newIntent(activity, 0, null));
            }
        });

        forgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the account is required. The current country-code text, whether or not the
                // user changed it, is passed with the account to the password reset screen.
                String account = loginNumView.getText().toString();
                String code = countryCodeView.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(getResources().getString(R.string.enter_account_countrycode));
                    return;
                }

                startActivity(UserForgetLoginPasswordActivity.createIntentWithPhone(activity, account, code));
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = loginPassView.getText().toString();
                String number = loginNumView.getText().toString();
                String codeNumber = countryCodeView.getText().toString();

                // The account is checked before the password, so with both fields empty only the
                // account prompt appears.
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showToast(getResources().getString(R.string.enter_account_countrycode));
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(getResources().getString(R.string.please_type_password));
                    return;
                } else {
                    // The progress dialog shown here is closed by cancelDialog in onCompleted or
                    // onError.
                    showDialog();
                    // Only the result of Md5Utils.md5 is sent; the typed password itself never
                    // leaves this method.
                    String pass = Md5Utils.md5(password);
                    // Login and the profile request run in sequence on the io scheduler, and
                    // results are delivered on the main thread. The chain is handed to
                    // addSubscription.
                    addSubscription(baseApiService.login(number, pass, codeNumber)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .flatMap(new Func1<Data<Login>, Observable<Data<UserInfo>>>() {
                                @Override
                                public Observable<Data<UserInfo>> call(Data<Login> loginData) {
                                    // The login result is stored before getUserInfo is requested,
                                    // because this flatMap step runs between the two calls.
                                    UserSessionManager.setLogin(loginData.data);
                                    return uhouzzApiService.getUserInfo();
                                }
                            })
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Data<UserInfo>>() {
                                // RxJava calls onNext before onCompleted, so the user info saved
                                // in onNext is what getUserInfo returns here. A jinshi_office_id
                                // of 0 sends the user on to ChoiceStoreActivity.
                                @Override
                                public void onCompleted() {
                                    cancelDialog();
                                    mEventBus.post(new LoginSuccessEvent());
                                    // Posting LoginSuccessEvent may already have closed the popup
                                    // through loginSuccess, hence the isShowing check.
                                    if (loginPopup.isShowing()) {
                                        loginPopup.dismiss();
                                    }
                                    if (UserSessionManager.getUserInfo().jinshi_office_id == 0) {
                                        startActivity(ChoiceStoreActivity.createIntent(activity));
                                    }
                                }

                                // The popup stays open on failure, so the user can correct the
                                // input and retry.
                                @Override
                                public void onError(Throwable e) {
                                    com.orhanobut.logger.Logger.d(e);
                                    cancelDialog();
                                    ToastUtils.showError(e);
                                }

                                @Override
                                public void onNext(Data<UserInfo> userInfoData) {
                                    // The profile is stored as soon as it arrives, ahead of
                                    // onCompleted.
                                    saveUserInfo(userInfoData);
                                }

                                private void saveUserInfo(Data<UserInfo> data) {
                                    UserSessionManager.setUserInfo(data.data);
                                }
                            }));
                }
            }
        });

        loginWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back as a SendAuth.Resp, which wechatLogin receives. The scope
                // and state strings are sent exactly as written.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "bangDingSanFang";
                wxApi.sendReq(req);
            }
        });
    }

    /**
     * Fetches all orders in one call, flattens them into a single list sorted by creation time,
     * and publishes that list to orderAdapter. pageIndex 1 marks a pull-to-refresh load; only then
     * is the refresh header closed, on success and on error alike.
     */
    @Override
    public void firstRequest(final int pageIndex) {
        addSubscription(baseApiService.getOrderList("org.jinshi")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(new Func1<Data<FlightOrderListData>, List<Object>>() {
                    @Override
                    public List<Object> call(Data<FlightOrderListData> listData) {
                        // The four lists are appended in the order tickets, cars, houses,
                        // study-abroad. A null list is skipped, so a response with all four null
                        // yields an empty list and only the spacer rows.
                        LinkedList<Object> list = new LinkedList<>();

                        if (listData.data.ticketOrders != null) {
                            list.addAll(listData.data.ticketOrders);
                        }

                        if (listData.data.carOrders != null) {
                            list.addAll(listData.data.carOrders);
                        }

                        if (listData.data.houseOrders != null) {
                            list.addAll(listData.data.houseOrders);
                        }

                        if (listData.data.studyaboardOrders != null) {
                            list.addAll(listData.data.studyaboardOrders);
                        }

                        // Collections.sort is stable, so orders whose times compare as equal keep
                        // the append order above.
                        Collections.sort(list, new Comparator<Object>() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                // Each side's creation time is read according to its class.
                                // Study-abroad orders use the createtime field, and an object of
                                // any other class leaves its time null.
                                String s1 = null;
                                String s2 = null;
                                if (o1 instanceof FlightOrderListData.TicketOrdersBean) {
                                    s1 = ((FlightOrderListData.TicketOrdersBean) o1).createTime;
                                } else if (o1 instanceof FlightOrderListData.CarOrdersBean) {
                                    s1 = ((FlightOrderListData.CarOrdersBean) o1).createTime;
                                } else if (o1 instanceof FlightOrderListData.HouseOrdersBean) {
                                    s1 = ((FlightOrderListData.HouseOrdersBean) o1).createTime;
                                } else if (o1 instanceof FlightOrderListData.StudyaboardOrdersEntity) {
                                    s1 = ((FlightOrderListData.StudyaboardOrdersEntity) o1).createtime;
                                }

                                if (o2 instanceof FlightOrderListData.TicketOrdersBean) {
                                    s2 = ((FlightOrderListData.TicketOrdersBean) o2).createTime;
                                } else if (o2 instanceof FlightOrderListData.CarOrdersBean) {
                                    s2 = ((FlightOrderListData.CarOrdersBean) o2).createTime;
                                } else if (o2 instanceof FlightOrderListData.HouseOrdersBean) {
                                    s2 = ((FlightOrderListData.HouseOrdersBean) o2).createTime;
                                } else if (o2 instanceof FlightOrderListData.StudyaboardOrdersEntity) {
                                    s2 = ((FlightOrderListData.StudyaboardOrdersEntity) o2).createtime;
                                }
                                // Negation reverses compareDate's order. If compareDate(s1, s2)
                                // returns -1, this returns 1, so o1 sorts after o2.
                                return -StringUtils.compareDate(s1, s2);
                            }
                        });

                        return list;
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // showNetError receives pageIndex. The header is closed only for a refresh
                    // load, so a failed pull does not leave its indicator running.
                    @Override
                    public void onError(Throwable e) {
                        showNetError(pageIndex);
                        ToastUtils.showError(e);
                        e.printStackTrace();
                        if (pageIndex == 1) listViewFrame.refreshComplete();
                    }

                    @Override
                    public void onNext(List<Object> objects) {
                        onOrdersLoaded(objects);
                    }

                    // The whole list is replaced, not merged, and notifyDataSetChanged rebinds
                    // every row including the two spacers. showData gets the order count and the
                    // empty-list message.
                    private void onOrdersLoaded(List<Object> orders) {
                        if (pageIndex == 1) listViewFrame.refreshComplete();
                        showData(ListUtils.size(orders),
                                "还没有任何订单哦！");
                        orderAdapter.orders = orders;
                        orderAdapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Handles both login routes. It swaps to the logged-in layout, closes the popup if it is open,
     * calls uploadInstallation and loads orders with pageIndex 0. loginPopup is null-checked
     * because it stays null until the popup is first built.
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent loginSuccess) {
        mNoLoginLayout.setVisibility(View.GONE);
        mLoginedLayout.setVisibility(View.VISIBLE);
        if (loginPopup != null && loginPopup.isShowing()) loginPopup.dismiss();
        UserSessionManager.uploadInstallation();
        CheckFirstRequest(0);
    }

    /**
     * A RefreshPage1FragmentEvent reloads the orders with pageIndex 0, the same way onResume does.
     */
    @Subscribe
    public void refreshPage1FragmentEvent(RefreshPage1FragmentEvent event) {
        CheckFirstRequest(0);
    }

    /**
     * Turns a WeChat authorization code into an app login through four chained requests. It
     * exchanges the code for a token, fetches the WeChat profile, logs in to the app backend with
     * the union id, and then loads the app user info. An ApiException leads to phone registration
     * carrying the WeChat profile; any other error shows a toast.
     */
    @Subscribe
    public void wechatLogin(final SendAuth.Resp resp) {
        // A non-zero errCode means the authorization did not succeed, so no dialog is shown and
        // nothing is requested.
        if (resp.errCode != 0) return;
        showDialog();
        // These are the standard OAuth authorization_code parameters: the app credentials from
        // AppConfig plus the code returned in resp.
        Map<String, String> params = new HashMap<>();
        params.put("appid", AppConfig.wxAppId);
        params.put("secret", AppConfig.wxAppSecret);
        params.put("code", resp.code);
        params.put("grant_type", "authorization_code");

        baseApiService.getByUrl("https://api.weixin.qq.com/sns/oauth2/access_token", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(new Func1<ResponseBody, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(ResponseBody responseBody) {
                        try {
                            // A failed body read becomes Observable.error. That skips the
                            // remaining steps and lands in onError's non-ApiException branch.
                            String string = responseBody.string();
                            accessToken = gson.fromJson(string, WXAccessToken.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.error(e);
                        }

                        // The access_token and openid from the parsed token select whose profile
                        // the userinfo endpoint returns.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("access_token", accessToken.access_token);
                        params.put("openid", accessToken.openid);
                        return baseApiService.getByUrl("https://api.weixin.qq.com/sns/userinfo", params);
                    }
                })
                .flatMap(new Func1<ResponseBody, Observable<Data<Login>>>() {
                    @Override
                    public Observable<Data<Login>> call(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            userInfo1 = gson.fromJson(string, WXUserInfo.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.error(e);
                        }

                        // The backend login is keyed by unionid, with provider wxsession and the
                        // same authorization code. userInfo1 is stored before this call, so
                        // onError can still use the profile if this step fails.
                        return baseApiService.threePartLogin(accessToken.unionid, "wxsession", resp.code);
                    }
                })
                .flatMap(new Func1<Data<Login>, Observable<Data<UserInfo>>>() {
                    @Override
                    public Observable<Data<UserInfo>> call(Data<Login> login) {
                        // Same order as the password route: store the login first, then fetch the
                        // user info.
                        UserSessionManager.setLogin(login.data);
                        return uhouzzApiService.getUserInfo();
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<UserInfo>>() {
                    // Unlike the password route, this handler does not close the popup itself;
                    // loginSuccess does that when the event is handled. A jinshi_office_id of 0
                    // again leads to ChoiceStoreActivity.
                    @Override
                    public void onCompleted() {
                        cancelDialog();
                        mEventBus.post(new LoginSuccessEvent());
                        if (UserSessionManager.getUserInfo().jinshi_office_id == 0) {
                            startActivity(ChoiceStoreActivity.createIntent(getActivity()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.orhanobut.logger.Logger.d(e);
                        cancelDialog();

                        // An ApiException opens WelTypePhoneActivity in mode 1 with the WeChat
                        // token, avatar url and nickname. The openid field receives
                        // accessToken.unionid, which is the same id sent to threePartLogin.
                        if (e instanceof ApiException) {
                            ThreePartLoginUserInfo threePartLoginUserInfo = new ThreePartLoginUserInfo();
                            threePartLoginUserInfo.access_token = accessToken.access_token;
                            threePartLoginUserInfo.url = userInfo1.headimgurl;
                            threePartLoginUserInfo.provider = "wxsession";
                            threePartLoginUserInfo.nickname = userInfo1.nickname;
                            threePartLoginUserInfo.openid = accessToken.unionid;
                            startActivity(WelTypePhoneActivity.newIntent(getActivity(), 1, threePartLoginUserInfo));
                        } else {
                            com.orhanobut.logger.Logger.e(e.toString());
                            ToastUtils.showError(e);
                        }
                    }

                    @Override
                    public void onNext(Data<UserInfo> userInfoData) {
                        saveUserInfo(userInfoData);
                    }

                    private void saveUserInfo(Data<UserInfo> data) {
                        UserSessionManager.setUserInfo(data.data);
                    }
                });
    }

    /**
     * countryCodeView only exists once showLoginPopup has run, hence the null check. After that it
     * points at the most recent popup's view.
     */
    @Subscribe
    public void setCountryCode(CountryCodeEvent countryCodeEvent) {
        if (countryCodeView != null) countryCodeView.setText(countryCodeEvent.countryCode.country_code);
    }

    /**
     * A full-width spacer row whose height in pixels is 5 times the scaled density, truncated to
     * an int. With a scaled density of 3.0 the row is 15 pixels tall.
     */
    class SpacerViewHolder extends RecyclerView.ViewHolder {

        public SpacerViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (5 * DeviceUtils.getScaledDensity(itemView.getContext()))
            ));
        }
    }

    /**
     * Adapter positions run one ahead of the orders list. Position 0 and the last position are
     * spacers, and position p shows orders.get(p - 1). With three orders, getItemCount is 5,
     * positions 0 and 4 are spacers, and position 2 shows orders.get(1).
     */
    class OrderAdapter extends RecyclerView.Adapter {
        /**
         * The four order kinds each get a view type. TYPE_HEADER is used for both spacer rows and
         * for any object of an unrecognised class.
         */
        final int TYPE_FLIGHT = 1;
        final int TYPE_TRANSPORT = 2;
        final int TYPE_HOUSE = 3;
        final int TYPE_STUDY = 4;
        final int TYPE_HEADER = 0;

        /**
         * Holds the merged order beans. firstRequest replaces the list wholesale, and the delete
         * handlers remove from it.
         */
        public List<Object> orders = new ArrayList<>();

        /**
         * Takes an adapter position and subtracts one for the spacer at position 0, so it is valid
         * only for positions 1 to orders.size().
         */
        public Object getItem(int pos) {
            return orders.get(pos - 1);
        }

        @Override
        public int getItemViewType(int position) {
            // The spacer check comes before any list access, so with an empty list positions 0 and
            // 1 are both spacers and getItem is never called.
            if (position == 0 || position == getItemCount() - 1) {
                return TYPE_HEADER;
            } else {
                Object data = getItem(position);
                if (data instanceof FlightOrderListData.TicketOrdersBean) {
                    return TYPE_FLIGHT;
                } else if (data instanceof FlightOrderListData.CarOrdersBean) {
                    return TYPE_TRANSPORT;
                } else if (data instanceof FlightOrderListData.HouseOrdersBean) {
                    return TYPE_HOUSE;
                } else if (data instanceof FlightOrderListData.StudyaboardOrdersEntity) {
                    return TYPE_STUDY;
                }
            }
            // An object of none of the four classes also renders as a spacer row.
            return TYPE_HEADER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // Spacer rows use a bare Space view; SpacerViewHolder gives it its size.
                return new SpacerViewHolder(new Space(parent.getContext()));
            } else if (viewType == TYPE_FLIGHT) {
                // View.inflate with a null root does not apply the row layout's root layout_
                // attributes.
                return new FlightViewHolder(
                        View.inflate(parent.getContext(), R.layout.item_order_list_flight_layout, null)
                );
            } else if (viewType == TYPE_TRANSPORT) {
                return new TransportViewHolder(
                        View.inflate(parent.getContext(), R.layout.item_order_list_transport_layout, null)
                );
            } else if (viewType == TYPE_HOUSE) {
                return new HouseViewHolder(
                        View.inflate(parent.getContext(), R.layout.item_order_list_house_layout, null)
                );
            } else if (viewType == TYPE_STUDY) {
                return new StudyViewHolder(
                        View.inflate(parent.getContext(), R.layout.item_order_list_study_aboard_layout, null)
                );
            }
            return null;
        }

        /**
         * Dispatches on getItemViewType and binds each order kind from its status code. Rows are
         * recycled, so each branch sets visibility, text, colors and listeners for the cases it
         * covers. Spacer positions match no branch and are left as they are.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_FLIGHT) {
                FlightViewHolder flightHolder = (FlightViewHolder) holder;
                final FlightOrderListData.TicketOrdersBean flightOrder =
                        (FlightOrderListData.TicketOrdersBean) getItem(position);
                // Status 0 and 13 hide the price. Every other status shows the rmb string followed
                // by totalPrice.
                if (flightOrder.orderStatus == 0 || flightOrder.orderStatus == 13) {
                    flightHolder.price.setVisibility(View.GONE);
                } else {
                    flightHolder.price.setVisibility(View.VISIBLE);
                    flightHolder.price.setText(getString(R.string.rmb) + flightOrder.totalPrice);
                }
                // City, time and route views are filled only when flight details are present.
                if (flightOrder.flight != null) {
                    flightHolder.startCity.setText(flightOrder.flight.fromDepCity);
                    flightHolder.arriveCity.setText(flightOrder.flight.fromArrCity);
                    // The outbound line spans the whole trip: departure of the first segment to
                    // arrival of the last. A two-leg journey therefore shows first takeoff to
                    // final landing.
                    if (ListUtils.size(flightOrder.flight.fromSegments) > 0) {
                        String depTime = flightOrder.flight.fromSegments.get(0).depTime;
                        String arrTime = flightOrder.flight.fromSegments.get(flightOrder.flight.fromSegments.size() - 1).arrTime;
                        // Both times must be exactly 19 characters long, as in YYYY-MM-DD
                        // hh:mm:ss. The text is then the departure cut to minutes, a dash, and the
                        // arrival's characters 11 to 16, giving YYYY-MM-DD hh:mm-HH:MM.
                        if (depTime != null && depTime.length() == 19 && arrTime != null && arrTime.length() == 19) {
                            flightHolder.goTime.setText(depTime.substring(0, 16) + "-" + arrTime.substring(11, 16));
                        }
                        // The flight info joins the first segment's carrierZh and flightNumber
                        // with no separator.
                        flightHolder.goFlightInfo.setText(String.format(
                                "%s%s",
                                flightOrder.flight.fromSegments.get(0).carrierZh,
                                flightOrder.flight.fromSegments.get(0).flightNumber
                        ));
                    }
                    // No return segments means a one-way order: the go marker and the return block
                    // are hidden and the single-trip sign is shown. Otherwise the round-trip sign
                    // is shown and the return block is filled the same way from retSegments.
                    if (ListUtils.isEmpty(flightOrder.flight.retSegments)) {
                        flightHolder.icGo.setVisibility(View.GONE);
                        flightHolder.returnLayout.setVisibility(View.GONE);
                        flightHolder.flightSign.setImageResource(R.drawable.ic_single);
                    } else {
                        flightHolder.icGo.setVisibility(View.VISIBLE);
                        flightHolder.returnLayout.setVisibility(View.VISIBLE);
                        flightHolder.flightSign.setImageResource(R.drawable.ic_round);
                        String depTime = flightOrder.flight.retSegments.get(0).depTime;
                        String arrTime = flightOrder.flight.retSegments.get(flightOrder.flight.retSegments.size() - 1).arrTime;
                        if (depTime != null && depTime.length() == 19 && arrTime != null && arrTime.length() == 19) {
                            flightHolder.returnTime.setText(depTime.substring(0, 16) + "-" + arrTime.substring(11, 16));
                        }
                        flightHolder.returnFlightInfo.setText(String.format(
                                "%s%s",
                                flightOrder.flight.retSegments.get(0).carrierZh,
                                flightOrder.flight.retSegments.get(0).flightNumber
                        ));
                    }
                    flightHolder.flightOrderIcon.setImageResource(R.drawable.ic_flight_order);
                    // The action area starts hidden; only status 12 in the switch below shows it
                    // again.
                    flightHolder.orderActionLayout.setVisibility(View.GONE);
                }
                // Statuses 10 and 11 send both the card and the action button to
                // FlightBookingActivity. Other statuses open the order detail from the card, and
                // only status 12 points the action button at payment with order type 0.
                if (flightOrder.orderStatus == 10 || flightOrder.orderStatus == 11) {
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = FlightBookingActivity.newIntent(getContext(), flightOrder.orderId);
                            startActivity(intent);
                        }
                    };
                    flightHolder.cardView.setOnClickListener(clickListener);
                    flightHolder.orderAction.setOnClickListener(clickListener);
                } else {
                    flightHolder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(FLightOrderDetailActivity.newIntent(getActivity(), flightOrder.orderId));
                        }
                    });
                    if (flightOrder.orderStatus == 12) {
                        flightHolder.orderAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(OrderPayActivity.createIntent(getActivity(), flightOrder.orderId, 0));
                            }
                        });
                    }
                }
                // Only statuses 5 and 9 can be deleted. A long press offers a one-item dialog, and
                // after a successful delete call the order is removed from orders and the list is
                // redrawn.
                if (flightOrder.orderStatus == 5 || flightOrder.orderStatus == 9) {
                    flightHolder.cardView.setLongClickable(true);
                    flightHolder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setItems(new String[]{getString(R.string.delete)}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showDialog();

                                    flightApiService.deleteFlightOrder(flightOrder.orderId)
                                            .subscribeOn(rx.schedulers.Schedulers.io())
                                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber<Data>() {
                                                @Override
                                                public void onCompleted() {
                                                    cancelDialog();
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    cancelDialog();
                                                    ToastUtils.showError(e);
                                                }

                                                @Override
                                                public void onNext(Data data) {
                                                    deleteOrder(data);
                                                }

                                                private void deleteOrder(Data data) {
                                                    // Removal uses the bean captured when this row was
                                                    // bound, so the right item is removed even if
                                                    // positions shifted since then.
                                                    orders.remove(flightOrder);
                                                    notifyDataSetChanged();
                                                }
                                            });
                                }
                            }).create().show();
                            // Returning true consumes the long press, so no click follows it.
                            return true;
                        }
                    });
                } else {
                    // Other statuses clear long-clickability on the card.
                    flightHolder.cardView.setLongClickable(false);
                }

                // Maps each flight status code to a label and a color. Status 5 also switches to
                // the grey icon, 10 and 11 label the action button as book, and 12 shows the
                // action area as pay. Codes 0 and 13 render identically.
                switch (flightOrder.orderStatus) {
                    case 0:
                        flightHolder.orderStatus.setTextColor(0xFFFF5A5F);
                        flightHolder.orderStatus.setText(getResources().getString(R.string.watit_deal));
                        break;
                    case 1:
                        flightHolder.orderStatus.setTextColor(0xFF30A080);
                        flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status1));
                        break;
                    case 2:
                        flightHolder.orderStatus.setTextColor(0xFF30A080);
                        flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status2));
                        break;
                    case 3:
                        flightHolder.orderStatus.setTextColor(0xFF30A080);
                        flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status3));
                        break;
                    case 4:
                        flightHolder.orderStatus.setTextColor(0xFF30A080);
                        flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status4));
                        break;
                    case 5:
                        flightHolder.flightOrderIcon.setImageResource(R.drawable.ic_flight_order_grey);
                        flightHolder.orderStatus.setTextColor(0xFF888888);
                        flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status5));
                        break;
                    case 6:
                        flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status6));
                        flightHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        break;
                    case 7:
                        flightHolder.orderStatus.setTextColor(0xFF30A080);
                        flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status7));
                        break;
                    case 8:
                        flightHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status8));
                        break;
                    case 9:
                        flightHolder.orderStatus.setTextColor(0xFF30A080);
                        flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status9));
                        break;
                    case 10:
                        flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status10));
                        flightHolder.orderAction.setText(getResources().getString(R.string.book));
                        flightHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        break;
                    case 11:
                        flightHolder.orderAction.setText(getResources().getString(R.string.book));
                        flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status11));
                        flightHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        break;
                    case 12:
                        flightHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        flightHolder.orderActionLayout.setVisibility(View.VISIBLE);
                        flightHolder.orderAction.setText(getResources().getString(R.string.pay));
                        flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status0));
                        break;
                    case 13:
                        flightHolder.orderStatus.setTextColor(0xFFFF5A5F);
                        flightHolder.orderStatus.setText(getResources().getString(R.string.watit_deal));
                        break;
                }
            } else if (getItemViewType(position) == TYPE_TRANSPORT) {
                TransportViewHolder transportHolder = (TransportViewHolder) holder;
                final FlightOrderListData.CarOrdersBean carOrder =
                        (FlightOrderListData.CarOrdersBean) getItem(position);
                // For car orders, carTime must have at least 16 characters; only its first 16 are
                // shown.
                transportHolder.price.setText(getString(R.string.rmb) + carOrder.totalPrice);
                transportHolder.time.setText(carOrder.carTime.substring(0, 16));
                // Type "2" shows one fixed label. Every other type shows the other label followed
                // by carInfo.catTitle.
                transportHolder.orderInfo.setText(TextUtils.equals("2", carOrder.type) ? "送机"
                        : "接机｜" + carOrder.carInfo.catTitle);
                transportHolder.startPlace.setText(carOrder.depAddress);
                transportHolder.arrivePlace.setText(carOrder.arrAddress);

                // The card always opens TransportOrderActivity for this order, whatever its
                // status.
                transportHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(TransportOrderActivity.newIntent(getActivity(), carOrder.orderId));
                    }
                });

                // The action button always opens payment with order type 1, but it is visible only
                // for isPaied "0", as set in the switch below.
                transportHolder.orderAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(OrderPayActivity.createIntent(getActivity(), carOrder.orderId, 1));
                    }
                });

                // isPaied "2" and "4" grey all four text lines. Only "2" also uses the grey car
                // icon below.
                if (("2".equals(carOrder.isPaied) || "4".equals(carOrder.isPaied))) {
                    transportHolder.time.setTextColor(0xFF888888);
                    transportHolder.orderInfo.setTextColor(0xFF888888);
                    transportHolder.startPlace.setTextColor(0xFF888888);
                    transportHolder.arrivePlace.setTextColor(0xFF888888);
                } else {
                    transportHolder.time.setTextColor(0xFF333333);
                    transportHolder.orderInfo.setTextColor(0xFF333333);
                    transportHolder.startPlace.setTextColor(0xFF333333);
                    transportHolder.arrivePlace.setTextColor(0xFF333333);
                }

                if ("2".equals(carOrder.isPaied)) {
                    transportHolder.transportOrderIcon.setImageResource(R.drawable.ic_gray_car);
                } else {
                    transportHolder.transportOrderIcon.setImageResource(R.drawable.ic_red_car);
                }
                // Hidden before the switch so that a reused row shows the action area only when
                // isPaied is "0".
                transportHolder.orderActionLayout.setVisibility(View.GONE);

                // Each isPaied code from "0" to "6" gets its own label. "0" and "5" use red, "1"
                // and "3" green, and the rest grey.
                switch (carOrder.isPaied) {
                    case "0":
                        transportHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        transportHolder.orderActionLayout.setVisibility(View.VISIBLE);
                        transportHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status0));
                        break;
                    case "1":
                        transportHolder.orderStatus.setTextColor(0xFF30A080);
                        transportHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status1));
                        break;
                    case "2":
                        transportHolder.orderStatus.setTextColor(0xFF888888);
                        transportHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status2));
                        break;
                    case "3":
                        transportHolder.orderStatus.setTextColor(0xFF30A080);
                        transportHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status3));
                        break;
                    case "4":
                        transportHolder.orderStatus.setTextColor(0xFF888888);
                        transportHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status4));
                        break;
                    case "5":
                        transportHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        transportHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status5));
                        break;
                    case "6":
                        transportHolder.orderStatus.setTextColor(0xFF888888);
                        transportHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status6));
                        break;
                }

                // Long-press delete is offered for isPaied "2" and "4", the same codes that grey
                // the text above.
                if (TextUtils.equals(carOrder.isPaied, "2")
                        || TextUtils.equals(carOrder.isPaied, "4")) {
                    transportHolder.cardView.setLongClickable(true);
                    transportHolder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setItems(new String[]{getString(R.string.delete)}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showDialog();
                                    flightApiService.deleteCarOrder(carOrder.orderId)
                                            .subscribeOn(rx.schedulers.Schedulers.io())
                                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber<Data>() {
                                                @Override
                                                public void onCompleted() {
                                                    cancelDialog();
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    cancelDialog();
                                                    ToastUtils.showError(e);
                                                }

                                                @Override
                                                public void onNext(Data data) {
                                                    deleteOrder(data);
                                                }

                                                private void deleteOrder(Data data) {
                                                    // As with flights, the captured bean is removed and
                                                    // the whole list is redrawn.
                                                    orders.remove(carOrder);
                                                    notifyDataSetChanged();
                                                }
                                            });
                                }
                            }).create().show();
                            return true;
                        }
                    });
                } else {
                    transportHolder.cardView.setLongClickable(false);
                }
            } else if (getItemViewType(position) == TYPE_HOUSE) {
                final HouseViewHolder houseHolder = (HouseViewHolder) holder;
                final FlightOrderListData.HouseOrdersBean houseOrder =
                        (FlightOrderListData.HouseOrdersBean) getItem(position);
                // House rows reset their colors and the action area first, because the status
                // switch below changes only some of them and rows are reused.
                houseHolder.orderInfo.setTextColor(0xFF333333);
                houseHolder.houseType.setTextColor(0xFF333333);
                houseHolder.time.setTextColor(0xFF333333);
                houseHolder.price.setTextColor(0xFF333333);
                houseHolder.orderStatus.setTextColor(0xFF888888);
                houseHolder.orderActionLayout.setVisibility(View.GONE);

                // The Chinese school name is used when it is non-empty; otherwise the English one
                // is used. The same name feeds both the title and the distance line, which joins
                // the name, distance and a unit label.
                if (houseOrder.school_zh != null && !"".equals(houseOrder.school_zh)) {
                    houseHolder.orderInfo.setText(houseOrder.school_zh + "周边租房");
                    houseHolder.title1.setText("距离" + houseOrder.school_zh + houseOrder.distance + "公里");
                } else {
                    houseHolder.orderInfo.setText(houseOrder.school_en + "周边租房");
                    houseHolder.title1.setText("距离" + houseOrder.school_en + houseOrder.distance + "公里");
                }
                houseHolder.houseType.setText("房间类型：" + houseOrder.roomType);
                // fromDate must contain a space; only the part before the first space is shown, so
                // YYYY-MM-DD hh:mm:ss becomes YYYY-MM-DD.
                String date = houseOrder.fromDate.substring(0, houseOrder.fromDate.indexOf(" "));
                houseHolder.time.setText("入住时间：" + date);
                houseHolder.price.setText(getString(R.string.rmb) + houseOrder.amount);

                // Payment uses order type 2. The button is reachable only for status 4, the one
                // case that shows the action area.
                houseHolder.orderAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(OrderPayActivity.createIntent(getActivity(), houseOrder.orderId, 2));
                    }
                });

                houseHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(RentOrderDetailActivity.newIntent(getActivity(), houseOrder.orderId));
                    }
                });

                // Status 1 hides the price, 2 greys the text and icon, 4 shows the pay action, and
                // the remaining codes show the price with a green label. A status outside 1 to 8
                // keeps the reset colors from above.
                switch (houseOrder.status) {
                    case 1:
                        houseHolder.orderStatus.setText(getResources().getString(R.string.watit_deal));
                        houseHolder.orderStatus.setTextColor(0xFFFF5A5F);
                        houseHolder.price.setVisibility(View.GONE);
                        houseHolder.houseOrderIcon.setImageDrawable(
                                ContextCompat.getDrawable(getActivity(), R.drawable.icon_order_list_house));
                        break;
                    case 2:
                        houseHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status5));
                        houseHolder.orderStatus.setTextColor(0xFF888888);
                        houseHolder.orderInfo.setTextColor(0xFF888888);
                        houseHolder.houseType.setTextColor(0xFF888888);
                        houseHolder.time.setTextColor(0xFF888888);
                        houseHolder.price.setVisibility(View.VISIBLE);
                        houseHolder.houseOrderIcon.setImageDrawable(
                                ContextCompat.getDrawable(getActivity(), R.drawable.icon_order_list_house_gray));
                        break;
                    case 3:
                        houseHolder.orderStatus.setText(getResources().getString(R.string.rent_servicing));
                        houseHolder.orderStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                        houseHolder.price.setVisibility(View.VISIBLE);
                        houseHolder.houseOrderIcon.setImageDrawable(
                                ContextCompat.getDrawable(getActivity(), R.drawable.icon_order_list_house));
                        break;
                    case 4:
                        houseHolder.orderStatus.setText(getResources().getString(R.string.constant_type0_jipiao_pay_result));
                        houseHolder.orderStatus.setTextColor(0xFFFF5A5F);
                        houseHolder.orderActionLayout.setVisibility(View.VISIBLE);
                        houseHolder.price.setVisibility(View.VISIBLE);
                        houseHolder.houseOrderIcon.setImageDrawable(
                                ContextCompat.getDrawable(getActivity(), R.drawable.icon_order_list_house));
                        break;
                    case 5:
                        houseHolder.orderStatus.setText(getResources().getString(R.string.rent_wait_stay));
                        houseHolder.orderStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                        houseHolder.price.setVisibility(View.VISIBLE);
                        houseHolder.houseOrderIcon.setImageDrawable(
                                ContextCompat.getDrawable(getActivity(), R.drawable.icon_order_list_house));
                        break;
                    case 6:
                        houseHolder.orderStatus.setText(getResources().getString(R.string.rent_service_complite));
                        houseHolder.orderStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                        houseHolder.price.setVisibility(View.VISIBLE);
                        houseHolder.houseOrderIcon.setImageDrawable(
                                ContextCompat.getDrawable(getActivity(), R.drawable.icon_order_list_house));
                        break;
                    case 7:
                        houseHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status8));
                        houseHolder.orderStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                        houseHolder.price.setVisibility(View.VISIBLE);
                        houseHolder.houseOrderIcon.setImageDrawable(
                                ContextCompat.getDrawable(getActivity(), R.drawable.icon_order_list_house));
                        break;
                    case 8:
                        houseHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status7));
                        houseHolder.orderStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                        houseHolder.price.setVisibility(View.VISIBLE);
                        houseHolder.houseOrderIcon.setImageDrawable(
                                ContextCompat.getDrawable(getActivity(), R.drawable.icon_order_list_house));
                        break;
                }
            } else if (getItemViewType(position) == TYPE_STUDY) {
                final StudyViewHolder studyHolder = (StudyViewHolder) holder;
                final FlightOrderListData.StudyaboardOrdersEntity study
                        = (FlightOrderListData.StudyaboardOrdersEntity) getItem(position);

                // Each study status from "0" to "8" sets the icon, label, label color, creation
                // time and store line. Only "2" uses the grey icon and hint colors, and only "4"
                // shows a price.
                if ("0".equals(study.status)) {
                    studyHolder.mIcon.setImageResource(R.drawable.ic_study_abroad_order);
                    studyHolder.mOrderInfo.setTextColor(getResources().getColor(R.color.text_black));
                    studyHolder.mOrderStatus.setText("待处理");
                    studyHolder.mOrderStatus.setTextColor(getResources().getColor(R.color.red));
                    studyHolder.mStudyTime.setText(study.createtime);
                    // The store line appears only when a shop with a non-empty name is attached,
                    // shown after the service_store text.
                    if (study.shop != null && !TextUtils.isEmpty(study.shop.name)) {
                        studyHolder.mStore.setVisibility(View.VISIBLE);
                        studyHolder.mStore.setText(getResources().getString(R.string.service_store)
                                + study.shop.name);
                    } else {
                        studyHolder.mStore.setVisibility(View.GONE);
                    }
                    studyHolder.mPrice.setVisibility(View.GONE);
                } else if ("1".equals(study.status)) {
                    studyHolder.mIcon.setImageResource(R.drawable.ic_study_abroad_order);
                    studyHolder.mOrderInfo.setTextColor(getResources().getColor(R.color.text_black));
                    studyHolder.mOrderStatus.setText("已联系上");
                    studyHolder.mOrderStatus.setTextColor(getResources().getColor(R.color.green));
                    studyHolder.mStudyTime.setText(study.createtime);
                    if (study.shop != null && !TextUtils.isEmpty(study.shop.name)) {
                        studyHolder.mStore.setVisibility(View.VISIBLE);
                        studyHolder.mStore.setText(getResources().getString(R.string.service_store)
                                + study.shop.name);
                    } else {
                        studyHolder.mStore.setVisibility(View.GONE);
                    }
                    studyHolder.mPrice.setVisibility(View.GONE);
                } else if ("2".equals(study.status)) {
                    studyHolder.mIcon.setImageResource(R.drawable.ic_study_abroad_order_gray);
                    studyHolder.mOrderInfo.setTextColor(getResources().getColor(R.color.text_hint));
                    studyHolder.mOrderStatus.setText("未联系上");
                    studyHolder.mOrderStatus.setTextColor(getResources().getColor(R.color.text_hint));
                    studyHolder.mStudyTime.setText(study.createtime);
                    if (study.shop != null && !TextUtils.isEmpty(study.shop.name)) {
                        studyHolder.mStore.setVisibility(View.VISIBLE);
                        studyHolder.mStore.setText(getResources().getString(R.string.service_store)
                                + study.shop.name);
                    } else {
                        studyHolder.mStore.setVisibility(View.GONE);
                    }
                    studyHolder.mPrice.setVisibility(View.GONE);
                } else if ("3".equals(study.status)) {
                    studyHolder.mIcon.setImageResource(R.drawable.ic_study_abroad_order);
                    studyHolder.mOrderInfo.setTextColor(getResources().getColor(R.color.text_black));
                    studyHolder.mOrderStatus.setText("文书服务中");
                    studyHolder.mOrderStatus.setTextColor(getResources().getColor(R.color.green));
                    studyHolder.mStudyTime.setText(study.createtime);
                    if (study.shop != null && !TextUtils.isEmpty(study.shop.name)) {
                        studyHolder.mStore.setVisibility(View.VISIBLE);
                        studyHolder.mStore.setText(getResources().getString(R.string.service_store)
                                + study.shop.name);
                    } else {
                        studyHolder.mStore.setVisibility(View.GONE);
                    }
                    studyHolder.mPrice.setVisibility(View.GONE);
                } else if ("4".equals(study.status)) {
                    studyHolder.mIcon.setImageResource(R.drawable.ic_study_abroad_order);
                    studyHolder.mOrderInfo.setTextColor(getResources().getColor(R.color.text_black));
                    studyHolder.mOrderStatus.setText("待签约");
                    studyHolder.mOrderStatus.setTextColor(getResources().getColor(R.color.red));
                    studyHolder.mStudyTime.setText(study.createtime);
                    if (study.shop != null && !TextUtils.isEmpty(study.shop.name)) {
                        studyHolder.mStore.setVisibility(View.VISIBLE);
                        studyHolder.mStore.setText(getResources().getString(R.string.service_store)
                                + study.shop.name);
                    } else {
                        studyHolder.mStore.setVisibility(View.GONE);
                    }
                    // Status "4" is the only study state with a visible price, shown as the rmb
                    // string followed by price.
                    studyHolder.mPrice.setVisibility(View.VISIBLE);
                    studyHolder.mPrice.setText(getResources().getString(R.string.rmb) + study.price);
                } else if ("5".equals(study.status)) {
                    studyHolder.mIcon.setImageResource(R.drawable.ic_study_abroad_order);
                    studyHolder.mOrderInfo.setTextColor(getResources().getColor(R.color.text_black));
                    studyHolder.mOrderStatus.setText("待补充资料");
                    studyHolder.mOrderStatus.setTextColor(getResources().getColor(R.color.green));
                    studyHolder.mStudyTime.setText(study.createtime);
                    if (study.shop != null && !TextUtils.isEmpty(study.shop.name)) {
                        studyHolder.mStore.setVisibility(View.VISIBLE);
                        studyHolder.mStore.setText(getResources().getString(R.string.service_store)
                                + study.shop.name);
                    } else {
                        studyHolder.mStore.setVisibility(View.GONE);
                    }
                    studyHolder.mPrice.setVisibility(View.GONE);
                } else if ("6".equals(study.status)) {
                    studyHolder.mIcon.setImageResource(R.drawable.ic_study_abroad_order);
                    studyHolder.mOrderInfo.setTextColor(getResources().getColor(R.color.text_black));
                    studyHolder.mOrderStatus.setText("offer已接受");
                    studyHolder.mOrderStatus.setTextColor(getResources().getColor(R.color.green));
                    studyHolder.mStudyTime.setText(study.createtime);
                    if (study.shop != null && !TextUtils.isEmpty(study.shop.name)) {
                        studyHolder.mStore.setVisibility(View.VISIBLE);
                        studyHolder.mStore.setText(getResources().getString(R.string.service_store)
                                + study.shop.name);
                    } else {
                        studyHolder.mStore.setVisibility(View.GONE);
                    }
                    studyHolder.mPrice.setVisibility(View.GONE);
                } else if ("7".equals(study.status)) {
                    studyHolder.mIcon.setImageResource(R.drawable.ic_study_abroad_order);
                    studyHolder.mOrderInfo.setTextColor(getResources().getColor(R.color.text_black));
                    studyHolder.mOrderStatus.setText("申请学校中");
                    studyHolder.mOrderStatus.setTextColor(getResources().getColor(R.color.green));
                    studyHolder.mStudyTime.setText(study.createtime);
                    if (study.shop != null && !TextUtils.isEmpty(study.shop.name)) {
                        studyHolder.mStore.setVisibility(View.VISIBLE);
                        studyHolder.mStore.setText(getResources().getString(R.string.service_store)
                                + study.shop.name);
                    } else {
                        studyHolder.mStore.setVisibility(View.GONE);
                    }
                    studyHolder.mPrice.setVisibility(View.GONE);
                } else if ("8".equals(study.status)) {
                    studyHolder.mIcon.setImageResource(R.drawable.ic_study_abroad_order);
                    studyHolder.mOrderInfo.setTextColor(getResources().getColor(R.color.text_black));
                    studyHolder.mOrderStatus.setText("服务完成");
                    studyHolder.mOrderStatus.setTextColor(getResources().getColor(R.color.green));
                    studyHolder.mStudyTime.setText(study.createtime);
                    if (study.shop != null && !TextUtils.isEmpty(study.shop.name)) {
                        studyHolder.mStore.setVisibility(View.VISIBLE);
                        studyHolder.mStore.setText(
                                getResources().getString(R.string.service_store)
                                        + study.shop.name);
                    } else {
                        studyHolder.mStore.setVisibility(View.GONE);
                    }
                    studyHolder.mPrice.setVisibility(View.GONE);
                }

                // The card opens the study order detail by orderid for every status, including
                // values outside "0" to "8".
                studyHolder.mCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(StudyOrderDetailActivity.createIntent(getActivity(), study.orderid));
                    }
                });
            }
        }

        // 首尾各留一个间隔行
        @Override
        public int getItemCount() {
            // With three orders this returns 5; with none it still returns 2, so both spacer rows
            // always exist.
            return orders.size() + 2;
        }

        class FlightViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.flight_order_icon)
            ImageView flightOrderIcon;

            @BindView(R.id.order_status)
            TextView orderStatus;

            @BindView(R.id.start_city)
            TextView startCity;

            @BindView(R.id.flight_sign)
            ImageView flightSign;

            @BindView(R.id.arrive_city)
            TextView arriveCity;

            @BindView(R.id.ic_go)
            ImageView icGo;

            @BindView(R.id.go_time)
            TextView goTime;

            @BindView(R.id.go_flight_info)
            TextView goFlightInfo;

            @BindView(R.id.go_layout)
            RelativeLayout goLayout;

            @BindView(R.id.ic_return)
            ImageView icReturn;

            @BindView(R.id.return_time)
            TextView returnTime;

            @BindView(R.id.return_flight_info)
            TextView returnFlightInfo;

            @BindView(R.id.return_layout)
            RelativeLayout returnLayout;

            @BindView(R.id.order_action_layout)
            RelativeLayout orderActionLayout;

            @BindView(R.id.layout)
            LinearLayout layout;

            @BindView(R.id.price)
            TextView price;

            @BindView(R.id.order_action)
            AppCompatButton orderAction;

            @BindView(R.id.card_view)
            CardView cardView;

            FlightViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Bound from the car row layout, where view1 and view2 must be PointView instances.
         */
        class TransportViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.transport_order_icon)
            ImageView transportOrderIcon;

            @BindView(R.id.order_info)
            TextView orderInfo;

            @BindView(R.id.order_status)
            TextView orderStatus;

            @BindView(R.id.time)
            TextView time;

            @BindView(R.id.view1)
            PointView view1;

            @BindView(R.id.view2)
            PointView view2;

            @BindView(R.id.start_place)
            TextView startPlace;

            @BindView(R.id.arrive_place)
            TextView arrivePlace;

            @BindView(R.id.layout)
            LinearLayout layout;

            @BindView(R.id.price)
            TextView price;

            @BindView(R.id.order_action_layout)
            RelativeLayout orderActionLayout;

            @BindView(R.id.order_action)
            AppCompatButton orderAction;

            @BindView(R.id.card_view)
            CardView cardView;

            TransportViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holder for house rows. Ids shared with other rows, such as order_info and price, are
         * resolved inside the house row only.
         */
        class HouseViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.house_order_icon)
            ImageView houseOrderIcon;

            @BindView(R.id.order_info)
            TextView orderInfo;

            @BindView(R.id.order_status)
            TextView orderStatus;

            @BindView(R.id.title1)
            TextView title1;

            @BindView(R.id.house_type)
            TextView houseType;

            @BindView(R.id.time)
            TextView time;

            @BindView(R.id.layout)
            LinearLayout layout;

            @BindView(R.id.price)
            TextView price;

            @BindView(R.id.order_action)
            AppCompatButton orderAction;

            @BindView(R.id.order_action_layout)
            RelativeLayout orderActionLayout;

            @BindView(R.id.card_view)
            CardView cardView;

            HouseViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Study rows use m-prefixed fields, and mIcon is bound to the id icon.
         */
        class StudyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.icon)
            ImageView mIcon;

            @BindView(R.id.order_info)
            TextView mOrderInfo;

            @BindView(R.id.order_status)
            TextView mOrderStatus;

            @BindView(R.id.study_time)
            TextView mStudyTime;

            @BindView(R.id.store)
            TextView mStore;

            @BindView(R.id.layout)
            LinearLayout mLayout;

            @BindView(R.id.price)
            TextView mPrice;

            @BindView(R.id.card_view)
            CardView mCardView;

            StudyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
