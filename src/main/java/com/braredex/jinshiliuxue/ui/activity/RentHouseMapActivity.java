/*
 * Shows a map around a rental house inside a WebView that loads a bundled HTML page, and sends
 * marker lists to it as JSON through the page's initMap and updateMap functions. initData reads
 * the house and optional school coordinates and labels from the launch intent. initView wires
 * twelve tabs and an eleven-entry grid panel to two actions: redraw the house/school pair, or call
 * searchNearby for one category around the house. On a 200 meta code, searchNearby replaces the
 * markers with the returned venues and moves the selection. The tab selected state and the status
 * flags in mapItems are shared state; resetSelection and the search callback keep them in step.
 * initView reads housePosition, so initData must run before it.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.mapbox.services.commons.models.Position;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.LocaItem;
import com.braredex.jinshiliuxue.data.MapItemInfo;
import com.braredex.jinshiliuxue.data.MapNearResult;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述： 租房周边地图
 */

public class RentHouseMapActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tab0)
    TextView tab0;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;
    @BindView(R.id.tab4)
    TextView tab4;
    @BindView(R.id.tab5)
    TextView tab5;
    @BindView(R.id.tab6)
    TextView tab6;
    @BindView(R.id.tab7)
    TextView tab7;
    @BindView(R.id.tab8)
    TextView tab8;
    @BindView(R.id.tab9)
    TextView tab9;
    @BindView(R.id.tab10)
    TextView tab10;
    @BindView(R.id.tab11)
    TextView tab11;
    @BindView(R.id.tags_layout)
    LinearLayout tagsLayout;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;

    private Intent launchIntent;

    private String distance;
    private String houseTitle;
    /**
     * Stays empty unless a school coordinate array was passed, because the name is only read
     * together with those coordinates.
     */
    private String schoolName = "";
    /**
     * Indexed 0 to 11 in the same order as the tab views. The index is the category position that
     * searchNearby receives, and it selects the query in queryStrings.
     */
    TextView[] tabs = new TextView[12];
    int[] tabIcons = new int[12];

    /**
     * Grid entries for the panel. There is no school entry, so for categories above 3 the list
     * index is one less than the entry's position field. The adapter holds this same list, so
     * status changes made here show up after a notify.
     */
    private List<MapItemInfo> mapItems;
    private MapItemAdapter adapter;

    /**
     * Required: it builds the house marker, and it is the centre of every nearby search.
     */
    Position housePosition;
    /**
     * Null when no school array was passed. Markers then show only the house.
     */
    Position schoolPosition;

    @BindView(R.id.activity_map_juli)
    RelativeLayout activityMapJuli;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;
    @BindView(R.id.rv_open)
    RecyclerView mRvOpen;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ll_open)
    LinearLayout mLlOpen;

    /**
     * Entry N is the query used by tab N. Entry 0 is empty because tab 0 redraws the house and
     * school instead of searching.
     */
    private ArrayList<String> queryStrings;

    /**
     * The house array must be present, because initData converts it without a null check. School
     * may be null, and then schoolName is ignored.
     */
    public static Intent newIntent(BaseActivity activity, double[] house, double[] school, String distance, String title, String schoolName) {
        Intent intent = new Intent(activity, RentHouseMapActivity.class);
        intent.putExtra("house", house);
        intent.putExtra("school", school);
        intent.putExtra("distance", distance);
        intent.putExtra("houseTitle", title);
        intent.putExtra("schoolName", schoolName);
        return intent;
    }

    @Override
    public String getTitleString() {
        return "周边地图";
    }

    /**
     * Nothing is fetched at start; the first markers come from the intent data in initView.
     */
    @Override
    public void firstRequest(int type) {

    }

    @Override
    public void initData() {
        launchIntent = getIntent();
        if (launchIntent != null) {
            double[] house = launchIntent.getDoubleArrayExtra("house");
            // Unlike the school array, house is converted without a check, so the "house" extra is
            // a precondition of this screen.
            housePosition = Position.fromCoordinates(house);
            double[] school = launchIntent.getDoubleArrayExtra("school");
            distance = launchIntent.getStringExtra("distance");
            houseTitle = launchIntent.getStringExtra("houseTitle");
            // The school name is read only when coordinates exist, so a name passed without
            // coordinates is dropped.
            if (school != null) {
                schoolName = launchIntent.getStringExtra("schoolName");
                schoolPosition = Position.fromCoordinates(school);
            }
        }
    }

    @Override
    public void initView() {
        // Copies the bound fields into an array so that loops and searchNearby can address tabs by
        // category index.
        tabs[0] = tab0;
        tabs[1] = tab1;
        tabs[2] = tab2;
        tabs[3] = tab3;
        tabs[4] = tab4;
        tabs[5] = tab5;
        tabs[6] = tab6;
        tabs[7] = tab7;
        tabs[8] = tab8;
        tabs[9] = tab9;
        tabs[10] = tab10;
        tabs[11] = tab11;
        // Order must match the tabs: the listener for tab N captures queryStrings.get(N), for
        // example tab 4 searches "bank".
        queryStrings = new ArrayList<>();
        queryStrings.add("");
        queryStrings.add("restaurant");
        queryStrings.add("shop");
        queryStrings.add("school");
        queryStrings.add("bank");
        queryStrings.add("rail");
        queryStrings.add("hospital");
        queryStrings.add("park");
        queryStrings.add("bus");
        queryStrings.add("cafe");
        queryStrings.add("fuel");
        queryStrings.add("police");
        tabIcons[0] = R.drawable.map_school;
        tabIcons[1] = R.drawable.restaurant_mp;
        tabIcons[2] = R.drawable.shop_mp;
        tabIcons[3] = R.drawable.map_school;
        tabIcons[4] = R.drawable.bank_mp;
        tabIcons[5] = R.drawable.rail_mp;
        tabIcons[6] = R.drawable.hospital_mp;
        tabIcons[7] = R.drawable.park_mp;
        tabIcons[8] = R.drawable.bus_mp;
        tabIcons[9] = R.drawable.cafe_mp;
        tabIcons[10] = R.drawable.fuel_mp;
        tabIcons[11] = R.drawable.police_mp;

        mapItems = new ArrayList<>();

        // The only entry that starts selected, matching tabs[0] being selected at the end of
        // initView.
        MapItemInfo mapItem0 = new MapItemInfo();
        mapItem0.title = "到学校距离";
        mapItem0.drawable = R.drawable.map_distance;
        mapItem0.queryString = "";
        mapItem0.position = 0;
        mapItem0.status = true;
        mapItems.add(mapItem0);
        MapItemInfo mapItem1 = new MapItemInfo();
        mapItem1.title = "饭店";
        mapItem1.drawable = R.drawable.map_restaurant;
        mapItem1.queryString = "restaurant";
        mapItem1.position = 1;
        mapItem1.status = false;
        mapItems.add(mapItem1);
        MapItemInfo mapItem2 = new MapItemInfo();
        mapItem2.title = "超市";
        mapItem2.drawable = R.drawable.map_supermarket;
        mapItem2.queryString = "shop";
        mapItem2.position = 2;
        mapItem2.status = false;
        mapItems.add(mapItem2);
        // No entry for position 3 is added, so from here on list index = position - 1; list index
        // 3 holds this bank entry with position 4.
        MapItemInfo mapItem4 = new MapItemInfo();
        mapItem4.title = "银行";
        mapItem4.drawable = R.drawable.map_bank;
        mapItem4.queryString = "bank";
        mapItem4.position = 4;
        mapItem4.status = false;
        mapItems.add(mapItem4);
        MapItemInfo mapItem5 = new MapItemInfo();
        mapItem5.title = "地铁";
        mapItem5.drawable = R.drawable.map_rail;
        mapItem5.queryString = "rail";
        mapItem5.position = 5;
        mapItem5.status = false;
        mapItems.add(mapItem5);
        MapItemInfo mapItem6 = new MapItemInfo();
        mapItem6.title = "医院";
        mapItem6.drawable = R.drawable.map_hospital;
        mapItem6.queryString = "hospital";
        mapItem6.position = 6;
        mapItem6.status = false;
        mapItems.add(mapItem6);
        MapItemInfo mapItem7 = new MapItemInfo();
        mapItem7.title = "公园";
        mapItem7.drawable = R.drawable.map_park;
        mapItem7.queryString = "park";
        mapItem7.position = 7;
        mapItem7.status = false;
        mapItems.add(mapItem7);
        MapItemInfo mapItem8 = new MapItemInfo();
        mapItem8.title = "车站";
        mapItem8.drawable = R.drawable.map_bus;
        mapItem8.queryString = "bus";
        mapItem8.position = 8;
        mapItem8.status = false;
        mapItems.add(mapItem8);
        MapItemInfo mapItem9 = new MapItemInfo();
        mapItem9.title = "咖啡馆";
        mapItem9.drawable = R.drawable.map_cafe;
        mapItem9.queryString = "cafe";
        mapItem9.position = 9;
        mapItem9.status = false;
        mapItems.add(mapItem9);
        MapItemInfo mapItem10 = new MapItemInfo();
        mapItem10.title = "加油站";
        mapItem10.drawable = R.drawable.map_fuel;
        mapItem10.queryString = "fuel";
        mapItem10.position = 10;
        mapItem10.status = false;
        mapItems.add(mapItem10);
        MapItemInfo mapItem11 = new MapItemInfo();
        mapItem11.title = "警察局";
        mapItem11.drawable = R.drawable.map_police;
        mapItem11.queryString = "police";
        mapItem11.position = 11;
        mapItem11.status = false;
        mapItems.add(mapItem11);

        // setItems must come before setAdapter, because getItemCount reads items without a null
        // check.
        adapter = new MapItemAdapter();
        adapter.setItems(mapItems);
        mRvOpen.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Here position is the adapter (list) index, not the tab index. Index 0 redraws
                // the house and school and resets both selections without a network call.
                if (position == 0) {
                    List<LocaItem> locations = new ArrayList<>();
                    LocaItem location = new LocaItem();
                    location.lat = String.valueOf(housePosition.getLatitude());
                    location.lng = String.valueOf(housePosition.getLongitude());
                    location.des = houseTitle;
                    locations.add(location);
                    if (schoolPosition != null) {
                        LocaItem location1 = new LocaItem();
                        location1.lat = String.valueOf(schoolPosition.getLatitude());
                        location1.lng = String.valueOf(schoolPosition.getLongitude());
                        location1.des = schoolName;
                        locations.add(location1);
                    }
                    webView.loadUrl("javascript:updateMap(" + new Gson().toJson(locations) + ")");
                    resetSelection();
                } else {
                    // Translates the list index to the tab index through the entry's position
                    // field. For example, list index 3 yields position 4 and query "bank".
                    String queryString = adapter.items.get(position).queryString;
                    int pos = adapter.items.get(position).position;
                    searchNearby(pos, queryString);
                    // The panel hides at once. The selection only moves later, and only if the
                    // search returns meta code 200.
                    mLlOpen.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Four columns, so the eleven entries fill rows of 4, 4 and 3.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        mRvOpen.setLayoutManager(layoutManager);

        // Final so the WebViewClient callback below can send the same initial markers.
        final List<LocaItem> locations = new ArrayList<>();
        LocaItem location = new LocaItem();
        location.lat = String.valueOf(housePosition.getLatitude());
        location.lng = String.valueOf(housePosition.getLongitude());
        location.des = houseTitle;
        locations.add(location);
        if (schoolPosition != null) {
            LocaItem location1 = new LocaItem();
            location1.lat = String.valueOf(schoolPosition.getLatitude());
            location1.lng = String.valueOf(schoolPosition.getLongitude());
            location1.des = schoolName;
            locations.add(location1);
        }

        WebSettings settings = webView.getSettings();
        // JavaScript must be enabled, or the javascript: URLs used to call initMap and updateMap
        // would do nothing.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl("file:///android_asset/juli-maps.html");
        // initMap is called from onPageFinished because the page's functions exist only once
        // loading completes. Each finish event sends the same initial house/school list again.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.loadUrl("javascript:initMap(" + new Gson().toJson(locations) + ")");
            }
        });

        // Tab 0 repeats the grid's index-0 action. Every other tab captures its own index and
        // query for searchNearby.
        for (int idx = 0; idx < tabs.length; idx++) {
            if (idx == 0) {
                tabs[0].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<LocaItem> locations = new ArrayList<>();
                        LocaItem location = new LocaItem();
                        location.lat = String.valueOf(housePosition.getLatitude());
                        location.lng = String.valueOf(housePosition.getLongitude());
                        location.des = houseTitle;
                        locations.add(location);
                        if (schoolPosition != null) {
                            LocaItem location1 = new LocaItem();
                            location1.lat = String.valueOf(schoolPosition.getLatitude());
                            location1.lng = String.valueOf(schoolPosition.getLongitude());
                            location1.des = schoolName;
                            locations.add(location1);
                        }
                        webView.loadUrl("javascript:updateMap(" + new Gson().toJson(locations) + ")");
                        resetSelection();
                    }
                });
            } else {
                // A final copy of the loop index, so each listener keeps its own value rather than
                // the loop variable.
                final int position = idx;
                final String query = queryStrings.get(position);
                tabs[idx].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchNearby(position, query);
                    }
                });
            }
        }
        // Initial tab highlight, in step with mapItems' first entry having status true.
        tabs[0].setSelected(true);
    }

    /**
     * Returns both selection indicators to the first entry (house/school view) and hides the grid
     * panel. It rewrites every status flag, so it must run after mapItems is filled.
     */
    private void resetSelection() {
        for (TextView tab : tabs) {
            tab.setSelected(false);
        }
        tabs[0].setSelected(true);
        for (int i = 0; i < mapItems.size(); i++) {
            mapItems.get(i).status = false;
        }
        mapItems.get(0).status = true;
        // Reassigns the same list; notifyDataSetChanged is what rebinds the rows so the new status
        // flags take effect.
        adapter.setItems(mapItems);
        adapter.notifyDataSetChanged();
        mLlOpen.setVisibility(View.INVISIBLE);
    }

    /**
     * position is a tab index (0 to 11) and query is a category keyword. The request runs on the
     * io scheduler and is observed on the main thread, so the callbacks may touch views. The
     * progress dialog shown here is closed in both onError and onNext.
     */
    private void searchNearby(final int position, String query) {
        Date date = new Date();
        // The "v" parameter is today's date as eight digits: year, month, day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String dateStr = simpleDateFormat.format(date);
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("client_id", "YOUR_FOURSQUARE_CLIENT_ID");
        params.put("client_secret", "YOUR_FOURSQUARE_CLIENT_SECRET");
        params.put("v", dateStr);
        // Latitude first, then longitude, joined by a comma.
        params.put("ll", housePosition.getLatitude() + "," + housePosition.getLongitude());
        params.put("query", query);
        baseApiService.getByUrl(com.braredex.jinshiliuxue.AppConfig.nearbySearchUrl, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    // On a failed request only the dialog and a toast change; the markers and
                    // selection stay as they were.
                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        Toast.makeText(mActivity, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        // Closed before parsing, so the dialog goes away even if reading or
                        // parsing the body throws below.
                        cancelDialog();
                        try {
                            String result = body.string();
                            Logger.json(result);
                            // A missing meta or response object throws here or below. The catch
                            // then only prints it, so the user sees no toast.
                            MapNearResult mapNearResult = new Gson().fromJson(result, MapNearResult.class);
                            if (mapNearResult.meta.code == 200) {
                                if (position == 0) {
                                    resetSelection();
                                } else {
                                    // Clears every tab and then highlights the searched one, so
                                    // exactly one tab is selected afterwards.
                                    for (TextView tab : tabs) {
                                        tab.setSelected(false);
                                    }
                                    tabs[position].setSelected(true);
                                    for (int i = 0; i < mapItems.size(); i++) {
                                        mapItems.get(i).status = false;
                                    }
                                    // 列表中没有学校一项，3 之后的位置需减一
                                    if (position > 3) {
                                        // Example: position 5 (rail) marks list index 4, which
                                        // holds the position-5 entry.
                                        mapItems.get(position - 1).status = true;
                                    } else if (position < 3) {
                                        // Positions 1 and 2 precede the missing school entry, so
                                        // list index equals position. Position 3 matches neither
                                        // branch, so no grid entry is marked and only tab 3 is
                                        // highlighted.
                                        mapItems.get(position).status = true;
                                    }
                                    adapter.setItems(mapItems);
                                    adapter.notifyDataSetChanged();
                                }

                                // The venue markers replace the whole marker set, so the house
                                // marker is not sent. An empty venue list sends an empty JSON
                                // array.
                                List<LocaItem> locations = new ArrayList<>();
                                List<MapNearResult.ResponseEntity.VenuesEntity> points = mapNearResult.response.venues;
                                for (MapNearResult.ResponseEntity.VenuesEntity point : points) {
                                    LocaItem location = new LocaItem();
                                    location.lat = String.valueOf(point.location.lat);
                                    location.lng = String.valueOf(point.location.lng);
                                    location.des = point.getName();
                                    locations.add(location);
                                }
                                // Sends the venue list to the page as a JSON array of LocaItem
                                // objects.
                                webView.loadUrl("javascript:updateMap(" + new Gson().toJson(locations) + ")");
                            } else {
                                Toast.makeText(mActivity, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Parsing failures are only printed; the dialog is already closed and
                            // the map is unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Renders mapItems as icon-and-title cells. A cell's selected state comes from its entry's
     * status, and taps report the list index to the listener.
     */
    class MapItemAdapter extends RecyclerView.Adapter {

        private List<MapItemInfo> items;
        private OnItemClickListener listener;
        private MapItemViewHolder holder;

        /**
         * Returns the adapter so calls can be chained.
         */
        public MapItemAdapter setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public void setItems(List<MapItemInfo> list) {
            this.items = list;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Keeps only the most recently bound holder; each bind overwrites it.
            this.holder = (MapItemViewHolder) holder;
            this.holder.titleView.setText(items.get(position).title);
            // setSelected drives any selected-state styling of the title, such as a state-list
            // colour.
            this.holder.titleView.setSelected(items.get(position).status);
            this.holder.iconView.setImageDrawable(ContextCompat.getDrawable(mActivity, items.get(position).drawable));
            if (listener != null) {
                this.holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the list index captured at bind time; onItemClick converts it to
                        // a category through the entry's position field.
                        listener.onItemClick(position);
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the row's layout params come out right.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_detail, parent, false);
            return new MapItemViewHolder(view);
        }

        public class MapItemViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public ImageView iconView;
            public LinearLayout rowLayout;

            public MapItemViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_map);
                iconView = (ImageView) itemView.findViewById(R.id.iv_map);
                rowLayout = (LinearLayout) itemView.findViewById(R.id.ll_map);
            }
        }
    }

    /**
     * Receives an adapter list index, not a tab index.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_house_map);
    }

    /**
     * INVISIBLE hides the grid panel but keeps its layout space, so nothing around it shifts when
     * it is toggled.
     */
    @OnClick({R.id.iv_open, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open:
                mLlOpen.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_close:
                mLlOpen.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
