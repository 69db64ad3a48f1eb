/*
 * Lets the user set a new login password after a verification code step, either as a reset or as
 * first-time setup after WeChat login. Callers build the intent with createIntent or
 * createWxSetPasswordIntent, and initData reads the code and the flag back. The submit button
 * validates both fields, and resetPassword sends the code with an MD5 digest of the password. On
 * success it shows a toast, posts SuccessEvent and finishes.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.AccessTokenResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.event.SuccessEvent;
import com.braredex.jinshiliuxue.util.Md5Utils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用验证码重设登录密码（微信登录的用户首次设置密码也走这里）；成功后发 SuccessEvent 并关闭
 */
public class UserResetLoginPasswordActivity extends BaseActivity {

    private String verifyCode;
    private boolean isWxSetPassword;

    public static Intent createIntent(Activity activity, String verifyCode) {
        Intent intent = new Intent(activity, UserResetLoginPasswordActivity.class);
        intent.putExtra("verifyCode", verifyCode);
        return intent;
    }

    /**
     * Adds the flag on top of createIntent's extras; the flag changes only the page title and the
     * success toast.
     */
    public static Intent createWxSetPasswordIntent(Activity activity, String verifyCode, boolean isWxSetPassword) {
        Intent intent = createIntent(activity, verifyCode);
        intent.putExtra("isWxSetPassword", isWxSetPassword);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_ui);
    }

    @Override
    public void initData() {
        verifyCode = getIntent().getStringExtra("verifyCode");
        // Intents built by createIntent carry no flag, so the flag reads back as false and the
        // page acts as a reset.
        isWxSetPassword = getIntent().getBooleanExtra("isWxSetPassword", false);
    }

    @Override
    public void initView() {
        final EditText password = (EditText) findViewById(R.id.ui_password);
        final EditText passwordAgain = (EditText) findViewById(R.id.ui_password_again);
        findViewById(R.id.ui_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = password.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToast("请输入新密码");
                    return;
                }
                // TextUtils.equals compares the String with the Editable character by character,
                // so matching typed text passes even though the two types differ.
                if (!TextUtils.equals(text, passwordAgain.getText())) {
                    ToastUtils.showToast("两次输入的密码不一致");
                    return;
                }
                // Only the Md5Utils digest of the text goes into the request, never the typed text
                // itself.
                resetPassword(Md5Utils.md5(text));
            }
        });
    }

    private void resetPassword(String passwordMd5) {
        showDialog();
        // The request runs on the io scheduler and its callbacks run on the main thread, because
        // they touch the dialog, the toasts and finish.
        addSubscription(baseApiService.resetPassword(verifyCode, passwordMd5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<AccessTokenResult>>() {
                    @Override
                    public void onCompleted() {
                        cancelDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<AccessTokenResult> data) {
                        ToastUtils.showToast(isWxSetPassword ? "密码设置成功" : "密码重置成功");
                        mEventBus.post(new SuccessEvent());
                        finish();
                    }
                }));
    }

    @Override
    public String getTitleString() {
        return isWxSetPassword ? "设置密码" : "重置密码";
    }

    @Override
    public void firstRequest(int flag) {
    }
}
