/*
 * Displays a message chosen by the caller. newIntent stores it under the "msg" extra, and initView
 * copies it into the single ui_message TextView of the shared activity_ui_message layout.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;

/**
 * 申请合作的结果：显示调用方给的说明
 */
public class UserApplyCooperationResultActivity extends BaseActivity {

    /**
     * Accepts any Context, so it can also be built outside an activity. The key "msg" must match
     * the one read in initView.
     */
    public static Intent newIntent(Context context, String msg) {
        Intent intent = new Intent(context, UserApplyCooperationResultActivity.class);
        intent.putExtra("msg", msg);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_message);
    }

    @Override
    public void initData() {
    }

    /**
     * The text is read directly from the intent on each setup. If the extra is absent, the
     * TextView is given null and shows no text.
     */
    @Override
    public void initView() {
        ((TextView) findViewById(R.id.ui_message)).setText(getIntent().getStringExtra("msg"));
    }

    @Override
    public String getTitleString() {
        return "申请合作";
    }

    @Override
    public void firstRequest(int flag) {
    }
}
