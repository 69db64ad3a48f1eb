/*
 * Lets the user pick a city for an airport transfer from a search screen, and publishes the choice
 * to other screens. onCreate calls CheckFirstRequest(0). firstRequest posts the device id, the
 * cached location and an optional city code to the searchCity endpoint, then fills listView1 with
 * the current city and listView2 with recent cities. Typing in the search box posts the keyword to
 * the same endpoint and shows the matches in listView1. Both lists use CityListAdapter, whose
 * listType decides the header row and the row cap. Tapping a city posts a ContactInfoHolder on the
 * default EventBus and closes the activity.
 */
package com.braredex.jinshiliuxue.ui.activity;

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
import com.braredex.jinshiliuxue.data.JieSongJiCityResult;
import com.braredex.jinshiliuxue.event.ContactInfoHolder;
import com.braredex.jinshiliuxue.ui.view.ClearEditText;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.DeviceUtils;
import com.braredex.jinshiliuxue.util.HistoryCache;
import com.braredex.jinshiliuxue.util.ToastUtils;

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
 * 接送机选择城市
 */
public class TransportSelectCityActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.listView1)
    ListView listView1;
    @BindView(R.id.listView2)
    ListView listView2;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.search_text)
    ClearEditText mSearchText;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.bar)
    LinearLayout mBar;
    /**
     * cityAdapter feeds listView1 with either search matches (type 0) or the current city (type
     * 2). historyAdapter feeds listView2 with recent cities (type 3).
     */
    public CityListAdapter cityAdapter;
    public CityListAdapter historyAdapter;//历史列表
    /**
     * Updated on every keystroke and read by getView to highlight the match, so rows rebound later
     * use the latest text.
     */
    public String searchKeyword;//搜索的关键字
    /**
     * Sent as citycode by firstRequest only when it is not empty.
     */
    public String cityCode;//所在城市 用于提交


    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mCancel.setOnClickListener(this);
        cityAdapter = new CityListAdapter();
        historyAdapter = new CityListAdapter();
        listView1.setAdapter(cityAdapter);
        listView2.setAdapter(historyAdapter);
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both lists are hidden on every keystroke. Only listView1 is shown again here,
                // and only when a search reply has matches.
                listView1.setVisibility(View.GONE);
                listView2.setVisibility(View.GONE);

                searchKeyword = s.toString();
                // An empty keyword sends no request and drops a pending one.
                if (TextUtils.isEmpty(searchKeyword)){
                    getCompositeSubscription().clear();
                    showAdvisoryData(0);
                    return;
                }
                showLoading(0);

                if (!TextUtils.isEmpty(searchKeyword)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("searchKey", searchKeyword);

                    // Clearing the composite before adding the new subscription unsubscribes what
                    // it held. A slower reply to an earlier keyword is then not delivered after
                    // this one.
                    getCompositeSubscription().clear();
                    // Unlike firstRequest, the search sends only searchKey, with no device id or
                    // location.
                    Subscription s2 = baseApiService.postByUrl(AppConfig.airTicketBaseUrl + "AirTicket/car/searchCity", params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showNetError(0);
                                    ToastUtils.showToast(R.string.network_error);
                                }

                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    handleResponse(responseBody);
                                }

                                private void handleResponse(ResponseBody responseBody) {
                                    JieSongJiCityResult result = null;
                                    try {
                                        // The body is read and parsed on the main thread because
                                        // of observeOn above. An IOException leaves result null,
                                        // so only the error view set in the catch is shown.
                                        result = new Gson().fromJson(responseBody.string(), JieSongJiCityResult.class);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        showNetError(0);
                                    }

                                    if (result != null){
                                        if (result.code == 0){
                                            // Matches go to listView1 as type 0, which getCount
                                            // caps at 9 rows. Non-zero codes show the server's
                                            // message.
                                            if (result.data.cityList.size() > 0) {
                                                listView1.setVisibility(View.VISIBLE);
                                                cityAdapter.setData(result.data.cityList, 0);
                                                showAdvisoryData(1);
                                            }else{
                                                showAdvisoryData(0);
                                            }
                                        } else {
                                            showNetError(0);
                                            ToastUtils.showToast(result.message);
                                        }
                                    }
                                }
                            });
                    addSubscription(s2);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (mCancel == v){
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_select_city);
        CheckFirstRequest(0);
    }

    @Override
    public void firstRequest(int type) {
        // The location falls back to AppConfig.defaultLocation when none is cached. The cast
        // assumes the cached value is a String.
        String deviceId = DeviceUtils.getDeviceId2(mApplication);
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(cityCode)) {
            params.put("citycode", cityCode);
        }
        params.put("deviceId", deviceId);
        params.put("latlng", (String) HistoryCache.getValue(mApplication, AppConfig.latLonKey, AppConfig.defaultLocation));
        Subscription subscription = baseApiService.postByUrl(AppConfig.airTicketBaseUrl + "AirTicket/car/searchCity", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetError(0);
                        ToastUtils.showToast(R.string.network_error);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    private void handleResponse(ResponseBody responseBody) {
                        JieSongJiCityResult mResult = null;
                        try {
                            // On an IOException, mResult stays null and the else branch below only
                            // logs it. No error view is shown, unlike the search path.
                            mResult = new Gson().fromJson(responseBody.string(), JieSongJiCityResult.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (mResult != null) {
                            if (mResult.code == 0) {
                                // Data is shown if there is any history or a current city. The
                                // single current-city object is wrapped in a one-element list and
                                // set as type 2, for which getCount gives two rows: the header and
                                // the city.
                                if (mResult.data.historyList.size() > 0 || mResult.data.currentList != null) {
                                    if (mResult.data.currentList != null) {
                                        List<JieSongJiCityResult.DataEntity.CurrentListEntity> listCurrent = new ArrayList<>();
                                        listCurrent.add(mResult.data.currentList);
                                        if (listCurrent.size() > 0) {
                                            cityAdapter.setData(listCurrent, 2);
                                        } else {
                                            listView1.setVisibility(View.GONE);
                                        }
                                    } else {
                                        listView1.setVisibility(View.GONE);
                                    }
                                    // History goes to listView2 as type 3. The adapter removes
                                    // duplicates and caps the count there.
                                    if (mResult.data.historyList.size() > 0) {
                                        historyAdapter.setData(mResult.data.historyList, 3);
                                    } else {
                                        listView2.setVisibility(View.GONE);
                                    }
                                    showData(1);
                                } else {
                                    listView1.setVisibility(View.GONE);
                                    listView2.setVisibility(View.GONE);
                                    showData(0);
                                }
                            } else {
                                showNetError(0);
                                ToastUtils.showToast(mResult.message);
                            }
                        } else {
                            Logger.e("TransportSelectCityActivity:mResult is null");
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Each instance serves one list, and setData picks its mode. Type 0 shows plain rows capped at
     * 9. Types 1, 2 and 3 put a header at position 0, taken from headerTitles[listType - 1], and
     * shift the items down by one.
     */
    public class CityListAdapter extends BaseAdapter {

        /**
         * setData stores the caller's list by reference. For type 3, getCount removes duplicates
         * from that same list in place, so for example mResult.data.historyList itself shrinks.
         */
        List<JieSongJiCityResult.DataEntity.CurrentListEntity> items = new ArrayList<>();
        int listType = 0;
        /**
         * Built when the adapter is constructed. The indices are 0 for type 1, 1 for type 2 and 2
         * for type 3.
         */
        String[] headerTitles = {
                getString(R.string.text1_SelectAirportActivity),
                getString(R.string.text2_SelectAirportActivity),
                getString(R.string.text3_SelectAirportActivity)};

        public void setData(List<JieSongJiCityResult.DataEntity.CurrentListEntity> data, int type) {
            items = data;
            listType = type;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, so setData(null, type) empties the view.
            if (items == null) {
                return 0;
            } else {
                switch (listType) {
                    case 1:
                        // Types 1 and 2 always report two rows, a header plus the first item,
                        // whatever the list size.
                        return 2;
                    case 2://显示当前所在城市驻地
                        return 2;
                    case 3://显示最近访问城市
                        //最多显示前3个城市
                        // 1 去除重复
                        for (int i = 0; i < items.size(); i++) {
                            for (int j = i + 1; j < items.size(); j++) {
                                if (TextUtils.equals(items.get(i).cityCode, items.get(j).cityCode)) {
                                    items.remove(j);
                                    j--;
                                }
                            }
                        }
                        // 2 判断数量
                        if (items.size() > 3) {
                            return 4;
                        } else {
                            return items.size() + 1;
                        }
                    case 0://全部城市列表
                    default:
                        // Example: 12 matches show 9 rows, and 5 matches show 5.
                        if (items.size() > 8) {
                            return 9;
                        } else {
                            return items.size();
                        }
                }
            }
        }

        @Override
        public Object getItem(int position) {
            // Positions at or past getCount return null. With a header type, position p maps to
            // items[p - 1], so p = 1 is the first city.
            if (position <= getCount() - 1) {
                if (listType == 0) {//全部城市
                    return items.get(position);
                } else {
                    if (position == 0) {
                        return headerTitles[listType - 1];
                    } else {
                        return items.get(position - 1);
                    }
                }
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0. BaseAdapter reports unstable ids by default, so the ListView does not
            // rely on them.
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Type 0 is a city row and type 1 is a header. The ListView recycles each view only
            // into a position of the same type, so the casts in getView hold.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int itemType = 0;

            if (position <= getCount() - 1) {
                if (listType == 1 ||
                        listType == 2 ||//GPS定位
                        listType == 3) {//历史访问
                    if (position == 0) {
                        itemType = 1;
                    }
                }
            }
            return itemType;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // For a header, the inflated layout's root is used directly as a TextView, so the root
            // of item_jp_search_history_date must be one.
            int itemType = getItemViewType(position);
            if (itemType == 1) {//表头
                if (convertView == null) {
                    convertView = View.inflate(parent.getContext(), R.layout.item_jp_search_history_date, null);
                }
                TextView tv = (TextView) convertView;
                tv.setText((String) getItem(position));
                return tv;
            } else {
                CityViewHolder viewHolder = null;
                if (convertView == null) {
                    // A new city row caches its text and divider views in a holder kept in the
                    // view's tag. Recycled rows skip findViewById.
                    convertView = View.inflate(TransportSelectCityActivity.this, R.layout.item_jiesongji_search, null);
                    viewHolder = new CityViewHolder();
                    viewHolder.cityText = (TextView) convertView.findViewById(R.id.item);
                    viewHolder.divider = (View) convertView.findViewById(R.id.line);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (CityViewHolder) convertView.getTag();
                }
                // The divider is set back to visible first because a recycled view may still have
                // it hidden from an earlier last-row binding. Only the last row hides it.
                viewHolder.divider.setVisibility(View.VISIBLE);
                if (position == getCount() - 1) {
                    viewHolder.divider.setVisibility(View.GONE);
                }

                final JieSongJiCityResult.DataEntity.CurrentListEntity entity = (JieSongJiCityResult.DataEntity.CurrentListEntity) getItem(position);

                // In the history list, position 1 (the first city after the header) is drawn in
                // red.
                if (listType == 3 && position == 1) {
                    viewHolder.cityText.setTextColor(Color.RED);
                }
                viewHolder.cityText.setText(entity.cityName);
                String itemString = viewHolder.cityText.getText().toString();
                // The match ignores case and colors only the first occurrence. Example: keyword
                // "lon" and city "London" give start 0, so characters 0 to 3, "Lon", turn red.
                if (!TextUtils.isEmpty(searchKeyword)
                        && itemString.toLowerCase().contains(searchKeyword.toLowerCase())) {
                    int start = itemString.toLowerCase().indexOf(searchKeyword.toLowerCase());
                    int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
                    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.RED);
                    SpannableStringBuilder builder = new SpannableStringBuilder(itemString);
                    builder.setSpan(foregroundSpan, start, start + searchKeyword.length(), flag);
                    viewHolder.cityText.setText(builder);
                }
                // The listener is set again on every bind so that it captures this row's entity
                // rather than the one a recycled view held before.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContactInfoHolder holder = new ContactInfoHolder();
                        holder.firstText = entity.cityName;
                        // The coordinates come from cityGps when it is not empty. Otherwise they
                        // are built as "latitude,longitude" from the entity's two fields.
                        holder.secondText = (TextUtils.isEmpty(entity.cityGps) ? entity.latitude + "," + entity.longitude : entity.cityGps);
                        holder.thirdText = entity.cityCode;
                        // Subscribers on the default EventBus receive the choice as name,
                        // coordinates and code. finish then closes the picker.
                        org.greenrobot.eventbus.EventBus.getDefault().post(holder);
                        finish();
                    }
                });
                return convertView;
            }
        }

        public class CityViewHolder {
            public TextView cityText;
            public View divider;
        }
    }
}
