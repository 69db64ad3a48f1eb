/*
 * Application subclass that sets up the app's shared SDK clients and global fields once per
 * process, then keeps a running count of started activities. onCreate calls initSdks first and
 * then registers lifecycle callbacks that raise the count on each start and lower it on each stop,
 * so other code can read it through getStartedActivityCount. The static instance and public fields
 * hold the shared clients, including the API client, the cleaned channel name and the WeChat
 * handle.
 */
package com.braredex.jinshiliuxue;

import android.app.Activity;
import android.os.Bundle;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.PushService;
import com.mapbox.mapboxsdk.Mapbox;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braredex.jinshiliuxue.network.ApiClient;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;
import com.braredex.jinshiliuxue.util.AppInitializer;
import com.braredex.jinshiliuxue.util.ChannelUtil;
import com.braredex.jinshiliuxue.util.PushInitializer;

import android.support.multidex.MultiDexApplication;

public class CustomApplication extends MultiDexApplication {
    /**
     * Only changed by the lifecycle callbacks registered in onCreate; zero means no activity is
     * between onStart and onStop.
     */
    private int startedActivityCount = 0;
    public ApiClient apiClient;

    /**
     * Set at the start of initSdks, so it is non-null from then on, including for
     * PushInitializer.init below.
     */
    public static CustomApplication instance;
    public String placeholder = "";
    public String channel = "";
    public IWXAPI wxApi; //微信API

    private void initSdks() {
        instance = this;

        // Log uncaught errors from both global error hooks
        rx.plugins.RxJavaHooks.setOnError(new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                com.orhanobut.logger.Logger.d(throwable);
            }
        });
        rx.plugins.RxJavaPlugins.getInstance().registerErrorHandler(new rx.plugins.RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable error) {
                // Runs the default handler behaviour first, then logs the error.
                super.handleError(error);
                com.orhanobut.logger.Logger.d(error);
            }
        });

        AppInitializer.init(this);
        apiClient = new ApiClient();

        // Strips every space from the channel name, so "my store" becomes "mystore".
        channel = ChannelUtil.getChannel(this).replace(" ", "");

        // LeanCloud配置
        AVOSCloud.initialize(this,
                "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY");
        AVOSCloud.setDebugLogEnabled(false);

        // MeiQia初始化
        com.meiqia.meiqiasdk.h.g.a(this, AppConfig.meiqiaAppKey, new com.meiqia.core.c.l() {
            @Override
            public void a(int errorCode, String errorMessage) {
                com.orhanobut.logger.Logger.d("MeiQia init failure");
            }

            @Override
            public void a(String result) {
                com.orhanobut.logger.Logger.d("MeiQia init success");
            }
        });
        com.meiqia.meiqiasdk.h.g.a_2.a = com.meiqia.meiqiasdk.h.g.a_2.a_3.LEFT;
        com.meiqia.meiqiasdk.h.g.e = true;

        PushInitializer.init(instance);
        // Tapping a push notification that has no other target opens MainActivity.
        PushService.setDefaultPushCallback(this, MainActivity.class);

        // The handle is created without an app id; the registerApp call on the next line supplies
        // it.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(AppConfig.wxAppId);

        com.h.a.b_2.a(true);
        com.h.a.b_2.b(false);

        Mapbox.getInstance(this, getString(R.string.map_access_token));
    }

    public int getStartedActivityCount() {
        return startedActivityCount;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs after super.onCreate and before the lifecycle callbacks are registered.
        initSdks();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // For example, if A starts (count 1) and B starts (count 2), then A stops, the
                // count is 1.
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
