/*
 * Lets the user set up a flight search: departure and arrival cities, one-way or round trip,
 * travel dates, and a row of recent searches shown as tappable chips. The working state is the
 * single searchParam bean. Click handlers, the radio group listener, the history chips and two
 * EventBus subscribers all write into it, and refreshCities, refreshTimes and refreshHistory copy
 * it onto the screen. Picker screens receive searchParam in their Intent and send results back as
 * events. History is stored through HistoryCache under the key searchParamBeanData and kept in
 * memory in historyList.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.SearchParamBean;
import com.braredex.jinshiliuxue.event.SearchParamHolderM;
import com.braredex.jinshiliuxue.event.SearchParamEvent;
import com.braredex.jinshiliuxue.util.DateUtils;
import com.braredex.jinshiliuxue.util.HistoryCache;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.WeekDayUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 飞机页面
 */
public class FlightActivity extends BaseActivity {

    /**
     * This is the search being edited. The event handlers replace it with the bean carried by the
     * event rather than copying fields into it.
     */
    SearchParamBean searchParam;
    // 历史数据
    public List<SearchParamBean> historyList;
    @BindView(R.id.start_three_code)
    TextView startThreeCode;
    @BindView(R.id.start_city)
    TextView startCity;
    @BindView(R.id.start_layout)
    LinearLayout startLayout;
    @BindView(R.id.single_round_tag)
    ImageView singleRoundTag;
    @BindView(R.id.arrive_three_code)
    TextView arriveThreeCode;
    @BindView(R.id.arrive_city)
    TextView arriveCity;
    @BindView(R.id.arrive_layout)
    LinearLayout arriveLayout;
    @BindView(R.id.single)
    RadioButton single;
    @BindView(R.id.round)
    RadioButton round;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.start_week)
    TextView startWeek;
    @BindView(R.id.return_time)
    TextView returnTime;
    @BindView(R.id.return_week)
    TextView returnWeek;
    @BindView(R.id.return_time_layout)
    LinearLayout returnTimeLayout;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.left_gradient_layout)
    View leftGradientLayout;
    @BindView(R.id.right_gradient_layout)
    View rightGradientLayout;
    @BindView(R.id.clear_history)
    ImageView clearHistory;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.activity_flight)
    RelativeLayout activityFlight;
    @BindView(R.id.single_round_layout)
    RadioGroup singRoundLayout;
    @BindView(R.id.space)
    Space space;
    @BindView(R.id.history_layout)
    RelativeLayout historyLayout;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.history_text_layout)
    LinearLayout historyTextLayout;
    @BindView(R.id.history_scroll_layout)
    HorizontalScrollView historyScrollLayout;

    @OnClick({R.id.start_layout, R.id.arrive_layout, R.id.single, R.id.round, R.id.time_layout, R.id.clear_history,
            R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_layout:
                // Start and arrive both open the city picker with the current searchParam; they
                // differ only in the first argument.
                startActivity(FlightSelectCityActivity.createIntent("1", searchParam, this));
                break;
            case R.id.arrive_layout:
                startActivity(FlightSelectCityActivity.createIntent("2", searchParam, this));
                break;
            case R.id.single:
                // Checking the group fires the listener set in initView, which updates isSingle
                // and refreshes the dates.
                singRoundLayout.check(R.id.single);
                break;
            case R.id.round:
                singRoundLayout.check(R.id.round);
                break;
            case R.id.time_layout:
                // Shares the date views with the time picker through named transitions. The return
                // date joins only for round trips, since its layout is hidden for one-way trips.
                Pair<View, String> startPair = new Pair<>((View) startTime, "start_time");
                ActivityOptionsCompat optionsCompat;
                if (!searchParam.isSingle) {
                    Pair<View, String> returnPair = new Pair<>((View) returnTime, "return_time");
                    optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, startPair, returnPair);
                } else {
                    optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, startPair);
                }
                startActivity(FlightSelectTimeActivity.createIntent(searchParam, mActivity), optionsCompat.toBundle());
                break;
            case R.id.clear_history:
                // Clears the stored history first and then the in-memory list, so refreshHistory
                // then hides the history row.
                HistoryCache.removeHistory(mActivity, "searchParamBeanData");
                historyList.clear();
                refreshHistory();
                break;
            case R.id.search:
                // Records a new bean built from searchParam rather than searchParam itself, then
                // rebuilds the chips after launching the result list.
                HistoryCache.addToHistory(mActivity, "searchParamBeanData", historyList, new SearchParamBean(searchParam), 3);
                startActivity(FlightSearchListActivity.newIntent(mActivity, searchParam));
                refreshHistory();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight);

    }

    @Override
    public void firstRequest(int flag) {
    }

    @Override
    public String getTitleString() {
        return getString(R.string.flight);
    }

    @Override
    public void initData() {
        // historyList may come back empty. The form then starts from a default bean; otherwise it
        // starts from a new bean built from the first stored search.
        historyList = HistoryCache.getList(mActivity, "searchParamBeanData", SearchParamBean.class);
        searchParam = ListUtils.isEmpty(historyList) ? new SearchParamBean() : new SearchParamBean(historyList.get(0));
    }

    @Override
    public void initView() {
        // The left fade is shown only once the history row has been scrolled away from its left
        // edge, that is, when scrollX is greater than zero.
        historyScrollLayout.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollX = historyScrollLayout.getScrollX();
                leftGradientLayout.setVisibility(scrollX == 0 ? View.GONE : View.VISIBLE);
            }
        });

        refreshCities();
        refreshTimes();
        refreshHistory();
        // The listener is attached before the check call below, so setting the saved trip type
        // also runs it and refreshes the dates with the right layout.
        singRoundLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                searchParam.isSingle = checkedId == R.id.single;
                refreshTimes();
            }
        });
        singRoundLayout.check(searchParam.isSingle ? R.id.single : R.id.round);
    }

    @Subscribe
    public void onCitySelectEvent(SearchParamHolderM holder) {
        // Takes the bean from the city picker and redraws only the cities; the date labels are
        // left as they are.
        this.searchParam = holder.searchParam;
        refreshCities();
    }

    /**
     * EventBus selects subscribers by parameter type, so this overload receives only
     * SearchParamEvent despite its name.
     */
    @Subscribe
    public void onCitySelectEvent(SearchParamEvent holder) {
        // Takes the bean sent with the time selection and redraws only the dates.
        this.searchParam = holder.searchParam;
        refreshTimes();
    }

    private void refreshHistory() {
        // Child 0 of historyTextLayout is kept as a fixed first view. Every later child is an old
        // chip and is removed before the row is rebuilt.
        if (historyTextLayout.getChildCount() > 1) {
            historyTextLayout.removeViews(1, historyTextLayout.getChildCount() - 1);
        }
        if (ListUtils.isEmpty(historyList)) {
            // INVISIBLE keeps the space the history row takes up, unlike GONE.
            historyLayout.setVisibility(View.INVISIBLE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < historyList.size(); i++) {
                final SearchParamBean history = historyList.get(i);
                TextView textView = (TextView) View.inflate(mActivity, R.layout.item_history_text_view, null);
                // Chip text joins the two city names with a single arrow for one-way trips and a
                // double arrow for round trips.
                textView.setText(history.startCity + (history.isSingle ? " ⇀ " : " ⇌ ") + history.arriveCity);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A chip copies only the cities, their codes and region types, and the
                        // trip type. The dates already chosen stay in searchParam.
                        FlightActivity.this.searchParam.startCity = history.startCity;
                        FlightActivity.this.searchParam.startCityCode = history.startCityCode;
                        FlightActivity.this.searchParam.startCityRegionType = history.startCityRegionType;
                        FlightActivity.this.searchParam.arriveCity = history.arriveCity;
                        FlightActivity.this.searchParam.arriveCityCode = history.arriveCityCode;
                        FlightActivity.this.searchParam.arriveCityRegionType = history.arriveCityRegionType;
                        FlightActivity.this.searchParam.isSingle = history.isSingle;
                        singRoundLayout.check(history.isSingle ? R.id.single : R.id.round);
                        refreshCities();
                    }
                });
                // Every chip is inserted at index 1, right after the fixed view, so the on-screen
                // order is the reverse of historyList: entries A, B, C appear as C, B, A.
                historyTextLayout.addView(textView, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    private void refreshCities() {
        startCity.setText(searchParam.startCity);
        arriveCity.setText(searchParam.arriveCity);
        startThreeCode.setText(searchParam.startCityCode);
        arriveThreeCode.setText(searchParam.arriveCityCode);
    }

    private void refreshTimes() {
        // The return date is pushed forward before the past-date check. For example, a start at
        // day 10 and a return at day 8 give a return at day 14, since 345600000 ms is 4 ×
        // 86,400,000.
        if (searchParam.getStartTime() > searchParam.getReturnTime()) {
            // return four days after departure
            searchParam.setReturnTime(searchParam.getStartTime() + 345600000L);
        }
        // A start date before today resets the times through initTime.
        if (DateUtils.isBeforeToday(searchParam.getStartTime())) {
            searchParam.initTime();
        }
        startTime.setText(DateUtils.formatDate(searchParam.getStartTime(), "MM月dd号"));
        startWeek.setText(WeekDayUtils.getWeekDayRes(searchParam.getStartTime()));
        // The return labels are updated only for round trips. For one-way trips they keep their
        // old text but are hidden below.
        if (!searchParam.isSingle) {
            returnTime.setText(DateUtils.formatDate(searchParam.getReturnTime(), "MM月dd号"));
            returnWeek.setText(WeekDayUtils.getWeekDayRes(searchParam.getReturnTime()));
        }
        // For one-way trips, both the return layout and the spacer collapse.
        singleRoundTag.setImageResource(searchParam.isSingle ? R.drawable.ic_single : R.drawable.ic_round);
        returnTimeLayout.setVisibility(searchParam.isSingle ? View.GONE : View.VISIBLE);
        space.setVisibility(searchParam.isSingle ? View.GONE : View.VISIBLE);
    }

}
