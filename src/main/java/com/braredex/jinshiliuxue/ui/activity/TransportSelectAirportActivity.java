/*
 * Lets the user pick an airport for a transfer ride and sends the choice back as an
 * AirportSelectEvent on EventBus before closing. At start, firstRequest posts the device id, a
 * cached latitude/longitude and an optional city code to the searchAirport endpoint. It spreads
 * the returned command, current and history lists over three grouped ListViews. Typing in the
 * search box posts to the same endpoint with a searchKey and swaps the grouped lists for a fourth
 * ListView of matches; clearing the box swaps back. All four lists use the inner AirportAdapter,
 * whose viewType decides whether a header row is added and how many rows show.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.JieSongJiAirportResult;
import com.braredex.jinshiliuxue.event.AirportSelectEvent;
import com.braredex.jinshiliuxue.ui.view.ClearEditText;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.DeviceUtils;
import com.braredex.jinshiliuxue.util.HistoryCache;
import com.braredex.jinshiliuxue.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择机场
 */
public class TransportSelectAirportActivity extends BaseActivity {

    /**
     * listView1, listView2 and listView3 show the command, current and history groups from
     * firstRequest with viewType 1, 2 and 3; listView4 shows search matches with viewType 0.
     */
    @BindView(R.id.listView1)
    ListView listView1;

    @BindView(R.id.listView2)
    ListView listView2;
    @BindView(R.id.listView3)
    ListView listView3;

