/*
 * Shows one flight order fetched by its id, and offers only the actions that fit the order's
 * status. The id comes from the "orderId" extra or, failing that, from the "orderid" query
 * parameter of the intent's data URI. firstRequest fetches the order and stores it in flightOrder,
 * then bindOrderData rebuilds the flight card, contact block, passenger rows and status-dependent
 * buttons. onClick routes taps to payment, rule and transit screens, the dialer, refund and cancel
 * requests, or an airport-transfer flow that zips two terminal lookups before opening the
 * transport screen. Most click paths read flightOrder, so they assume a load has already
 * succeeded.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.FlightOrderData;
import com.braredex.jinshiliuxue.data.Passenger;
import com.braredex.jinshiliuxue.data.TerminalLatlongData;
import com.braredex.jinshiliuxue.data.TransportSearchHistoryBean;
import com.braredex.jinshiliuxue.event.MainActivityEvent;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.DateUtils;
import com.braredex.jinshiliuxue.util.FlightDetailUtil;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FLightOrderDetailActivity extends BaseActivity {

    @BindView(R.id.back) ImageView back;
    @BindView(R.id.tv_right) TextView tvRight;
    @BindView(R.id.header_icon) ImageView iv;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.order_status) TextView orderStatus;
    @BindView(R.id.flight_layout) LinearLayout flightLayout;
    @BindView(R.id.airport_transfer) TextView airportTransfer;
    @BindView(R.id.price) TextView price;
    @BindView(R.id.phone) TextView phone;
    @BindView(R.id.email) TextView email;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.passenger_layout) LinearLayout passengerLayout;
    @BindView(R.id.activity_flight_order_detail) LinearLayout activityFlightOrderDetail;
    @BindView(R.id.apply_refund) TextView applyRefund;
    @BindView(R.id.apply_refund2) TextView applyRefund2;
    @BindView(R.id.pay) Button pay;
    @BindView(R.id.cancel_order) TextView cancelOrder;
    @BindView(R.id.apply_rebook) TextView applyRebook;
    @BindView(R.id.check_price_detail) LinearLayout checkPriceDetail;
    @BindView(R.id.zzFrameLayout) ZZFrameLayout zzFrameLayout;
    @BindView(R.id.tv_hint1) TextView tvHint1;
    @BindView(R.id.flight_explain1) TextView flightExplain1;
    @BindView(R.id.flight_explain2) TextView flightExplain2;
    @BindView(R.id.iv_adviser_phone) ImageView mIvAdviserPhone;
    @BindView(R.id.apply_rebook_refund) LinearLayout applyRebookRefund;
    @BindView(R.id.tv_adviser_name) TextView mAdviserName;
    @BindView(R.id.tv_adviser_phone) TextView mAdviserPhone;
    @BindView(R.id.line) View mLine;

    /**
     * Holds the flight card currently inside flightLayout, so a reload can remove the old card
     * before inserting the new one; it is null before the first bind.
     */
    private View flightView; // 机票详情
    /**
     * Fixed value handed to showData once the order request completes.
     */
    public final int pageType = 1;

    /**
     * Null until the first successful response; bindOrderData, onClick and the adviser dialog all
     * dereference it and its nested flight and operater objects.
     */
    public FlightOrderData flightOrder;
    /**
     * Set by initData and sent with the detail, cancel, refund and payment requests.
     */
    public String orderId;

    /**
     * The extra key "orderId" must match the key initData reads first.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, FLightOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    /**
     * setIntent must come before initData, because getIntent would otherwise still return the old
     * intent and the previous order would be reloaded instead of the new one.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
        CheckFirstRequest(0);
    }

    /**
     * Only inflates the layout and requests the order with type 0; orderId is read in initData,
     * which this method does not call directly.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_order_detail);
        CheckFirstRequest(0);
    }

    @Override public String getTitleString() {
        return getString(R.string.order_detail);
    }

    @Override public void initView() {

    }

    /**
     * The extra wins when present; otherwise the id is read from the lowercase "orderid" query
     * parameter. If the intent has neither the extra nor a data URI, getData() returns null and
     * the chained call throws, so one of the two is required.
     */
    @Override public void initData() {
        orderId = getIntent().getStringExtra("orderId");
        if (orderId == null) orderId = getIntent().getData().getQueryParameter("orderid");
    }

    /**
     * The request runs on the io scheduler and its callbacks run on the main thread, so
     * bindOrderData can touch views. The type argument is passed on only to showNetError on
     * failure.
     */
    @Override public void firstRequest(final int type) {
        addSubscription(flightApiService.getFlightOrderDetailById(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // Runs after onNext has already bound the order, so showData sees filled
                    // views.
                    @Override public void onCompleted() {
                        showData(pageType);
                    }

                    // A failed load leaves flightOrder as it was, null on the first attempt, and
                    // the click handlers still dereference it.
                    @Override public void onError(Throwable e) {
                        ToastUtils.showError(e);
                        showNetError(type);
                    }

                    // Stores the response before binding, because bindOrderData reads only the
                    // field, never the response.
                    public void handleOrder(Data<FlightOrderData> result) {
                        flightOrder = result.data;
                        bindOrderData();
                    }

                    // The subscriber is raw, so each emission arrives as Object and is cast
                    // unchecked to Data<FlightOrderData>.
                    @Override public void onNext(Object o) {
                        handleOrder((Data<FlightOrderData>) o);
                    }
                }));
    }

    /**
     * Runs on every load, including the reload after a cancel or refund, so each block first
     * clears or resets what the previous bind added.
     */
    private void bindOrderData() {
        flightLayout.removeView(flightView);
        flightView = FlightDetailUtil.createFlightView(mActivity, flightOrder.flight);
        // Index 0 keeps the flight card above the other children of flightLayout.
        flightLayout.addView(flightView, 0);

        // 价格
        price.setText(String.format("%s%s", "\u00a5", flightOrder.totalPrice));

        // 联系人
        phone.setText(
                TextUtils.isEmpty(flightOrder.countryCode) ? flightOrder.mobile : flightOrder.countryCode + " " + flightOrder.mobile);
        email.setText(flightOrder.email);
        name.setText(flightOrder.name);
        ((View) phone.getParent()).setVisibility(
                TextUtils.isEmpty(flightOrder.mobile) ? View.GONE : View.VISIBLE);
        ((View) name.getParent()).setVisibility(
                TextUtils.isEmpty(flightOrder.name) ? View.GONE : View.VISIBLE);
        ((View) email.getParent()).setVisibility(
                TextUtils.isEmpty(flightOrder.email) ? View.GONE : View.VISIBLE);
        ((View) email.getParent().getParent()).setVisibility(
                TextUtils.isEmpty(flightOrder.mobile) && TextUtils.isEmpty(flightOrder.name)
                        && TextUtils.isEmpty(flightOrder.email) ? View.GONE : View.VISIBLE);

        // 乘客信息
        passengerLayout.removeAllViews();
        for (int i = 0; i < ListUtils.size(flightOrder.passengers); i++) {
            Passenger passenger = flightOrder.passengers.get(i);
            View view = View.inflate(mActivity, R.layout.item_show_passenger_info_layout2, null);
            // Reuses FlightBookingActivity's holder to reach the name, cardNum and passengerType
            // views of the inflated row.
            FlightBookingActivity.ViewHolder viewHolder = new FlightBookingActivity.ViewHolder(view);
            viewHolder.name.setText(passenger.surname + "/" + passenger.givenname);
            // Only when both card type and number exist are they shown in hint colour; otherwise
            // the row shows a red prompt string.
            if (passenger.cardType != null && passenger.cardNum != null) {
                viewHolder.cardNum.setTextColor(ContextCompat.getColor(mActivity, R.color.text_hint));
                viewHolder.cardNum.setText(passenger.cardType + " " + passenger.cardNum);
            } else {
                viewHolder.cardNum.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                viewHolder.cardNum.setText(getString(R.string.add_information_after));
            }
            // The last row hides its divider line.
            if (i == flightOrder.passengers.size() - 1) {
                view.findViewById(R.id.line).setVisibility(View.GONE);
            }

            // -2 is a sentinel: if ageType is null or not numeric, parsing throws, the value stays
            // -2 and the range check below skips the label.
            int passengerType = -2;
            try {
                passengerType = Integer.parseInt(passenger.ageType);
            } catch (Exception ignore) {
            }
            // Values -1 to 2 map to ticketTypes indexes 0 to 3 through the +1. Types 1 and 2 keep
            // only the first three characters, e.g. ageType "2" reads index 3 and cuts it with
            // substring(0, 3), which needs that label to be at least three characters long.
            if (passengerType >= -1 && passengerType < 3) {
                if (passengerType == 1 || passengerType == 2) {
                    viewHolder.passengerType.setText("(" + FlightEditPassengerActivity.ticketTypes.get(
                            passengerType + 1).substring(0, 3) + ")");
                } else {
                    viewHolder.passengerType.setText(
                            "(" + FlightEditPassengerActivity.ticketTypes.get(passengerType + 1)
                                    + ")");
                }
            }
            passengerLayout.addView(view);
        }

        // Resets these four views before the switch, so buttons shown for an earlier status do not
        // survive a reload; each case then turns on only what it needs.
        applyRefund2.setVisibility(View.GONE);
        applyRebookRefund.setVisibility(View.GONE);
        pay.setVisibility(View.GONE);
        cancelOrder.setVisibility(View.GONE);

        // Clears the old status icon; drawableId starts as the success icon, every listed case
        // overwrites it, and the default case sets 0 so no icon is drawn.
        orderStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        int drawableId = R.drawable.ic_order_ticket_success;
        // Statuses 0 and 13 share one look, and they are the only ones that hide the price-detail
        // link and the divider line.
        switch (flightOrder.orderStatus) {
            case 0: // 等待处理
            case 13:
                orderStatus.setTextColor(0xFFFF5A5F);
                orderStatus.setText(getResources().getString(R.string.watit_deal));
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setBackgroundColor(0xFFFFEEEF);
                drawableId = R.drawable.flight_pending;
                applyRebookRefund.setVisibility(View.GONE);
                applyRefund2.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                break;
            // 12 is the only status that shows both the pay and cancel buttons.
            case 12: // 待付款
                orderStatus.setText(getResources().getString(R.string.flight_order_status0));
                cancelOrder.setVisibility(View.VISIBLE);
                pay.setVisibility(View.VISIBLE);
                drawableId = R.drawable.ic_order_need_pay;
                orderStatus.setBackgroundColor(0xFFFFEEEF);
                orderStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            // Statuses 1 and 2 differ only in their status text; both show the second refund
            // entry.
            case 1:
                orderStatus.setTextColor(0xFF30A080);
                orderStatus.setText(getResources().getString(R.string.flight_order_status1));
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setBackgroundColor(0xFFF0F6F3);
                drawableId = R.drawable.ic_order_need_pay;
                applyRebookRefund.setVisibility(View.GONE);
                applyRefund2.setVisibility(View.VISIBLE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 2:
                orderStatus.setTextColor(0xFF30A080);
                orderStatus.setText(getResources().getString(R.string.flight_order_status2));
                orderStatus.setBackgroundColor(0xFFF0F6F3);
                cancelOrder.setVisibility(View.GONE);
                drawableId = R.drawable.ic_order_need_pay;
                applyRebookRefund.setVisibility(View.GONE);
                applyRefund2.setVisibility(View.VISIBLE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            // Only status 3 shows the rebook/refund container, and its text is the status string
            // with a fixed suffix appended.
            case 3: // 出票成功
                orderStatus.setTextColor(0xFF30A080);
                orderStatus.setText(getString(R.string.flight_order_status3) + " 坐等灰啦");
                orderStatus.setBackgroundColor(0xFFF0F6F3);
                cancelOrder.setVisibility(View.GONE);
                drawableId = R.drawable.ic_order_ticket_success;
                applyRebookRefund.setVisibility(View.VISIBLE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            // Status 4 sets no background colour, so the label keeps whatever background it
            // already had.
            case 4:
                orderStatus.setTextColor(0xFF30A080);
                orderStatus.setText(getResources().getString(R.string.flight_order_status4));
                cancelOrder.setVisibility(View.GONE);
                drawableId = R.drawable.ic_order_ticket_success;
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 5: // 交易关闭
                orderStatus.setTextColor(0xFF888888);
                orderStatus.setBackgroundColor(0xFFF8F8F8);
                orderStatus.setText(getResources().getString(R.string.flight_order_status5));
                cancelOrder.setVisibility(View.GONE);
                drawableId = R.drawable.ic_order_cancel;
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 6:      // 申请退款
                orderStatus.setText(getResources().getString(R.string.flight_order_status6));
                orderStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                orderStatus.setBackgroundColor(0xFFFFEEEF);
                cancelOrder.setVisibility(View.GONE);
                drawableId = R.drawable.ic_order_refunding;
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 7: // 退款成功
                drawableId = R.drawable.ic_order_refund_success;
                orderStatus.setTextColor(0xFF30A080);
                orderStatus.setBackgroundColor(0xFFF0F6F3);
                cancelOrder.setVisibility(View.GONE);
                applyRebookRefund.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                orderStatus.setText(getResources().getString(R.string.flight_order_status7));
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 8: // 申请退款
                orderStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                orderStatus.setText(getResources().getString(R.string.flight_order_status8));
                orderStatus.setBackgroundColor(0xFFFFEEEF);
                cancelOrder.setVisibility(View.GONE);
                drawableId = R.drawable.ic_order_refunding;
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            // Status 9 is the only branch that touches tvHint1 and airportTransfer, and no branch
            // sets them visible again.
            case 9: // 已使用
                tvHint1.setVisibility(View.GONE);
                airportTransfer.setVisibility(View.GONE);
                orderStatus.setTextColor(0xFF30A080);
                orderStatus.setText(getResources().getString(R.string.flight_order_status9));
                orderStatus.setBackgroundColor(0xFFF0F6F3);
                cancelOrder.setVisibility(View.GONE);
                drawableId = R.drawable.ic_transport_used;
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            default:
                drawableId = 0;
                break;
        }
        // Draws the chosen icon to the left of the status text; 0 means no drawable.
        orderStatus.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);

        // The transit-information link is shown only when transferHint exists and at least one of
        // its four lists is non-empty.
        if (flightOrder.flight.transferHint != null && (!ListUtils.isEmpty(
                flightOrder.flight.transferHint.exchangeAirPort) || !ListUtils.isEmpty(
                flightOrder.flight.transferHint.fromTransitVisa) || !ListUtils.isEmpty(
                flightOrder.flight.transferHint.retTransitVisa) || !ListUtils.isEmpty(
                flightOrder.flight.transferHint.shortTimeStay))) {
            flightExplain2.setVisibility(View.VISIBLE);
        } else {
            flightExplain2.setVisibility(View.GONE);
        }
        //设置专属顾问
        try {
            mAdviserName.setText(flightOrder.operater.adviserName);
            mAdviserPhone.setText("+86 " + flightOrder.operater.adviserPhone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves all ten views bound here; cases read flightOrder without a null check.
     */
    @OnClick ({
            R.id.apply_refund, R.id.airport_transfer, R.id.pay, R.id.cancel_order,
            R.id.apply_rebook, R.id.check_price_detail, R.id.flight_explain1, R.id.flight_explain2,
            R.id.apply_refund2, R.id.iv_adviser_phone
    }) public void onClick(View view) {
        // message is filled only by the two refund cases.
        String message = "";
        Intent intent;
        switch (view.getId()) {
            case R.id.apply_refund: // 申请退款
            case R.id.apply_refund2: // 申请退款
                // Both refund entries end in the same refund request; they differ only in the
                // dialog title, a string resource for apply_refund and a fixed question for
                // apply_refund2.
                if (view.getId() == R.id.apply_refund) {
                    message = getString(R.string.flight_refund_hint);
                } else {
                    message = "确定要申请退款?";
                }
                showConfirmDialog(message);
                break;
            case R.id.pay: // 支付
                // Payment runs in OrderPayActivity, given only the order id and 0.
                intent = OrderPayActivity.createIntent(mActivity, orderId, 0);
                startActivity(intent);
                break;
            case R.id.flight_explain1: // 航班退改签规则
                intent = FlightExplain1Activity.newIntent(mActivity, flightOrder.flight.rule);
                startActivity(intent);
                break;
            case R.id.flight_explain2: // 机场中转信息
                intent = FlightExplain2Activity.newIntent(mActivity, flightOrder.flight.transferHint);
                startActivity(intent);
                break;
            case R.id.iv_adviser_phone:
                // ACTION_DIAL only opens the dialer with the number filled in, with "+86" fixed
                // before the adviser's phone.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+86" + flightOrder.operater.adviserPhone));
                startActivity(intent);
                break;
            case R.id.airport_transfer: // 接送机
                // The progress dialog stays up until the zipped terminal lookups finish, either
                // way. Bean "1" is built from the last outbound segment's arrival and bean "2"
                // from the first return segment's departure, or from the first outbound segment's
                // departure on a one-way trip.
                showDialog();
                final ArrayList<TransportSearchHistoryBean> historyBeans = new ArrayList<>();

                final TransportSearchHistoryBean historyBean1 = new TransportSearchHistoryBean("1");
                final TransportSearchHistoryBean historyBean2 = new TransportSearchHistoryBean("2");

                // fromSegments must be non-empty, or get(size() - 1) throws; a single segment
                // serves as both first and last.
                final FlightOrderData.FlightBean.SegmentsBean fromLastSegment = flightOrder.flight.fromSegments.get(
                        flightOrder.flight.fromSegments.size() - 1);
                final FlightOrderData.FlightBean.SegmentsBean fromFirstSegment = flightOrder.flight.fromSegments.get(
                        0);

                // These partial values are set before the lookups so that the onError path can
                // still open the transport screen with flight number, phone and airport filled in.
                historyBean1.flightNumber = fromLastSegment.flightNumber;
                historyBean1.phone = flightOrder.mobile;
                historyBean1.airportCode = fromLastSegment.arrAirport;
                historyBean1.countryCode = flightOrder.countryCode;

                historyBeans.add(historyBean1);
                historyBeans.add(historyBean2);

                // The same round-trip versus one-way choice is made again in onNext, where it also
                // adds addresses, coordinates and times.
                if (!ListUtils.isEmpty(flightOrder.flight.retSegments)) {
                    FlightOrderData.FlightBean.SegmentsBean toFirstSegment = flightOrder.flight.retSegments.get(
                            0);

                    historyBean2.cityCode = flightOrder.flight.toCity;
                    historyBean2.cityName = flightOrder.flight.retDepCity;
                    historyBean2.flightNumber = toFirstSegment.flightNumber;
                    historyBean2.phone = flightOrder.mobile;
                    historyBean2.airportCode = toFirstSegment.depAirport;
                    historyBean2.countryCode = flightOrder.countryCode;
                } else {
                    historyBean2.cityCode = flightOrder.flight.fromCity;
                    historyBean2.cityName = flightOrder.flight.fromDepCity;
                    historyBean2.flightNumber = fromFirstSegment.flightNumber;
                    historyBean2.phone = flightOrder.mobile;
                    historyBean2.airportCode = fromFirstSegment.depAirport;
                    historyBean2.countryCode = flightOrder.countryCode;
                }

                // The first lookup is the departure terminal of the first outbound segment in
                // fromCity; the second is the arrival terminal of the last outbound segment in
                // toCity.
                Observable toTerminals = flightApiService.getTerminalLatLong(flightOrder.flight.fromCity,
                        fromFirstSegment.depAirport, fromFirstSegment.terminal);
                Observable fromTerminals = flightApiService.getTerminalLatLong(flightOrder.flight.toCity,
                        fromLastSegment.arrAirport, fromLastSegment.arrTerminal);
                // zip waits for one response from each lookup and emits a single list in argument
                // order, index 0 for departure and index 1 for arrival; if either lookup fails,
                // onError runs instead.
                Observable.zip(toTerminals, fromTerminals,
                        new Func2<Data<TerminalLatlongData>, Data<TerminalLatlongData>, List<TerminalLatlongData>>() {
                            @Override public List<TerminalLatlongData> call(
                                    Data<TerminalLatlongData> toDataObservable,
                                    Data<TerminalLatlongData> fromDataObservable) {
                                ArrayList<TerminalLatlongData> data = new ArrayList<>();
                                data.add(toDataObservable.data);
                                data.add(fromDataObservable.data);
                                return data;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<TerminalLatlongData>>() {
                            @Override public void onCompleted() {

                            }

                            // A failed lookup still opens the transport screen with the partially
                            // filled beans, only without coordinates or car times.
                            @Override public void onError(Throwable e) {
                                cancelDialog();
                                // startActivities opens MainActivity with 1 and puts
                                // TransportActivity on top of it, so backing out of the transport
                                // screen lands in MainActivity.
                                startActivities(
                                        new Intent[] {
                                                MainActivity.createIntent(mActivity, 1),
                                                TransportActivity.newIntent(mActivity,
                                                        historyBeans)
                                        });
                            }

                            // datas.get(1) is the arrival-terminal result, used as bean 1's start
                            // coordinates in "lat,long" form.
                            @Override public void onNext(List<TerminalLatlongData> datas) {
                                cancelDialog();
                                historyBean1.cityCode = flightOrder.flight.toCity;
                                historyBean1.cityName = flightOrder.flight.fromArrCity;
                                historyBean1.flightNumber = fromLastSegment.flightNumber;
                                historyBean1.phone = flightOrder.mobile;
                                historyBean1.chufadi =
                                        fromLastSegment.arrAirportZh + fromLastSegment.arrTerminal;
                                historyBean1.startGps =
                                        datas.get(1).latitude + "," + datas.get(1).longitude;
                                historyBean1.airportCode = fromLastSegment.arrAirport;
                                historyBean1.countryCode = flightOrder.countryCode;
                                historyBean1.userCarTime = fromLastSegment.arrTime;
                                // The arrival time string must match "yyyy-MM-dd HH:mm:ss"; its
                                // epoch milliseconds become the bean's time.
                                historyBean1.time =
                                        DateUtils.parseDate(fromLastSegment.arrTime, "yyyy-MM-dd HH:mm:ss")
                                                .getTime();
                                // 目的地
                                if (!ListUtils.isEmpty(flightOrder.flight.retSegments)) {
                                    FlightOrderData.FlightBean.SegmentsBean toFirstSegment =
                                            flightOrder.flight.retSegments.get(0);

                                    historyBean2.cityCode = flightOrder.flight.toCity;
                                    historyBean2.cityName = flightOrder.flight.retDepCity;
                                    historyBean2.flightNumber = toFirstSegment.flightNumber;
                                    historyBean2.phone = flightOrder.mobile;
                                    historyBean2.songdadi =
                                            toFirstSegment.depAirportZh + toFirstSegment.terminal;
                                    historyBean2.endGps =
                                            datas.get(1).latitude + "," + datas.get(1).longitude;
                                    historyBean2.airportCode = toFirstSegment.depAirport;
                                    historyBean2.countryCode = flightOrder.countryCode;
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(DateUtils.parseDate(toFirstSegment.depTime,
                                            "yyyy-MM-dd HH:mm:ss"));
                                    // The car time is set 4 hours before departure. Calendar is
                                    // lenient by default, so an hour below 0 rolls into the previous
                                    // day: a 02:30 departure gives 22:30 the day before.
                                    calendar.set(Calendar.HOUR_OF_DAY,
                                            calendar.get(Calendar.HOUR_OF_DAY) - 4);
                                    historyBean2.userCarTime = DateUtils.formatDate(calendar.getTime(),
                                            "yyyy-MM-dd HH:mm:ss");
                                    // time and userCarTime both come from the shifted calendar, so
                                    // they always describe the same moment.
                                    historyBean2.time = calendar.getTimeInMillis();
                                } else {
                                    historyBean2.cityCode = flightOrder.flight.fromCity;
                                    historyBean2.cityName = flightOrder.flight.fromDepCity;
                                    historyBean2.flightNumber = fromFirstSegment.flightNumber;
                                    historyBean2.phone = flightOrder.mobile;
                                    historyBean2.songdadi =
                                            fromFirstSegment.depAirportZh + fromFirstSegment.terminal;
                                    historyBean2.endGps =
                                            datas.get(0).latitude + "," + datas.get(0).longitude;
                                    historyBean2.airportCode = fromFirstSegment.depAirport;
                                    historyBean2.countryCode = flightOrder.countryCode;
                                    // On a one-way trip, bean 2 uses the first outbound departure,
                                    // and its end coordinates come from the departure-terminal
                                    // lookup at index 0.
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(DateUtils.parseDate(fromFirstSegment.depTime,
                                            "yyyy-MM-dd HH:mm:ss"));
                                    // Applies the same four-hour lead before departure as the
                                    // round-trip branch does.
                                    calendar.set(Calendar.HOUR_OF_DAY,
                                            calendar.get(Calendar.HOUR_OF_DAY) - 4);
                                    historyBean2.userCarTime = DateUtils.formatDate(calendar.getTime(),
                                            "yyyy-MM-dd HH:mm:ss");
                                    historyBean2.time = calendar.getTimeInMillis();
                                }

                                // The same two-screen stack as the error path, now with the fully
                                // filled beans.
                                startActivities(
                                        new Intent[] {
                                                MainActivity.createIntent(mActivity, 1),
                                                TransportActivity.newIntent(mActivity,
                                                        historyBeans)
                                        });
                            }
                        });
                break;
            case R.id.check_price_detail:
                // The whole order is handed to the price screen; nothing is fetched again here.
                intent = FlightOrderPriceActivity.newIntent(mActivity, flightOrder);
                startActivity(intent);
                break;
            case R.id.cancel_order: // 取消订单
                showCancelOrderDialog();
                break;
            case R.id.apply_rebook:
                // Rebooking goes through the adviser dialog; no rebook request is sent from this
                // screen.
                showContactAdviserDialog();
                break;
        }
    }

    //显示联系专属顾问对话框
    private void showContactAdviserDialog() {
        // Unlike bindOrderData, this reads operater without a guard, so it needs a non-null
        // operater. The string resource takes the adviser name and the "+86"-prefixed phone as its
        // two format arguments.
        new AlertDialog.Builder(mActivity).setMessage(
                getString(R.string.contact_adviser_hint, flightOrder.operater.adviserName,
                        "+86" + flightOrder.operater.adviserPhone))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:+86" + flightOrder.operater.adviserPhone));
                        startActivity(intent);
                    }
                })
                .create()
                .show();
    }

    /**
     * 取消订单
     */
    private void showCancelOrderDialog() {
        new AlertDialog.Builder(mActivity).setTitle(R.string.cancel_order_confirm)
                .setNegativeButton(R.string.not_cancel, null)
                .setPositiveButton(R.string.confirm_cancel, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                        showDialog();
                        flightApiService.cancelFlightOrder(orderId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(createResultSubscriber());
                    }
                })
                .create()
                .show();
    }


    /**
     * title is the prompt chosen in onClick; confirming posts a refund request for orderId with
     * the same shared subscriber.
     */
    private void showConfirmDialog(String title) {
        new AlertDialog.Builder(mActivity).setTitle(title)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                        showDialog();
                        flightApiService.applyFlightRefund(orderId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(createResultSubscriber());
                    }
                })
                .create()
                .show();
    }


    /**
     * Returns a new subscriber for each request, since an RxJava 1 Subscriber cannot be reused
     * once it has been unsubscribed.
     */
    public Subscriber<Data> createResultSubscriber() {
        return new Subscriber() {
            // Only a completed request reloads the order, so the status and buttons refresh after
            // a cancel or refund.
            @Override public void onCompleted() {
                cancelDialog();
                CheckFirstRequest(0);
            }

            // On failure the dialog is dismissed and the error shown, and the screen keeps its
            // current data.
            @Override public void onError(Throwable e) {
                cancelDialog();
                ToastUtils.showError(e);
            }

            // Shows the server's message for each emitted result.
            public void handleResult(Data result) {
                ToastUtils.showToast(result.message);
            }

            @Override public void onNext(Object o) {
                handleResult((Data) o);
            }
        };
    }

    /**
     * When nothing on mEventBus is subscribed to MainActivityEvent, MainActivity is started with 0
     * before the normal back handling closes this screen.
     */
    @Override public void onBackPressed() {
        if (!mEventBus.hasSubscriberForEvent(MainActivityEvent.class)) {
            startActivity(MainActivity.createIntent(mActivity, 0));
        }
        super.onBackPressed();
    }


}
