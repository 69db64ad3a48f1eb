/*
 * Builds a rental order form, checks it and submits it as one order request. initView creates a
 * date picker for the move-in date and a single-choice rent-type dialog, and initData reads the
 * contact details from the launching intent. onClick opens the school search, the picker or the
 * dialog, or validates the form and calls makeOrder. The school does not come back as an activity
 * result: it arrives as an event that sets schoolId and a styled label. The fields rentType and
 * schoolId are set by the dialog and by that event, and submission reads them.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.RentRecordSingleResult;
import com.braredex.jinshiliuxue.data.SearchSchoolResult;
import com.braredex.jinshiliuxue.event.RentRecordSelectSchoolEvent;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

/**
 * 租房录单
 */
public class RentRecordSingleActivity extends BaseActivity {

    /**
     * Static, so every instance shares it, and the static initializer fills it once. Its order
     * fixes the dialog indices that the switch in initView turns into codes.
     */
    public static ArrayList<String> rentTypeNames = new ArrayList<>();

    /**
     * The extra keys must match the ones initData reads. These values go to makeOrder untouched
     * and are never checked.
     */
    public static Intent newIntent(Activity context, String mobile, String wechat, String countryCode) {
        Intent intent = new Intent(context, RentRecordSingleActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("wechat", wechat);
        intent.putExtra("countryCode", countryCode);
        return intent;
    }

    static {
        rentTypeNames.add("学生公寓");
        rentTypeNames.add("个人House");
        rentTypeNames.add("寄宿家庭");
    }

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.customer_name)
    EditText mCustomerName;
    @BindView(R.id.customer_school)
    TextView mCustomerSchool;
    @BindView(R.id.customer_email)
    EditText mCustomerEmail;
    @BindView(R.id.customer_start_time)
    TextView mCustomerStartTime;
    @BindView(R.id.customer_rent_type)
    TextView mCustomerRentType;
    @BindView(R.id.customer_price)
    EditText mCustomerPrice;
    @BindView(R.id.customer_month)
    RadioButton mCustomerMonth;
    @BindView(R.id.customer_week)
    RadioButton mCustomerWeek;
    @BindView(R.id.customer_select_layout)
    RadioGroup mCustomerSelectLayout;
    @BindView(R.id.customer_remark)
    EditText mCustomerRemark;
    @BindView(R.id.submit_apply)
    AppCompatButton mSubmitApply;

    private String mobile;
    private String wechat;
    private String countryCode;
    private DatePickerDialog startTimePicker; // 入住时间选择器

    public String rentType; // 租房类型编号
    public String schoolId; // 所选学校id

    AlertDialog rentTypeDialog; // 租房类型选择对话框
    public int rentPeriod = 3; // 3 按月，2 按周

