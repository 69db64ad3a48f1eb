/*
 * Lets the signed-in user edit their profile. initData copies the cached UserInfo from
 * UserSessionManager into string fields, and initView reads those fields, so it relies on initData
 * having run first. initView fills the bound widgets, builds the sex, relationship and date
 * pickers, and hooks text watchers that keep three completion counters (x/4, x/7, x/6) current.
 * Tapping the right-hand title text reads every widget back, checks the nickname length and email
 * format, sends one update request, then fetches the user info again, caches it, posts
 * UserInfoChangedEvent and closes the screen. The avatar and up to three extra images are picked,
 * compressed and uploaded. Their URLs are held in avatarUrl and imageUrls, and selectedPaths grows
 * and shrinks by the same index as imageUrls.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.event.CountryCodeEvent;
import com.braredex.jinshiliuxue.event.UserInfoChangedEvent;
import com.braredex.jinshiliuxue.ui.view.ProgressImageView;
import com.braredex.jinshiliuxue.util.EmailValidator;
import com.braredex.jinshiliuxue.util.ImageUtil;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.OssImageUploader;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/*
* 个人信息编辑界面
* */
public class UserEditInfoActivity extends BaseActivity {

    /**
     * Display labels for the sex picker. The stored sex code is the index into this list, so "0"
     * shows the first entry and "1" the second; reordering the list changes what saved codes mean.
     */
    public static ArrayList<String> sexOptions = new ArrayList<>();
    /**
     * Relationship labels. Unlike sex, the saved relationship is the label text itself, and the
     * picker finds its checked row with indexOf.
     */
    public static ArrayList<String> relationshipOptions = new ArrayList<>();

