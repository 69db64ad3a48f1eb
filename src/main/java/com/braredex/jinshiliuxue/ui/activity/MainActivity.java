/*
 * Hosts the app's four main pages in a swipeable pager that stays in step with a bottom navigation
 * bar, and routes push-message launches to detail screens. readIntentExtras copies the launch
 * extras into fields, both at creation and in onNewIntent. routeMessage then acts on msgType at
 * once for foreground messages, or from initView and onResume for background ones, and clears its
 * two flags so each intent is routed once. onCreate also starts a one-shot location fix, whose
 * coordinates are cached, and checks a remote endpoint for a newer build, asking for storage
 * permission before the download if needed. Event bus handlers refresh unread counts and
 * cooperation status, clear the session when auth fails, and connect IM after login.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import okhttp3.ResponseBody;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.avoscloud.leanchatlib.ChatMsgListFragment;
import com.meiqia.meiqiasdk.h.k;
import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.BaseFragment;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.ApplyCooperationResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.Login;
import com.braredex.jinshiliuxue.data.MessageBean;
import com.braredex.jinshiliuxue.data.PgyAppInfo;
import com.braredex.jinshiliuxue.data.UnReadMessage;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.event.RefreshCooperationEvent;
import com.braredex.jinshiliuxue.event.AuthInvalidEvent;
import com.braredex.jinshiliuxue.event.LoginSuccessEvent;
import com.braredex.jinshiliuxue.event.ApplyCooperationEvent;
import com.braredex.jinshiliuxue.receiver.LeanCloudReceiver;
import com.braredex.jinshiliuxue.ui.adapter.ImageFragmentPagerAdapter;
import com.braredex.jinshiliuxue.ui.fragment.Page1Fragment;
import com.braredex.jinshiliuxue.ui.fragment.Page2Fragment;
import com.braredex.jinshiliuxue.ui.fragment.Page3Fragment;
import com.braredex.jinshiliuxue.util.DbHelper;
import com.braredex.jinshiliuxue.util.DownloadStarter;
import com.braredex.jinshiliuxue.util.HistoryCache;
import com.braredex.jinshiliuxue.util.ImClientManager;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.NetworkUtils;
import com.braredex.jinshiliuxue.util.StringUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;

    /**
     * Pager pages, added in initView in the same order as the four bottom bar items, because tab
     * index and page index are passed to each other unchanged.
     */
    List<BaseFragment> fragments;
    public final int defaultTab = 1;
    /**
     * Tab to show at launch, read from the position extra or, failing that, location; 0 when
     * neither is present.
     */
    int launchPosition = 0;
    int msgType = 15;   //消息类型,默认为15,一般不做处理,仅切换底栏
    /**
     * orderId, link and imgUrl come from the launching intent and are read only by routeMessage;
     * any of them is null when the sender left it out.
     */
    private String orderId;
    private String link;
    private String imgUrl;
    /**
     * canSwitchTab marks an intent that asks for routing, and fromBackground says it arrived while
     * the app was in the background; routeMessage resets both after a handled msgType.
     */
    boolean canSwitchTab = false;
    boolean fromBackground = false;
    /**
     * Text of the message tab badge; it becomes "0" once tab 2 is selected, and from then on every
     * tab selection hides the badge.
     */
    private String messageTabState = "2";

    /**
     * Download target saved before storage permission is requested, so onRequestPermissionsResult
     * can start the download after the user grants it.
     */
    private int apkVersionCode;
    private String apkUrl;

    /**
     * Builds an intent with only the start tab; all three factories use the same keys that
     * readIntentExtras reads.
     */
    public static Intent createIntent(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        return intent;
    }

    public static Intent createIntent(Context context, int position, boolean canSwitchTab, boolean fromBackground) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("canSwitch", canSwitchTab);
        intent.putExtra("backgroundApp", fromBackground);
        return intent;
    }

    /**
     * Variant for push routing: with canSwitchTab true, msgType and orderId decide which screen
     * routeMessage opens.
     */
    public static Intent createIntent(Context context, int position, boolean canSwitchTab, boolean fromBackground, int msgType, String orderId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("canSwitch", canSwitchTab);
        intent.putExtra("backgroundApp", fromBackground);
        intent.putExtra("msgType", msgType);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        // initView adds the pages to this list, so the list has to exist before initView runs.
        fragments = new ArrayList<>();
    }

    /**
     * Badge built from messageTabState; kept as a field so the tab listener can hide it later.
     */
    private com.ashokvarma.bottomnavigation.TextBadgeItem navBarStyle;

    @Override
    public void initView() {

        // A logged-in user whose jinshi_office_id is 0 is sent to ChoiceStoreActivity on top of
        // this screen; the pages below are still built.
        if (UserSessionManager.isLoggedIn()) {
            UserInfo userInfo = UserSessionManager.getUserInfo();
            if (userInfo.jinshi_office_id == 0) {
                startActivity(ChoiceStoreActivity.createIntent(mActivity));
            }
        }

        Page2Fragment page2Fragment = new Page2Fragment();
        fragments.add(page2Fragment);
        fragments.add(new Page1Fragment());
        ChatMsgListFragment chatFragment = new ChatMsgListFragment();
        fragments.add(chatFragment);
        fragments.add(new Page3Fragment());

        // The limit equals the page count, which is 4, so every page stays alive instead of being
        // destroyed when the user scrolls away from it.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new ImageFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        navBarStyle = new com.ashokvarma.bottomnavigation.TextBadgeItem().setBorderWidth(1).
                setBackgroundColorResource(R.color.colorAccent).setText(messageTabState).setHideOnSelect(true);

        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.ic_main_select, getString(R.string.main_page)).
                setInactiveIconResource(R.drawable.ic_main_unselect)).
                addItem(new BottomNavigationItem(R.drawable.ic_order_select, getString(R.string.order)).
                        setInactiveIconResource(R.drawable.ic_order_unselect)).
                addItem(new BottomNavigationItem(R.drawable.ic_message_select, getString(R.string.message)).
                        setInactiveIconResource(R.drawable.ic_message_unselect)).
                addItem(new BottomNavigationItem(R.drawable.ic_me_select, getString(R.string.my)).
                        setInactiveIconResource(R.drawable.ic_me_unselect)).
                initialise();

        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position);
                // Selecting the message tab sets the badge state to "0", and the badge is hidden
                // from then on.
                if (position == 2) {
                    messageTabState = "0";
                }
                if ("0".equals(messageTabState)) {
                    navBarStyle.hide();
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Passing false keeps the tab listener from firing, so the bar follows a swipe
                // without calling setCurrentItem back into the pager and looping.
                bottomNavigationBar.selectTab(position,false);
            }
        });

        // This call fires the tab listener, which moves the pager to the same page.
        bottomNavigationBar.selectTab(launchPosition);
        // Background launches are routed here, once the views exist; foreground launches are
        // routed by readIntentExtras instead.
        if (fromBackground && canSwitchTab) {
            routeMessage();
        }
    }

    @Override
    public void firstRequest(int requestCode) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Extras are read before super.onCreate so that launchPosition and the routing flags are
        // set before the views are built; the viewPager null check inside keeps readIntentExtras
        // from routing before the views are bound.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (Build.VERSION.SDK_INT >= 24) {
            Intent intent = new Intent();
            intent.setAction("com.jinshiliuxue.action");

            // On API 24 and above, if the package manager resolves no receiver for this action, a
            // LeanCloudReceiver is registered at runtime so the action is still received.
            if (ListUtils.size(getPackageManager().queryBroadcastReceivers(intent, 0)) == 0) {
                LeanCloudReceiver leanCloudReceiver = new LeanCloudReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.jinshiliuxue.action");
                registerReceiver(leanCloudReceiver, intentFilter);
            }
        }
        // amap locate
        locationClient = new AMapLocationClient(getApplicationContext());
        // The request is a single battery-saving fix with address lookup, a 20000 ms HTTP timeout
        // and no cached result; the outcome arrives in locationListener.
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        locationOption.setNeedAddress(true);
        locationOption.setHttpTimeOut(20000);
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

        checkAppUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is destroyed and the field set to null, so a second onDestroy call cannot
        // release it twice.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Fetches app info from AppConfig.updateUrl and offers an update when the first listed build
     * has a versionCode above 23100. Network errors are ignored and parse errors are only printed,
     * so a failed check shows nothing to the user.
     */
    private void checkAppUpdate() {

        HashMap<String, String> map = new HashMap<>();
        map.put("type", "appinfo");
        map.put("appid", "YOUR_APP_ID");
        map.put("platform", "touch");
        map.put("network_type", "unknown");
        map.put("resolution", "1920x1080");

        String url = AppConfig.updateUrl;

        baseApiService.getByUrl(url, map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String response = responseBody.string();
                            final PgyAppInfo appInfo = gson.fromJson(response, PgyAppInfo.class);
                            // Only entry 0 of appInfo.app is compared and downloaded; an empty or
                            // missing list skips the dialog.
                            if (ListUtils.size(appInfo.app) > 0 && appInfo.app.get(0).versionCode > 23100) {

                                new AlertDialog.Builder(mActivity)
                                        .setMessage("发现新版本，是否更新？")
                                        .setNegativeButton(R.string.cancel, null)
                                        .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // On Wi-Fi the download starts right away; on any
                                                // other network a second dialog asks for
                                                // confirmation first and then runs the same
                                                // permission steps.
                                                if (NetworkUtils.getNetworkType(mActivity) == ConnectivityManager.TYPE_WIFI) {
                                                    // Below API 23 storage permission is granted at
                                                    // install, so this path falls through to the
                                                    // download below.
                                                    if (Build.VERSION.SDK_INT < 23) {
                                                        apkUrl = appInfo.app.get(0).url;
                                                        apkVersionCode = appInfo.app.get(0).versionCode;
                                                    } else if (ContextCompat.checkSelfPermission(mActivity,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                                        apkUrl = appInfo.app.get(0).url;
                                                        apkVersionCode = appInfo.app.get(0).versionCode;
                                                        // Request code 1 is handled in
                                                        // onRequestPermissionsResult, which resumes the
                                                        // download with the saved fields; returning here
                                                        // keeps the download from starting before permission
                                                        // is granted.
                                                        ActivityCompat.requestPermissions(mActivity,
                                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                1);

                                                        return;
                                                    }

                                                    DownloadStarter.startDownload(mActivity, appInfo.app.get(0).url, appInfo.app.get(0).versionCode);
                                                } else {
                                                    new AlertDialog.Builder(mActivity)
                                                            .setMessage("目前手机不是WiFi状态\n确认是否继续下载更新？")
                                                            .setNegativeButton(R.string.cancel, null)
                                                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    if (Build.VERSION.SDK_INT < 23) {
                                                                        apkUrl = appInfo.app.get(0).url;
                                                                        apkVersionCode = appInfo.app.get(0).versionCode;
                                                                    } else if (ContextCompat.checkSelfPermission(mActivity,
                                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                                                        apkUrl = appInfo.app.get(0).url;
                                                                        apkVersionCode = appInfo.app.get(0).versionCode;
                                                                        ActivityCompat.requestPermissions(mActivity,
                                                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                                1);

                                                                        return;
                                                                    }

                                                                    DownloadStarter.startDownload(mActivity, appInfo.app.get(0).url, appInfo.app.get(0).versionCode);
                                                                }
                                                            }).setCancelable(false).show();
                                                }
                                            }
                                        }).setCancelable(false).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //退出应用
            // Two presses within 2000 ms exit the app. A press at 10000 ms followed by one at
            // 11500 ms exits, because the gap is 1500; a second press at 12500 ms instead shows
            // the hint again and restarts the timer.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();

            } else {
                finish();
                // Finishing alone would leave the process alive; killing it and calling
                // System.exit end the whole app.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which readIntentExtras reads; without
        // it the previous extras would be read again.
        setIntent(intent);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // position falls back to location and then to 0, so an intent carrying only location=2
            // opens tab 2; canSwitch likewise falls back to mCanSwitch.
            launchPosition = intent.getIntExtra("position", intent.getIntExtra("location", 0));
            msgType = intent.getIntExtra("msgType", 15);
            canSwitchTab = getIntent().getBooleanExtra("canSwitch", getIntent().getBooleanExtra("mCanSwitch", false));
            fromBackground = getIntent().getBooleanExtra("backgroundApp", false); //判断app的前后台状态
            orderId = getIntent().getStringExtra("orderId");
            link = getIntent().getStringExtra("link");
            imgUrl = getIntent().getStringExtra("imgUrl");
            // Foreground messages are routed here at once. An intent that arrives through
            // onNewIntent with backgroundApp set is left to onResume, which runs after
            // onNewIntent.
            if (!fromBackground && canSwitchTab && viewPager != null) { //从前台接受到消息
                routeMessage();
            }
        }
    }

    // 按消息类型跳转到对应页面，未知类型不做处理
    private void routeMessage() {
        // Maps msgType to a destination. Types 1 and 15 only switch to launchPosition, several
        // types open a detail screen for orderId, and some start two activities together. An
        // unknown type returns before the flags are reset, so they stay set and onResume calls
        // this again, still with no effect.
        Intent intent, intents[];

        if (msgType == 30 || msgType == 31) {
            intent = UserApplyCooperationResultActivity.newIntent(mActivity,
                    mActivity.getResources().getString(R.string.apply_cooperation_msg));
            startActivity(intent);
        } else if (msgType == 32) {
            intent = new Intent(mActivity, UserApplyCooperationActivity.class);
            startActivity(intent);
        } else if (msgType == 33 || msgType == 34) {
            intent = UserApplyCooperationResultActivity.newIntent(mActivity,
                    mActivity.getResources().getString(R.string.apply_cooperation_msg));
            startActivity(intent);
        } else if (msgType == 1) {
            viewPager.setCurrentItem(launchPosition);
            bottomNavigationBar.selectTab(launchPosition);
        } else if (msgType == 2) {
            intent = PromotionIncomeActivity.newIntent(mActivity);
            startActivity(intent);
        } else if (msgType == 3 || msgType == 4) {
            intent = FlightBookingActivity.newIntent(mActivity, orderId);
            startActivity(intent);
        } else if (msgType == 6) {
            // startActivities places the last intent on top, so the transaction list shows first
            // and back leads to the income page.
            intents = new Intent[]{
                    PromotionIncomeActivity.newIntent(mActivity),
                    PromotionTransactionListActivity.newIntent(mActivity)
            };
            startActivities(intents);

        } else if (msgType == 7) {
            intent = FLightOrderDetailActivity.newIntent(mActivity, orderId);
            startActivity(intent);
        } else if (msgType == 8) {
            intents = new Intent[]{
                    PromotionIncomeActivity.newIntent(mActivity),
                    PromotionTransactionListActivity.newIntent(mActivity)
            };
            startActivities(intents);

        } else if (msgType == 9 || msgType == 10 || msgType == 11) {
            intent = FLightOrderDetailActivity.newIntent(mActivity, orderId);
            startActivity(intent);
        } else if (msgType == 12) {
            intents = new Intent[]{
                    PromotionIncomeActivity.newIntent(mActivity),
                    PromotionTransactionDetailActivity.buildIntent(mActivity, orderId, "2")
            };
            startActivities(intents);
        } else if (msgType == 40) {
            intent = TransportOrderActivity.newIntent(mActivity, orderId);
            startActivity(intent);
        } else if (msgType == 41) {
            intent = PromotionIncomeActivity.newIntent(mActivity);
            startActivity(intent);
        } else if (msgType == 42) {
            intents = new Intent[]{
                    PromotionIncomeActivity.newIntent(mActivity),
                    PromotionTransactionListActivity.newIntent(mActivity)
            };
            startActivities(intents);
        } else if (msgType == 43 || msgType == 44 || msgType == 45 || msgType == 46) {
            intent = TransportOrderActivity.newIntent(mActivity, orderId);
            startActivity(intent);
        } else if (msgType == 15) {
            viewPager.setCurrentItem(launchPosition);
            bottomNavigationBar.selectTab(launchPosition);
        } else if (msgType == 16) {
            intent = PromotionIncomeActivity.newIntent(mActivity);
            startActivity(intent);
        } else if (msgType == 17) {
            intent = RentOrderDetailActivity.newIntent(mActivity, orderId);
            startActivity(intent);
        } else if (msgType == 18) {
            intents = new Intent[]{
                    PromotionIncomeActivity.newIntent(mActivity),
                    PromotionTransactionListActivity.newIntent(mActivity)
            };
            startActivities(intents);
        } else if (msgType == 19) {
            intents = new Intent[]{
                    PromotionIncomeActivity.newIntent(mActivity),
                    PromotionTransactionListActivity.newIntent(mActivity)
            };
            startActivities(intents);
        } else if (msgType == 20) {
            intent = RentOrderDetailActivity.newIntent(mActivity, orderId);
            startActivity(intent);
        } else if (msgType == 21) {
            intents = new Intent[]{
                    PromotionIncomeActivity.newIntent(mActivity),
                    PromotionTransactionListActivity.newIntent(mActivity)
            };
            startActivities(intents);
        } else if (msgType == 22 || msgType == 23 || msgType == 24 || msgType == 25) {
            intent = RentOrderDetailActivity.newIntent(mActivity, orderId);
            startActivity(intent);
        } else if (msgType == 26) {
            intent = PromotionIncomeActivity.newIntent(mActivity);
            startActivity(intent);
        } else if (msgType == 200) { //客服IM消息
            // Customer info is built only for a logged-in user; a null user gives empty strings
            // for every field, and a null login gives an empty userid.
            UserInfo userInfo = UserSessionManager.getUserInfo();
            Login login = UserSessionManager.getLogin();
            HashMap<String, String> clientInfo = new HashMap<>();
            try {
                if (UserSessionManager.isLoggedIn()) {
                    if (userInfo != null) {
                        clientInfo.put("name",
                                userInfo.username == null ? "" : userInfo.username);
                        clientInfo.put("avatar",
                                userInfo.profileimgurl == null ? "" : userInfo.profileimgurl);
                        // A sex of "0" maps to the man string, any other non-null value to the
                        // woman string, and null to an empty string.
                        clientInfo.put("gender",
                                userInfo.sex == null ? "" :
                                        userInfo.sex.equals("0") ? getString(
                                                R.string.man) : getString(R.string.woman));
                        clientInfo.put("tel", userInfo.phone == null ? "" : userInfo.phone);
                        clientInfo.put("email", userInfo.email == null ? "" : userInfo.email);
                    } else {
                        clientInfo.put("name", "");
                        clientInfo.put("avatar", "");
                        clientInfo.put("gender", "");
                        clientInfo.put("tel", "");
                        clientInfo.put("email", "");
                    }
                    clientInfo.put("userid", login != null ? (login.im.userId == null ? "" : login.im.userId) : "");

                    intent = new k(mActivity, CustomizedMQConversationActivity.class)
                            .a(clientInfo)                        //传递顾客信息给美洽
                            .a();
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msgType == 100) {
            // The pushed link gets a from parameter appended and opens in the web view together
            // with imgUrl.
            intent = WebViewActivity.createIntent(mActivity, link + "&from=exampleapp", imgUrl);
            startActivity(intent);
        } else if (msgType == 60 || msgType == 61 || msgType == 62 || msgType == 63 || msgType == 64 || msgType == 66) {
            intent = StudyOrderDetailActivity.createIntent(mActivity, orderId);
            startActivity(intent);
        } else if (msgType == 65) {
            intent = TargetSchoolListActivity.newIntent(mActivity, orderId, "7");
            startActivity(intent);
        } else {
            return;
        }
        // Cleared only after a handled type, so an intent opens its screen once even though
        // onResume calls this method on every resume.
        canSwitchTab = false;
        fromBackground = false;
    }

    /**
     * Because super is not called, neither view nor fragment state goes into the bundle, so a
     * recreated activity builds its pages afresh.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }

    /**
     * The default thread mode runs this on the posting thread, and onNewMessage also calls it
     * directly. The fetched result is stored in the session before RefreshCooperationEvent is
     * posted; errors are ignored.
     */
    @Subscribe
    public void refreshApplyCooperationResult(ApplyCooperationEvent event) {
        uhouzzApiService.getMySpoken()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<ApplyCooperationResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Data<ApplyCooperationResult> result) {
                        UserSessionManager.setApplyResult(result.data);
                        mEventBus.post(new RefreshCooperationEvent());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authInvalidEvent(AuthInvalidEvent event) {
        // The session and local database are cleared only while logged in; otherwise the event is
        // ignored.
        if (UserSessionManager.isLoggedIn()) {
            UserSessionManager.clearSession();
            DbHelper.clearAll();
            ToastUtils.showToast("请重新登录");
        }
    }

    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) { //起来就重新拉取消息刷新底栏
        // Called directly rather than through the bus, so the refresh runs on the thread that
        // posted the login event.
        onNewMessage(new MessageBean());
        // 登录后连上 IM，与 App.onCreate 为已登录用户做的一样
        UserInfo userInfo = UserSessionManager.getUserInfo();
        // IM connects only when the user has a non-empty im_cust_id.
        if (userInfo != null && !StringUtils.isEmpty(userInfo.im_cust_id)) {
            ImClientManager.getInstance().connect(userInfo.im_cust_id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(MessageBean messageBean) {
        // 申请合作相关
        refreshApplyCooperationResult(new ApplyCooperationEvent());
        flightApiService.getUnReadMessage()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<UnReadMessage>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Data<UnReadMessage> messageData) {
                        // The unread payload is posted again on the bus for other subscribers; a
                        // hasOverseaStudyOrder of 2 also moves to tab 1, while 1 leaves the
                        // current tab.
                        mEventBus.post(messageData.data);
                        if (messageData.data.hasOverseaStudyOrder == 1) {
                        } else if (messageData.data.hasOverseaStudyOrder == 2) {
                            viewPager.setCurrentItem(1);
                            bottomNavigationBar.selectTab(1);
                        }
                    }
                });
    }

    /**
     * Created in onCreate and released in onDestroy; null outside that span.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    //声明定位回调监听器
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                //解析定位结果
                if (loc.getErrorCode() == 0) {
                    double mLatitude = loc.getLatitude();
                    double mLongitude = loc.getLongitude();
                    com.orhanobut.logger.Logger.d("mLatitude=" + mLatitude + "mLongitude=" + mLongitude);
                    HistoryCache.putValue(mApplication, AppConfig.latLonKey, mLatitude + "," + mLongitude);

                } else {
                    //定位失败
                    com.orhanobut.logger.Logger.e("location Error, ErrCode:"
                            + loc.getErrorCode() + ", errInfo:"
                            + loc.getErrorInfo());
                }
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the storage request from checkAppUpdate. If granted, the download resumes with
        // the saved apkUrl and apkVersionCode; if denied, a dialog offers to open this app's
        // details page in system settings.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DownloadStarter.startDownload(mActivity, apkUrl, apkVersionCode);
                } else {
                    new AlertDialog.Builder(mActivity)
                            .setMessage("暂无读写SD卡权限\n是否前往设置？")
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    startActivity(intent);
                                }
                            }).setCancelable(false).show();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread counts are refreshed on every resume while logged in.
        if (UserSessionManager.isLoggedIn()) {
            onNewMessage(new MessageBean());
        }
        // Covers background intents delivered through onNewIntent, because readIntentExtras routes
        // only foreground ones; the first launch from the background is routed in initView.
        if (fromBackground && canSwitchTab) {
            routeMessage();
        }
    }
}
