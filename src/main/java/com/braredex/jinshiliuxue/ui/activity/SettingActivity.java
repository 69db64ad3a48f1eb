/*
 * Builds the settings screen, which shows the app version, opens the user protocol on tap and
 * offers logout. The version name comes from the package manager. The logout entry is shown only
 * when UserSessionManager.isLoggedIn() is true. Tapping it shows a progress dialog and sends the
 * logout request on an IO thread. Back on the main thread, the dialog is closed and
 * UserSessionManager.logout runs whether the request completes or fails.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置：用户协议、当前版本、退出登录（已登录时）
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_ui);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        try {
            // Flag 0 asks for no extra package data, since only versionName is read. The lookup is
            // for this app's own package, but the checked NameNotFoundException must still be
            // caught. If it were thrown, the version TextView would keep whatever text the layout
            // gives it.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.ui_version)).setText("当前版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.ui_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, UserProtocolActivity.class));
            }
        });
        View logout = findViewById(R.id.ui_logout);
        // Visibility is decided once, when the view is set up. A login or logout that happens
        // while this screen stays open is not reflected until initView runs again.
        logout.setVisibility(UserSessionManager.isLoggedIn() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    // 通知服务端退出；无论成功与否都清掉本地登录并回到主页
    private void logout() {
        showDialog();
        // subscribeOn puts the request on the IO scheduler and observeOn brings the callbacks back
        // to the main thread, where the dialog and view work has to happen. The subscription is
        // handed to addSubscription in the base activity.
        addSubscription(baseApiService.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted and onError end in the same two calls, so a failed request
                        // takes the same local path as a successful one. onNext ignores the
                        // response body entirely.
                        cancelDialog();
                        UserSessionManager.logout(mActivity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        UserSessionManager.logout(mActivity);
                    }

                    @Override
                    public void onNext(Data data) {
                    }
                }));
    }

    @Override
    public String getTitleString() {
        return "设置";
    }

    @Override
    public void firstRequest(int flag) {
    }
}
