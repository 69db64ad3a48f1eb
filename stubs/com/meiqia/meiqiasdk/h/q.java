// Stand-in for the customer-service SDK's helper: a(context, resId) puts up a short toast of the string.
package com.meiqia.meiqiasdk.h;

import android.content.Context;
import android.widget.Toast;

public class q {

    public static void a(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
