// Stand-in for the customer-service SDK's client (the service is not rebuilt): one instance per
// process; a(token, callback) keeps the push device token it is given and reports success.
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.c.o;

public class a_2 {

    private static a_2 instance;

    private String deviceToken;

    private a_2() {
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void a(String token, o callback) {
        deviceToken = token;
        if (callback != null) {
            callback.a();
        }
    }
}
