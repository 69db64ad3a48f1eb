/*
 * Shows short toasts through an application context saved by register(), which must run before any
 * show method, since each one throws NullPointerException otherwise.
 */
package com.braredex.jinshiliuxue.util;

import android.content.Context;
import android.widget.Toast;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.network.ApiException;

/**
 * 弹吐丝的Utils
 */
public class ToastUtils {

    public static Context appContext;

    public static void showNetworkError() {
        checkRegistered();
        Toast.makeText(appContext, R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int stringRes) {
        checkRegistered();
        Toast.makeText(appContext, stringRes, Toast.LENGTH_SHORT).show();
    }

    public static void register(Context applicationContext) {
        // Keeps the application context rather than the one passed in, so an Activity passed here
        // is not kept alive by the static field.
        appContext = applicationContext.getApplicationContext();
    }

    public static void showToast(String string) {
        checkRegistered();
        Toast.makeText(appContext, string, Toast.LENGTH_SHORT).show();
    }

    public static void showError(Throwable t) {
        checkRegistered();
        // An ApiException's own message is shown; any other error gets the generic network error
        // text.
        if (t instanceof ApiException) {
            showToast(t.getMessage());
        } else {
            Toast.makeText(appContext, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    private static void checkRegistered() {
        if (null == appContext) {
            throw new NullPointerException("Must initial call ToastUtils.register(Context context) in your <? extends Application class>");
        }
    }
}
