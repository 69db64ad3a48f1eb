/*
 * Binds StudentInfoActivity's view fields to views in its layout through ButterKnife. The
 * constructor looks up each id in source, casts it to the field's type and stores it directly in
 * the activity's package-visible fields. unbind later sets all those fields to null and drops the
 * target, and a second unbind call is rejected.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

/**
 * T lets this binder serve StudentInfoActivity or a subclass. target is non-null from construction
 * until unbind runs.
 */
public class StudentInfoActivity_ViewBinding<T extends StudentInfoActivity> implements Unbinder {
  protected T target;

  public StudentInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted text names the field in that error. So every id listed here must
    // exist in the activity's layout with a matching view type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'mNameLayout'", RelativeLayout.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", RelativeLayout.class);
    target.mWechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'mWechat'", TextView.class);
    target.mWechatLayout = Utils.findRequiredViewAsType(source, R.id.wechat_layout, "field 'mWechatLayout'", RelativeLayout.class);
    target.mEmailTxt = Utils.findRequiredViewAsType(source, R.id.email_txt, "field 'mEmailTxt'", TextView.class);
    target.mEmailTxtLayout = Utils.findRequiredViewAsType(source, R.id.email_txt_layout, "field 'mEmailTxtLayout'", RelativeLayout.class);
    target.mScoreNum = Utils.findRequiredViewAsType(source, R.id.score_num, "field 'mScoreNum'", TextView.class);
    target.mScoreNumLayout = Utils.findRequiredViewAsType(source, R.id.score_num_layout, "field 'mScoreNumLayout'", RelativeLayout.class);
    target.mEdu = Utils.findRequiredViewAsType(source, R.id.edu, "field 'mEdu'", TextView.class);
    target.mEduLayout = Utils.findRequiredViewAsType(source, R.id.edu_layout, "field 'mEduLayout'", RelativeLayout.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'mSchoolName'", TextView.class);
    target.mSchoolNameLayout = Utils.findRequiredViewAsType(source, R.id.school_name_layout, "field 'mSchoolNameLayout'", RelativeLayout.class);
    target.mStudentGpa = Utils.findRequiredViewAsType(source, R.id.student_gpa, "field 'mStudentGpa'", TextView.class);
    target.mStudentGpaLayout = Utils.findRequiredViewAsType(source, R.id.student_gpa_layout, "field 'mStudentGpaLayout'", RelativeLayout.class);
    target.mMajorName = Utils.findRequiredViewAsType(source, R.id.major_name, "field 'mMajorName'", TextView.class);
    target.mMajorNameLayout = Utils.findRequiredViewAsType(source, R.id.major_name_layout, "field 'mMajorNameLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point the activity no longer holds these views. Any later access to them, for
    // example in initView, would throw NullPointerException.
    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mName = null;
    target.mNameLayout = null;
    target.mPhone = null;
    target.mPhoneLayout = null;
    target.mWechat = null;
    target.mWechatLayout = null;
    target.mEmailTxt = null;
    target.mEmailTxtLayout = null;
    target.mScoreNum = null;
    target.mScoreNumLayout = null;
    target.mEdu = null;
    target.mEduLayout = null;
    target.mSchoolName = null;
    target.mSchoolNameLayout = null;
    target.mStudentGpa = null;
    target.mStudentGpaLayout = null;
    target.mMajorName = null;
    target.mMajorNameLayout = null;

    // Cleared last so that the guard above catches repeated calls.
    this.target = null;
  }
}
