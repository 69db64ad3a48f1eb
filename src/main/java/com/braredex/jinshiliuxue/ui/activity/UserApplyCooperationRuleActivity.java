/*
 * Opens the cooperation rules page in the shared web view by appending the path
 * "cooperation/rules" to AppConfig.webAppUrl.
 */
package com.braredex.jinshiliuxue.ui.activity;

import com.braredex.jinshiliuxue.AppConfig;

/**
 * 申请合作的规则说明页
 */
public class UserApplyCooperationRuleActivity extends WebViewActivity {

    @Override
    protected String getUrl() {
        return AppConfig.webAppUrl + "cooperation/rules";
    }

    @Override
    public String getTitleString() {
        return "合作规则";
    }
}
