/*
 * Shows one promotion order in detail: a rent order for type "1", a flight order for "2" and a
 * pickup order for "3". The type, ids and fallback income figures come from the launch intent. The
 * detail is fetched by type in requestDetail, and on success it is stored in the matching order
 * field. bindOrderData then builds the status timeline and calls one of the show*Info methods,
 * chosen by payStatus, to fill the reusable label/content rows. Masked phone numbers carry an eye
 * icon. Tapping it stores the login password the user types and repeats the request with its MD5
 * hash; any request error clears the password and resets the icons to closed.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.ApplyCooperationResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.FlightOrderData;
import com.braredex.jinshiliuxue.data.RentOrderDetailResult;
import com.braredex.jinshiliuxue.data.TransportOrderDetailResult;
import com.braredex.jinshiliuxue.event.SeeNumberEvent;
import com.braredex.jinshiliuxue.ui.view.PointView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.Md5Utils;
import com.braredex.jinshiliuxue.util.ShareUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Members used here but not declared here, such as mActivity, mApplication, the API services,
 * addSubscription, cancelDialog, showData and CheckFirstRequest, come from BaseActivity or its
 * ancestors; the bound views below are filled only by bindOrderData and the show*Info methods.
 */
public class PromotionTransactionDetailActivity extends BaseActivity {
    @BindView(R.id.activity_transaction_detail)
    LinearLayout mActivityTransactionDetail;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Share button; only the rent branch of bindOrderData makes it visible, and its click handler
     * reads rentOrder.
     */
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.whiteLine)
    FrameLayout mWhiteLine;
    @BindView(R.id.promotion_detail_money)
    ImageView mPromotionDetailMoney;
    /**
     * Income line, always written as "+ ¥" followed by a two-decimal amount, or by the intent's
     * amount string for pickup and paid rent orders.
     */
    @BindView(R.id.income)
    TextView mIncome;
    /**
     * Formula line "¥addPrice*分成比例splitRatio%"; it is hidden whenever either value is empty or not
     * positive.
     */
    @BindView(R.id.priceProprotion)
    TextView mPriceProprotion;
    @BindView(R.id.view1)
    PointView mView1;
    @BindView(R.id.view2)
    PointView mView2;
    @BindView(R.id.promotion_detail_person)
    ImageView mPromotionDetailPerson;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    /**
     * Timeline container; each bind clears it and adds one inflated row per status-log entry,
     * newest first as the list is given.
     */
    @BindView(R.id.promotion_detail_list)
    LinearLayout mPromotionDetailList;
    @BindView(R.id.start_place)
    TextView mStartPlace;
    @BindView(R.id.start_place_detail)
    TextView mStartPlaceDetail;
    @BindView(R.id.start_place_layout)
    LinearLayout mStartPlaceLayout;
    @BindView(R.id.arrive_place)
    TextView mArrivePlace;
    @BindView(R.id.arrive_place_detail)
    TextView mArrivePlaceDetail;
    @BindView(R.id.arrive_place_layout)
    LinearLayout mArrivePlaceLayout;
    @BindView(R.id.car_info_layout)
    RelativeLayout mCarInfoLayout;
    @BindView(R.id.house_title)
    TextView mHouseTitle;
    @BindView(R.id.house_info)
    TextView mHouseInfo;
    @BindView(R.id.house_info_layout)
    LinearLayout mHouseInfoLayout;
    @BindView(R.id.from_date)
    TextView mFromDate;
    @BindView(R.id.end_date)
    TextView mEndDate;
    @BindView(R.id.rent_time)
    TextView mRentTime;
    @BindView(R.id.rent_time_layout)
    RelativeLayout mRentTimeLayout;
    @BindView(R.id.go_flight_info)
    TextView mGoFlightInfo;
    @BindView(R.id.return_flight_info)
    TextView mReturnFlightInfo;
    @BindView(R.id.flight_info_layout)
    LinearLayout mFlightInfoLayout;
    @BindView(R.id.orderPriceTxt)
    TextView mOrderPriceTxt;
    @BindView(R.id.orderInfoType)
    TextView mOrderInfoType;
    /**
     * The first, second and three row groups are generic label/content pairs with no fixed
     * meaning: each show*Info method writes its own labels into them and sets each row's
     * visibility.
     */
    @BindView(R.id.first_tv1)
    TextView mFirstTv1;
    @BindView(R.id.first_content1)
    TextView mFirstContent1;
    @BindView(R.id.first_ll1)
    LinearLayout mFirstLl1;
    @BindView(R.id.first_tv2)
    TextView mFirstTv2;
    @BindView(R.id.first_content2)
    TextView mFirstContent2;
    @BindView(R.id.first_ll2)
    LinearLayout mFirstLl2;
    @BindView(R.id.first_tv3)
    TextView mFirstTv3;
    @BindView(R.id.first_content3)
    TextView mFirstContent3;
    @BindView(R.id.first_ll3)
    LinearLayout mFirstLl3;
    @BindView(R.id.first_tv4)
    TextView mFirstTv4;
    @BindView(R.id.first_content4)
    TextView mFirstContent4;
    @BindView(R.id.first_ll4)
    LinearLayout mFirstLl4;
    @BindView(R.id.second_tv1)
    TextView mSecondTv1;
    @BindView(R.id.second_content1)
    TextView mSecondContent1;
    @BindView(R.id.second_ll1)
    LinearLayout mSecondLl1;
    @BindView(R.id.second_tv2)
    TextView mSecondTv2;
    @BindView(R.id.second_content2)
    TextView mSecondContent2;
    @BindView(R.id.second_ll2)
    LinearLayout mSecondLl2;
    @BindView(R.id.second_tv3)
    TextView mSecondTv3;
    @BindView(R.id.second_content3)
    TextView mSecondContent3;
    @BindView(R.id.second_ll3)
    LinearLayout mSecondLl3;
    /**
     * Wrapper of the second group; showDriverInfo and showUnpaidFlightInfo hide it only when all
     * three of its rows are GONE.
     */
    @BindView(R.id.house_detail_second_ll_all)
    LinearLayout mSecondLlAll;
    @BindView(R.id.three_tv1)
    TextView mThreeTv1;
    @BindView(R.id.three_content1)
    TextView mThreeContent1;
    @BindView(R.id.three_ll1)
    LinearLayout mThreeLl1;
    @BindView(R.id.three_tv2)
    TextView mThreeTv2;
    @BindView(R.id.three_content2)
    TextView mThreeContent2;
    @BindView(R.id.three_ll2)
    LinearLayout mThreeLl2;
    @BindView(R.id.house_detail_three_ll_all)
    LinearLayout mThreeLlAll;

    /**
     * Launch values read in initView; addPrice, splitRatio and amount may be replaced later while
     * a flight order is being bound.
     */
    private String custId;
    private String orderId;
    private String orderSrcType;
    private String status;
    /**
     * Read with a default of 12 when the intent has no such extra.
     */
    private int orderStatus;
    private String isPaid;
    private String addPrice;
    private String splitRatio;
    private String amount;
    private String description;

    /**
     * Only the field that matches orderSrcType is assigned, in requestDetail's onNext, so the
     * other two stay null for the activity's lifetime.
     */
    public FlightOrderData flightOrder;
    private TransportOrderDetailResult transportOrder;
    public RentOrderDetailResult rentOrder;

    /**
     * Plain login password typed by the user; empty means contact numbers are requested without a
     * password and the eye icons show closed.
     */
    public String password = "";

    /**
     * Minimal launch: only orderId and the type are set, so initView leaves custId, status,
     * amounts and description null and orderStatus at 12.
     */
    public static Intent buildIntent(Context context, String orderId, String orderSrcType) {
        Intent intent = new Intent(context, PromotionTransactionDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("order_src_type", orderSrcType);
        return intent;
    }

    /**
     * The keys written here must match the ones initView reads, including "custid", "is_paied" and
     * "des", or the values arrive as null.
     */
    public static Intent buildFullIntent(BaseActivity context, String custId, String orderId, String orderSrcType, String status, int orderStatus, String isPaid,
                                         String addPrice, String splitRatio, String amount, String description) {
        Intent intent = new Intent(context, PromotionTransactionDetailActivity.class);
        intent.putExtra("custid", custId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("order_src_type", orderSrcType);
        intent.putExtra("status", status);
        intent.putExtra("orderStatus", orderStatus);
        intent.putExtra("is_paied", isPaid);
        intent.putExtra("addprice", addPrice);
        intent.putExtra("splitratio", splitRatio);
        intent.putExtra("amount", amount);
        intent.putExtra("des", description);

        return intent;
    }

    /**
     * Handles the share button; the switch keeps room for more ids but only R.id.iv is bound.
     */
    @OnClick({R.id.iv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv:
                // Needs rentOrder to be loaded, since its name is passed on to the share sheet
                // together with the order id.
                ShareUtils.showSimpleShareSheet(mActivity, mApplication, orderId, rentOrder.name);
                break;
        }
    }

    /**
     * Copies every launch extra into the fields above; requestDetail later switches on
     * orderSrcType and sends orderId and custId, so these must be set before the first request.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            custId = intent.getStringExtra("custid");
            orderId = intent.getStringExtra("orderId");
            orderSrcType = intent.getStringExtra("order_src_type");
            status = intent.getStringExtra("status");
            // A missing extra leaves the value at 12; buildIntent never writes this key.
            orderStatus = intent.getIntExtra("orderStatus", 12);
            isPaid = intent.getStringExtra("is_paied");

            addPrice = intent.getStringExtra("addprice");
            splitRatio = intent.getStringExtra("splitratio");
            amount = intent.getStringExtra("amount");
            description = intent.getStringExtra("des");
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Sets the layout and starts the first load with request type 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promotion_transaction_detail);
        // The password field is still empty here, so the first request carries no password.
        CheckFirstRequest(0);
    }

    /**
     * Forwards the request type as requestDetail's first argument and sends the stored password
     * without hashing. Both CheckFirstRequest calls in this class come right after password is
     * empty, unlike the hashed reveal paths.
     */
    @Override
    public void firstRequest(int requestType) {
        requestDetail(requestType, password);
    }

    /**
     * EventBus delivers this on the main thread, so views can be touched here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seeNumberEvent(SeeNumberEvent event) {
        password = event.text;
        // An empty password is sent as is; otherwise only its MD5 hash is sent, the same rule the
        // reveal dialog applies.
        requestDetail(1, TextUtils.isEmpty(password) ? password : Md5Utils.md5(password));
    }

    /**
     * Title shown by the base activity's header.
     */
    @Override
    public String getTitleString() {
        return getString(R.string.transaction_detail);
    }

    /**
     * Fills the screen from whichever order field requestDetail just set. Every type rebuilds the
     * timeline in the same way, then fills its info section and, by payStatus, one of the
     * show*Info layouts.
     */
    private void bindOrderData() {
        // orderSrcType must not be null; a switch on a null String throws NullPointerException.
        switch (orderSrcType) {
            case "1": //租房
                mIv.setVisibility(View.VISIBLE);
                // Clearing first keeps repeated loads, such as after revealing a number, from
                // appending a second copy of the timeline.
                mPromotionDetailList.removeAllViews();
                // The loop bound is recomputed through ListUtils.size on each pass, while the get
                // below requires orderStatusLog to be non-null once the loop is entered.
                for (int i = 0; i < ListUtils.size(rentOrder.orderStatusLog); i++) {
                    final RentOrderDetailResult.OrderStatusLogEntity logEntity = rentOrder.orderStatusLog.get(i);
                    View view = View.inflate(mActivity, R.layout.item_promotion_transaction_detail2, null);
                    TextView status = (TextView) view.findViewById(R.id.status);
                    TextView time = (TextView) view.findViewById(R.id.time);
                    ImageView showDes = (ImageView) view.findViewById(R.id.show_des);
                    View lineAbove = view.findViewById(R.id.line_above);
                    View lineBellow = view.findViewById(R.id.line_bellow);
                    ImageView iv = (ImageView) view.findViewById(R.id.iv1);

                    // Status codes not listed here leave the status text as the item layout
                    // defines it.
                    switch (logEntity.status) {
                        case "0":
                            status.setText(getResources().getString(R.string.watit_deal));
                            break;
                        case "1":
                            status.setText(getResources().getString(R.string.flight_order_status0));
                            break;
                        case "2":
                            status.setText("已支付");
                            break;
                        case "3":
                            status.setText(R.string.flight_order_status8);
                            break;
                        case "4":
                            status.setText(getResources().getString(R.string.flight_order_status7));
                            break;
                        case "5":
                            status.setText("退款失败");
                            break;
                        case "6":
                            status.setText(getResources().getString(R.string.pay_failed));
                            break;
                        case "7":
                            status.setText("已入住");
                            break;
                        case "8":
                            status.setText("已过期");
                            break;
                        case "9":
                            // Cancelled entries get an info icon only when they carry a reason;
                            // tapping it shows that reason in a dialog titled with the
                            // cancellation-reason text.
                            final String des = logEntity.description;
                            status.setText(getResources().getString(R.string.flight_order_status5));
                            if (TextUtils.isEmpty(des)) {
                                showDes.setVisibility(View.GONE);
                            } else {
                                showDes.setVisibility(View.VISIBLE);
                                showDes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new AlertDialog.Builder(mActivity)
                                            .setMessage(logEntity.description)
                                            .setTitle("订单取消原因")
                                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create()
                                            .show();
                                    }
                                });
                            }
                            break;
                        case "10":
                            status.setText("等待入住");
                            break;
                        case "11":
                            status.setText(getResources().getString(R.string.watit_deal));
                            break;
                        case "12":
                            status.setText(getResources().getString(R.string.no_cotact));
                            break;
                        case "13":
                            status.setText(getResources().getString(R.string.contacted));
                            break;
                        case "20":
                            status.setText(getResources().getString(R.string.pay_service_fee));
                            break;
                        case "21":
                            status.setText(getResources().getString(R.string.pay_deposit));
                            break;
                        case "22":
                            status.setText(getResources().getString(R.string.conform_deal));
                            break;
                    }
                    String updatetime = logEntity.updatetime;
                    // Drops the last colon and everything after it, so "10:30:45" becomes "10:30";
                    // the text must contain a colon, because lastIndexOf returns -1 without one
                    // and substring then throws.
                    time.setText(updatetime.substring(0, updatetime.lastIndexOf(":")));

                    // The first entry is highlighted in green at 16sp with a green ring and no
                    // connector above it; every later entry is black at 12sp with a grey connector
                    // above.
                    if (i == 0) {
                        status.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        iv.setBackgroundResource(R.drawable.bg_ring_green);
                        lineAbove.setBackgroundResource(R.color.transparent_color);
                    } else {
                        status.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        lineAbove.setBackgroundResource(R.color.eeeeee);
                    }
                    // The last entry gets a transparent connector below, so the timeline line ends
                    // at that row; a single entry has both connectors transparent.
                    if (i == ListUtils.size(rentOrder.orderStatusLog) - 1) {
                        lineBellow.setBackgroundResource(R.color.transparent_color);
                    } else {
                        lineBellow.setBackgroundResource(R.color.eeeeee);
                    }
                    mPromotionDetailList.addView(view);
                }

                mOrderInfoType.setText("租房信息");
                mHouseInfoLayout.setVisibility(View.VISIBLE);
                // The house title comes from the launch intent's description rather than from
                // rentOrder.
                mHouseTitle.setText(description);
                if (TextUtils.isEmpty(rentOrder.address)) {
                    mHouseInfo.setVisibility(View.GONE);
                } else {
                    mHouseInfo.setVisibility(View.VISIBLE);
                    mHouseInfo.setText(rentOrder.address);
                }
                mRentTimeLayout.setVisibility(View.VISIBLE);
                mFromDate.setText(rentOrder.fromdate);
                mEndDate.setText(rentOrder.todate);

                // Only payStatus 0 or 1 fills the contact rows; any other value leaves them as the
                // layout defines them.
                if (rentOrder.payStatus == 0) {
                    showUnpaidRentInfo();
                } else if (rentOrder.payStatus == 1) {
                    showPaidRentInfo();
                }
                break;
            case "2": //机票
                mPromotionDetailList.removeAllViews();
                // Same timeline building and styling as the rent branch, using the flight log's
                // own status codes.
                for (int i = 0; i < ListUtils.size(flightOrder.orderStatusLog); i++) {
                    View view = View.inflate(mActivity, R.layout.item_promotion_transaction_detail2, null);
                    FlightOrderData.OrderStatusLogEntity orderStatusLogEntity = flightOrder.orderStatusLog.get(i);
                    TextView status = (TextView) view.findViewById(R.id.status);
                    TextView time = (TextView) view.findViewById(R.id.time);
                    View lineAbove = view.findViewById(R.id.line_above);
                    View lineBellow = view.findViewById(R.id.line_bellow);
                    ImageView iv = (ImageView) view.findViewById(R.id.iv1);

                    switch (orderStatusLogEntity.status) {
                        case "0":
                            status.setText(getResources().getString(R.string.watit_deal));
                            break;
                        case "1":
                            status.setText("已支付");
                            break;
                        case "2":
                            status.setText(getResources().getString(R.string.flight_order_status6));
                            break;
                        case "3":
                            status.setText(getResources().getString(R.string.flight_order_status7));
                            break;
                        case "4":
                            status.setText(getResources().getString(R.string.flight_order_status5));
                            break;
                        case "10":
                            status.setText(getResources().getString(R.string.flight_order_status10));
                            break;
                        case "11":
                            status.setText(getResources().getString(R.string.flight_order_status11));
                            break;
                        case "12":
                            status.setText(getResources().getString(R.string.flight_order_status0));
                            break;
                        case "13":
                            status.setText("待加价");
                            break;
                        case "20":
                            status.setText("已出票");
                            break;
                    }
                    String updatetimeFlight = orderStatusLogEntity.updatetime;
                    time.setText(updatetimeFlight.substring(0, updatetimeFlight.lastIndexOf(":")));

                    if (i == 0) {
                        status.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        iv.setBackgroundResource(R.drawable.bg_ring_green);
                        lineAbove.setBackgroundResource(R.color.transparent_color);
                    } else {
                        status.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        lineAbove.setBackgroundResource(R.color.eeeeee);
                    }
                    if (i == ListUtils.size(flightOrder.orderStatusLog) - 1) {
                        lineBellow.setBackgroundResource(R.color.transparent_color);
                    } else {
                        lineBellow.setBackgroundResource(R.color.eeeeee);
                    }
                    mPromotionDetailList.addView(view);
                }
                StringBuffer goFlightBuffer = new StringBuffer();
                // Builds "departure city-arrival city|flight numbers". Segments A→B (X1) and B→C
                // (X2) give "A-C|X1/X2"; fromSegments must hold at least one segment, because
                // get(0) throws on an empty list.
                goFlightBuffer.append(flightOrder.flight.fromSegments.get(0).depCityZh);
                goFlightBuffer.append("-");
                goFlightBuffer.append(flightOrder.flight.fromSegments.get(flightOrder.flight.fromSegments.size() - 1).arrCityZh);
                goFlightBuffer.append("|");
                for (int i = 0; i < flightOrder.flight.fromSegments.size(); i++) {
                    goFlightBuffer.append(flightOrder.flight.fromSegments.get(i).flightNumber);
                    if (i != flightOrder.flight.fromSegments.size() - 1) {
                        goFlightBuffer.append("/");
                    }
                }
                mFlightInfoLayout.setVisibility(View.VISIBLE);
                mGoFlightInfo.setText(goFlightBuffer.toString());

                // With no return segments the return line is hidden; otherwise it is built in the
                // same format as the outbound one, reusing the same buffer variable.
                if (ListUtils.size(flightOrder.flight.retSegments) == 0) {
                    mReturnFlightInfo.setVisibility(View.GONE);
                } else {
                    mReturnFlightInfo.setVisibility(View.VISIBLE);
                    goFlightBuffer = new StringBuffer();
                    goFlightBuffer.append(flightOrder.flight.retSegments.get(0).depCityZh);
                    goFlightBuffer.append("-");
                    goFlightBuffer.append(flightOrder.flight.retSegments.get(flightOrder.flight.retSegments.size() - 1).arrCityZh);
                    goFlightBuffer.append("|");
                    for (int i = 0; i < flightOrder.flight.retSegments.size(); i++) {
                        goFlightBuffer.append(flightOrder.flight.retSegments.get(i).flightNumber);
                        if (i != flightOrder.flight.retSegments.size() - 1) {
                            goFlightBuffer.append("/");
                        }
                    }
                    mReturnFlightInfo.setText(goFlightBuffer.toString());
                }

                mOrderInfoType.setText("航班信息");

                // Flight income is recomputed here: the markup comes from the order and the ratio
                // from the saved cooperation result, so the intent values are overwritten.
                addPrice = flightOrder.inviterAddPrice;
                ApplyCooperationResult result = UserSessionManager.getApplyResult();

                // Without a saved cooperation result, the splitRatio from the intent is kept.
                if (result != null)
                    splitRatio = result.info.sp_flight_splitratio;

                // Income is markup × ratio / 100 and is 0 when either string is empty; a
                // non-numeric string makes Double.valueOf throw NumberFormatException.
                Double mount = TextUtils.isEmpty(addPrice) || TextUtils.isEmpty(splitRatio) ? 0 : Double.valueOf(addPrice) * Double.valueOf(splitRatio) / 100;
                // Subtracting 0.005 before two-decimal formatting turns rounding into truncation:
                // 33 × 33.3 / 100 = 10.989, minus 0.005 is 10.984, which shows as 10.98 instead of
                // 10.99.
                amount = mount > 0.005 ? String.format("%.2f", mount - 0.005) : String.format("%.2f", mount);
                mIncome.setText("+ \u00A5" + amount);

                // The !(mount > 0) test also hides the formula when mount is NaN.
                if (TextUtils.isEmpty(addPrice) || TextUtils.isEmpty(splitRatio) || !(mount > 0) || Double.valueOf(splitRatio) <= 0) {
                    mPriceProprotion.setVisibility(View.GONE);
                } else {
                    mPriceProprotion.setVisibility(View.VISIBLE);
                    mPriceProprotion.setText("\u00A5" + addPrice + "*分成比例" + splitRatio + "%");
                }

                // As for rent, only payStatus 0 or 1 fills the contact rows.
                if (flightOrder.payStatus == 0) {
                    showUnpaidFlightInfo();
                } else if (flightOrder.payStatus == 1) {
                    showPaidFlightInfo();
                }
                break;
            case "3": //接送机
                mPromotionDetailList.removeAllViews();
                // Same timeline building for pickup orders, with their own status-string
                // resources.
                for (int i = 0; i < ListUtils.size(transportOrder.orderStatusLog); i++) {
                    TransportOrderDetailResult.OrderStatusLogEntity orderStatusLogEntity = transportOrder.orderStatusLog.get(i);
                    View view = View.inflate(mActivity, R.layout.item_promotion_transaction_detail2, null);
                    TextView status = (TextView) view.findViewById(R.id.status);
                    TextView time = (TextView) view.findViewById(R.id.time);
                    View lineAbove = view.findViewById(R.id.line_above);
                    View lineBellow = view.findViewById(R.id.line_bellow);
                    ImageView iv = (ImageView) view.findViewById(R.id.iv1);

                    switch (orderStatusLogEntity.status) {
                        case "0":
                            status.setText(getResources().getString(R.string.transport_order_status0));
                            break;
                        case "1":
                            status.setText(getResources().getString(R.string.transport_order_status1));
                            break;
                        case "2":
                            status.setText(getResources().getString(R.string.transport_order_status2));
                            break;
                        case "3":
                            status.setText(getResources().getString(R.string.transport_order_status3));
                            break;
                        case "4":
                            status.setText(getResources().getString(R.string.transport_order_status4));
                            break;
                        case "5":
                            status.setText(getResources().getString(R.string.transport_order_status5));
                            break;
                        case "6":
                            status.setText(getResources().getString(R.string.transport_order_status6));
                            break;
                    }
                    String updatetime = orderStatusLogEntity.updatetime;
                    time.setText(updatetime.substring(0, updatetime.lastIndexOf(":")));

                    if (i == 0) {
                        status.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        iv.setBackgroundResource(R.drawable.bg_ring_green);
                        lineAbove.setBackgroundResource(R.color.transparent_color);
                    } else {
                        status.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        lineAbove.setBackgroundResource(R.color.eeeeee);
                    }
                    if (i == ListUtils.size(transportOrder.orderStatusLog) - 1) {
                        lineBellow.setBackgroundResource(R.color.transparent_color);
                    } else {
                        lineBellow.setBackgroundResource(R.color.eeeeee);
                    }
                    mPromotionDetailList.addView(view);
                }
                mOrderInfoType.setText("接机信息");
                mCarInfoLayout.setVisibility(View.VISIBLE);

                mStartPlace.setText(transportOrder.depAddress);
                mArrivePlace.setText(transportOrder.arrAddress);
                // Pickup income is shown straight from the intent's amount string and is not
                // recomputed, so buildIntent launches show "null".
                mIncome.setText("+ \u00A5" + amount);

                // Both values come from the intent here and must parse as numbers when non-empty.
                if (TextUtils.isEmpty(addPrice) || TextUtils.isEmpty(splitRatio) || Double.valueOf(addPrice) <= 0 || Double.valueOf(splitRatio) <= 0) {
                    mPriceProprotion.setVisibility(View.GONE);
                } else {
                    mPriceProprotion.setVisibility(View.VISIBLE);
                    mPriceProprotion.setText("\u00A5" + addPrice + "*分成比例" + splitRatio + "%");
                }

                // payStatus 1 shows the driver details; 0 shows only the booking contact.
                if (transportOrder.payStatus == 0) {
                    showUnpaidTransportInfo();
                } else if (transportOrder.payStatus == 1) {
                    showDriverInfo();
                }
                break;
            case "4":
                // Type "4" hides the info-type header and shows two labelled rows with empty
                // content; it fetches no order data.
                mOrderInfoType.setVisibility(View.GONE);

                mFirstLl1.setVisibility(View.VISIBLE);
                mFirstTv1.setText("申请人");
                mFirstContent1.setText("");

                mFirstLl2.setVisibility(View.VISIBLE);
                mFirstTv2.setText("手机号");
                mFirstContent2.setText("");
                break;
        }
    }

    //运输 司机信息
    private void showDriverInfo() {
        // Paid pickup view: booking details go into the first group and driver details into the
        // second, where each driver row is shown only when its value is non-empty.
        mFirstLl1.setVisibility(View.VISIBLE);
        mFirstTv1.setText("用车时间");
        String date = transportOrder.carTime;
        // Keeps only the text before the first space; carTime must contain a space, because
        // indexOf returns -1 otherwise and substring then throws.
        mFirstContent1.setText(date.substring(0, date.indexOf(" ")));

        mFirstLl2.setVisibility(View.VISIBLE);
        mFirstTv2.setText("联系人");
        mFirstContent2.setText(transportOrder.name);

        mFirstLl3.setVisibility(View.VISIBLE);
        mFirstTv3.setText("手机号");
        mFirstContent3.setText(transportOrder.countryCode + " " + transportOrder.mobile);
        // The customer's phone in the third first-group row gets the eye-icon reveal, which is why
        // the pickup onError resets mFirstContent3.
        setupPasswordReveal(mFirstContent3);


        if (TextUtils.isEmpty(transportOrder.driverName)) {
            mSecondLl1.setVisibility(View.GONE);
        } else {
            mSecondLl1.setVisibility(View.VISIBLE);
            mSecondTv1.setText("司机姓名");
            mSecondContent1.setText(transportOrder.driverName);
        }
        if (TextUtils.isEmpty(transportOrder.driverMobile)) {
            mSecondLl2.setVisibility(View.GONE);
        } else {
            mSecondLl2.setVisibility(View.VISIBLE);
            mSecondTv2.setText("联系电话");
            if (transportOrder.driverMobile.length() >= 11) {
                // Numbers of 11 or more characters keep their first 3 and last 4: "13812345678"
                // has its middle "1234" replaced, giving "138****5678". replace swaps every
                // occurrence of that middle text.
                mSecondContent2.setText(transportOrder.countryCode + " " + transportOrder.driverMobile.replace(transportOrder.driverMobile.substring(3, transportOrder.driverMobile.length() - 4), "****"));
            } else if (transportOrder.driverMobile.length() < 11 && transportOrder.driverMobile.length() > 4) {
                // Numbers of 5 to 10 characters keep their first 1 and last 2: "1234567" has
                // "2345" replaced, giving "1****67".
                mSecondContent2.setText(transportOrder.countryCode + " " + transportOrder.driverMobile.replace(transportOrder.driverMobile.substring(1, transportOrder.driverMobile.length() - 2), "****"));
            } else {
                // Numbers of 4 or fewer characters are shown unmasked after the country code.
                mSecondContent2.setText(transportOrder.countryCode + " " + transportOrder.driverMobile);
            }
        }
        if (TextUtils.isEmpty(transportOrder.driverWeixin)) {
            mSecondLl3.setVisibility(View.GONE);
        } else {
            mSecondLl3.setVisibility(View.VISIBLE);
            mSecondTv3.setText("微信");
            // The star run is as long as the whole WeChat id, so "abcd" has "bc" replaced by
            // "****" and shows as "a****d".
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < transportOrder.driverWeixin.length(); i++) {
                buffer.append("*");
            }
            mSecondContent3.setText(transportOrder.driverWeixin.replace(transportOrder.driverWeixin.substring(1, transportOrder.driverWeixin.length() - 1), buffer.toString()));
        }

        // The second group's wrapper is shown if any one of its three rows is visible.
        if (mSecondLl1.getVisibility() == View.GONE && mSecondLl2.getVisibility() == View.GONE && mSecondLl3.getVisibility() == View.GONE) {
            mSecondLlAll.setVisibility(View.GONE);
        } else {
            mSecondLlAll.setVisibility(View.VISIBLE);
        }
    }

    //运输 订单信息
    private void showUnpaidTransportInfo() {
        // Unpaid pickup view: only the car time and the booking contact are shown, with the
        // contact number behind the eye icon in mSecondContent2.
        mFirstLl1.setVisibility(View.VISIBLE);
        mFirstTv1.setText("用车时间");
        String date = transportOrder.carTime;
        mFirstContent1.setText(date.substring(0, date.indexOf(" ")));

        mSecondLl1.setVisibility(View.VISIBLE);
        mSecondTv1.setText("联系人");
        mSecondContent1.setText(transportOrder.name);

        mSecondLl2.setVisibility(View.VISIBLE);
        mSecondTv2.setText("联系方式");
        mSecondContent2.setText(transportOrder.countryCode + " " + transportOrder.mobile);
        setupPasswordReveal(mSecondContent2);
    }

    //租房 已支付
    private void showPaidRentInfo() {
        // Paid rent view: the intent's amount is shown as income and the formula is hidden. The
        // tenant goes into the first group, with the phone in mFirstContent2, and the rental
        // adviser into the second.
        mIncome.setText("+ \u00A5" + amount);
        mPriceProprotion.setVisibility(View.GONE);

        mFirstLl1.setVisibility(View.VISIBLE);
        mFirstTv1.setText("入住人");
        mFirstContent1.setText(rentOrder.name);

        mFirstLl2.setVisibility(View.VISIBLE);
        mFirstTv2.setText("手机号");
        mFirstContent2.setText(rentOrder.countrycode + " " + rentOrder.phonenumber);
        setupPasswordReveal(mFirstContent2);

        mSecondLl1.setVisibility(View.VISIBLE);
        mSecondTv1.setText("租赁顾问");

        mSecondLl2.setVisibility(View.VISIBLE);
        mSecondTv2.setText("联系方式");
        // A null operator falls back to a fixed name resource and the fixed text "130****0000";
        // otherwise the adviser's phone is masked by the same 11-character and 5–10-character
        // rules as the driver's number.
        if (rentOrder.operator != null) {
            mSecondContent1.setText(rentOrder.operator.displayname);
            if (TextUtils.isEmpty(rentOrder.operator.phone)) {
                mSecondContent2.setText("");
            } else if (rentOrder.operator.phone.length() >= 11) {
                mSecondContent2.setText(rentOrder.operator.phone.replace(rentOrder.operator.phone.substring(3, rentOrder.operator.phone.length() - 4), "****"));
            } else if (rentOrder.operator.phone.length() < 11 && rentOrder.operator.phone.length() > 4) {
                mSecondContent2.setText(rentOrder.operator.phone.replace(rentOrder.operator.phone.substring(1, rentOrder.operator.phone.length() - 2), "****"));
            } else {
                mSecondContent2.setText(rentOrder.operator.phone);
            }
        } else {
            mSecondContent1.setText(getString(R.string.zheng_xiao_chi));
            mSecondContent2.setText("130****0000");
        }
    }

    //租房 未支付
    private void showUnpaidRentInfo() {
        // Unpaid rent view: income is fixed at ¥0.00, the first group is hidden, the tenant goes
        // into the second group and the adviser into the third.
        mIncome.setText("+ \u00A50.00");
        mPriceProprotion.setVisibility(View.GONE);

        mFirstLl1.setVisibility(View.GONE);

        mSecondLl1.setVisibility(View.VISIBLE);
        mSecondTv1.setText("入住人");
        mSecondContent1.setText(rentOrder.name);

        mSecondLl2.setVisibility(View.VISIBLE);
        mSecondTv2.setText("联系方式");
        mSecondContent2.setText(rentOrder.countrycode + " " + rentOrder.phonenumber);
        // The tenant's number sits in mSecondContent2 under the "入住人" label, which is one of the
        // labels the onError handlers check before resetting this icon.
        setupPasswordReveal(mSecondContent2);

        mThreeLl1.setVisibility(View.VISIBLE);
        mThreeTv1.setText("租赁顾问");

        mThreeLl2.setVisibility(View.VISIBLE);
        mThreeTv2.setText("联系方式");
        if (rentOrder.operator != null) {
            mThreeContent1.setText(rentOrder.operator.displayname);
            if (TextUtils.isEmpty(rentOrder.operator.phone)) {
                mThreeContent2.setText("");
            } else if (rentOrder.operator.phone.length() >= 11) {
                mThreeContent2.setText(rentOrder.operator.phone.replace(rentOrder.operator.phone.substring(3, rentOrder.operator.phone.length() - 4), "****"));
            } else if (rentOrder.operator.phone.length() < 11 && rentOrder.operator.phone.length() > 4) {
                mThreeContent2.setText(rentOrder.operator.phone.replace(rentOrder.operator.phone.substring(1, rentOrder.operator.phone.length() - 2), "****"));
            } else {
                mThreeContent2.setText(rentOrder.operator.phone);
            }
        } else {
            mThreeContent1.setText(getString(R.string.zheng_xiao_chi));
            mThreeContent2.setText("130****0000");
        }
    }

    //机票 未支付
    private void showUnpaidFlightInfo() {
        //乘机人
        if (ListUtils.size(flightOrder.passengers) == 0) {
            // Unpaid flight view: passengers and departure time go into the first group, the
            // contact into the second and the flight adviser into the third; rows whose data is
            // empty are hidden.
            mFirstLl1.setVisibility(View.GONE);
        } else {
            mFirstLl1.setVisibility(View.VISIBLE);
            mFirstTv1.setText("乘机人");
            StringBuffer passBuffer = new StringBuffer();
            // Only the first two passengers are read: A/B and C/D out of three give
            // "A/B;C......等3人". Even with exactly two passengers the count suffix is added, and
            // with one the text is just "A/B".
            for (int i = 0; i < flightOrder.passengers.size(); i++) {
                if (i == 0) {
                    passBuffer.append(flightOrder.passengers.get(i).surname);
                    passBuffer.append("/");
                    passBuffer.append(flightOrder.passengers.get(i).givenname);
                } else if (i == 1) {
                    passBuffer.append(";");
                    passBuffer.append(flightOrder.passengers.get(i).surname);
                    passBuffer.append("......等");
                    passBuffer.append(flightOrder.passengers.size());
                    passBuffer.append("人");
                }
            }
            mFirstContent1.setText(passBuffer.toString());
        }

        //起飞时间
        if (TextUtils.isEmpty(flightOrder.flight.fromDateSrc)) {
            mFirstLl2.setVisibility(View.GONE);
        } else {
            mFirstLl2.setVisibility(View.VISIBLE);
            mFirstTv2.setText("起飞时间");
            mFirstContent2.setText(flightOrder.flight.fromDateSrc);
        }

        //联系人
        if (TextUtils.isEmpty(flightOrder.name)) {
            mSecondLl1.setVisibility(View.GONE);
        } else {
            mSecondLl1.setVisibility(View.VISIBLE);
            mSecondTv1.setText("联系人");
            mSecondContent1.setText(flightOrder.name);
        }

        //联系方式
        if (TextUtils.isEmpty(flightOrder.countryCode) || TextUtils.isEmpty(flightOrder.mobile)) {
            mSecondLl2.setVisibility(View.GONE);
        } else {
            mSecondLl2.setVisibility(View.VISIBLE);
            mSecondTv2.setText("联系方式");
            mSecondContent2.setText(flightOrder.countryCode + " " + flightOrder.mobile);
            setupPasswordReveal(mSecondContent2);
        }

        // mSecondLl3 is never set here, so its visibility stays whatever an earlier bind or the
        // layout left.
        if (mSecondLl1.getVisibility() == View.GONE && mSecondLl2.getVisibility() == View.GONE && mSecondLl3.getVisibility() == View.GONE) {
            mSecondLlAll.setVisibility(View.GONE);
        } else {
            mSecondLlAll.setVisibility(View.VISIBLE);
        }

        //机票顾问
        mThreeLl1.setVisibility(View.VISIBLE);
        // operater must be non-null here, because its fields are read without a check.
        mThreeTv1.setText("机票顾问");
        mThreeContent1.setText(flightOrder.operater.adviserName);

        mThreeLl2.setVisibility(View.VISIBLE);
        mThreeTv2.setText("联系方式");
        if (TextUtils.isEmpty(flightOrder.operater.adviserPhone)) {
            mThreeContent2.setText("");
        } else if (flightOrder.operater.adviserPhone.length() >= 11) {
            mThreeContent2.setText(flightOrder.operater.adviserPhone.replace(flightOrder.operater.adviserPhone.substring(3, flightOrder.operater.adviserPhone.length() - 4), "****"));
        } else if (flightOrder.operater.adviserPhone.length() < 11 && flightOrder.operater.adviserPhone.length() > 4) {
            mThreeContent2.setText(flightOrder.operater.adviserPhone.replace(flightOrder.operater.adviserPhone.substring(1, flightOrder.operater.adviserPhone.length() - 2), "****"));
        } else {
            mThreeContent2.setText(flightOrder.operater.adviserPhone);
        }
    }

    //机票 已支付
    private void showPaidFlightInfo() {
        //乘机人
        mFirstLl1.setVisibility(View.VISIBLE);
        // Paid flight view: passengers, departure time, contact and phone fill the four
        // first-group rows, and the adviser goes into the second group. Unlike the unpaid view,
        // passengers is read without a size check, so it must be non-null.
        mFirstTv1.setText("乘机人");
        StringBuffer passBuffer = new StringBuffer();
        for (int i = 0; i < flightOrder.passengers.size(); i++) {
            if (i == 0) {
                passBuffer.append(flightOrder.passengers.get(i).surname);
                passBuffer.append("/");
                passBuffer.append(flightOrder.passengers.get(i).givenname);
            } else if (i == 1) {
                passBuffer.append(";");
                passBuffer.append(flightOrder.passengers.get(i).surname);
                passBuffer.append("......等");
                passBuffer.append(flightOrder.passengers.size());
                passBuffer.append("人");
            }
        }
        mFirstContent1.setText(passBuffer.toString());

        //起飞时间
        if (TextUtils.isEmpty(flightOrder.flight.fromDateSrc)) {
            mFirstLl2.setVisibility(View.GONE);
        } else {
            mFirstLl2.setVisibility(View.VISIBLE);
            mFirstTv2.setText("起飞时间");
            mFirstContent2.setText(flightOrder.flight.fromDateSrc);
        }

        //联系人
        if (TextUtils.isEmpty(flightOrder.name)) {
            mFirstLl3.setVisibility(View.GONE);
        } else {
            mFirstLl3.setVisibility(View.VISIBLE);
            mFirstTv3.setText("联系人");
            mFirstContent3.setText(flightOrder.name);
        }

        //联系方式
        if (TextUtils.isEmpty(flightOrder.mobile)) {
            mFirstLl4.setVisibility(View.GONE);
        } else {
            mFirstLl4.setVisibility(View.VISIBLE);
            mFirstTv4.setText("手机号");
            mFirstContent4.setText(flightOrder.countryCode + " " + flightOrder.mobile);
            // The phone row uses mFirstContent4, which is the view the flight onError resets to
            // the closed icon.
            setupPasswordReveal(mFirstContent4);
        }

        //机票顾问
        mSecondLl1.setVisibility(View.VISIBLE);
        mSecondTv1.setText("机票顾问");
        mSecondContent1.setText(flightOrder.operater.adviserName);

        mSecondLl2.setVisibility(View.VISIBLE);
        mSecondTv2.setText("联系方式");
        if (TextUtils.isEmpty(flightOrder.operater.adviserPhone)) {
            mSecondContent2.setText("");
        } else if (flightOrder.operater.adviserPhone.length() >= 11) {
            mSecondContent2.setText(flightOrder.operater.adviserPhone.replace(flightOrder.operater.adviserPhone.substring(3, flightOrder.operater.adviserPhone.length() - 4), "****"));
        } else if (flightOrder.operater.adviserPhone.length() < 11 && flightOrder.operater.adviserPhone.length() > 4) {
            mSecondContent2.setText(flightOrder.operater.adviserPhone.replace(flightOrder.operater.adviserPhone.substring(1, flightOrder.operater.adviserPhone.length() - 2), "****"));
        } else {
            mSecondContent2.setText(flightOrder.operater.adviserPhone);
        }
    }

    /**
     * Chooses the API call and response handler by orderSrcType, runs the call on the io scheduler
     * and delivers the result on the main thread. The second argument is sent as the password,
     * empty or MD5-hashed, and the subscription is handed to addSubscription.
     */
    private void requestDetail(int cachePolicy, String requestPassword) {
        Observable ob;
        Subscriber subscriber;
        // A null orderSrcType throws here as well, before any request is built.
        switch (orderSrcType) {
            case "1":
                // Only the rent request sends custId, which is null when the activity was started
                // through buildIntent.
                ob = uhouzzApiService.getOrderDetailWithUser(orderId, custId, requestPassword)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                subscriber = new Subscriber<Data<RentOrderDetailResult>>() {
                    @Override
                    public void onCompleted() {
                        // Only the rent handler calls cancelDialog on completion; the flight
                        // handler calls showData(1) instead, and the pickup handler does nothing.
                        cancelDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request, including one with a wrong password, clears the stored
                        // password so that later taps open the password dialog again.
                        password = "";
                        // Resets the eye icon on the paid-rent phone row; the unpaid-rent phone
                        // sits in the second group and is handled by the label check below.
                        mFirstContent2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_close, 0);
                        // mSecondContent2 holds a customer phone only when the second group's
                        // first label is one of these contact labels, so the icon is reset only in
                        // those layouts.
                        if (("乘机人").equals(mSecondTv1.getText().toString()) || ("联系人").equals(mSecondTv1.getText().toString()) || ("入住人").equals(mSecondTv1.getText().toString())) {
                            mSecondContent2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_close, 0);
                        }
                        showData(1);
                        ToastUtils.showError(e);
                        com.orhanobut.logger.Logger.d(e);
                    }

                    @Override
                    public void onNext(Data<RentOrderDetailResult> result) {
                        // Stores the rent order before binding, because bindOrderData reads
                        // rentOrder directly.
                        rentOrder = result.data;
                        bindOrderData();
                        showData(1);
                    }
                };
                break;
            case "2":
                // The flight detail is fetched by order id and password only.
                ob = flightApiService.getFlightOrderDetail(orderId, requestPassword)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                subscriber = new Subscriber<Data<FlightOrderData>>() {
                    @Override
                    public void onCompleted() {
                        showData(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        password = "";
                        // mFirstContent4 is the phone row of the paid flight view.
                        mFirstContent4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_close, 0);

                        if (("乘机人").equals(mSecondTv1.getText().toString()) || ("联系人").equals(mSecondTv1.getText().toString()) || ("入住人").equals(mSecondTv1.getText().toString())) {
                            mSecondContent2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_close, 0);
                        }
                        showData(1);
                        ToastUtils.showError(e);
                        com.orhanobut.logger.Logger.d(e);
                    }

                    @Override
                    public void onNext(Data<FlightOrderData> result) {
                        flightOrder = result.data;
                        bindOrderData();
                        showData(1);
                    }
                };
                break;
            case "3":
                // The pickup detail uses the password-aware car order endpoint.
                ob = flightApiService.getCarOrderDetailWithPassword(orderId, requestPassword)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                subscriber = new Subscriber<Data<TransportOrderDetailResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        password = "";
                        // mFirstContent3 is the phone row of the paid pickup view.
                        mFirstContent3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_close, 0);
                        if (("乘机人").equals(mSecondTv1.getText().toString()) || ("联系人").equals(mSecondTv1.getText().toString()) || ("入住人").equals(mSecondTv1.getText().toString())) {
                            mSecondContent2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_close, 0);
                        }
                        showData(1);
                        ToastUtils.showError(e);
                        com.orhanobut.logger.Logger.d(e);
                    }

                    @Override
                    public void onNext(Data<TransportOrderDetailResult> result) {
                        transportOrder = result.data;
                        bindOrderData();
                        showData(1);
                    }
                };
                break;
            // Any other type, including "4", returns without subscribing, so no request is made
            // and nothing is bound.
            default:
                return;
        }
        // Passing the subscription to addSubscription lets the base activity manage it together
        // with its other subscriptions.
        addSubscription(ob.subscribe(subscriber));
    }

    // Eye icon on a phone number: asks for the login password to reveal it, or hides it again
    private void setupPasswordReveal(final TextView tv) {
        // The icon shows open when a password is already stored, meaning the last request was sent
        // with it, and closed otherwise.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, TextUtils.isEmpty(password) ? R.drawable.ic_eye_close : R.drawable.ic_eye_open, 0);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored password a tap asks for one; with one stored, a tap hides the
                // numbers again.
                if (TextUtils.isEmpty(password)) {
                    View contentView = View.inflate(mActivity, R.layout.item_see_number_dialog, null);
                    final EditText inputPas = ((EditText) contentView.findViewById(R.id.input_pas));
                    final TextView setPas = (TextView) contentView.findViewById(R.id.set_pas);
                    final Button confirm = (Button) contentView.findViewById(R.id.confirm);
                    final AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(contentView).setCancelable(true).create();
                    setPas.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the screen for setting a login password and closes this
                            // dialog.
                            startActivity(UserForgetLoginPasswordActivity.createWxSetPasswordIntent(mActivity, true));
                            dialog.dismiss();
                        }
                    });
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty entry only shows a toast and sends no request, and the
                            // dialog is dismissed in either case.
                            if (TextUtils.isEmpty(inputPas.getText().toString())) {
                                ToastUtils.showToast("密码不能为空");
                            } else {
                                password = inputPas.getText().toString();
                                // password is non-empty on this path, so the MD5 hash is always
                                // what gets sent.
                                requestDetail(1, TextUtils.isEmpty(password) ? password : Md5Utils.md5(password));
                            }
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                } else {
                    // Clearing the password before CheckFirstRequest(1) makes firstRequest reload
                    // the order without a password.
                    password = "";
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_close, 0);
                    CheckFirstRequest(1);
                }
            }
        });
    }
}