    /**
     * All four adapters are created in initView; the grouped ones are filled by firstRequest and
     * airportAdapter by each successful non-empty search.
     */
    public AirportAdapter historyAdapter;
    public AirportAdapter commandAdapter;
    public AirportAdapter currentAdapter;

    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.search_text)
    ClearEditText mSearchText;
    @BindView(R.id.back)
    TextView back;
    /**
     * Holds the last text of the search box; AirportAdapter also reads it to colour the matching
     * part of each name.
     */
    public String searchKeyword;
    /**
     * Taken from the intent; "1" makes a picked airport fill the start side of the event, and any
     * other value fills the end side.
     */
    public String transportType;
    /**
     * Sent as citycode in firstRequest only when non-empty.
     */
    public String cityCode;
    @BindView(R.id.listView4)
    ListView listView4;
    @BindView(R.id.lists_layout)
    LinearLayout listsLayout;
    public AirportAdapter airportAdapter;
    public String cityGps;

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        // Extras are copied only when non-empty, so cityGps and cityCode stay null when the caller
        // passes nothing or an empty string.
        Intent intent = getIntent();
        if (null != intent) {
            transportType = intent.getStringExtra("transportType");
            if (!TextUtils.isEmpty(intent.getStringExtra("cityGps"))) {
                cityGps = intent.getStringExtra("cityGps");
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("cityCode"))) {
                cityCode = intent.getStringExtra("cityCode");
            }
        }
    }

    @Override
    public void initView() {
        // Until setData runs, each adapter has an empty list and viewType 0, so it shows no rows;
        // the search list starts hidden so the grouped layout shows first.
        commandAdapter = new AirportAdapter();
        currentAdapter = new AirportAdapter();
        historyAdapter = new AirportAdapter();
        airportAdapter = new AirportAdapter();

        listView1.setAdapter(commandAdapter);
        listView2.setAdapter(currentAdapter);
        listView3.setAdapter(historyAdapter);
        listView4.setAdapter(airportAdapter);
        listView4.setVisibility(View.GONE);
        listsLayout.setVisibility(View.VISIBLE);


        // Only afterTextChanged acts, and it runs on every edit, so each keystroke starts a new
        // search.
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cancel the previous search request before starting a new one
                getCompositeSubscription("search").clear();
                // The keyword is stored before the request, so rows drawn later are highlighted
                // against the current text.
                searchKeyword = editable.toString();
                Logger.d(searchKeyword);
                // An empty box hides the match list and shows the grouped lists again without
                // sending any request.
                if (TextUtils.isEmpty(searchKeyword)) {
                    listView4.setVisibility(View.GONE);
                    listsLayout.setVisibility(View.VISIBLE);
                    showAdvisoryData(1);
                    return;
                }
                showLoading(0);
                if (!TextUtils.isEmpty(searchKeyword)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("searchKey", searchKeyword);

                    // This uses the same endpoint as firstRequest but sends only searchKey; the
                    // work runs on the io scheduler and the reply comes back on the main thread,
                    // where the views may be touched.
                    Subscription subscription = baseApiService
                            .postByUrl(AppConfig.airTicketBaseUrl + "AirTicket/car/searchAirport", params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showNetError(0);
                                    ToastUtils.showError(e);
                                    Logger.d(e);
                                }

                                @Override
                                public void onNext(ResponseBody body) {
                                    JieSongJiAirportResult airPortResult = null;
                                    try {
                                        // If body.string() throws IOException, the exception is
                                        // only printed and airPortResult stays null, so the check
                                        // below takes the error path.
                                        airPortResult = new Gson().fromJson(body.string(),
                                                JieSongJiAirportResult.class);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // A null or non-zero response shows the error state, as in
                                    // firstRequest.
                                    if (airPortResult == null || airPortResult.code != 0) {
                                        showNetError(0);
                                        return;
                                    }
                                    // Non-empty matches replace the grouped lists; with viewType 0
                                    // there is no header and at most 9 rows, so 12 matches show
                                    // only the first 9.
                                    if (airPortResult.data.airportList.size() > 0) {

                                        listView4.setVisibility(View.VISIBLE);
                                        listsLayout.setVisibility(View.GONE);
                                        airportAdapter.setData(airPortResult.data.airportList,
                                                0);
                                        showAdvisoryData(1);
                                        return;
                                    }

                                    // When nothing matches, only showAdvisoryData(0) runs;
                                    // listView4 and listsLayout are not touched here.
                                    showAdvisoryData(0);
                                }
                            });
                    // The request is registered under "search", so the next edit's clear() drops
                    // it.
                    addSubscription(subscription, "search");


                }

            }
        });

    }

    @Override
    public void firstRequest(int action) {
        // The request identifies the device and its position; latlng falls back to
        // AppConfig.defaultLocation when nothing is cached under AppConfig.latLonKey.
        String deviceId = DeviceUtils.getDeviceId2(mApplication);
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        String lan_lat = (String) HistoryCache.getValue(mApplication, AppConfig.latLonKey,
                AppConfig.defaultLocation);
        params.put("latlng", lan_lat);
        if (!TextUtils.isEmpty(cityCode)) {
            params.put("citycode", cityCode);
        }
        Subscription subscription = baseApiService
                .postByUrl(AppConfig.airTicketBaseUrl + "AirTicket/car/searchAirport", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetError(0);
                        ToastUtils.showError(e);
                        Logger.d(e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        JieSongJiAirportResult airPortResult = null;
                        try {
                            airPortResult = new Gson().fromJson(body.string(),
                                    JieSongJiAirportResult.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A failed or non-zero reply shows the error state, plus the server's
                        // message when the body parsed.
                        if (airPortResult == null || airPortResult.code != 0) {
                            showNetError(0);
                            if (airPortResult != null) {
                                ToastUtils.showToast(airPortResult.message);
                            }
                            return;
                        }
                        // Each non-empty list goes to its own adapter with viewType 1, 2 or 3,
                        // which also picks its header, and each empty list hides its ListView;
                        // showData(1) runs when at least one list has entries, and showData(0)
                        // when all three are empty.
                        if (airPortResult.data.historyList.size() > 0 ||
                                airPortResult.data.commandList.size() > 0 ||
                                airPortResult.data.currentList.size() > 0) {
                            if (airPortResult.data.commandList.size() > 0) {
                                commandAdapter.setData(airPortResult.data.commandList, 1);
                            } else {
                                listView1.setVisibility(View.GONE);
                            }
                            if (airPortResult.data.currentList.size() > 0) {
                                currentAdapter.setData(airPortResult.data.currentList, 2);
                            } else {
                                listView2.setVisibility(View.GONE);
                            }
                            if (airPortResult.data.historyList.size() > 0) {
                                historyAdapter.setData(airPortResult.data.historyList, 3);
                            } else {
                                listView3.setVisibility(View.GONE);
                            }
                            showData(1);
                            return;
                        }
                        showData(0);
                    }
                });
        // The request is registered under "firstRequest", apart from the "search" group that each
        // edit clears.
        addSubscription(subscription, "firstRequest");


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before CheckFirstRequest(0), since the requests and adapters work
        // on its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_select_airport);
        CheckFirstRequest(0);
    }

    // 机场列表
    public class AirportAdapter extends BaseAdapter {

        /**
         * setData stores the given list itself, not a copy; a null list makes getCount return 0.
         */
        List<JieSongJiAirportResult.DataEntity.AirportListEntity> airports = new ArrayList<>();
        // 0: search results; 1-3: list with a header row taken from headers[viewType - 1]
        int viewType = 0;

        /**
         * These are the header texts for viewType 1, 2 and 3 in that order. They are read from
         * string resources when the adapter is built, so adapters are created on a live activity.
         */
        String[] headers = new String[]{getString(R.string.text1_SelectAirportActivity),
                getString(R.string.text2_SelectAirportActivity), getString(R.string.text3_SelectAirportActivity)};

        /**
         * Replaces both the list and the mode, then redraws the bound ListView.
         */
        public void setData(List<JieSongJiAirportResult.DataEntity.AirportListEntity> airports, int viewType) {
            this.airports = airports;
            this.viewType = viewType;
            this.notifyDataSetChanged();
        }

        /**
         * Grouped modes add one header row and show at most three airports, so 5 airports give 4
         * rows and 2 airports give 3. Search mode has no header and is capped at 9 rows.
         */
        @Override
        public int getCount() {
            if (airports == null) return 0;
            if (viewType == 1 || viewType == 2 || viewType == 3) {
                if (airports.size() > 3) {
                    return 4;
                } else {
                    return airports.size() + 1;
                }
            } else {
                if (airports.size() > 8) {
                    return 9;
                } else {
                    return airports.size();
                }
            }
        }

        /**
         * In grouped modes row 0 is the header string and row i is airport i-1; for example, with
         * viewType 2, row 0 returns headers[1] and row 2 returns airports.get(1).
         */
        @Override
        public Object getItem(int i) {
            if (viewType == 0) {
                return airports.get(i);
            } else {
                if (i == 0) {
                    return headers[viewType - 1];
                }
                return airports.get(i - 1);
            }
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            if (viewType == 1 || viewType == 2) {
                return 1;
            } else if (viewType == 3) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Row 0 in a grouped mode is the header (type 1); every other row, and every row in
            // search mode, is an airport (type 0). getView relies on this split to cast getItem's
            // result.
            if ((viewType == 1 || viewType == 2 || viewType == 3) && position == 0) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            int type = getItemViewType(i);
            if (type == 1) {
                if (convertView == null) {
                    // A header row uses the inflated header layout directly as a TextView.
                    convertView = View.inflate(parent.getContext(), R.layout.item_jp_search_history_date, null);
                }
                TextView view = (TextView) convertView;

                view.setText((String) getItem(i));
                return convertView;
            } else {
                // An airport row keeps its name and divider views in a ViewHolder tag, so a
                // recycled row skips the lookups.
                ViewHolder holder = null;
                if (convertView == null) {
                    convertView = View.inflate(TransportSelectAirportActivity.this, R.layout.item_jiesongji_search,
                            null);
                    holder = new ViewHolder();
                    holder.nameView = (TextView) convertView.findViewById(R.id.item);
                    holder.lineView = convertView.findViewById(R.id.line);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // The divider and text colour are reset on each bind because a recycled row keeps
                // the previous row's state; the last row hides its divider.
                holder.lineView.setVisibility(View.VISIBLE);
                if (i == getCount() - 1) {
                    holder.lineView.setVisibility(View.GONE);
                }
                holder.nameView.setTextColor(Color.BLACK);
                final JieSongJiAirportResult.DataEntity.AirportListEntity airport = (JieSongJiAirportResult.DataEntity.AirportListEntity) getItem(i);

                // In the command list, row 1, its first airport, is drawn in red.
                if (viewType == 1 && i == 1) {
                    holder.nameView.setTextColor(Color.RED);
                }

                holder.nameView.setText(airport.airportName + airport.terminalName);
                String s = holder.nameView.getText().toString();
                // Only the first case-insensitive match is coloured. For "Capital Airport T3" and
                // the keyword "air", indexOf gives 8, so characters 8 to 11 ("Air") turn red.
                if (!TextUtils.isEmpty(searchKeyword)) {
                    if (s.toLowerCase().contains(searchKeyword.toLowerCase())) {
                        int index = s.toLowerCase().indexOf(searchKeyword.toLowerCase());
                        SpannableStringBuilder style = new SpannableStringBuilder(s);
                        style.setSpan(new ForegroundColorSpan(Color.RED), index, index +
                                searchKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.nameView.setText(style);
                    }
                }
                // A new listener is set on each bind so that it captures this position's airport.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the choice on the server without waiting: the subscription is
                        // not tracked, its results and errors are ignored, and the event below is
                        // posted at once.
                        Map<String, String> params = new HashMap<>();
                        params.put("src", "android");
                        params.put("deviceId", DeviceUtils.getDeviceId2(mApplication));
                        params.put("airportCode", airport.airportCode);
                        params.put("terminalName", airport.terminalName);
                        baseApiService
                                .postByUrl(AppConfig.airTicketBaseUrl + "AirTicket/car/recordSelectAirport", params)
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Subscriber<ResponseBody>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(ResponseBody body) {
                                    }
                                });
                        // 事件
                        AirportSelectEvent selectEvent = new AirportSelectEvent();
                        // A transportType of "1" fills the start side; anything else, including
                        // null, fills the end side. cityGps always mirrors whichever side was
                        // set.
                        if (TextUtils.equals(transportType, "1")) {
                            selectEvent.chufadi = airport.airportName + airport.terminalName;
                            // The GPS string is termialGps when non-empty, otherwise
                            // "latitude,longitude" built from the entry's fields.
                            selectEvent.startGps = !TextUtils.isEmpty(airport.termialGps) ? airport.termialGps :
                                    airport.latitude + "," + airport.longitude;
                            selectEvent.cityGps = selectEvent.startGps;
                        } else {
                            selectEvent.songdadi = airport.airportName + airport.terminalName;
                            selectEvent.endGps = !TextUtils.isEmpty(airport.termialGps) ? airport.termialGps :
                                    airport.latitude + "," + airport.longitude;
                            selectEvent.cityGps = selectEvent.endGps;
                        }
                        // The airport code and city fields are copied for either side.
                        selectEvent.airportCode = airport.airportCode;

                        selectEvent.cityId = airport.cityId;
                        selectEvent.cityName = airport.cityName;
                        selectEvent.cityCode = airport.cityCode;
                        // The event goes to the default EventBus, then finish() closes the screen.
                        EventBus.getDefault().post(selectEvent);
                        finish();
                    }
                });

                return convertView;
            }
        }

        public class ViewHolder {
            public TextView nameView;
            public View lineView;
        }
    }
}
