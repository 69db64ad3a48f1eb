/*
 * Base class that gives every screen one setup path and a shared way to show loading, empty and
 * error states. The subclass calls setContentView, which binds views, copies the API clients from
 * App, then calls initData, initView and setTitle in that order. Pages load through
 * CheckFirstRequest, which shows loading and then calls firstRequest, or shows a network error
 * with a reload button. Only the FIRST flag switches the ZZFrameLayout into loading, empty or
 * error views. Rx subscriptions are kept in named groups and all are unsubscribed in onDestroy.
 * The activity is on the EventBus from onCreate to onDestroy, so an ExitAppEvent finishes it.
 */
package com.braredex.jinshiliuxue;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.meiqia.meiqiasdk.h.k;
import com.meiqia.meiqiasdk.h.q;
import com.braredex.jinshiliuxue.data.Login;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.event.ExitAppEvent;
import com.braredex.jinshiliuxue.network.ApiService;
import com.braredex.jinshiliuxue.network.AirTicketApi;
import com.braredex.jinshiliuxue.network.ApiService2;
import com.braredex.jinshiliuxue.network.TokenRecordApi;
import com.braredex.jinshiliuxue.ui.activity.CustomizedMQConversationActivity;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.DeviceUtils;
import com.braredex.jinshiliuxue.util.NetworkUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import rx.Subscription;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity 基类：加载状态、进度框、订阅管理与在线咨询
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * These four clients are copied from App.apiServices in init, so they stay null until the
     * subclass calls setContentView.
     */
    public AirTicketApi flightApiService;// 接口
    public ApiService baseApiService;
    public ApiService2 uhouzzApiService;
    public TokenRecordApi rentApiService;

    protected Gson gson;
    /**
     * Only FIRST lets showLoading, showData, showAdvisoryData and showNetError change the frame's
     * state. With REFRESH or MORE, showData only shows the content and the loading and error calls
     * do nothing.
     */
    public static final int FIRST = 0;//首次加载，不能为空
    public static final int REFRESH = 1;//刷新加载，可以为空
    public static final int MORE = 2;//加载更多，可以为空

    public App mApplication;
    public ProgressDialog progressDialog;
    public BaseActivity mActivity;
    protected org.greenrobot.eventbus.EventBus mEventBus;

    public abstract void initView();

    public abstract void initData();
    public abstract String getTitleString();

    /**
     * Named groups of subscriptions, created lazily. Every access locks on BaseActivity.class, a
     * single lock shared by all instances.
     */
    private Map<String, rx.subscriptions.CompositeSubscription> mCompositeSubscriptions = null;

    /**
     * Called by CheckFirstRequest only after the loading view is shown and the network is
     * available.
     */
    public abstract void firstRequest(int flag);

    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 2;


    public void CheckFirstRequest(int flag) {
        CheckFirstRequest(flag, R.id.zzFrameLayout);
    }

    /**
     * The loading view is shown before the network check. When offline the same container switches
     * to the error view, whose default reload button calls CheckFirstRequest(FIRST) again.
     */
    public void CheckFirstRequest(int flag, int resourceId) {
        showLoading(flag, resourceId);
        // 判断网络，加载数据
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            firstRequest(flag);
        } else {
            showNetError(flag, resourceId);
        }
    }


    /**
     * Runs from setContentView before initData, so the subclass's data setup can already use the
     * API clients, gson and mActivity.
     */
    final void init() {
        mApplication = (App) getApplication();
        this.flightApiService = mApplication.apiServices.flightApi;
        this.baseApiService = mApplication.apiServices.apiService;
        this.uhouzzApiService = mApplication.apiServices.miscApi;
        this.rentApiService = mApplication.apiServices.tokenRecordApi;
        mActivity = BaseActivity.this;
        this.gson = new Gson();
    }

    final void initBack() {
        // A layout without an R.id.back view simply gets no back handler.
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered at the end of onDestroy. The two calls must stay
        // paired, or a destroyed activity keeps receiving events.
        this.mEventBus = org.greenrobot.eventbus.EventBus.getDefault();
        mEventBus.register(BaseActivity.this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // initBack runs outside the try block. An exception in binding, init or the subclass setup
        // is printed and turned into the FIRST error view, whose reload button reruns
        // CheckFirstRequest.
        super.setContentView(layoutResID);
        initBack();
        try {
            ButterKnife.bind(this);
            init();
            initData();
            initView();
            setTitle();
        } catch (Exception e) {
            e.printStackTrace();
            showNetError(BaseActivity.FIRST);
        }
    }

    public final void setTitle() {
        setTitleStr(null);
    }

    /**
     * A non-empty argument wins. Otherwise getTitleString is used if it is non-empty, and
     * otherwise the text stays unchanged. For example, setTitleStr("") with getTitleString()
     * returning "Orders" shows "Orders".
     */
    public final void setTitleStr(String title) {
        TextView textView = (TextView) findViewById(R.id.title);
        if (textView != null) {
            if (TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(title = getTitleString())) {
                    textView.setText(title);
                }
            } else {
                textView.setText(title);
            }
        }
    }


    public void cancelDialog() {
        // Acts only when a dialog is showing and the activity is not finishing. The dismiss
        // listener is cleared first so that the finish() listener from showDialogCancelFinish does
        // not fire when the code cancels the dialog.
        if ((progressDialog != null) && progressDialog.isShowing()&&!isFinishing()) {
            try {
                progressDialog.setOnDismissListener(null);
                progressDialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showDialog() {
        showDialog(null);
    }

    /**
     * Replaces any visible dialog with a new one that the user cannot cancel. The message is set
     * only when non-empty, and nothing happens while the activity is finishing.
     */
    public void showDialog(String message) {
        try {
            if (!isFinishing()) {
                cancelDialog();
                if (TextUtils.isEmpty(message)) {
                    progressDialog = new ProgressDialog(mActivity);
                } else {
                    progressDialog = new ProgressDialog(mActivity);
                    progressDialog.setMessage(message);
                }
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like showDialog, but the back key can cancel this dialog. Returns null when the activity is
     * finishing or creation throws.
     */
    public ProgressDialog showDialogCancel(String message) {
        try {
            if (!isFinishing()) {
                cancelDialog();
                if (TextUtils.isEmpty(message)) {
                    progressDialog = new ProgressDialog(mActivity);
                } else {
                    progressDialog = new ProgressDialog(mActivity);
                    progressDialog.setMessage(message);
                }
                progressDialog.setCancelable(true);
                progressDialog.show();
                return progressDialog;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Dismissing this dialog, for example with the back key, finishes the activity. cancelDialog
     * and onDestroy remove the listener first, so closing it from code does not finish the
     * activity.
     */
    public void showDialogCancelFinish() {
        ProgressDialog showDialog = showDialogCancel("");
        if (showDialog != null) {
            showDialog.setCanceledOnTouchOutside(false);
            showDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }

    public void showAdvisoryData(int flag) {
        showAdvisoryData(flag, "", R.id.zzFrameLayout, null);
    }

    public void showAdvisoryData(int flag, String emptyMsg) {
        showAdvisoryData(flag, emptyMsg, R.id.zzFrameLayout, null);
    }

    // 显示内容
    public void showAdvisoryData(final int flag, final String emptyMsg, final int resId, final View.OnClickListener emptyClick) {
        // With FIRST, and on the UI thread, the empty view is shown together with the advisory
        // button and its text. By default the button starts a conversation through
        // conversationWrapper, and a non-null emptyClick replaces that. Other flags just show the
        // content.
        final ZZFrameLayout zzFrameLayout = (ZZFrameLayout) findViewById(resId);
        if (zzFrameLayout != null) {
            if (flag == FIRST) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View.OnClickListener listener = emptyClick;
                        zzFrameLayout.show(emptyMsg);// 显示请求数据为空
                        final TextView advisory = (TextView) zzFrameLayout.findViewById(R.id.advisory);// 在线咨询，见不到数据
                        TextView advisoryTxt = (TextView) zzFrameLayout.findViewById(R.id.advisory_txt);// 在线咨询，见不到数据
                        if (advisory != null) {
                            advisoryTxt.setVisibility(View.VISIBLE);
                            advisory.setVisibility(View.VISIBLE);
                            advisory.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    conversationWrapper();
                                }
                            });
                        }
                    }
                });
            } else {
                zzFrameLayout.showContent();
            }
        }
    }

    // 启动对话
    public void conversationWrapper() {
        // Without storage permission this only asks for it and returns. onRequestPermissionsResult
        // calls back in after the user grants it.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            Map<String, String> clientInfo = new HashMap<>();

            // Logged-in users are sent under the key "userid" with the IM user id, or "" when
            // there is no login record. Anyone else goes under "DeviceID" with the device id.
            String idName = "DeviceID";
            String idValue = "";
            if (UserSessionManager.isLoggedIn()) {
                idName = "userid";
                UserInfo userInfo = UserSessionManager.getUserInfo();
                Login loginInfo = UserSessionManager.getLogin();

                if (userInfo != null) {
                    // A null user field becomes "". Gender "0" maps to R.string.man and any other
                    // non-null value to R.string.woman, so sex "1" gives the woman string.
                    clientInfo.put("name", userInfo.username == null ? "" : userInfo.username);
                    clientInfo.put("avatar", userInfo.profileimgurl == null ? "" : userInfo.profileimgurl);
                    clientInfo.put("gender", userInfo.sex == null ? "" : getString(userInfo.sex.equals("0") ? R.string.man : R.string.woman));
                    clientInfo.put("tel", userInfo.phone == null ? "" : userInfo.phone);
                    clientInfo.put("email", userInfo.email == null ? "" : userInfo.email);
                } else {
                    clientInfo.put("name", "");
                    clientInfo.put("avatar", "");
                    clientInfo.put("gender", "");
                    clientInfo.put("tel", "");
                    clientInfo.put("email", "");
                }

                if (loginInfo != null) {
                    idValue = loginInfo.im.userId == null ? "" : loginInfo.im.userId;
                }
            } else {
                idValue = DeviceUtils.getDeviceId2(mActivity);
            }
            clientInfo.put(idName, idValue);
            Intent intent = new k(mActivity, CustomizedMQConversationActivity.class)
                    .a((HashMap) clientInfo)
                    .a();
            mActivity.startActivity(intent);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request codes other than WRITE_EXTERNAL_STORAGE_REQUEST_CODE are ignored. A grant
        // re-enters conversationWrapper, which now passes its permission check.
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    conversationWrapper();
                } else {
                    q.a(mActivity, R.string.mq_sdcard_no_permission);
                }
                break;
            }
        }
    }

    public void showData(int flag) {
        showData(flag, "", R.id.zzFrameLayout);
    }

    public void showData(int flag, int resId) {
        showData(flag, "", resId);
    }

    public void showData(int flag, String emptyMsg) {
        showData(flag, emptyMsg, R.id.zzFrameLayout);
    }

    // 显示内容
    public void showData(final int flag, final String emptyMsg, final int resId) {
        final ZZFrameLayout zzFrameLayout = (ZZFrameLayout) findViewById(resId);
        if (zzFrameLayout != null) {
            if (flag == FIRST) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        zzFrameLayout.show(emptyMsg);// 显示请求数据为空
                    }
                });
            } else {
                zzFrameLayout.showContent();
            }
        }
    }

    public void showLoading(int flag) {
        showLoading(flag, R.id.zzFrameLayout);
    }

    /**
     * With REFRESH or MORE the current content stays on screen, and no loading view is shown.
     */
    public void showLoading(int flag, int resId) {
        final ZZFrameLayout zzFrameLayout = (ZZFrameLayout) findViewById(resId);
        if (zzFrameLayout != null) {
            if (flag == FIRST) {
                zzFrameLayout.showLoading();
            }
        }
    }

    public void showNetError(int flag) {
        showNetError(flag, null, R.id.zzFrameLayout);
    }

    public void showNetError(int flag, int resId) {
        showNetError(flag, null, resId);
    }

    /**
     * Errors with any flag other than FIRST leave the frame untouched. The default reload calls
     * CheckFirstRequest(FIRST), which targets R.id.zzFrameLayout whatever resId was given.
     */
    public void showNetError(final int flag, final View.OnClickListener reLoad, final int resId) {
        final ZZFrameLayout zzFrameLayout = (ZZFrameLayout) findViewById(resId);
        if (zzFrameLayout != null) {
            if (flag == FIRST) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        zzFrameLayout.showError();
                        Button button = (Button) zzFrameLayout.findViewById(R.id.reload_btn);
                        if (button != null) {
                            button.setOnClickListener(reLoad != null ? reLoad : new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CheckFirstRequest(FIRST);
                                }
                            });
                        }
                    }
                });

            }
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before dismissing so that a dialog from showDialogCancelFinish
        // does not call finish() again during destruction.
        if ((progressDialog != null) && progressDialog.isShowing()) {
            try {
                progressDialog.setOnDismissListener(null);
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
        // Every named group is unsubscribed, so pending Rx work stops delivering to this activity.
        synchronized (BaseActivity.class) {
            if (mCompositeSubscriptions != null) {
                for (rx.subscriptions.CompositeSubscription s : mCompositeSubscriptions.values()) {
                    s.unsubscribe();
                }
            }
        }
        mEventBus.unregister(BaseActivity.this);
    }

    public void addSubscription(Subscription subscription) {
        addSubscription(subscription, "default");
    }

    /**
     * Groups are created on first use, and the same name keeps adding to one group. For example,
     * add(s1) followed by add(s2, "poll") leaves the two groups "default" and "poll".
     */
    public void addSubscription(Subscription subscription, String name) {
        synchronized (BaseActivity.class) {
            if (mCompositeSubscriptions == null) {
                mCompositeSubscriptions = new HashMap<>();
            }
            if (!mCompositeSubscriptions.containsKey(name)) {
                mCompositeSubscriptions.put(name, new rx.subscriptions.CompositeSubscription());
            }
            mCompositeSubscriptions.get(name).add(subscription);
        }
    }

    public rx.subscriptions.CompositeSubscription getCompositeSubscription() {
        return getCompositeSubscription("default");
    }

    /**
     * Creates an empty group when the name is absent, so the result is never null. The group is
     * still unsubscribed in onDestroy.
     */
    public rx.subscriptions.CompositeSubscription getCompositeSubscription(String name) {
        synchronized (BaseActivity.class) {
            if (mCompositeSubscriptions == null) {
                mCompositeSubscriptions = new HashMap<>();
            }
            if (!mCompositeSubscriptions.containsKey(name)) {
                mCompositeSubscriptions.put(name, new rx.subscriptions.CompositeSubscription());
            }
            return mCompositeSubscriptions.get(name);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.g.a.b_2.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.g.a.b_2.a(this);
    }

    /******************************************************************************************************关闭所有页面*********************************************************************************/
    @org.greenrobot.eventbus.Subscribe
    public void exitAppEvent(ExitAppEvent event) {
        // Every BaseActivity registers in onCreate, so posting one ExitAppEvent finishes each live
        // activity.
        mActivity.finish();
    }

    /**
     * Receives String events posted on the bus and does nothing with them.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEventThread(String event) {
    }
}
