/*
 * Lets the user pick travel dates on a month calendar and returns them through the event bus. The
 * search parameters arrive as a parcelable extra and seed the picker's selected start day and, for
 * a round trip, its end day. They also fill the header labels when marked as modified. Acting as
 * the picker's controller, a departure pick animates a copy of the date into the header, and a
 * one-way search then posts the updated parameters and finishes. On a round trip the range
 * callback does the same for the return date, and while either animation runs the picker cannot be
 * tapped.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.SearchParamBean;
import com.braredex.jinshiliuxue.event.SearchParamEvent;
import com.braredex.jinshiliuxue.util.DateUtils;

import java.util.Calendar;

public class FlightSelectTimeActivity extends BaseActivity implements DatePickerController {

    /**
     * Stores the parameters under the key initData reads; they must not be null, because initView
     * reads them without a check.
     */
    public static Intent createIntent(SearchParamBean params, Activity activity){
        Intent intent = new Intent(activity,FlightSelectTimeActivity.class);
        intent.putExtra("param",params);
        return intent;
    }
    @BindView(R.id.pickerView)
    DayPickerView pickerView;
    @BindView(R.id.tv_go_time)
    TextView tvGoTime;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.tv_go_time1)
    TextView tvGoTime1;
    @BindView(R.id.tv_return_time1)
    TextView tvReturnTime1;

    @Override
    public String getTitleString() {
        return null;
    }
    SearchParamBean searchParam;
    @Override
    public void initData() {
        searchParam = getIntent().getParcelableExtra("param");
    }

    @Override
    public void initView() {

        // The two labels ending in 1 are the moving copies used by the animations, and they stay
        // hidden until one starts.
        tvGoTime1.setVisibility(View.INVISIBLE);
        tvReturnTime1.setVisibility(View.INVISIBLE);
        pickerView.setController(this);
        // The picker always starts with the search's departure day selected; the return day, the
        // separator line and the departure label's leading drawable are added only for round
        // trips.
        pickerView.getSelectedDays().setFirst(toCalendarDay(searchParam.getStartTime()));
        if (searchParam.isStartTimeModify())
            tvGoTime.setText(DateUtils.formatDate(searchParam.getStartTime(),"MM月dd号"));
        if (!searchParam.isSingle){
            tvReturnTime.setVisibility(View.VISIBLE);
            if (searchParam.isReturnTimeModify())
                tvReturnTime.setText(DateUtils.formatDate(searchParam.getReturnTime(),"MM月dd号"));
            pickerView.getSelectedDays().setLast(toCalendarDay(searchParam.getReturnTime()));
            line.setVisibility(View.VISIBLE);

            tvGoTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.point_green_4_shape,0,0,0);
            tvGoTime1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.point_green_4_shape,0,0,0);
        }else {
            tvReturnTime.setVisibility(View.GONE);
            line.setVisibility(View.GONE);

            tvGoTime.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            tvGoTime1.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
    }

    /**
     * Converts epoch milliseconds to a picker day in the device's default time zone; the month is
     * Calendar's zero-based value, passed on unchanged, so a time in March gives month 2.
     */
    private SimpleMonthAdapter.CalendarDay toCalendarDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return new SimpleMonthAdapter.CalendarDay(year,month,day);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_select_time);
    }

    @Override
    public void firstRequest(int i) {

    }

    // Last selectable year of the picker
    @Override
    public int getMaxYear() {
        return Calendar.getInstance().get(Calendar.YEAR) + 1;
    }

    // Departure day picked: animates the date into the header
    @Override
    public void onDayOfMonthSelected(final SimpleMonthAdapter.CalendarDay day) {
        int[] location = new int[2];
        tvGoTime.getLocationOnScreen(location);
        // The offsets are day.getScreenX() and day.getScreenY() minus tvGoTime's screen position. The label moves
        // from there back to offset 0 over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(day.getScreenX() - location[0] , 0 , day.getScreenY() - location[1] , 0);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvGoTime1.setText(DateUtils.formatDate(day.getDate(),"MM月dd号"));
                com.orhanobut.logger.Logger.d(day.getDate());
                tvGoTime1.setVisibility(View.VISIBLE);
                // Picking is disabled from animation start to end, so another tap cannot start a
                // second animation over this one.
                pickerView.setSelectable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pickerView.setSelectable(true);
                tvGoTime.setText(DateUtils.formatDate(day.getDate(),"MM月dd号"));
                tvGoTime1.setVisibility(View.INVISIBLE);
                // The start time is stored only when the animation ends; a one-way search then
                // posts and closes, while a round trip stays open for the return pick.
                searchParam.setStartTime(day.getDate());
                if (searchParam.isSingle) {
                    mEventBus.post(new SearchParamEvent(searchParam));
                    finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tvGoTime1.startAnimation(animation);
    }

    @Override
    public boolean isSingleSelection() {
        // Answered from the one-way flag of the incoming search.
        return searchParam.isSingle;
    }

    // Return day picked: animates the date into the header
    @Override
    public void onDateRangeSelected(final SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> range) {
        int[] location = new int[2];
        tvReturnTime.getLocationOnScreen(location);
        // Same animation as the departure pick, but measured from the last day of the range to the
        // return label.
        TranslateAnimation animation = new TranslateAnimation(range.getLast().getScreenX() - location[0] , 0 , range.getLast().getScreenY() - location[1] , 0);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                pickerView.setSelectable(false);
                tvReturnTime1.setText(DateUtils.formatDate(range.getLast().getDate(),"MM月dd号"));
                tvReturnTime1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pickerView.setSelectable(true);
                tvReturnTime.setText(DateUtils.formatDate(range.getLast().getDate(),"MM月dd号"));
                tvReturnTime1.setVisibility(View.INVISIBLE);
                // Only the return time is set here before the parameters are posted and the screen
                // closes.
                searchParam.setReturnTime(range.getLast().getDate());
                mEventBus.post(new SearchParamEvent(searchParam));
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tvReturnTime1.startAnimation(animation);
    }

    /**
     * Back and cancel both finish without posting any event.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.cancel)
    public void onClick() {
        finish();
    }
}
