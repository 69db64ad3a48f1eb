/*
 * Shows the payment page for a single order of one of three kinds, loads that order's detail, lets
 * the user pick a payment method and a coupon, and shows the amount to pay including any handling
 * fee. orderType, read from the launching intent, decides which of the three order fields
 * firstRequest fills and which branch every later method takes, so each method assumes the load
 * callback has already stored the matching order. On load, setupPayDetail adds the detail view and
 * fee hints, preselects the highest-value usable coupon and calls updatePrice. Afterwards every
 * click and every coupon event ends in updatePrice, which reads payType, couponDiscount and the
 * order to refresh the fee and total. The pay button hands the order id, payType and selected
 * coupon ids to PayUtil.pay2. A result delivered to onActivityResult becomes a StatusMessage
 * posted on the default EventBus and is handled by onPayResultEvent.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
import com.braredex.jinshiliuxue.data.CouponResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.FlightOrderData;
import com.braredex.jinshiliuxue.data.RentOrderDetailResult;
import com.braredex.jinshiliuxue.data.TransportOrderDetailResult;
import com.braredex.jinshiliuxue.event.CouponHolder;
import com.braredex.jinshiliuxue.event.StatusMessage;
import com.braredex.jinshiliuxue.ui.view.PayFlightOrderDetailView;
import com.braredex.jinshiliuxue.ui.view.PayRentOrderDetailView;
import com.braredex.jinshiliuxue.ui.view.PayTransportOrderDetailView;
import com.braredex.jinshiliuxue.ui.view.PopupHelper;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.DeviceUtils;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.PayUtil;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayActivity extends BaseActivity {
    /**
     * Builds the launch intent. The "orderId" and "orderType" keys must match what initData reads,
     * and orderType must be 0 (flight), 1 (airport transfer) or 2 (rental) for the page to load
     * anything; a negative type makes initData throw.
     */
    public static Intent createIntent(Activity activity, String orderId, int orderType) {
        Intent intent = new Intent(activity, OrderPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        return intent;
    }

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.pay_detail)
    FrameLayout payDetail;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.arrow_up)
    ImageView arrowUp;
    @BindView(R.id.price_hint)
    TextView priceHint;

    /**
     * The four payment-method rows. updatePrice marks the one matching payType as selected, or
     * none while payType is -1.
     */
    @BindView(R.id.pay_wechat)
    RelativeLayout payWechat;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.wechat_hint)
    TextView wechatHint;
    @BindView(R.id.pay_ali)
    RelativeLayout payAli;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.ali_hint)
    TextView aliHint;
    @BindView(R.id.pay_balance)
    RelativeLayout payBalance;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.tv51)
    TextView tv51;
    @BindView(R.id.balance_hint)
    TextView balanceHint;
    /**
     * Pay button; onClick sets it enabled only once payType is 0 or higher.
     */
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.pay_unipay)
    RelativeLayout payUnipay;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.unipay_hint)
    TextView unipayHint;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    /**
     * Coupon row. setupPayDetail shows it when the loaded order carries coupons and hides it when
     * the list is empty; tapping it opens the coupon chooser.
     */
    @BindView(R.id.coupon_layout)
    LinearLayout mCouponLayout;
    @BindView(R.id.price_layout)
    RelativeLayout priceLayout;
    @BindView(R.id.pay_price)
    TextView payPrice;
    @BindView(R.id.activity_flight_pay)
    LinearLayout activityFlightPay;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Coupon summary label used by all three order types, rewritten by setupPayDetail and
     * choosedCouponEvent.
     */
    @BindView(R.id.pay_flight_coupon)
    TextView mPayFlightCoupon;

    /**
     * Id from the launching intent, used only to fetch the order detail; the pay call uses the id
     * carried inside the loaded order instead.
     */
    public String orderId;
    /**
     * Only the order field matching orderType is ever assigned; the other two stay null for the
     * life of the page.
     */
    public TransportOrderDetailResult transportOrder;
    public FlightOrderData flightOrder;
    public RentOrderDetailResult rentOrder;
    /**
     * 0 flight, 1 airport transfer, 2 rental, as passed to createIntent. Any other non-negative
     * value passes initData, but no detail is requested and none of the type branches below run.
     */
    public int orderType;
    /**
     * Selected payment method: -1 none, 0 balance, 1 WeChat, 2 Alipay, 3 UnionPay, per the onClick
     * cases and the labels in updatePrice. It is forwarded unchanged to PayUtil.pay2.
     */
    public int payType = -1;
    public final int requestType = 1;
    /**
     * Handling fee as a two-decimal string computed by updatePrice. It is "0.00" when the chosen
     * method has no rate and null for balance or no method; the price popup hides its fee row
     * whenever it is null or empty.
     */
    private String feeAmount = null;//手续费
    /**
     * Rate text of the chosen method, for example "0.6%"; updatePrice strips the "%" and divides
     * by 100 to get the multiplier.
     */
    private String feeRate = null;//手续费比例
    /**
     * Copies of the order's coupons in the form CouponActivity takes. The list is filled once, on
     * the first tap of the coupon row, and choosedCouponEvent then swaps its entries in place.
     */
    private ArrayList<CouponResult> coupons = new ArrayList<>();
    /**
     * Set by the first coupon event. From then on the chooser is opened with the edited list and
     * index -1 instead of the preselected index.
     */
    private boolean couponsEdited = false;               //已编辑了代金券
    /**
     * Guards the copy in onClick, so repeated taps before any coupon event don't append the
     * order's coupons to the list again.
     */
    private boolean couponPageOpened = false;            //是否已打开过代金券页面
    /**
     * Amount subtracted from the payable base before the fee is applied. It starts at the largest
     * usable coupon picked in setupPayDetail, then follows the checked state of each coupon event,
     * and is 0 when no coupon applies.
     */
    private double couponDiscount = 0.00;                //优惠券金额
    /**
     * Coupon id and coupon record id sent with the payment; both stay "" when no coupon is
     * applied.
     */
    private String selectedCouponId = "";                //优惠券id
    private String selectedCouponRecordId = "";           //优惠券记录id
    /**
     * Position of the preselected coupon in the order's coupon list. It is also the coupon's
     * position in coupons, because the copy keeps the order. It is passed to the chooser until
     * coupons are edited, and stays 0 if no coupon qualified.
     */
    private int selectedCouponIndex;

    @Override
    public void initData() {
        // A missing orderType extra reads as -1 and trips the check below, so the page throws at
        // once instead of running with no type.
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getIntExtra("orderType", -1);
        if (orderType < 0) {
            throw new RuntimeException();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public String getTitleString() {
        // Page title comes from the pay_page string resource.
        return getString(R.string.pay_page);
    }

    /**
     * Fetches the detail for orderType: flight and transfer orders from flightApiService, rentals
     * from uhouzzApiService. Work runs on the IO scheduler and results are observed on the main
     * thread, so the callbacks can touch views. The subscription goes to addSubscription; for an
     * unknown type no request is built and null is passed instead. All three requests share one
     * error callback.
     */
    @Override
    public void firstRequest(int loadingStatus) {
        Action1<Data<FlightOrderData>> fcallback = new Action1<Data<FlightOrderData>>() {
            @Override
            public void call(Data<FlightOrderData> wrappedFlightOrderDetailResult) {
                // The order must be stored before setupPayDetail, which reads it and then calls
                // updatePrice; showData(1) follows once the views are filled.
                OrderPayActivity.this.flightOrder = wrappedFlightOrderDetailResult.data;
                OrderPayActivity.this.setupPayDetail();
                showData(1);
            }
        };

        Action1<Data<TransportOrderDetailResult>> tcallback = new Action1<Data<TransportOrderDetailResult>>() {
            @Override
            public void call(Data<TransportOrderDetailResult> wrappedTransportOrderDetailResult) {
                OrderPayActivity.this.transportOrder = wrappedTransportOrderDetailResult.data;
                OrderPayActivity.this.setupPayDetail();
                showData(1);
            }
        };
        Action1<Data<RentOrderDetailResult>> rcallback = new Action1<Data<RentOrderDetailResult>>() {
            @Override
            public void call(Data<RentOrderDetailResult> wrappedRentOrderDetailResult) {
                // Rental orders carry their fee rates and payable amounts in shouldPay rather than
                // handleFee, which is what setupPayDetail and updatePrice read for this type.
                OrderPayActivity.this.rentOrder = wrappedRentOrderDetailResult.data;
                OrderPayActivity.this.setupPayDetail();
                showData(1);
            }
        };

        Action1<Throwable> errorCallback = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the page switches to its network-error state, shows the error toast
                // and prints the stack trace. No order field is set, yet updatePrice and the click
                // handlers read that field.
                showNetError(0);
                ToastUtils.showError(throwable);
                throwable.printStackTrace();
            }
        };

        //0机票订单，1接送机订单，2租房订单
        addSubscription(orderType == 0
                ? flightApiService.getFlightOrderDetailById(orderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fcallback, errorCallback)
                : orderType == 1
                ? flightApiService.getCarOrderDetail(orderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tcallback, errorCallback)
                : orderType == 2
                ? uhouzzApiService.getOrderDetailById(orderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(rcallback, errorCallback)
                : null);
    }

    /**
     * Fills the page once the order is loaded: adds the type's detail view to payDetail, writes a
     * fee hint under each method, preselects a coupon, and finally calls updatePrice so the total
     * reflects that coupon. Each call appends another detail view, so it expects to run once per
     * successful load.
     */
    private void setupPayDetail() {
        if (orderType == 0) {//机票信息
            // Flight orders also relabel the total as tax-inclusive. Their fee hints use the rate
            // directly with no empty-rate fallback, unlike the other two types.
            tv6.setText("含税总价");
            payDetail.addView(new PayFlightOrderDetailView(mActivity).setData(flightOrder));
            wechatHint.setText(getString(R.string.fee_hint, flightOrder.handleFee.wechat.pay_rate));
            aliHint.setText(getString(R.string.fee_hint, flightOrder.handleFee.alipay.pay_rate));
            unipayHint.setText(getString(R.string.fee_hint, flightOrder.handleFee.unionpay.pay_rate));
            // A coupon qualifies when the order total is at least its full_price threshold, and
            // among qualifying coupons the highest price wins. Example: total "500" with coupons
            // (full_price 300, price 30), (600, 60) and (100, 20) gives prices [30, 20] at indices
            // [0, 2], so index 0 is selected and couponDiscount becomes 30.
            if (!ListUtils.isEmpty(flightOrder.coupons)) {//表示有代金券
                mCouponLayout.setVisibility(View.VISIBLE);
                // priceList and couponIndexList grow together, so position i in one always matches
                // position i in the other.
                List<Double> priceList = new ArrayList<>();
                List<Integer> couponIndexList = new ArrayList<>();//可用代金券在coupons中的下标
                for (int i = 0; i < ListUtils.size(flightOrder.coupons); i++) {
                    // Double.valueOf throws NumberFormatException for a non-numeric total or
                    // threshold.
                    if (Double.valueOf(flightOrder.totalPrice) >= Double.valueOf(flightOrder.coupons.get(i).full_price)) {//订单金额不低于使用金额
                        double price = Double.parseDouble(flightOrder.coupons.get(i).price);

                        priceList.add(price);
                        couponIndexList.add(i);
                    }
                }
                // When no coupon qualifies, the label says none can be used. couponDiscount stays
                // 0 and the coupon ids stay "", so the payment carries no coupon.
                if (ListUtils.size(priceList) == 0) {
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_can));
                } else {
                    for (int i = 0; i < priceList.size(); i++) {
                        // Both sides are Double objects, so == compares references. It holds for
                        // the element Collections.max returned from this same list, and that maps
                        // back to the coupon's index.
                        if (Collections.max(priceList) == priceList.get(i)) {
                            int couponIndex = couponIndexList.get(i);
                            selectedCouponIndex = couponIndex;
                            selectedCouponId = flightOrder.coupons.get(couponIndex).couponId;
                            selectedCouponRecordId = flightOrder.coupons.get(couponIndex).id;
                        }
                    }
                    // couponDiscount takes the same maximum, for example 30 in the case above, and
                    // the label shows it with the order-kind name.
                    couponDiscount = Collections.max(priceList);
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon, "机票", String.valueOf(couponDiscount)));
                }
            } else {
                mCouponLayout.setVisibility(View.GONE);
            }
        } else if (orderType == 1) {//接送机订单
            payDetail.addView(new PayTransportOrderDetailView(mActivity).setData(transportOrder));
            // Transfer and rental fee hints fall back to "0手续费" (no handling fee) when a method's
            // rate is empty. This matches updatePrice, which charges no fee in that case.
            if (TextUtils.isEmpty(transportOrder.handleFee.wechat.pay_rate)) {
                wechatHint.setText("0手续费");
            } else {
                wechatHint.setText(getString(R.string.fee_hint, transportOrder.handleFee.wechat.pay_rate));
            }
            if (TextUtils.isEmpty(transportOrder.handleFee.alipay.pay_rate)) {
                aliHint.setText("0手续费");
            } else {
                aliHint.setText(getString(R.string.fee_hint, transportOrder.handleFee.alipay.pay_rate));
            }
            if (TextUtils.isEmpty(transportOrder.handleFee.unionpay.pay_rate)) {
                unipayHint.setText("0手续费");
            } else {
                unipayHint.setText(getString(R.string.fee_hint, transportOrder.handleFee.unionpay.pay_rate));
            }
            // Same selection rule as for flights, checked against the transfer order's totalPrice.
            // Example: total 80 with coupons (full_price 100, price 10) and (50, 5) qualifies only
            // the second, so couponDiscount is 5.
            if (!ListUtils.isEmpty(transportOrder.coupons)) {//表示有代金券
                mCouponLayout.setVisibility(View.VISIBLE);
                List<Double> priceList = new ArrayList<>();
                List<Integer> couponIndexList = new ArrayList<>();//可用代金券在coupons中的下标
                for (int i = 0; i < ListUtils.size(transportOrder.coupons); i++) {
                    if (Double.valueOf(transportOrder.totalPrice) >= Double.valueOf(transportOrder.coupons.get(i).full_price)) {//订单金额不低于使用金额
                        double price = Double.parseDouble(transportOrder.coupons.get(i).price);
                        priceList.add(price);
                        couponIndexList.add(i);
                    }
                }
                if (ListUtils.size(priceList) == 0) {
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_can));
                } else {
                    for (int i = 0; i < priceList.size(); i++) {
                        if (Collections.max(priceList) == priceList.get(i)) {
                            int couponIndex = couponIndexList.get(i);
                            selectedCouponIndex = couponIndex;
                            selectedCouponId = transportOrder.coupons.get(couponIndex).couponId;
                            selectedCouponRecordId = transportOrder.coupons.get(couponIndex).id;
                        }
                    }
                    couponDiscount = Collections.max(priceList);
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon, "接送机", String.valueOf(couponDiscount)));
                }
            } else {
                mCouponLayout.setVisibility(View.GONE);
            }
        } else if (orderType == 2) {//房租信息
            payDetail.addView(new PayRentOrderDetailView(mActivity).setData(rentOrder));
            // Rental fee hints read rates from shouldPay and otherwise behave like the transfer
            // branch.
            if (TextUtils.isEmpty(rentOrder.shouldPay.wechat.pay_rate)) {
                wechatHint.setText("0手续费");
            } else {
                wechatHint.setText(getString(R.string.fee_hint, rentOrder.shouldPay.wechat.pay_rate));
            }
            if (TextUtils.isEmpty(rentOrder.shouldPay.alipay.pay_rate)) {
                aliHint.setText("0手续费");
            } else {
                aliHint.setText(getString(R.string.fee_hint, rentOrder.shouldPay.alipay.pay_rate));
            }
            if (TextUtils.isEmpty(rentOrder.shouldPay.unionpay.pay_rate)) {
                unipayHint.setText("0手续费");
            } else {
                unipayHint.setText(getString(R.string.fee_hint, rentOrder.shouldPay.unionpay.pay_rate));
            }
            // When the current payment is a deposit, no coupon is preselected: couponDiscount
            // stays 0 and the coupon row's visibility is left as the layout set it.
            if (!"deposit".equals(rentOrder.shouldPay.curPayType)) {
                if (!ListUtils.isEmpty(rentOrder.coupons)) {//表示有代金券
                    mCouponLayout.setVisibility(View.VISIBLE);
                    List<Double> priceList = new ArrayList<>();
                    List<Integer> couponIndexList = new ArrayList<>();//可用代金券在coupons中的下标
                    // Rental coupons are checked against the sum of oldamount over all child
                    // orders rather than a single total. Example: child orders "800" and "200"
                    // give 1000, so a coupon with full_price 1200 is skipped. An empty childOrder
                    // list leaves the sum at 0.
                    double oldAmountTotal = 0;
                    for (int i = 0; i < ListUtils.size(rentOrder.childOrder); i++) {
                        oldAmountTotal += Double.valueOf(rentOrder.childOrder.get(i).oldamount);
                    }
                    for (int i = 0; i < ListUtils.size(rentOrder.coupons); i++) {
                        if (oldAmountTotal >= Double.valueOf(rentOrder.coupons.get(i).full_price)) {//订单金额不低于使用金额
                            double price = Double.parseDouble(rentOrder.coupons.get(i).price);
                            priceList.add(price);
                            couponIndexList.add(i);
                        }
                    }
                    if (ListUtils.size(priceList) == 0) {
                        mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_can));
                    } else {
                        for (int i = 0; i < priceList.size(); i++) {
                            if (Collections.max(priceList) == priceList.get(i)) {
                                int couponIndex = couponIndexList.get(i);
                                selectedCouponIndex = couponIndex;
                                // Rental coupon data names the id field couponid, where the other
                                // two types use couponId.
                                selectedCouponId = rentOrder.coupons.get(couponIndex).couponid;
                                selectedCouponRecordId = rentOrder.coupons.get(couponIndex).id;
                            }
                        }
                        couponDiscount = Collections.max(priceList);

                        mPayFlightCoupon.setText(getString(R.string.pay_coupon, "海外租房", String.valueOf(couponDiscount)));
                    }
                } else {
                    mCouponLayout.setVisibility(View.GONE);
                }
            }


        }
        // Runs for every type while payType is still -1, so it takes updatePrice's default branch:
        // total minus the preselected discount.
        updatePrice();
    }

    /**
     * Routes all taps. The four method rows only set payType; pay starts payment; price_layout
     * opens the price breakdown popup; coupon_layout opens the coupon chooser; back asks before
     * leaving. Whatever was tapped, the method then re-enables pay based on payType and recomputes
     * the price, so a method tap shows its fee at once.
     */
    @OnClick({R.id.pay_wechat, R.id.pay_ali, R.id.pay_balance, R.id.pay_unipay, R.id.pay, R.id.price_layout, R.id.back, R.id.coupon_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_wechat:
                payType = 1;
                break;
            case R.id.pay_ali:
                payType = 2;
                break;
            case R.id.pay_balance:
                payType = 0;
                break;
            case R.id.pay_unipay:
                payType = 3;
                break;
            // The payment id depends on the type: flight and transfer use the order's orderId,
            // rentals use shouldPay.payOrderId. With no coupon applied, the coupon ids sent are
            // empty strings.
            case R.id.pay:
                if (orderType == 0) { //flight

                    PayUtil.pay2(payType, orderType, mActivity, flightOrder.orderId, selectedCouponId, selectedCouponRecordId);
                } else if (orderType == 1) {//transport
                    PayUtil.pay2(payType, orderType, mActivity, transportOrder.orderId, selectedCouponId, selectedCouponRecordId);
                } else if (orderType == 2) {//rent
                    PayUtil.pay2(payType, orderType, mActivity, rentOrder.shouldPay.payOrderId, selectedCouponId, selectedCouponRecordId);
                }
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.price_layout:
                // The arrow points down while the popup is open; onDismiss below turns it back up.
                arrowUp.setImageResource(R.drawable.ic_arrow_bottom_white);
                int popHeight = 30;
                // If getScaledDensity returns a fraction, the cast drops it before multiplying. A
                // density of 2.75 becomes 2, giving 60 rather than 82.
                int height = (int) DeviceUtils.getScaledDensity(mActivity) * popHeight;
                PopupHelper.showPopup(mActivity, R.layout.pop_pay_price_detail_info, new PopupHelper.PopupCallback() {
                    @Override
                    public void setupView(View view, PopupWindow popupWindow) {
                        // Builds the breakdown rows for order total, coupon and fee. The fee row
                        // shows feeAmount, so it reflects the last updatePrice run and is hidden
                        // for balance payment or no method, where feeAmount is null.
                        TextView orderTotal = (TextView) view.findViewById(R.id.mileage);
                        TextView couponPrice = (TextView) view.findViewById(R.id.coupon_price);
                        TextView servicePrice = (TextView) view.findViewById(R.id.service_price);
                        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
                        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
                        TextView tv3 = (TextView) view.findViewById(R.id.tv3);
                        tv1.setText("订单总价");
                        tv2.setText("代金券");
                        tv3.setText("手续费");
                        String totalPay = null;
                        if (orderType == 0) {
                            totalPay = flightOrder.totalPrice;
                            if (TextUtils.isEmpty(feeAmount)) {
                                ((View) servicePrice.getParent()).setVisibility(View.GONE);
                            } else {
                                ((View) servicePrice.getParent()).setVisibility(View.VISIBLE);
                                servicePrice.setText("¥ " + feeAmount);
                            }
                            // The coupon row is hidden when couponDiscount is 0; otherwise it
                            // shows the amount negated, for example "-¥ 30.0".
                            if (couponDiscount == 0.00 || couponDiscount == 0) {
                                ((View) couponPrice.getParent()).setVisibility(View.GONE);
                            } else {
                                ((View) couponPrice.getParent()).setVisibility(View.VISIBLE);
                                couponPrice.setText("-" + "¥ " + couponDiscount);
                            }
                        } else if (orderType == 1) {
                            totalPay = transportOrder.totalPrice;
                            if (TextUtils.isEmpty(feeAmount)) {
                                ((View) servicePrice.getParent()).setVisibility(View.GONE);
                            } else {
                                ((View) servicePrice.getParent()).setVisibility(View.VISIBLE);
                                servicePrice.setText("¥ " + feeAmount);
                            }
                            if (couponDiscount == 0.00 || couponDiscount == 0) {
                                ((View) couponPrice.getParent()).setVisibility(View.GONE);
                            } else {
                                ((View) couponPrice.getParent()).setVisibility(View.VISIBLE);
                                couponPrice.setText("-" + "¥ " + couponDiscount);
                            }
                        } else if (orderType == 2) {
                            // The rental total line shows shouldPay.nopaytype, not a totalPrice
                            // field.
                            totalPay = String.valueOf(rentOrder.shouldPay.nopaytype);
                            if (TextUtils.isEmpty(feeAmount)) {
                                ((View) servicePrice.getParent()).setVisibility(View.GONE);
                            } else {
                                ((View) servicePrice.getParent()).setVisibility(View.VISIBLE);
                                servicePrice.setText("¥ " + feeAmount);
                            }
                            // For a deposit payment the coupon row's visibility is not changed
                            // here.
                            if (!"deposit".equals(rentOrder.shouldPay.curPayType)) {
                                if (couponDiscount == 0.00 || couponDiscount == 0) {
                                    ((View) couponPrice.getParent()).setVisibility(View.GONE);
                                } else {
                                    ((View) couponPrice.getParent()).setVisibility(View.VISIBLE);
                                    couponPrice.setText("-" + "¥ " + couponDiscount);
                                }
                            }
                        }
                        orderTotal.setText("¥ " + totalPay);
                    }
                }, priceLayout, height, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores the upward arrow whenever the popup closes, however it was
                        // dismissed.
                        arrowUp.setImageResource(R.drawable.ic_arrow_top);
                    }
                });
                break;
            case R.id.coupon_layout:
                Intent intent;
                // Once a coupon event has arrived, the chooser gets the edited list with index -1
                // instead of the preselected index.
                if (couponsEdited) {
                    intent = CouponActivity.createChoiceIntent(this, true, -1, coupons);
                } else {
                    // Builds the chooser list only on the first tap. Each order coupon is copied
                    // field by field into a CouponResult, with is_expired forced to -1 and
                    // orderPrice set to the amount its threshold is checked against.
                    if (!couponPageOpened) {
                        if (orderType == 0) {
                            for (int i = 0; i < ListUtils.size(flightOrder.coupons); i++) {
                                CouponResult couponResults = new CouponResult();
                                couponResults.couponId = flightOrder.coupons.get(i).couponId;
                                couponResults.coupontype = flightOrder.coupons.get(i).coupontype;
                                couponResults.createTime = flightOrder.coupons.get(i).createTime;
                                couponResults.custId = flightOrder.coupons.get(i).custId;
                                couponResults.expiredate = flightOrder.coupons.get(i).expiredate;
                                couponResults.expiredate_type = flightOrder.coupons.get(i).expiredate_type;
                                couponResults.exptype = flightOrder.coupons.get(i).exptype;
                                couponResults.first_use_flag = flightOrder.coupons.get(i).first_use_flag;
                                couponResults.full_price = flightOrder.coupons.get(i).full_price;
                                couponResults.id = flightOrder.coupons.get(i).id;
                                couponResults.inv_cust_id = flightOrder.coupons.get(i).inv_cust_id;
                                couponResults.isDeleted = flightOrder.coupons.get(i).isDeleted;
                                couponResults.is_expired = -1;
                                couponResults.price = flightOrder.coupons.get(i).price;
                                couponResults.status = flightOrder.coupons.get(i).status;
                                couponResults.statusName = flightOrder.coupons.get(i).statusName;
                                couponResults.title = flightOrder.coupons.get(i).title;
                                couponResults.title_en = flightOrder.coupons.get(i).title_en;
                                couponResults.use_start_date = flightOrder.coupons.get(i).use_start_date;
                                // For flights and transfers, orderPrice is the order's totalPrice,
                                // the same value setupPayDetail compares against full_price.
                                couponResults.orderPrice = flightOrder.totalPrice;
                                coupons.add(couponResults);
                            }
                        } else if (orderType == 1) {
                            for (int i = 0; i < ListUtils.size(transportOrder.coupons); i++) {
                                CouponResult couponResults = new CouponResult();
                                couponResults.couponId = transportOrder.coupons.get(i).couponId;
                                couponResults.coupontype = transportOrder.coupons.get(i).coupontype;
                                couponResults.createTime = transportOrder.coupons.get(i).createTime;
                                couponResults.custId = transportOrder.coupons.get(i).custId;
                                couponResults.expiredate = transportOrder.coupons.get(i).expiredate;
                                couponResults.expiredate_type = transportOrder.coupons.get(i).expiredate_type;
                                couponResults.exptype = transportOrder.coupons.get(i).exptype;
                                couponResults.first_use_flag = transportOrder.coupons.get(i).first_use_flag;
                                couponResults.full_price = transportOrder.coupons.get(i).full_price;
                                couponResults.id = transportOrder.coupons.get(i).id;
                                couponResults.inv_cust_id = transportOrder.coupons.get(i).inv_cust_id;
                                couponResults.isDeleted = transportOrder.coupons.get(i).isDeleted;
                                couponResults.is_expired = -1;
                                couponResults.price = transportOrder.coupons.get(i).price;
                                couponResults.status = transportOrder.coupons.get(i).status;
                                couponResults.statusName = transportOrder.coupons.get(i).statusName;
                                couponResults.title = transportOrder.coupons.get(i).title;
                                couponResults.title_en = transportOrder.coupons.get(i).title_en;
                                couponResults.use_start_date = transportOrder.coupons.get(i).use_start_date;
                                couponResults.orderPrice = transportOrder.totalPrice;
                                coupons.add(couponResults);
                            }
                        } else if (orderType == 2) {
                            for (int i = 0; i < ListUtils.size(rentOrder.coupons); i++) {
                                CouponResult couponResults = new CouponResult();
                                couponResults.couponId = rentOrder.coupons.get(i).couponid;
                                couponResults.coupontype = rentOrder.coupons.get(i).coupontype;
                                couponResults.createTime = rentOrder.coupons.get(i).createTime;
                                couponResults.custId = rentOrder.coupons.get(i).custid;
                                couponResults.expiredate = rentOrder.coupons.get(i).expiredate;
                                couponResults.expiredate_type = rentOrder.coupons.get(i).expiredate_type;
                                couponResults.exptype = rentOrder.coupons.get(i).exptype;
                                couponResults.first_use_flag = rentOrder.coupons.get(i).first_use_flag;
                                couponResults.full_price = rentOrder.coupons.get(i).full_price;
                                couponResults.id = rentOrder.coupons.get(i).id;
                                couponResults.inv_cust_id = rentOrder.coupons.get(i).inv_cust_id;
                                couponResults.isDeleted = rentOrder.coupons.get(i).isdeleted;
                                couponResults.is_expired = -1;
                                couponResults.price = rentOrder.coupons.get(i).price;
                                couponResults.status = rentOrder.coupons.get(i).status;
                                couponResults.statusName = rentOrder.coupons.get(i).statusname;
                                couponResults.title = rentOrder.coupons.get(i).title;
                                couponResults.title_en = rentOrder.coupons.get(i).title_en;
                                couponResults.use_start_date = rentOrder.coupons.get(i).use_start_date;
                                // Rental orderPrice is the child-order oldamount sum used in
                                // setupPayDetail. It is recomputed for each coupon with the same
                                // result.
                                double oldAmountTotal = 0;
                                for (int j = 0; j < ListUtils.size(rentOrder.childOrder); j++) {
                                    oldAmountTotal += Double.valueOf(rentOrder.childOrder.get(j).oldamount);
                                }
                                // String.valueOf on a double, so a sum of 1000 is passed as
                                // "1000.0".
                                couponResults.orderPrice = String.valueOf(oldAmountTotal);
                                coupons.add(couponResults);
                            }
                        }
                    }
                    // Until coupons are edited, the chooser opens with selectedCouponIndex, the
                    // coupon setupPayDetail preselected.
                    intent = CouponActivity.createChoiceIntent(this, true, selectedCouponIndex, coupons);
                }
                startActivity(intent);
                // Set after launching, so later taps reuse the list already built instead of
                // copying the coupons again.
                couponPageOpened = true;
                break;
        }
        // Runs after every tap, including back and coupon taps; pay stays disabled until a method
        // is chosen.
        pay.setEnabled(payType >= 0);
        updatePrice();
    }

    /**
     * Recomputes the fee and payable amount for the current payType and orderType. For fee-bearing
     * methods the base is pay_amount minus pay_fee minus couponDiscount; the fee is base times the
     * rate, rounded to two decimals; the shown total is base plus that rounded fee. Example:
     * pay_amount 1030, pay_fee 30, couponDiscount 50, rate "0.6%" gives base 950, fee "5.70" and
     * payPrice "955.70". Balance and no method show the total minus the discount, with no fee.
     */
    public void updatePrice() {
        priceHint.setVisibility(View.VISIBLE);
        String totalPay = null;
        String balancePay = null;

        if (orderType == 0) {
            totalPay = flightOrder.totalPrice;
        } else if (orderType == 1) {
            totalPay = transportOrder.totalPrice;
        } else if (orderType == 2) {
            balancePay = String.valueOf(rentOrder.shouldPay.nopaytype);
        }
        switch (payType) {
            case 1://微信
                if (orderType == 0) {
                    feeRate = flightOrder.handleFee.wechat.pay_rate;
                    // The fee is formatted first and parsed back in the total on the next lines,
                    // so the total adds exactly the two-decimal fee the popup shows.
                    feeAmount = String.format("%.2f", (Double.valueOf(flightOrder.handleFee.wechat.pay_amount) - Double.valueOf(flightOrder.handleFee.wechat.pay_fee) - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100.0));
                    priceHint.setText(String.format("%s%s", getString(R.string.wechat), getString(R.string.fee_hint, flightOrder.handleFee.wechat.pay_rate)));
                    payPrice.setText(String.format("%.2f", Double.valueOf(flightOrder.handleFee.wechat.pay_amount) - Double.valueOf(flightOrder.handleFee.wechat.pay_fee) - couponDiscount + Double.valueOf(feeAmount)));
                } else if (orderType == 1) {
                    // An empty rate means no fee: feeAmount becomes "0.00", feeRate "", and the
                    // total is the base with no fee term.
                    if (TextUtils.isEmpty(transportOrder.handleFee.wechat.pay_rate)) {
                        feeRate = "";
                        feeAmount = "0.00";
                        priceHint.setText("0手续费");
                        payPrice.setText(String.format("%.2f", Double.valueOf(transportOrder.handleFee.wechat.pay_amount) - Double.valueOf(transportOrder.handleFee.wechat.pay_fee) - couponDiscount));
                    } else {
                        feeRate = transportOrder.handleFee.wechat.pay_rate;
                        feeAmount = String.format("%.2f", (Double.valueOf(transportOrder.handleFee.wechat.pay_amount) - Double.valueOf(transportOrder.handleFee.wechat.pay_fee) - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100.0));
                        priceHint.setText(String.format("%s%s", getString(R.string.wechat), getString(R.string.fee_hint, transportOrder.handleFee.wechat.pay_rate)));
                        payPrice.setText(String.format("%.2f", Double.valueOf(transportOrder.handleFee.wechat.pay_amount) - Double.valueOf(transportOrder.handleFee.wechat.pay_fee) - couponDiscount + Double.valueOf(feeAmount)));
                    }
                } else if (orderType == 2) {
                    // Rental amounts in shouldPay are numeric and used directly, without parsing.
                    // A deposit payment leaves couponDiscount out of both the fee base and the
                    // total; this matches setupPayDetail, which never preselects a coupon for
                    // deposits.
                    if ("deposit".equals(rentOrder.shouldPay.curPayType)) {
                        if (TextUtils.isEmpty(rentOrder.shouldPay.wechat.pay_rate)) {
                            feeRate = "";
                            feeAmount = "0.00";
                            priceHint.setText("0手续费");
                            payPrice.setText(String.format("%.2f", rentOrder.shouldPay.wechat.pay_amount - rentOrder.shouldPay.wechat.pay_fee));
                        } else {
                            // String.valueOf turns pay_rate into a string, so the "%" strip below
                            // works the same way as in the other branches.
                            feeRate = String.valueOf(rentOrder.shouldPay.wechat.pay_rate);
                            feeAmount = String.format("%.2f", (rentOrder.shouldPay.wechat.pay_amount - rentOrder.shouldPay.wechat.pay_fee) * (Double.valueOf(feeRate.replace("%", "")) / 100.0));
                            priceHint.setText(String.format("%s%s", getString(R.string.wechat), getString(R.string.fee_hint, rentOrder.shouldPay.wechat.pay_rate)));
                            payPrice.setText(String.format("%.2f", rentOrder.shouldPay.wechat.pay_amount - rentOrder.shouldPay.wechat.pay_fee + Double.valueOf(feeAmount)));
                        }
                    } else {
                        if (TextUtils.isEmpty(rentOrder.shouldPay.wechat.pay_rate)) {
                            feeRate = "";
                            feeAmount = "0.00";
                            priceHint.setText("0手续费");
                            payPrice.setText(String.format("%.2f", rentOrder.shouldPay.wechat.pay_amount - rentOrder.shouldPay.wechat.pay_fee - couponDiscount));
                        } else {
                            feeRate = String.valueOf(rentOrder.shouldPay.wechat.pay_rate);
                            // Non-deposit rentals subtract couponDiscount from the base before the
                            // rate is applied, like flights and transfers.
                            feeAmount = String.format("%.2f", (rentOrder.shouldPay.wechat.pay_amount - rentOrder.shouldPay.wechat.pay_fee - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100.0));
                            priceHint.setText(String.format("%s%s", getString(R.string.wechat), getString(R.string.fee_hint, rentOrder.shouldPay.wechat.pay_rate)));
                            payPrice.setText(String.format("%.2f", (rentOrder.shouldPay.wechat.pay_amount - rentOrder.shouldPay.wechat.pay_fee) - couponDiscount + Double.valueOf(feeAmount)));
                        }
                    }
                }
                break;
            case 2://支付宝
                if (orderType == 0) {
                    feeRate = flightOrder.handleFee.alipay.pay_rate;
                    feeAmount = String.format("%.2f", (Double.valueOf(flightOrder.handleFee.alipay.pay_amount) - Double.valueOf(flightOrder.handleFee.alipay.pay_fee) - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100.0));
                    priceHint.setText(String.format("%s%s", getString(R.string.alipay), getString(R.string.fee_hint, flightOrder.handleFee.alipay.pay_rate)));
                    payPrice.setText(String.format("%.2f", Double.valueOf(flightOrder.handleFee.alipay.pay_amount) - Double.valueOf(flightOrder.handleFee.alipay.pay_fee) - couponDiscount + Double.valueOf(feeAmount)));
                } else if (orderType == 1) {
                    if (TextUtils.isEmpty(transportOrder.handleFee.alipay.pay_rate)) {
                        feeRate = "";
                        feeAmount = "0.00";
                        priceHint.setText("0手续费");
                        payPrice.setText(String.format("%.2f", Double.valueOf(transportOrder.handleFee.alipay.pay_amount) - Double.valueOf(transportOrder.handleFee.alipay.pay_fee) - couponDiscount));
                    } else {
                        feeRate = transportOrder.handleFee.alipay.pay_rate;
                        feeAmount = String.format("%.2f", (Double.valueOf(transportOrder.handleFee.alipay.pay_amount) - Double.valueOf(transportOrder.handleFee.alipay.pay_fee) - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100.0));
                        priceHint.setText(String.format("%s%s", getString(R.string.alipay), getString(R.string.fee_hint, transportOrder.handleFee.alipay.pay_rate)));
                        payPrice.setText(String.format("%.2f", Double.valueOf(transportOrder.handleFee.alipay.pay_amount) - Double.valueOf(transportOrder.handleFee.alipay.pay_fee) - couponDiscount + Double.valueOf(feeAmount)));
                    }
                } else if (orderType == 2) {
                    if ("deposit".equals(rentOrder.shouldPay.curPayType)) {
                        if (TextUtils.isEmpty(rentOrder.shouldPay.alipay.pay_rate)) {
                            feeRate = "";
                            feeAmount = "0.00";
                            priceHint.setText("0手续费");
                            payPrice.setText(String.format("%.2f", rentOrder.shouldPay.alipay.pay_amount - rentOrder.shouldPay.alipay.pay_fee));
                        } else {
                            feeRate = String.valueOf(rentOrder.shouldPay.alipay.pay_rate);
                            feeAmount = String.format("%.2f", (rentOrder.shouldPay.alipay.pay_amount - rentOrder.shouldPay.alipay.pay_fee) * (Double.valueOf(feeRate.replace("%", "")) / 100.0));
                            priceHint.setText(String.format("%s%s", getString(R.string.alipay), getString(R.string.fee_hint, rentOrder.shouldPay.alipay.pay_rate)));
                            payPrice.setText(String.format("%.2f", rentOrder.shouldPay.alipay.pay_amount - rentOrder.shouldPay.alipay.pay_fee + Double.valueOf(feeAmount)));
                        }
                    } else {
                        if (TextUtils.isEmpty(rentOrder.shouldPay.alipay.pay_rate)) {
                            feeRate = "";
                            feeAmount = "0.00";
                            priceHint.setText("0手续费");
                            payPrice.setText(String.format("%.2f", rentOrder.shouldPay.alipay.pay_amount - rentOrder.shouldPay.alipay.pay_fee - couponDiscount));
                        } else {
                            feeRate = String.valueOf(rentOrder.shouldPay.alipay.pay_rate);
                            feeAmount = String.format("%.2f", (rentOrder.shouldPay.alipay.pay_amount - rentOrder.shouldPay.alipay.pay_fee - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100.0));
                            priceHint.setText(String.format("%s%s", getString(R.string.alipay), getString(R.string.fee_hint, rentOrder.shouldPay.alipay.pay_rate)));
                            payPrice.setText(String.format("%.2f", rentOrder.shouldPay.alipay.pay_amount - rentOrder.shouldPay.alipay.pay_fee - couponDiscount + Double.valueOf(feeAmount)));
                        }
                    }
                }
                break;
            case 0://余额
                // Balance payment clears the fee, so the popup hides its fee row and the total has
                // no fee term; the method hint line is hidden too.
                feeRate = null;
                feeAmount = null;
                if (orderType == 0) {
                    payPrice.setText(String.format("%.2f", Double.valueOf(flightOrder.totalPrice) - couponDiscount));
                } else if (orderType == 1) {
                    payPrice.setText(String.format("%.2f", Double.valueOf(transportOrder.totalPrice) - couponDiscount));
                } else if (orderType == 2) {
                    if ("deposit".equals(rentOrder.shouldPay.curPayType)) {
                        // A deposit shows nopaytype unchanged. Otherwise the discount is
                        // subtracted, for example nopaytype 1200 with discount 100 shows
                        // "1100.00".
                        payPrice.setText(String.format("%.2f", rentOrder.shouldPay.nopaytype));
                    } else {
                        payPrice.setText(String.format("%.2f", rentOrder.shouldPay.nopaytype - couponDiscount));
                    }
                }
                priceHint.setVisibility(View.GONE);
                break;
            case 3://银联
                if (orderType == 0) {
                    feeRate = flightOrder.handleFee.unionpay.pay_rate;
                    feeAmount = String.format("%.2f", (Double.valueOf(flightOrder.handleFee.unionpay.pay_amount) - Double.valueOf(flightOrder.handleFee.unionpay.pay_fee) - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100.0));
                    priceHint.setText(String.format("%s%s", getString(R.string.unionpay), getString(R.string.fee_hint, flightOrder.handleFee.unionpay.pay_rate)));
                    payPrice.setText(String.format("%.2f", Double.valueOf(flightOrder.handleFee.unionpay.pay_amount) - Double.valueOf(flightOrder.handleFee.unionpay.pay_fee) - couponDiscount + Double.valueOf(feeAmount)));
                } else if (orderType == 1) {
                    if (TextUtils.isEmpty(transportOrder.handleFee.unionpay.pay_rate)) {
                        feeRate = "";
                        feeAmount = "0.00";
                        priceHint.setText("0手续费");
                        payPrice.setText(String.format("%.2f", Double.valueOf(transportOrder.handleFee.unionpay.pay_amount) - Double.valueOf(transportOrder.handleFee.unionpay.pay_fee) - couponDiscount));
                    } else {
                        feeRate = transportOrder.handleFee.unionpay.pay_rate;
                        feeAmount = String.format("%.2f", (Double.valueOf(transportOrder.handleFee.unionpay.pay_amount) - Double.valueOf(transportOrder.handleFee.unionpay.pay_fee) - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100.0));
                        priceHint.setText(String.format("%s%s", getString(R.string.unionpay), getString(R.string.fee_hint, transportOrder.handleFee.unionpay.pay_rate)));
                        payPrice.setText(String.format("%.2f", Double.valueOf(transportOrder.handleFee.unionpay.pay_amount) - Double.valueOf(transportOrder.handleFee.unionpay.pay_fee) - couponDiscount + Double.valueOf(feeAmount)));

                    }
                } else if (orderType == 2) {
                    if ("deposit".equals(rentOrder.shouldPay.curPayType)) {
                        if (TextUtils.isEmpty(rentOrder.shouldPay.unionpay.pay_rate)) {
                            feeRate = "";
                            feeAmount = "0.00";
                            priceHint.setText("0手续费");
                            payPrice.setText(String.format("%.2f", rentOrder.shouldPay.unionpay.pay_amount - rentOrder.shouldPay.unionpay.pay_fee));
                        } else {
                            feeRate = String.valueOf(rentOrder.shouldPay.unionpay.pay_rate);
                            feeAmount = String.format("%.2f", (rentOrder.shouldPay.unionpay.pay_amount - rentOrder.shouldPay.unionpay.pay_fee) * (Double.valueOf(feeRate.replace("%", "")) / 100.0));
                            priceHint.setText(String.format("%s%s", getString(R.string.unionpay), getString(R.string.fee_hint, rentOrder.shouldPay.unionpay.pay_rate)));
                            payPrice.setText(String.format("%.2f", rentOrder.shouldPay.unionpay.pay_amount - rentOrder.shouldPay.unionpay.pay_fee + Double.valueOf(feeAmount)));
                        }
                    } else {
                        if (TextUtils.isEmpty(rentOrder.shouldPay.unionpay.pay_rate)) {
                            feeRate = "";
                            feeAmount = "0.00";
                            priceHint.setText("0手续费");
                            payPrice.setText(String.format("%.2f", rentOrder.shouldPay.unionpay.pay_amount - rentOrder.shouldPay.unionpay.pay_fee - couponDiscount));
                        } else {
                            feeRate = String.valueOf(rentOrder.shouldPay.unionpay.pay_rate);
                            feeAmount = String.format("%.2f", (rentOrder.shouldPay.unionpay.pay_amount - rentOrder.shouldPay.unionpay.pay_fee - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100.0));
                            priceHint.setText(String.format("%s%s", getString(R.string.unionpay), getString(R.string.fee_hint, rentOrder.shouldPay.unionpay.pay_rate)));
                            payPrice.setText(String.format("%.2f", rentOrder.shouldPay.unionpay.pay_amount - rentOrder.shouldPay.unionpay.pay_fee - couponDiscount + Double.valueOf(feeAmount)));
                        }
                    }

                }
                break;
            // Reached with payType -1, as on the first fill from setupPayDetail; it computes the
            // same amounts as balance payment.
            default:
                feeAmount = null;
                feeRate = null;
                if (orderType == 0) {
                    payPrice.setText(String.format("%.2f", Double.valueOf(flightOrder.totalPrice) - couponDiscount));
                } else if (orderType == 1) {
                    payPrice.setText(String.format("%.2f", Double.valueOf(transportOrder.totalPrice) - couponDiscount));
                } else if (orderType == 2) {
                    if ("deposit".equals(rentOrder.shouldPay.curPayType)) {
                        payPrice.setText(String.format("%.2f", rentOrder.shouldPay.nopaytype));
                    } else {
                        payPrice.setText(String.format("%.2f", rentOrder.shouldPay.nopaytype - couponDiscount));
                    }
                }
                priceHint.setVisibility(View.GONE);
                break;
        }
        // Marks the row matching payType as selected and clears the other three; with -1 none is
        // selected.
        payWechat.setSelected(payType == 1);
        payAli.setSelected(payType == 2);
        payBalance.setSelected(payType == 0);
        payUnipay.setSelected(payType == 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        // Binding happens right after setContentView, so the view fields are set before
        // CheckFirstRequest(0) runs.
        ButterKnife.bind(this);
        CheckFirstRequest(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent is ignored, and no status event is posted.
        if (data == null) {
            return;
        }
        // Maps the "pay_result" extra, ignoring case, to a StatusMessage: "success" gives code 0,
        // "fail" code 1 and "cancel" code 2. Anything else, or an empty value, gives the
        // network-error label with code 1. requestCode and resultCode are not checked.
        String str = data.getExtras().getString("pay_result");
        StatusMessage status = new StatusMessage();
        if (!TextUtils.isEmpty(str)) {
            if (str.equalsIgnoreCase("success")) {
                status.label = getString(R.string.pay_success);
                status.code = 0;
            } else if (str.equalsIgnoreCase("fail")) {
                status.label = getString(R.string.pay_failed);
                status.code = 1;
            } else if (str.equalsIgnoreCase("cancel")) {
                status.label = getString(R.string.pay_cancel);
                status.code = 2;
            } else {
                status.label = getString(R.string.network_error);
                status.code = 1;
            }
        } else {
            status.label = getString(R.string.network_error);
            status.code = 1;
        }
        // The status is not handled directly here; it goes through the default EventBus to the
        // StatusMessage subscriber below, which runs on the main thread.
        EventBus.getDefault().post(status);
    }

    /**
     * 支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(StatusMessage event) {
        // Only code 0 opens the type's success page and closes this one. Failure, cancel and
        // errors leave the page open with the toast.
        if (event.code == 0) {
            if (orderType == 0) {
                startActivity(FLightPaySuccessActivity.newIntent(flightOrder, mActivity));
            } else if (orderType == 1) {
                startActivity(TransportPaySuccessActivity.newIntent(mActivity, transportOrder));
            } else if (orderType == 2) {
                startActivity(RentPaySuccessActivity.newIntent(rentOrder, mActivity));
            }
            finish();
        }
        // The label toast shows for every code, success included.
        ToastUtils.showToast(event.label);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the page directly: a dialog asks whether to give up payment.
        // Confirming opens MainActivity with 1 without finishing this activity, and cancel just
        // dismisses the dialog.
        new AlertDialog.Builder(mActivity)
                .setMessage("放弃支付?")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(MainActivity.createIntent(mActivity, 1));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Subscribe
    public void choosedCouponEvent(CouponHolder couponHolder) {
        // Every entry whose couponId matches is replaced. Removing and inserting at i keeps the
        // list's size and order, so positions still line up with the order's coupon list.
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).couponId.equals(couponHolder.couponResult.couponId)) {
                coupons.remove(coupons.get(i));
                coupons.add(i, couponHolder.couponResult);
            }
        }
        // Each pass overwrites the label until a checked entry is found, which stops the loop, so
        // the chosen label shows whenever any entry is checked. The amount shown is always the received coupon's price.
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).isChecked) {
                if (orderType == 0) {
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon, "机票", couponHolder.couponResult.price));
                } else if (orderType == 1) {
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon, "接送机", couponHolder.couponResult.price));
                } else if (orderType == 2) {
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon, "海外租房", couponHolder.couponResult.price));
                }
                break;
            } else {
                if (orderType == 0) {
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_choosed, "机票", couponHolder.couponResult.price));
                } else if (orderType == 1) {
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_choosed, "接送机", couponHolder.couponResult.price));
                } else if (orderType == 2) {
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_choosed, "海外租房", couponHolder.couponResult.price));
                }
            }
        }
        couponsEdited = true;
        if (couponHolder.couponResult.isChecked) {
            // Only the received coupon decides the discount, whatever other entries in coupons are
            // checked; its price string is parsed with Double.valueOf.
            couponDiscount = Double.valueOf(couponHolder.couponResult.price);
            selectedCouponId = couponHolder.couponResult.couponId;
            selectedCouponRecordId = couponHolder.couponResult.id;
        } else {
            couponDiscount = 0.00;
            selectedCouponId = "";
            selectedCouponRecordId = "";
        }
        updatePrice();
    }
}
