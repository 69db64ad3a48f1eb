/*
 * Second step of the phone-number flow: takes the action type, country code, stripped phone number
 * and optional third-party info from the intent and collects a verification code. For register it
 * passes the code to WelTypePasswordActivity; for binding it runs a chain of requests that
 * registers with the code, stores the login, binds the third-party account, fetches and stores the
 * user info, then broadcasts LoginSuccessEvent. The action button is enabled only when a code has
 * been typed and, for anything other than register, the agreement label is selected. Any screen
 * that receives LoginSuccessEvent, this one included, finishes.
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
import com.braredex.jinshiliuxue.data.ThreePartLoginUserInfo;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.event.LoginSuccessEvent;
import com.braredex.jinshiliuxue.ui.view.PositionPointView;
import com.braredex.jinshiliuxue.util.SpanUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

public class WelTypeVerifyNumActivity extends BaseActivity {

    public int actionType;
    public String countryCode;
    public String phone;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title1)
    TextView title;
    @BindView(R.id.index)
    PositionPointView index;
    @BindView(R.id.verify_num)
    EditText verifyNum;
    @BindView(R.id.action)
    Button action;
    @BindView(R.id.activity_register)
    LinearLayout activityRegister;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    /**
     * Null unless the previous screen passed third-party info; the binding chain reads its openid,
     * provider, access_token, url and nickname.
     */
    public ThreePartLoginUserInfo loginUserInfo;

    public static Intent newIntent(Activity activity, int actionType,
                                   String countryCode, String phone, ThreePartLoginUserInfo loginUserInfo) {
        Intent intent = new Intent(activity, WelTypeVerifyNumActivity.class);
        intent.putExtra("actionType", actionType);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("phone", phone);
        if (loginUserInfo != null) {
            intent.putExtra("threePartLoginUserInfo", loginUserInfo);
        }
        return intent;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        actionType = intent.getIntExtra("actionType", -1);
        // Rejects a launch with no action type; newIntent always sets one.
        if (actionType == -1) throw new RuntimeException();
        countryCode = intent.getStringExtra("countryCode");
        phone = intent.getStringExtra("phone");
        loginUserInfo = intent.getParcelableExtra("threePartLoginUserInfo");
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initView() {
        // The agreement starts as accepted, so a binding user only needs to type a code to enable
        // the button.
        tvAgree.setSelected(true);
        SpannableString text = new SpannableString(getString(R.string.agree_user_protocol_hint));
        // Tapping the linked part of the hint opens UserProtocolActivity; updateDrawState keeps
        // the default link drawing and adds an underline.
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
        SpanUtils.setClickableSpan(text, getString(R.string.agree_user_protocol_hint1), clickableLinkSpan);
        tvAgree.setText(text);
        SpanUtils.setLinkMovement(tvAgree);
        // The enabled state is only recomputed by text edits and agreement taps, so before the
        // first edit the button keeps the layout's state.
        verifyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateActionEnabled();
            }
        });
        // Binding shows the agreement at indicator position 1 of 2, matching the phone screen's 0
        // of 2; register shows position 1 of 3 and hides the agreement, which it never needs.
        if (actionType == WelTypePhoneActivity.ACTION_BINDING) {
            tvAgree.setVisibility(View.VISIBLE);
            index.setPosition(1, 2);
        } else {
            tvAgree.setVisibility(View.GONE);
            index.setPosition(1, 3);
        }
    }

    @Override
    public void firstRequest(int tag) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_type_verify_num);
    }

    @OnClick({R.id.action, R.id.tv_agree})
    public void onClick(View v) {
        // Declared final and assigned only in the register branch; every other path returns before
        // startActivity, so Java's definite-assignment rule holds.
        final Intent intent;
        switch (v.getId()) {
            case R.id.action:
                switch (actionType) {
                    case WelTypePhoneActivity.ACTION_REGISTER:
                        // The typed code is sent unchanged, with no trimming or length check.
                        intent = WelTypePasswordActivity.newIntent(mActivity, actionType, countryCode, phone,
                                verifyNum.getText().toString());
                        break;
                    case WelTypePhoneActivity.ACTION_BINDING:
                        // Each flatMap waits for the previous response, so a failure at any step
                        // jumps straight to onError and skips the later requests.
                        showDialog();
                        // Log in with the code, bind the third-party account, then reload the user info
                        addSubscription(baseApiService
                                .threePartRegister(phone, countryCode, verifyNum.getText().toString())
                                .subscribeOn(Schedulers.io())
                                .flatMap(new Func1() {
                                    @Override
                                    public Object call(Object o) {
                                        return saveLoginAndRequest((Data) o);
                                    }

                                    private Observable<Data> saveLoginAndRequest(Data<Login> data) {
                                        // Runs on the IO thread and stores the login before the
                                        // bind request is issued.
                                        UserSessionManager.setLogin(data.data);
                                        return uhouzzApiService.bindThreePart(
                                                loginUserInfo.openid,
                                                loginUserInfo.provider,
                                                loginUserInfo.access_token,
                                                loginUserInfo.url,
                                                loginUserInfo.nickname);
                                    }
                                })
                                .flatMap(new Func1() {
                                    @Override
                                    public Object call(Object o) {
                                        return requestUserInfo((Data) o);
                                    }

                                    // The bind response is ignored; any emitted item triggers the
                                    // user-info request.
                                    private Observable<Data<UserInfo>> requestUserInfo(Data data) {
                                        return uhouzzApiService.getUserInfo();
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Object>() {
                                    @Override
                                    public void onCompleted() {
                                        cancelDialog();
                                        // Posting this makes both this screen and the phone screen
                                        // finish if they receive it, while the store chooser below
                                        // is still started.
                                        mEventBus.post(new LoginSuccessEvent());
                                        // An office id of 0 sends the user to ChoiceStoreActivity;
                                        // this runs after onNext has already stored the fetched
                                        // user info.
                                        if (UserSessionManager.getUserInfo().jinshi_office_id == 0) {
                                            startActivity(ChoiceStoreActivity.createIntent(mActivity));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        cancelDialog();
                                        ToastUtils.showError(e);
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        // Stores the fetched user info before onCompleted reads it
                                        // back.
                                        saveUserInfo((Data) o);
                                    }

                                    private void saveUserInfo(Data<UserInfo> data) {
                                        UserSessionManager.setUserInfo(data.data);
                                    }

                                }));

                        return;
                    default:
                        return;
                }
                break;
            case R.id.tv_agree:
                // Toggles the selected state that serves as the agreement checkbox, then
                // recomputes the button.
                tvAgree.setSelected(!tvAgree.isSelected());
                updateActionEnabled();
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    private void updateActionEnabled() {
        // Example: with code "1234" and the agreement unselected, binding gives false and register
        // gives true; an empty code gives false in both.
        action.setEnabled(!TextUtils.isEmpty(verifyNum.getText()) && (actionType == WelTypePhoneActivity.ACTION_REGISTER || tvAgree.isSelected()));
    }

    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        finish();
    }
}
