// Stand-in for the LeanCloud SDK (not served): keeps the push channel and the activity a push opens.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

public class PushService {
    public static String defaultChannelId;
    public static Class<? extends Activity> defaultPushCallback;

    public static void setDefaultChannelId(Context context, String channelId) {
        defaultChannelId = channelId;
    }

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
        defaultPushCallback = cls;
    }
}
