/*
 * Shows the withdrawal rules web page under a fixed title.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.braredex.jinshiliuxue.AppConfig;

/**
 * 提现与余额规则说明页
 */
public class WithdrawalsRecordRulesActivity extends WebViewActivity {

    /**
     * No url or imgUrl extras are set, so getUrl alone picks the page and no share action appears.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, WithdrawalsRecordRulesActivity.class);
    }

    @Override
    protected String getUrl() {
        return AppConfig.webAppUrl + "withdraw/rules";
    }

    @Override
    public String getTitleString() {
        return "提现规则";
    }
}
