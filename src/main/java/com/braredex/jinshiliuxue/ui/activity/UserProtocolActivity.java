/*
 * Shows the user agreement page, which is the configured web app base URL plus protocol, under a
 * fixed title.
 */
package com.braredex.jinshiliuxue.ui.activity;

import com.braredex.jinshiliuxue.AppConfig;

/**
 * 用户协议页
 */
public class UserProtocolActivity extends WebViewActivity {

    @Override
    protected String getUrl() {
        return AppConfig.webAppUrl + "protocol";
    }

    @Override
    public String getTitleString() {
        return "用户协议";
    }
}
