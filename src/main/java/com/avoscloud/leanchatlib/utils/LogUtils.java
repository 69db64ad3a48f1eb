package com.avoscloud.leanchatlib.utils;

import android.util.Log;

/**
 * 聊天模块的日志
 */
public class LogUtils {
    private static final String TAG = "leanchatlib";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
