/*
 * Keeps the signed-in session (login result, user info and cooperation-application result) in
 * static fields, saved as JSON through HistoryCache so it survives restarts. Getters return the
 * in-memory value or lazily parse the cached JSON, and setters update both; all of this runs under
 * the class lock. The class also reports the push installation id to the server and fills in
 * installation fields. It registers network receivers at setup and tears the session down on
 * logout.
 */
package com.braredex.jinshiliuxue.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.SaveCallback;
import com.google.gson.Gson;
import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.data.ApplyCooperationResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.Login;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.receiver.LeanCloudReceiver;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;

import rx.Subscriber;

import java.util.Locale;

/**
 * Description: [保持登录状态]
 **/
public class UserSessionManager {
    /**
     * In-memory copies of the cached JSON; null means not loaded yet or cleared.
     */
    private static Login login;
    private static UserInfo userInfo;
    private static ApplyCooperationResult applyResult;

    /**
     * 通知服务器有新的推送设备信息
     */
    public static void uploadInstallation() {
        // Sends the channel, the installation id, the constant "2" and the IM user id, or "" when
        // not logged in; the request runs on the io scheduler and its results and errors are
        // ignored.
        App.instance.apiServices.tokenRecordApi.recordToken(App.instance.channel,
                AVInstallation.getCurrentInstallation().getInstallationId(), "2",
                getLogin() != null ? getLogin().im.userId : "")
                .subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new Subscriber<Data>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Data data) {

            }
        });
    }

    /**
     * 注销登录，清理用户信息
     */
    public static void logout(Activity context) {
        // The session is cleared before MainActivity starts, so the new screen sees the user as
        // logged out.
        UserSessionManager.clearSession();
        // 清除本地缓存
        DbHelper.clearAll();
        // 退出 IM
        ImClientManager.getInstance().disconnect();
        // 回到主界面，所有 Activity 出栈
        Intent intent = MainActivity.createIntent(context, 0);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so no earlier screen of the
        // session remains.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ToastUtils.showToast("退出登录成功");
    }

    /**
     * 新增设备信息，推送，修改语言等操作
     */
    public static void setupPushAndProfile(final Context context) {
        Locale locale;
        //动态注册 监听网络连接改变与开机广播
        if (Build.VERSION.SDK_INT > 26) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(Intent.ACTION_BOOT_COMPLETED);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            LeanCloudReceiver receiver = new LeanCloudReceiver();
            context.registerReceiver(receiver, filter);
        } else if (Build.VERSION.SDK_INT > 24) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            LeanCloudReceiver receiver = new LeanCloudReceiver();
            context.registerReceiver(receiver, intentFilter);
        }

        final AVInstallation installation = AVInstallation.getCurrentInstallation();

        // 保存用户 id
        if (UserSessionManager.isLoggedIn()) {
            // Only logged-in users get a cust_id on the installation.
            installation.put("cust_id", UserSessionManager.getLogin().im.userId);
        }

        //noinspection deprecation
        locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Examples: zh with country CN gives zh-Hans, zh with TW gives zh-Hant, pt gives pt-PT,
        // and en stays en.
        switch (language) {
            case "zh":
                // 中文根据 country 查询应该显示简体还是繁体
                language = TextUtils.equals(locale.getCountry(), "CN") ? "zh-Hans" : "zh-Hant";
                break;
            case "pt":
                language = "pt-PT";
                break;
            default:
                language = locale.getLanguage();
                break;
        }
        installation.put("language", language);

        // The save runs in the background; the follow-up calls with the installation id run only
        // on success, and a failure is only logged.
        installation.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    // 保存成功
                    String installationId = installation.getInstallationId();

                    // 使用新的 installationId 绑定
                    com.meiqia.core.a_2.a(context).a(installationId, new com.meiqia.core.c.o() {
                        @Override
                        public void a() {

                        }

                        @Override
                        public void a(int i, String s) {

                        }
                    });

                    // 通知服务器有新的推送设备信息
                    cn.a.a.c_2.a(installation).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.schedulers.Schedulers.io()).flatMap(new rx.functions.Func1<Void, rx.Observable<?>>() {
                        @Override
                        public rx.Observable<?> call(Void aVoid) {
                            String installationId = installation.getInstallationId();
                            // Chained with flatMap, so the token report is sent only after the
                            // preceding call emits, and it reads the installation id again at that
                            // point; its errors are printed.
                            return App.instance.apiServices.tokenRecordApi.recordToken(App.instance.channel,
                                    installationId, "2",
                                    getLogin() != null ? getLogin().im.userId : "");
                        }
                    }).subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
                } else {
                    // 保存失败，输出错误信息
                    com.orhanobut.logger.Logger.e("UserUtils:" + e.toString());
                }
            }
        });
    }

    /**
     * Memory and cache are written together under the class lock, so a locked reader never sees
     * one updated without the other.
     */
    public static void setApplyResult(ApplyCooperationResult applyResult) {
        synchronized (UserSessionManager.class) {
            UserSessionManager.applyResult = applyResult;
            HistoryCache.putValue(App.instance, "applyCooperationResult", new Gson().toJson(applyResult),
                    "tust");
        }
    }

    public static void setLogin(Login loginResult) {
        synchronized (UserSessionManager.class) {
            UserSessionManager.login = loginResult;
            HistoryCache.putValue(App.instance, "login_info", new Gson().toJson(loginResult),
                    "tust");
        }
    }

    public static void setUserInfo(UserInfo userInfo) {
        synchronized (UserSessionManager.class) {
            UserSessionManager.userInfo = userInfo;
            HistoryCache.putValue(App.instance, "user_info", new Gson().toJson(userInfo),
                    "tust");
        }
    }

    public static boolean isLoggedIn() {
        synchronized (UserSessionManager.class) {
            // Both user info and login must be available, either in memory or in the cache.
            return getUserInfo() != null && getLogin() != null;
        }
    }

    /**
     * 获取用户信息，先从内存取，若为 null 则从本地缓存读取
     */
    public static UserInfo getUserInfo() {
        synchronized (UserSessionManager.class) {
            if (userInfo != null) {
                return userInfo;
            }
            String cacheUserInfoStr = (String) HistoryCache.getValue(App.instance, "user_info",
                    "", "tust");
            // No cached value means no session, so null is returned.
            if (TextUtils.isEmpty(cacheUserInfoStr)) {
                return null;
            }
            try {
                // A parse failure returns null without storing anything, so the next call tries
                // the cache again.
                userInfo = new Gson().fromJson(cacheUserInfoStr, UserInfo.class);
                return userInfo;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
    }

    public static Login getLogin() {
        synchronized (UserSessionManager.class) {
            if (login != null) {
                return login;
            }
            String cacheLoginInfoStr = (String) HistoryCache.getValue(App.instance, "login_info",
                    "", "tust");
            if (TextUtils.isEmpty(cacheLoginInfoStr)) {
                return null;
            }
            try {
                login = new Gson().fromJson(cacheLoginInfoStr, Login.class);
                return login;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static ApplyCooperationResult getApplyResult() {
        synchronized (UserSessionManager.class) {
            if (applyResult != null) {
                return applyResult;
            }
            String cacheApplyResulttStr = (String) HistoryCache.getValue(App.instance,
                    "applyCooperationResult", "", "tust");
            if (TextUtils.isEmpty(cacheApplyResulttStr)) {
                return null;
            }
            try {
                applyResult = new Gson().fromJson(cacheApplyResulttStr, ApplyCooperationResult.class);
                return applyResult;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * 集中清理用户票据
     */
    public static void clearSession() {
        // Nulls the memory copies and removes each cached key, so the getters return null
        // afterwards; WaitForAddPrice is removed through HistoryCache.remove, without the "tust"
        // argument.
        synchronized (UserSessionManager.class) {
            login = null;
            userInfo = null;
            applyResult = null;
            HistoryCache.remove2(App.instance, "login_info", "tust");
            HistoryCache.remove2(App.instance, "user_info", "tust");
            HistoryCache.remove2(App.instance, "applyCooperationResult", "tust");
            HistoryCache.remove(App.instance, "WaitForAddPrice");
        }
    }
}
