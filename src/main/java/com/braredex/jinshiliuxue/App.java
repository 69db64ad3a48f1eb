/*
 * Sets up the process-wide Application: on create it runs initSdks once, which stores the static
 * instance, installs RxJava error logging, builds the shared ApiManager and then starts the
 * messaging, support chat, push, WXAPI and Mapbox SDKs. Activities reach the API clients through
 * apiServices, as BaseActivity.init does. After setup a lifecycle callback keeps activityCount as
 * the number of started but not yet stopped activities. isCached is a separate helper that reports
 * whether DbHelper holds a record for a key.
 */
package com.braredex.jinshiliuxue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avoscloud.leanchatlib.controller.MessageHandler;
import com.mapbox.mapboxsdk.Mapbox;
import com.meiqia.core.c.l;
import com.meiqia.meiqiasdk.h.g;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braredex.jinshiliuxue.network.ApiManager;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;
import com.braredex.jinshiliuxue.util.StringUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;
import com.braredex.jinshiliuxue.util.DeviceUtils;
import com.braredex.jinshiliuxue.util.DbHelper;
import com.braredex.jinshiliuxue.util.ImClientManager;

import com.orhanobut.logger.Logger;
import rx.plugins.RxJavaPlugins;

public class App extends android.support.multidex.MultiDexApplication {

    /**
     * Assigned first thing in initSdks, so it is null before onCreate and refers to the single
     * running App afterwards.
     */
    public static App instance;
    public IWXAPI wxApi;
    public ApiManager apiServices;
    public String appName = "";
    public String channel = "";

    private void initSdks() {
        // Set before anything else because the EmojiCompat setup on the next line already reads
        // App.instance.
        App.instance = App.this;
        android.support.text.emoji.EmojiCompat.a(new android.support.text.emoji.a.a_2(App.instance));

        // Errors that RxJava cannot deliver to a subscriber are sent to the logger here rather
        // than left unlogged.
        rx.plugins.RxJavaHooks.setOnError(new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.d(throwable);
            }
        });

        RxJavaPlugins.getInstance().registerErrorHandler(new rx.plugins.RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                Logger.d(throwable);
            }
        });
        ToastUtils.register(this);
        apiServices = new ApiManager();
        // The channel is the device id with every space removed, e.g. "ab cd 12" becomes "abcd12".
        channel = DeviceUtils.getDeviceId2(App.this).replace(" ", "");
        PushService.setDefaultChannelId(App.this, "public");

        // leancloud im sdk
        AVOSCloud.initialize(this, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY");
        AVOSCloud.setDebugLogEnabled(true);
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, new MessageHandler(getApplicationContext()));
        AVOSCloud.setDebugLogEnabled(true);
        // The IM client connects only for a logged-in user whose im_cust_id is non-empty; any
        // exception while reading the session is printed and startup goes on.
        try {
            if (UserSessionManager.isLoggedIn()) {
                if (UserSessionManager.getUserInfo() != null && !StringUtils.isEmpty(UserSessionManager.getUserInfo().im_cust_id)) {
                    ImClientManager.getInstance().connect(UserSessionManager.getUserInfo().im_cust_id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // meiqia sdk
        g.a(this, AppConfig.meiqiaAppKey, new l() {
            @Override
            public void a(String message) {
                Logger.d("MeiQia init success");
            }

            @Override
            public void a(int code, String message) {
                Logger.d("MeiQia init failure");
            }
        });
        g.a_2.a = g.a_2.a_3.LEFT;
        g.e = true;

        UserSessionManager.setupPushAndProfile(App.this);
        PushService.setDefaultPushCallback(App.this, MainActivity.class);

        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(AppConfig.wxAppId);

        com.g.a.b_2.a(true);
        com.g.a.b_2.b(false);

        Mapbox.getInstance(this, getString(R.string.map_access_token));
    }

    /**
     * Number of activities between onStart and onStop; for example A started (1), B started (2), A
     * stopped (1). Zero means none is started.
     */
    private int activityCount = 0;

    public int getActivityCount() {
        return activityCount;
    }

    /**
     * 查询该 key 是否有记录
     * @return true-有
     */
    public boolean isCached(String cacheKey) {
        // An exception from DbHelper.loadRoom is swallowed and counts as not cached, so the method
        // returns false instead of throwing.
        try {
            if (DbHelper.loadRoom(cacheKey) != null) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // SDKs are initialised before the lifecycle callback is registered, so activityCount only
        // tracks activities started after setup.
        initSdks();

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Paired with the decrement in onActivityStopped.
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
