/*
 * Completes adding a bank card. It receives holder name, card number and bank from the previous
 * step through intent extras, asks for a mobile number and an SMS code, and submits everything in
 * one request. The verify-code button sends a code to the separator-free number and then runs a
 * 60-second countdown before it can be pressed again. A successful submit posts
 * AddWithdrawWaySuccessEvent, whose subscribers in this activity and the two earlier screens of
 * the flow call finish(). Network calls run on the io scheduler, deliver on the main thread and
 * are registered through addSubscription.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Intent;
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

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.event.AddWithdrawWaySuccessEvent;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Subscriber;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class PromotionAddUnionpay2Activity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mobile_num)
    EditText mobileNum;
    @BindView(R.id.verify_num)
    EditText verifyNum;
    @BindView(R.id.get_verify_num)
    TextView getVerifyNum;
    @BindView(R.id.complete)
    Button complete;
    @BindView(R.id.activity_promotion_add_unionpay2)
    LinearLayout activityPromotionAddUnionpay2;
    /**
     * Filled by initData from the extras written by createIntent, and sent unchanged in the add
     * request.
     */
    public String holderName;
    public String cardNumber;
    public String cardBank;

    /**
     * 创建Intent并传入开户名、卡号和开户行
     */
    public static Intent createIntent(BaseActivity activity, String name, String cardNum, String cardBank) {
        // The keys here must match those read in initData; the card number travels under "carNum".
        Intent intent = new Intent(activity, PromotionAddUnionpay2Activity.class);
        intent.putExtra("name", name);
        intent.putExtra("carNum", cardNum);
        intent.putExtra("cardBank", cardBank);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_add_unionpay2);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.add_bank_card);
    }

    @Override
    public void initView() {
        back.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
        // Stays disabled until both the phone and the code fields contain text.
        complete.setEnabled(false);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                complete.setEnabled(!TextUtils.isEmpty(mobileNum.getText())
                        && !TextUtils.isEmpty(verifyNum.getText()));
            }
        };
        mobileNum.addTextChangedListener(watcher);
        // Inserts separators into the typed number for display; every use of the number strips
        // them again with PhoneNumberUtils.stripSeparators before sending.
        mobileNum.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        verifyNum.addTextChangedListener(watcher);
    }

    @Override
    public void firstRequest(int page) {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        holderName = intent.getStringExtra("name");
        cardNumber = intent.getStringExtra("carNum");
        cardBank = intent.getStringExtra("cardBank");
    }

    @Subscribe
    public void addWithDrawWaySuccess(AddWithdrawWaySuccessEvent pEvent) {
        finish();
    }

    @OnClick({R.id.get_verify_num, R.id.complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complete:
                // Shows the progress dialog that onError or onNext dismisses.
                showDialog();
                // Argument order is an empty first value, the card number, the holder name, the
                // fixed "1", the separator-free phone, the code with spaces removed, then the
                // bank.
                addSubscription(uhouzzApiService.addCapitalCardWithBank("",
                        cardNumber,
                        holderName,
                        "1",
                        PhoneNumberUtils.stripSeparators(mobileNum.getText().toString()),
                        verifyNum.getText().toString().replace(" ", ""),
                        cardBank)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Hides the progress dialog and shows the error; the form keeps
                                // its input, so pressing complete again retries.
                                cancelDialog();
                                ToastUtils.showError(e);
                            }

                            @Override
                            public void onNext(Object o) {
                                cancelDialog();
                                // Ends the flow: this screen, PromotionAddUnionpay1Activity and
                                // PromotionAddWithdrawWayActivity each call finish() from their
                                // subscriber for this event.
                                mEventBus.post(new AddWithdrawWaySuccessEvent());
                            }
                        }));
                break;
            case R.id.get_verify_num:
                showDialog();
                // Separators added by the formatting watcher are removed so only the bare number
                // is sent.
                String stripMobileNum = PhoneNumberUtils.stripSeparators(mobileNum.getText().toString());
                addSubscription(uhouzzApiService.sendVerifyCode(stripMobileNum)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {
                                cancelDialog();
                                // The countdown starts only after the send completes, so a failed
                                // send leaves the button enabled.
                                getVerifyNum.setEnabled(false);
                                // 60秒倒计时，结束后才能重新获取验证码
                                int countDown = 60;
                                // interval emits 0, 1, 2 and so on one second apart, and take(60)
                                // stops after the 60th value. The label therefore runs from 60
                                // down to 1, and onCompleted fires about 60 seconds after the code
                                // was sent.
                                addSubscription(rx.Observable.interval(1L, TimeUnit.SECONDS)
                                        .take(countDown)
                                        .subscribeOn(rx.schedulers.Schedulers.io())
                                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber() {
                                            @Override
                                            public void onCompleted() {
                                                // Restores the button and its original label once
                                                // the countdown ends.
                                                getVerifyNum.setEnabled(true);
                                                getVerifyNum.setText(R.string.get_verify_num);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                            }

                                            @Override
                                            public void onNext(Object o) {
                                                // The first tick carries 0 and shows 60; the last
                                                // carries 59 and shows 1.
                                                Long countdown = (Long) o;
                                                getVerifyNum.setText(
                                                        getString(R.string.second, (int) (60 - countdown)));
                                                com.orhanobut.logger.Logger.d(countdown);
                                            }
                                        }));
                            }

                            @Override
                            public void onError(Throwable e) {
                                cancelDialog();
                                ToastUtils.showError(e);
                            }

                            @Override
                            public void onNext(Object o) {
                                // Shows the message the server returned for the send request.
                                Data data = (Data) o;
                                ToastUtils.showToast(data.message);
                            }
                        }));
                break;
        }
    }

}
