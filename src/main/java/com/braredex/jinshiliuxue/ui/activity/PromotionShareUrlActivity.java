/*
 * Loads the promotion download page through WebViewActivity with the user's sp_host appended as
 * src_host, and adds a share button to the title bar. The share sheet receives the base link and
 * the same host as separate arguments.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.ApplyCooperationResult;
import com.braredex.jinshiliuxue.util.ShareUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

/**
 * 合作者的推广链接：打开带本人 src_host 的下载页，右上角分享给微信好友或朋友圈
 */
public class PromotionShareUrlActivity extends WebViewActivity {

    private static final String SHARE_URL = AppConfig.webAppUrl + "download/qiming?from=app";

    /**
     * Falls back to an empty string when no cooperation result, info or sp_host is stored, so the
     * URL ends in "&src_host=" instead of containing "null".
     */
    private String getSpHost() {
        ApplyCooperationResult applyResult = UserSessionManager.getApplyResult();
        return applyResult != null && applyResult.info != null && applyResult.info.sp_host != null
                ? applyResult.info.sp_host : "";
    }

    @Override
    protected String getUrl() {
        return SHARE_URL + "&src_host=" + getSpHost();
    }

    @Override
    public void initView() {
        super.initView();
        TextView share = (TextView) findViewById(R.id.tv_right);
        share.setText("分享");
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSpHost is read again at click time, so a host stored after the page opened is
                // still shared.
                ShareUtils.showSourceShareSheet(mActivity, mApplication, SHARE_URL, "留学一站式服务|就在启明",
                        "门店覆盖全国主要城市，专业的顾问和文书团队，留学全部痛点帮你一一搞定。", getSpHost(), "0");
            }
        });
    }

    @Override
    public String getTitleString() {
        return "推广链接";
    }
}
