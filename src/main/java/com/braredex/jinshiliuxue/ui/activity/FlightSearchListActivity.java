/*
 * Shows flight search results for a one-way or round trip described by a SearchParamBean taken
 * from the Intent, and lets the user move the date, pick a cabin, sort, and filter. A request
 * polls the flight API page by page: each page's usable flights replace fetchedFlights and appear
 * at once, and on completion refreshList copies fetchedFlights into flights, runs filterFlights
 * and sortFlights against sortAndFilter, and hands the result to FlightListAdapter. Sort,
 * passenger-type and board filter changes only re-run refreshList on data already fetched. Cabin,
 * date and city changes start a new request because they are request parameters. Tapping a row
 * first asks the server whether ordering is allowed before opening the passenger page.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.widget.Space;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.FlightAllowData;
import com.braredex.jinshiliuxue.data.FlightData;
import com.braredex.jinshiliuxue.data.SearchParamBean;
import com.braredex.jinshiliuxue.data.SortAndFilterBean;
import com.braredex.jinshiliuxue.event.SearchParamEvent;
import com.braredex.jinshiliuxue.network.ApiException;
import com.braredex.jinshiliuxue.ui.view.FLightFilterBoard;
import com.braredex.jinshiliuxue.ui.view.FlightLoadingProgressBar;
import com.braredex.jinshiliuxue.ui.view.RecyclerItemClickListener;
import com.braredex.jinshiliuxue.ui.view.SingleChoiceBoard;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.DateUtils;
import com.braredex.jinshiliuxue.util.DeviceUtils;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.StringUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for mActivity, flightApiService, showDialog/cancelDialog,
 * addSubscription, showNetError, showAdvisoryData and the CheckFirstRequest/firstRequest pair
 * overridden below.
 */
