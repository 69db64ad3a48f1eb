/*
 * A form that sends an account string, a phone number and a verification code through
 * addCapitalCard, with the code first requested through sendVerifyCode. One shared TextWatcher
 * keeps the complete button enabled only while all three inputs are non-empty. Requesting a code
 * shows a progress dialog; when the request completes, a 60-second countdown starts and keeps the
 * code button disabled until it ends. A successful submit posts AddWithdrawWaySuccessEvent on
 * mEventBus and finishes the activity; an error closes the dialog and shows a toast. Network calls
 * run on the io scheduler and report back on the main thread, and every subscription is registered
 * through addSubscription.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.event.AddWithdrawWaySuccessEvent;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Subscriber;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PromotionAddAlipayActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.alipay_account)
    EditText alipayAccount;
    @BindView(R.id.mobile_num)
    EditText mobileNum;
    @BindView(R.id.verify_num)
    EditText verifyNum;
    @BindView(R.id.get_verify_num)
    TextView getVerifyNum;
    @BindView(R.id.complete)
    Button complete;
    @BindView(R.id.activity_promotion_add_alipay)
    LinearLayout activityPromotionAddAlipay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_add_alipay);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.add_alipay_account);
    }

    /**
     * No request runs at start; the screen waits for user input.
     */
    @Override
    public void firstRequest(int requestCode) {

    }

    @Override
    public void initView() {
        back.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
        // Starts disabled because all three inputs are empty at this point; the watcher below
        // turns it back on.
        complete.setEnabled(false);

        // One watcher instance serves all three fields, so an edit to any of them works out the
        // button state again from all three.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // TextUtils.isEmpty treats null and zero length alike, so a field holding only
                // spaces counts as filled.
                complete.setEnabled(!TextUtils.isEmpty(mobileNum.getText())
                        && !TextUtils.isEmpty(verifyNum.getText())
                        && !TextUtils.isEmpty(alipayAccount.getText()));
            }
        };
        alipayAccount.addTextChangedListener(textWatcher);
        mobileNum.addTextChangedListener(textWatcher);
        // A second watcher formats the phone number while it is typed. The separators it inserts
        // are stripped again before the number is sent.
        mobileNum.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        verifyNum.addTextChangedListener(textWatcher);

    }

    @Override
    public void initData() {

    }

    /**
     * Both ids come to this method, and the switch picks the action from v's id.
     */
    @OnClick({R.id.complete, R.id.get_verify_num})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.complete:
                // The dialog is shown before the request. It is closed in handleData on success or
                // in onError, not in onCompleted.
                showDialog();
                // The phone number goes out without its formatting separators and the code without
                // spaces; the empty strings and "2" are passed as they stand.
                addSubscription(uhouzzApiService.addCapitalCard("", alipayAccount.getText().toString(), "", "2", PhoneNumberUtils.stripSeparators(mobileNum.getText().toString()), verifyNum.getText().toString().replace(" ", "")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {

                    // The dialog is closed and an AddWithdrawWaySuccessEvent is handed to mEventBus
                    // before finish().
                    public void handleData(Data data) {
                        cancelDialog();
                        mEventBus.post(new AddWithdrawWaySuccessEvent());

                        finish();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        cancelDialog();
                        ToastUtils.showError(throwable);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleData((Data) o);
                    }
                }));

                break;
            case R.id.get_verify_num:
                // Nothing is sent for an empty number: a toast is shown and the dialog never
                // appears.
                if (TextUtils.isEmpty(mobileNum.getText())) {
                    ToastUtils.showToast("输入手机号");
                    return;
                }
                String noSeparatorsStr = PhoneNumberUtils.stripSeparators(mobileNum.getText().toString());
                showDialog();
                addSubscription(uhouzzApiService.sendVerifyCode(noSeparatorsStr)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            public void handleData(Data data) {
                                // Shows the message text from the response body.
                                ToastUtils.showToast(data.message);
                            }

                            @Override
                            public void onCompleted() {
                                // The dialog closes and the countdown starts only when the request
                                // completes. On error, onError closes the dialog and the button
                                // stays enabled.
                                cancelDialog();
                                // Disabling the button blocks a new request until the countdown's
                                // onCompleted turns it back on.
                                getVerifyNum.setEnabled(false);

                                // countdown before a new code may be requested
                                final int second = 60;
                                // interval emits 0, 1, 2 and so on once a second; take(60) stops
                                // after 60 values, and then onCompleted runs.
                                addSubscription(Observable.interval(1, TimeUnit.SECONDS)
                                        .take(second)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber() {
                                            @Override
                                            public void onCompleted() {
                                                getVerifyNum.setEnabled(true);
                                                getVerifyNum.setText(R.string.get_verify_num);
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                            }

                                            public void onTick(Long time) {
                                                // Shows second minus the tick value: tick 0 shows 60
                                                // and tick 59 shows 1, after which onCompleted puts
                                                // back the original label.
                                                getVerifyNum.setText(getString(R.string.second, second - time.intValue()));
                                                Logger.d(time);
                                            }

                                            @Override
                                            public void onNext(Object o) {
                                                onTick((Long) o);
                                            }
                                        }));
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                cancelDialog();
                                ToastUtils.showError(throwable);
                            }

                            @Override
                            public void onNext(Object o) {
                                handleData((Data) o);
                            }
                        }));
                break;
        }
    }
}
