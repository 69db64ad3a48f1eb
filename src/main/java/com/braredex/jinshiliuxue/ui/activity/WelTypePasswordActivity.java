/*
 * Password step of the phone sign-up and sign-in flow. The previous screen passes mode, country
 * code, phone and an optional verify code through newIntent; initData reads them and initView
 * shapes the screen from the mode. The action button is enabled only when a password is typed and
 * the agreement is ticked. It hashes the password with MD5 and registers (mode 0) or logs in (mode
 * 2), then fetches and stores the user info. Success is broadcast as LoginSuccessEvent, which also
 * closes this screen.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.Login;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.event.LoginSuccessEvent;
import com.braredex.jinshiliuxue.ui.view.PositionPointView;
import com.braredex.jinshiliuxue.util.Md5Utils;
import com.braredex.jinshiliuxue.util.SpanUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

public class WelTypePasswordActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title1)
    TextView title;
    @BindView(R.id.index)
    PositionPointView index;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.action)
    Button action;
    @BindView(R.id.activity_register)
    LinearLayout activityRegister;
    @BindView(R.id.forger_password)
    TextView forgerPassword;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    /**
     * 0 means register and 2 means log in, per the request switch in onClick. Any other value gets
     * the registration layout but starts no request.
     */
    public int actionType;
    public String countryCode;
    public String phone;
    public String verifyCode;

    public static Intent newIntent(Activity activity, int actionType,
                                   String countryCode, String phone, String verifyCode) {
        Intent intent = new Intent(activity, WelTypePasswordActivity.class);
        intent.putExtra("actionType", actionType);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("phone", phone);
        // verifyCode is left out of the extras when null, so getStringExtra returns null in that
        // case.
        if (verifyCode != null)
            intent.putExtra("verifyCode", verifyCode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_type_password_activity);
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initView() {
        // The agreement starts ticked, so typing a password alone is enough to enable the action.
        tvAgree.setSelected(true);
        SpannableString spannableString = new SpannableString(getString(R.string.agree_user_protocol_hint));
        SpanUtils.ClickableLinkSpan clickableLinkSpan = new SpanUtils.ClickableLinkSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mActivity, UserProtocolActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // Only the part of the hint given by agree_user_protocol_hint1 gets the underlined link to
        // the protocol screen. setLinkMovement lets the TextView pass taps to that span.
        SpanUtils.setClickableSpan(spannableString,
                getString(R.string.agree_user_protocol_hint1), clickableLinkSpan);
        tvAgree.setText(spannableString);
        SpanUtils.setLinkMovement(tvAgree);
        // Login passes (1, 2) to the position indicator and shows the forgot-password link. Other
        // modes pass (2, 3) and hide the link while keeping its space.
        if (actionType == 2) {
            index.setPosition(1, 2);
            hint.setText(R.string.type_password_hint2);
            forgerPassword.setVisibility(View.VISIBLE);
        } else {
            forgerPassword.setVisibility(View.INVISIBLE);
            index.setPosition(2, 3);
            hint.setText(R.string.type_password_hint1);
        }
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is re-checked after every edit, so clearing the field back to empty
                // disables it again.
                updateActionState();
            }
        });
    }

    private void updateActionState() {
        // Both conditions are required: an empty password or an unticked agreement disables the
        // action.
        action.setEnabled(!TextUtils.isEmpty(password.getText())
                && tvAgree.isSelected());
    }

    @Override
    public void firstRequest(int requestId) {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // -1 marks a missing extra. Starting this screen without newIntent fails here, before any
        // request can use the data.
        actionType = getIntent().getIntExtra("actionType", -1);
        if (actionType == -1) throw new RuntimeException();
        countryCode = intent.getStringExtra("countryCode");
        phone = intent.getStringExtra("phone");
        verifyCode = intent.getStringExtra("verifyCode");
    }

    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        // LoginSuccessEvent is posted by this screen's success path as well as by the welcome
        // screen, so this screen closes after either login.
        finish();
    }

    @OnClick({R.id.action, R.id.forger_password, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action:
                showDialog();
                // Only the MD5 result is sent, and register and login receive the same hashed
                // value.
                String passwordMd5 = Md5Utils.md5(password.getText().toString());
                // This second stage is shared by both modes: it stores the returned session, then
                // requests the profile.
                Func1<Data<Login>, Observable<Data<UserInfo>>> call = new Func1<Data<Login>, Observable<Data<UserInfo>>>() {
                    @Override
                    public Observable<Data<UserInfo>> call(Data<Login> data) {
                        UserSessionManager.setLogin(data.data);
                        return uhouzzApiService.getUserInfo();
                    }
                };
                Subscriber<Data<UserInfo>> subscriber = new Subscriber<Data<UserInfo>>() {
                    void saveUserInfo(Data<UserInfo> data) {
                        UserSessionManager.setUserInfo(data.data);
                    }

                    @Override
                    public void onCompleted() {

                        cancelDialog();
                        mEventBus.post(new LoginSuccessEvent());
                        // A zero jinshi_office_id additionally opens ChoiceStoreActivity after the
                        // success event has been posted.
                        if (UserSessionManager.getUserInfo().jinshi_office_id == 0) {
                            startActivity(ChoiceStoreActivity.createIntent(mActivity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.orhanobut.logger.Logger.d(e);
                        cancelDialog();
                        // Errors close the dialog and show a toast; the screen stays open so the
                        // user can try again.
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<UserInfo> wxLoginDataData) {
                        saveUserInfo(wxLoginDataData);
                    }
                };
                Observable<Data<Login>> observable;
                // Only modes 0 and 2 send a request. Both use the same second stage and subscriber
                // and differ only in the first call.
                switch (actionType) {
                    case 0:
                        observable = baseApiService.register(phone, countryCode, verifyCode, passwordMd5);
                        observable.subscribeOn(Schedulers.io())
                                .flatMap(call)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(subscriber);
                        break;
                    case 2:
                        observable = baseApiService.login(phone, passwordMd5, countryCode);
                        observable.subscribeOn(Schedulers.io())
                                .flatMap(call)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(subscriber);
                        break;
                }
                break;
            case R.id.forger_password:
                // The entered phone and country code are passed on to the password-reset screen.
                startActivity(UserForgetLoginPasswordActivity.createIntentWithPhone(mActivity, phone, countryCode));
                break;
            case R.id.tv_agree:
                // No text change fires here, so toggling the agreement has to re-run the enable
                // check itself.
                tvAgree.setSelected(!tvAgree.isSelected());
                updateActionState();
                break;
        }
    }
}
