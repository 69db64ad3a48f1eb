/*
 * Shows the page at AppConfig.webAppUrl followed by "disclaimer" in the inherited WebView screen,
 * titled 免责声明.
 */
package com.braredex.jinshiliuxue.ui.activity;

import com.braredex.jinshiliuxue.AppConfig;

/**
 * 添加乘机人时的免责声明页
 */
public class DisclaimerActivity extends WebViewActivity {

    @Override
    protected String getUrl() {
        return AppConfig.webAppUrl + "disclaimer";
    }

    @Override
    public String getTitleString() {
        return "免责声明";
    }
}
