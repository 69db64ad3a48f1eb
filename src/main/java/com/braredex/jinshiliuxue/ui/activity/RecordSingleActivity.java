/*
 * Collects a customer's phone number, WeChat id and country code, asks the backend through
 * checkUser whether the customer can be recorded, and on success opens RentRecordSingleActivity
 * with the same three values. A click on the country code label opens CountryCodeSelectActivity. A
 * code delivered as a CountryCodeEvent is written by setCountryCode into that label, which onClick
 * later reads. The request runs on an IO thread, and its callbacks run on the main thread, where
 * they dismiss the dialog, show toasts and close the screen.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.event.CountryCodeEvent;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

public class RecordSingleActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.country_code)
    TextView mCountryCode;
    @BindView(R.id.customer_phone)
    EditText mCustomerPhone;
    @BindView(R.id.customer_wechat)
    EditText mCustomerWechat;
    @BindView(R.id.next_action)
    AppCompatButton mNextAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_single);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.record_single);
    }

    @Override
    public void firstRequest(int p) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.country_code, R.id.next_action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_action:
                String phone, wechat, countryCode;
                // The final copies exist so the anonymous Subscriber below can hand the same
                // strings to RentRecordSingleActivity after the request returns.
                final String finalPhone = phone = mCustomerPhone.getText().toString();
                final String finalWeChat = wechat = mCustomerWechat.getText().toString();
                final String finalCountryCode = countryCode = mCountryCode.getText().toString();
                // Phone is checked before WeChat, so with both empty only the phone prompt shows.
                // The country code text is sent as it is, with no check.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(getString(R.string.input_customer_phone));
                } else if (TextUtils.isEmpty(wechat)) {
                    ToastUtils.showToast(getString(R.string.input_customer_wechat));
                } else {
                    // subscribeOn moves the network call to the IO scheduler, and observeOn brings
                    // the callbacks back to the main thread, which the toast, dialog and activity
                    // calls need.
                    uhouzzApiService.checkUser(phone, wechat, countryCode)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Data>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Every error closes the dialog first. The screen then
                                    // finishes unless the message equals the exact string below.
                                    cancelDialog();
                                    ToastUtils.showToast(e.getMessage());
                                    // stay on the page when the WeChat id is already registered
                                    if (!"您录入的微信号已存在".equals(e.getMessage()))
                                        finish();
                                }

                                @Override
                                public void onNext(Data data) {
                                    cancelDialog();
                                    // Only code 0 opens the next screen, but finish runs for any
                                    // code, so a nonzero code closes this page without a message.
                                    if (data.code == 0) {
                                        startActivity(RentRecordSingleActivity.newIntent(RecordSingleActivity.this, finalPhone, finalWeChat, finalCountryCode));
                                    }
                                    finish();
                                }
                            });
                }
                break;
            case R.id.country_code:
                startActivity(new Intent(mActivity, CountryCodeSelectActivity.class));
                break;
        }
    }

    /**
     * Overwrites the label text with the chosen code, and that text is what the next submission
     * sends as countryCode.
     */
    @Subscribe
    public void setCountryCode(CountryCodeEvent countryStatusHolder) {
        mCountryCode.setText(countryStatusHolder.countryCode.country_code);
    }
}
