/*
 * Runs a chat-style screen that walks the user through booking the flight passed in the launching
 * intent. On start it posts a summary of the chosen flight, then asks how many passengers are
 * needed. Typed numbers set that count, and passengers arrive through event-bus subscribers and
 * are checked against it. Once the count is matched and an adult is present, an order is created
 * through the API. Its id then blocks further input until a matching seat-hold event adds a flight
 * card that opens the booking screen. The count, the two passenger sets and the order id are
 * shared state that each step reads and resets.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.FlightData;
import com.braredex.jinshiliuxue.data.FlightInitOrderData;
import com.braredex.jinshiliuxue.data.FlightOrderData;
import com.braredex.jinshiliuxue.data.Passenger;
import com.braredex.jinshiliuxue.data.message.BaseMessage;
import com.braredex.jinshiliuxue.data.message.FlightMessage;
import com.braredex.jinshiliuxue.data.message.PassengerMessage;
import com.braredex.jinshiliuxue.data.message.TextMessage;
import com.braredex.jinshiliuxue.event.SeatHoldSuccessEvent;
import com.braredex.jinshiliuxue.ui.adapter.MessageAdapter;
import com.braredex.jinshiliuxue.ui.view.RecyclerItemClickListener;
import com.braredex.jinshiliuxue.util.DateUtils;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.a.a.a_2;
import org.a.a.b_2;
import org.greenrobot.eventbus.Subscribe;

public class FlightRobotServiceActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife; they are usable only after setContentView in onCreate and the
     * base class binding.
     */
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    @BindView(R.id.bt_add)
    ImageView btAdd;
    @BindView(R.id.bt_used_passenger)
    TextView btUsedPassenger;
    @BindView(R.id.bt_manual)
    TextView btManual;
    @BindView(R.id.layout_add_passenger)
    LinearLayout layoutAddPassenger;
    @BindView(R.id.et_enter)
    EditText etEnter;

    /**
     * Read from the "flightData" parcelable extra in initData; every later step dereferences it,
     * so it must be non-null before firstRequest and getTitleString run.
     */
    FlightData.ListBean flight;
    MessageAdapter messageAdapter;
    LinearLayoutManager layoutManager;

    /**
     * Built in initView from the list, passenger layout, text field and add button; onBackPressed
     * consults it first.
     */
    a_2 inputPanel;

    /**
     * Negative means the user has not yet given a valid count; a typed value of 1 to 9 replaces
     * it, and it goes back to -1 after an order is created or fails.
     */
    public int passengerCount = -1;
    /**
     * Empty until initFlightOrder succeeds; once set, checkPassengers and the editor listener stop
     * acting on new input.
     */
    public String orderId;
    /**
     * Keyed by passenger id so the same person added twice does not raise the count; insertion
     * order is kept for the joined id string sent to the API.
     */
    public LinkedHashSet<String> passengerIds = new LinkedHashSet<>();
    public LinkedHashSet<Passenger> passengers = new LinkedHashSet<>();

    /**
     * Jumps the list so the newest message sits at the top edge of the viewport.
     */
    private void scrollToBottom() {
        layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, 0);
    }

    /**
     * Decides the next step after passengers change by comparing collected ids with the requested
     * count: ask for the count, report how many are missing, submit, or offer to change the count.
     */
    private void checkPassengers() {
        if (!TextUtils.isEmpty(orderId)) return;
        // No count yet, so the count question is posted again after 300 ms rather than judging the
        // passengers.
        if (passengerCount < 0) {
            addMessage(new TextMessage(false,
                    "此趟航班您总共需要几个乘机人？\n请直接输入数字序号：\n【1】1个乘机人\n【2】2个乘机人\n【3】3个乘机人\n  ……\n【9】9个乘机人\nP.S: 最多9个乘机人噢～"), 300);
            return;
        }
        // Equal sizes, for example a count of 2 with two distinct ids, lead to the adult check and
        // then the order.
        if (passengerIds.size() == passengerCount) {
            boolean hasAdult = false;
            for (Passenger passenger : passengers) {
                // Age types "1" and "2" do not count as adults
                if (!TextUtils.equals(passenger.ageType, "1") && !TextUtils.equals(passenger.ageType, "2")) {
                    hasAdult = true;
                }
            }
            // Without an adult both sets are wiped, so the user must add the whole group again
            // rather than swap one person.
            if (!hasAdult) {
                new AlertDialog.Builder(mActivity)
                        .setMessage("请至少选择一个成人")
                        .setCancelable(true)
                        .setPositiveButton("是", null)
                        .show();
                passengerIds.clear();
                passengers.clear();
                return;
            }
            submitOrder();
        } else if (passengerIds.size() < passengerCount) {
            // Example: a count of 3 with one id collected reports 3 - 1 = 2 passengers still
            // missing.
            addMessage(new TextMessage(false, String.format("还有%1$d位乘机人未提供信息，请您补充～", passengerCount - passengerIds.size())));
        } else {
            // More ids than requested: the user may either raise the count to the collected size
            // and submit, or discard everything.
            if (passengerCount > 0) {
                new AlertDialog.Builder(mActivity)
                        .setMessage(String.format("您是否需要变更乘机人数，从%1$d人变更为%2$d人？", passengerCount, passengerIds.size()))
                        .setCancelable(true)
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Aligns the count with what was collected so the submit message
                                // states the new number.
                                passengerCount = passengerIds.size();
                                submitOrder();
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining keeps the old count but empties both sets, so the user
                                // re-adds exactly that many passengers.
                                passengerIds.clear();
                                passengers.clear();
                                addMessage(new TextMessage(false,
                                        String.format("很抱歉，您需要再次提供这%d位乘机人的信息，我们将为您免费锁定座位，并且竭尽所能提供更便宜的机票价格。现在请您点击右下角的“+”号按钮开始添加乘机人信息吧～\n", passengerCount)));
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Creates the order from the flight's data and the comma-joined ids, showing a progress dialog
     * until the call ends either way.
     */
    private void submitOrder() {
        showDialog();
        addSubscription(flightApiService.initFlightOrder(flight.data, ListUtils.join(passengerIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<FlightInitOrderData>>() {
                    @Override
                    public void onCompleted() {
                        cancelDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the count is reset too, so the next checkPassengers asks for
                        // the number of passengers again.
                        cancelDialog();
                        ToastUtils.showError(e);
                        passengerCount = -1;
                        passengerIds.clear();
                        passengers.clear();
                    }

                    @Override
                    public void onNext(Data<FlightInitOrderData> flightInitOrderDataData) {
                        // Storing the order id here is what later seatHoldSuccessEvent matches
                        // against.
                        orderId = flightInitOrderDataData.data.orderId;
                        addMessage(new TextMessage(false,
                                String.format("此趟航空总共有%1$s位乘机人需要购票，我们开始为您找票，大概需要几分钟时间，请耐心等待。后续我们会通知您机票结果，请注意短信或App消息推送。\n(为了及时得到价格消息,请您将应用加入后台白名单)", passengerCount)));

                        setTitleStr("对方正在查票…");

                        // Clears the collection so later passenger events start from empty; with
                        // orderId set, checkPassengers returns early anyway.
                        passengerCount = -1;
                        passengerIds.clear();
                        passengers.clear();
                    }
                }));
    }

    /**
     * Appends immediately and keeps the latest message in view.
     */
    void addMessage(BaseMessage message) {
        messageAdapter.addMessage(message);
        scrollToBottom();
    }

    /**
     * Posts through the list's message queue so a bot reply lands on the main thread after the
     * given delay, after any message added in the meantime.
     */
    void addMessage(final BaseMessage message, long delayMillis) {
        rcContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                addMessage(message);
            }
        }, delayMillis);
    }

    /**
     * Event-bus handler for one passenger from an edit screen; it shows the passenger as a card
     * and then re-evaluates the count.
     */
    @Subscribe
    public void add(Passenger passenger) {
        passengerIds.add(passenger.id);
        passengers.add(passenger);
        addMessage(new PassengerMessage(passenger));
        checkPassengers();
    }

    /**
     * Handles a batch chosen from saved passengers; each one gets its own card, but the count is
     * checked only once after the whole set is added.
     */
    @Subscribe
    public void add(LinkedHashSet<Passenger> passengerLinkedHashSet) {
        for (Passenger passenger : passengerLinkedHashSet) {
            passengerIds.add(passenger.id);
            passengers.add(passenger);
            addMessage(new PassengerMessage(passenger));
        }
        checkPassengers();
    }

    /**
     * Builds and plays the opening script: a flight summary, a price note and the passenger-count
     * question.
     */
    @Override
    public void firstRequest(int id) {
        showData(1);

        final List<String> messages = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append("您已选择从");
        sb.append(getTitleString());
        sb.append("的");
        StringBuilder depCityName = new StringBuilder();
        StringBuilder transitTime = new StringBuilder();

        // For outbound legs, leg numbers are joined by "/"; from the second leg on, the departure
        // city and the wait since the previous leg landed are gathered as stopovers.
        for (int i = 0; i < ListUtils.size(flight.fromSegments); i++) {
            FlightData.ListBean.SegmentsBean segment = flight.fromSegments.get(i);
            sb.append(i != flight.fromSegments.size() - 1 ? segment.flightNumber + "/" : segment.flightNumber);
            if (i > 0) {
                // Every stopover except the last is followed by "/". With three legs, i = 1 adds
                // "city/" and "wait/", and i = 2 adds the last city and wait with no trailing
                // slash.
                if (i != flight.fromSegments.size() - 1) {
                    depCityName.append(segment.depCityZh);
                    depCityName.append("/");
                    // Layover is this leg's departure minus the previous leg's arrival in
                    // milliseconds, both parsed with the same pattern; the unit letters in the
                    // formatted text are then swapped for Chinese words.
                    long time = DateUtils.parseDate(flight.fromSegments.get(i).depTime, "yyyy-MM-dd HH:mm:ss").getTime()
                            - DateUtils.parseDate(flight.fromSegments.get(i - 1).arrTime, "yyyy-MM-dd HH:mm:ss").getTime();

                    transitTime.append(DateUtils.formatDuration(time).replace("h", "小时").replace("m", "分钟").replace("d", "天"));
                    transitTime.append("/");
                } else {
                    depCityName.append(segment.depCityZh);
                    long time = DateUtils.parseDate(flight.fromSegments.get(i).depTime, "yyyy-MM-dd HH:mm:ss").getTime()
                            - DateUtils.parseDate(flight.fromSegments.get(i - 1).arrTime, "yyyy-MM-dd HH:mm:ss").getTime();
                    transitTime.append(DateUtils.formatDuration(time).replace("h", "小时").replace("m", "分钟").replace("d", "天"));
                }
            }
        }

        // Return legs add only their flight numbers, after a comma; their stopovers are not
        // described.
        if (ListUtils.size(flight.retSegments) > 0) {
            sb.append("，");
            for (int i = 0; i < ListUtils.size(flight.retSegments); i++) {
                FlightData.ListBean.SegmentsBean segment = flight.retSegments.get(i);
                sb.append(i != flight.retSegments.size() - 1 ? segment.flightNumber + "/" : segment.flightNumber);
            }
        }

        sb.append("航班，");

        // The wording depends on whether a return trip exists and whether the outbound has one leg
        // (direct) or more (connecting).
        if (ListUtils.size(flight.retSegments) == 0) {
            if (ListUtils.size(flight.fromSegments) == 1) {
                sb.append("该航班为直飞航班，总飞行时长为");
            } else {
                sb.append("该航班为中转航班");
                sb.append("，总飞行时长为");
            }
        } else {
            if (ListUtils.size(flight.fromSegments) == 1) {
                sb.append("其中去程航班为直飞航班");
                sb.append("，去程航班总飞行时长为");
            } else {
                sb.append("其中去程航班为中转航班");
                sb.append("，去程航班总飞行时长为");
            }
        }
        sb.append(flight.fromFlightTime
                .replace("h", "小时")
                .replace("m", "分钟"));
        // Stopover details are only added when the outbound flight has connections
        if (ListUtils.size(flight.fromSegments) != 1) {
            sb.append(",");
            sb.append("将在");
            sb.append(depCityName);
            sb.append("停留");
            sb.append(transitTime);
        }

        sb.append("。");

        messages.add(sb.toString());
        messages.add("针对出国机票，我们100%提供比携程更优惠的机票价格，并且提供免费的占座服务，优先帮您锁定座位，极大为您降低航班变价的风险。");
        messages.add("此趟航班您总共需要几个乘机人？\n请直接输入数字序号：\n【1】1个乘机人\n【2】2个乘机人\n【3】3个乘机人\n  ……\n【9】9个乘机人\nP.S: 最多9个乘机人噢～");

        // Emits 0, 1, 2 every 500 ms; take limits the stream to the list size, so the index never
        // runs past the last message, and results are delivered on the main thread.
        addSubscription(
                Observable.interval(500L, TimeUnit.MILLISECONDS)
                        .map(new Func1<Long, String>() {
                            @Override
                            public String call(Long aLong) {
                                return messages.get(aLong.intValue());
                            }
                        })
                        .take(ListUtils.size(messages))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(String s) {
                                addMessage(new TextMessage(false, s));
                            }
                        }));
    }

    /**
     * Title runs from the first outbound leg's departure city to the last outbound leg's arrival
     * city; it fails if there are no outbound legs.
     */
    @Override
    public String getTitleString() {
        return flight.fromSegments.get(0).depCityZh + "－" + flight.fromSegments.get(flight.fromSegments.size() - 1).arrCityZh;
    }

    @Override
    public void initData() {
        flight = getIntent().getParcelableExtra("flightData");
    }


    @Override
    public void initView() {
        // Treats a typed number as the passenger count and echoes the user's text as a chat
        // bubble.
        etEnter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // && binds tighter than ||, so this accepts either the IME send action or a
                // non-null Enter key event.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    CharSequence cs = v.getText();
                    String input = cs.toString();
                    if (!TextUtils.isEmpty(cs)) {
                        v.setText("");
                        // After an order exists the text is cleared, but nothing is echoed and the
                        // event is reported as unhandled.
                        if (!TextUtils.isEmpty(orderId)) return false;

                        // Non-numeric input leaves num at 0, which falls into the re-ask branch
                        // below.
                        int num = 0;
                        try {
                            num = Integer.parseInt(input);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Only 1 to 9 is accepted; a new count discards any passengers collected
                        // under the old one.
                        if (num > 0 && num < 10) {
                            passengerIds.clear();
                            passengers.clear();
                            passengerCount = num;
                            Object tag = btAdd.getTag();
                            if (tag != null && tag instanceof b_2) {
                                ((b_2) tag).a();
                            }
                            // The bot reply is delayed 300 ms while the user's echo below is added
                            // at once, so the user's text appears first.
                            addMessage(new TextMessage(false, getString(R.string.select_passenger_hint, num)), 300);
                        } else {
                            addMessage(new TextMessage(false, "此趟航班您总共需要几个乘机人？\n请直接输入数字序号：\n【1】1个乘机人\n【2】2个乘机人\n【3】3个乘机人\n  ……\n【9】9个乘机人\nP.S: 最多9个乘机人噢～"), 300);
                        }
                        addMessage(new TextMessage(true, input));
                        handled = true;
                    }
                }
                return handled;
            }
        });

        // The adapter and layout manager must exist before any addMessage call, since
        // scrollToBottom uses both.
        messageAdapter = new MessageAdapter();
        rcContent.setAdapter(messageAdapter);
        layoutManager = new LinearLayoutManager(mActivity);
        rcContent.setLayoutManager(layoutManager);
        inputPanel = new a_2.a_3(this)
                .a(rcContent)
                .a(layoutAddPassenger)
                .a(etEnter)
                .b(btAdd)
                .a();

        // Tapping a passenger card opens the edit screen, in one mode when its info is incomplete
        // and in another when it is complete; tapping a flight card opens booking for that order.
        rcContent.addOnItemTouchListener(new RecyclerItemClickListener(mActivity, rcContent, new RecyclerItemClickListener.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                BaseMessage message = messageAdapter.getMessages().get(position);
                if (message instanceof PassengerMessage) {
                    Passenger passenger = ((PassengerMessage) message).passenger;

                    Intent intent;
                    if (FlightEditPassengerActivity.isPassengerInfoIncomplete(passenger)) {
                        intent = FlightEditPassengerActivity.newIntent(mActivity, passenger);
                    } else {
                        intent = FlightEditPassengerActivity.newIntentEditable(mActivity, passenger, false);
                    }
                    startActivity(intent);
                } else if (message instanceof FlightMessage) {
                    Intent intent = FlightBookingActivity.newIntent(mActivity, ((FlightMessage) message).flightOrderData.orderId);
                    startActivity(intent);
                    // This chat screen closes once the booking screen has been opened from a
                    // flight card.
                    finish();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public void onBackPressed() {
        // Normal back handling runs only when inputPanel.a() returns false.
        if (!inputPanel.a()) {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.bt_used_passenger, R.id.bt_manual})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bt_manual:
                intent = FlightEditPassengerActivity.newIntent(mActivity, null);
                break;
            case R.id.bt_used_passenger:
                // Hands the already collected ids to the selection screen as an array.
                intent = FlightSelectPassengerActivity.createIntent(mActivity, passengerIds.toArray(new String[passengerIds.size()]));
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_robot_service);

        // Id 0 is passed to the base class check, which is expected to lead to firstRequest.
        CheckFirstRequest(0);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reacts only to a seat-hold event whose text equals the current order id, then loads that
     * order's details and posts them as a tappable flight card.
     */
    @Subscribe
    public void seatHoldSuccessEvent(SeatHoldSuccessEvent event) {
        if (!TextUtils.equals(event.text, orderId)) return;
        addSubscription(flightApiService
                .getFlightOrderDetailById(event.text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<FlightOrderData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showError(e);
                        com.orhanobut.logger.Logger.d(e);
                    }

                    @Override
                    public void onNext(Data<FlightOrderData> orderDataData) {
                        // Adding the card and calling setTitle here replaces the searching title
                        // set after submission.
                        addMessage(new FlightMessage(orderDataData.data));
                        setTitle();
                    }
                }));
    }
}
