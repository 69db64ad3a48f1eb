/*
 * Searches schools as the user types and then either hands the picked school back over the event
 * bus or lists houses near it, depending on the launch flags. One list view serves both roles:
 * while houses is null its rows are schools, and once firstRequest fills houses its rows are
 * houses, which is how a tap is routed. Typing resets houses and hides the filter button. The
 * filter is fetched on first use, kept in rentFilter and replaced by the RentFilterHolder event,
 * which triggers a new house query. Each picked school is added to history with a limit of 10.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.OrderBusinessSearchResult;
import com.braredex.jinshiliuxue.data.RentFilterBean;
import com.braredex.jinshiliuxue.data.RentHouseFilterResult;
import com.braredex.jinshiliuxue.data.RentHouseListResult;
import com.braredex.jinshiliuxue.data.SearchSchoolResult;
import com.braredex.jinshiliuxue.event.RentFilterHolder;
import com.braredex.jinshiliuxue.event.RentRecordSelectSchoolEvent;
import com.braredex.jinshiliuxue.event.SearchSchoolHolder;
import com.braredex.jinshiliuxue.util.HistoryCache;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 找学校：输入关键字搜索学校，没有关键字时列出最近选过的学校（存入 "searchSchoolHis"）。
 * 租房录单选校时以 RentRecordSelectSchoolEvent 交回，留学申请选校时以 SearchSchoolHolder 交回，
 * 否则列出该校附近的房源，点房源看详情（公寓或房源），"筛选"按该校的价格与距离范围打开 RentFilterHouseActivity，
 * 交回的 RentFilterHolder 条件用于重新查询。
 */
public class RentSearchActivity extends BaseActivity {

    private static final String HISTORY_KEY = "searchSchoolHis";

    /**
     * Both flags come from the intent. fromRentRecord is checked first, so if both are set, the
     * rent-record event is the one posted.
     */
    private boolean fromRentRecord;
    private boolean fromStudyApply;
    private ListView listView;
    private List<SearchSchoolResult> history;
    /**
     * The schools currently shown; list positions index into it while houses is null.
     */
    private List<SearchSchoolResult> schools = new ArrayList<>();
    /**
     * Null in school mode. It is set to a non-null list when a house query returns, and each
     * keystroke clears it again.
     */
    private List<RentHouseListResult> houses;
    private SearchSchoolResult selectedSchool;
    /**
     * Only the latest search is kept, so an earlier, slower reply cannot overwrite newer results.
     */
    private Subscription searchSubscription;
    private TextView filterView;
    /**
     * Null until the filter is first opened for the selected school. It is reset when another
     * school is picked, so that school's ranges are fetched again.
     */
    private RentFilterBean rentFilter;

