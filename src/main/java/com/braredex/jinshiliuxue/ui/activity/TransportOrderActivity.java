/*
 * Shows one transport order's details and lets the user act on it according to its status.
 * onCreate sets the layout and calls CheckFirstRequest(0). firstRequest fetches the order by
 * orderId on an io thread, stores it in orderDetail on the main thread and renders it with
 * showOrderDetail. initData reads orderId from the launching intent, and initView builds the
 * cancel and refund confirmation dialogs; a successful request from either dialog reloads the
 * order through CheckFirstRequest(0). Clicks arrive in onClick, which opens a dialog, the payment
 * screen, the price breakdown or a new booking.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.TransportOrderDetailResult;
import com.braredex.jinshiliuxue.ui.view.PointView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.DateUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.WeekDayUtils;

import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.Date;

public class TransportOrderActivity extends BaseActivity {
    @BindView(R.id.time_and_flight_num)
    TextView timeAndFlightNum;
    @BindView(R.id.view1)
    PointView view1;
    @BindView(R.id.view2)
    PointView view2;
    @BindView(R.id.start_place)
    TextView startPlace;
    @BindView(R.id.start_place_detail)
    TextView startPlaceDetail;
    @BindView(R.id.start_place_layout)
    LinearLayout startPlaceLayout;
    @BindView(R.id.arrive_place)
    TextView arrivePlace;
    @BindView(R.id.arrive_place_detail)
    TextView arrivePlaceDetail;
    @BindView(R.id.arrive_place_layout)
    LinearLayout arrivePlaceLayout;
    @BindView(R.id.car_model)
    TextView carModel;
    @BindView(R.id.car_detail)
    TextView carDetail;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.contact_name)
    TextView contactName;
    @BindView(R.id.mobile_num)
    TextView mobileNum;
    @BindView(R.id.wechat_num)
    TextView wechatNum;
    @BindView(R.id.driver_name)
    TextView driverName;
    @BindView(R.id.driver_mobile)
    TextView driverMobile;
    @BindView(R.id.ll_driver_wechat)
    LinearLayout mLlDriverWechat;
    //司机微信号
    @BindView(R.id.driver_wechat)
    TextView mDriverWechat;
    @BindView(R.id.driver_layout)
    LinearLayout driverLayout;
    @BindView(R.id.refund_layout)
    LinearLayout refundLayout;
    @BindView(R.id.cancel_order)
    Button cancelOrder;
    @BindView(R.id.order_again)
    Button orderAgain;
    @BindView(R.id.scrollView1)
    ScrollView scrollView1;
    @BindView(R.id.pay)
    Button pay;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.wechat_layout)
    LinearLayout wechatLayout;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.apply_refund)
    Button applyRefund;
    @BindView(R.id.price_detail)
    LinearLayout mPriceDetail;

    /**
     * Built once in initView and reused each time the cancel or refund button is tapped.
     */
    private AlertDialog cancelOrderDialog, refundDialog;
    /**
     * Id sent with the detail, cancel and refund requests; read from the "orderId" extra in
     * initData, so it is null if the activity was started without that extra.
     */
    private String orderId;
    /**
     * Latest server copy of the order; null until the first detail response arrives, and read by
     * showOrderDetail, goToPay and the price-detail click.
     */
    private TransportOrderDetailResult orderDetail;

    /**
     * The extra key written here must match the one initData reads.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, TransportOrderActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    /**
     * Renders orderDetail into the bound views, then resets the action buttons and restyles the
     * status label from isPaied. The address, WeChat and driver blocks set their visibility in
     * both branches, so a reload after a cancel or refund does not keep the previous visibility.
     */
    private void showOrderDetail() {
        // carTime is expected in yyyy-MM-dd HH:mm:ss form; if parsing fails, the date line keeps
        // whatever text it had.
        Date date = DateUtils.parseDate(orderDetail.carTime, "yyyy-MM-dd HH:mm:ss");
        if (date != null) {
            // Characters 0 to 9 are the yyyy-MM-dd date and 11 to 15 the HH:mm time, so the line
            // reads date, localized weekday from the parsed millis, time, a bar, then the flight
            // number.
            timeAndFlightNum.setText(orderDetail.carTime.substring(0, 10) + " " + getString(WeekDayUtils.getWeekDayRes(date.getTime())) + " "
                    + orderDetail.carTime.substring(11, 16) + " | " + orderDetail.flightNumber);
        }
        startPlace.setText(orderDetail.depAddress);
        // An empty or null detail address hides the second line instead of leaving an empty gap;
        // the arrival block below follows the same rule.
        if (!TextUtils.isEmpty(orderDetail.depDetailAddress)) {
            startPlaceDetail.setVisibility(View.VISIBLE);
            startPlaceDetail.setText(orderDetail.depDetailAddress);
        } else {
            startPlaceDetail.setVisibility(View.GONE);
        }
        arrivePlace.setText(orderDetail.arrAddress);
        if (!TextUtils.isEmpty(orderDetail.arrDetailAddress)) {
            arrivePlaceDetail.setVisibility(View.VISIBLE);
            arrivePlaceDetail.setText(orderDetail.arrDetailAddress);
        } else {
            arrivePlaceDetail.setVisibility(View.GONE);
        }

        // carInfo must be non-null here, since both the car title and the luggage text come from
        // it.
        carModel.setText(orderDetail.carInfo.catTitle);
        carDetail.setText(orderDetail.carInfo.luggageDesc);

        contactName.setText(orderDetail.name);
        // With a country code the number shows as code, a space, then the mobile; without one only
        // the mobile is shown.
        mobileNum.setText(TextUtils.isEmpty(orderDetail.countryCode) ? orderDetail.mobile : orderDetail.countryCode + " " + orderDetail.mobile);
        // Without a WeChat id the whole parent row of wechatLayout is hidden; with one, only
        // wechatLayout itself is made visible.
        if (TextUtils.isEmpty(orderDetail.wxuin)) {
            ((View) wechatLayout.getParent()).setVisibility(View.GONE);
        } else {
            wechatLayout.setVisibility(View.VISIBLE);
            wechatNum.setText(orderDetail.wxuin);
        }
        // totalPrice is shown as received after the yuan sign, with no formatting or rounding.
        price.setText("¥" + orderDetail.totalPrice);

        //司机信息
        if (TextUtils.isEmpty(orderDetail.driverMobile) && TextUtils.isEmpty(orderDetail.driverName)) {
            driverLayout.setVisibility(View.GONE);
        } else {
            driverLayout.setVisibility(View.VISIBLE);
            driverName.setText(orderDetail.driverName);
            driverMobile.setText(orderDetail.driverMobile);

            //司机微信号，长按复制
            if (!TextUtils.isEmpty(orderDetail.driverWeixin)){
                mLlDriverWechat.setVisibility(View.VISIBLE);
                mDriverWechat.setText(orderDetail.driverWeixin);
                // A long press copies the driver's WeChat id as plain text to the system clipboard
                // and shows a toast; the listener reads orderDetail at press time, so it uses the
                // latest loaded order.
                mDriverWechat.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null, orderDetail.driverWeixin));
                        ToastUtils.showToast("复制微信号成功");
                        return false;
                    }
                });
            }else{
                mLlDriverWechat.setVisibility(View.GONE);
            }
        }
        // 按订单状态显示按钮
        cancelOrder.setVisibility(View.GONE);
        refundLayout.setVisibility(View.GONE);
        carModel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_red_car, 0, 0, 0);
        pay.setVisibility(View.GONE);
        orderStatus.setBackgroundColor(0xFFF4F4F4);
        // isPaied holds the status as a string code from "0" to "6"; any other value gets only the
        // reset above and leaves the status text as it was.
        switch (orderDetail.isPaied) {
            // Status 0 is the only case that shows the pay and cancel buttons.
            case "0":
                pay.setVisibility(View.VISIBLE);
                cancelOrder.setVisibility(View.VISIBLE);

                orderStatus.setText(R.string.transport_order_status0);
                orderStatus.setTextColor(0xFFFF5A5F);
                orderStatus.setBackgroundColor(0xFFFFEEEF);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_need_pay, 0, 0, 0);
                break;
            // Statuses 1 and 3 show the refund block, whose apply_refund button opens
            // refundDialog.
            case "1":
                orderStatus.setText(R.string.transport_order_status1);
                orderStatus.setTextColor(0xFF30A080);
                orderStatus.setBackgroundColor(0xFFF0F6F3);
                refundLayout.setVisibility(View.VISIBLE);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_need_pay, 0, 0, 0);
                break;
            // Statuses 2 and 6 show the book-again button; only status 2 also swaps the car icon,
            // so status 6 keeps the icon set by the reset.
            case "2":
                orderStatus.setText(R.string.transport_order_status2);
                orderStatus.setTextColor(0xFF888888);
                orderStatus.setBackgroundColor(0xfff4f4f4);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_cancel, 0, 0, 0);
                orderAgain.setVisibility(View.VISIBLE); // 再来一单
                carModel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gray_car, 0, 0, 0);
                break;
            case "3":
                refundLayout.setVisibility(View.VISIBLE);
                orderStatus.setTextColor(0xFF30A080);
                orderStatus.setBackgroundColor(0xFFF0F6F3);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_ticket_success, 0, 0, 0);
                orderStatus.setText(R.string.transport_order_status3);
                break;
            case "4":
                orderStatus.setTextColor(0xFF30A080);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_transport_used, 0, 0, 0);
                orderStatus.setText(R.string.transport_order_status4);
                orderStatus.setBackgroundColor(0xFFF0F6F3);
                break;
            case "5":
                orderStatus.setTextColor(0xFFFF5A5F);
                orderStatus.setBackgroundColor(0xFFFFEEEF);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_need_pay, 0, 0, 0);
                orderStatus.setText(R.string.transport_order_status5);
                break;
            case "6":
                orderStatus.setTextColor(0xFF30A080);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_cancel, 0, 0, 0);
                orderStatus.setText(R.string.transport_order_status6);
                orderAgain.setVisibility(View.VISIBLE); // 再来一单
                break;
        }
    }

    // 立即支付
    private void goToPay() {
        // Passes the order id and the constant 1 to OrderPayActivity.createIntent and starts that
        // screen without waiting for a result.
        startActivity(OrderPayActivity.createIntent(mActivity, orderDetail.orderId, 1));
    }

    @Override
    public void firstRequest(final int flag) {
        // Network work runs on an io thread and results are delivered on the main thread so the
        // views can be touched; addSubscription registers the request with the base class.
        addSubscription(flightApiService.getCarOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<TransportOrderDetailResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The flag passed in is handed to showNetError, and the error is also
                        // shown as a toast.
                        showNetError(flag);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<TransportOrderDetailResult> data) {
                        // The field is stored before rendering because showOrderDetail and later
                        // clicks read orderDetail, not the response.
                        orderDetail = data.data;
                        showOrderDetail();
                        showData(1);
                    }
                })
        );
    }

    @Override
    public String getTitleString() {
        return getString(R.string.order_detail);
    }

    @Override
    public void initData() {
        // A missing extra leaves orderId null, and that null is then sent to the detail, cancel
        // and refund calls.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initView() {
        // Confirming shows a progress dialog and cancels the order on the server. On success it
        // toasts the server message and reloads the order so the status and buttons update; on
        // failure it only closes the progress dialog and toasts the error.
        cancelOrderDialog = new AlertDialog.Builder(mActivity)
                .setPositiveButton(R.string.confirm_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showDialog();
                        addSubscription(flightApiService.cancelCarOrder(orderId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Data>() {
                                    @Override
                                    public void call(Data data) {
                                        // The progress dialog is closed in both the success and
                                        // error handlers, so it does not stay open after the
                                        // request ends.
                                        cancelDialog();
                                        ToastUtils.showToast(data.message);
                                        CheckFirstRequest(0);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        cancelDialog();
                                        ToastUtils.showError(throwable);
                                    }
                                }));
                    }
                }).setNegativeButton(R.string.not_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // do nothing
                    }
                }).setTitle(R.string.order_cancel_hint).create();
        // Same flow as the cancel dialog, but it sends a refund request for the order.
        refundDialog = new AlertDialog.Builder(mActivity)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showDialog();
                        addSubscription(flightApiService.applyCarRefund(orderId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Data>() {
                                    @Override
                                    public void call(Data data) {
                                        cancelDialog();
                                        ToastUtils.showToast(data.message);
                                        CheckFirstRequest(0);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        cancelDialog();
                                        ToastUtils.showError(throwable);
                                    }
                                }));
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // do nothing
                    }
                }).setTitle(R.string.order_refund_hint).create();
    }

    /**
     * These ids must match the views that the binding class wires to this method.
     */
    @OnClick({R.id.cancel_order, R.id.order_again, R.id.pay, R.id.apply_refund,R.id.price_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_order:
                cancelOrderDialog.show();
                break;
            case R.id.order_again:
                // Starts a fresh booking screen; this order screen is not finished and stays on
                // the back stack.
                Intent intent = new Intent(mActivity, TransportActivity.class);
                startActivity(intent);
                break;
            case R.id.pay:
                goToPay();
                break;
            case R.id.apply_refund:
                refundDialog.show();
                break;
            case R.id.price_detail:
                // Passes the whole loaded order to the price screen, so the order must have
                // finished loading first.
                intent = TransportOrderPriceActivity.createIntent(mActivity,orderDetail);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, then the first load starts with flag 0, the same flag the
        // dialogs use when they reload.
        setContentView(R.layout.activity_airport_transport_order);
        CheckFirstRequest(0);
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
