/*
 * Opens a web page in a WebView, shows the page's own title, and adds a share action when an image
 * URL is given. The address comes from getUrl, which subclasses override to show fixed pages.
 * initView configures the WebView, sets up the share button from the imgUrl extra, then loads the
 * page. Back presses step through the page history before leaving the screen.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.util.ShareUtils;

/**
 * 网页：打开给定的地址，标题取网页标题；带图片地址时右上角可分享给微信好友或朋友圈
 */
public class WebViewActivity extends BaseActivity {

    protected WebView webView;

    public static Intent createIntent(Context context, String url, String imgUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("imgUrl", imgUrl);
        return intent;
    }

    /**
     * 要打开的地址；只显示固定页面的子类改写它
     */
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 页内链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each title the page reports replaces the screen title, so getTitleString
                // supplies none of its own.
                setTitleStr(title);
            }
        });
        final String imgUrl = getIntent().getStringExtra("imgUrl");
        // With no imgUrl extra, the right-hand text view keeps its layout state and no share
        // action is attached.
        if (imgUrl != null) {
            TextView share = (TextView) findViewById(R.id.tv_right);
            share.setText("分享");
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing uses getUrl rather than the page currently shown, together with the
                    // current page title.
                    ShareUtils.showDeviceShareSheet(mActivity, mApplication, getUrl(), imgUrl, webView.getTitle());
                }
            });
        }
        // Loading comes last, after both clients are set, so the first page load already reports
        // its title.
        webView.loadUrl(getUrl());
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void firstRequest(int flag) {
    }

    @Override
    public void onBackPressed() {
        // 先在网页里后退
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
