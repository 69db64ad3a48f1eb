/*
 * Confirmation screen shown after an appointment is submitted: it reads the email and office
 * address from its launching intent and shows them in two text views. Both the back key and the
 * complete button just close the screen.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;

public class CompanyMeetSubmitSuccessActivity extends BaseActivity {
    @BindView(R.id.complete)
    TextView mComplete;
    @BindView(R.id.show_email)
    TextView mShowEmail;
    @BindView(R.id.show_address)
    TextView mShowAddress;
    private String email;
    private String officeAddress;

    @Override
    public String getTitleString() {
        // Returns a null title, so no city name is shown here.
        return null;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if(intent != null){
            email = intent.getStringExtra("email");
            officeAddress = intent.getStringExtra("officeAddress");
        }
    }

    @Override
    public void initView() {
        // If the email extra was missing, string concatenation puts the word null into the
        // sentence.
        mShowEmail.setText("我们已经收到了您的预约申请并给您的邮箱" + email+"发送了确认函，请您查收");
        mShowAddress.setText(officeAddress);
    }

    /**
     * These extra keys must match the ones read in initData.
     */
    public static Intent createIntent(Activity activity, String email, String officeAddress){
        Intent intent = new Intent(activity, CompanyMeetSubmitSuccessActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("officeAddress", officeAddress);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_meet_submit_success);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and only closes the screen; every other key keeps the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void firstRequest(int page) {

    }

    @OnClick(R.id.complete)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete:
                finish();
                break;
            default:
                break;

        }

    }
}