    /**
     * Built once in initView and reused on every tap of the matching row, so each picker keeps the
     * last date chosen while the screen is open.
     */
    private DatePickerDialog birthdayDialog;
    private DatePickerDialog graduationTimeDialog;
    private DatePickerDialog admissionTimeDialog;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.activity_edit_user_info)
    LinearLayout activityEditUserInfo;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.avatar)
    ProgressImageView avatar;
    @BindView(R.id.set_avatar)
    RelativeLayout setAvatar;
    @BindView(R.id.nick_txt)
    TextView nickTxt;
    @BindView(R.id.m_nick)
    EditText mNick;
    @BindView(R.id.set_nickname)
    RelativeLayout setNickname;
    @BindView(R.id.m_base_info)
    TextView mBaseInfo;
    @BindView(R.id.m_name_txt)
    TextView mNameTxt;
    @BindView(R.id.m_name)
    EditText mName;
    @BindView(R.id.set_name)
    RelativeLayout mSetName;
    @BindView(R.id.m_sex_txt)
    TextView mSexTxt;
    @BindView(R.id.m_sex)
    TextView mSex;
    @BindView(R.id.set_sex)
    RelativeLayout mSetSex;
    @BindView(R.id.m_birthday_txt)
    TextView mBirthdayTxt;
    @BindView(R.id.m_birthday)
    TextView mBirthday;
    @BindView(R.id.set_birthday)
    RelativeLayout mSetBirthday;
    @BindView(R.id.m_email_txt)
    TextView mEmailTxt;
    @BindView(R.id.m_email)
    EditText mEmail;
    @BindView(R.id.m_set_email)
    RelativeLayout mSetEmail;
    @BindView(R.id.m_personal_info)
    TextView mPersonalInfo;
    @BindView(R.id.m_school_txt)
    TextView mSchoolTxt;
    @BindView(R.id.m_school)
    EditText mSchool;
    @BindView(R.id.m_set_school)
    RelativeLayout mSetSchool;
    @BindView(R.id.m_profession_txt)
    TextView mProfessionTxt;
    @BindView(R.id.m_profession)
    EditText mProfession;
    @BindView(R.id.m_set_profession)
    RelativeLayout mSetProfession;
    @BindView(R.id.m_admission_time_txt)
    TextView mAdmissionTimeTxt;
    @BindView(R.id.m_admission_time)
    TextView mAdmissionTime;
    @BindView(R.id.set_admission_time)
    RelativeLayout mSetAdmissionTime;
    @BindView(R.id.m_graduation_time_txt)
    TextView mGraduationTimeTxt;
    @BindView(R.id.m_graduation_time)
    TextView mGraduationTime;
    @BindView(R.id.set_graduation_time)
    RelativeLayout mSetGraduationTime;
    @BindView(R.id.m_passport_number_txt)
    TextView mPassportNumberTxt;
    @BindView(R.id.m_passport_number)
    EditText mPassportNumber;
    @BindView(R.id.m_set_passport_number)
    RelativeLayout mSetPassportNumber;
    @BindView(R.id.m_family_name_txt)
    TextView mFamilyNameTxt;
    @BindView(R.id.m_family_name)
    EditText mFamilyName;
    @BindView(R.id.m_set_family_name)
    RelativeLayout mSetFamilyName;
    @BindView(R.id.given_name_txt)
    TextView mGivenNameTxt;
    @BindView(R.id.m_first_name)
    EditText mFirstName;
    @BindView(R.id.m_set_first_name)
    RelativeLayout mSetFirstName;
    @BindView(R.id.m_tel_info)
    TextView mTelInfo;
    @BindView(R.id.m_emergency_contact_txt)
    TextView mEmergencyContactTxt;
    @BindView(R.id.m_emergency_contact)
    EditText mEmergencyContact;
    @BindView(R.id.m_set_emergency_contact)
    RelativeLayout mSetEmergencyContact;
    @BindView(R.id.m_relationship_txt)
    TextView mRelationshipTxt;
    @BindView(R.id.m_relationship)
    TextView mRelationship;
    @BindView(R.id.set_relationship)
    RelativeLayout mSetRelationship;
    @BindView(R.id.emergency_contact_country_code)
    TextView mEmergencyContactCountryCode;
    @BindView(R.id.m_emergency_contact_tel)
    EditText mEmergencyContactTel;
    @BindView(R.id.m_set_emergency_contact_tel)
    RelativeLayout mSetEmergencyContactTel;
    @BindView(R.id.m_address_txt)
    TextView mAddressTxt;
    @BindView(R.id.m_address)
    EditText mAddress;
    @BindView(R.id.m_set_address)
    RelativeLayout mSetAddress;
    @BindView(R.id.m_zip_code_txt)
    TextView mZipCodeTxt;
    @BindView(R.id.m_zip_code)
    EditText mZipCode;
    @BindView(R.id.m_set_zip_code)
    RelativeLayout mSetZipCode;
    @BindView(R.id.m_extra_pic_layout)
    LinearLayout mExtraPicLayout;
    /**
     * Single-choice dialogs created in initView and shown from onClick.
     */
    AlertDialog sexDialog;
    AlertDialog relationshipDialog;

    static {
        sexOptions.add("男");
        sexOptions.add("女");

        relationshipOptions.add("父母");
        relationshipOptions.add("兄弟姐妹");
        relationshipOptions.add("亲戚");
        relationshipOptions.add("朋友");
        relationshipOptions.add("情侣");
        relationshipOptions.add("其他");
    }

    /**
     * URL of the avatar that is sent on save. It starts as the cached profile URL and is replaced
     * only after a new upload reaches full progress.
     */
    public String avatarUrl;
    private String nickname;
    private String realName;
    private String email;
    private String school;
    private String major;
    private String passportNumber;
    private String birthday;
    private String emergencyContact;
    private String emergencyCountryCode;
    private String emergencyTel;
    private String address;
    private String postCode;
    /**
     * Sex code as a string: "" for unset, otherwise the index into sexOptions.
     */
    public String sex = "";
    private String admissionTime;
    private String graduationTime;
    private String familyName;
    private String givenName;
    public String relationship = "";

    /**
     * Local or remote paths the image selector treats as already chosen. Entries are added and
     * removed at the same index as imageUrls.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Uploaded image URLs. On save they are joined with commas, and their count feeds the contact
     * counter.
     */
    ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    public String getTitleString() {
        return getResources().getString(R.string.personal_information);
    }

    /**
     * Left empty, so a CheckFirstRequest call from reFreshUserInfo does nothing here.
     */
    @Override
    public void firstRequest(int reqId) {

    }

    @Override
    public void initData() {
        // With no cached user, the else branch gives every field an empty value, so the setText
        // calls in initView never receive null from these fields.
        UserInfo info = UserSessionManager.getUserInfo();
        if (info != null) {
            avatarUrl = info.profileimgurl;
            nickname = info.username;
            realName = info.real_name;
            email = info.personal_email;
            school = info.current_school;
            major = info.major;
            passportNumber = info.passport_number;
            familyName = info.family_name;
            givenName = info.given_name;
            emergencyContact = info.emergency_contact;
            // An empty country code falls back to "+86" so the country code label is never blank.
            emergencyCountryCode = TextUtils.isEmpty(info.emergency_countrycode) ? "+86" : info.emergency_countrycode;
            emergencyTel = info.emergency_phone;
            address = info.address;
            postCode = info.post_code;
            // These five are normalised to "" because initView tests them with isEmpty and then
            // parses them. Birthday and the two dates must be "year-month-day", and sex must be
            // numeric.
            birthday = TextUtils.isEmpty(info.birthday) ? "" : info.birthday;
            sex = TextUtils.isEmpty(info.sex) ? "" : info.sex;
            admissionTime = TextUtils.isEmpty(info.enrolment_time) ? "" : info.enrolment_time;
            graduationTime = TextUtils.isEmpty(info.graduation_time) ? "" : info.graduation_time;
            relationship = TextUtils.isEmpty(info.emergency_relation) ? "" : info.emergency_relation;
            // id_images is one comma-separated string. Each entry goes into both lists, so an
            // image already on the profile counts as uploaded and as preselected in the selector.
            if (!TextUtils.isEmpty(info.id_images)) {
                for (String path : info.id_images.split(",")) {
                    imageUrls.add(path);
                    selectedPaths.add(path);
                }
            }
        } else {
            avatarUrl = "";
            nickname = "";
            realName = "";
            email = "";
            school = "";
            major = "";
            passportNumber = "";
            birthday = "";
            admissionTime = "";
            graduationTime = "";
            relationship = "";
            sex = "";
            familyName = "";
            givenName = "";
            emergencyContact = "";
            emergencyCountryCode = "+86";
            emergencyTel = "";
            address = "";
            postCode = "";
        }
    }

    /**
     * Counts the filled base fields: name, birthday, sex and email. For example, if name and sex
     * are empty, the count is 4-2=2 and the header shows "2/4".
     */
    private void updateBaseInfoProgress() {
        int progress = 4;
        if (TextUtils.isEmpty(mName.getText().toString())) progress--;
        // Birthday and sex are plain TextViews with no watcher, so their pickers call this method
        // directly after setting the text.
        if (TextUtils.isEmpty(mBirthday.getText())) progress--;
        if (TextUtils.isEmpty(mSex.getText())) progress--;
        if (TextUtils.isEmpty(mEmail.getText().toString())) progress--;
        mBaseInfo.setText(progress + "/4");
    }

    /**
     * Same counting as above over seven fields, from school down to given name. For example, with
     * only school filled the header shows "1/7".
     */
    private void updatePersonalInfoProgress() {
        int progress = 7;
        if (TextUtils.isEmpty(mSchool.getText().toString())) progress--;
        if (TextUtils.isEmpty(mProfession.getText().toString())) progress--;
        if (TextUtils.isEmpty(mAdmissionTime.getText())) progress--;
        if (TextUtils.isEmpty(mGraduationTime.getText())) progress--;
        if (TextUtils.isEmpty(mPassportNumber.getText().toString())) progress--;
        if (TextUtils.isEmpty(mFamilyName.getText().toString())) progress--;
        if (TextUtils.isEmpty(mFirstName.getText().toString())) progress--;
        mPersonalInfo.setText(progress + "/7");
    }

    /**
     * Six contact items. The last one is whether any extra image was uploaded, so adding or
     * deleting an image must also call this method.
     */
    private void updateTelInfoProgress() {
        int progress = 6;
        if (TextUtils.isEmpty(mEmergencyContact.getText().toString())) progress--;
        if (TextUtils.isEmpty(mRelationship.getText().toString())) progress--;
        if (TextUtils.isEmpty(mEmergencyContactTel.getText().toString())) progress--;
        if (TextUtils.isEmpty(mAddress.getText().toString())) progress--;
        if (TextUtils.isEmpty(mZipCode.getText().toString())) progress--;
        // The image list counts as a single item however many images it holds. One image or three
        // both add 1.
        if (ListUtils.size(imageUrls) == 0) progress--;
        mTelInfo.setText(progress + "/6");
    }

    /**
     * Hooks the watchers, fills the widgets from the fields, builds the pickers, and finally
     * recounts all three sections.
     */
    @Override
    public void initView() {

        // The watchers are added before the setText calls below, so prefilling these EditTexts
        // already fires the recount for each one.
        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after every edit, so the counter follows each keystroke,
                // including a field being cleared.
                updateBaseInfoProgress();
            }
        });
        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBaseInfoProgress();
            }
        });

        mSchool.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePersonalInfoProgress();
            }
        });
        mProfession.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePersonalInfoProgress();
            }
        });
        mPassportNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePersonalInfoProgress();
            }
        });
        mFamilyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePersonalInfoProgress();
            }
        });
        mFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePersonalInfoProgress();
            }
        });

        // The relationship row is a picker, not an EditText, so it has no watcher here; its dialog
        // recounts after a choice.
        mEmergencyContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTelInfoProgress();
            }
        });

        mEmergencyContactTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTelInfoProgress();
            }
        });

        mAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTelInfoProgress();
            }
        });
        mZipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTelInfoProgress();
            }
        });

        // Copies the values loaded by initData into the inputs. These widgets are the only source
        // read back on save, apart from avatarUrl, sex and imageUrls.
        mNick.setText(nickname);
        mName.setText(realName);
        mEmail.setText(email);
        mSchool.setText(school);
        mProfession.setText(major);
        mPassportNumber.setText(passportNumber);
        mFamilyName.setText(familyName);
        mFirstName.setText(givenName);
        mEmergencyContact.setText(emergencyContact);
        mEmergencyContactCountryCode.setText(emergencyCountryCode);
        mEmergencyContactTel.setText(emergencyTel);
        mAddress.setText(address);
        mZipCode.setText(postCode);
        // Loads the current avatar with the avatar transform. A null or failing URL shows the
        // default avatar drawable.
        Glide.with(mActivity).load(avatarUrl)
                .bitmapTransform(new Transformation[]{new image.glide.transform.avatar.AvatarTransform(mActivity)})
                .placeholder(R.drawable.chat_default_user_avatar)
                .error(R.drawable.chat_default_user_avatar)
                .into(avatar);
        // The right-hand title text works as the save button handled in onClick.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.complete));
        AlertDialog.Builder builder;
        // With a saved code, the label is shown and that row starts checked. Integer.parseInt("1")
        // checks the second option. Otherwise the label stays empty and row 0 is only
        // pre-highlighted.
        if (!TextUtils.isEmpty(sex)) {
            if ("0".equals(sex)) {
                mSex.setText("男");
            } else if ("1".equals(sex)) {
                mSex.setText("女");
            }
            builder = new AlertDialog.Builder(mActivity).setTitle("性别").setSingleChoiceItems(
                    sexOptions.toArray(new String[sexOptions.size()]),
                    Integer.parseInt(sex), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Shows the label, recounts the base section, and stores the index as
                            // the code. For example, picking the second row stores "1".
                            mSex.setText(sexOptions.get(which));
                            updateBaseInfoProgress();
                            sex = String.valueOf(which);
                            dialog.dismiss();
                        }
                    });
        } else {
            builder = new AlertDialog.Builder(mActivity).setTitle("性别").setSingleChoiceItems(
                    sexOptions.toArray(new String[sexOptions.size()]),
                    0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mSex.setText(sexOptions.get(which));
                            updateBaseInfoProgress();
                            sex = String.valueOf(which);
                            dialog.dismiss();
                        }
                    });
        }
        sexDialog = builder.create();
        // The checked row is the position of the saved label in relationshipOptions.
        if (!TextUtils.isEmpty(relationship)) {
            mRelationship.setText(relationship);
            builder = new AlertDialog.Builder(mActivity).setTitle("关系").setSingleChoiceItems(
                    relationshipOptions.toArray(new String[relationshipOptions.size()]),
                    relationshipOptions.indexOf(relationship), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the label changes here. On save, the relationship is read from
                            // mRelationship's text, not from the relationship field.
                            mRelationship.setText(relationshipOptions.get(which));
                            updateTelInfoProgress();
                            dialog.dismiss();
                        }
                    });
        } else {
            builder = new AlertDialog.Builder(mActivity).setTitle("关系").setSingleChoiceItems(
                    relationshipOptions.toArray(new String[relationshipOptions.size()]),
                    0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mRelationship.setText(relationshipOptions.get(which));
                            updateTelInfoProgress();
                            dialog.dismiss();
                        }
                    });
        }
        relationshipDialog = builder.create();

        // The current time. It anchors the default picker dates and the birthday upper limit.
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(birthday)) {
            mBirthday.setText(birthday);
            // Split on "-" into year, month and day. The month is shifted to 0-based for
            // DatePickerDialog, so "1998-07-15" opens on 1998, 6, 15.
            String[] parts = birthday.split("-");
            birthdayDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months are 0-based, so one is added back. The parts are not
                    // zero-padded, so 15 July 1998 is stored as "1998-7-15".
                    mBirthday.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    updateBaseInfoProgress();
                }
            }, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        } else {
            // With no saved birthday, the picker opens twenty years before today's date.
            birthdayDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    mBirthday.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    updateBaseInfoProgress();
                }
            }, calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        // Keeps birthdays from being picked in the future. The two school date pickers get no such
        // limit.
        birthdayDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        if (!TextUtils.isEmpty(admissionTime)) {
            mAdmissionTime.setText(admissionTime);
            String[] parts = admissionTime.split("-");
            admissionTimeDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    mAdmissionTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    updatePersonalInfoProgress();
                }
            }, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        } else {
            // With no saved admission date, the picker opens four years before today.
            admissionTimeDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    mAdmissionTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    updatePersonalInfoProgress();
                }
            }, calendar.get(Calendar.YEAR) - 4, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (!TextUtils.isEmpty(graduationTime)) {
            mGraduationTime.setText(graduationTime);
            String[] parts = graduationTime.split("-");
            graduationTimeDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    mGraduationTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    updatePersonalInfoProgress();
                }
            }, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        } else {
            // The graduation picker has the same four-years-back default as admission.
            graduationTimeDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    mGraduationTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    updatePersonalInfoProgress();
                }
            }, calendar.get(Calendar.YEAR) - 4, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        // mSex, mBirthday and the two school dates were set above without any watcher, so the
        // counters are recomputed once more at the end to include them.
        refreshExtraPics();
        updateBaseInfoProgress();
        updatePersonalInfoProgress();
        updateTelInfoProgress();
    }

    /**
     * One handler for the save text, the avatar row, the pickers, the nickname row and the country
     * code label.
     */
    @OnClick({R.id.tv_right, R.id.set_avatar,
            R.id.set_birthday, R.id.set_sex, R.id.set_admission_time,
            R.id.set_graduation_time, R.id.set_relationship, R.id.set_nickname,
            R.id.emergency_contact_country_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // The nickname is required and must be at least two characters, so "a" or an empty
                // field stops the save with a toast.
                nickname = mNick.getText().toString();
                if (nickname.length() < 2) {
                    ToastUtils.showToast("昵称至少2个字符");
                    return;
                }
                // These locals shadow the same-named fields, so those fields keep their initData
                // values. Only nickname, birthday and the two dates write back into fields.
                String name = mName.getText().toString();
                birthday = mBirthday.getText().toString();
                String email = mEmail.getText().toString();
                // An empty email is allowed; a non-empty one must pass EmailValidator.
                if (!TextUtils.isEmpty(email) && !EmailValidator.isValid(email)) {
                    ToastUtils.showToast("邮箱格式不正确");
                    return;
                }

                String school = mSchool.getText().toString();
                String profession = mProfession.getText().toString();
                admissionTime = mAdmissionTime.getText().toString();
                graduationTime = mGraduationTime.getText().toString();
                String passportNumber = mPassportNumber.getText().toString();
                String familyName = mFamilyName.getText().toString();
                String givenName = mFirstName.getText().toString();
                String emergencyContact = mEmergencyContact.getText().toString();
                // Reads the label that setCountryCode updates, or the value initData chose, such
                // as the "+86" default.
                String emergencyCountryCode = mEmergencyContactCountryCode.getText().toString();
                String emergencyTel = mEmergencyContactTel.getText().toString();
                String address = mAddress.getText().toString();
                String postCode = mZipCode.getText().toString();
                String relationship = mRelationship.getText().toString();

                // Builds a comma-separated list of image URLs. Zero images gives "", and one gives
                // the bare URL.
                StringBuffer imagesBuffer = new StringBuffer();
                if (ListUtils.size(imageUrls) > 0) {

                    if (ListUtils.size(imageUrls) == 1) {
                        imagesBuffer.append(imageUrls.get(0));
                    } else if (ListUtils.size(imageUrls) == 2) {
                        imagesBuffer.append(imageUrls.get(0));
                        imagesBuffer.append(",");
                        imagesBuffer.append(imageUrls.get(1));
                    } else {
                        // For three or more, each URL but the last is written with a trailing
                        // comma, and the last is written alone. For a, b and c this traces to
                        // "a,b,c".
                        for (int i = 0; i < imageUrls.size(); i++) {
                            String split = ",";

                            if (i == (imageUrls.size() - 1)) {
                                split = imageUrls.get(i);
                            } else {
                                imagesBuffer.append(imageUrls.get(i));
                            }
                            imagesBuffer.append(split);
                        }
                    }
                }

                // A progress dialog is shown until handleSaved or onError closes it.
                showDialog();
                // The update response is discarded. flatMap chains a fresh getUserInfo call, so
                // the cache is refreshed from the server's copy, and both requests run on the io
                // scheduler.
                addSubscription(
                        uhouzzApiService.updateUserInfo(avatarUrl, nickname, birthday, sex,
                                familyName, givenName, address, postCode, emergencyTel, passportNumber,
                                school, profession, graduationTime, admissionTime,
                                emergencyContact, relationship, name, emergencyCountryCode, email, imagesBuffer.toString())
                                .subscribeOn(Schedulers.io())
                                .flatMap(new Func1<Data, Observable<Data<UserInfo>>>() {
                                    @Override
                                    public Observable<Data<UserInfo>> call(Data s) {
                                        return uhouzzApiService.getUserInfo();
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Data<UserInfo>>() {
                                    // Caches the refetched user, announces the change on the event
                                    // bus, and closes the screen.
                                    public void handleSaved(Data<UserInfo> data) {
                                        cancelDialog();
                                        UserSessionManager.setUserInfo(data.data);
                                        mEventBus.post(new UserInfoChangedEvent());
                                        finish();
                                    }

                                    @Override
                                    public void onCompleted() {

                                    }

                                    // On failure the message is shown and the screen still closes,
                                    // so any unsaved edits are discarded.
                                    @Override
                                    public void onError(Throwable e) {
                                        cancelDialog();
                                        ToastUtils.showToast(e.getMessage());
                                        finish();
                                    }

                                    @Override
                                    public void onNext(Data<UserInfo> data) {
                                        handleSaved(data);
                                    }
                                })
                );
                break;
            case R.id.emergency_contact_country_code:
                // The chosen code comes back through CountryCodeEvent, which is handled in
                // setCountryCode.
                startActivity(new Intent(mActivity, CountryCodeSelectActivity.class));
                break;
            // The other picker rows only open dialogs prepared in initView, so they depend on
            // initView having run.
            case R.id.set_avatar:
                pickProfileImage();
                break;
            case R.id.set_sex:
                sexDialog.show();
                break;
            case R.id.set_birthday:
                birthdayDialog.show();
                break;
            case R.id.set_admission_time:
                admissionTimeDialog.show();
                break;
            case R.id.set_graduation_time:
                graduationTimeDialog.show();
                break;
            case R.id.set_relationship:
                relationshipDialog.show();
                break;
            // The nickname is typed straight into mNick, so this row has no action of its own.
            case R.id.set_nickname:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout whose view ids the @BindView fields refer to.
        setContentView(R.layout.activity_user_edit_info);
    }

    /**
     * Receives UserInfoChangedEvent from the event bus and passes request id 0 to
     * CheckFirstRequest.
     */
    @Subscribe
    public void reFreshUserInfo(UserInfoChangedEvent event) {
        CheckFirstRequest(0);
    }

    /**
     * Receives the selection sent from CountryCodeSelectActivity. Only the label changes, and it
     * is read back when saving.
     */
    @Subscribe
    public void setCountryCode(CountryCodeEvent event){
        mEmergencyContactCountryCode.setText(event.countryCode.country_code);
    }

    /**
     * Single-image avatar flow: pick one image, compress it, preview it, upload it, and keep the
     * final URL in avatarUrl.
     */
    private void pickProfileImage() {
        addSubscription(me.nereo.multi_image_selector.MultiImageSelector.create(mActivity).showCamera(false)
                .single().flatMap(new Func1<String, Observable<OssImageUploader.UploadResult>>() {
            @Override
            public Observable<OssImageUploader.UploadResult> call(String s) {
                // The compressed bytes are both shown at once as a local preview and uploaded, so
                // the avatar changes before the upload finishes.
                byte[] data = ImageUtil.compressImage(s);
                Glide.with(mActivity).load(data).bitmapTransform(new Transformation[]{new image.glide.transform.avatar.AvatarTransform(mActivity)})
                        .into(avatar);
                // The returned stream emits UploadResult values whose progress climbs to 1.0; only
                // the final one carries the URL used below. Before it, sample(30 ms) limits how
                // often progress results pass through to this filter.
                return OssImageUploader.uploadImage(data);
            }
        }).sample(30, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<OssImageUploader.UploadResult, Boolean>() {

            @Override
            public Boolean call(OssImageUploader.UploadResult result) {
                // Every result that reaches this filter moves the avatar's progress ring. Only the
                // one at exactly 1.0 passes, and it also opens the progress dialog that
                // setAvatarUrl closes.
                avatar.setProgress(result.progress);
                if (result.progress == 1.0f) {
                    showDialog();
                }
                return result.progress == 1.0f;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OssImageUploader.UploadResult>() {
            public void setAvatarUrl(OssImageUploader.UploadResult uploadResult) {
                cancelDialog();
                // The new URL is kept in memory only; it reaches the server with the next save.
                avatarUrl = uploadResult.url;
            }

            @Override
            public void onCompleted() {
                com.orhanobut.logger.Logger.d("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showError(e);
                cancelDialog();
            }

            @Override
            public void onNext(OssImageUploader.UploadResult uploadResult) {
                setAvatarUrl(uploadResult);
            }
        }), "avatar");
    }

    /**
     * Multi-image flow for the extra pictures. The selector returns the full selection, and only
     * paths not already in selectedPaths are uploaded.
     */
    private void pickImages() {
        // Clears the subscriptions held by the activity before starting a new selection.
        getCompositeSubscription().clear();
        // The selector opens with selectedPaths preselected and allows at most three images.
        addSubscription(me.nereo.multi_image_selector.MultiImageSelector.create(mActivity)
                .showCamera(false).multi(selectedPaths, 3)
                .concatMap(new Func1<List<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<String> images) {
                        // Removing the already-known paths leaves only new picks. With
                        // selectedPaths [a] and a selection of [a, b], only b is uploaded.
                        images.removeAll(selectedPaths);
                        return Observable.from(images);
                    }
                })
                .flatMap(new Func1<String, Observable<OssImageUploader.UploadResult>>() {
                    @Override
                    public Observable<OssImageUploader.UploadResult> call(String s) {
                        byte[] data = ImageUtil.compressImage(s);
                        // The local path is passed as the upload's tag and returned in the result,
                        // so it can be recorded in selectedPaths once the upload is done.
                        return OssImageUploader.uploadImage(data, s);
                    }
                })
                .filter(new Func1<OssImageUploader.UploadResult, Boolean>() {
                    @Override
                    public Boolean call(OssImageUploader.UploadResult result) {
                        // Drops intermediate progress results, so onNext sees each image only when
                        // its URL is final.
                        return result.progress == 1.0f;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OssImageUploader.UploadResult>() {
                    public void addUploadedImage(OssImageUploader.UploadResult uploadResult) {
                        // A URL already in the list is skipped, which keeps imageUrls and
                        // selectedPaths the same length and in step.
                        if (!imageUrls.contains(uploadResult.url)) {
                            imageUrls.add(uploadResult.url);
                            selectedPaths.add(uploadResult.tag);
                            updateTelInfoProgress();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The thumbnails are rebuilt once, when all uploads finish or one fails.
                        refreshExtraPics();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showNetworkError();
                        com.orhanobut.logger.Logger.d(e);
                        refreshExtraPics();
                    }

                    @Override
                    public void onNext(OssImageUploader.UploadResult uploadResult) {
                        addUploadedImage(uploadResult);
                    }
                }));
    }

    /**
     * Rebuilds the thumbnail row from imageUrls. Each uploaded image gets a slot with a delete
     * button, plus one camera slot while fewer than three images exist.
     */
    void refreshExtraPics() {
        mExtraPicLayout.removeAllViews();
        final int max;
        // Slot count is the image count plus one, capped at three. Zero images gives one camera
        // slot, two images give three slots with the camera last, and three images give three
        // slots and no camera.
        if (ListUtils.size(imageUrls) > 2) {
            max = 3;
        } else {
            max = ListUtils.size(imageUrls) + 1;
        }
        for (int i = 0; i < max; i++) {
            View item = View.inflate(mActivity, R.layout.item_rent_book_house_upload_img_layout, null);
            ProgressImageView pic =
                    (ProgressImageView) item.findViewById(R.id.pic);
            View delete = item.findViewById(R.id.delete);
            // The slot just past the last image is the camera slot. It can only occur while fewer
            // than three images exist, because of the cap above.
            if (i == ListUtils.size(imageUrls)) {
                delete.setVisibility(View.GONE);
                pic.setImageResource(R.drawable.ic_camera);
                pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickImages();//支持多选
                    }
                });
            } else {
                // Image slots clear their click listener, so tapping an existing picture does
                // nothing; only the camera slot starts pickImages.
                pic.setOnClickListener(null);
                delete.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(imageUrls.get(i)).into(pic);
            }
            // Captured per slot so each delete button removes its own position. The camera slot
            // also gets a listener, but its delete view is hidden.
            final int index = i;
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the same index from both lists to keep them aligned, then redraws
                    // the row and recounts the contact section, which counts images.
                    imageUrls.remove(index);
                    selectedPaths.remove(index);
                    refreshExtraPics();
                    updateTelInfoProgress();
                }
            });
            // Slots are added in index order, so the layout matches the list order and the camera
            // slot comes last.
            mExtraPicLayout.addView(item);
        }
    }
}
