// Stand-in for the customer-service SDK's chat intent builder: makes the intent to the given chat
// activity, with the client info map given to a(HashMap) in the EXTRA_CLIENT_INFO extra.
package com.meiqia.meiqiasdk.h;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class k {

    public static final String EXTRA_CLIENT_INFO = "client_info";

    private final Intent intent;

    public k(Context context, Class<?> chatActivity) {
        intent = new Intent(context, chatActivity);
    }

    public k a(HashMap<String, String> clientInfo) {
        intent.putExtra(EXTRA_CLIENT_INFO, clientInfo);
        return this;
    }

    public Intent a() {
        return intent;
    }
}
