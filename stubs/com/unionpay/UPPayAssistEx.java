// Stand-in for the UnionPay payment plugin's entry (not served; the payment service is not rebuilt): startPay opens
// the plugin's screen, com.unionpay.uppay.PayActivity, for a result with the trade number (tn); the app declares that
// screen in its manifest, as the SDK asks.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    private static final int REQUEST_CODE = 10;

    public static void startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class).putExtra("tn", orderInfo).putExtra("mode", mode),
                REQUEST_CODE);
    }
}
