/*
 * Finds every view of the profile-editing layout under a source view and stores each one in the
 * matching field of target. Nine clickable views are wired to target.onClick through debouncing
 * listeners. All binding happens in the constructor. unbind reverses it: it nulls the target's
 * fields, removes the nine listeners and drops the target, after which a second unbind throws. The
 * clickable views are also kept in this class's own fields, so they can still be reached after the
 * target fields are cleared.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ProgressImageView;

/**
 * Binds the profile editing views and sends the save, avatar, nickname, date, sex, relationship and country-code clicks to target.onClick.
 */
public class UserEditInfoActivity_ViewBinding<T extends UserEditInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here is what marks the binding as
   * already released.
   */
  protected T target;

  /**
   * This field and the eight below hold the views that were given click listeners. They are kept
   * apart from target so unbind can still detach those listeners after it has nulled target's
   * fields.
   */
  private View tvRightView;

  private View setAvatarView;

  private View setNicknameView;

  private View mSetSexView;

  private View mSetBirthdayView;

  private View mSetAdmissionTimeView;

  private View mSetGraduationTimeView;

  private View mSetRelationshipView;

  private View mEmergencyContactCountryCodeView;

  /**
   * source is the root view to search under. Every lookup is a required one, so a missing id or a
   * view of the wrong class throws with a message naming the field, and construction stops there.
   */
  public UserEditInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused as scratch for each clickable view. The same object is cast into target's
    // field, remembered in this class, and given a listener.
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The description names both the field and the onClick method, so a failed lookup reports
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // with the previous one. A fast double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same target.onClick, so that method must tell the views
        // apart by the id of the view it receives.
        target.onClick(p0);
      }
    });
    // These three views are bound as fields only. Any view bound without "method" in its
    // description gets no listener from this class.
    target.activityEditUserInfo = Utils.findRequiredViewAsType(source, R.id.activity_edit_user_info, "field 'activityEditUserInfo'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ProgressImageView.class);
    // The avatar row follows the same steps as tv_right: find it, cast it to RelativeLayout,
    // remember it here, then attach a listener.
    view = Utils.findRequiredView(source, R.id.set_avatar, "field 'setAvatar' and method 'onClick'");
    target.setAvatar = Utils.castView(view, R.id.set_avatar, "field 'setAvatar'", RelativeLayout.class);
    setAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nickTxt = Utils.findRequiredViewAsType(source, R.id.nick_txt, "field 'nickTxt'", TextView.class);
    target.mNick = Utils.findRequiredViewAsType(source, R.id.m_nick, "field 'mNick'", EditText.class);
    // The nickname row is clickable as a whole, in addition to holding the mNick EditText bound
    // just above.
    view = Utils.findRequiredView(source, R.id.set_nickname, "field 'setNickname' and method 'onClick'");
    target.setNickname = Utils.castView(view, R.id.set_nickname, "field 'setNickname'", RelativeLayout.class);
    setNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBaseInfo = Utils.findRequiredViewAsType(source, R.id.m_base_info, "field 'mBaseInfo'", TextView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.m_name_txt, "field 'mNameTxt'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.m_name, "field 'mName'", EditText.class);
    // The lookup uses R.id.set_name, while the email, school and other editable rows use ids with
    // an m_set_ prefix. The id, not the field name, decides which view is found.
    target.mSetName = Utils.findRequiredViewAsType(source, R.id.set_name, "field 'mSetName'", RelativeLayout.class);
    target.mSexTxt = Utils.findRequiredViewAsType(source, R.id.m_sex_txt, "field 'mSexTxt'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.m_sex, "field 'mSex'", TextView.class);
    // The sex value is bound as a TextView rather than an EditText, and its row is one of the nine
    // wired to onClick. Birthday, admission time, graduation time and relationship below follow
    // the same shape.
    view = Utils.findRequiredView(source, R.id.set_sex, "field 'mSetSex' and method 'onClick'");
    target.mSetSex = Utils.castView(view, R.id.set_sex, "field 'mSetSex'", RelativeLayout.class);
    mSetSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBirthdayTxt = Utils.findRequiredViewAsType(source, R.id.m_birthday_txt, "field 'mBirthdayTxt'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.m_birthday, "field 'mBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_birthday, "field 'mSetBirthday' and method 'onClick'");
    target.mSetBirthday = Utils.castView(view, R.id.set_birthday, "field 'mSetBirthday'", RelativeLayout.class);
    mSetBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmailTxt = Utils.findRequiredViewAsType(source, R.id.m_email_txt, "field 'mEmailTxt'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.m_email, "field 'mEmail'", EditText.class);
    // The email row and the school, profession, passport and name rows after it are
    // RelativeLayouts with no listener. Input for these goes through their EditText fields.
    target.mSetEmail = Utils.findRequiredViewAsType(source, R.id.m_set_email, "field 'mSetEmail'", RelativeLayout.class);
    target.mPersonalInfo = Utils.findRequiredViewAsType(source, R.id.m_personal_info, "field 'mPersonalInfo'", TextView.class);
    target.mSchoolTxt = Utils.findRequiredViewAsType(source, R.id.m_school_txt, "field 'mSchoolTxt'", TextView.class);
    target.mSchool = Utils.findRequiredViewAsType(source, R.id.m_school, "field 'mSchool'", EditText.class);
    target.mSetSchool = Utils.findRequiredViewAsType(source, R.id.m_set_school, "field 'mSetSchool'", RelativeLayout.class);
    target.mProfessionTxt = Utils.findRequiredViewAsType(source, R.id.m_profession_txt, "field 'mProfessionTxt'", TextView.class);
    target.mProfession = Utils.findRequiredViewAsType(source, R.id.m_profession, "field 'mProfession'", EditText.class);
    target.mSetProfession = Utils.findRequiredViewAsType(source, R.id.m_set_profession, "field 'mSetProfession'", RelativeLayout.class);
    target.mAdmissionTimeTxt = Utils.findRequiredViewAsType(source, R.id.m_admission_time_txt, "field 'mAdmissionTimeTxt'", TextView.class);
    target.mAdmissionTime = Utils.findRequiredViewAsType(source, R.id.m_admission_time, "field 'mAdmissionTime'", TextView.class);
    // The admission-time and graduation-time rows each get their own remembered view and listener.
    // That makes them two of the nine that unbind must detach.
    view = Utils.findRequiredView(source, R.id.set_admission_time, "field 'mSetAdmissionTime' and method 'onClick'");
    target.mSetAdmissionTime = Utils.castView(view, R.id.set_admission_time, "field 'mSetAdmissionTime'", RelativeLayout.class);
    mSetAdmissionTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGraduationTimeTxt = Utils.findRequiredViewAsType(source, R.id.m_graduation_time_txt, "field 'mGraduationTimeTxt'", TextView.class);
    target.mGraduationTime = Utils.findRequiredViewAsType(source, R.id.m_graduation_time, "field 'mGraduationTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_graduation_time, "field 'mSetGraduationTime' and method 'onClick'");
    target.mSetGraduationTime = Utils.castView(view, R.id.set_graduation_time, "field 'mSetGraduationTime'", RelativeLayout.class);
    mSetGraduationTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPassportNumberTxt = Utils.findRequiredViewAsType(source, R.id.m_passport_number_txt, "field 'mPassportNumberTxt'", TextView.class);
    target.mPassportNumber = Utils.findRequiredViewAsType(source, R.id.m_passport_number, "field 'mPassportNumber'", EditText.class);
    target.mSetPassportNumber = Utils.findRequiredViewAsType(source, R.id.m_set_passport_number, "field 'mSetPassportNumber'", RelativeLayout.class);
    target.mFamilyNameTxt = Utils.findRequiredViewAsType(source, R.id.m_family_name_txt, "field 'mFamilyNameTxt'", TextView.class);
    target.mFamilyName = Utils.findRequiredViewAsType(source, R.id.m_family_name, "field 'mFamilyName'", EditText.class);
    target.mSetFamilyName = Utils.findRequiredViewAsType(source, R.id.m_set_family_name, "field 'mSetFamilyName'", RelativeLayout.class);
    // The label and row ids pair the given-name label with the mFirstName input and the
    // mSetFirstName row. Here the fields are tied by id even though their names differ.
    target.mGivenNameTxt = Utils.findRequiredViewAsType(source, R.id.given_name_txt, "field 'mGivenNameTxt'", TextView.class);
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.m_first_name, "field 'mFirstName'", EditText.class);
    target.mSetFirstName = Utils.findRequiredViewAsType(source, R.id.m_set_first_name, "field 'mSetFirstName'", RelativeLayout.class);
    target.mTelInfo = Utils.findRequiredViewAsType(source, R.id.m_tel_info, "field 'mTelInfo'", TextView.class);
    target.mEmergencyContactTxt = Utils.findRequiredViewAsType(source, R.id.m_emergency_contact_txt, "field 'mEmergencyContactTxt'", TextView.class);
    target.mEmergencyContact = Utils.findRequiredViewAsType(source, R.id.m_emergency_contact, "field 'mEmergencyContact'", EditText.class);
    target.mSetEmergencyContact = Utils.findRequiredViewAsType(source, R.id.m_set_emergency_contact, "field 'mSetEmergencyContact'", RelativeLayout.class);
    target.mRelationshipTxt = Utils.findRequiredViewAsType(source, R.id.m_relationship_txt, "field 'mRelationshipTxt'", TextView.class);
    target.mRelationship = Utils.findRequiredViewAsType(source, R.id.m_relationship, "field 'mRelationship'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_relationship, "field 'mSetRelationship' and method 'onClick'");
    target.mSetRelationship = Utils.castView(view, R.id.set_relationship, "field 'mSetRelationship'", RelativeLayout.class);
    mSetRelationshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here the clicked view is the country-code TextView itself, not a row around it. The same
    // object is stored in the target field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.emergency_contact_country_code, "field 'mEmergencyContactCountryCode' and method 'onClick'");
    target.mEmergencyContactCountryCode = Utils.castView(view, R.id.emergency_contact_country_code, "field 'mEmergencyContactCountryCode'", TextView.class);
    mEmergencyContactCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The emergency phone input and everything after it, including address, zip code and the
    // extra-picture layout, are field bindings with no listener.
    target.mEmergencyContactTel = Utils.findRequiredViewAsType(source, R.id.m_emergency_contact_tel, "field 'mEmergencyContactTel'", EditText.class);
    target.mSetEmergencyContactTel = Utils.findRequiredViewAsType(source, R.id.m_set_emergency_contact_tel, "field 'mSetEmergencyContactTel'", RelativeLayout.class);
    target.mAddressTxt = Utils.findRequiredViewAsType(source, R.id.m_address_txt, "field 'mAddressTxt'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.m_address, "field 'mAddress'", EditText.class);
    target.mSetAddress = Utils.findRequiredViewAsType(source, R.id.m_set_address, "field 'mSetAddress'", RelativeLayout.class);
    target.mZipCodeTxt = Utils.findRequiredViewAsType(source, R.id.m_zip_code_txt, "field 'mZipCodeTxt'", TextView.class);
    target.mZipCode = Utils.findRequiredViewAsType(source, R.id.m_zip_code, "field 'mZipCode'", EditText.class);
    target.mSetZipCode = Utils.findRequiredViewAsType(source, R.id.m_set_zip_code, "field 'mSetZipCode'", RelativeLayout.class);
    // This is the last lookup. If an earlier required lookup threw, target keeps only the fields
    // set before that point, and no Unbinder instance exists to clear them.
    target.mExtraPicLayout = Utils.findRequiredViewAsType(source, R.id.m_extra_pic_layout, "field 'mExtraPicLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local so the null check and all the clears below use one reference.
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the same order they were bound, which releases the activity's
    // references to every bound view.
    target.back = null;
    target.title = null;
    target.tvRight = null;
    target.activityEditUserInfo = null;
    target.iv = null;
    target.avatar = null;
    target.setAvatar = null;
    target.nickTxt = null;
    target.mNick = null;
    target.setNickname = null;
    target.mBaseInfo = null;
    target.mNameTxt = null;
    target.mName = null;
    target.mSetName = null;
    target.mSexTxt = null;
    target.mSex = null;
    target.mSetSex = null;
    target.mBirthdayTxt = null;
    target.mBirthday = null;
    target.mSetBirthday = null;
    target.mEmailTxt = null;
    target.mEmail = null;
    target.mSetEmail = null;
    target.mPersonalInfo = null;
    target.mSchoolTxt = null;
    target.mSchool = null;
    target.mSetSchool = null;
    target.mProfessionTxt = null;
    target.mProfession = null;
    target.mSetProfession = null;
    target.mAdmissionTimeTxt = null;
    target.mAdmissionTime = null;
    target.mSetAdmissionTime = null;
    target.mGraduationTimeTxt = null;
    target.mGraduationTime = null;
    target.mSetGraduationTime = null;
    target.mPassportNumberTxt = null;
    target.mPassportNumber = null;
    target.mSetPassportNumber = null;
    target.mFamilyNameTxt = null;
    target.mFamilyName = null;
    target.mSetFamilyName = null;
    target.mGivenNameTxt = null;
    target.mFirstName = null;
    target.mSetFirstName = null;
    target.mTelInfo = null;
    target.mEmergencyContactTxt = null;
    target.mEmergencyContact = null;
    target.mSetEmergencyContact = null;
    target.mRelationshipTxt = null;
    target.mRelationship = null;
    target.mSetRelationship = null;
    target.mEmergencyContactCountryCode = null;
    target.mEmergencyContactTel = null;
    target.mSetEmergencyContactTel = null;
    target.mAddressTxt = null;
    target.mAddress = null;
    target.mSetAddress = null;
    target.mZipCodeTxt = null;
    target.mZipCode = null;
    target.mSetZipCode = null;
    target.mExtraPicLayout = null;

    // Listeners are removed through the saved views because target's fields were nulled above.
    // Each listener captured target, so removing it also drops that listener's reference to the
    // activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    setAvatarView.setOnClickListener(null);
    setAvatarView = null;
    setNicknameView.setOnClickListener(null);
    setNicknameView = null;
    mSetSexView.setOnClickListener(null);
    mSetSexView = null;
    mSetBirthdayView.setOnClickListener(null);
    mSetBirthdayView = null;
    mSetAdmissionTimeView.setOnClickListener(null);
    mSetAdmissionTimeView = null;
    mSetGraduationTimeView.setOnClickListener(null);
    mSetGraduationTimeView = null;
    mSetRelationshipView.setOnClickListener(null);
    mSetRelationshipView = null;
    mEmergencyContactCountryCodeView.setOnClickListener(null);
    mEmergencyContactCountryCodeView = null;

    // This is cleared last, so once unbind returns, the binding holds neither views nor target.
    this.target = null;
  }
}
