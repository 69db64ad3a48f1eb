// Stand-in for Alipay's payment SDK (not served; the payment service is not rebuilt): payV2 answers as a user who
// cancels the payment, with the SDK's cancel status "6001". It blocks like the SDK, so it is called off the main thread.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        return Collections.singletonMap("resultStatus", "6001");
    }
}
