/*
 * Shows a zoomable study-guide image with a share icon and a booking button, and both actions need
 * a logged-in user, otherwise a login popup opens over a gray overlay. The popup offers password
 * login: the password is MD5-hashed, then login and a user-info fetch are chained on the IO
 * thread, results go to UserSessionManager, and a LoginSuccessEvent is posted on the main thread.
 * WeChat login sends an auth request whose SendAuth.Resp reaches wechatLogin through the event
 * bus. That method swaps the code for a token, fetches the profile and logs in on the backend, and
 * a backend ApiException leads to phone binding. loginPopup, countryCodeText, the WeChat fields
 * and wechatInstalled link the popup, the event handlers and onResume.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.ApplyCooperationResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.Login;
import com.braredex.jinshiliuxue.data.ThreePartLoginUserInfo;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.data.WXAccessToken;
import com.braredex.jinshiliuxue.data.WXUserInfo;
import com.braredex.jinshiliuxue.event.CountryCodeEvent;
import com.braredex.jinshiliuxue.event.LoginSuccessEvent;
import com.braredex.jinshiliuxue.network.ApiException;
import com.braredex.jinshiliuxue.util.Md5Utils;
import com.braredex.jinshiliuxue.util.ShareUtils;
import com.braredex.jinshiliuxue.util.SpanUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class BookStudyActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.book)
    SubsamplingScaleImageView mBook;
    @BindView(R.id.book_btn)
    ImageView mBookBtn;
    @BindView(R.id.gray_no_login_layout)
    View mGrayNoLoginLayout;
    @BindView(R.id.no_login_frame)
    FrameLayout mNoLoginFrame;

    /**
     * Null until the first popup is shown, and replaced by a new PopupWindow on each
     * showLoginPopup call.
     */
    private PopupWindow loginPopup;
    /**
     * Refreshed in every onResume and read only when a popup is built, so a popup reflects the
     * install state at the last resume.
     */
    private boolean wechatInstalled;
    public IWXAPI wxApi;
    /**
     * Written inside the WeChat chain on the IO thread, and read by the next chain steps and by
     * the error handler to build the binding info.
     */
    public WXAccessToken accessToken;
    public WXUserInfo userInfo;
    /**
     * Points at the country-code view of the latest popup and stays null until the first one is
     * built, which is why setCountryCode checks it.
     */
    private TextView countryCodeText;
    /**
     * Source host value passed to the share sheet and filled once in initData.
     */
    private String spHost;


    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initView() {
        mIv.setVisibility(View.VISIBLE);

        mBook.setImage(ImageSource.resource(R.drawable.book_study));
    }


    /**
     * Both login paths post LoginSuccessEvent, but only the password path closes the popup itself,
     * so this handler also closes it after a WeChat login.
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        if (loginPopup != null && loginPopup.isShowing()) {
            loginPopup.dismiss();
        }
        UserSessionManager.uploadInstallation();
        CheckFirstRequest(0);
    }

    @Override
    public void firstRequest(int PageIndex) {

    }

    @Override
    public void initData() {
        // spHost falls back to an empty string when any level is null, e.g. a result whose info is
        // null still yields "".
        ApplyCooperationResult result = UserSessionManager.getApplyResult();
        spHost = "";
        if (result != null) {
            if (result.info != null) {
                if (result.info.sp_host != null) {
                    spHost = result.info.sp_host;
                }
            }
        }
    }

    @OnClick({R.id.iv, R.id.book_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // Share needs a login; the share sheet gets the download page URL under
            // AppConfig.webAppUrl, fixed title and text, spHost and a type code.
            case R.id.iv:
                if (UserSessionManager.isLoggedIn()) {
                    ShareUtils.showSourceShareSheet(mActivity, mApplication,
                            AppConfig.webAppUrl + "download/jinshi", "#留学攻略必备#靠谱的留学机构就在这里",
                            "门店覆盖全国主要城市，专业的顾问和文书团队，留学全部痛点帮你一一搞定。", spHost, "4");
                } else {
                    showLoginPopup(mActivity, mNoLoginFrame);
                }
                return;
            // Booking also needs a login and opens the intention form; otherwise it falls back to
            // the same login popup.
            case R.id.book_btn:
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(StudyConformIntenttionActivity.createIntent(mActivity));
                } else {
                    showLoginPopup(mActivity, mNoLoginFrame);
                }
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_study);
    }

    /**
     * 显示登录popup
     */
    private void showLoginPopup(final Activity activity, ViewGroup rootView) {
        // Inflating against rootView without attaching lets the layout resolve its params while
        // the view itself goes into the PopupWindow.
        View view = activity.getLayoutInflater().inflate(R.layout.popup_login_layout, rootView, false);

        ImageView closeBtn = view.findViewById(R.id.close_btn);
        ImageView loginWechat = view.findViewById(R.id.login_wechat);
        FrameLayout threeTypeLoginLayout = view.findViewById(R.id.three_type_login_txt);
        countryCodeText = view.findViewById(R.id.country_code);
        final EditText loginNumInput = view.findViewById(R.id.login_num);
        final EditText loginPassInput = view.findViewById(R.id.login_pass);
        TextView registerView = view.findViewById(R.id.register);
        TextView forgetPassView = view.findViewById(R.id.forget_pass);
        TextView loginView = view.findViewById(R.id.login);
        TextView userRulesView = view.findViewById(R.id.user_rules);

        // Only the agree_user_protocol_hint1 substring inside the full hint becomes clickable and
        // underlined, opening the protocol screen; setLinkMovement is needed for the span to get
        // clicks.
        SpannableString userRulesString = new SpannableString(getString(R.string.agree_user_protocol_hint));
        SpanUtils.ClickableLinkSpan clickableLinkSpan = new SpanUtils.ClickableLinkSpan() {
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
        SpanUtils.setClickableSpan(userRulesString, getString(R.string.agree_user_protocol_hint1), clickableLinkSpan);
        userRulesView.setText(userRulesString);
        SpanUtils.setLinkMovement(userRulesView);

        // 微信未安装时不显示微信登录相关入口
        loginWechat.setVisibility(wechatInstalled ? View.VISIBLE : View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the popup layout the same size whether or not WeChat is
        // installed.
        threeTypeLoginLayout.setVisibility(wechatInstalled ? View.VISIBLE : View.INVISIBLE);

        loginPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent background drawable is set so the popup can react to outside touches
        // and dismiss itself.
        loginPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
        loginPopup.setFocusable(true);
        loginPopup.setOutsideTouchable(true);
        loginPopup.update();

        loginPopup.setAnimationStyle(R.style.popwin_animation);
        loginPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);// 设置popupWindow显示的位置，参数依次是参照View，对齐方式，x轴的偏移量，y轴的偏移量
        // The gray overlay is shown with the popup and hidden by the dismiss listener, so every
        // way of closing (close button, outside touch, login success) clears it.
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


        registerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WelTypePhoneActivity.newIntent(activity, 0, null));
            }
        });
        forgetPassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the account is checked; the country code is passed as currently displayed.
                String account = loginNumInput.getText().toString();
                String countryCode = countryCodeText.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(getResources().getString(R.string.enter_account_countrycode));
                    return;
                }

                startActivity(UserForgetLoginPasswordActivity.createIntentWithPhone(activity, account, countryCode));
            }
        });
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account and password are checked before showDialog, so empty input only shows a
                // toast and never leaves a progress dialog open.
                String pass = loginPassInput.getText().toString();
                String account = loginNumInput.getText().toString();
                String countryCode = countryCodeText.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(getResources().getString(R.string.enter_account_countrycode));
                    return;
                }
                if (TextUtils.isEmpty(pass)) {
                    ToastUtils.showToast(getResources().getString(R.string.please_type_password));
                    return;
                }

                showDialog();
                String md5Pass = Md5Utils.md5(pass);

                // Runs on the IO thread after login succeeds: the Login result is stored first so
                // the following getUserInfo call runs as the logged-in user.
                Func1<Data<Login>, Observable<Data<UserInfo>>> func1 = new Func1<Data<Login>, Observable<Data<UserInfo>>>() {
                    @Override
                    public Observable<Data<UserInfo>> call(Data<Login> data) {
                        UserSessionManager.setLogin(data.data);
                        return uhouzzApiService.getUserInfo();
                    }
                };

                Subscriber<Data<UserInfo>> subscriber = new Subscriber<Data<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                        cancelDialog();
                        mEventBus.post(new LoginSuccessEvent());
                        if (loginPopup.isShowing()) {
                            loginPopup.dismiss();
                        }
                        // onNext has already stored the user info by now; a jinshi_office_id of 0
                        // sends the user on to choose a store.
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
                        saveUserInfo(data);
                    }

                    void saveUserInfo(Data<UserInfo> data) {
                        UserSessionManager.setUserInfo(data.data);
                    }
                };

                // The network work runs on the IO thread and the subscriber runs on the main
                // thread, where it touches the dialog, popup and activities.
                baseApiService.login(account, md5Pass, countryCode)
                        .subscribeOn(Schedulers.io())
                        .flatMap(func1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        });
        loginWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snsapi_userinfo scope asks for profile access, which the later userinfo
                // request relies on; the reply arrives at wechatLogin.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "bangDingSanFang";
                wxApi.sendReq(req);
            }
        });
    }


    @Subscribe
    public void setCountryCode(CountryCodeEvent codeEvent) {
        // The event can arrive before any popup exists, in which case it is ignored.
        if (countryCodeText != null) countryCodeText.setText(codeEvent.countryCode.country_code);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so a WeChat install or removal while away is reflected when the
        // next popup is built.
        wxApi = App.instance.wxApi;
        wechatInstalled = wxApi.isWXAppInstalled();
    }

    @Subscribe
    public void wechatLogin(final SendAuth.Resp resp) {
        // Any non-OK result code ends here silently, before the progress dialog is shown.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            return;
        }
        showDialog();

        // OAuth code exchange: the app id, secret and the returned code are traded for an access
        // token and openid/unionid.
        Map<String, String> map = new HashMap<>();
        map.put("appid", AppConfig.wxAppId);
        map.put("secret", AppConfig.wxAppSecret);
        map.put("code", resp.code);
        map.put("grant_type", "authorization_code");


        baseApiService.getByUrl(
                "https://api.weixin.qq.com/sns/oauth2/access_token", map)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<ResponseBody, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(ResponseBody responseBody) {
                        try {
                            // An IOException while reading the body becomes Observable.error, so
                            // it reaches onError instead of throwing inside the chain.
                            accessToken = gson.fromJson(responseBody.string(), WXAccessToken.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.error(e);
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("access_token", accessToken.access_token);
                        params.put("openid", accessToken.openid);

                        return baseApiService.getByUrl(
                                "https://api.weixin.qq.com/sns/userinfo", params);
                    }
                })
                .flatMap(new Func1<ResponseBody, Observable<Data<Login>>>() {
                    @Override
                    public Observable<Data<Login>> call(ResponseBody responseBody) {
                        try {
                            // The profile is kept for onError, which copies its avatar URL and
                            // nickname into the binding info.
                            userInfo = gson.fromJson(responseBody.string(), WXUserInfo.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.error(e);
                        }

                        // The backend login is keyed by the unionid, not the openid, with provider
                        // "wxsession" and the original auth code.
                        return baseApiService.threePartLogin(accessToken.unionid,
                                "wxsession",
                                resp.code);
                    }
                })
                .flatMap(new Func1<Data<Login>, Observable<Data<UserInfo>>>() {
                    @Override
                    public Observable<Data<UserInfo>> call(Data<Login> data) {
                        // As in the password path, the login is stored before fetching user info
                        // so the request is authenticated.
                        UserSessionManager.setLogin(data.data);
                        return uhouzzApiService.getUserInfo();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                        cancelDialog();
                        mEventBus.post(new LoginSuccessEvent());
                        // Unlike the password path, the popup is not dismissed here; the
                        // loginSuccess handler closes it when the event arrives.
                        if (UserSessionManager.getUserInfo().jinshi_office_id == 0) {
                            startActivity(ChoiceStoreActivity.createIntent(mActivity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.orhanobut.logger.Logger.d(e);
                        cancelDialog();
                        // An ApiException means the backend refused the WeChat login, so the user
                        // goes to the phone screen in mode 1 with the WeChat data (unionid stored
                        // as openid) to bind an account; other errors only show a toast.
                        if (e instanceof ApiException) {
                            ThreePartLoginUserInfo info = new ThreePartLoginUserInfo();
                            info.access_token = accessToken.access_token;
                            info.url = userInfo.headimgurl;
                            info.provider = "wxsession";
                            info.nickname = userInfo.nickname;
                            info.openid = accessToken.unionid;

                            startActivity(WelTypePhoneActivity.newIntent(mActivity, 1, info));

                        } else {
                            com.orhanobut.logger.Logger.e(e.toString());
                            ToastUtils.showError(e);
                        }
                    }

                    @Override
                    public void onNext(Data<UserInfo> data) {
                        saveUserInfo(data);
                    }

                    void saveUserInfo(Data<UserInfo> data) {
                        UserSessionManager.setUserInfo(data.data);
                    }
                });

    }
}