    SearchSchoolResult school; // 用户选择的学校

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_record_single);
    }

    @Override
    public void initView() {
        Calendar calendar = Calendar.getInstance();
        // DatePicker months start at zero, hence the +1. The text is not zero-padded, so the fifth
        // day of the third month shows as "<year>-3-5".
        startTimePicker = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                mCustomerStartTime.setText(i + "-" + (i1 + 1) + "-" + i2);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum date is the current moment, so days before today cannot be picked.
        startTimePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());
        // The dialog highlights item 0 at first, but rentType stays null until the user taps an
        // item. Validation therefore still asks for a rent type even though one looks selected.
        rentTypeDialog = new AlertDialog.Builder(mActivity).setTitle("租房类型").
                setSingleChoiceItems(rentTypeNames.toArray(new String[rentTypeNames.size()]),
                        0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mCustomerRentType.setText(rentTypeNames.get(which));
                                // Maps the list index to the code string sent to the server: index
                                // 0 gives "2", index 1 gives "4" and index 2 gives "1". Any other
                                // index would leave rentType as it was.
                                switch (which) {
                                    case 0:
                                        rentType = "2";
                                        break;
                                    case 1:
                                        rentType = "4";
                                        break;
                                    case 2:
                                        rentType = "1";
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }).create();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        wechat = intent.getStringExtra("wechat");
        countryCode = intent.getStringExtra("countryCode");
    }

    @Override
    public void firstRequest(int id) {

    }

    @Override
    public String getTitleString() {
        return "租房录单";
    }

    @OnClick({R.id.customer_school, R.id.customer_start_time, R.id.submit_apply, R.id.customer_rent_type})
    public void onClick(View v) {
        // Only the four IDs bound to this handler reach here, so there is no default case.
        switch (v.getId()) {
            case R.id.customer_school:
                // The result returns through onRentRecordSelectSchoolEvent, not onActivityResult.
                startActivity(RentSearchActivity.createIntent(mActivity, true, false));
                break;
            case R.id.customer_start_time:
                startTimePicker.show();
                break;
            case R.id.customer_rent_type:
                rentTypeDialog.show();
                break;
            case R.id.submit_apply:
                String name = mCustomerName.getText().toString();
                String email = mCustomerEmail.getText().toString();
                String startTime = mCustomerStartTime.getText().toString();
                String price = mCustomerPrice.getText().toString();
                String remark = mCustomerRemark.getText().toString();

                // If neither radio button is checked, rentPeriod keeps its previous value, which
                // is 3 before the first submission.
                if (mCustomerMonth.isChecked()) {
                    rentPeriod = 3;
                }

                if (mCustomerWeek.isChecked()) {
                    rentPeriod = 2;
                }
                // Checks run in order (name, school, start time, rent type), and only the first
                // missing one shows a toast. Email, price and remark may be empty and are sent as
                // empty strings.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(getString(R.string.input_name));
                } else if (TextUtils.isEmpty(schoolId)) {
                    ToastUtils.showToast(getString(R.string.input_school));
                } else if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showToast(getString(R.string.input_start_time));
                } else if (TextUtils.isEmpty(rentType)) {
                    ToastUtils.showToast(getString(R.string.choice_rent_type));
                } else {
                    // The progress dialog opened here is closed in both onResult and onError.
                    showDialog();
                    // The request runs on the IO scheduler and its callbacks run on the main
                    // thread, so they can touch views and start activities. The Subscriber is raw,
                    // so onNext receives Object and casts it.
                    uhouzzApiService.makeOrder(name, schoolId, email, startTime, rentType, price, String.valueOf(rentPeriod), remark, mobile, wechat, countryCode)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber() {
                                // Passes the response payload to the success screen and closes
                                // this form, so back navigation skips it.
                                public void onResult(Data<RentRecordSingleResult> data) {
                                    cancelDialog();
                                    startActivity(SubmitSuccessActivity.createIntent(mActivity, data.data));
                                    finish();
                                }

                                // Left empty because onNext already closes the dialog and finishes
                                // the activity.
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    cancelDialog();
                                    ToastUtils.showToast(e.getMessage());
                                    finish();
                                }

                                @Override
                                public void onNext(Object o) {
                                    onResult((Data) o);
                                }
                            });
                }

                break;
        }
    }

    /**
     * 学校搜索界面选择学校的事件
     */
    @Subscribe
    public void onRentRecordSelectSchoolEvent(RentRecordSelectSchoolEvent event) {
        // Stores the selection; schoolId is what submission validates and sends.
        school = event.searchSchoolResult;
        schoolId = school.school_id;
        SpannableString schoolName;
        ForegroundColorSpan schoolNameInfoColor;
        // Falls back to the English name and English city when the Chinese name is empty;
        // otherwise it uses the Chinese name and Chinese city. The country is used in both cases.
        if (TextUtils.isEmpty(school.school_zh)) {
            String name = school.school_en + "(" + school.country + " " + school.city_en + ")";
            schoolName = new SpannableString(name);
            // The span runs from the first "(" to the first ")" inclusive, hence +1. For "A(B C)"
            // it covers indexes 1 to 5, the text "(B C)", rendered at 12dp.
            schoolName.setSpan(new AbsoluteSizeSpan(12, true), name.indexOf("("), name.indexOf(")") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            schoolNameInfoColor = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.text_hint));
        } else {
            String name = school.school_zh + "(" + school.country + " " + school.city_zh + ")";
            schoolName = new SpannableString(name);
            schoolName.setSpan(new AbsoluteSizeSpan(12, true), name.indexOf("("), name.indexOf(")") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            schoolNameInfoColor = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.text_hint));
        }
        // Both branches share this step: the hint color covers the same bracketed range, so only
        // the school name keeps the default style.
        schoolName.setSpan(schoolNameInfoColor, schoolName.toString().indexOf("("), schoolName.toString().indexOf(")") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCustomerSchool.setText(schoolName);
    }
}
