/*
 * Lets the user pick a place for an airport transfer. On creation it asks the server for this
 * device's earlier selections for the car type, and lists them under a header row. Typing in the
 * search box replaces that list with address search results, with the matched text shown in red.
 * Choosing a row sends a record request, posts an AirportSelectEvent with the place's vicinity and
 * its lat,lng, then closes the screen. The car type and city come from the launching intent, and a
 * city change arrives later as a ContactInfoHolder event.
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

import com.google.gson.Gson;
import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.JieSongJiPlaceResult;
import com.braredex.jinshiliuxue.event.AirportSelectEvent;
import com.braredex.jinshiliuxue.event.ContactInfoHolder;
import com.braredex.jinshiliuxue.ui.view.ClearEditText;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.DeviceUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Subscriber;
import rx.Subscription;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接送机地点选择
 */
public class TransportSelectPlaceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.chufadi_listview)
    ListView mChufadiListview;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.search_text)
    ClearEditText mSearchText;
    @BindView(R.id.bar)
    LinearLayout mBar;

    /**
     * Read from the "transportType" extra; the click handler compares it with "1" to decide which
     * end of the trip the chosen place fills.
     */
    public String transportType;
    public PlaceAdapter placeAdapter;
    public String searchKeyword;
    /**
     * Sent as carType with the history and record requests and used to pick the search hint; when
     * an intent is present, initData sets it from the same "transportType" extra as transportType.
     */
    public String carType = "1";
    /**
     * A "latitude,longitude" string in the same form as the lat + "," + lng values put into
     * events; replaced by a non-empty "cityGps" extra or by a ContactInfoHolder event.
     */
    public String cityGps = "40.081121,116.587856";//城,默认北京
    public String cityCode = "BJS";
    public String cityName = "北京";


    @Override
    public void firstRequest(int firstIndex) {
        String deviceId = DeviceUtils.getDeviceId2(mApplication);
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("carType", carType);
        addSubscription(baseApiService.postByUrl(AppConfig.airTicketBaseUrl + "AirTicket/car/searchCarHistory", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetError(0);
                        ToastUtils.showToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }
                }), "firstRequest");
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {

            transportType = intent.getStringExtra("transportType");
            // Empty or missing extras keep the field defaults.
            if (!TextUtils.isEmpty(intent.getStringExtra("cityGps"))) {
                cityGps = intent.getStringExtra("cityGps");
            }

            if (!TextUtils.isEmpty(intent.getStringExtra("cityName"))) {
                cityName = intent.getStringExtra("cityName");
            }

            // Unlike the city fields, this is assigned without an emptiness check.
            carType = intent.getStringExtra("transportType");
        }
    }

    private void handleResponse(ResponseBody responseBody) {
        // Stays null when reading the body throws IOException, which leads to the error branch
        // below with the generic network message.
        JieSongJiPlaceResult result = null;
        try {
            result = new Gson().fromJson(responseBody.string(), JieSongJiPlaceResult.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Code 0 marks success; any other code shows the error view and the server's own message.
        if (result != null && result.code == 0) {
            // History goes to the adapter in mode 1, which shows a header plus at most three rows;
            // an empty list shows the no-data view and leaves the adapter's data as it was.
            if (result.data.carHistoryList.size() > 0) {
                placeAdapter.setData(result.data.carHistoryList, 1);
                showData(1);
            } else {
                showData(0, getString(R.string.view_no_data_en));
            }
        } else {
            showNetError(0);
            ToastUtils.showToast(result != null ? result.message : getString(R.string.network_error));
        }

    }

    @Override
    public void initView() {
        // Starts with an empty list in mode 0, so no rows show until history or search results
        // arrive.
        placeAdapter = new PlaceAdapter();
        mChufadiListview.setAdapter(placeAdapter);
        // 当前城市，点击选择城市
        mCity.setText(cityName);
        mCity.setOnClickListener(this);

        // Car type "1" gets one search hint, and any other value gets the other.
        if (TextUtils.equals(carType, "1")) {
            mSearchText.setHint(getString(R.string.text10_activity_pick_up_airport));
        } else {
            mSearchText.setHint(getString(R.string.text13_activity_pick_up_airport));
        }

        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept in a field so getView can highlight this keyword inside each place name.
                searchKeyword = s.toString();
                if (TextUtils.isEmpty(searchKeyword)) {
                    // Clearing the composite drops any search still in flight, so a late response
                    // cannot replace the empty state.
                    getCompositeSubscription().clear();
                    showAdvisoryData(0, getString(R.string.view_no_data_en));
                    return;
                }
                showLoading(0);

                Map<String, String> params = new HashMap<>();
                params.put("searchKey", searchKeyword);
                // Searches are sent with an empty city code, whichever city is shown.
                params.put("cityCode", "");
                // Each keystroke cancels the previous request before it starts a new one, so only
                // results for the latest keyword reach the adapter.
                getCompositeSubscription().clear();
                Subscription subscription = baseApiService.postByUrl(AppConfig.airTicketBaseUrl + "AirTicket/car/searchArrAddress", params)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                showNetError(0);
                                ToastUtils.showToast(getString(R.string.network_error));
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                JieSongJiPlaceResult result = null;
                                try {
                                    result = new Gson().fromJson(responseBody.string(), JieSongJiPlaceResult.class);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // A failed or non-zero result here shows the no-data view and
                                // toast, not the network error view used for history.
                                if (result != null && result.code == 0) {
                                    if (result.data.places.size() > 0) {
                                        // Mode 0 shows search results with no header, capped at
                                        // nine rows.
                                        placeAdapter.setData(result.data.places, 0);
                                        showAdvisoryData(1);
                                    } else {
                                        showAdvisoryData(0, getString(R.string.view_no_data_en));
                                    }
                                } else {
                                    showAdvisoryData(0, getString(R.string.view_no_data_en));
                                    ToastUtils.showToast(getString(R.string.view_no_data_en));
                                }
                            }
                        });
                addSubscription(subscription);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // startActivity returns no result; the new city reaches this screen only through the
        // ContactInfoHolder subscriber below.
        if (v == mCity) {
            startActivity(new Intent(this, TransportSelectCityActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_select_place);
        // Called once the layout is set, so the bound views exist before the first request path
        // runs.
        CheckFirstRequest(0);
    }

    /**
     * The second text of a ContactInfoHolder event replaces cityGps; the chosen city's name shows.
     */
    @Subscribe
    public void onEventMainThread(ContactInfoHolder event) {
        if (event != null) {
            // Only cityGps and the label change; cityName, the list and the search text keep their
            // values.
            cityGps = event.secondText;
            mCity.setText(event.firstText);
        }
    }

    /**
     * 地点数据适配器
     */
    public class PlaceAdapter extends BaseAdapter {
        /**
         * Holds search results in mode 0 and history entries in mode 1, where they follow a header
         * row.
         */
        List<JieSongJiPlaceResult.DataEntity.CarHistoryListEntity> items = new ArrayList<>();
        int displayMode = 0;
        /**
         * Indexed by displayMode - 1, so mode 1 uses entry 0.
         */
        String[] headers = {getString(R.string.text3_SelectAirportActivity)};

        public void setData(List<JieSongJiPlaceResult.DataEntity.CarHistoryListEntity> items, int mode) {
            this.items = items;
            this.displayMode = mode;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (items == null) return 0;
            // 搜索结果最多9条；历史记录最多3条，另加一行标题
            if (displayMode == 0) {
                return items.size() > 8 ? 9 : items.size();
            } else {
                // For example, 5 history entries give 4 rows (header plus 3) and 2 give 3 rows,
                // while 12 search results in mode 0 give 9.
                return items.size() > 3 ? 4 : items.size() + 1;
            }
        }

        @Override
        public Object getItem(int position) {
            // Positions past the count return null. In mode 1, row 0 is the header String and row
            // n maps to items[n - 1], so getView's cast to an entry relies on the view-type check
            // first.
            if (position <= getCount() - 1) {
                if (displayMode == 0) {
                    return items.get(position);
                } else {
                    return position == 0 ? headers[displayMode - 1] : items.get(position - 1);
                }
            }

            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Two layouts: the header TextView (type 1) and place rows (type 0); ListView passes
            // back only convertViews of the matching type.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position <= getCount() - 1) {
                // Only row 0 in history mode is a header.
                return displayMode == 1 && position == 0 ? 1 : 0;
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 1) {
                if (convertView == null) {
                    // The root of the header layout is cast straight to TextView.
                    convertView = View.inflate(parent.getContext(), R.layout.item_jp_search_history_date, null);
                }
                ((TextView) convertView).setText((String) getItem(position));
                return convertView;
            }
            PlaceViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(TransportSelectPlaceActivity.this, R.layout.item_jiesongji_place, null);
                holder = new PlaceViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.vicinityView = (TextView) convertView.findViewById(R.id.vicinity);
                holder.divider = convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (PlaceViewHolder) convertView.getTag();
            }
            // Reset on every bind because a recycled row may have had its divider hidden as a last
            // row.
            holder.divider.setVisibility(View.VISIBLE);
            if (position == getCount() - 1) holder.divider.setVisibility(View.GONE);

            final JieSongJiPlaceResult.DataEntity.CarHistoryListEntity place = (JieSongJiPlaceResult.DataEntity.CarHistoryListEntity) getItem(position);
            holder.nameView.setText(place.name);

            String name = holder.nameView.getText().toString();
            // The match ignores case and only the first occurrence is coloured. For example, the
            // name "Capital Airport" with the keyword "air" gives index 8 and a red span over 8 to
            // 11. History rows are highlighted too whenever a keyword is set.
            if (!TextUtils.isEmpty(searchKeyword) && name.toLowerCase().contains(searchKeyword.toLowerCase())) {
                int keywordIndex = name.toLowerCase().indexOf(searchKeyword.toLowerCase());
                SpannableStringBuilder spannable = new SpannableStringBuilder(name);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), keywordIndex, keywordIndex + searchKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.setText(spannable);
            }

            holder.vicinityView.setText(place.vicinity);
            // Reattached on every bind so the listener captures this row's place rather than the
            // one the recycled view showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 选择记录埋点
                    Map<String, String> params = new HashMap<>();
                    params.put("src", "android");
                    params.put("deviceId", DeviceUtils.getDeviceId2(mApplication));
                    params.put("carType", carType);
                    params.put("placeInfo", new Gson().toJson(place));
                    // Records the selection with empty callbacks, subscribed on the io scheduler
                    // only. It is not added to the composite, so clearing the composite does not
                    // cancel it.
                    baseApiService.postByUrl(AppConfig.airTicketBaseUrl + "AirTicket/car/recordSelectCar", params)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .subscribe(new Subscriber<ResponseBody>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(ResponseBody responseBody) {
                                }
                            });


                    AirportSelectEvent event = new AirportSelectEvent();
                    // Type "1" fills the end point and any other type fills the start point.
                    // vicinity is set in both cases.
                    if (TextUtils.equals(transportType, "1")) {
                        event.songdadi = place.vicinity;
                        event.endGps = place.lat + "," + place.lng;
                    } else {
                        event.chufadi = place.vicinity;
                        event.startGps = place.lat + "," + place.lng;
                    }

                    event.vicinity = place.vicinity;

                    // Posted before finish so subscribers get the chosen place as this screen
                    // closes.
                    EventBus.getDefault().post(event);
                    finish();
                }
            });
            return convertView;
        }

        /**
         * Kept in the row's tag so recycled rows skip the findViewById lookups.
         */
        public class PlaceViewHolder {
            public TextView nameView;
            public TextView vicinityView;
            public View divider;
        }
    }
}