public class FlightSearchListActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.back)
    ImageButton back;

    @BindView(R.id.mTitle)
    FrameLayout mTitle;

    @BindView(R.id.day)
    TextView day;

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.flightSearchList)
    RecyclerView flightSearchList;

    @BindView(R.id.select_day1)
    LinearLayout selectDay1;

    @BindView(R.id.goFlightTime)
    TextView goFlightTime;

    @BindView(R.id.returnFlightTime)
    TextView returnFlightTime;

    @BindView(R.id.singleTimeSelectLayout)
    RelativeLayout singleTimeSelectLayout;

    @BindView(R.id.round_time_select_layout)
    LinearLayout roundTimeSelectLayout;

    @BindView(R.id.days_count)
    TextView daysCount;

    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;

    @BindView(R.id.sort_layout)
    RelativeLayout sortLayout;

    @BindView(R.id.normal_passenger_layout)
    RelativeLayout normalPassengerLayout;

    @BindView(R.id.flight_space_filter_layout)
    RelativeLayout flightSpaceFilterLayout;

    @BindView(R.id.filter_layout)
    RelativeLayout filterLayout;

    @BindView(R.id.tv_1_normal_passenger)
    TextView tv1NormalPassenger;

    @BindView(R.id.normal_passenger_tag)
    View normalPassengerTag;

    @BindView(R.id.sort_tag)
    View sortTag;

    @BindView(R.id.filter_tag)
    View filterTag;

    @BindView(R.id.flight_space_filter_tag)
    View flightSpaceFilterTag;

    @BindView(R.id.tv_2_sort)
    TextView tv2Sort;

    @BindView(R.id.listViewFrame)
    PtrClassicFrameLayout listViewFrame;

    @BindView(R.id.tv_3_flight_space_filter)
    TextView tv3FlightSpaceFilter;

    @BindView(R.id.tv_right)
    TextView tvRight;


    /**
     * The working list that refreshList rebuilds from fetchedFlights, then filters in place and
     * sorts. Working on a copy means fetchedFlights itself keeps every accepted flight.
     */
    ArrayList<FlightData.ListBean> flights;

    @BindView(R.id.before)
    TextView before;

    @BindView(R.id.after)
    TextView after;

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.loadingLayout)
    LinearLayout loadingLayout;

    @BindView(R.id.progressBar)
    FlightLoadingProgressBar progressBar;

    @BindView(R.id.bottom_hint)
    TextView bottomHint;

    @BindView(R.id.hintLayout)
    LinearLayout hintLayout;

    @BindView(R.id.close_hint)
    ImageView closeHint;

    /**
     * Set from the Intent in initData, replaced whole by onCitySelectEvent, and shifted by the
     * before/after buttons. Most methods read it without a null check.
     */
    SearchParamBean searchParam;
    /**
     * Holds sortType, filterClass, isCommonTicket, justNonStop, the hour ranges, the chosen filter
     * sets and the ...SetX option sets. onFilterChanged can swap the whole object.
     */
    SortAndFilterBean sortAndFilter;

    FlightListAdapter listAdapter;

    /**
     * Indexed by sortType: entries 0 to 4 match comparator cases 0 to 4. The round-trip array adds
     * indices 5 and 6 for the return-leg times.
     */
    int[] singleSortNames = {R.string.non_stop_first, R.string.min_price, R.string.min_fly_time, R.string.earliest_go_start, R.string.earliest_go_arrive};
    int[] roundSortNames = {R.string.non_stop_first, R.string.min_price, R.string.min_fly_time, R.string.earliest_go_start1, R.string.earliest_go_arrive1, R.string.earliest_return_start, R.string.earliest_return_arrive};
    /**
     * Indexed by filterClass; firstRequest maps index 0 to seat type "Y" and index 1 to "C".
     */
    int[] cabinNames = {R.string.economy_class, R.string.business_class};
    /**
     * Index 0 stands for isCommonTicket true and index 1 for false, both when the board opens and
     * when a choice is read back.
     */
    int[] passengerNames = {R.string.normal_passenger, R.string.student_ticket};

    /**
     * Flights accepted from the most recent page only, since onNext clears it before adding that
     * page's rows.
     */
    List<FlightData.ListBean> fetchedFlights = new ArrayList<>();


    /**
     * The extra key here must match the one initData reads back with getParcelableExtra.
     */
    public static Intent newIntent(Activity activity, SearchParamBean searchParam) {
        Intent intent = new Intent(activity, FlightSearchListActivity.class);
        intent.putExtra("searchParam", searchParam);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first load uses request type 0, the same type used for date, city and cabin changes.
        setContentView(R.layout.activity_flight_search_list);

        //刷新数据
        CheckFirstRequest(0);
    }



    @Override public void initData() {
        // Later code dereferences searchParam directly, so the Intent has to carry this extra.
        searchParam = getIntent().getParcelableExtra("searchParam");
        // Created before initView, which attaches it to the RecyclerView.
        listAdapter = new FlightListAdapter();
        sortAndFilter = new SortAndFilterBean();
    }

    @Override public void initView() {

        // Pull-to-refresh uses request type 1. Only that type makes firstRequest call
        // listViewFrame.refreshComplete() when the request finishes or fails.
        listViewFrame.setPtrHandler(new com.chanven.lib.cptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(com.chanven.lib.cptr.PtrFrameLayout frame) {
                CheckFirstRequest(1);
            }
        });

        flightSearchList.setLayoutManager(new LinearLayoutManager(mActivity));
        flightSearchList.setAdapter(listAdapter);
        // Each tap shows the progress dialog and calls getOrderAllow. The row at position is read
        // only when the answer arrives, from listAdapter's items at that moment.
        flightSearchList.addOnItemTouchListener(new RecyclerItemClickListener(mActivity, flightSearchList, new RecyclerItemClickListener.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, final int position) {
                showDialog();
                Subscriber<Data<FlightAllowData>> subscriber = new Subscriber<Data<FlightAllowData>>() {
                    @Override
                    public void onNext(Data<FlightAllowData> tData) {
                        // The response body is not inspected: any successful reply opens the
                        // passenger page for the tapped flight.
                        cancelDialog();
                        FlightData.ListBean flight = listAdapter.getItems().get(position);
                        Intent intent = FlightAddPassengerActivity.createIntent(mActivity, flight);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        cancelDialog();
                        // A server-side refusal shows its message with two buttons; the negative
                        // one passes a null listener and only closes the dialog.
                        if (e instanceof ApiException) {
                            new AlertDialog.Builder(mActivity)
                                    .setMessage(e.getMessage())
                                    .setNegativeButton("好的", null)
                                    .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                // Reads data.mobile from the JSON text kept in
                                                // ApiException.string. A parse error or a missing
                                                // key is caught and printed, so the tap then opens
                                                // nothing.
                                                String apiError = ((ApiException) e).string;
                                                JSONObject obj = new JSONObject(apiError);
                                                JSONObject jsonData = obj.getJSONObject("data");
                                                String mobile = jsonData.getString("mobile");
                                                // ACTION_DIAL only opens the dialer with the number
                                                // filled in; the user still has to place the call.
                                                Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                                                startActivity(it);
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }

                                        }
                                    })
                                    .show();
                        } else {
                            // Errors that are not ApiException, such as network failures, still
                            // let the user continue to the passenger page.
                            FlightData.ListBean flight = listAdapter.getItems().get(position);
                            Intent intent = FlightAddPassengerActivity.createIntent(mActivity, flight);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                };

                // Work runs on the io scheduler, while the callbacks above run on the main thread,
                // which the dialogs and startActivity need.
                addSubscription(flightApiService.getOrderAllow()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(subscriber), "orderAllow");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Run once here so the date area matches searchParam before any result arrives.
        updateTimeLabels();
    }

    @Override
    public String getTitleString() {
        // For cities A and B, a one-way search gives "A ⇀ B" and a round trip gives "A ⇌ B".
        return searchParam.startCity + (searchParam.isSingle ? " ⇀ " : " ⇌ ") + searchParam.arriveCity;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * An EventBus handler that takes the new search parameters whole, redraws the date labels and
     * reloads with request type 0.
     */
    @Subscribe public void onCitySelectEvent(SearchParamEvent event) {
        searchParam = event.searchParam;
        updateTimeLabels();
        CheckFirstRequest(0);
    }

    @OnClick({R.id.after, R.id.before, R.id.round_time_select_layout, R.id.select_day1, R.id.filter_layout, R.id.sort_layout, R.id.flight_space_filter_layout, R.id.normal_passenger_layout, R.id.close_hint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_hint: {
                hintLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.before: {
                // 24*3600*1000 is 86,400,000 ms, one day, well inside int range. Only the start
                // time moves, so for a round trip 7 days apart this makes the span 8 days.
                searchParam.setStartTime(searchParam.getStartTime() - 24*3600*1000);
                updateTimeLabels();
                CheckFirstRequest(0);
                return;
            }
            case R.id.after: {
                // Moves the start one day later; the return time is not adjusted, so the span
                // shrinks by one day.
                searchParam.setStartTime(searchParam.getStartTime() + 24*3600*1000);
                updateTimeLabels();
                CheckFirstRequest(0);
                break;
            }

            case R.id.sort_layout: {
                // Offers the sort list for the current trip type with sortType preselected. A
                // choice only re-sorts the data already fetched.
                SingleChoiceBoard board = new SingleChoiceBoard(searchParam.isSingle ? singleSortNames : roundSortNames, sortAndFilter.sortType, mActivity, new SingleChoiceBoard.OnChoiceListener() {
                    @Override
                    public void onItemSelected(int index) {
                        sortAndFilter.sortType = index;
                        refreshList();
                    }
                });
                board.show();
                break;
            }
            case R.id.normal_passenger_layout: {
                // Maps the current flag to index 0 or 1 for preselection; choosing index 0
                // restores common tickets.
                SingleChoiceBoard board = new SingleChoiceBoard(passengerNames, sortAndFilter.isCommonTicket? 0: 1, mActivity, new SingleChoiceBoard.OnChoiceListener() {
                    @Override
                    public void onItemSelected(int index) {
                        sortAndFilter.isCommonTicket = index == 0;
                        refreshList();
                    }
                });
                board.show();
                break;
            }
            case R.id.flight_space_filter_layout: {
                // Cabin class is sent to the server as the seat type, so a change needs a full new
                // request rather than refreshList.
                SingleChoiceBoard board = new SingleChoiceBoard(cabinNames, sortAndFilter.filterClass, mActivity, new SingleChoiceBoard.OnChoiceListener() {
                    @Override
                    public void onItemSelected(int index) {
                        sortAndFilter.filterClass = index;
                        CheckFirstRequest(0);
                    }
                });
                board.show();
                break;
            }
            case R.id.filter_layout: {
                FLightFilterBoard filterBoard = new FLightFilterBoard(mActivity, searchParam, sortAndFilter, new FLightFilterBoard.OnFilterChangeListener() {
                    @Override
                    public void onFilterChanged(SortAndFilterBean newFilter) {
                        // Writes newFilter to a Parcel and rebuilds sortAndFilter from it through
                        // SortAndFilterBean.CREATOR. The parcel is recycled once read.
                        Parcel parcel = Parcel.obtain();
                        newFilter.writeToParcel(parcel, 0);
                        parcel.setDataPosition(0);
                        sortAndFilter = SortAndFilterBean.CREATOR.createFromParcel(parcel);
                        parcel.recycle();
                        refreshList();
                    }
                });
                filterBoard.show();
                break;
            }
            case R.id.round_time_select_layout:
            case R.id.select_day1: {
                // Both date areas open the same time picker, handed the current searchParam.
                startActivity(FlightSelectTimeActivity.createIntent(searchParam, mActivity));
                break;
            }
        }
    }

    private void updateTimeLabels() {
        // Exactly one of the two date areas is visible, chosen by isSingle.
        singleTimeSelectLayout.setVisibility(searchParam.isSingle ? View.VISIBLE : View.GONE);
        roundTimeSelectLayout.setVisibility(searchParam.isSingle ? View.GONE : View.VISIBLE);
        if (searchParam.isSingle) {
            day.setText(DateUtils.formatDate(searchParam.getStartTime(), "MM-dd E"));
        } else {
            goFlightTime.setText("去程 " + DateUtils.formatDate(searchParam.getStartTime(), "MM-dd E"));
            returnFlightTime.setText("回程 " + DateUtils.formatDate(searchParam.getReturnTime(), "MM-dd E"));
            // Integer division by ms per day drops any part day: a return 3.5 days after the start
            // shows 3天.
            daysCount.setText((searchParam.getReturnTime() - searchParam.getStartTime()) / 1000 / 3600 / 24 + "天");
        }
    }

    /* 筛选 */
    private void filterFlights() {
        // Removes from flights, through its iterator, every flight that breaks an active rule:
        // ticket type, non-stop, four hour windows, then the carrier, airport, aircraft and
        // transit-city sets. The four sets are reused for each flight and cleared at the start of
        // each pass.
        HashSet<String> cSet = new HashSet<>();
        HashSet<String> aSet = new HashSet<>();
        HashSet<String> mSet = new HashSet<>();
        HashSet<String> tSet = new HashSet<>();
        Iterator<FlightData.ListBean> listBeanIter = flights.iterator();
        while (listBeanIter.hasNext()) {
            cSet.clear();
            aSet.clear();
            mSet.clear();
            tSet.clear();
            FlightData.ListBean flightItem = listBeanIter.next();
            // Student mode (isCommonTicket false) keeps only flights with a non-zero priceType.
            // justNonStop drops any flight whose outbound or return leg has more than one segment.
            if (!(sortAndFilter.isCommonTicket || (flightItem != null && flightItem.priceType != 0)) || (sortAndFilter.justNonStop && (ListUtils.size(flightItem.fromSegments) > 1 || ListUtils.size(flightItem.retSegments) > 1))) {
                listBeanIter.remove();
                continue;
            }
            //去程起飞时间过滤
            if (flightItem.fromDepTime != null && flightItem.fromDepTime.length() == 19) {
                // Reads the two characters at index 11 and 12 of a 19-character time as the hour.
                // If they fail to parse, the hour stays 0 and is checked as midnight.
                int time = 0;
                try {
                    time = Integer.parseInt(flightItem.fromDepTime.substring(11, 13));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Both bounds are inclusive: with goTimeRange starting {6, 12}, hour 12 stays and
                // hour 13 is removed.
                if (time < sortAndFilter.goTimeRange[0] || time > sortAndFilter.goTimeRange[1]) {
                    listBeanIter.remove();
                    continue;
                }
            }
            //去程降落时间过滤
            if (flightItem.fromArrTime != null && flightItem.fromArrTime.length() == 19) {
                int time = 0;
                try {
                    time = Integer.parseInt(flightItem.fromArrTime.substring(11, 13));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Indices 2 and 3 hold the allowed arrival-hour window of the outbound leg.
                if (time < sortAndFilter.goTimeRange[2] || time > sortAndFilter.goTimeRange[3]) {
                    listBeanIter.remove();
                    continue;
                }
            }
            //回程起飞时间过滤
            if (flightItem.retDepTime != null && flightItem.retDepTime.length() == 19) {
                int time = 0;
                try {
                    time = Integer.parseInt(flightItem.retDepTime.substring(11, 13));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // returnTimeRange uses the same layout as goTimeRange. Return times that are null
                // or not 19 characters long skip these checks.
                if (time < sortAndFilter.returnTimeRange[0] || time > sortAndFilter.returnTimeRange[1]) {
                    listBeanIter.remove();
                    continue;
                }
            }
            //回程降落时间过滤
            if (flightItem.retArrTime != null && flightItem.retArrTime.length() == 19) {
                int time = 0;
                try {
                    time = Integer.parseInt(flightItem.retArrTime.substring(11, 13));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (time < sortAndFilter.returnTimeRange[2] || time > sortAndFilter.returnTimeRange[3]) {
                    listBeanIter.remove();
                    continue;
                }
            }


            //过滤航空公司、机场、机型、中转城市
            for (int p = 0; p < ListUtils.size(flightItem.retSegments); p++) {
                FlightData.ListBean.SegmentsBean tmp = flightItem.retSegments.get(p);

                if (!TextUtils.isEmpty(tmp.carrierZh)) cSet.add(tmp.carrierZh);
                if (!TextUtils.isEmpty(tmp.depAirportZh)) aSet.add(tmp.depAirportZh);
                if (!TextUtils.isEmpty(tmp.arrAirportZh)) aSet.add(tmp.arrAirportZh);
                if (!TextUtils.isEmpty(tmp.aircraftCodeZh)) mSet.add(tmp.aircraftCodeZh);
                if (p > 0 && !TextUtils.isEmpty(tmp.depCityZh)) tSet.add(tmp.depCityZh);
            }
            for (int p = 0; p < ListUtils.size(flightItem.fromSegments); p++) {
                FlightData.ListBean.SegmentsBean tmp = flightItem.fromSegments.get(p);

                if (!TextUtils.isEmpty(tmp.carrierZh)) cSet.add(tmp.carrierZh);
                if (!TextUtils.isEmpty(tmp.depAirportZh)) aSet.add(tmp.depAirportZh);
                if (!TextUtils.isEmpty(tmp.arrAirportZh)) aSet.add(tmp.arrAirportZh);
                if (!TextUtils.isEmpty(tmp.aircraftCodeZh)) mSet.add(tmp.aircraftCodeZh);
                if (p > 0 && !TextUtils.isEmpty(tmp.depCityZh)) tSet.add(tmp.depCityZh);
            }
            // Each chosen set that is not empty must share at least one value with the flight, and
            // an empty chosen set sets no limit. With flightCompanySet {X} and carriers {Y, Z} the
            // sets are disjoint, so the flight is removed.
            if ((sortAndFilter.flightCompanySet.size() > 0 && Collections.disjoint(sortAndFilter.flightCompanySet, cSet))
                    || (sortAndFilter.airportSet.size() > 0 && Collections.disjoint(sortAndFilter.airportSet, aSet))
                    || (sortAndFilter.flightModelSet.size() > 0 && Collections.disjoint(sortAndFilter.flightModelSet, mSet))
                    || (sortAndFilter.transitCitySet.size() > 0 && Collections.disjoint(sortAndFilter.transitCitySet, tSet))) {
                listBeanIter.remove();
            }
        }
    }

    /**
     * Orders flights in place. sortType 0 keeps the order the server sent, and the comparator
     * reads sortType on every comparison.
     */
    private void sortFlights() {
        if (flights == null) {
            return;
        }
        if (sortAndFilter.sortType == 0) {
            return;
        }
        Collections.sort(flights, new Comparator<FlightData.ListBean>() {
            @Override public int compare(FlightData.ListBean o1, FlightData.ListBean o2) {
                switch (sortAndFilter.sortType) {
                    case 1:
                        // Ascending by sortPrice: 650 against 800 gives -150, so the 650 flight
                        // comes first.
                        return o1.sortPrice - o2.sortPrice;
                    case 2:
                        // Sums both legs' flying time per flight, so a one-way flight compares
                        // only its outbound time if retFlightTimeLong is zero; the long difference
                        // is narrowed to int.
                        return (int) ((o1.fromFlightTimeLong + o1.retFlightTimeLong) - (o2.fromFlightTimeLong + o2.retFlightTimeLong));
                    case 3:
                        // Cases 3 to 6 order by the time strings through StringUtils.compare,
                        // outbound or return leg, departure or arrival.
                        return StringUtils.compare(o1.fromDepTime, o2.fromDepTime);
                    case 4:
                        return StringUtils.compare(o1.fromArrTime, o2.fromArrTime);
                    case 5:
                        return StringUtils.compare(o1.retDepTime, o2.retDepTime);
                    case 6:
                        return StringUtils.compare(o1.retArrTime, o2.retArrTime);
                    default:
                        // Collections.sort calls compare only when there are at least two flights,
                        // so this is reached only with two or more flights and an unknown
                        // sortType.
                        throw new RuntimeException("sortAndFilter.sortType = " + sortAndFilter.sortType);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void CheckFirstRequest(int requestType) {
        // Shows the loading panel, its first hint and the progress animation before the base class
        // handles requestType.
        loadingLayout.setVisibility(View.VISIBLE);
        bottomHint.setText(R.string.flight_loading_hint1);
        progressBar.startLoading();
        super.CheckFirstRequest(requestType);
    }

    /**
     * Brings the filter bar in line with sortAndFilter, then rebuilds the list from
     * fetchedFlights. It makes no network call.
     */
    void refreshList() {
        //普通票标签
        normalPassengerTag.setVisibility(sortAndFilter.isCommonTicket ? View.GONE : View.VISIBLE);
        tv1NormalPassenger.setText(sortAndFilter.isCommonTicket ? R.string.normal_passenger : R.string.student);

        //排序标签
        sortTag.setVisibility(sortAndFilter.sortType == 0 ? View.GONE : View.VISIBLE);
        // The label is taken from the same array the sort board showed, indexed by sortType.
        tv2Sort.setText((searchParam.isSingle ? singleSortNames : roundSortNames)[sortAndFilter.sortType]);

        //筛选标签
        filterTag.setVisibility(sortAndFilter.isFilter() ? View.VISIBLE : View.GONE);

        //空间标签
        flightSpaceFilterTag.setVisibility(sortAndFilter.filterClass == 0 ? View.GONE : View.VISIBLE);
        // filterClass indexes cabinNames directly, so it must be 0 or 1.
        tv3FlightSpaceFilter.setText(cabinNames[sortAndFilter.filterClass]);

        // Filtering removes entries, so it works on this copy and leaves fetchedFlights whole for
        // the next refresh.
        flights = new ArrayList<>(fetchedFlights);
        filterFlights();
        sortFlights();
        listAdapter.setItems(flights);
        // A new filter or order starts the user at the first row.
        flightSearchList.scrollToPosition(0);
        showAdvisoryData(flights.size());
    }

    /**
     * Sends the start city code, the start date as yyyyMMdd, the arrival city code, the return
     * date (an empty string for one-way), a device id, the page id arId and the seat type. The
     * response is unwrapped to its data field, which may be null.
     */
    Observable<FlightData> queryFlights(String arId, final String seatType) {
        return flightApiService.searchFlightTickets(searchParam.startCityCode, DateUtils.formatDate(searchParam.getStartTime(), "yyyyMMdd"),
                searchParam.arriveCityCode, searchParam.isSingle ? "" : DateUtils.formatDate(searchParam.getReturnTime(), "yyyyMMdd"),
                DeviceUtils.getDeviceId2(mActivity), arId, seatType)
            .map(new Func1<Data<FlightData>, FlightData>() {
                @Override public FlightData call(Data<FlightData> flightDataData) {
                    return flightDataData.data;
                }
            });
    }

    /**
     * Emits one FlightData per page. It keeps requesting the next page with the arId the server
     * returned, and stops at a null response, asynStatus "E" or an empty list.
     */
    Observable<FlightData> queryFlightsPaged(String arId, final String seatType) {
        return queryFlights(arId, seatType).flatMap(new Func1<FlightData, Observable<FlightData>>() {
            @Override public Observable<FlightData> call(FlightData flightData) {
                if (flightData == null || TextUtils.equals(flightData.asynStatus, "E") || ListUtils.isEmpty(flightData.list)) {
                    // The stop page is still emitted, so onNext sees it too.
                    return Observable.just(flightData);
                } else{
                    // concatWith subscribes to the next request only after this page is emitted,
                    // and delay holds that request's emissions back by three seconds.
                    return Observable.just(flightData)
                        .concatWith(queryFlightsPaged(flightData.arId, seatType)
                            .delay(3, TimeUnit.SECONDS));
                }

            }
        });
    }

    @Override
    public void firstRequest(final int requestType) {
        // Clears the composite subscription before a new paging chain is built.
        getCompositeSubscription().clear();
        String type = "";
        // Maps the cabin index to the seat type sent to the server: 0 gives "Y", 1 gives "C", and
        // any other value leaves it empty.
        switch (sortAndFilter.filterClass) {
            case 0:
                type = "Y";
                break;
            case 1:
                type = "C";
                break;
        }

        final String requestType2 = type;

        Subscriber<FlightData> subscriber = new Subscriber<FlightData>() {
            @Override
            public void onNext(FlightData flightData) {
                if (fetchedFlights == null) {
                    fetchedFlights = new ArrayList<>();
                }
                // Each page replaces the earlier one instead of adding to it; a null response or
                // null list leaves fetchedFlights empty.
                fetchedFlights.clear();
                if (flightData == null || flightData.list == null) {
                    return;
                }
                // Keeps a flight only if it has an outbound segment whose first segment has
                // airport, terminal, logo URL and carrier, and whose last segment has arrival
                // airport and terminal. onBindViewHolder reads exactly these without further
                // checks.
                for (FlightData.ListBean bean : flightData.list) {
                    if (ListUtils.size(bean.fromSegments) > 0
                            && !(TextUtils.isEmpty(bean.fromSegments.get(0).depAirportZh)
                            || TextUtils.isEmpty(bean.fromSegments.get(0).terminal)
                            || TextUtils.isEmpty(bean.fromSegments.get(0).carrierUrl))
                            && !(TextUtils.isEmpty(bean.fromSegments.get(0).carrierZh)
                            || TextUtils.isEmpty(bean.fromSegments.get(ListUtils.size(bean.fromSegments) - 1).arrAirportZh)
                            || TextUtils.isEmpty(bean.fromSegments.get(ListUtils.size(bean.fromSegments) - 1).arrTerminal))) {
                        fetchedFlights.add(bean);
                    }
                }
                // Called with the accepted count even when that count is zero.
                showAdvisoryData((ListUtils.size(fetchedFlights)));
                // This guard skips the list update and the count hint, so a page with no usable
                // flights leaves the earlier rows on screen.
                if(!ListUtils.isEmpty(fetchedFlights)) {
                    listAdapter.setItems(fetchedFlights);
                    // The loading hint is formatted with the number of flights from this page.
                    bottomHint.setText( getString(R.string.flight_loading_hint2, fetchedFlights.size()));
                }

            }

            @Override
            public void onError(Throwable e) {
                // Stops the loading panel, logs, shows the error toast and the network-error
                // state.
                loadingLayout.setVisibility(View.GONE);
                progressBar.stopLoading();
                com.orhanobut.logger.Logger.d(e);
                ToastUtils.showError(e);
                showNetError(requestType);
                // Only pull-to-refresh calls listViewFrame.refreshComplete(), both here and in onCompleted.
                if (requestType == 1) listViewFrame.refreshComplete();

            }

            @Override
            public void onCompleted() {
                // Runs once after the last page. refreshList then applies filters and sorting to
                // fetchedFlights as the final page left it, replacing the unsorted page-by-page
                // display.
                if (requestType == 1) listViewFrame.refreshComplete();
                refreshList();
                loadingLayout.setVisibility(View.GONE);
                progressBar.stopLoading();
                com.orhanobut.logger.Logger.d("onCompleted");
                // Collects the distinct carriers, airports, aircraft types and transfer cities of
                // all fetched flights into the ...SetX sets. It uses the same per-segment rules as
                // filterFlights, outbound segments first, then return segments. Options of an
                // earlier search stay only while they are chosen, so they can still be unticked.
                sortAndFilter.flightCompanySetX.retainAll(sortAndFilter.flightCompanySet);
                sortAndFilter.airportSetX.retainAll(sortAndFilter.airportSet);
                sortAndFilter.flightModelSetX.retainAll(sortAndFilter.flightModelSet);
                sortAndFilter.transitCitySetX.retainAll(sortAndFilter.transitCitySet);
                for (int i = 0; i < ListUtils.size(fetchedFlights); i++) {
                    FlightData.ListBean flight = fetchedFlights.get(i);
                    for (int p = 0; p < ListUtils.size(flight.fromSegments); p++) {
                        FlightData.ListBean.SegmentsBean tmp = flight.fromSegments.get(p);

                        if (!TextUtils.isEmpty(tmp.carrierZh)) sortAndFilter.flightCompanySetX.add(tmp.carrierZh);
                        if (!TextUtils.isEmpty(tmp.depAirportZh)) sortAndFilter.airportSetX.add(tmp.depAirportZh);
                        if (!TextUtils.isEmpty(tmp.arrAirportZh)) sortAndFilter.airportSetX.add(tmp.arrAirportZh);
                        if (!TextUtils.isEmpty(tmp.aircraftCodeZh)) sortAndFilter.flightModelSetX.add(tmp.aircraftCodeZh);
                        if (p > 0 && !TextUtils.isEmpty(tmp.depCityZh)) sortAndFilter.transitCitySetX.add(tmp.depCityZh);
                    }
                    for (int p = 0; p < ListUtils.size(flight.retSegments); p++) {
                        FlightData.ListBean.SegmentsBean tmp = flight.retSegments.get(p);

                        if (!TextUtils.isEmpty(tmp.carrierZh)) sortAndFilter.flightCompanySetX.add(tmp.carrierZh);
                        if (!TextUtils.isEmpty(tmp.depAirportZh)) sortAndFilter.airportSetX.add(tmp.depAirportZh);
                        if (!TextUtils.isEmpty(tmp.arrAirportZh)) sortAndFilter.airportSetX.add(tmp.arrAirportZh);
                        if (!TextUtils.isEmpty(tmp.aircraftCodeZh)) sortAndFilter.flightModelSetX.add(tmp.aircraftCodeZh);
                        if (p > 0 && !TextUtils.isEmpty(tmp.depCityZh)) sortAndFilter.transitCitySetX.add(tmp.depCityZh);
                    }
                }
            }
        };

        // Paging starts from arId "0". The HTTP work runs on the io scheduler and each page is
        // delivered on the main thread.
        Observable<FlightData> flightDataObservable = queryFlightsPaged("0", requestType2)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());

        addSubscription(flightDataObservable.subscribe(subscriber));
    }

    /**
     * One flight row. ButterKnife.bind fills these fields through
     * FlightSearchListActivity$Holder_ViewBinding, which has to list the same ids.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.go_start_time)
        TextView goStartTime;

        @BindView(R.id.go_start_terminal)
        TextView goStartTerminal;

        @BindView(R.id.go_start_terminal_num)
        TextView goStartTerminalNum;

        @BindView(R.id.go_flight_time)
        TextView goFlightTime;

        @BindView(R.id.go_flight_stop_tag)
        TextView goFlightStopTag;

        @BindView(R.id.go_arrive_time)
        TextView goArriveTime;

        @BindView(R.id.go_add_day_tag)
        TextView goAddDayTag;

        @BindView(R.id.go_arrive_terminal)
        TextView goArriveTerminal;

        @BindView(R.id.go_arrive_terminal_num)
        TextView goArriveTerminalNum;

        @BindView(R.id.go_flight_company_icon)
        ImageView goFlightCompanyIcon;

        @BindView(R.id.go_flight_info)
        TextView goFlightInfo;

        @BindView(R.id.go_layout)
        RelativeLayout goLayout;


        @BindView(R.id.return_start_time)
        TextView returnStartTime;

        @BindView(R.id.return_start_terminal)
        TextView returnStartTerminal;

        @BindView(R.id.return_start_terminal_num)
        TextView returnStartTerminalNum;

        @BindView(R.id.return_flight_time)
        TextView returnFlightTime;

        @BindView(R.id.return_flight_stop_tag)
        TextView returnFlightStopTag;

        @BindView(R.id.return_arrive_time)
        TextView returnArriveTime;

        @BindView(R.id.return_add_day_tag)
        TextView returnAddDayTag;

        @BindView(R.id.return_arrive_terminal)
        TextView returnArriveTerminal;

        @BindView(R.id.return_arrive_terminal_num)
        TextView returnArriveTerminalNum;

        @BindView(R.id.return_flight_company_icon)
        ImageView returnFlightCompanyIcon;

        @BindView(R.id.ic_go)
        ImageView icGo;

        @BindView(R.id.return_flight_info)
        TextView returnFlightInfo;

        @BindView(R.id.return_layout)
        RelativeLayout returnLayout;

        @BindView(R.id.price)
        TextView price;

        @BindView(R.id.student_ticket_hint)
        TextView studentTicketHint;

        @BindView(R.id.go_flight_info2)
        TextView goFlightInfo2;

        @BindView(R.id.return_flight_info2)
        TextView returnFlightInfo2;

        Holder(View itemView) {
            super(itemView);
            // Binding in the constructor makes every field ready before onBindViewHolder first
            // uses the holder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows one row per flight plus a trailing spacer row.
     */
    class FlightListAdapter extends RecyclerView.Adapter {
        List<FlightData.ListBean> items  = new ArrayList<>();

        public List<FlightData.ListBean> getItems() {
            return items;
        }

        public void setItems(List<FlightData.ListBean> items) {
            // The entries are copied into this adapter's own list; a null or empty list clears it.
            this.items.clear();
            if(!ListUtils.isEmpty(items)) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The extra row is the spacer: 3 flights give 4 rows, and position 3 is the spacer.
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position items.size() is the spacer; every earlier position is a flight row.
            return position != items.size() ? TYPE_NORMAL : TYPE_LAST_SPACER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case TYPE_NORMAL:
                    // Inflated without a parent, so the row gets RecyclerView's default layout
                    // params.
                    holder = new Holder(View.inflate(parent.getContext(), R.layout.item_flight_layout, null));
                    break;
                case TYPE_LAST_SPACER:
                default:
                    holder = new SpacerViewHolder(new Space(parent.getContext()));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The spacer has nothing to bind, and casting it to Holder would fail.
            if (position == items.size()) {
                //Spacer
                return;
            }

            Holder holder1 = (Holder) holder;
            FlightData.ListBean bean = items.get(position);

            // Seat type "C" is shown as business class; any other value, null included, as
            // economy.
            String seatType =TextUtils.equals(bean.seatType, "C") ? getString(R.string.business_class) : getString(R.string.economy_class);
            // Holders are reused, so the return block is hidden first and shown again only when
            // this flight has return segments.
            holder1.returnLayout.setVisibility(View.GONE);
            if (bean.fromDepTime != null && bean.fromDepTime.length() == 19) {
                // substring(11, 16) is the hour:minute part of a 19-character time, for example
                // "08:30". Other lengths leave the label as it was.
                holder1.goStartTime.setText(bean.fromDepTime.substring(11, 16));
            }
            if (bean.fromArrTime != null && bean.fromArrTime.length() == 19) {
                holder1.goArriveTime.setText(bean.fromArrTime.substring(11, 16));
            }

            holder1.goFlightTime.setText(bean.fromFlightTime);
            // fromSegments is never empty here, because onNext admits only flights with at least
            // one outbound segment.
            FlightData.ListBean.SegmentsBean firstS = bean.fromSegments.get(0);
            FlightData.ListBean.SegmentsBean lastS = bean.fromSegments.get(bean.fromSegments.size() - 1);
            holder1.goStartTerminal.setText(firstS.depAirportZh);
            holder1.goStartTerminalNum.setText(firstS.terminal);
            holder1.goArriveTerminal.setText(lastS.arrAirportZh);
            holder1.goArriveTerminalNum.setText(lastS.arrTerminal);

            StringBuilder goFlightInfo = new StringBuilder();
            // Loads the first segment's carrier logo into the icon with fitCenter scaling.
            Glide.with(mActivity)
                .load(firstS.carrierUrl)
                .fitCenter()
                .into(holder1.goFlightCompanyIcon);

            String tmp;
            // Adds the "and so on" suffix when ListUtils.size finds more than one carrier code
            // for the leg.
            goFlightInfo.append(ListUtils.size(bean.fromCarrierCodes) > 1 ? (firstS.carrierZh + getString(R.string.and_so_on)) : firstS.carrierZh)
                    .append(" | ").append(seatType);

            holder1.goFlightInfo.setText(goFlightInfo);

            // Collects the stop-city text of each segment that has any, to count and list
            // intermediate stops.
            List<String> fromStopCities = new ArrayList<>();
            for (int p = 0; p < ListUtils.size(bean.fromSegments); p++) {
                FlightData.ListBean.SegmentsBean tmpSeg = bean.fromSegments.get(p);
                if (!TextUtils.isEmpty(tmpSeg.stopCities)) fromStopCities.add(tmpSeg.stopCities);
            }

            if (ListUtils.size(bean.fromSegments) > 1) {
                holder1.goFlightStopTag.setVisibility(View.VISIBLE);
                // Connections plus stops: 2 segments and no stops gives 1, a bare transfer label.
                // 3 segments gives "2" plus the label, and 2 segments with one stop gives "1" plus
                // the label.
                if((ListUtils.size(bean.fromSegments)-1 + fromStopCities.size()) == 1) {
                    holder1.goFlightStopTag.setText(getString(R.string.transfer_short));

                } else {
                    holder1.goFlightStopTag.setText((ListUtils.size(bean.fromSegments)-1) + getString(R.string.transfer_short));
                }
            } else {
                if (fromStopCities.size() > 0) {
                    holder1.goFlightStopTag.setVisibility(View.VISIBLE);
                    holder1.goFlightStopTag.setText(R.string.stop);
                } else {
                    // INVISIBLE rather than GONE keeps the tag's space so the row layout does not
                    // shift.
                    holder1.goFlightStopTag.setVisibility(View.INVISIBLE);
                }

            }

            StringBuilder goFlightInfo2 = new StringBuilder();
            // Shown only when there is at least one connection or stop. For segments 0, 1, 2
            // departing A, B, C, the loop lists B/C, the connection cities.
            if (ListUtils.size(bean.fromSegments) + fromStopCities.size() > 1) {
                holder1.goFlightInfo2.setVisibility(View.VISIBLE);
                goFlightInfo2.append(" | ");
                if (ListUtils.size(bean.fromSegments) > 1) {
                    goFlightInfo2.append("中转");
                    for (int p = 1; p < ListUtils.size(bean.fromSegments); p++) {
                        FlightData.ListBean.SegmentsBean tmp2 = bean.fromSegments.get(p);
                        goFlightInfo2.append(p != ListUtils.size(bean.fromSegments) - 1 ? tmp2.depCityZh + "/" : tmp2.depCityZh);
                    }
                }
                if (ListUtils.size(fromStopCities) > 0) {
                    // The stop list gets a " | " separator only when the transfer list was written
                    // before it.
                    goFlightInfo2.append(ListUtils.size(bean.fromSegments) > 1 ?" | 经停" : "经停");
                    for (int p = 0; p < ListUtils.size(fromStopCities); p++) {
                        tmp = fromStopCities.get(p);
                        goFlightInfo2.append(p != ListUtils.size(fromStopCities) - 1 ? tmp + "/" : tmp);
                    }
                }
                holder1.goFlightInfo2.setText(goFlightInfo2);
            } else {
                holder1.goFlightInfo2.setVisibility(View.GONE);
            }

            // A positive day offset N shows "+N" through the ex_day format string.
            if (bean.fromFlightDay > 0) {
                holder1.goAddDayTag.setVisibility(View.VISIBLE);
                holder1.goAddDayTag.setText(getString(R.string.ex_day, "+" + bean.fromFlightDay));
            } else {
                holder1.goAddDayTag.setVisibility(View.GONE);
            }

            if (ListUtils.isEmpty(bean.retSegments)) {
                // One-way flights hide the arrow icon; returnLayout is already hidden above.
                holder1.icGo.setVisibility(View.GONE);
            } else {
                holder1.icGo.setVisibility(View.VISIBLE);
                holder1.returnLayout.setVisibility(View.VISIBLE);
                if (bean.retDepTime != null && bean.retDepTime.length() == 19) {
                    holder1.returnStartTime.setText(bean.retDepTime.substring(11, 16));
                }
                if (bean.retArrTime != null && bean.retArrTime.length() == 19) {
                    holder1.returnArriveTime.setText(bean.retArrTime.substring(11, 16));
                }

                holder1.returnFlightTime.setText(bean.retFlightTime);
                FlightData.ListBean.SegmentsBean firstS2 = bean.retSegments.get(0);
                FlightData.ListBean.SegmentsBean lastS2 = bean.retSegments.get(bean.retSegments.size() - 1);
                holder1.returnStartTerminal.setText(firstS2.depAirportZh);
                holder1.returnStartTerminalNum.setText(firstS2.terminal);
                holder1.returnArriveTerminal.setText(lastS2.arrAirportZh);
                holder1.returnArriveTerminalNum.setText(lastS2.arrTerminal);

                StringBuilder retFlightInfo = new StringBuilder();

                Glide.with(mActivity)
                    .load(firstS2.carrierUrl)
                    .fitCenter()
                    .into(holder1.returnFlightCompanyIcon);

                String tmp2;
                // Same carrier and seat text as the outbound leg, driven by retCarrierCodes.
                retFlightInfo.append(ListUtils.size(bean.retCarrierCodes) > 1 ? (firstS2.carrierZh + getString(R.string.and_so_on)) : firstS2.carrierZh)
                    .append(" | ").append(seatType);

                holder1.returnFlightInfo.setText(retFlightInfo);

                List<String> retStopCities = new ArrayList<>();
                for (int p = 0; p < bean.retSegments.size(); p++) {
                    FlightData.ListBean.SegmentsBean tmpSeg = bean.retSegments.get(p);
                    if (!TextUtils.isEmpty(tmpSeg.stopCities)) retStopCities.add(tmpSeg.stopCities);
                }

                if (bean.retSegments.size() > 1) {
                    holder1.returnFlightStopTag.setVisibility(View.VISIBLE);
                    // Same count rule as the outbound tag, applied to the return segments and
                    // their stops.
                    if((ListUtils.size(bean.retSegments)-1 + retStopCities.size()) == 1) {
                        holder1.returnFlightStopTag.setText(getString(R.string.transfer_short));
                    } else {
                        holder1.returnFlightStopTag.setText((ListUtils.size(bean.retSegments)-1) + getString(R.string.transfer_short));
                    }

                } else {
                    if (retStopCities.size() > 0) {
                        holder1.returnFlightStopTag.setVisibility(View.VISIBLE);
                        holder1.returnFlightStopTag.setText(R.string.stop);
                    } else {
                        holder1.returnFlightStopTag.setVisibility(View.INVISIBLE);
                    }

                }

                StringBuilder retFlightInfo2 = new StringBuilder();
                // Built the same way as the outbound connection and stop text.
                if (ListUtils.size(bean.retSegments) + retStopCities.size() > 1) {
                    holder1.returnFlightInfo2.setVisibility(View.VISIBLE);
                    retFlightInfo2.append(" | ");
                    if (ListUtils.size(bean.retSegments) > 1) {
                        retFlightInfo2.append("中转");
                        for (int p = 1; p < ListUtils.size(bean.retSegments); p++) {
                            FlightData.ListBean.SegmentsBean tmp3 = bean.retSegments.get(p);
                            retFlightInfo2.append(p != ListUtils.size(bean.retSegments) - 1 ? tmp3.depCityZh  + "/" : tmp3.depCityZh);
                        }
                    }
                    if (ListUtils.size(retStopCities) > 0) {
                        retFlightInfo2.append(ListUtils.size(bean.retSegments) > 1 ?" | 经停" : "经停");
                        for (int p = 0; p < ListUtils.size(retStopCities); p++) {
                            tmp2 = retStopCities.get(p);
                            retFlightInfo2.append(p != ListUtils.size(retStopCities) - 1 ? tmp2 + "/" : tmp2);
                        }
                    }
                    holder1.returnFlightInfo2.setText(retFlightInfo2);
                } else {
                    holder1.returnFlightInfo2.setVisibility(View.GONE);
                }

                if (bean.retFlightDay > 0) {
                    holder1.returnAddDayTag.setVisibility(View.VISIBLE);
                    holder1.returnAddDayTag.setText(getString(R.string.ex_day, "+" + bean.retFlightDay));
                } else {
                    holder1.returnAddDayTag.setVisibility(View.GONE);
                }
            }

            // The price shown is showSortPrice, while sorting by price uses sortPrice.
            holder1.price.setText("" + bean.showSortPrice);
            // The label for zero transits on both legs wins over the student-ticket label; rows
            // with neither keep the space but show nothing.
            if (bean.fromTransitNum == 0 && bean.retTransitNum == 0) {
                holder1.studentTicketHint.setVisibility(View.VISIBLE);
                holder1.studentTicketHint.setText("直飞");
            } else if (bean.priceType == 1) {
                holder1.studentTicketHint.setVisibility(View.VISIBLE);
                holder1.studentTicketHint.setText(getString(R.string.student_ticket));
            } else {
                holder1.studentTicketHint.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * View types returned by getItemViewType and handled in onCreateViewHolder.
     */
    static final int TYPE_NORMAL = 0, TYPE_LAST_SPACER = 1;

    class SpacerViewHolder extends RecyclerView.ViewHolder {
        SpacerViewHolder(View itemView) {
            super(itemView);
            // -1 is MATCH_PARENT width. The height is 0 times the scaled density, so the spacer
            // takes no height.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, (int) (0 * DeviceUtils.getScaledDensity(itemView.getContext()))));
        }
    }
}
