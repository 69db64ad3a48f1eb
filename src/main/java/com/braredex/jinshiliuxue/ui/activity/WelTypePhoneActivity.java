/*
 * First step of the phone-number flow: reads an action type and optional third-party login info
 * from the launching intent, lets the user choose a country code and type a number, then routes
 * onward by action type. For register and binding it asks the server for a verification code and,
 * once a response arrives, opens WelTypeVerifyNumActivity; for login it goes straight to
 * WelTypePasswordActivity. The number field is formatted as the user types, so every outgoing use
 * strips separators first. The screen closes itself when a LoginSuccessEvent reaches it.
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

import com.orhanobut.logger.Logger;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.ThreePartLoginUserInfo;
import com.braredex.jinshiliuxue.event.CountryCodeEvent;
import com.braredex.jinshiliuxue.event.LoginSuccessEvent;
import com.braredex.jinshiliuxue.ui.view.PositionPointView;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

public class WelTypePhoneActivity extends BaseActivity {

    /**
     * These three values travel as the "actionType" extra through this screen, the verify screen
     * and the password screen, and each screen switches on them.
     */
    public static final int ACTION_REGISTER = 0;
    public static final int ACTION_BINDING = 1;
    public static final int ACTION_LOGIN = 2;

    /**
     * Set once in initData from the intent; initView and onClick both branch on it.
     */
    public int actionType;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title1)
    TextView title;
    @BindView(R.id.index)
    PositionPointView index;
    @BindView(R.id.country_code)
    TextView countryCode;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.action)
    Button action;
    @BindView(R.id.activity_register)
    LinearLayout activityRegister;

    /**
     * Null when the caller passed no user info; binding reads its provider and hands it on to the
     * next screen.
     */
    private ThreePartLoginUserInfo loginUserInfo;

    public static Intent newIntent(Activity activity, int actionType, ThreePartLoginUserInfo userInfo) {
        Intent intent = new Intent(activity, WelTypePhoneActivity.class);
        intent.putExtra("actionType", actionType);
        // The extra is left out for null, so getParcelableExtra in initData then returns null.
        if (userInfo != null) {
            intent.putExtra("threePartLoginUserInfo", userInfo);
        }
        return intent;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        actionType = intent.getIntExtra("actionType", -1);
        // A launch without the "actionType" extra fails here at once; newIntent always supplies
        // it.
        if (actionType == -1) throw new RuntimeException();
        loginUserInfo = intent.getParcelableExtra("threePartLoginUserInfo");
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initView() {
        // This watcher inserts separators while typing, so the text may read "555-0100" while the
        // number sent is "5550100".
        phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled after any edit that leaves the field non-empty, with no
                // check of length or format.
                action.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        // There is no default case, so any other action type keeps the layout's title and
        // indicator as they are.
        switch (actionType) {
            case ACTION_REGISTER:
                title.setText(R.string.mobile_num);
                index.setPosition(0, 3);
                break;
            case ACTION_BINDING:
                title.setText(R.string.binding_phone);
                index.setPosition(0, 2);
                break;
            case ACTION_LOGIN:
                title.setText(R.string.mobile_num);
                index.setPosition(0, 2);
                break;
        }
    }

    @Override
    public void firstRequest(int tag) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_type_phone);
    }

    @OnClick({R.id.country_code, R.id.action})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.country_code:
                // No result is read back from the selector; the label only changes through
                // setCountryCode.
                intent = new Intent(mActivity, CountryCodeSelectActivity.class);
                break;
            case R.id.action:
                // A single subscriber serves both the register and binding requests; failures are
                // logged, the dialog is dismissed and the error is shown as a toast.
                Subscriber<Object> subscriber = new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        cancelDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.getMessage());
                        cancelDialog();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Object data) {
                        // The response content is not used; any emitted item is taken as success
                        // and moves on.
                        startVerify((Data) data);
                    }

                    private void startVerify(Data data) {
                        // The fields are read again when the response arrives rather than reusing
                        // the strings captured below.
                        startActivity(WelTypeVerifyNumActivity.newIntent(mActivity, actionType,
                                countryCode.getText().toString(),
                                PhoneNumberUtils.stripSeparators(phone.getText().toString()),
                                loginUserInfo));

                    }
                };

                // Empty strings are not rejected here; the button's enabled state is the only
                // guard on the phone field.
                String countryCodeString = countryCode.getText().toString();
                String phoneString = PhoneNumberUtils.stripSeparators(phone.getText().toString());
                Observable<Data> observable;
                switch (actionType) {
                    case ACTION_REGISTER:
                        showDialog();
                        observable = baseApiService.sendRegisterVerifyCode(phoneString, countryCodeString);
                        // The request runs on the IO scheduler and callbacks run on the main
                        // thread so the dialog and views can be touched; returning skips the
                        // shared startActivity below.
                        addSubscription(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
                        return;
                    case ACTION_BINDING:
                        showDialog();
                        observable = baseApiService.sendThreePartRegisterVerifyCode(phoneString, countryCodeString, loginUserInfo.provider);
                        addSubscription(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
                        return;
                    case ACTION_LOGIN:
                        // Login needs no code, so the verification argument is null and the flow
                        // goes directly to the password screen.
                        intent = WelTypePasswordActivity.newIntent(mActivity, actionType, countryCodeString, phoneString, null);
                        break;
                    default:
                        return;
                }
                break;
            default:
                return;
        }
        // Reached only by the country-code click and the login branch, the only paths that assign
        // intent.
        startActivity(intent);
    }

    @Subscribe
    public void setCountryCode(CountryCodeEvent event) {
        // Replaces the label text, which is then sent as-is as the country code.
        countryCode.setText(event.countryCode.country_code);
    }

    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        finish();
    }
}
