/*
 * Reads the active network from ConnectivityManager to report whether a connection is up and what
 * type it is, and strips characters that may not appear in an HTTP header value.
 */
package com.braredex.jinshiliuxue.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前连接的类型，如 ConnectivityManager.TYPE_WIFI；没有连接时为 -1
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that exists but is not connected also gives -1, the same as having none.
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 去掉 HTTP 头的值里不允许的字符（除 \t 外的控制字符和非 ASCII 字符）；null 返回 null
     */
    public static String toValidHeaderValue(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // The kept range is space (0x20) through tilde (0x7E), plus tab. For example, "a\nb"
            // becomes "ab" and Chinese characters are dropped, so an all non-ASCII value becomes
            // the empty string.
            if ((c > '\u001f' || c == '\t') && c < '\u007f') {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
