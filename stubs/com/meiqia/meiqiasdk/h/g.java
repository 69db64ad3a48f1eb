// Stand-in for the customer-service SDK's setup (the service is not rebuilt): a(context, appKey, callback)
// gives this process a client id and reports success with it. a_2.a and e are chat-screen settings the
// app sets; they are kept, and the stand-in chat screen reads neither.
package com.meiqia.meiqiasdk.h;

import android.content.Context;

import com.meiqia.core.c.l;

import java.util.UUID;

public class g {

    public static boolean e;

    private static String clientId;

    public static synchronized void a(Context context, String appKey, l callback) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
        }
        if (callback != null) {
            callback.a(clientId);
        }
    }

    public static class a_2 {

        public static a_3 a;

        public enum a_3 {
            LEFT
        }
    }
}
