/*
 * Collects a visitor's name, phone, country code, email and an appointment time for an office in a
 * city passed in through the launching intent, then submits them. Tapping the date field opens a
 * date picker limited to tomorrow through a year later; a weekday choice chains into a time
 * picker, whose result fills the date field. The country code field opens
 * CountryCodeSelectActivity and is filled by the CountryCodeEvent it posts. The submit button
 * checks the fields in a fixed order and sends an appointment request off the main thread, moving
 * on to CompanyMeetSubmitSuccessActivity on success and closing on error.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.event.CountryCodeEvent;
import com.braredex.jinshiliuxue.util.DateUtils;
import com.braredex.jinshiliuxue.util.EmailValidator;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Subscriber;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

public class CompanyMeetActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.country_code)
    TextView mCountryCode;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.email)
    EditText mEmail;
    @BindView(R.id.data)
    TextView mData;
    @BindView(R.id.next_action)
    AppCompatButton mNextAction;

    /**
     * City from the "city" extra; used as the screen title and sent with the appointment.
     */
    private String cityName;
    /**
     * Office address from the "officeAddress" extra; sent with the appointment and forwarded to
     * the success screen.
     */
    private String officeAddress;
    public DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * Date chosen in the date picker, kept so the time listener can combine it with the chosen
     * time; the month is zero-based, as Calendar uses it.
     */
    public int pickedYear, pickedMonth, pickedDay;

    @Override
    public String getTitleString() {
        // Null when the activity was started without a "city" extra.
        return cityName;
    }

    @Override
    public void initData () {
        Intent intent = getIntent();
        if(intent != null){
            cityName = intent.getStringExtra("city");
            officeAddress = intent.getStringExtra("officeAddress");
        }
    }

    @Override
    public void initView() {
        // One Calendar seeds both dialogs with the current date and time, then is moved forward to
        // compute the date picker's bounds.
        Calendar calendar=Calendar.getInstance();
        // A 24-hour time picker that opens only from the date listener, starting at the hour and
        // minute that were current when the view was set up.
        timePickerDialog = new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                Calendar calendar1 = Calendar.getInstance();
                // set leaves the seconds and milliseconds of the current time in place, but
                // showDate formats only to the minute, so they never show.
                calendar1.set(pickedYear, pickedMonth, pickedDay, hourOfDay, minute);
                showDate(calendar1.getTimeInMillis());
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);

        datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                pickedYear = year;
                pickedMonth = month;
                pickedDay = dayOfMonth;
                // The picker's month is zero-based, so month 0 becomes "1" here; single-digit
                // months and days still parse under yyyy-MM-dd.
                String date = year+"-"+(month+1)+"-"+dayOfMonth;
                // isWorkingDay returns true for Saturday or Sunday, so a weekend choice only shows
                // a toast and no time is asked for; the field keeps its previous text.
                boolean isWeekend = isWorkingDay(date);
                if(isWeekend){
                    ToastUtils.showToast("请选择工作日");
                }else{
                    timePickerDialog.show();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Calendar is lenient, so day 31 plus one rolls over to the first day of the next month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DAY_OF_MONTH) + 1);//最小日期为明天
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        // Applied after the one-day shift, so the latest selectable date is one year after
        // tomorrow.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());//最大日期为一年后
    }

    /**
     * These extra keys must match the ones read in initData.
     */
    public static Intent createIntent(Activity activity, String city, String officeAddress) {
        Intent intent = new Intent(activity, CompanyMeetActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("officeAddress", officeAddress);
        return intent;
    }

    //周六或周日时返回 true
    public static boolean isWorkingDay(String str) {
        // Parses the string built by the date listener and checks DAY_OF_WEEK, where Calendar uses
        // 1 for Sunday and 7 for Saturday.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = df.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        if (c.get(Calendar.DAY_OF_WEEK) == 7 || c.get(Calendar.DAY_OF_WEEK) == 1) {
            return true;
        }
        return false;
    }

    public void showDate(long date) {
        // A non-positive time clears the field, which makes the submit check treat the date as
        // missing.
        if (date > 0) {
            String time = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm");
            mData.setText(time);
        } else {
            mData.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_meet);
    }


    @Override
    public void firstRequest(int page) {

    }

    /**
     * Clicks on these three views reach here through CompanyMeetActivity_ViewBinding.
     */
    @OnClick({R.id.country_code, R.id.data, R.id.next_action})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.country_code:
                // The chosen code comes back as a CountryCodeEvent handled by setCountryCode, not
                // as an activity result.
                startActivity(new Intent(mActivity, CountryCodeSelectActivity.class));
                break;
            case R.id.data:
                datePickerDialog.show();
                break;
            case R.id.next_action:
                String email = mEmail.getText().toString();
                String phone = mPhone.getText().toString();
                String name = mName.getText().toString();
                String date = mData.getText().toString();
                String countryCode = mCountryCode.getText().toString();
                // Every branch that reaches the toast below sets messageId, so 0 is never passed
                // to getString.
                int messageId = 0;
                // Checks run in this order and only the first failure is reported; with both phone
                // and email empty, only the phone message shows.
                if (TextUtils.isEmpty(name)) {
                    messageId = R.string.input_name;
                } else if (TextUtils.isEmpty(phone)) {
                    messageId = R.string.input_phone;
                } else if (TextUtils.isEmpty(email)) {
                    messageId = R.string.input_email;
                } else if (TextUtils.isEmpty(date)) {
                    messageId = R.string.choice_working_day;
                } else {
                    // The email format is checked only after all four fields are filled.
                    if(EmailValidator.isValid(email)){
                        showDialog();
                        // The request runs on the io scheduler and its callbacks on the main
                        // thread, so the callbacks can touch views and start activities.
                        baseApiService.submitAppointment(name, phone, countryCode, officeAddress, cityName, email, date)
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // On failure the progress dialog closes, the error message
                                        // shows and the form screen closes, so the entered values
                                        // are not kept.
                                        cancelDialog();
                                        ToastUtils.showToast(throwable.getMessage());
                                        CompanyMeetActivity.this.finish();
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        // Each emitted item is cast to Data before it is handled.
                                        onDataReceived((Data) o);
                                    }

                                    public void onDataReceived(Data data) {
                                        cancelDialog();
                                        // The email and office address go to the success screen
                                        // for display, then this screen closes so that back does
                                        // not return to the form.
                                        startActivity(CompanyMeetSubmitSuccessActivity.createIntent(mActivity, email, officeAddress));
                                        CompanyMeetActivity.this.finish();
                                    }
                                });
                        // Returns so the toast below is skipped while the request is pending.
                        return;
                    }else {
                        messageId = R.string.wrong_email;
                    }
                }
                ToastUtils.showToast(getString(messageId));
                break;
            default:
                break;
        }
    }

    /**
     * Handles the event posted when a row is chosen in CountryCodeSelectActivity and shows that
     * country's dialing code.
     */
    @Subscribe
    public void setCountryCode(CountryCodeEvent countryCodeHolderAd) {
        mCountryCode.setText(countryCodeHolderAd.countryCode.country_code);
    }
}
