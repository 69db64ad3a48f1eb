/*
 * Lets the user pick a store: it asks for fine location permission, reads a cached location
 * string, fetches nearby branch offices and shows them in a list along with a nearest-store
 * button. Choosing a row or the nearest-store button sends the office id to the server, reloads
 * the user info, stores it in the session, posts UserInfoChangedEvent and closes the screen. The
 * storeInfo field is shared by the location result, the row click handler and the button handler,
 * which reads its id. Pressing back posts StoreChoiceCancelledEvent instead, and coming back to
 * the screen after it was stopped runs the location lookup again.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.f.a.Permission;
import com.f.a.RxPermissions;
import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.OrgBranchOffice;
import com.braredex.jinshiliuxue.data.StoreInfo;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.event.StoreChoiceCancelledEvent;
import com.braredex.jinshiliuxue.event.StoreInfoHolder;
import com.braredex.jinshiliuxue.event.UserInfoChangedEvent;
import com.braredex.jinshiliuxue.util.HistoryCache;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChoiceStoreActivity extends BaseActivity {


    @BindView(R.id.location_status)
    TextView mLocationStatus;
    @BindView(R.id.relocation)
    TextView mRelocation;
    @BindView(R.id.relocation_layout)
    RelativeLayout mRelocationLayout;
    @BindView(R.id.store_listview)
    ListView mStoreListview;
    @BindView(R.id.nearest_store)
    TextView mNearestStore;

    /**
     * The intent carries no extras; the screen gets everything it shows from the permission
     * result, the cache and the network.
     */
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, ChoiceStoreActivity.class);
    }


    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    public void firstRequest(int requestType) {


    }

    @Override
    public void initData() {

    }

    /**
     * The empty adapter must exist before locate runs, since the location result hands its store
     * list to it.
     */
    @Override
    public void initView() {
        adapter = new MyAdapter();
        mStoreListview.setAdapter(adapter);
        relocate();

    }


    /**
     * Both views are wired to this method by the view binding; the nearest-store case reads
     * storeInfo.id, which locate's onNext fills from the response's location entry.
     */
    @OnClick({R.id.relocation, R.id.nearest_store})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relocation:
                relocate();
                break;
            case R.id.nearest_store:
                selectStore(storeInfo.id);
                break;
        }
    }

    private void relocate() {
        locate();

    }

    /**
     * Two requests in sequence: the office id update runs on the io thread, then flatMap ignores
     * its result and fetches fresh user info, and only that user info reaches the subscriber on
     * the main thread. The dialog shown first is closed in onNext or onError, so on failure the
     * screen stays open with an error toast and the user can pick again.
     */
    private void selectStore(String branchOfficeId) {
        showDialog();
        addSubscription(uhouzzApiService.updateJinShiOfficeId(branchOfficeId)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Data, Observable<Data<UserInfo>>>() {
                    @Override
                    public Observable<Data<UserInfo>> call(Data data) {
                        return uhouzzApiService.getUserInfo();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showError(e);
                        cancelDialog();
                    }

                    @Override
                    public void onNext(Data<UserInfo> data) {
                        cancelDialog();
                        // The session is updated before the event is posted, so
                        // UserInfoChangedEvent handlers read the new user info. finish comes last.
                        UserSessionManager.setUserInfo(data.data);
                        mEventBus.post(new UserInfoChangedEvent());
                        finish();
                    }
                }));
    }

    /**
     * Holds the stores from the last location result; updateStores replaces the whole list, so an
     * empty list from the server empties the view.
     */
    class MyAdapter extends BaseAdapter {

        List<OrgBranchOffice.ListEntity> storeList = new ArrayList<>();

        public OrgBranchOffice.ListEntity getStore(int position) {
            return storeList.get(position);
        }

        public void updateStores(List<OrgBranchOffice.ListEntity> stores) {
            storeList.clear();
            storeList.addAll(stores);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return storeList.size();
        }

        @Override
        public Object getItem(int position) {
            return getStore(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id is not tied to a store across calls to
            // updateStores.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated once and its holder kept in the view tag,
            // and later reuse reads the holder back instead of looking the views up again.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_store, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The separator is hidden only under the last row; because rows are recycled, it must
            // be made visible again for every other position.
            if (position == getCount() - 1) {
                holder.mStoreLine.setVisibility(View.GONE);
            } else {
                holder.mStoreLine.setVisibility(View.VISIBLE);
            }

            final OrgBranchOffice.ListEntity store = getStore(position);
            holder.mName.setText(store.name);
            // A fresh listener is attached on every bind, capturing this position's store, so a
            // recycled row never selects the store it showed earlier.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the row's store into storeInfo, posts it as a StoreInfoHolder event
                    // and then saves the choice through selectStore.
                    storeInfo = new StoreInfo();
                    storeInfo.id = store.id;
                    storeInfo.company = store.company;
                    storeInfo.name = store.name;
                    storeInfo.phone = store.phone;
                    storeInfo.intro = store.intro;
                    storeInfo.address = store.address;
                    storeInfo.x = store.x;
                    storeInfo.y = store.y;
                    storeInfo.icon = store.icon;
                    storeInfo.city = store.city;
                    mEventBus.post(new StoreInfoHolder(storeInfo));
                    selectStore(storeInfo.id);
                }
            });
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.store_line)
            View mStoreLine;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    private MyAdapter adapter;
    /**
     * Store behind the nearest-store button; null until the first location result or a row click
     * sets it.
     */
    private StoreInfo storeInfo;
    /**
     * Set by onRestart and cleared by onResume, so the lookup reruns only on a return from the
     * stopped state and not on the first resume.
     */
    private boolean mRestarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_store);
    }


    //重新定位城市
    private void locate() {
        // While locating, the relocation prompt and the nearest-store button are both hidden;
        // onNext or onError shows the right one again.
        mLocationStatus.setText(R.string.locating);
        mRelocationLayout.setVisibility(View.GONE);
        mNearestStore.setVisibility(View.GONE);
        addSubscription(new RxPermissions(mActivity)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .map(new Func1<Permission, String>() {
                    @Override
                    public String call(Permission permission) {
                        // A granted permission yields the cached location string, or the app's
                        // default location when nothing is cached; a denied one yields null.
                        if (permission.granted) {
                            return (String) HistoryCache.getValue(mApplication, AppConfig.latLonKey, AppConfig.defaultLocation);
                        } else {
                            // denied without a rationale to show: offer the app's settings page
                            if (!permission.shouldShowRequestPermissionRationale) {
                                // The dialog's cancel button shows a hint and closes the screen;
                                // its confirm button opens this app's system details page and
                                // closes the screen only when some activity can handle that
                                // intent.
                                new AlertDialog.Builder(mActivity)
                                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                ToastUtils.showToast(R.string.request_location_permission_hint);
                                                finish();
                                            }
                                        })
                                        .setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                                if (intent.resolveActivity(getPackageManager()) != null) {
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }
                                        })
                                        .setTitle(R.string.request_location_permission_hint)
                                        .setCancelable(true)
                                        .create()
                                        .show();
                            }
                        }
                        return null;
                    }
                })
                .observeOn(Schedulers.io())
                .concatMap(new Func1<String, Observable<Data<OrgBranchOffice>>>() {
                    @Override
                    public Observable<Data<OrgBranchOffice>> call(String s) {
                        // The cached string is split on commas and its second part is passed
                        // before its first, so a value "A,B" becomes the arguments B then A; a
                        // string without a comma throws here and ends in onError.
                        return baseApiService.getBranchOffice("org.jinshi", s.split(",")[1], s.split(",")[0]);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<OrgBranchOffice>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in permission handling, parsing or the request leaves the
                        // failure hint in the status text and the relocation prompt visible so the
                        // user can retry.
                        mLocationStatus.setText(R.string.get_current_city_failed_hint);
                        mRelocationLayout.setVisibility(View.VISIBLE);
                        mNearestStore.setVisibility(View.GONE);
                        Logger.d(e);
                    }

                    @Override
                    public void onNext(Data<OrgBranchOffice> data) {
                        // With no city in the response the relocation prompt is shown; otherwise
                        // the nearest-store button appears, labeled with the city name.
                        if (TextUtils.isEmpty(data.data.location.city)) {
                            mRelocationLayout.setVisibility(View.VISIBLE);
                            mNearestStore.setVisibility(View.GONE);
                        } else {
                            mRelocationLayout.setVisibility(View.GONE);
                            mNearestStore.setVisibility(View.VISIBLE);
                            mNearestStore.setText(data.data.location.city);
                        }
                        // The list is replaced on every result, and storeInfo is rebuilt from the
                        // response's location entry, overwriting any store picked from a row
                        // before this result arrived.
                        adapter.updateStores(data.data.list);
                        storeInfo = new StoreInfo();
                        storeInfo.id = data.data.location.id;
                        storeInfo.company = data.data.location.company;
                        storeInfo.name = data.data.location.name;
                        storeInfo.phone = data.data.location.phone;
                        storeInfo.intro = data.data.location.intro;
                        storeInfo.address = data.data.location.address;
                        storeInfo.x = data.data.location.x;
                        storeInfo.y = data.data.location.y;
                        storeInfo.icon = data.data.location.icon;
                        storeInfo.city = data.data.location.city;
                        storeInfo.distance = data.data.location.distance;
                    }
                }));
    }


    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: listeners learn the choice was cancelled before the screen
        // closes, and returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mEventBus.post(new StoreChoiceCancelledEvent());
            finish();//结束当前活动
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mRestarted = true;
    }

    /**
     * Runs again when the screen returns after being stopped, in addition to the call from
     * initView, so the list follows the latest cached location.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mRestarted) {
            // The flag is cleared before locating so a later resume without another restart does
            // not repeat the lookup.
            mRestarted = false;
            locate();
        }
    }
}
