/*
 * Lets the user pick the departure or arrival city for a flight search and hands the choice back
 * to the caller. createIntent packs a SearchParamBean and a cityType, initData reads them back,
 * and initView wires the alphabet list with its header (current location, hot cities, history),
 * the letter index, the search box and the domestic/international toggle. City data arrives
 * through RxJava subscriptions kept under string keys, so a newer request can cancel an older one
 * with the same key. Every tap on the list, header, location or search results ends in selectCity,
 * which checks the pairing rule, saves history, writes into searchParam, posts it on the event bus
 * and finishes.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f.a.RxPermissions;
import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.FlightCityBean;
import com.braredex.jinshiliuxue.data.FlightCitySearchBean;
import com.braredex.jinshiliuxue.data.SearchParamBean;
import com.braredex.jinshiliuxue.event.SearchParamHolderM;
import com.braredex.jinshiliuxue.ui.view.ClearEditText;
import com.braredex.jinshiliuxue.ui.view.HotLetterListView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.HistoryCache;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlightSelectCityActivity extends BaseActivity {

    /**
     * "1" means the start city is being chosen; selectCity treats any other value as the arrival
     * side.
     */
    String cityType;
    /**
     * Passed in by the caller and changed in place by selectCity before being posted.
     * isCityAllowed and getChildView also read it for the other end's region and the current check
     * mark.
     */
    SearchParamBean searchParam;

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.city_list)
    ExpandableListView cityList;
    @BindView(R.id.city_letter_list_view)
    HotLetterListView cityLetterListView;
    @BindView(R.id.internal)
    RadioButton internal;
    @BindView(R.id.international)
    RadioButton international;
    /**
     * Its checked id picks the region that is loaded: "1" for the internal button, "2" otherwise.
     * loadCities also reads it to drop responses that no longer match.
     */
    @BindView(R.id.internal_international_layout)
    RadioGroup internalInternationalLayout;
    @BindView(R.id.flight_city_search)
    ClearEditText flightCitySearch;
    @BindView(R.id.search_result_content)
    LinearLayout searchResultContent;
    @BindView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;
    @BindView(R.id.bg)
    ImageView mBg;
    @BindView(R.id.des)
    TextView mDes;
    @BindView(R.id.ad_visory)
    TextView mAdvisory;
    @BindView(R.id.ad_visory_txt)
    TextView mAdvisoryTxt;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.search_hint)
    TextView searchHint;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;

    HeadViewHolder headViewHolder;
    MyAdapter adapter;

    /**
     * Filled by showHistoryCities from the cache under "flightCityHistory", then handed to
     * HistoryCache.addToHistory whenever a city is chosen.
     */
    List<FlightCityBean.CitysBean.Bean> historyCities;

    /**
     * The keys "param" and "cityType" must match the ones initData reads.
     */
    public static Intent createIntent(String cityType, SearchParamBean param, Activity mActivity) {
        Intent intent = new Intent(mActivity, FlightSelectCityActivity.class);
        intent.putExtra("param", param);
        intent.putExtra("cityType", cityType);
        return intent;
    }

    @Override
    public void firstRequest(int tag) {
        // Loads whichever region is checked at that moment, using the same "1"/"2" mapping as the
        // change listener.
        loadCities(internalInternationalLayout.getCheckedRadioButtonId() == R.id.internal ? "1" : "2");
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        cityType = intent.getStringExtra("cityType");
        searchParam = intent.getParcelableExtra("param");
    }

    @Override
    public void initView() {

        // Returning true marks the tap as handled once selectCity has run.
        cityList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                FlightCityBean.CitysBean.Bean city = adapter.getCityBean(groupPosition, childPosition);
                selectCity(city);
                return true;
            }
        });

        // Consuming every group click stops the list from collapsing a letter section. setGroups
        // expands all groups, so together they keep every section open.
        cityList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });

        adapter = new MyAdapter();
        // The header is inflated without a parent and bound through HeadViewHolder. It is added
        // before setAdapter, which older Android versions require for list headers.
        View header = View.inflate(mActivity, R.layout.item_head_flight_city, null);
        headViewHolder = new HeadViewHolder(header);
        // Until a location lookup succeeds, tapping the result text retries it. onNext in
        // loadCurrentCity replaces this listener with one that selects the located city.
        headViewHolder.locationResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCurrentCity();
            }
        });
        cityList.addHeaderView(header);
        cityList.setAdapter(adapter);

        // Scans the groups for a key equal to the touched letter and jumps to the first match. For
        // example, with groups A, B, C, touching "B" selects group 1. If nothing matches and the
        // string has two characters, the list scrolls to position 0, the header.
        cityLetterListView.setOnTouchingLetterChangedListener(new HotLetterListView.LetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                ArrayList<FlightCityBean.Group> groups = adapter.getGroups();
                for (int i = 0; i < groups.size(); i++) {
                    if (TextUtils.equals(groups.get(i).key, s)) {
                        cityList.setSelectedGroup(i);
                        return;
                    }
                }
                if (s.length() == 2) {
                    cityList.setSelection(0);
                }
            }
        });

        flightCitySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty query starts a search. Clearing the text cancels any pending
                // "search" request, and an empty result list shows the no-data layout.
                if (!TextUtils.isEmpty(s)) {
                    searchCities(String.valueOf(s));
                } else {
                    getCompositeSubscription("search").clear();
                    showSearchResults(Collections.<FlightCitySearchBean.CityListBean>emptyList());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // History comes from the local cache, so it appears before any network data arrives.
        showHistoryCities();

        // The listener is registered before the switch below, so check() there triggers loadCities
        // whenever it changes the selection. setSelection(0) returns to the top after a region
        // switch.
        internalInternationalLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                loadCities(checkedId == R.id.internal ? "1" : "2");
                cityList.setSelection(0);
            }
        });

        // cityType must be non-null here, since a switch on a null String throws
        // NullPointerException. "1" preselects internal with the "where from" hint, "2"
        // international with the "where go" hint.
        switch (cityType) {
            case "1":
                internalInternationalLayout.check(R.id.internal);
                searchHint.setHint(R.string.where_from);
                break;
            case "2":
                internalInternationalLayout.check(R.id.international);
                searchHint.setHint(getString(R.string.where_go));
                break;
        }

        loadCurrentCity();
    }

    /**
     * A null city is ignored, and a disallowed one shows a toast and keeps the screen open.
     * Otherwise history is saved first, then name, code and region type go into the start or
     * arrive fields chosen by cityType. The updated bean is posted and the screen closes.
     */
    private void selectCity(FlightCityBean.CitysBean.Bean city) {
        if (city == null) {
            return;
        }
        if (!isCityAllowed(city)) {
            ToastUtils.showToast(getString(R.string.flight_city_select_hint));
            return;
        }
        saveHistoryCity(city);
        if (TextUtils.equals("1", cityType)) {
            searchParam.startCity = city.citynameZh;
            searchParam.startCityCode = city.citycode;
            searchParam.startCityRegionType = city.regionType;
        } else {
            searchParam.arriveCity = city.citynameZh;
            searchParam.arriveCityCode = city.citycode;
            searchParam.arriveCityRegionType = city.regionType;
        }
        mEventBus.post(new SearchParamHolderM(searchParam));
        finish();
    }

    private void saveHistoryCity(FlightCityBean.CitysBean.Bean city) {
        HistoryCache.addToHistory(mActivity, "flightCityHistory", historyCities, city, 9);
    }

    /**
     * Shows the "locating" hint and hides the result, then asks for fine location. The map step
     * yields a coordinate string or null. After observeOn(io), the lookup keeps only the first two
     * comma-separated parts: "a,b,c" is sent as "a,b". A null string, or one with fewer than two
     * parts, makes the split step throw inside concatMap; RxJava delivers that to onError, which
     * shows the failure hint.
     */
    private void loadCurrentCity() {
        headViewHolder.locationHint.setText(R.string.locating);
        headViewHolder.locationResult.setVisibility(View.GONE);
        addSubscription(new RxPermissions(mActivity).requestEach(
                android.Manifest.permission.ACCESS_FINE_LOCATION
        ).map(new Func1<com.f.a.Permission, String>() {
            @Override
            public String call(com.f.a.Permission permission) {
                // When granted is set, the stored coordinate string is used, falling back to
                // AppConfig.defaultLocation. When neither flag holds, a dialog offers the app
                // settings. Both other paths return null.
                if (permission.granted) {
                    return (String) HistoryCache.getValue(mApplication, AppConfig.latLonKey, AppConfig.defaultLocation);
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    AlertDialog alertDialog = new AlertDialog.Builder(mActivity).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            // startActivity runs only when some activity resolves the settings
                            // intent, so a device without that screen does nothing instead of
                            // throwing ActivityNotFoundException.
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        }
                    }).setTitle(R.string.request_location_permission_hint).setCancelable(true).create();
                    alertDialog.show();
                }
                return null;
            }
        }).observeOn(rx.schedulers.Schedulers.io()).concatMap(new Func1<String, Observable<Data<FlightCityBean.CitysBean.Bean>>>() {
            @Override
            public Observable<Data<FlightCityBean.CitysBean.Bean>> call(String s) {
                return flightApiService.getLocationCityInfo(s.split(",")[0] + "," + s.split(",")[1]);
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Data<FlightCityBean.CitysBean.Bean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Shows the failure text and makes locationResult visible again so the user can
                // tap it to retry.
                headViewHolder.locationHint.setText(R.string.get_current_city_failed_hint);
                headViewHolder.locationResult.setVisibility(View.VISIBLE);
                com.orhanobut.logger.Logger.d(e);
            }

            @Override
            public void onNext(final Data<FlightCityBean.CitysBean.Bean> data) {
                // Shows the located city's name and rebinds the tap so it selects that city
                // through the usual checks.
                headViewHolder.locationResult.setVisibility(View.VISIBLE);
                headViewHolder.locationHint.setVisibility(View.GONE);
                headViewHolder.locationResult.setText(data.data.citynameZh);
                headViewHolder.locationResult.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCity(data.data);
                    }
                });
            }
        }));
    }

    // a city of region type "1" may not be paired with another one of that type
    private boolean isCityAllowed(FlightCityBean.CitysBean.Bean city) {
        // When choosing the start (cityType "1"), a city of region type "1" is refused if
        // arriveCityRegionType is also "1". When choosing the arrival, the check uses
        // startCityRegionType instead. Any city whose region type is not "1" is always allowed.
        return !TextUtils.equals("1", city.regionType) ||
                (TextUtils.equals("1", cityType)
                        ? !TextUtils.equals("1", searchParam.arriveCityRegionType)
                        : !TextUtils.equals("1", searchParam.startCityRegionType)
                );
    }

    @Override
    public void onBackPressed() {
        // Back closes the search overlay first and only leaves the screen when the overlay is
        // hidden. Unlike toggleSearchLayout, this does not clear the query text.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            searchLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.search_layout, R.id.search_hint, R.id.cancel})
    public void onClick(View view) {
        // Cancel finishes without posting an event, so the caller's searchParam is left unchanged.
        switch (view.getId()) {
            case R.id.search_layout:
            case R.id.search_hint:
                toggleSearchLayout();
                break;

            case R.id.cancel:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_flight_select_city);
    }

    /**
     * Hiding clears the text, which fires the watcher's empty branch and cancels any search in
     * flight. Showing moves focus into the search field.
     */
    void toggleSearchLayout() {
        boolean gone = searchLayout.getVisibility() == View.VISIBLE;
        if (gone) {
            flightCitySearch.setText("");
        } else {
            flightCitySearch.requestFocus();
        }
        searchLayout.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * citys.groups feeds the alphabetical list, and hotcityList feeds the header grid.
     */
    void showCityData(FlightCityBean flightCityBean) {
        adapter.setGroups(flightCityBean.citys.groups);
        showHotCities(flightCityBean.hotcityList);
    }

    /**
     * Clearing the key "regionType"+regionType cancels only an earlier request for the same
     * region. A response for the other region can still arrive, so onNext drops any result whose
     * region no longer matches the checked button. For example, switching from internal to
     * international before "1" answers means the late "1" data is discarded.
     */
    void loadCities(final String regionType) {
        getCompositeSubscription("regionType" + regionType).clear();
        Subscriber<Data<FlightCityBean>> subscriber = new Subscriber<Data<FlightCityBean>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showNetError(0);
            }

            @Override
            public void onNext(Data<FlightCityBean> flightCityBean) {
                if ((flightCityBean.data == null || flightCityBean.data.citys == null)) {
                    showData(0);
                } else {
                    String internal = internalInternationalLayout.getCheckedRadioButtonId() == R.id.internal ? "1" : "2";
                    if (!internal.equals(regionType)) {
                        return;
                    }
                    showCityData(flightCityBean.data);
                    showData(1);
                }
            }

        };

        // citys.initData() is called here, before showCityData reads citys.groups. A null data or
        // citys passes through unchanged and leads to showData(0) in onNext.
        Observable<Data<FlightCityBean>> dataObservable = flightApiService.getHotCityList(regionType).map(new Func1<Data<FlightCityBean>, Data<FlightCityBean>>() {
            @Override
            public Data<FlightCityBean> call(Data<FlightCityBean> flightCityBeanData) {
                if ((flightCityBeanData.data != null && flightCityBeanData.data.citys != null)) {
                    flightCityBeanData.data.citys.initData();
                }
                return flightCityBeanData;
            }
        });

        // The first subscribeOn(io) decides where the request and the map run. doOnSubscribe sits
        // under the later subscribeOn(mainThread), so showLoading runs on the main thread.
        addSubscription(
                dataObservable
                        .subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        showLoading(0);
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber),
                "regionType" + regionType);
    }

    void showHotCities(final List<FlightCityBean.CitysBean.Bean> citys) {
        // An empty list hides both the grid and its hint. Otherwise old children are removed
        // before rebuilding, so repeated loads do not stack items.
        if (ListUtils.isEmpty(citys)) {
            headViewHolder.hotCityLayout.setVisibility(View.GONE);
            headViewHolder.hotHint.setVisibility(View.GONE);
        } else {
            headViewHolder.hotCityLayout.setVisibility(View.VISIBLE);
            headViewHolder.hotHint.setVisibility(View.VISIBLE);
            headViewHolder.hotCityLayout.removeAllViews();
            // three empty cells come first, so city items start at child index 3
            for (int i = 0; i < 3; i++) {
                headViewHolder.hotCityLayout.addView(new Space(mActivity),
                        new GridLayout.LayoutParams(
                                GridLayout.spec(GridLayout.UNDEFINED, 1f),
                                GridLayout.spec(GridLayout.UNDEFINED, 1f)
                        )
                );
            }
            for (int i = 0; i < citys.size(); i++) {
                final FlightCityBean.CitysBean.Bean city = citys.get(i);
                // Inflating with the grid as root attaches the item and returns the grid, so the
                // new item is fetched by index. The item layout's root must be a TextView for the
                // cast. For example, the second city (i = 1) is child 4.
                View.inflate(mActivity, R.layout.item_head_flight_city_item_layout, headViewHolder.hotCityLayout);
                TextView textView = (TextView) headViewHolder.hotCityLayout.getChildAt(i + 3);
                textView.setText(city.citynameZh);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCity(city);
                    }
                });
            }
        }
    }

    void showHistoryCities() {
        // Uses the same cache key that saveHistoryCity writes to. It runs only from initView, so
        // choices made on this screen show up the next time it opens.
        historyCities = HistoryCache.getList(mActivity, "flightCityHistory", FlightCityBean.CitysBean.Bean.class);
        if (ListUtils.isEmpty(historyCities)) {
            headViewHolder.historyCityLayout.setVisibility(View.GONE);
            headViewHolder.historyHint.setVisibility(View.GONE);
        } else {
            headViewHolder.historyCityLayout.setVisibility(View.VISIBLE);
            headViewHolder.historyHint.setVisibility(View.VISIBLE);
            headViewHolder.historyCityLayout.removeAllViews();
            // three empty cells come first, so city items start at child index 3
            for (int i = 0; i < 3; i++) {
                headViewHolder.historyCityLayout.addView(new Space(mActivity),
                        new GridLayout.LayoutParams(
                                GridLayout.spec(GridLayout.UNDEFINED, 1f),
                                GridLayout.spec(GridLayout.UNDEFINED, 1f)
                        )
                );
            }
            for (int i = 0; i < historyCities.size(); i++) {
                final FlightCityBean.CitysBean.Bean city = historyCities.get(i);
                // Uses the same index-offset scheme as the hot grid: city i sits at child i + 3,
                // behind the three Space cells.
                View.inflate(mActivity, R.layout.item_head_flight_city_item_layout, headViewHolder.historyCityLayout);
                TextView textView = (TextView) headViewHolder.historyCityLayout.getChildAt(i + 3);
                textView.setText(city.citynameZh);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCity(city);
                    }
                });
            }
        }
    }

    void searchCities(String cityName) {
        // Cancelling earlier "search" subscriptions on each keystroke keeps a slower, older query
        // from overwriting newer results.
        getCompositeSubscription("search").clear();
        Subscriber<Data<FlightCitySearchBean>> subscriber = new Subscriber<Data<FlightCitySearchBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                com.orhanobut.logger.Logger.d(e);
                // A failed search is logged and shown as an empty result, which brings up the
                // no-data layout.
                showSearchResults(Collections.<FlightCitySearchBean.CityListBean>emptyList());
            }

            @Override
            public void onNext(Data<FlightCitySearchBean> data) {
                showSearchResults(data.data.cityList);
            }
        };
        addSubscription(flightApiService.searchCity(cityName).subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber), "search");
    }

    /**
     * Old rows are always removed first. With no results, only the no-data layout and its advisory
     * tap are set up. Otherwise one row is inflated per result: the "city" or "airport" flag picks
     * the icon (any other flag keeps the layout's default), the tag shows citycode and country
     * name separated by a space, and a tap converts the row and selects it.
     */
    void showSearchResults(List<FlightCitySearchBean.CityListBean> results) {
        searchResultContent.removeAllViews();
        if (ListUtils.size(results) == 0) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mAdvisory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    conversationWrapper();
                }
            });
            return;
        } else {
            mNoDataLayout.setVisibility(View.GONE);
        }
        for (int i = 0; i < ListUtils.size(results); i++) {
            final FlightCitySearchBean.CityListBean city = results.get(i);
            View view = View.inflate(mActivity, R.layout.select_ch_city_search_item, null);
            ViewHolder holder = new ViewHolder(view);
            if (city.flag.equals("city")) {
                holder.flag.setImageResource(R.drawable.city_icon);
            } else if (city.flag.equals("airport")) {
                holder.flag.setImageResource(R.drawable.airport_icon);
            }
            holder.text.setText(city.dispNameZn);
            holder.tag.setText(city.citycode + " " + city.countrynameZh);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCity(toCityBean(city));
                }
            });
            searchResultContent.addView(view);
        }
    }

    /**
     * Copies only the four fields that selectCity, isCityAllowed and history use. The display name
     * shown in the row is not carried over, so the chosen city is stored under citynameZh.
     */
    FlightCityBean.CitysBean.Bean toCityBean(FlightCitySearchBean.CityListBean cityListBean) {
        FlightCityBean.CitysBean.Bean bean = new FlightCityBean.CitysBean.Bean();
        bean.citycode = cityListBean.citycode;
        bean.citynameZh = cityListBean.citynameZh;
        bean.countrynameZh = cityListBean.countrynameZh;
        bean.regionType = cityListBean.regionType;
        return bean;
    }

    class ViewHolder {
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.tag)
        TextView tag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Owns its groups list. setGroups copies into it, so changes to the caller's list afterwards
     * are not seen, while getGroups returns this live list for the letter index. Ids are all 0 and
     * not stable.
     */
    class MyAdapter extends BaseExpandableListAdapter {

        private ArrayList<FlightCityBean.Group> groups = new ArrayList<>();

        public FlightCityBean.CitysBean.Bean getCityBean(int groupPosition, int childPosition) {
            return groups.get(groupPosition).list.get(childPosition);
        }

        public String getGroupKey(int groupPosition) {
            return groups.get(groupPosition).key;
        }

        public ArrayList<FlightCityBean.Group> getGroups() {
            return groups;
        }

        /**
         * Every group is expanded after the data changes, because group clicks are consumed and
         * sections could not be opened otherwise.
         */
        public void setGroups(ArrayList<FlightCityBean.Group> groups) {
            this.groups.clear();
            this.groups.addAll(groups);
            notifyDataSetChanged();
            for (int i = 0; i < groups.size(); i++) {
                cityList.expandGroup(i);
            }
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).list.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupKey(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getCityBean(groupPosition, childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0L;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0L;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it is a TextView. The inflated
            // item_flight_city_abc root must also be a TextView for the cast below.
            if (convertView == null || !(convertView instanceof TextView)) {
                convertView = View.inflate(parent.getContext(), R.layout.item_flight_city_abc, null);
            }
            ((TextView) convertView).setText(getGroupKey(groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_flight_city, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FlightCityBean.CitysBean.Bean city = groups.get(groupPosition).list.get(childPosition);
            holder.city.setText(city.citynameZh);
            // Cities of region type "1" hide the tag line. Others show the city code and country
            // name.
            if (TextUtils.equals(city.regionType, "1")) {
                holder.tag.setVisibility(View.GONE);
            } else {
                holder.tag.setText(city.citycode + " " + city.countrynameZh);
                holder.tag.setVisibility(View.VISIBLE);
            }
            // The check mark is visible only on the row whose code equals the current start code
            // (when choosing the start) or arrive code (otherwise). For example, choosing the
            // arrival while arriveCityCode matches this row shows the mark.
            holder.selectedCity.setVisibility((TextUtils.equals("1", cityType)
                    ? !TextUtils.equals(city.citycode, searchParam.startCityCode)
                    : !TextUtils.equals(city.citycode, searchParam.arriveCityCode))
                    ? View.INVISIBLE : View.VISIBLE);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class ViewHolder {
            @BindView(R.id.city)
            TextView city;
            @BindView(R.id.tag)
            TextView tag;
            @BindView(R.id.selected_city)
            ImageView selectedCity;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Static, since it touches no activity state; it is bound once to the list header.
     */
    static class HeadViewHolder {
        @BindView(R.id.location_result)
        TextView locationResult;
        @BindView(R.id.location_hint)
        TextView locationHint;
        @BindView(R.id.hot_hint)
        TextView hotHint;
        @BindView(R.id.hot_city_layout)
        GridLayout hotCityLayout;
        @BindView(R.id.history_hint)
        TextView historyHint;
        @BindView(R.id.history_city_layout)
        GridLayout historyCityLayout;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
