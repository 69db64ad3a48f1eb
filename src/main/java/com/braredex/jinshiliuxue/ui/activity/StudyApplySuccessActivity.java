/*
 * Confirms a submitted study application and shows the contact card of the office attached to the
 * logged-in user: its icon, name and address. initData reads the office from the stored UserInfo
 * in UserSessionManager, and initView fills the card only if an office was found. Tapping the
 * phone opens the dialer with the office number. Both the apply button and the Back key open
 * MainActivity with the same createIntent arguments instead of returning to earlier screens.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.util.UserSessionManager;


public class StudyApplySuccessActivity extends BaseActivity {



    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.address)
    TextView mAddress;

    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.student_apply)
    TextView mStudentApply;

    private UserInfo.JinshiOfficeEntity office;
    /**
     * The apply button and the Back key both pass this to MainActivity.createIntent, so both exits
     * build the same Intent.
     */
    public final int requestType=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_apply_success);
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        // office is set only when stored user info exists; initView and the phone click skip it
        // when null.
        UserInfo userInfo = UserSessionManager.getUserInfo();
        if (userInfo != null) {
            this.office = userInfo.jinshi_office;
        }
    }

    @Override
    public void initView() {
        if (office == null) {
            return;
        }
        // dontAnimate makes Glide set the image without a transition. Glide.with(mActivity) ties
        // the load to the activity's lifecycle.
        Glide.with(mActivity).load(office.icon).dontAnimate().into(mIcon);
        mName.setText(office.name);
        mAddress.setText(office.address);
    }

    @Override
    public void firstRequest(int requestId) {

    }

    public static Intent createIntent(Activity from) {
        return new Intent(from, StudyApplySuccessActivity.class);
    }

    @OnClick(value = {R.id.phone,R.id.student_apply})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.phone:
                if (office == null) {
                    break;
                }
                // ACTION_DIAL only opens the dialer with the number filled in. No call starts
                // until the user places it, so no call permission is involved.
                Intent dialIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + office.phone));
                startActivity(dialIntent);
                break;
            case R.id.student_apply:
                // new Intent(Intent) copies the Intent returned by createIntent before it is
                // started.
                startActivity(new Intent(MainActivity.createIntent(mActivity,requestType,true,false)));
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key leads to the main screen instead of the previous page
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(MainActivity.createIntent(mActivity,requestType,true,false));
            startActivity(intent);
            // Returning true consumes the key, so super.onKeyDown does not also run its default
            // Back handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
