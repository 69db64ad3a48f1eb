/*
 * Shows a pending flight order so the user can check it, fill in contact details and submit it.
 * The order id comes from the launch extra, or failing that from the "orderid" query parameter of
 * the launch URI. firstRequest fetches the order, and only statuses 10 and 11 are rendered here,
 * while any other status forwards to the order detail screen and closes this one. showOrderInfo
 * fills the flight, passenger, hint and insurance views, then updatePrice adds the fare and the
 * selected insurances. insuranceSelections is replaced when a KeywordSetsHolder event arrives, and
 * submit checks the contact fields, posts the order and opens payment.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.FLightInitOrderResult;
import com.braredex.jinshiliuxue.data.FlightOrderData;
import com.braredex.jinshiliuxue.data.Passenger;
import com.braredex.jinshiliuxue.event.CountryCodeEvent;
import com.braredex.jinshiliuxue.event.FlightFlowEvent;
import com.braredex.jinshiliuxue.event.KeywordSetsHolder;
import com.braredex.jinshiliuxue.event.PassengerAddedEvent;
import com.braredex.jinshiliuxue.ui.view.PopupHelper;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.DateUtils;
import com.braredex.jinshiliuxue.util.DeviceUtils;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.SpanUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;
import com.braredex.jinshiliuxue.util.WeekDayUtils;

import rx.Subscriber;

import java.util.Date;
import java.util.HashSet;

import org.greenrobot.eventbus.Subscribe;

/*订购机票*/
public class FlightBookingActivity extends BaseActivity {

    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_occupy_seat_hint)
    TextView tvOccupySeatHint;
    @BindView(R.id.iv_close_hint)
    ImageView ivCloseHint;
    @BindView(R.id.layout_hint)
    LinearLayout layoutHint;
    @BindView(R.id.activity_flight_booking)
    LinearLayout activityFlightBooking;
    @BindView(R.id.layout_passenger)
    LinearLayout layoutPassenger;
    @BindView(R.id.go_flight_info)
    TextView goFlightInfo;
    @BindView(R.id.go_flight_time)
    TextView goFlightTime;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.return_flight_info)
    TextView returnFlightInfo;
    @BindView(R.id.return_flight_time)
    TextView returnFlightTime;
    @BindView(R.id.layout_go_info)
    LinearLayout layoutGoInfo;
    @BindView(R.id.layout_return_info)
    LinearLayout layoutReturnInfo;
    @BindView(R.id.layout_flight_info)
    RelativeLayout layoutFlightInfo;
    @BindView(R.id.tv_flight_class)
    TextView tvFlightClass;
    @BindView(R.id.tv_flight_explain1)
    TextView tvFlightExplain1;
    @BindView(R.id.tv_flight_explain2)
    TextView tvFlightExplain2;
    @BindView(R.id.layout_insurance1)
    LinearLayout layoutInsurance1;
    @BindView(R.id.layout_insurance)
    RelativeLayout layoutInsurance;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.flight_price_detail)
    TextView flightPriceDetail;
    @BindView(R.id.layout_price)
    RelativeLayout layoutPrice;
    @BindView(R.id.arrow_up)
    ImageView arrowUp;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.country_code)
    TextView countryCode;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.bt_submit_order)
    Button btSubmitOrder;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;

    /**
     * Extra key written by newIntent and read back by initData.
     */
    public static final String KEY_ORDER_ID = "orderId";

    /**
     * Two selection sets, at index 0 and 1, paired with order.insuranceInfo entries 0 and 1. The
     * size of each set is the count shown and charged for that insurance, and both sets are joined
     * into the submit request.
     */
    public HashSet<String>[] insuranceSelections = new HashSet[]{new HashSet(), new HashSet()};
    /**
     * Taken from the intent in initData and used for the detail request, passenger edits and the
     * fallback detail screen.
     */
    private String orderId;

    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, FlightBookingActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        return intent;
    }

    /**
     * Null until the first detail response arrives. hasIncompletePassenger checks for null, but
     * the click handlers and showOrderInfo assume it is set.
     */
    private FlightOrderData order;


    @Override
    public void initData() {
        // When there is no extra, the URI is used, so a launch with neither an extra nor data
        // would fail on getData().
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        if (orderId == null) {
            orderId = getIntent().getData().getQueryParameter("orderid");
        }
    }

    @Override
    public void initView() {

        // The watcher inserts separators as the user types, and submit strips them again with
        // PhoneNumberUtils.stripSeparators.
        phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());


        // The selected state of tvAgree is the agreement flag, and it starts ticked.
        tvAgree.setSelected(true);
        SpannableString ss = new SpannableString(getString(R.string.protocol_flight_hint));
        SpanUtils.ClickableLinkSpan cls1 = new SpanUtils.ClickableLinkSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mActivity, FlightProtocolActivity.class));
            }
        };

        SpanUtils.ClickableLinkSpan cls2 = new SpanUtils.ClickableLinkSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mActivity, FlightProtocol2Activity.class));
            }
        };


        // Each part string is located inside the full hint and made clickable, and the two parts
        // open different protocol screens.
        SpanUtils.setClickableSpan(ss, getString(R.string.protocol_flight_hint_part1), cls1);
        SpanUtils.setClickableSpan(ss, getString(R.string.protocol_flight_hint_part2), cls2);

        tvAgree.setText(ss);
        // Link movement is set so that taps on the clickable spans reach their onClick.
        SpanUtils.setLinkMovement(tvAgree);

        // For a logged-in user, phone and country code are prefilled, and the country code gets a
        // "+" prefix here.
        if (UserSessionManager.isLoggedIn()) {
            phone.setText(UserSessionManager.getUserInfo().phone);
            countryCode.setText("+" + UserSessionManager.getUserInfo().countrycode);
        }

    }

    /**
     * Holds one inflated passenger row, and its fields are filled by the generated binding class.
     */
    public static class ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.passenger_type)
        TextView passengerType;
        @BindView(R.id.card_num)
        TextView cardNum;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Adds sale_price times the selection count for each of the two insurances, then the order
     * total. Example: prices "20" (2 selected) and "30" (1 selected) with totalPrice "1500" give
     * 40+30+1500, shown as "1570.0" through float concatenation. A parse or index failure is
     * caught, and the partial sum reached so far is shown.
     */
    private void updatePrice() {
        float totalPrice = 0;
        try {
            for (int i = 1; i >= 0; i--) {
                totalPrice += Float.valueOf(order.insuranceInfo.get(i).sale_price) * insuranceSelections[i].size();
            }
            totalPrice += Float.valueOf(order.totalPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        price.setText(totalPrice + "");
    }

    void showOrderInfo() {

        // The date line uses the first outbound segment's departure and runs from its city to the
        // arrival city of the last segment.
        Date date = DateUtils.parseDate(order.flight.fromSegments.get(0).depTime, "yyyy-MM-dd HH:mm:ss");
        goFlightInfo.setText(DateUtils.formatDate(date, "MM-dd") + " " + getString(WeekDayUtils.getWeekDayRes(date.getTime())) + " " + order.flight.fromSegments.get(0).depCityZh + "－" + order.flight.fromSegments.get(order.flight.fromSegments.size() - 1).arrCityZh);
        goFlightTime.setText(order.flight.fromFlightTime);

        // An empty return list means a one-way trip: the go icon is removed and the return block
        // is hidden.
        if (ListUtils.isEmpty(order.flight.retSegments)) {
            goFlightInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            layoutReturnInfo.setVisibility(View.GONE);
        } else {
            goFlightInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_go, 0, 0, 0);
            layoutReturnInfo.setVisibility(View.VISIBLE);
            FlightOrderData.FlightBean.SegmentsBean segments = order.flight.retSegments.get(0);
            Date date2 = DateUtils.parseDate(segments.depTime, "yyyy-MM-dd HH:mm:ss");
            returnFlightInfo.setText(DateUtils.formatDate(date2, "MM-dd") + " " + getString(WeekDayUtils.getWeekDayRes(date2.getTime())) + " " + order.flight.retSegments.get(0).depCityZh + "－" + order.flight.retSegments.get(order.flight.retSegments.size() - 1).arrCityZh);
            returnFlightTime.setText(order.flight.retFlightTime);
        }


        // Seat type "C" shows business class, and any other value shows economy.
        String cabinGradeHint = TextUtils.equals(order.flight.seatType, "C") ? getString(R.string.business_class) : getString(R.string.economy_class);
        tvFlightClass.setText(cabinGradeHint);


        // The price detail text gets the passenger count and the order total price string.
        flightPriceDetail.setText(getString(R.string.flight_price_detail,
                ListUtils.size(order.passengers), order.totalPrice));

        // Old rows are cleared so that a reload after a passenger update does not duplicate them.
        layoutPassenger.removeAllViews();

        for (int i = 0; i < ListUtils.size(order.passengers); i++) {
            Passenger passenger = order.passengers.get(i);
            View view = View.inflate(mActivity, R.layout.item_show_passenger_info_layout, null);
            ViewHolder vh = new ViewHolder(view);

            vh.name.setText(passenger.surname + "/" + passenger.givenname);

            // -2 marks an unparseable ageType. Only -1 to 2 are shown, indexing ticketTypes at
            // type+1, so "-1" maps to entry 0 and "2" to entry 3.
            int passengerType = -2;

            try {
                passengerType = Integer.parseInt(passenger.ageType);
            } catch (Exception e) {
            }

            if(passengerType>-2&&passengerType<3){
                // For types 1 and 2, only the first three characters of the label are shown, e.g.
                // ageType "1" shows ticketTypes.get(2).substring(0,3).
                if(passengerType==1||passengerType==2){
                    vh.passengerType.setText("(" + FlightEditPassengerActivity.ticketTypes.get(passengerType + 1).substring(0,3) + ")");
                }else{
                    vh.passengerType.setText("(" + FlightEditPassengerActivity.ticketTypes.get(passengerType + 1) + ")");
                }
            }


            // An incomplete passenger gets a red prompt in place of the card details, and tapping
            // the row opens the editor with this order id.
            if (FlightEditPassengerActivity.isPassengerInfoIncomplete(passenger)) {
                vh.cardNum.setText("信息待补充>>");
                vh.cardNum.setTextColor(0xffff5a5f);
            } else {
                vh.cardNum.setText(passenger.cardType + " " + passenger.cardNum);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FlightBookingActivity.this.startActivity(FlightEditPassengerActivity.newIntentWithOrderId(mActivity, passenger, orderId));
                }
            });

            layoutPassenger.addView(view);
        }


        // The button is enabled only if the agreement is ticked and no passenger's info is
        // incomplete. With no passengers, it follows the agreement.
        btSubmitOrder.setEnabled(tvAgree.isSelected() && !hasIncompletePassenger());


        // Status 10 shows a deadline of updateTime plus 30 minutes (30 * 60000 ms), so an update
        // at 10:15 shows 10:45. A fixed text is used if parsing fails.
        switch (order.orderStatus) {
            case 10:
                try {
                    Date date2 = DateUtils.parseDate(order.updateTime, "yyyy-MM-dd HH:mm:ss");
                    tvOccupySeatHint.setText(getString(R.string.flight_order_status10_hint, DateUtils.formatDate(date2.getTime() + 30 * 60000, "MM-dd HH:mm")));
                } catch (Exception e) {
                    e.printStackTrace();
                    tvOccupySeatHint.setText("订单有效时间为30分钟,请尽快支支付。");
                }
                break;
            // Status 11 shows keepSeatTime reformatted to month-day time, or the raw string if
            // reformatting throws.
            case 11:
                try {
                    tvOccupySeatHint.setText(getString(R.string.flight_order_status11_hint, DateUtils.reformatDate(order.keepSeatTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")));
                } catch (Exception e) {
                    e.printStackTrace();
                    tvOccupySeatHint.setText(getString(R.string.flight_order_status11_hint, order.keepSeatTime));
                }
                break;
            // Other statuses hide the hint, although onNext only calls this method for statuses 10
            // and 11.
            default:
                layoutHint.setVisibility(View.GONE);
                break;
        }

        // The second explanation link is shown only when at least one of the four transfer lists
        // is non-empty.
        if (order.flight.transferHint != null) {
            if (!ListUtils.isEmpty(order.flight.transferHint.exchangeAirPort) || !ListUtils.isEmpty(order.flight.transferHint.fromTransitVisa) ||
                    !ListUtils.isEmpty(order.flight.transferHint.retTransitVisa) || !ListUtils.isEmpty(order.flight.transferHint.shortTimeStay)) {
                tvFlightExplain2.setVisibility(View.VISIBLE);
            } else {
                tvFlightExplain2.setVisibility(View.GONE);
            }
        } else {
            tvFlightExplain2.setVisibility(View.GONE);
        }

        // Insurance rows are rebuilt before the price so both reflect the same selections.
        showInsuranceInfo();

        updatePrice();

    }

    /**
     * Rebuilds one row per insurance, index 1 first and then 0, and shows each row's price with
     * its current selection count. order.insuranceInfo must hold at least two entries.
     */
    public void showInsuranceInfo() {
        layoutInsurance1.removeAllViews();
        for (int i = 1; i >= 0; i--) {
            FlightOrderData.InsuranceInfoBean insuranceInfoBean = order.insuranceInfo.get(i);
            View view = View.inflate(mActivity, R.layout.item_booking_insurance_detail_layout, null);
            TextView tv = (TextView) view.findViewById(R.id.tv1);
            TextView tv2 = (TextView) view.findViewById(R.id.insurance_text);
            tv.setText(insuranceInfoBean.name);
            tv2.setText(getString(R.string.insurance_num_hint, insuranceInfoBean.sale_price, insuranceSelections[i].size() + ""));
            layoutInsurance1.addView(view);
        }
    }

    @Override
    public void firstRequest(int requestId) {
        // The request runs on the io scheduler and delivers on the main thread, and it is
        // registered with addSubscription.
        addSubscription(flightApiService.getFlightOrderDetailById(orderId).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Data<FlightOrderData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showError(e); // 显示错误提示
                        e.printStackTrace();
                        // A failed load switches to the network error view with id 0.
                        showNetError(0);
                    }

                    @Override
                    public void onNext(Data<FlightOrderData> data) {
                        order = data.data;
                        // Only orders waiting on seat or payment stay on this screen, while others
                        // open the detail screen and this activity finishes.
                        if (order.orderStatus == 10 || order.orderStatus == 11) {
                            showData(1);
                            showOrderInfo();
                        } else {
                            startActivity(FLightOrderDetailActivity.newIntent(mActivity, orderId));
                            finish();
                            return;
                        }

                    }
                }));
    }

    @Override
    public String getTitleString() {
        return getString(R.string.book_order);
    }


    /**
     * Most cases read order, so they rely on the detail response having arrived.
     */
    @OnClick({R.id.layout_flight_info, R.id.tv_flight_explain1, R.id.tv_flight_explain2, R.id.layout_insurance,
            R.id.layout_price, R.id.bt_submit_order, R.id.iv_close_hint, R.id.tv_agree, R.id.country_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_flight_info:
                startActivity(FlightDetailActivity.newIntent(mActivity, order.flight));
                break;
            case R.id.iv_close_hint:
                layoutHint.setVisibility(View.GONE);
                break;
            case R.id.tv_flight_explain1:
                startActivity(FlightExplain1Activity.newIntent(mActivity, order.flight.rule));
                break;
            case R.id.tv_flight_explain2:
                startActivity(FlightExplain2Activity.newIntent(mActivity, order.flight.transferHint));
                break;
            case R.id.layout_insurance:
                startActivity(FlightSelectInsuranceActivity.newIntent(mActivity, order, insuranceSelections));
                break;
            case R.id.layout_price:
                // The arrow is flipped while the price popup is open and restored in onDismiss.
                arrowUp.setImageResource(R.drawable.ic_arrow_bottom_white);
                // The cast applies to the density before the multiplication, so a density of 2.75
                // gives 2 * 32 = 64.
                int popWidth = (int) DeviceUtils.getScaledDensity(mActivity) * 32;
                PopupHelper.showPopup(mActivity, R.layout.pop_flight_price_detail_info, new PopupHelper.PopupCallback() {
                    @Override
                    public void setupView(View v, PopupWindow mPopupWindow) {
                        // Lists each passenger's total price, then the two insurances in the same
                        // 1-then-0 order as the insurance rows.
                        LinearLayout layoutPrice = (LinearLayout) v.findViewById(R.id.layout);
                        for (int i = 0; i < ListUtils.size(order.passengers); i++) {
                            Passenger passenger = order.passengers.get(i);
                            View v2 = View.inflate(mActivity, R.layout.item_pop_flight_price_detail_info, null);
                            TextView priceItem = (TextView) v2.findViewById(R.id.price_item);
                            TextView price = (TextView) v2.findViewById(R.id.price);
                            price.setText(String.format("%s%s", "¥", passenger.totalPrice));
                            priceItem.setText(passenger.surname + "/" + passenger.givenname);
                            layoutPrice.addView(v2);
                        }

                        for (int i = 1; i >= 0; i--) {
                            FlightOrderData.InsuranceInfoBean insuranceInfoBean = order.insuranceInfo.get(i);
                            View v2 = View.inflate(mActivity, R.layout.item_pop_flight_price_detail_info, null);
                            TextView priceItem = (TextView) v2.findViewById(R.id.price_item);
                            TextView price = (TextView) v2.findViewById(R.id.price);
                            priceItem.setText(insuranceInfoBean.name);
                            price.setText(getString(R.string.insurance_price_hint, insuranceInfoBean.sale_price, insuranceSelections[i].size() + ""));
                            layoutPrice.addView(v2);
                        }
                    }
                }, (View) layoutPrice.getParent(), popWidth, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        arrowUp.setImageResource(R.drawable.ic_arrow_top);
                    }
                });

                break;
            case R.id.bt_submit_order:


                // Phone, name and email are checked in that order, and the first empty one shows a
                // toast and stops submission.
                if (TextUtils.isEmpty(phone.getText())) {
                    ToastUtils.showToast(R.string.jpdingdan_hint14);
                    return;
                }

                if (TextUtils.isEmpty(name.getText())) {
                    ToastUtils.showToast("请输入联系人姓名");
                    return;
                }

                if (TextUtils.isEmpty(email.getText())) {
                    ToastUtils.showToast(R.string.type_email_hint);
                    return;
                }

                // The progress dialog is closed in onCompleted or onError.
                showDialog();

                // The phone is sent without separators, and the country code is sent exactly as
                // the TextView shows it.
                flightApiService.generateFlightOrder(order.flight.data, order.orderId,
                        ListUtils.join(insuranceSelections[0]), ListUtils.join(insuranceSelections[1]),
                        PhoneNumberUtils.stripSeparators(phone.getText().toString()), name.getText().toString(),
                        countryCode.getText().toString(), email.getText().toString()).subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Data<FLightInitOrderResult>>() {
                            @Override
                            public void onCompleted() {
                                cancelDialog();
                                // onNext has already started the payment screen with the new order
                                // id, so completion closes this screen.
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showError(e); // 显示错误提示
                                e.printStackTrace();
                                cancelDialog();
                            }

                            @Override
                            public void onNext(Data<FLightInitOrderResult> data) {
                                startActivity(OrderPayActivity.createIntent(mActivity, data.data.orderId, 0));
                            }
                        });

                break;
            case R.id.tv_agree:
                // Toggling agreement re-evaluates the submit button against agreement and
                // passenger completeness.
                tvAgree.setSelected(!tvAgree.isSelected());
                btSubmitOrder.setEnabled(tvAgree.isSelected() && !hasIncompletePassenger());
                break;
            case R.id.country_code:
                startActivity(new Intent(mActivity, CountryCodeSelectActivity.class));
                break;
        }
    }

    /**
     * Returns false when the order is not loaded or has no passengers, and true as soon as one
     * passenger's info is incomplete.
     */
    private boolean hasIncompletePassenger() {
        if (order == null) {
            return false;
        }
        for (int i = 0; i < ListUtils.size(order.passengers); i++) {
            if (FlightEditPassengerActivity.isPassengerInfoIncomplete(order.passengers.get(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_booking);

        // Uses request id 0, the same id used by onNewIntent and refreshPassengers.
        CheckFirstRequest(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run before initData so that initData reads the new extras or URI rather
        // than the old ones.
        setIntent(intent);
        initData();
        CheckFirstRequest(0);

    }

    @Override
    public void onBackPressed() {
        // Leaving needs confirmation. On confirm, the main screen is opened first when nothing is
        // subscribed to FlightFlowEvent.
        new AlertDialog.Builder(mActivity)
                .setMessage("放弃填写?")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (!mEventBus.hasSubscriberForEvent(FlightFlowEvent.class)) {
                            startActivity(MainActivity.createIntent(mActivity, 0));
                        }

                        // Calls the superclass method directly, because calling onBackPressed here
                        // would show this dialog again.
                        FlightBookingActivity.super.onBackPressed();

                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    @Subscribe
    public void refreshPassengers(PassengerAddedEvent event) {
        // Reloads the order so the passenger rows and the submit state reflect the added
        // passenger.
        CheckFirstRequest(0);
    }

    @Subscribe
    public void selectPassenger(KeywordSetsHolder keywordSetsHolder) {
        // The array reference is replaced with the event's sets, and the insurance rows and total
        // are then redrawn from them.
        this.insuranceSelections = keywordSetsHolder.keywordSets;
        showInsuranceInfo();
        updatePrice();
    }


    @Subscribe
    public void setCountryCode(CountryCodeEvent countryCodeSelectedEvent) {
        // Sets the selected country_code value as given, with no "+" added as initView does.
        countryCode.setText(countryCodeSelectedEvent.countryCode.country_code);
    }


}
