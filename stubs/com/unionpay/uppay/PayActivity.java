// Stand-in for the UnionPay plugin's payment screen (the payment service is not rebuilt): it answers as a user who
// cancels, returning the extra pay_result "cancel" to the screen that opened it.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}
