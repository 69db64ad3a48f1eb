/*
 * Lets the user add a price increase to a flight order within 15 minutes of the order's last
 * update. initData takes the order id from the intent. firstRequest loads the order detail and
 * accepts it only when orderStatus is 13, and showOrderInfo then fills the avatar, price hint,
 * routes and name and starts a once-a-second countdown. The enter button is enabled only for a
 * positive number; it sends the amount and opens the success screen. Load failure, expiry, send
 * failure and send success each remove this order's entry from the cached "WaitForAddPrice" list.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.FlightOrderData;
import com.braredex.jinshiliuxue.data.NeedAddPriceData;
import com.braredex.jinshiliuxue.event.MainPageEvent;
import com.braredex.jinshiliuxue.network.ApiException;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.DateUtils;
import com.braredex.jinshiliuxue.util.HistoryCache;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Subscriber;

import java.util.Date;
import java.util.List;

/**
 * 合作推广的加价页
 */
public class PromotionAddPriceActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ic_go)
    ImageView icGo;
    @BindView(R.id.go_flight_info1)
    TextView goFlightInfo1;
    @BindView(R.id.go_flight_info2)
    TextView goFlightInfo2;
    @BindView(R.id.go_layout)
    RelativeLayout goLayout;
    @BindView(R.id.ic_return)
    ImageView icReturn;
    @BindView(R.id.return_flight_info1)
    TextView returnFlightInfo1;
    @BindView(R.id.return_flight_info2)
    TextView returnFlightInfo2;
    @BindView(R.id.return_layout)
    RelativeLayout returnLayout;
    @BindView(R.id.withdraw_num)
    EditText withdrawNum;
    @BindView(R.id.enter)
    Button enter;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.activity_promotion_add_price)
    LinearLayout activityPromotionAddPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_add_price_hint)
    TextView tvAddPriceHint;
    @BindView(R.id.tv_time_hint)
    TextView tvTimeHint;

    /**
     * Order id used for both requests and for matching the cached entry; initData resets it on
     * every new intent.
     */
    private String orderId;
    /**
     * Order detail from the last successful load; it stays null until onNext sets it, and the
     * countdown and the success screen both read it.
     */
    private FlightOrderData orderData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_add_price);
        CheckFirstRequest(0);
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        // Launched in-app, the id comes as the "orderId" extra; otherwise it is read from the
        // launch URI's lowercase "orderid" query parameter.
        orderId = getIntent().getStringExtra("orderId");
        if (orderId == null) {
            orderId = getIntent().getData().getQueryParameter("orderid");
        }
    }

    @Override
    public void initView() {
        withdrawNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enter is enabled only for text that parses as a float above zero. "12.5" enables
                // it, while "", "0" and "." disable it, the last through the caught
                // NumberFormatException.
                boolean valid = false;
                try {
                    valid = !TextUtils.isEmpty(s) && Float.parseFloat(s.toString()) > 0;
                } catch (NumberFormatException e) {
                    valid = false;
                }
                enter.setEnabled(valid);
            }
        });
    }

    @Override
    public void firstRequest(int state) {
        // Fetches the order on an IO thread and delivers it on the main thread, so the callbacks
        // may touch views; the subscription is handed to the base class through addSubscription.
        addSubscription(flightApiService
                .getFlightOrderDetailById(orderId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<FlightOrderData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any load failure, including the wrong-status rejection below, shows the
                        // network-error state and drops the (6, orderId) entry from the cache;
                        // List.remove matches by equals, so NeedAddPriceData equality decides what
                        // is removed.
                        showNetError(0);
                        ToastUtils.showError(e);

                        //清除缓存
                        List<NeedAddPriceData> list = HistoryCache.getList(mActivity, "WaitForAddPrice", NeedAddPriceData.class);
                        list.remove(new NeedAddPriceData(6, orderId));
                        HistoryCache.putList(mActivity, "WaitForAddPrice", list);
                    }

                    @Override
                    public void onNext(Data<FlightOrderData> data) {
                        // Only status 13 may be marked up. The exception thrown here is routed to
                        // onError above by RxJava's subscriber wrapper, so the page shows the
                        // error state and clears the cache entry.
                        if (data.data.orderStatus != 13) {
                            throw new ApiException("非待加价状态");
                        }

                        // orderData must be set before showOrderInfo, which reads it throughout.
                        PromotionAddPriceActivity.this.orderData = data.data;
                        showData(1);

                        showOrderInfo();
                    }
                })
        );
    }

    void showOrderInfo() {
        try {
            // Wrapped in try so that a failure here, including a null customer, does not stop the
            // rest of the page from filling; the name below checks customer for null explicitly.
            Glide.with(mActivity)
                    .load(orderData.customer.profileImgUrl)
                    .bitmapTransform(new image.glide.transform.avatar.AvatarTransform(mActivity))
                    .placeholder(R.drawable.chat_default_user_avatar)
                    .error(R.drawable.chat_default_user_avatar)
                    .into(avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvTotalPrice.setText(orderData.totalPrice);

        int suggest = 0;
        try {
            // Upper bound of the suggested markup, truncated to whole units: currSuppPrice
            // "1200.5" and totalPrice "1000" give 200. An unparsable price leaves it at 0.
            suggest = (int) (Float.parseFloat(orderData.currSuppPrice) - Float.parseFloat(orderData.totalPrice));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        String payInfoStr = String.format("(携程价格：\u00a5%1$s；建议加价范围\u00a51~\u00a5%2$s)", orderData.currSuppPrice, String.valueOf(suggest));
        SpannableString spanStr = new SpannableString(payInfoStr);
        // Colours the range "¥1~¥<suggest>" red. The end adds 1 because the measured string lacks
        // the second "¥": with suggest 200, "¥1~200" is 6 chars, so the span covers 7 chars,
        // exactly "¥1~¥200".
        spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.text_red)),
                payInfoStr.indexOf("\u00a51~"),
                payInfoStr.indexOf("\u00a51~") + ("\u00a51~" + String.valueOf(suggest)).length() + 1,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddPriceHint.setText(spanStr);


        goFlightInfo2.setText(orderData.flight.fromDepCity + "－" + orderData.flight.fromArrCity);
        // Outbound line is the date reformatted from yyyyMMdd, a space, then the segment flight
        // numbers joined with "/". Segments A1 and B2 give "A1/B2", with no slash after the last
        // one.
        StringBuilder sb = new StringBuilder();
        sb.append(DateUtils.reformatDate(orderData.flight.fromDate, "yyyyMMdd", "yyyy年MM月dd号 E")).append(" ");
        for (int i = 0; i < ListUtils.size(orderData.flight.fromSegments); i++) {
            FlightOrderData.FlightBean.SegmentsBean s = orderData.flight.fromSegments.get(i);
            sb.append(i != orderData.flight.fromSegments.size() - 1 ? (s.flightNumber + "/") : s.flightNumber);
        }
        goFlightInfo1.setText(sb);

        // A trip with no return segments is one-way, so both the return block and the outbound
        // icon are hidden.
        if (ListUtils.isEmpty(orderData.flight.retSegments)) {
            returnLayout.setVisibility(View.GONE);
            icGo.setVisibility(View.GONE);
        } else {
            returnFlightInfo2.setText(orderData.flight.retDepCity + "－" + orderData.flight.retArrCity);
            returnLayout.setVisibility(View.VISIBLE);
            sb = new StringBuilder();
            sb.append(DateUtils.reformatDate(orderData.flight.retDate, "yyyyMMdd", "yyyy年MM月dd号 E")).append(" ");
            for (int i = 0; i < ListUtils.size(orderData.flight.retSegments); i++) {
                FlightOrderData.FlightBean.SegmentsBean s = orderData.flight.retSegments.get(i);
                sb.append(i != orderData.flight.retSegments.size() - 1 ? (s.flightNumber + "/") : s.flightNumber);
            }
            returnFlightInfo1.setText(sb);
        }


        if (orderData.customer != null) {
            name.setText(orderData.customer.userName);
        }

        // Starts the countdown, which reposts itself every second from here on.
        refreshCountdown();
    }

    /**
     * Posted on tvTimeHint with a one-second delay; each run recomputes and reposts, forming a
     * loop that ends at expiry or when onDestroy removes it.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            refreshCountdown();
        }
    };

    private void refreshCountdown() {
        //距更新时间15分钟内的剩余秒数
        long diffDate = 0;
        try {
            Date startDate = DateUtils.parseDate(orderData.updateTime, "yyyy-MM-dd HH:mm:ss");
            // Seconds left until updateTime plus 15 minutes: updateTime 10:00:00 and now 10:05:30
            // give 570. Any parse or null failure is caught and leaves 0, which takes the expiry
            // branch at once.
            diffDate = (startDate.getTime() - System.currentTimeMillis() + 15 * 60 * 1000) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Splits the seconds into hours, minutes and seconds; 570 gives 0, 9 and 30, shown as
        // 00:09:30.
        long hours = diffDate / 3600;
        long mins = (diffDate - hours * 3600) / 60;
        long secs = diffDate - 3600 * hours - 60 * mins;
        tvTimeHint.setText(String.format("订单有效时间为15分钟，超过时间系统将自动加价，剩余%02d:%02d:%02d", hours, mins, secs));
        // The next tick is posted before the expiry check, so the expiry branch must remove it to
        // stop the loop.
        tvTimeHint.postDelayed(countdownTask, 1000);

        // Once time is up, the text reports that the system has added the price automatically.
        // Ticking stops, the cache entry is cleared, and a non-cancelable dialog appears whose
        // only button closes the page.
        if (diffDate <= 0) {
            tvTimeHint.setText("订单有效时间为15分钟，超过时间系统已自动加价");
            tvTimeHint.removeCallbacks(countdownTask);

            //清除缓存
            List<NeedAddPriceData> list = HistoryCache.getList(mActivity, "WaitForAddPrice", NeedAddPriceData.class);
            list.remove(new NeedAddPriceData(6, orderId));
            HistoryCache.putList(mActivity, "WaitForAddPrice", list);

            new AlertDialog.Builder(this)
                    .setTitle("")
                    .setItems(new String[]{"超出加价时间，系统已自动加价"}, null)
                    .setNegativeButton(getString(R.string.enter), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    @OnClick(R.id.enter)
    public void onClick() {
        // Shows the progress dialog before sending; each callback path below cancels it.
        showDialog();
        // Read once and kept final so that the success callback passes on exactly the amount that
        // was sent.
        final String amount = withdrawNum.getText().toString();
        flightApiService
                .addFlightPrice(orderId, amount)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        ToastUtils.showError(e);
                        //清除缓存
                        List<NeedAddPriceData> list = HistoryCache.getList(mActivity, "WaitForAddPrice", NeedAddPriceData.class);
                        list.remove(new NeedAddPriceData(6, orderId));
                        HistoryCache.putList(mActivity, "WaitForAddPrice", list);
                    }

                    @Override
                    public void onNext(Data data) {
                        cancelDialog();
                        // The success screen receives the loaded order and the sent amount as
                        // createIntent extras; this page then clears the cache entry and finishes.
                        startActivity(PromotionAddPriceSuccessActivity.createIntent(mActivity, orderData, amount));

                        //移除缓存
                        List<NeedAddPriceData> list = HistoryCache.getList(mActivity, "WaitForAddPrice", NeedAddPriceData.class);
                        list.remove(new NeedAddPriceData(6, orderId));
                        HistoryCache.putList(mActivity, "WaitForAddPrice", list);

                        finish();
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData, which reads getIntent(), or the old order id would
        // be reused; the page then reloads for the new order.
        setIntent(intent);
        initData();
        CheckFirstRequest(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending countdown post so it does not keep running after the page is gone.
        tvTimeHint.removeCallbacks(countdownTask);
    }

    @Override
    public void onBackPressed() {
        // MainActivity is opened first unless mEventBus.hasSubscriberForEvent(MainPageEvent.class) is true; the page
        // closes in both cases.
        if (!mEventBus.hasSubscriberForEvent(MainPageEvent.class)) {
            startActivity(MainActivity.createIntent(mActivity, 0));
        }
        super.onBackPressed();
    }
}
