/*
 * Shows a read-only summary of an applicant's contact and education details, taken from a
 * StudyOrderDetailResult passed in as an Intent extra. createIntent stores the result under the
 * key "studyOrderDetailResult", initData reads it back into orderDetail, and initView fills each
 * row from it. Each row is hidden when its source text is empty and shown with that text
 * otherwise, so a partly filled order gives a shorter list instead of blank rows. The view fields
 * are filled by StudentInfoActivity_ViewBinding.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.StudyOrderDetailResult;

public class StudentInfoActivity extends BaseActivity {

    /**
     * Only initData sets this. initView reads it without a null check, so the extra must be
     * present and initData must run before initView.
     */
    private StudyOrderDetailResult orderDetail;

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.title)
    TextView mTitle;

    /**
     * Each *Layout row wraps the matching TextView further down. initView toggles the row's
     * visibility rather than the text view's, so the whole row hides together.
     */
    @BindView(R.id.name_layout)
    RelativeLayout mNameLayout;
    @BindView(R.id.phone_layout)
    RelativeLayout mPhoneLayout;
    @BindView(R.id.wechat_layout)
    RelativeLayout mWechatLayout;
    @BindView(R.id.email_txt_layout)
    RelativeLayout mEmailTxtLayout;
    @BindView(R.id.score_num_layout)
    RelativeLayout mScoreNumLayout;
    @BindView(R.id.edu_layout)
    RelativeLayout mEduLayout;
    @BindView(R.id.school_name_layout)
    RelativeLayout mSchoolNameLayout;
    @BindView(R.id.major_name_layout)
    RelativeLayout mMajorNameLayout;
    @BindView(R.id.student_gpa_layout)
    RelativeLayout mStudentGpaLayout;

    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.wechat)
    TextView mWechat;
    @BindView(R.id.email_txt)
    TextView mEmailTxt;
    @BindView(R.id.score_num)
    TextView mScoreNum;
    @BindView(R.id.edu)
    TextView mEdu;
    @BindView(R.id.school_name)
    TextView mSchoolName;
    @BindView(R.id.major_name)
    TextView mMajorName;
    @BindView(R.id.student_gpa)
    TextView mStudentGpa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_info);

    }

    @Override
    public String getTitleString() {
        // Fixed title string for this screen.
        return "申请人信息";
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The key must match the one written in createIntent. If the extra is missing,
            // orderDetail stays null.
            orderDetail = intent.getParcelableExtra("studyOrderDetailResult");
        }
    }

    @Override
    public void initView() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the row.
        if (TextUtils.isEmpty(orderDetail.name)) {
            mNameLayout.setVisibility(View.GONE);
        } else {
            mNameLayout.setVisibility(View.VISIBLE);
            mName.setText(orderDetail.name);
        }

        if (TextUtils.isEmpty(orderDetail.phone)) {
            mPhoneLayout.setVisibility(View.GONE);
        } else {
            mPhoneLayout.setVisibility(View.VISIBLE);
            // The country code is prefixed only when present. For example, "+1" and "5550100"
            // display as "+1 5550100", and without a code only "5550100" shows.
            if (TextUtils.isEmpty(orderDetail.countrycode)) {
                mPhone.setText(orderDetail.phone);
            } else {
                mPhone.setText(orderDetail.countrycode + " " + orderDetail.phone);
            }
        }
        if (TextUtils.isEmpty(orderDetail.wechat)) {
            mWechatLayout.setVisibility(View.GONE);
        } else {
            mWechatLayout.setVisibility(View.VISIBLE);
            mWechat.setText(orderDetail.wechat);
        }

        if (TextUtils.isEmpty(orderDetail.email)) {
            mEmailTxtLayout.setVisibility(View.GONE);
        } else {
            mEmailTxtLayout.setVisibility(View.VISIBLE);
            mEmailTxt.setText(orderDetail.email);
        }
        // The score row needs both the course and the score. With only one of them the row is
        // hidden rather than showing half a value. For example, course "IELTS" and score "7.0"
        // display "IELTS 7.0".
        if (!TextUtils.isEmpty(orderDetail.englishcourse) && !TextUtils.isEmpty(orderDetail.englishscore)) {
            mScoreNumLayout.setVisibility(View.VISIBLE);
            mScoreNum.setText(orderDetail.englishcourse + " " + orderDetail.englishscore);
        } else {
            mScoreNumLayout.setVisibility(View.GONE);
        }


        if (TextUtils.isEmpty(orderDetail.educationlevel)) {
            mEduLayout.setVisibility(View.GONE);
        } else {
            mEduLayout.setVisibility(View.VISIBLE);
            mEdu.setText(orderDetail.educationlevel);
        }
        if (TextUtils.isEmpty(orderDetail.schoolname)) {
            mSchoolNameLayout.setVisibility(View.GONE);
        } else {
            mSchoolNameLayout.setVisibility(View.VISIBLE);
            mSchoolName.setText(orderDetail.schoolname);
        }
        if (TextUtils.isEmpty(orderDetail.major)) {
            mMajorNameLayout.setVisibility(View.GONE);
        } else {
            mMajorNameLayout.setVisibility(View.VISIBLE);
            mMajorName.setText(orderDetail.major);
        }
        if (TextUtils.isEmpty(orderDetail.gpa)) {
            mStudentGpaLayout.setVisibility(View.GONE);
        } else {
            mStudentGpaLayout.setVisibility(View.VISIBLE);
            mStudentGpa.setText(orderDetail.gpa);
        }
    }

    /**
     * Builds the launch Intent. orderResult goes in through the Parcelable putExtra overload, and
     * initData reads it back with getParcelableExtra under the same key.
     */
    public static Intent createIntent(Activity from, StudyOrderDetailResult orderResult) {
        Intent intent = new Intent(from, StudentInfoActivity.class);
        intent.putExtra("studyOrderDetailResult", orderResult);
        return intent;
    }

    /**
     * Left empty: this screen makes no request for any requestId, because all its data comes from
     * the Intent.
     */
    @Override
    public void firstRequest(int requestId) {

    }

}
