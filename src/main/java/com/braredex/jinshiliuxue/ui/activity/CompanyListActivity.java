/*
 * Lists branch offices near the cached location for booking an in-store meeting. firstRequest
 * reads the cached "lat,lon" string, calls getBranchOffice on an IO thread and passes the result
 * to showOffices on the main thread. showOffices rebuilds the offices list and the adapter rows
 * together, with the nearest office first when it has an address. Because of this, a tapped row
 * position indexes the matching {city, address} pair, which the click listener set in initView
 * passes to CompanyMeetActivity.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.OrgBranchOffice;
import com.braredex.jinshiliuxue.util.HistoryCache;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 到店面谈：按当前位置列出各门店（离得最近的一家在最前），点一家预约到店面谈
 */
public class CompanyListActivity extends BaseActivity {

    /**
     * Holds one {city, address} pair per row, in the same order as the adapter rows, so a click
     * position indexes it directly.
     */
    private final List<String[]> offices = new ArrayList<>();// {城市, 地址}
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_list);
        CheckFirstRequest(FIRST);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.ui_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This relies on offices and the adapter rows having been built in the same pass
                // by showOffices.
                String[] office = offices.get(position);
                startActivity(CompanyMeetActivity.createIntent(mActivity, office[0], office[1]));
            }
        });
    }

    @Override
    public void firstRequest(final int flag) {
        // 缓存的位置是“纬度,经度”，x 传经度、y 传纬度
        String[] latLon = ((String) HistoryCache.getValue(mApplication, AppConfig.latLonKey, AppConfig.defaultLocation)).split(",");
        // Index 1 is sent before index 0. For example, a cached "31.2,121.4" sends 121.4 and then
        // 31.2.
        addSubscription(baseApiService.getBranchOffice("org.jinshi", latLon[1], latLon[0])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<OrgBranchOffice>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the network error view is shown for this flag and the error
                        // message appears in a toast.
                        showNetError(flag);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<OrgBranchOffice> data) {
                        // data.data may be null; showOffices then shows an empty list.
                        showOffices(data.data);
                    }
                }));
    }

    private void showOffices(OrgBranchOffice result) {
        // The list is cleared so that indexes restart at 0 and match the rows rebuilt below.
        offices.clear();
        List<Map<String, String>> rows = new ArrayList<>();
        OrgBranchOffice.LocationEntity nearest = result == null ? null : result.location;
        // The nearest office is listed only when it has an address; otherwise the list starts with
        // the first entry of result.list.
        if (nearest != null && nearest.address != null) {
            offices.add(new String[]{nearest.city, nearest.address});
            // If name is "A" and distance is "1.2km", the title reads "A（离您最近 1.2km）".
            rows.add(row(nearest.name + "（离您最近 " + nearest.distance + "）", nearest.address + "  " + nearest.phone));
        }
        if (result != null && result.list != null) {
            for (OrgBranchOffice.ListEntity office : result.list) {
                offices.add(new String[]{office.city, office.address});
                rows.add(row(office.name, office.address + "  " + office.phone));
            }
        }
        // SimpleAdapter copies the "title" and "subtitle" values of each row map into the two
        // TextViews, in that order. listView must already be set by initView.
        listView.setAdapter(new SimpleAdapter(mActivity, rows, R.layout.item_ui_two_line,
                new String[]{"title", "subtitle"}, new int[]{R.id.ui_item_title, R.id.ui_item_subtitle}));
        // A count of zero shows the "暂无门店" empty text in place of the list.
        showData(ListUtils.size(offices), "暂无门店");
    }

    /**
     * Builds the two-key map that the SimpleAdapter in showOffices reads.
     */
    private static Map<String, String> row(String title, String subtitle) {
        Map<String, String> row = new HashMap<>();
        row.put("title", title);
        row.put("subtitle", subtitle);
        return row;
    }

    @Override
    public String getTitleString() {
        return "到店面谈";
    }
}
