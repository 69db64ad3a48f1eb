/*
 * Runs the second tab: its buttons open feature screens, and the messages and study entries need a
 * login first. A not-logged-in tap opens a login popup that offers account and password login or
 * WeChat login. Both paths store the login and the fetched user info in UserSessionManager, post a
 * LoginSuccessEvent, and open the store chooser when the user has no office id. Event-bus handlers
 * fill in the popup's country code, run the WeChat token exchange, refresh the unread-message
 * badge, and react to login success. popupWindow and countryCodeView always point at the most
 * recently built popup. accessToken and userInfo are filled in step by step during the WeChat
 * flow.
 */
package com.braredex.jinshiliuxue.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.BaseFragment;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.Login;
import com.braredex.jinshiliuxue.data.ThreePartLoginUserInfo;
import com.braredex.jinshiliuxue.data.UnReadMessage;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.data.WXAccessToken;
import com.braredex.jinshiliuxue.data.WXUserInfo;
import com.braredex.jinshiliuxue.event.CountryCodeEvent;
import com.braredex.jinshiliuxue.event.LoginSuccessEvent;
import com.braredex.jinshiliuxue.network.ApiException;
import com.braredex.jinshiliuxue.ui.activity.ChoiceStoreActivity;
import com.braredex.jinshiliuxue.ui.activity.CountryCodeSelectActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightActivity;
import com.braredex.jinshiliuxue.ui.activity.RentSearchActivity;
import com.braredex.jinshiliuxue.ui.activity.StudyConformIntenttionActivity;
import com.braredex.jinshiliuxue.ui.activity.TransportActivity;
import com.braredex.jinshiliuxue.ui.activity.UserForgetLoginPasswordActivity;
import com.braredex.jinshiliuxue.ui.activity.UserMessageActivity;
import com.braredex.jinshiliuxue.ui.activity.UserProtocolActivity;
import com.braredex.jinshiliuxue.ui.activity.WelTypePhoneActivity;
import com.braredex.jinshiliuxue.util.Md5Utils;
import com.braredex.jinshiliuxue.util.SpanUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class Page2Fragment extends BaseFragment {

  /**
   * wxApi and weChatInstalled are refreshed in every onResume, and the popup reads them when it
   * decides whether to show the WeChat button.
   */
  public IWXAPI wxApi;
  /**
   * accessToken and userInfo are written by the WeChat chain's steps and read later by its error
   * handler to build the data for phone binding.
   */
  public WXAccessToken accessToken;
  public WXUserInfo userInfo;

  @BindView(R.id.mFlPage2) FrameLayout mFlPage2;
  @BindView(R.id.new_message) ImageView newMessage;
  @BindView(R.id.unReadMessageNum) TextView unReadMessageNum;
  @BindView(R.id.mGrayLayout) View mGrayLayout;
  @BindView(R.id.layout) RelativeLayout layout;
  @BindView(R.id.pickup) TextView mPickup;
  @BindView(R.id.rent) TextView mRent;
  @BindView(R.id.study) TextView mStudy;
  private PopupWindow popupWindow;
  private boolean popupShown = false;
  private boolean weChatInstalled;

  @Override protected void initView() {

  }

  @Override protected void initData() {

  }

  @OnClick({
    R.id.new_message, R.id.pickup, R.id.rent, R.id.study, R.id.flight
  })
  public void onClick(View view) {
    // Entries that need a login break out of the switch when the user is logged out, and that
    // break leads to the login popup. Every other case returns early, so rent, pickup and flight
    // open without a login check.
    Intent intent = null;
    switch (view.getId()) {
      case R.id.new_message:
        if (UserSessionManager.isLoggedIn()) {
          intent = new Intent(getActivity(), UserMessageActivity.class);
          startActivity(intent);
          return;
        }
        break;
      case R.id.rent:
        intent = RentSearchActivity.createIntent(getActivity(), false, false);
        startActivity(intent);
        return;
      case R.id.pickup:
        intent = new Intent(getActivity(), TransportActivity.class);
        startActivity(intent);
        return;
      case R.id.flight:
        intent = new Intent(getActivity(), FlightActivity.class);
        startActivity(intent);
        return;
      case R.id.study:
        if (UserSessionManager.isLoggedIn()) {
          intent = StudyConformIntenttionActivity.createIntent(getActivity());
          startActivity(intent);
          return;
        }
        break;
      default:
        return;
    }

    //未登陆状态，相应按钮点击，均弹出登陆/注册
    showLoginPopup(getActivity(), mFlPage2);
  }

  /**
   * This view is set each time a popup is built, so setCountryCode writes into the country code
   * view of the latest popup.
   */
  private TextView countryCodeView;

  /**
   * Builds a new popup on every call and replaces the previous popupWindow and countryCodeView
   * references. The gray overlay shown behind the popup is hidden again by the dismiss listener,
   * whichever way the popup closes.
   */
  private void showLoginPopup(final Activity activity, ViewGroup parent) {
    View view = activity.getLayoutInflater().inflate(R.layout.popup_login_layout, parent, false);

    ImageView closeBtn = (ImageView) view.findViewById(R.id.close_btn); //关闭按钮
    ImageView loginWithWeChat = (ImageView) view.findViewById(R.id.login_wechat);  //微信登陆按钮
    FrameLayout three_type_login_txt = (FrameLayout) view.findViewById(R.id.three_type_login_txt);   //按钮上面的文字
    countryCodeView = (TextView) view.findViewById(R.id.country_code); //国家代码
    final EditText loginNumEdit = (EditText) view.findViewById(R.id.login_num); //登录用户名
    final EditText loginPassEdit = (EditText) view.findViewById(R.id.login_pass); // 登录密码
    TextView registerBtn = (TextView) view.findViewById(R.id.register); //立即注册
    TextView forgotPass = (TextView) view.findViewById(R.id.forget_pass); //忘记密码
    TextView loginBtn = (TextView) view.findViewById(R.id.login); //登陆按钮
    TextView userRules = (TextView) view.findViewById(R.id.user_rules); //用户协议

    //协议文本
    SpannableString spannableString = new SpannableString(getString(R.string.agree_user_protocol_hint));
    SpanUtils.ClickableLinkSpan span1 = new SpanUtils.ClickableLinkSpan() {
      @Override public void onClick(View widget) {
        Intent intent = new Intent(activity, UserProtocolActivity.class);
        startActivity(intent);
      }

      @Override public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
      }
    };
    // Only the substring given by agree_user_protocol_hint1 becomes the underlined link that opens
    // the protocol screen. The rest of the hint stays plain text.
    SpanUtils.setClickableSpan(spannableString,getString(R.string.agree_user_protocol_hint1),span1);
    userRules.setText(spannableString);
    // The link movement method must be set on the text view, or taps on the clickable span are not
    // delivered.
    SpanUtils.setLinkMovement(userRules);

    // INVISIBLE hides the WeChat option but keeps its space in the layout, so the popup size stays
    // the same whether or not WeChat is installed.
    if (weChatInstalled) {
      loginWithWeChat.setVisibility(View.VISIBLE);
      three_type_login_txt.setVisibility(View.VISIBLE);
    } else {
      loginWithWeChat.setVisibility(View.INVISIBLE);
      three_type_login_txt.setVisibility(View.INVISIBLE);
    }

    // The final argument makes the popup focusable, which is needed for the account and password
    // fields to receive keyboard input.
    popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.update();
    popupWindow.setAnimationStyle(R.style.popwin_animation);
    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    // The overlay appears only after the popup is shown, and the dismiss listener below is what
    // hides it again.
    mGrayLayout.setVisibility(View.VISIBLE);

    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        mGrayLayout.setVisibility(View.GONE);
      }
    });

    closeBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (popupWindow.isShowing()) {
          popupWindow.dismiss();
        }
      }
    });

    countryCodeView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(activity, CountryCodeSelectActivity.class);
        startActivity(intent);
      }
    });

    registerBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = WelTypePhoneActivity.newIntent(activity, 0, null);
        startActivity(intent);
      }
    });

    forgotPass.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String accountStr = loginNumEdit.getText().toString();
        // The account and country code are both passed to the reset screen, but only the account
        // is required. An empty account shows a toast and opens nothing.
        String countryCode = countryCodeView.getText().toString();
        if (TextUtils.isEmpty(accountStr)) {
          ToastUtils.showToast(getResources().getString(R.string.enter_account_countrycode));
          return;
        }

        Intent intent = UserForgetLoginPasswordActivity.createIntentWithPhone(activity, accountStr, countryCode);
        startActivity(intent);
      }
    });

    loginBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String passroedStr = loginPassEdit.getText().toString();
        String accountStr = loginNumEdit.getText().toString();
        String countryCode = countryCodeView.getText().toString();
        // Account is checked before password, so when both are empty the user sees only the
        // account prompt.
        if (TextUtils.isEmpty(accountStr)) {
          ToastUtils.showToast(getResources().getString(R.string.enter_account_countrycode));
          return;
        }

        if (TextUtils.isEmpty(passroedStr)) {
          ToastUtils.showToast(getResources().getString(R.string.please_type_password));
          return;
        }

        showDialog();
        // The password is hashed with MD5 before it is sent, so the plain text never leaves this
        // handler.
        String passwordStr = Md5Utils.md5(passroedStr);

        // After login succeeds, this step stores the login result first, and then requests user
        // info as a second call. The two calls therefore run in order, and the user info request
        // starts only after the login is recorded.
        Func1<Data<Login>, Observable<Data<UserInfo>>> step2NetWork =
          new Func1<Data<Login>, Observable<Data<UserInfo>>>() {
            @Override public Observable<Data<UserInfo>> call(Data<Login> data) {
              UserSessionManager.setLogin(data.data);
              return uhouzzApiService.getUserInfo();
            }
          };

        Subscriber<Data<UserInfo>> subscriber = new Subscriber<Data<UserInfo>>() {
          @Override public void onCompleted() {
            cancelDialog();
            mEventBus.post(new LoginSuccessEvent());
            // The check avoids dismissing a popup that something else has already closed, such as
            // the loginSuccess handler reacting to the event posted just above.
            if (popupWindow.isShowing()) {
              popupWindow.dismiss();
            }

            UserInfo userinfo = UserSessionManager.getUserInfo();
            //弹出选择店铺窗口
            if (userinfo.jinshi_office_id == 0) {
              startActivity(ChoiceStoreActivity.createIntent(activity));
            }
          }

          @Override public void onError(Throwable e) {
            com.orhanobut.logger.Logger.d(e);
            cancelDialog();
            ToastUtils.showError(e);
          }

          @Override public void onNext(Data<UserInfo> data) {
            UserSessionManager.setUserInfo(data.data);
          }
        };

        // Both network calls run on the IO scheduler, and the subscriber callbacks run on the main
        // thread because they touch views. addSubscription holds the subscription.
        addSubscription(baseApiService.login(accountStr, passwordStr, countryCode)
          .subscribeOn(rx.schedulers.Schedulers.io())
          .flatMap(step2NetWork)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(subscriber));
      }
    });

    loginWithWeChat.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        SendAuth.Req req = new SendAuth.Req();
        // The scope value requests the user-info permission that the later userinfo call needs.
        // The state value is sent as given in the request.
        req.scope = "snsapi_userinfo";
        req.state = "bangDingSanFang";
        wxApi.sendReq(req);
      }
    });
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootViewId = R.layout.fragment_page2;
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onResume() {
    super.onResume();
    // The API handle is read again on each resume, so weChatInstalled reflects whether WeChat was
    // installed or removed while the app was in the background.
    wxApi = App.instance.wxApi;
    weChatInstalled = wxApi.isWXAppInstalled();
  }

  @Subscribe
  public void setCountryCode(CountryCodeEvent event) {
    // Writes into the country code view of the most recently built popup.
    countryCodeView.setText(event.countryCode.country_code);
  }

  @Subscribe
  public void wechatLogin(final SendAuth.Resp resp) {
    // Any non-zero error code ends the handler with no dialog and no message, so a cancelled or
    // denied authorization leaves the screen as it was.
    if (resp.errCode != 0) {
      return;
    }

    showDialog();
    // Exchanges the authorization code from the response for an access token, then uses that token
    // and the openid to fetch the WeChat profile.
    Map<String, String> params = new HashMap<>();
    params.put("appid", AppConfig.wxAppId);
    params.put("secret", AppConfig.wxAppSecret);
    params.put("code", resp.code);
    params.put("grant_type", "authorization_code");
    addSubscription(baseApiService.getByUrl("https://api.weixin.qq.com/sns/oauth2/access_token", params)
      .subscribeOn(rx.schedulers.Schedulers.io())
      .flatMap(new Func1<ResponseBody, Observable<ResponseBody>>() {
        @Override public Observable<ResponseBody> call(ResponseBody responseBody) {
          try {
            String string = responseBody.string();
            // The token is kept in a field because both the profile request and the error handler
            // below need it.
            accessToken = gson.fromJson(string, WXAccessToken.class);
          } catch (IOException e) {
            e.printStackTrace();
            // A failure to read the body becomes an error on the chain, which skips every later
            // step and goes to onError.
            return Observable.error(e);
          }

          Map<String, String> params = new HashMap<>();
          params.put("access_token", accessToken.access_token);
          params.put("openid", accessToken.openid);
          return baseApiService.getByUrl("https://api.weixin.qq.com/sns/userinfo", params);
        }
      })
      .flatMap(new Func1<ResponseBody, Observable<Data<Login>>>() {
        @Override public Observable<Data<Login>> call(ResponseBody responseBody) {
          try {
            String string = responseBody.string();
            userInfo = gson.fromJson(string, WXUserInfo.class);
          } catch (IOException e) {
            e.printStackTrace();
            return Observable.error(e);
          }

          // The backend login uses the unionid and the original authorization code, not the access
          // token.
          return baseApiService.threePartLogin(accessToken.unionid, "wxsession", resp.code);
        }
      })
      .flatMap(new Func1<Data<Login>, Observable<Data<UserInfo>>>() {
        @Override public Observable<Data<UserInfo>> call(Data<Login> data) {
          UserSessionManager.setLogin(data.data);
          return uhouzzApiService.getUserInfo();
        }
      })
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Subscriber<Data<UserInfo>>() {
        @Override public void onCompleted() {
          cancelDialog();
          mEventBus.post(new LoginSuccessEvent());
          UserInfo userinfo = UserSessionManager.getUserInfo();
          //弹出选择店铺窗口
          if (userinfo.jinshi_office_id == 0) {
            startActivity(ChoiceStoreActivity.createIntent(getActivity()));
          }
        }

        @Override public void onError(Throwable e) {
          com.orhanobut.logger.Logger.d(e);
          cancelDialog();
          // The error handler treats an ApiException as the case for opening phone binding, in
          // mode 1. It builds the binding data from the accessToken and userInfo fields that the
          // earlier steps filled in, and it passes the unionid as the openid.
          if (e instanceof ApiException) {
            ThreePartLoginUserInfo threePartLoginUserInfo = new ThreePartLoginUserInfo();
            threePartLoginUserInfo.access_token = accessToken.access_token;
            threePartLoginUserInfo.url = userInfo.headimgurl;
            threePartLoginUserInfo.provider = "wxsession";
            threePartLoginUserInfo.nickname = userInfo.nickname;
            threePartLoginUserInfo.openid = accessToken.unionid;
            Intent intent =
              WelTypePhoneActivity.newIntent(getActivity(), 1, threePartLoginUserInfo);
            startActivity(intent);
            return;
          }
          com.orhanobut.logger.Logger.e(e.toString());
          ToastUtils.showError(e);
        }

        @Override public void onNext(Data<UserInfo> data) {
          UserSessionManager.setUserInfo(data.data);
        }
      }));
  }

  @Subscribe
  public void setUnReadMessageNum(UnReadMessage unReadMessage) {
    // A count that cannot be parsed is treated as 0, so the badge is hidden.
    int newMsgNum = 0;
    try {
      newMsgNum = Integer.parseInt(unReadMessage.unReadNum);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }

    if (UserSessionManager.isLoggedIn()) {
      // When logged in with a count of 0, only the badge is hidden, and the bell keeps whatever
      // drawable it had before.
      if (newMsgNum > 0) {
        unReadMessageNum.setVisibility(View.VISIBLE);
        newMessage.setImageResource(R.drawable.ring_animlist);
        AnimationDrawable animationDrawable = (AnimationDrawable) newMessage.getDrawable();
        // The animation can start only after the animation-list drawable has been set, because
        // getDrawable returns that newly set drawable.
        animationDrawable.start();

        // Counts above 99 show an ellipsis instead of the number. A count of "150" shows "…",
        // while a count of "7" shows "7".
        if (newMsgNum > 99) {
          unReadMessageNum.setText("…");
        } else {
          unReadMessageNum.setText(unReadMessage.unReadNum + "");
        }
      } else {
        unReadMessageNum.setVisibility(View.GONE);
      }
    } else {
      unReadMessageNum.setVisibility(View.GONE);
      newMessage.setImageResource(R.drawable.ic_message);
    }
  }

  @Override public void firstRequest(int tabPos) {
  }

  @Subscribe
  public void loginSuccess(LoginSuccessEvent event) {
    // The null check covers the case where no popup has ever been built in this fragment.
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }

    UserSessionManager.uploadInstallation();
    // After any successful login, the installation is uploaded and CheckFirstRequest runs with tab
    // position 0.
    CheckFirstRequest(0);
  }
}
