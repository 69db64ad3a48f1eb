/*
 * Welcome screen for signed-out users. It shows a three-page intro pager, and the register and
 * login buttons look pressed while the user drags on the last page. Other buttons open the
 * phone-entry flow or start WeChat sign-in. The WeChat path runs in stages: onClick sends an auth
 * request through the API object taken in onResume, and the SDK result arrives as an event on
 * wechatLogin. That method chains token exchange, profile fetch, app sign-in and user-info fetch.
 * The resulting LoginSuccessEvent reaches loginSuccess, which opens the main screen and closes
 * this one.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.data.WXAccessToken;
import com.braredex.jinshiliuxue.data.WXUserInfo;
import com.braredex.jinshiliuxue.event.LoginSuccessEvent;
import com.braredex.jinshiliuxue.network.ApiException;
import com.braredex.jinshiliuxue.ui.view.ViewPagerPointView;
import com.braredex.jinshiliuxue.util.UserSessionManager;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class WelNoLoginActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.register)
    RelativeLayout register;
    @BindView(R.id.login)
    RelativeLayout login;
    @BindView(R.id.wechat_login)
    TextView wechatLogin;
    @BindView(R.id.activity_no_login)
    LinearLayout activityNoLogin;
    @BindView(R.id.viewPagerPoint)
    ViewPagerPointView viewPagerPoint;
    /**
     * Latest scroll state and page position reported by the listener. Each callback updates one of
     * them and then re-evaluates the buttons, so updatePressedState always sees both.
     */
    public int scrollState;
    public int pageIndex;
    /**
     * Assigned from the application instance on every onResume, which runs before any button can
     * be tapped.
     */
    public IWXAPI wxApi;
    /**
     * Filled by the first WeChat stage and read by later stages and by onError, which builds the
     * registration data from it.
     */
    public WXAccessToken accessToken;
    public WXUserInfo wxUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_no_login);
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initView() {
        viewPager.setAdapter(new MyAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 to 1 between page position and the next one, so the
                // dots follow the finger. For example, halfway from page 0 to page 1 gives (0.5,
                // 0).
                viewPagerPoint.updateOffset(positionOffset,position);
                pageIndex = position;
                updatePressedState();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                updatePressedState();
            }
        });
    }

    // Buttons look pressed while the user drags on the last page
    private void updatePressedState() {
        // Index 2 is the last page only because the adapter reports three pages, so this constant
        // must change with getCount. Settling or idle states release the buttons.
        boolean pressed = scrollState == ViewPager.SCROLL_STATE_DRAGGING
                && pageIndex == 2;
        register.setPressed(pressed);
        login.setPressed(pressed);
    }

    @Override
    public void firstRequest(int requestId) {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.register, R.id.login, R.id.wechat_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register:
                // Mode 0 opens phone entry for registration and mode 2 for password login. The
                // info argument is filled only by the WeChat fallback in onError, which uses mode
                // 1.
                startActivity(WelTypePhoneActivity.newIntent(mActivity, 0, null));
                break;
            case R.id.login:
                startActivity(WelTypePhoneActivity.newIntent(mActivity, 2, null));
                break;
            case R.id.wechat_login:
                //发起微信登录请求
                SendAuth.Req req = new SendAuth.Req();
                // The userinfo scope lets the later profile call return the nickname and head
                // image that onError forwards.
                req.scope = "snsapi_userinfo";
                req.state = "bangDingSanFang";
                wxApi.sendReq(req);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        wxApi = App.instance.wxApi;
        // Without the WeChat app the button is hidden. INVISIBLE keeps its space, so the layout
        // does not shift.
        boolean installed = wxApi.isWXAppInstalled();
        wechatLogin.setVisibility(installed ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe
    public void wechatLogin(SendAuth.Resp resp) {
        // Any result other than errCode 0 is ignored: no dialog is shown and no request starts.
        if (resp.errCode != 0) {
            return;
        }
        // The dialog stays up until onCompleted or onError cancels it.
        showDialog();
        // Stage one trades the one-time auth code and the app id and secret for an access token,
        // openid and unionid. The io scheduler keeps all stages off the main thread.
        final Observable<Data<UserInfo>> observable = baseApiService.getByUrl("https://api.weixin.qq.com/sns/oauth2/access_token",
                new HashMap<String, String>() {{
                    put("appid", AppConfig.wxAppId);
                    put("secret", AppConfig.wxAppSecret);
                    put("code", resp.code);
                    put("grant_type", "authorization_code");
                }}).subscribeOn(Schedulers.io()).flatMap(
                new Func1<ResponseBody, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(ResponseBody responseBody) {
                        try {
                            // Reading the body can throw IOException. It is turned into an error
                            // Observable so the chain stops and onError runs.
                            accessToken = gson.fromJson(responseBody.string(), WXAccessToken.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.<ResponseBody>error(e);
                        }
                        // Stage two fetches the WeChat profile using the token and openid just
                        // parsed.
                        return baseApiService.getByUrl("https://api.weixin.qq.com/sns/userinfo", new HashMap<String, String>() {{
                            put("access_token", accessToken.access_token);
                            put("openid", accessToken.openid);
                        }});
                    }
                }).flatMap(
                new Func1<ResponseBody, Observable<Data<Login>>>() {
                    @Override
                    public Observable<Data<Login>> call(ResponseBody responseBody) {
                        try {
                            wxUserInfo = gson.fromJson(responseBody.string(), WXUserInfo.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.<Data<Login>>error(e);
                        }
                        // Stage three signs in to the app backend with unionid as the account key,
                        // the provider name and the original code. onError treats any ApiException
                        // from the chain as an account to be registered through phone entry.
                        return baseApiService.threePartLogin(accessToken.unionid, "wxsession", resp.code);
                    }
                }).flatMap(
                new Func1<Data<Login>, Observable<Data<UserInfo>>>() {
                    @Override
                    public Observable<Data<UserInfo>> call(Data<Login> data) {
                        // The session is stored before the user-info request is issued.
                        UserSessionManager.setLogin(data.data);
                        return uhouzzApiService.getUserInfo();
                    }
                });
        // Callbacks arrive on the main thread so they can dismiss the dialog and start activities.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<UserInfo>>() {
                    void saveUserInfo(Data<UserInfo> data) {
                        UserSessionManager.setUserInfo(data.data);
                    }

                    @Override
                    public void onCompleted() {
                        cancelDialog();
                        mEventBus.post(new LoginSuccessEvent());
                        // Subscribers in the default thread mode receive the event during post.
                        // loginSuccess has therefore already started MainActivity, and a zero
                        // jinshi_office_id then opens ChoiceStoreActivity on top of it.
                        if (UserSessionManager.getUserInfo().jinshi_office_id == 0) {
                            startActivity(ChoiceStoreActivity.createIntent(mActivity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.orhanobut.logger.Logger.d(e);
                        cancelDialog();
                        // An ApiException leads to phone entry in mode 1, carrying the WeChat
                        // token, avatar, nickname and unionid. Other errors, such as network
                        // failures, only show a toast.
                        if (e instanceof ApiException) {
                            ThreePartLoginUserInfo info = new ThreePartLoginUserInfo();
                            info.access_token = accessToken.access_token;
                            info.url = wxUserInfo.headimgurl;
                            info.provider = "wxsession";
                            info.nickname = wxUserInfo.nickname;
                            // openid receives the unionid, matching the key that threePartLogin
                            // was called with.
                            info.openid = accessToken.unionid;
                            startActivity(WelTypePhoneActivity.newIntent(mActivity, 1, info));
                        } else {
                            com.orhanobut.logger.Logger.e(e.toString());
                            ToastUtils.showError(e);
                        }
                    }

                    @Override
                    public void onNext(Data<UserInfo> wxLoginDataData) {
                        // onNext stores the profile before onCompleted reads jinshi_office_id from
                        // the session.
                        saveUserInfo(wxLoginDataData);
                    }
                });
    }


    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        // Runs for a login finished here or posted by a later screen such as the password step. It
        // then replaces this screen with the main one.
        UserSessionManager.uploadInstallation();
        finish();
        startActivity(MainActivity.createIntent(mActivity, 0));
    }

    class MyAdapter extends PagerAdapter {
        /**
         * The three arrays are indexed by page position and must each hold getCount entries.
         */
        int[] titleIds = new int[]{R.string.nologin_title1, R.string.nologin_title2, R.string.nologin_title3};
        int[] contentIds = new int[]{R.string.nologin_content1, R.string.nologin_content2, R.string.nologin_content3};
        int[] imageIds = new int[]{R.drawable.img_nologin_1, R.drawable.img_nologin_2, R.drawable.img_nologin_3};

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without a parent and attached by hand below, because the pager
            // expects instantiateItem to add it to the container.
            View inflate = View.inflate(container.getContext(), R.layout.item_no_login_layout, null);
            ViewHolder viewHolder = new ViewHolder(inflate);
            viewHolder.title1.setText(titleIds[position]);
            viewHolder.content.setText(contentIds[position]);
            viewHolder.img.setImageResource(imageIds[position]);
            container.addView(inflate);
            return inflate;
        }

        class ViewHolder {
            @BindView(R.id.title1)
            TextView title1;
            @BindView(R.id.content)
            TextView content;
            @BindView(R.id.img)
            ImageView img;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
