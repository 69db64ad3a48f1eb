/*
 * Lets a user request a password-reset code by phone, then verify it before moving on to the reset
 * screen. initData reads a preset phone, country code and the wxSetPas flag from the launch
 * Intent. initView fills and locks the phone field from those values or from the logged-in
 * session. onClick drives two network calls: sending the code, which starts a 60-second countdown
 * on the send button, and verifying it, which opens UserResetLoginPasswordActivity with the code.
 * EventBus handlers update the country code and close the screen, and the static factories build
 * the Intents whose extra keys initData reads.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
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

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.event.CountryCodeEvent;
import com.braredex.jinshiliuxue.event.SuccessEvent;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import com.orhanobut.logger.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class UserForgetLoginPasswordActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.country_code)
    TextView countryCode;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.verify_num)
    EditText verifyNum;
    @BindView(R.id.get_verify_num)
    TextView getVerifyNum;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.activity_change_login_password)
    LinearLayout activityChangeLoginPassword;

    /**
     * Filled from the "phone" extra in initData; when non-empty it overrides the session phone in
     * initView.
     */
    private String presetPhone;
    private String presetCountryCode;
    /**
     * True when launched through createWxSetPasswordIntent; it changes the title and makes a
     * successful verification finish this screen.
     */
    private boolean isWxSetPassword = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_forget_login_password);
    }

    @Override
    public void initView() {
        // Starts disabled; the shared watcher below enables it only once both the phone and code
        // fields hold text.
        confirm.setEnabled(false);
        // This watcher inserts separators as the user types, which is why the send-code path
        // strips them before calling the API.
        phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs for edits to either field, including the setText calls further down, so a
                // prefilled phone alone still leaves confirm disabled until a code is typed.
                confirm.setEnabled(!TextUtils.isEmpty(phone.getText()) && !TextUtils.isEmpty(verifyNum.getText()));

            }
        };
        phone.addTextChangedListener(textWatcher);
        verifyNum.addTextChangedListener(textWatcher);

        //如果用户已登录，把自己的手机号填入输入框中
        if(UserSessionManager.isLoggedIn()){
            phone.setText(UserSessionManager.getUserInfo().phonenumber);
        }

        //如果有默认的手机号，也直接赋予
        if(!TextUtils.isEmpty(presetPhone)){
            phone.setText(presetPhone);
        }
        if(!TextUtils.isEmpty(presetCountryCode)){
            countryCode.setText(presetCountryCode);
        }

        //用户已经填入了手机号，就不能修改了
        phone.setEnabled(TextUtils.isEmpty(phone.getText()));
    }

    @Override
    public void firstRequest(int requestId) {

    }

    @Override
    public void initData() {
        presetPhone = getIntent().getStringExtra("phone");
        presetCountryCode = getIntent().getStringExtra("countryCode");
        isWxSetPassword = getIntent().getBooleanExtra("wxSetPas", false);
    }

    @OnClick({R.id.country_code, R.id.get_verify_num, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.country_code:     //切换国家代码

                startActivity(new Intent(mActivity, CountryCodeSelectActivity.class));
                break;

            case R.id.get_verify_num:

                // Only an empty field is rejected here; no format or length check is made before
                // the request.
                if (TextUtils.isEmpty(phone.getText())) {
                    ToastUtils.showToast(R.string.please_enter_register_phone);
                } else {
                    showDialog();
                    String phoneNum = PhoneNumberUtils.stripSeparators(phone.getText().toString());
                    // A disabled field means initView prefilled it, and when logged in the
                    // session's phone value is sent rather than the displayed text.
                    if(!phone.isEnabled() && UserSessionManager.isLoggedIn()){

                        //如果输入框不可编辑且已登录，就用已登录状态下的手机号
                        phoneNum =  UserSessionManager.getUserInfo().phone;
                    }

                    // The country code is taken from the label text as shown, so it reflects the
                    // preset value or the last CountryCodeEvent.
                    addSubscription(baseApiService.sendForgotPasswordCode(phoneNum, countryCode.getText().toString())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Data>() {
                                @Override
                                public void onCompleted() {
                                    // Disabled only after the send completes without error, so a
                                    // failed request leaves the button usable for a retry.
                                    getVerifyNum.setEnabled(false);

                                    // 60 秒倒计时，结束后恢复获取验证码按钮
                                    addSubscription(Observable.interval(1L, TimeUnit.SECONDS).take(60)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber<Long>() {
                                                @Override
                                                public void onCompleted() {
                                                    getVerifyNum.setEnabled(true);
                                                    getVerifyNum.setText(R.string.get_verify_num);
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    Logger.d(e);
                                                }

                                                @Override
                                                public void onNext(Long aLong) {
                                                    // interval emits 0 to 59 one second apart, so the
                                                    // label reads 60 after the first second and 1 after
                                                    // the sixtieth, then onCompleted restores the
                                                    // button.
                                                    getVerifyNum.setText(getString(R.string.second, 60 - aLong.intValue()));
                                                    Logger.d(aLong);
                                                }
                                            }));
                                    // The dialog closes right away while the countdown keeps
                                    // running in its own subscription.
                                    cancelDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // No countdown is started on error, so the button stays
                                    // enabled.
                                    cancelDialog();
                                    ToastUtils.showError(e);
                                }

                                @Override
                                public void onNext(Data data) {
                                    ToastUtils.showToast(data.message);
                                }
                            }));
                }
                break;

            case R.id.confirm:
                // No client-side check on the code here; confirm is only clickable once both
                // fields are non-empty.
                showDialog();
                // Final so the subscriber below can hand the same code to the reset screen.
                final String verifyCode = verifyNum.getText().toString();
                addSubscription(baseApiService.verifyForgotPasswordCode(verifyCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Data>() {
                            @Override
                            public void onCompleted() {
                                cancelDialog();

                            }

                            @Override
                            public void onError(Throwable e) {
                                cancelDialog();
                                showData(1);
                                ToastUtils.showError(e);
                            }

                            @Override
                            public void onNext(Data data) {

                                // In the wxSetPas flow this screen closes itself; otherwise it
                                // stays on the back stack and can be closed later by the
                                // SuccessEvent handler.
                                if (isWxSetPassword) {

                                    startActivity(UserResetLoginPasswordActivity.createWxSetPasswordIntent(mActivity, verifyCode,true));
                                    finish();

                                } else {

                                    startActivity(UserResetLoginPasswordActivity.createIntent(mActivity, verifyCode));
                                }

                            }
                        }));
                break;
        }
    }

    @Subscribe
    public void setCountryCode(CountryCodeEvent event){
        // Replaces the country code label whenever a CountryCodeEvent is delivered through
        // EventBus.
        countryCode.setText(event.countryCode.country_code);
    }


    /**
     * Extras are stored under the keys initData reads; a non-empty phone here ends up locking the
     * phone field.
     */
    public static Intent createIntentWithPhone(Activity context, String phone, String countryCode){
        Intent intent = new Intent(context, UserForgetLoginPasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("countryCode", countryCode);
        return intent;
    }
    /**
     * Sets only the wxSetPas extra, so the phone field falls back to the session phone, if any.
     */
    public static Intent createWxSetPasswordIntent(Activity context, boolean isWxSetPassword){
        Intent intent = new Intent(context, UserForgetLoginPasswordActivity.class);
        intent.putExtra("wxSetPas", isWxSetPassword);
        return intent;
    }

    @Subscribe
    public void success(SuccessEvent event){
        // Closes this screen whenever a SuccessEvent is delivered.
        finish();
    }

    @Override
    public String getTitleString() {
        // Returns the fixed title string when the flag is set, otherwise the forget_password
        // resource.
        if(isWxSetPassword){
            return "补充密码";
        }else{
            return getString(R.string.forget_password);
        }
    }


}
