/*
 * Builds the account screen. It switches between a logged-out panel and a logged-in profile panel,
 * and fills the profile from the user record cached in UserSessionManager. It also routes each
 * menu tap to another activity. Login runs in a popup, either by account and MD5-hashed password
 * or through a WeChat authorization chain whose response arrives as an EventBus event. Both login
 * paths store the session and user info through UserSessionManager and then post
 * LoginSuccessEvent, which this fragment also receives to swap panels. Cooperation status, unread
 * message counts and country codes also arrive as bus events and update the matching views.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.BaseFragment;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.event.CountryCodeEvent;
import com.braredex.jinshiliuxue.event.LoginSuccessEvent;
import com.braredex.jinshiliuxue.event.RefreshCooperationEvent;
import com.braredex.jinshiliuxue.event.UserInfoChangedEvent;
import com.braredex.jinshiliuxue.data.AppInfo;
import com.braredex.jinshiliuxue.data.ApplyCooperationResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.Login;
import com.braredex.jinshiliuxue.data.ThreePartLoginUserInfo;
import com.braredex.jinshiliuxue.data.UnReadMessage;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.data.WXAccessToken;
import com.braredex.jinshiliuxue.data.WXUserInfo;
import com.braredex.jinshiliuxue.network.ApiException;
import com.braredex.jinshiliuxue.ui.activity.ChoiceStoreActivity;
import com.braredex.jinshiliuxue.ui.activity.CountryCodeSelectActivity;
import com.braredex.jinshiliuxue.ui.activity.CouponActivity;
import com.braredex.jinshiliuxue.ui.activity.PromotionIncomeActivity;
import com.braredex.jinshiliuxue.ui.activity.PromotionShareUrlActivity;
import com.braredex.jinshiliuxue.ui.activity.RecordSingleActivity;
import com.braredex.jinshiliuxue.ui.activity.SettingActivity;
import com.braredex.jinshiliuxue.ui.activity.SettingFeedBackActivity;
import com.braredex.jinshiliuxue.ui.activity.UserApplyCooperationActivity;
import com.braredex.jinshiliuxue.ui.activity.UserApplyCooperationResultActivity;
import com.braredex.jinshiliuxue.ui.activity.UserEditInfoActivity;
import com.braredex.jinshiliuxue.ui.activity.UserForgetLoginPasswordActivity;
import com.braredex.jinshiliuxue.ui.activity.UserMessageActivity;
import com.braredex.jinshiliuxue.ui.activity.UserProtocolActivity;
import com.braredex.jinshiliuxue.ui.activity.WelTypePhoneActivity;
import com.braredex.jinshiliuxue.util.DimenUtil;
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

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;

public class Page3Fragment extends BaseFragment {
    @BindView(R.id.new_message)
    ImageView newMessage;
    @BindView(R.id.unReadMessageNum)
    TextView unReadMessageNum;
    @BindView(R.id.share)
    TextView mShare;
    @BindView(R.id.feedback)
    TextView feedback;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.share_line)
    View mShareLine;
    @BindView(R.id.my_balance)
    TextView myBalance;
    @BindView(R.id.myBalanceLayout)
    LinearLayout myBalanceLayout;
    @BindView(R.id.recommended_app)
    TextView mRecommendedApp;
    @BindView(R.id.recommendedBizLayout)
    LinearLayout mRecommendedAppLayout;
    @BindView(R.id.fl_page3)
    FrameLayout mFlPage3;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.gray_layout)
    View mGrayLayout;
    /**
     * Holds the most recently built login popup. showLoginPopup replaces it on each call, and
     * loginSuccess, the close button and the password login dismiss it only while it is showing.
     */
    private PopupWindow loginPopup;


    /**
     * Set by the first step of the WeChat login chain and read by the later steps and by onError,
     * so it keeps the values of the last attempt.
     */
    public WXAccessToken wxAccessToken;
    /**
     * Parsed from the WeChat userinfo response in the second step; onError copies its avatar URL
     * and nickname into the third-party info handed to the phone screen.
     */
    public WXUserInfo wxUserInfo;
    /**
     * wxapi
     */
    public IWXAPI wxApi;

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.edit_user)
    RelativeLayout editUser;
    @BindView(R.id.record_single)
    TextView recordSingle;

    @BindView(R.id.partnerSuccess)
    TextView partnerSuccess;

    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.no_login_layout)
    LinearLayout mNoLoginLayout;
    @BindView(R.id.login_or_register)
    TextView mLoginOrRegister;
    @BindView(R.id.register)
    TextView mRegister;
    @BindView(R.id.apply_cooperation_layout)
    LinearLayout mApplyCooperationLayout;
    @BindView(R.id.apply_cooperation)
    TextView mApplyCooperation;
    @BindView(R.id.logined_layout)
    ScrollView mLoginedLayout;
    @BindView(R.id.edit_user_data)
    TextView mEditUserData;
    @BindView(R.id.info_progress)
    View mInfoProgress;
    @BindView(R.id.info_progress_txt)
    TextView mInfoProgressTxt;
    @BindView(R.id.info_progress_bg)
    View mInfoProgressBg;
    @BindView(R.id.info_progress_layout)
    FrameLayout mInfoProgressLayout;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.avatar_arrow)
    ImageView mAvatarArrow;
    @BindView(R.id.my_coupon_layout)
    LinearLayout mCouponLayout;
    /**
     * Points at the country code view inside the latest login popup. It stays null until the popup
     * is first shown, which is why setCountryCode checks it.
     */
    private TextView countryCodeText;

    /**
     * Each case either builds an Intent and falls through to the single startActivity at the end,
     * or handles itself and returns early: the login popup, the cooperation query and the app
     * chooser do the latter.
     */
    @OnClick({R.id.setting, R.id.feedback, R.id.edit_user, R.id.register, R.id.login_or_register, R.id.new_message, R.id.my_balance
            , R.id.record_single, R.id.apply_cooperation, R.id.coupon, R.id.recommended_app, R.id.share})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.share://分享
                intent = new Intent(getActivity(), PromotionShareUrlActivity.class);
                break;
            case R.id.setting://设置
                intent = new Intent(getActivity(), SettingActivity.class);
                break;
            case R.id.feedback://意见反馈
                intent = new Intent(getActivity(), SettingFeedBackActivity.class);
                break;
            case R.id.edit_user://编辑用户信息
                intent = new Intent(getActivity(), UserEditInfoActivity.class);
                break;
            case R.id.register:
                // Mode 0 with no third-party info is the plain register path, the same call the
                // popup's register link makes; the WeChat fallback in onError passes mode 1 with
                // filled info instead.
                intent = WelTypePhoneActivity.newIntent(getActivity(), 0,null);
                break;
            case R.id.login_or_register:
                // The fragment's root frame is only the inflation parent; the popup itself is
                // shown over the activity's decor view.
                showLoginPopup(getActivity(),mFlPage3);
                return;
            case R.id.new_message:
                intent = new Intent(getActivity(), UserMessageActivity.class);
                break;
            case R.id.my_balance:
                intent = new Intent(getActivity(), PromotionIncomeActivity.class);
                break;
            case R.id.record_single:
                intent = new Intent(getActivity(), RecordSingleActivity.class);
                break;
            case R.id.apply_cooperation://申请加盟
                // The dialog is closed by onCompleted and onError; onNext starts the next screen
                // while the dialog is still up.
                showDialog();
                // The status is fetched fresh on every tap. The success and failure paths choose
                // the next screen by the same rule and differ only in where the result comes from.
                uhouzzApiService.getMySpoken()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Data<ApplyCooperationResult>>() {
                            @Override
                            public void onCompleted() {
                                cancelDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                cancelDialog();
                                // On failure the result cached in UserSessionManager is used
                                // instead, so the tap still routes by the last stored status.
                                ApplyCooperationResult applyCooperationResult = UserSessionManager.getApplyResult();
                                Intent intent;
                                // Statuses 1, 2, 4 and 5 open the result screen with the
                                // apply_cooperation_msg text. A null result, missing info, or any
                                // other status (null included) opens the application form; for
                                // example sp_status "3" opens the form.
                                if (applyCooperationResult == null || applyCooperationResult.info == null ||
                                        (!TextUtils.equals(applyCooperationResult.info.sp_status, "1")
                                                && !TextUtils.equals(applyCooperationResult.info.sp_status, "2")
                                                && !TextUtils.equals(applyCooperationResult.info.sp_status, "4")
                                                && !TextUtils.equals(applyCooperationResult.info.sp_status, "5")
                                        )) {
                                    intent = new Intent(getActivity(), UserApplyCooperationActivity.class);
                                } else {
                                    intent = UserApplyCooperationResultActivity.
                                            newIntent(getActivity(), getResources().getString(R.string.apply_cooperation_msg));
                                }
                                startActivity(intent);

                            }

                            @Override
                            public void onNext(Data<ApplyCooperationResult> applyCooperationResultData) {
                                // The fresh result is cached before routing. This feeds the
                                // fallback in onError and lets refreshCooperation, fired by the
                                // event posted below, redraw the menu from it.
                                UserSessionManager.setApplyResult(applyCooperationResultData.data);
                                Intent intent;
                                if (applyCooperationResultData.data == null || applyCooperationResultData.data.info == null ||
                                        (!TextUtils.equals(applyCooperationResultData.data.info.sp_status, "1")
                                                && !TextUtils.equals(applyCooperationResultData.data.info.sp_status, "2")
                                                && !TextUtils.equals(applyCooperationResultData.data.info.sp_status, "4")
                                                && !TextUtils.equals(applyCooperationResultData.data.info.sp_status, "5")
                                        )) {
                                    intent = new Intent(getActivity(), UserApplyCooperationActivity.class);
                                } else {
                                    intent = UserApplyCooperationResultActivity.
                                            newIntent(getActivity(), getResources().getString(R.string.apply_cooperation_msg));
                                }

                                startActivity(intent);
                                // RefreshCooperationEvent is handled by refreshCooperation in this
                                // fragment, so the income and recommended-app entries follow the
                                // new status.
                                mEventBus.post(new RefreshCooperationEvent());
                            }
                        });
                // Returns because the callbacks start their own activity once the request ends;
                // falling through would call startActivity with a null intent.
                return;
            case R.id.coupon://优惠券
                intent = CouponActivity.createIntent(getActivity(),false);
                break;
            case R.id.recommended_app:
                // The chooser lists AppInfo items. A tap delegates to the item's own action with
                // the host activity, and long presses do nothing.
                ShareUtils.showAppChooser(getActivity(), new ShareUtils.ShareItemListener() {
                    @Override
                    public void onItemClick(AppInfo item, View view, int position) {
                        item.action(getActivity());
                    }

                    @Override
                    public void onItemLongClick(AppInfo item, View view, int position) {

                    }
                });
                return;
            default:
                // Any other id leaves intent null, so the method returns before startActivity.
                return;
        }

        // Reached only by the cases that break after assigning intent.
        startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Only panel visibility and the edit-profile prompt are set here; the name, progress bar
        // and avatar are filled by firstRequest.
        boolean isLogin = UserSessionManager.isLoggedIn();

        mNoLoginLayout.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        mLoginedLayout.setVisibility(isLogin ? View.VISIBLE : View.GONE);


        UserInfo userInfo = UserSessionManager.getUserInfo();

        // The prompt shows when there is no cached user or any one of the nine profile fields is
        // null or empty. It hides only when all nine are filled.
        if (userInfo == null ||
                TextUtils.isEmpty(userInfo.profileimgurl) ||
                TextUtils.isEmpty(userInfo.username) ||
                TextUtils.isEmpty(userInfo.birthday) ||
                TextUtils.isEmpty(userInfo.sex) ||
                TextUtils.isEmpty(userInfo.family_name) ||
                TextUtils.isEmpty(userInfo.given_name) ||
                TextUtils.isEmpty(userInfo.address) ||
                TextUtils.isEmpty(userInfo.post_code) ||
                TextUtils.isEmpty(userInfo.family_phone)) {
            mEditUserData.setVisibility(View.VISIBLE);
        } else {
            mEditUserData.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        // Swaps to the logged-in panel at once, without waiting for the next onResume.
        mNoLoginLayout.setVisibility(View.GONE);
        mLoginedLayout.setVisibility(View.VISIBLE);
        // The popup is dismissed here as well as in the password login's onCompleted. This way a
        // WeChat login, whose chain never dismisses it, also closes the popup.
        if (loginPopup != null && loginPopup.isShowing())
            loginPopup.dismiss();

        // UserSessionManager.uploadInstallation runs once per LoginSuccessEvent this fragment
        // receives.
        UserSessionManager.uploadInstallation();

        // CheckFirstRequest is called with 0, as in reFreshUserInfo and onResume, so the profile
        // views reload after login.
        CheckFirstRequest(0);
    }

    @Override
    public void firstRequest(int NETWORK) {
        // Does nothing when logged out. The user info fields are read without a null check, so a
        // logged-in session must have cached user info.
        if (UserSessionManager.isLoggedIn()) {
            UserInfo userInfo = UserSessionManager.getUserInfo();
            username.setText(userInfo.username);

            // sum is the completeness percentage, shown as text and as the progress bar's width.
            mInfoProgressTxt.setText("完整度" + userInfo.sum + "%");

            // The bar's width in dp equals sum, and its height is always 24dp. For example, sum 45
            // takes the final else and gets a 45dp bar. A sum of 1 to 11 is raised to 12dp, and 0
            // gives zero width.
            if (userInfo.sum == 0) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(getActivity(), 0), DimenUtil.dp2px(getActivity(), 24));
                mInfoProgress.setLayoutParams(layoutParams);
            } else if (userInfo.sum > 0 && userInfo.sum < 12) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(getActivity(), 12), DimenUtil.dp2px(getActivity(), 24));
                mInfoProgress.setLayoutParams(layoutParams);
            } else if (userInfo.sum == 89) {
                mInfoProgress.setBackgroundResource(R.drawable.bg_yellow_left_12_right_1corner);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(getActivity(), userInfo.sum), DimenUtil.dp2px(getActivity(), 24));
                mInfoProgress.setLayoutParams(layoutParams);
            } else if (userInfo.sum == 90) {
                mInfoProgress.setBackgroundResource(R.drawable.bg_yellow_left_12_right_2corner);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(getActivity(), userInfo.sum), DimenUtil.dp2px(getActivity(), 24));
                mInfoProgress.setLayoutParams(layoutParams);
            } else if (userInfo.sum == 91) {
                mInfoProgress.setBackgroundResource(R.drawable.bg_yellow_left_12_right_3corner);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(getActivity(), userInfo.sum), DimenUtil.dp2px(getActivity(), 24));
                mInfoProgress.setLayoutParams(layoutParams);
            } else if (userInfo.sum == 92) {
                mInfoProgress.setBackgroundResource(R.drawable.bg_yellow_left_12_right_4corner);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(getActivity(), userInfo.sum), DimenUtil.dp2px(getActivity(), 24));
                mInfoProgress.setLayoutParams(layoutParams);
            } else if (userInfo.sum == 93) {
                mInfoProgress.setBackgroundResource(R.drawable.bg_yellow_left_12_right_5corner);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(getActivity(), userInfo.sum), DimenUtil.dp2px(getActivity(), 24));
                mInfoProgress.setLayoutParams(layoutParams);
            } else if (userInfo.sum == 94) {
                mInfoProgress.setBackgroundResource(R.drawable.bg_yellow_left_12_right_6corner);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(getActivity(), userInfo.sum), DimenUtil.dp2px(getActivity(), 24));
                mInfoProgress.setLayoutParams(layoutParams);
            } else if (userInfo.sum == 95) {
                mInfoProgress.setBackgroundResource(R.drawable.bg_yellow_left_12_right_7corner);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(getActivity(), userInfo.sum), DimenUtil.dp2px(getActivity(), 24));
                mInfoProgress.setLayoutParams(layoutParams);
            } else if (userInfo.sum == 96) {
                mInfoProgress.setBackgroundResource(R.drawable.bg_yellow_left_12_right_8corner);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(getActivity(), userInfo.sum), DimenUtil.dp2px(getActivity(), 24));
                mInfoProgress.setLayoutParams(layoutParams);
            } else if (userInfo.sum == 97) {
                mInfoProgress.setBackgroundResource(R.drawable.bg_yellow_left_12_right_9corner);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(getActivity(), userInfo.sum), DimenUtil.dp2px(getActivity(), 24));
                mInfoProgress.setLayoutParams(layoutParams);
            } else if (userInfo.sum == 98) {
                mInfoProgress.setBackgroundResource(R.drawable.bg_yellow_left_12_right_10corner);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(getActivity(), userInfo.sum), DimenUtil.dp2px(getActivity(), 24));
                mInfoProgress.setLayoutParams(layoutParams);
            } else if (userInfo.sum == 99) {
                mInfoProgress.setBackgroundResource(R.drawable.bg_yellow_left_12_right_11corner);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(getActivity(), userInfo.sum), DimenUtil.dp2px(getActivity(), 24));
                mInfoProgress.setLayoutParams(layoutParams);
            } else if (userInfo.sum == 100) {
                mInfoProgress.setBackgroundResource(R.drawable.bg_yellow_12corner);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(getActivity(), userInfo.sum), DimenUtil.dp2px(getActivity(), 24));
                mInfoProgress.setLayoutParams(layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(getActivity(), userInfo.sum), DimenUtil.dp2px(getActivity(), 24));
                mInfoProgress.setLayoutParams(layoutParams);
            }

            // A missing or failing avatar URL falls back to chat_default_user_avatar.
            // AvatarTransform is applied to the loaded image before it is set into avatar.
            Glide.with(getActivity())
                    .load(userInfo.profileimgurl)
                    .placeholder(R.drawable.chat_default_user_avatar)
                    .error(R.drawable.chat_default_user_avatar)
                    .bitmapTransform(new Transformation[]{new image.glide.transform.avatar.AvatarTransform(getContext())})
                    .into(avatar);

            // The cooperation entries are drawn from the cached result only; this method makes no
            // cooperation request.
            ApplyCooperationResult applyCooperationResult = UserSessionManager.getApplyResult();
            showCooperationStatus(applyCooperationResult);
        }
    }

    @Subscribe
    public void reFreshUserInfo(UserInfoChangedEvent event) {
        // A profile change reloads the same views as login does, through CheckFirstRequest(0).
        CheckFirstRequest(0);
    }

    @Subscribe
    public void refreshCooperation(RefreshCooperationEvent event) {
        // Reads the result that onClick's onNext just cached, rather than the event, which carries
        // no data here.
        ApplyCooperationResult applyCooperationResult = UserSessionManager.getApplyResult();
        showCooperationStatus(applyCooperationResult);
    }

    /**
     * Statuses 2, 4 and 5 show the income entry in place of the recommended-app entry. Anything
     * else, including a null result or info, shows recommended apps and hides income. Status 1
     * falls in the first group here, although onClick routes it to the result screen.
     */
    private void showCooperationStatus(ApplyCooperationResult applyCooperationResult) {
        if (applyCooperationResult == null || applyCooperationResult.info == null ||
                (!TextUtils.equals(applyCooperationResult.info.sp_status, "2")
                        && !TextUtils.equals(applyCooperationResult.info.sp_status, "4")
                        && !TextUtils.equals(applyCooperationResult.info.sp_status, "5")
                )) {
            myBalanceLayout.setVisibility(View.GONE);
            mRecommendedAppLayout.setVisibility(View.VISIBLE);
        } else {
            myBalance.setText(getString(R.string.manage_income));
            myBalanceLayout.setVisibility(View.VISIBLE);
            mRecommendedAppLayout.setVisibility(View.GONE);

            // Status 4 hides share, its divider line and the record entry; statuses 2 and 5 show
            // all three.
            if (TextUtils.equals(applyCooperationResult.info.sp_status, "4")) {
                mShare.setVisibility(View.GONE);
                mShareLine.setVisibility(View.GONE);
                recordSingle.setVisibility(View.GONE);
            } else {
                mShare.setVisibility(View.VISIBLE);
                mShareLine.setVisibility(View.VISIBLE);
                recordSingle.setVisibility(View.VISIBLE);
            }

            if (TextUtils.equals(applyCooperationResult.info.sp_status, "2")) {
                mApplyCooperationLayout.setVisibility(View.GONE);
                partnerSuccess.setVisibility(View.GONE);
            } else {
                mApplyCooperationLayout.setVisibility(View.GONE);
                partnerSuccess.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Chooses fragment_page3 as the layout id before the base onCreateView runs.
        rootViewId = R.layout.fragment_page3;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe
    public void setUnReadMessageNum(UnReadMessage event) {
        // unReadNum is a string. A null or non-numeric value throws NumberFormatException, which
        // leaves count at 0 and hides the badge.
        int count = 0;
        try {
            count = Integer.parseInt(event.unReadNum);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (count > 0) {
            unReadMessageNum.setVisibility(View.VISIBLE);
            // Each positive update reloads ring_animlist and restarts its animation; a count of
            // zero restores the static ic_message icon.
            newMessage.setImageResource(R.drawable.ring_animlist);
            AnimationDrawable animationDrawable = (AnimationDrawable) newMessage.getDrawable();
            animationDrawable.start();
            // Counts above 99 collapse to an ellipsis. For example, 150 shows "…" and 7 shows "7".
            // Otherwise the original string is shown, so "007" appears as "007".
            if (count > 99) {
                unReadMessageNum.setText("…");
            } else {
                unReadMessageNum.setText(event.unReadNum + "");
            }
        } else {
            unReadMessageNum.setVisibility(View.GONE);
            newMessage.setImageResource(R.drawable.ic_message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state is re-read every time the fragment resumes, so the panels follow any change
        // made while it was paused.
        boolean isLogin = UserSessionManager.isLoggedIn();

        if (isLogin) {
            CheckFirstRequest(0);
        }

        mNoLoginLayout.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        mLoginedLayout.setVisibility(isLogin ? View.VISIBLE : View.GONE);

        // Refreshes the install check that showLoginPopup reads, so the popup offers WeChat login
        // only if WeChat was installed at the last resume.
        wxApi = App.instance.wxApi;
        isWeChatInstalled = wxApi.isWXAppInstalled();

    }

    /**
     * Written in onResume and read when the login popup is built; it is false until the first
     * onResume.
     */
    private boolean isWeChatInstalled;

    /**
     *  获取微信授权后，回调通知
     * @param resp
     */
    @Subscribe
    public void wechatLogin(SendAuth.Resp resp) {
        // errCode 0 is the WeChat SDK's success code. Any other response, such as a cancelled
        // authorization, is ignored without feedback and without opening a dialog.
        if (resp.errCode == 0) {
            showDialog();
            Map<String, String> options = new HashMap<>();
            options.put("appid", AppConfig.wxAppId);
            options.put("secret", AppConfig.wxAppSecret);
            options.put("code", resp.code);
            options.put("grant_type", "authorization_code");
            // Chains four requests: trade the auth code for an access token, fetch the WeChat
            // profile with that token, log in to the backend, then load the app's user info. Each
            // step runs on the io scheduler, and only the final result is observed on the main
            // thread.
            addSubscription(baseApiService
                    .getByUrl("https://api.weixin.qq.com/sns/oauth2/access_token", options)
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Func1<ResponseBody, Observable<ResponseBody>>() {
                        @Override
                        public Observable<ResponseBody> call(ResponseBody accessTokenResponse) {
                            try {
                                // ResponseBody.string() reads the whole body and closes it, so it
                                // can be read only once; an IOException ends the chain through
                                // onError.
                                wxAccessToken = gson.fromJson(accessTokenResponse.string(), WXAccessToken.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                                return Observable.error(e);
                            }
                            Map<String, String> options = new HashMap<>();
                            // The userinfo request needs both the token and the openid from the
                            // first response.
                            options.put("access_token", wxAccessToken.access_token);
                            options.put("openid", wxAccessToken.openid);
                            return baseApiService.getByUrl("https://api.weixin.qq.com/sns/userinfo", options);
                        }
                    })
                    .flatMap(new Func1<ResponseBody, Observable<Data<Login>>>() {
                        @Override
                        public Observable<Data<Login>> call(ResponseBody userInfoResponse) {
                            try {
                                wxUserInfo = gson.fromJson(userInfoResponse.string(), WXUserInfo.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                                return Observable.error(e);
                            }
                            // The backend login is keyed by the unionid, not the openid, with the
                            // provider tag "wxsession" and the original auth code.
                            return baseApiService.threePartLogin(wxAccessToken.unionid, "wxsession", resp.code);
                        }
                    })
                    .flatMap(new Func1<Data<Login>, Observable<Data<UserInfo>>>() {
                        @Override
                        public Observable<Data<UserInfo>> call(Data<Login> loginData) {
                            // The session is stored before user info is requested, so it stays
                            // saved even if the user info request fails.
                            UserSessionManager.setLogin(loginData.data);
                            return uhouzzApiService.getUserInfo();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Data<UserInfo>>() {
                        @Override
                        public void onCompleted() {
                            cancelDialog();
                            // The popup is dismissed by loginSuccess, which receives this event,
                            // since this chain holds no reference to it.
                            mEventBus.post(new LoginSuccessEvent());
                            // A jinshi_office_id of 0 sends the user on to ChoiceStoreActivity
                            // after login; the password login applies the same check.
                            if(UserSessionManager.getUserInfo().jinshi_office_id == 0){
                                startActivity(ChoiceStoreActivity.createIntent(getActivity()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            com.orhanobut.logger.Logger.d(e);
                            cancelDialog();
                            // Any ApiException in the chain sends the user to the phone screen in
                            // mode 1, carrying the WeChat token, avatar, nickname and unionid.
                            // Every other error only shows a toast.
                            if (e instanceof ApiException) {
                                ThreePartLoginUserInfo info = new ThreePartLoginUserInfo();
                                info.access_token = wxAccessToken.access_token;
                                info.url = wxUserInfo.headimgurl;
                                info.provider = "wxsession";
                                info.nickname = wxUserInfo.nickname;
                                // The openid field carries the unionid, the same id sent to
                                // threePartLogin.
                                info.openid = wxAccessToken.unionid;
                                Intent intent = WelTypePhoneActivity.newIntent(getActivity(),1,info);
                                startActivity(intent);
                            } else {
                                com.orhanobut.logger.Logger.e(e.toString());
                                ToastUtils.showError(e);
                            }
                        }

                        @Override
                        public void onNext(Data<UserInfo> userInfoData) {
                            UserSessionManager.setUserInfo(userInfoData.data);
                        }
                    }));
        }
    }

    @Subscribe
    public void setCountryCode(CountryCodeEvent event) {
        // The null check skips the update when no login popup has been built yet.
        if (countryCodeText != null) countryCodeText.setText(event.countryCode.country_code);
    }
    /*
 展示登录弹窗
  */
    private void showLoginPopup(final Activity activity, ViewGroup parent) {
        //彈窗視圖
        View contentView = activity.getLayoutInflater().inflate(R.layout.popup_login_layout, parent, false);
        // A new view tree and PopupWindow are built on every call. countryCodeText is repointed to
        // this tree, so CountryCodeEvent updates only the latest popup.
        ImageView closeBtn = contentView.findViewById(R.id.close_btn);
        ImageView loginByWechat = contentView.findViewById(R.id.login_wechat);
        FrameLayout threeTypeTxt = contentView.findViewById(R.id.three_type_login_txt);
        countryCodeText = contentView.findViewById(R.id.country_code);
        final EditText loginNum = contentView.findViewById(R.id.login_num);
        final EditText loginPass = contentView.findViewById(R.id.login_pass);

        TextView register = (TextView) contentView.findViewById(R.id.register);
        TextView forget = (TextView) contentView.findViewById(R.id.forget_pass);
        TextView login = (TextView) contentView.findViewById(R.id.login);//登錄按鈕
        TextView protocol = (TextView) contentView.findViewById(R.id.user_rules);


        // 协议可以点击的span
        SpannableString spannableString = new SpannableString(getString(R.string.agree_user_protocol_hint));
        // Tapping the span opens UserProtocolActivity, and updateDrawState keeps it underlined. It
        // is attached to the agree_user_protocol_hint1 text inside the full
        // agree_user_protocol_hint string.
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
        SpanUtils.setClickableSpan(spannableString, getString(R.string.agree_user_protocol_hint1), span);
        protocol.setText(spannableString);
        SpanUtils.setLinkMovement(protocol);


        //判斷是否安裝微信客戶端
        loginByWechat.setVisibility(isWeChatInstalled ? View.VISIBLE : View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the space of the WeChat button and its label, so the
        // rest of the popup does not shift when WeChat is absent.
        threeTypeTxt.setVisibility(isWeChatInstalled ? View.VISIBLE : View.INVISIBLE);

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The constructor's focusable flag lets the EditTexts take keyboard input inside the
        // popup.
        loginPopup = new PopupWindow(contentView, width, height, true);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the popup dismisses it.
        loginPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
        loginPopup.setFocusable(true);//獲取焦點
        loginPopup.setOutsideTouchable(true);
        loginPopup.update();//刷新狀態
        loginPopup.setAnimationStyle(R.style.popwin_animation);
        // Shown centred over the whole window. mGrayLayout stays visible until the dismiss
        // listener hides it again, whichever way the popup closes.
        loginPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        mGrayLayout.setVisibility(View.VISIBLE);
        loginPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mGrayLayout.setVisibility(View.GONE);
            }
        });
        //點擊關閉彈窗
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
                // The chosen code comes back as a CountryCodeEvent, which setCountryCode writes
                // into countryCodeText.
                Intent intent = new Intent(activity, CountryCodeSelectActivity.class);
                startActivity(intent);
            }
        });



        //頁面跳轉
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WelTypePhoneActivity.newIntent(activity, 0,null));
            }
        });

        //忘记密码
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the account must be filled; the country code is passed as the view
                // currently shows it.
                String account = loginNum.getText().toString();
                String country_code = countryCodeText.getText().toString();

                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(getResources().getString(R.string.enter_account_countrycode));
                    return;
                }

                startActivity(UserForgetLoginPasswordActivity.createIntentWithPhone(activity, account, country_code));
            }
        });

        //登錄
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String password = loginPass.getText().toString();
                final String account = loginNum.getText().toString();
                final String countryCode = countryCodeText.getText().toString();

                // The account is checked before the password, so with both empty only the account
                // toast appears.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(getResources().getString(R.string.enter_account_countrycode));
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(getResources().getString(R.string.please_type_password));
                    return;
                }

                showDialog();
                // Only the MD5 hash of the password is passed to login, together with the account
                // and the shown country code.
                String hash = Md5Utils.md5(password);
                // Stores the login session, then switches to the user info request, as the WeChat
                // chain does after threePartLogin.
                Func1<Data<Login>, Observable<Data<UserInfo>>> func1 = new Func1<Data<Login>, Observable<Data<UserInfo>>>() {
                    @Override
                    public Observable<Data<UserInfo>> call(Data<Login> loginData) {
                        UserSessionManager.setLogin(loginData.data);
                        return uhouzzApiService.getUserInfo();
                    }
                };
                Subscriber<Data<UserInfo>> subscriber = new Subscriber<Data<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                        cancelDialog();
                        //登录成功
                        mEventBus.post(new LoginSuccessEvent());
                        // The popup is dismissed here, and loginSuccess checks isShowing before
                        // dismissing, so it is never dismissed twice.
                        if (loginPopup.isShowing())
                            loginPopup.dismiss();

                        //跳转到选店页面
                        if(UserSessionManager.getUserInfo().jinshi_office_id == 0){
                            startActivity(ChoiceStoreActivity.createIntent(activity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.orhanobut.logger.Logger.d(e);
                        cancelDialog();
                        // On failure the popup stays open with its fields kept, so the user can
                        // retry.
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<UserInfo> userInfoData) {
                        UserSessionManager.setUserInfo(userInfoData.data);
                    }
                };
                addSubscription(baseApiService
                        .login(account, hash, countryCode)
                        .subscribeOn(Schedulers.io())
                        .flatMap(func1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber));
            }
        });

        //微信授权登錄
        loginByWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result does not come back to this listener; wechatLogin handles the
                // SendAuth.Resp it receives through the event bus.
                SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope is what lets the token obtained later call the WeChat
                // userinfo endpoint in wechatLogin.
                req.scope = "snsapi_userinfo";
                req.state = "bangDingSanFang";
                wxApi.sendReq(req);
            }
        });
    }
}