    public static Intent createIntent(Activity activity, boolean fromRentRecord, boolean fromStudyApply) {
        Intent intent = new Intent(activity, RentSearchActivity.class);
        intent.putExtra("fromRentRecord", fromRentRecord);
        intent.putExtra("fromStudyApply", fromStudyApply);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_search_ui);
    }

    @Override
    public void initData() {
        fromRentRecord = getIntent().getBooleanExtra("fromRentRecord", false);
        fromStudyApply = getIntent().getBooleanExtra("fromStudyApply", false);
        history = HistoryCache.getList(mActivity, HISTORY_KEY, SearchSchoolResult.class);
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.ui_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A non-null houses means the rows are houses, so the position picks a house;
                // otherwise it picks a school.
                if (houses != null) {
                    RentHouseListResult house = houses.get(position);
                    // typeid "3" opens the apartment detail page and any other value opens the
                    // house detail page; both receive the selected school's id.
                    startActivity("3".equals(house.typeid)
                            ? RentApartmentDetailActivity.createIntentFromListBean(mActivity, house, selectedSchool.school_id)
                            : RentHouseDetailActivity.buildIntentFromListBean(mActivity, house, selectedSchool.school_id));
                } else {
                    onSchoolSelected(schools.get(position));
                }
            }
        });
        ((EditText) findViewById(R.id.ui_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        filterView = (TextView) findViewById(R.id.tv_right);
        filterView.setText("筛选");
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilter();
            }
        });
        showSchools(history);
    }

    private void search(String key) {
        // Cancelling the previous search keeps the list in step with the latest text.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        houses = null;
        filterView.setVisibility(View.GONE);
        // Empty or blank text shows history again without a network call.
        if (TextUtils.isEmpty(key)) {
            showSchools(history);
            return;
        }
        searchSubscription = baseApiService.searchCitySchool(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<OrderBusinessSearchResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<OrderBusinessSearchResult> data) {
                        List<SearchSchoolResult> found = new ArrayList<>();
                        if (data.data != null && data.data.school != null) {
                            for (OrderBusinessSearchResult.SchoolEntity entity : data.data.school) {
                                SearchSchoolResult school = new SearchSchoolResult();
                                // Both ids take the entity id and only school_zh is filled from
                                // the name, so these rows display the search name.
                                school.school_id = entity.id;
                                school.uhouzz_school_id = entity.id;
                                school.school_zh = entity.name;
                                school.country = entity.country;
                                found.add(school);
                            }
                        }
                        showSchools(found);
                    }
                });
        addSubscription(searchSubscription);
    }

    private void showSchools(List<SearchSchoolResult> list) {
        schools = list;
        List<Map<String, String>> rows = new ArrayList<>();
        for (SearchSchoolResult school : list) {
            // The title is school_zh, or school_en when school_zh is empty, and the country is the
            // subtitle.
            rows.add(row(TextUtils.isEmpty(school.school_zh) ? school.school_en : school.school_zh, school.country));
        }
        setRows(rows);
        showData(BaseActivity.REFRESH);
    }

    private void onSchoolSelected(SearchSchoolResult school) {
        // Each pick is written to history first, whichever branch follows.
        HistoryCache.addToHistory(mActivity, HISTORY_KEY, history, school, 10);
        if (fromRentRecord) {
            RentRecordSelectSchoolEvent event = new RentRecordSelectSchoolEvent();
            event.searchSchoolResult = school;
            mEventBus.post(event);
            finish();
        } else if (fromStudyApply) {
            SearchSchoolHolder holder = new SearchSchoolHolder();
            holder.searchSchoolResult = school;
            mEventBus.post(holder);
            finish();
        } else {
            selectedSchool = school;
            // Dropping the old filter makes the next filter tap fetch this school's ranges.
            rentFilter = null;
            setTitleStr(TextUtils.isEmpty(school.school_zh) ? school.school_en : school.school_zh);
            CheckFirstRequest(FIRST);
        }
    }

    /**
     * 列出所选学校附近的房源
     */
    @Override
    public void firstRequest(final int flag) {
        // Without a filter every filter argument is null. With one, price and distance are sent as
        // "min,max" pairs; e.g. 100 and 500 give "100,500". The paging arguments are always "0"
        // and "50".
        RentFilterBean f = rentFilter;
        addSubscription(uhouzzApiService.getHouseList(selectedSchool.school_id, "0", "50",
                f == null ? null : f.rentType, f == null ? null : f.typeId,
                f == null ? null : f.selectedMinprice + "," + f.selectedMaxprice,
                f == null ? null : f.selectedMindistance + "," + f.selectedMaxdistance,
                f == null ? null : f.furniture, f == null ? null : f.ishavefee)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<List<RentHouseListResult>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetError(flag);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<List<RentHouseListResult>> data) {
                        // A null payload becomes an empty list, so houses stays non-null and taps
                        // stay in house mode.
                        houses = data.data == null ? new ArrayList<RentHouseListResult>() : data.data;
                        List<Map<String, String>> rows = new ArrayList<>();
                        for (RentHouseListResult house : houses) {
                            // The subtitle joins sign, price, "/", unit, two spaces and address;
                            // e.g. sign "$", price 200 and unit "week" give "$200/week  " followed
                            // by the address.
                            rows.add(row(house.title, house.sign + house.price + "/" + house.unit + "  " + house.address));
                        }
                        setRows(rows);
                        // The filter button appears only once a house list is shown.
                        filterView.setVisibility(View.VISIBLE);
                        showData(ListUtils.size(houses), "这所学校附近暂无房源");
                    }
                }));
    }

    /**
     * 第一次筛选时先取该校的价格与距离范围，初始选中全部范围
     */
    private void openFilter() {
        if (rentFilter != null) {
            // Later taps reuse the stored filter, which keeps the user's previous choices.
            startActivity(RentFilterHouseActivity.createIntent(mActivity, rentFilter));
            return;
        }
        showDialog();
        addSubscription(uhouzzApiService.getHouseFilter(selectedSchool.school_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<RentHouseFilterResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<RentHouseFilterResult> data) {
                        cancelDialog();
                        RentFilterBean bean = new RentFilterBean();
                        // The type, rent, fee and furniture fields start at "0".
                        bean.typeId = "0";
                        bean.rentType = "0";
                        bean.ishavefee = "0";
                        bean.furniture = "0";
                        bean.sign = data.data.sign;
                        bean.minprice = bean.selectedMinprice = data.data.minprice;
                        bean.maxprice = bean.selectedMaxprice = data.data.maxprice;
                        bean.mindistance = bean.selectedMindistance = data.data.mindistance;
                        bean.maxdistance = bean.selectedMaxdistance = data.data.maxdistance;
                        rentFilter = bean;
                        startActivity(RentFilterHouseActivity.createIntent(mActivity, rentFilter));
                    }
                }));
    }

    /**
     * 筛选页交回的条件（不带货币符号，沿用本校的）
     */
    @Subscribe
    public void onRentFilter(RentFilterHolder holder) {
        if (rentFilter == null) {
            return; // 不是本页打开的筛选
        }
        // The sign must be copied before rentFilter is overwritten, because the old object is its
        // only source.
        holder.rentFilter.sign = rentFilter.sign;
        rentFilter = holder.rentFilter;
        CheckFirstRequest(FIRST);
    }

    private void setRows(List<Map<String, String>> rows) {
        // Each call builds a new SimpleAdapter that maps the title and subtitle keys onto the two
        // text views of the row layout.
        listView.setAdapter(new SimpleAdapter(mActivity, rows, R.layout.item_ui_two_line,
                new String[]{"title", "subtitle"}, new int[]{R.id.ui_item_title, R.id.ui_item_subtitle}));
    }

    private static Map<String, String> row(String title, String subtitle) {
        Map<String, String> row = new HashMap<>();
        row.put("title", title);
        row.put("subtitle", subtitle);
        return row;
    }

    @Override
    public String getTitleString() {
        return "选择学校";
    }
}
