/*
 * This application step collects the student's name, phone with a selectable country code, WeChat
 * id and email, checks them, and passes them on with the intention chosen on the previous screen.
 * initData reads the "intention" extra written by createIntent. The country-code view opens a
 * picker, and the picked code comes back through setCountryCode as an EventBus event. On next step
 * the inputs are checked in a fixed order. If all pass, they are packed into a StudyApplyBean and
 * sent with the intention to StudyEducationActivity.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.StudyApplyBean;
import com.braredex.jinshiliuxue.event.CountryCodeEvent;
import com.braredex.jinshiliuxue.util.EmailValidator;
import com.braredex.jinshiliuxue.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;


public class StudyContactActivity extends BaseActivity {



    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.student_name)
    EditText mStudentName;
    @BindView(R.id.student_phone)
    EditText mStudentPhone;
    @BindView(R.id.student_wechat)
    EditText mStudentWechat;
    @BindView(R.id.student_email)
    EditText mStudentEmail;

    @BindView(R.id.student_countrycode)
    TextView mStudentCountrycode;
    @BindView(R.id.student_next_step)
    TextView mStudentNextStep;

    /**
     * Holds "1" or "0" as sent by StudyConformIntenttionActivity, or null if the extra is missing.
     * It is passed on to StudyEducationActivity unchanged.
     */
    private String intention;
    public final String yesValue="1";
    public final String noValue="0";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_contact);

    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            this.intention = intent.getStringExtra("intention");

        }
    }

    @Override
    public void initView() {


    }

    @Override
    public void firstRequest(int requestId) {

    }

    public static Intent createIntent(Activity from, String intention) {
        Intent intent = new Intent(from, StudyContactActivity.class);
        intent.putExtra("intention", intention);
        return intent;
    }

    @OnClick(value = {R.id.student_countrycode, R.id.student_next_step})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // The chosen code does not come back as an activity result. It arrives as a
            // CountryCodeEvent event, handled by setCountryCode.
            case R.id.student_countrycode: {
                intent = new Intent(mActivity, CountryCodeSelectActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.student_next_step: {
                String name = mStudentName.getText().toString();
                // Read from the label text, so it is whatever the label shows if no code was
                // picked. This value is not checked below.
                String countryCode = mStudentCountrycode.getText().toString();
                String phone = mStudentPhone.getText().toString();
                String wechat = mStudentWechat.getText().toString();
                String email = mStudentEmail.getText().toString();

                // The checks run in the order name, phone, WeChat, email. The first failure shows
                // its toast and returns, so each tap shows at most one message. The phone check
                // only tests for empty input.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(getString(R.string.input_name));
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(getString(R.string.input_phone));
                    return;
                }
                if(TextUtils.isEmpty(wechat)){
                    ToastUtils.showToast(getString(R.string.input_wechat));
                    return;
                }else if(wechat.length()<6){
                    ToastUtils.showToast(getString(R.string.wechat_limit_num));
                    return;
                }

                if(TextUtils.isEmpty(email)){
                    ToastUtils.showToast(getString(R.string.input_email));
                    return;
                }else if(!EmailValidator.isValid(email)){
                    ToastUtils.showToast(getString(R.string.wrong_email));
                    return;
                }
                // This is reached only when every check has passed. The email goes into the bean's
                // emial field.
                StudyApplyBean studyApplyBean = new StudyApplyBean();
                studyApplyBean.name = name;
                studyApplyBean.countryCode = countryCode;
                studyApplyBean.phone = phone;
                studyApplyBean.wechat = wechat;
                studyApplyBean.emial = email;
                // The intention from the previous screen travels on with the bean, so the
                // following step receives both together.
                intent = StudyEducationActivity.newIntent(mActivity,intention,studyApplyBean);
                startActivity(intent);


            }
        }
    }


    @Subscribe
    public void setCountryCode(CountryCodeEvent holder) {
        mStudentCountrycode.setText(holder.countryCode.country_code);
    }
}
