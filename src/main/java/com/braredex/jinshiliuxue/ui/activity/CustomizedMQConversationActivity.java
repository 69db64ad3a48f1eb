/*
 * Shows each Map found among the launching intent's extras as plain text, one line per entry, and
 * makes no network request.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;

import java.util.Map;

/**
 * 在线客服会话页。客服 SDK 不可用，这里只列出调用方交给会话的顾客信息（姓名、电话、邮箱、用户 id 等）
 */
public class CustomizedMQConversationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_message);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // 顾客信息以 Map 放在 intent 的 extras 里
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Extras that are not maps are skipped; entries from several maps are joined in
            // whatever order the bundle's keySet returns.
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof Map) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                        // An entry with key "email" and value "x" adds the line "email：x"; the
                        // final trim removes the trailing newline.
                        text.append(entry.getKey()).append("：").append(entry.getValue()).append('\n');
                    }
                }
            }
        }
        ((TextView) findViewById(R.id.ui_message)).setText(text.toString().trim());
    }

    @Override
    public String getTitleString() {
        return "在线咨询";
    }

    @Override
    public void firstRequest(int flag) {
    }
}
