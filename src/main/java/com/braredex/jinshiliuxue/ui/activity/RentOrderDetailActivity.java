/*
 * Shows one rental order: the id arrives as an intent extra, the order is fetched from the API
 * service and its fields are spread over the bound views, and taps on those views start calls,
 * copy text or call the cancel and refund endpoints. newIntent stores the id, initData reads it
 * back, and onCreate styles the pickup label and calls CheckFirstRequest(0). firstRequest fetches
 * the order, stores it in orderDetail and calls setupDetailViews, which also fills housePosition,
 * schoolPosition and the image pager. Cancel and refund share createCancelSubscriber, whose
 * completion calls CheckFirstRequest(0) again so the status views are redrawn from fresh data.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mapbox.services.commons.models.Position;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.RentOrderDetailResult;
import com.braredex.jinshiliuxue.ui.adapter.ImagePagerAdapter;
import com.braredex.jinshiliuxue.ui.view.AutoScrollViewPager;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class RentOrderDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.activity_rent_order_detail)
    LinearLayout mActivityRentOrderDetail;
    @BindView(R.id.imgs)
    AutoScrollViewPager mImgs;
    @BindView(R.id.map)
    ImageView mMap;
    @BindView(R.id.title1)
    TextView mTitle1;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.distance)
    TextView mDistance;
    @BindView(R.id.rent_page)
    TextView mRentPage;
    @BindView(R.id.car)
    TextView mCar;
    @BindView(R.id.car_layout)
    LinearLayout mCarLayout;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.price_layout)
    LinearLayout mPriceLayout;
    @BindView(R.id.price_line)
    View mPriceLine;
    @BindView(R.id.watch_house_id)
    TextView mHouseId;
    @BindView(R.id.order_num)
    TextView mOrderNum;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.start_time)
    TextView mStartTime;
    @BindView(R.id.end_time)
    TextView mEndTime;
    @BindView(R.id.rent_time)
    TextView mRentTime;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.email)
    TextView mEmail;
    @BindView(R.id.customer_wechat)
    TextView mCustomerWechat;
    @BindView(R.id.adviser_name)
    TextView mAdviserName;
    @BindView(R.id.adviser_phone)
    TextView mAdviserPhone;
    @BindView(R.id.cancel_order)
    TextView mCancelOrder;
    @BindView(R.id.rl_cancle_order)
    RelativeLayout mRlCancleOrder;
    @BindView(R.id.ll_adviser_phone)
    LinearLayout mLlAdviserPhone;
    @BindView(R.id.phone_txt)
    TextView mPhoneTxt;
    @BindView(R.id.phone_btn)
    ImageView mPhoneBtn;
    @BindView(R.id.phone_line)
    View mPhoneLine;
    @BindView(R.id.phone_layout)
    RelativeLayout mPhoneLayout;
    @BindView(R.id.wechat_line)
    View mWechatLine;
    @BindView(R.id.wechat_num)
    TextView mWechatNum;
    @BindView(R.id.copy_wechat)
    TextView mCopyWechat;
    @BindView(R.id.wechat_layout)
    LinearLayout mWechatLayout;
    @BindView(R.id.copy_order)
    TextView mCopyOrder;
    @BindView(R.id.pay)
    Button mPay;
    @BindView(R.id.rl_refunds)
    RelativeLayout mRlRefunds;
    @BindView(R.id.tv_refunds)
    TextView mTvRefunds;
    /**
     * Empty until initData replaces it with the "orderId" extra; getStringExtra returns null when
     * the extra is absent, and that value is then sent as-is to getOrderDetailById.
     */
    public String orderId = "";
    /**
     * Assigned only in the detail request's onNext, so it stays null until the first response
     * arrives; onClick and setupDetailViews read it without a check.
     */
    public RentOrderDetailResult orderDetail;

    /**
     * Built in setupDetailViews from posy then posx; Mapbox Position.fromCoordinates takes
     * longitude first, so posy fills the longitude slot.
     */
    private Position housePosition;
    /**
     * Stays null when the order has no geo or geo lacks x or y; the map click then passes null for
     * the school coordinates.
     */
    private Position schoolPosition;
    private ImagePagerAdapter imageAdapter;

    /**
     * The "orderId" key must match the one read in initData.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, RentOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initView() {

    }

    /**
     * Cases that build an intent break out to the single startActivity below; the clipboard,
     * cancel and refund cases return early because they never navigate.
     */
    @OnClick({R.id.car_layout, R.id.price_layout, R.id.pay, R.id.ll_adviser_phone, R.id.copy_wechat, R.id.copy_order, R.id.cancel_order, R.id.map, R.id.tv_refunds})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.car_layout:
                intent = new Intent(mActivity, TransportActivity.class);
                break;
            case R.id.price_layout:
                intent = RentOrderPriceActivity.newIntent(mActivity, orderDetail);
                break;
            case R.id.pay:
                // The literal 2 is passed to OrderPayActivity unchanged alongside the order id.
                intent = OrderPayActivity.createIntent(mActivity, orderDetail.orderid, 2);
                break;
            case R.id.ll_adviser_phone:
                // Without an operator the dialer gets the same fixed number that setupDetailViews
                // shows in the adviser row.
                if (orderDetail.operator != null) {
                    intent = new Intent(android.content.Intent.ACTION_DIAL,
                            Uri.parse("tel:" + orderDetail.operator.phone));
                } else {
                    intent = new Intent(android.content.Intent.ACTION_DIAL,
                            Uri.parse("tel:+8610000000000"));
                }
                break;
            case R.id.copy_wechat:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text currently shown in the view, so it yields whatever
                // setupDetailViews last wrote there, not a value read from orderDetail.
                cmb.setPrimaryClip(ClipData.newPlainText(null, mWechatNum.getText()));
                com.braredex.jinshiliuxue.util.ToastUtils.showToast("复制微信号成功");
                return;
            case R.id.copy_order:
                ClipboardManager cmb2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb2.setPrimaryClip(ClipData.newPlainText(null, mOrderNum.getText()));
                com.braredex.jinshiliuxue.util.ToastUtils.showToast("复制订单号成功");
                return;
            case R.id.cancel_order:
                showCancelDialog();
                return;
            case R.id.map:
                // housePosition is only set once setupDetailViews has run, so this relies on a
                // loaded order.
                intent = RentHouseMapActivity.newIntent(mActivity, housePosition.getCoordinates(),
                        schoolPosition == null ? null : schoolPosition.getCoordinates(),
                        orderDetail.distance, orderDetail.housename, orderDetail.school);
                break;
            case R.id.tv_refunds:
                // Unlike cancel, the refund request is sent at once with no confirmation; it
                // reuses the cancel subscriber, so success also reloads the order.
                showDialog();
                addSubscription(uhouzzApiService.applyRefund(orderDetail.orderid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(createCancelSubscriber()));
                return;

        }
        // intent stays null when the tapped id matched no navigating case.
        if (null != intent) {
            startActivity(intent);
        }
    }

    /**
     * Fills every detail view from orderDetail and picks the status-dependent rows; it runs again
     * after each reload, so each branch sets visibility explicitly instead of relying on layout
     * defaults.
     */
    private void setupDetailViews() {
        // Double.parseDouble throws NullPointerException for a null field and
        // NumberFormatException for non-numeric text.
        housePosition = Position.fromCoordinates(Double.parseDouble(orderDetail.posy),
                Double.parseDouble(orderDetail.posx));
        if (orderDetail.geo != null && orderDetail.geo.y != null && orderDetail.geo.x != null) {
            schoolPosition = Position.fromCoordinates(Double.parseDouble(orderDetail.geo.y),
                    Double.parseDouble(orderDetail.geo.x));
        }

        // headimglist is parsed as a bracketed, quoted list; length above 2 skips "[]". Example:
        // ["a.jpg","b.jpg"] loses its first and last characters, then backslashes, then splits on
        // commas into "a.jpg" and "b.jpg", and the loop strips the quotes to give a.jpg and b.jpg;
        // a URL containing a comma would be split in two.
        if (orderDetail.headimglist != null && orderDetail.headimglist.length() > 2) {
            final List<String> list = Arrays.asList(orderDetail.headimglist.substring(1, orderDetail.headimglist.length() - 1).replaceAll("\\\\", "").split(","));
            final List<String> images = new LinkedList<>();
            for (int i = 0; i < list.size(); i++) {
                images.add(list.get(i).replace("\"", ""));
            }
            if (images.size() > 0) {
                imageAdapter = new ImagePagerAdapter(mActivity, images);
                // Only more than one image gets infinite paging, the "1/n" counter and auto
                // scrolling; a single image stays still and the counter text is left as it was.
                if(images.size()>1){
                    imageAdapter.setInfinite(true);
                }else{
                    imageAdapter.setInfinite(false);
                }
                mImgs.setAdapter(imageAdapter);
                if (images.size() > 1) {
                    mRentPage.setText("1/" + images.size());
                    // Interval is in milliseconds, so pages advance every 5 seconds.
                    mImgs.setInterval(5000);
                    mImgs.startAutoScroll();
                }
            }
            mImgs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The infinite adapter can report positions past the image count, so the
                    // modulo maps them back; with 3 images, position 7 gives 7 % 3 + 1 = 2 and the
                    // label "2/3".
                    mRentPage.setText(position % images.size() + 1 + "/" + images.size());
                }
            });
        }
        // Each status sets the label, its colour, its icon and which of the cancel, refund and
        // price rows show; a status outside 1 to 8 leaves all of these as they were.
        switch (orderDetail.status) {
            case 1:
                mTvOrderStatus.setText(getResources().getString(R.string.watit_deal));
                mTvOrderStatus.setTextColor(0xFFFF5A5F);
                setCompoundDrawable(R.drawable.ic_order_need_pay, mTvOrderStatus);
                // Status 1 is the only one that shows the cancel row, and there the price row
                // stays hidden whatever child orders exist.
                mRlCancleOrder.setVisibility(View.VISIBLE);
                mRlRefunds.setVisibility(View.GONE);
                mPriceLayout.setVisibility(View.GONE);
                mPriceLine.setVisibility(View.GONE);
                break;
            case 2:
                mTvOrderStatus.setText(getResources().getString(R.string.flight_order_status5));
                mTvOrderStatus.setTextColor(0xFF888888);
                setCompoundDrawable(R.drawable.ic_order_cancel, mTvOrderStatus);
                mRlCancleOrder.setVisibility(View.GONE);
                mRlRefunds.setVisibility(View.GONE);
                // The price row and its divider appear only when there is at least one child order
                // to list.
                if (ListUtils.size(orderDetail.childOrder) == 0) {
                    mPriceLayout.setVisibility(View.GONE);
                    mPriceLine.setVisibility(View.GONE);
                } else {
                    mPriceLayout.setVisibility(View.VISIBLE);
                    mPriceLine.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                mTvOrderStatus.setText(getResources().getString(R.string.rent_servicing));
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                setCompoundDrawable(R.drawable.ic_order_servicing, mTvOrderStatus);
                mRlCancleOrder.setVisibility(View.GONE);
                if (ListUtils.size(orderDetail.childOrder) == 0) {
                    mPriceLayout.setVisibility(View.GONE);
                    mPriceLine.setVisibility(View.GONE);
                    mRlRefunds.setVisibility(View.GONE);
                } else {
                    mPriceLayout.setVisibility(View.VISIBLE);
                    mPriceLine.setVisibility(View.VISIBLE);
                    mRlRefunds.setVisibility(View.GONE);
                    // The refund row shows if any child order has ispaied "1"; the loop does not
                    // stop early, and later matches just set VISIBLE again.
                    for (int i = 0; i < ListUtils.size(orderDetail.childOrder); i++) {
                        if ("1".equals(orderDetail.childOrder.get(i).ispaied)) {//退款按钮
                            mRlRefunds.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case 4:
                mTvOrderStatus.setText(getResources().getString(R.string.constant_type0_jipiao_pay_result));
                mTvOrderStatus.setTextColor(0xFFFF5A5F);
                setCompoundDrawable(R.drawable.ic_order_need_pay, mTvOrderStatus);
                mRlCancleOrder.setVisibility(View.GONE);
                mRlRefunds.setVisibility(View.GONE);
                // Status 4 is the only branch that touches the pay button, and it only ever makes
                // it visible.
                mPay.setVisibility(View.VISIBLE);
                if (ListUtils.size(orderDetail.childOrder) == 0) {
                    mPriceLayout.setVisibility(View.GONE);
                    mPriceLine.setVisibility(View.GONE);
                } else {
                    mPriceLayout.setVisibility(View.VISIBLE);
                    mPriceLine.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                mTvOrderStatus.setText(getResources().getString(R.string.rent_wait_stay));
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                setCompoundDrawable(R.drawable.ic_order_need_pay, mTvOrderStatus);
                mRlCancleOrder.setVisibility(View.GONE);
                mRlRefunds.setVisibility(View.GONE);
                if (ListUtils.size(orderDetail.childOrder) == 0) {
                    mPriceLayout.setVisibility(View.GONE);
                    mPriceLine.setVisibility(View.GONE);
                } else {
                    mPriceLayout.setVisibility(View.VISIBLE);
                    mPriceLine.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                mTvOrderStatus.setText(getResources().getString(R.string.rent_service_complite));
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                setCompoundDrawable(R.drawable.ic_order_service_complete, mTvOrderStatus);
                mRlCancleOrder.setVisibility(View.GONE);
                mRlRefunds.setVisibility(View.GONE);
                if (ListUtils.size(orderDetail.childOrder) == 0) {
                    mPriceLayout.setVisibility(View.GONE);
                    mPriceLine.setVisibility(View.GONE);
                } else {
                    mPriceLayout.setVisibility(View.VISIBLE);
                    mPriceLine.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                mTvOrderStatus.setText(getResources().getString(R.string.flight_order_status8));
                mTvOrderStatus.setTextColor(0xFFFF5A5F);
                setCompoundDrawable(R.drawable.ic_order_refunding, mTvOrderStatus);
                mRlCancleOrder.setVisibility(View.GONE);
                mRlRefunds.setVisibility(View.GONE);
                if (ListUtils.size(orderDetail.childOrder) == 0) {
                    mPriceLayout.setVisibility(View.GONE);
                    mPriceLine.setVisibility(View.GONE);
                } else {
                    mPriceLayout.setVisibility(View.VISIBLE);
                    mPriceLine.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                mTvOrderStatus.setText(getResources().getString(R.string.flight_order_status7));
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                setCompoundDrawable(R.drawable.ic_order_refund_success, mTvOrderStatus);
                mRlCancleOrder.setVisibility(View.GONE);
                mRlRefunds.setVisibility(View.GONE);
                if (ListUtils.size(orderDetail.childOrder) == 0) {
                    mPriceLayout.setVisibility(View.GONE);
                    mPriceLine.setVisibility(View.GONE);
                } else {
                    mPriceLayout.setVisibility(View.VISIBLE);
                    mPriceLine.setVisibility(View.VISIBLE);
                }
                break;
        }
        // These fields are written for every status; string concatenation turns a null field into
        // the text "null", for example in the distance line.
        mTitle1.setText(orderDetail.school + "周边租房");
        mAddress.setText(orderDetail.address);
        mDistance.setText("距离" + orderDetail.school + orderDetail.distance + "公里");
        mPrice.setText(orderDetail.sign + orderDetail.amount);
        mHouseId.setText(orderDetail.hid);
        mOrderNum.setText(orderDetail.orderid);
        mName.setText(orderDetail.name);
        mStartTime.setText(orderDetail.fromdate);
        mEndTime.setText(orderDetail.todate);
        mRentTime.setText(orderDetail.rent_time + orderDetail.unit);
        mPhone.setText(orderDetail.phonenumber);
        mEmail.setText(orderDetail.email);
        mCustomerWechat.setText(orderDetail.wechat);
        // With an operator the adviser row uses their name, phone and WeChat; without one it shows
        // a fixed name string and number and hides the WeChat row, so its copy button cannot be
        // reached.
        if (orderDetail.operator != null) {
            mAdviserName.setText(orderDetail.operator.displayname);
            mAdviserPhone.setText("+86 " + orderDetail.operator.phone);
            mWechatLayout.setVisibility(View.VISIBLE);
            mWechatLine.setVisibility(View.VISIBLE);
            mWechatNum.setText(orderDetail.operator.wechat);
        } else {
            mAdviserName.setText(getString(R.string.zheng_xiao_chi));
            mAdviserPhone.setText("+86 10000000000");
            mWechatLayout.setVisibility(View.GONE);
            mWechatLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_order_detail);
        // Only the leading phrase is styled; indexOf finds it at 0, so both spans cover its six
        // characters, gray and 18 dp since the second AbsoluteSizeSpan argument marks the size as
        // dip.
        SpannableString ss = new SpannableString("当地华人接机（免费等待90分钟）");
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.text_hard_gray_color)), "当地华人接机（免费等待90分钟）".indexOf("当地华人接机"), "当地华人接机（免费等待90分钟）".indexOf("当地华人接机") + "当地华人接机".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置属性
        ss.setSpan(new AbsoluteSizeSpan(18, true), "当地华人接机（免费等待90分钟）".indexOf("当地华人接机"), "当地华人接机（免费等待90分钟）".indexOf("当地华人接机") + "当地华人接机".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置属性
        mCar.setText(ss);
        // Called with 0 here once the views are bound, and again from createCancelSubscriber after
        // a cancel or refund completes.
        CheckFirstRequest(0);
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size first or it may not appear; it places the icon on the left and clears the other three
     * sides.
     */
    private void setCompoundDrawable(int drawableId, TextView view) {
        Drawable drawable = ContextCompat.getDrawable(mActivity, drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * The negative button has no listener, so it only closes the dialog; the positive one shows
     * the progress dialog and sends the cancel request for the loaded order id.
     */
    private void showCancelDialog() {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.cancel_order_confirm)
                .setNegativeButton(R.string.not_cancel, null)
                .setPositiveButton(R.string.confirm_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDialog();
                        addSubscription(uhouzzApiService.cancelOrder(orderDetail.orderid)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(createCancelSubscriber()));
                    }
                })
                .create().show();
    }

    /**
     * Each call builds a new subscriber because an RxJava Subscriber ends after its first terminal
     * event and cannot be reused. onNext shows the server's message, onCompleted closes the
     * progress dialog and reloads the order so the status views update, and onError closes the
     * dialog and shows the error without reloading.
     */
    public Subscriber<Data> createCancelSubscriber() {
        return new Subscriber<Data>() {
            @Override
            public void onCompleted() {
                cancelDialog();
                CheckFirstRequest(0);
            }

            @Override
            public void onError(Throwable e) {
                cancelDialog();
                ToastUtils.showError(e);
            }

            @Override
            public void onNext(Data data) {
                ToastUtils.showToast(data.message);
            }
        };
    }

    @Override
    public void firstRequest(int type) {
        showDialogCancelFinish();
        // The response is observed on the main thread because onNext writes directly to views.
        addSubscription(uhouzzApiService.getOrderDetailById(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<RentOrderDetailResult>>() {
                    @Override
                    public void onCompleted() {
                        cancelDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<RentOrderDetailResult> data) {
                        // Storing before setupDetailViews matters because that method and the
                        // click handlers read the field rather than a parameter.
                        orderDetail = data.data;
                        setupDetailViews();
                    }
                }));
    }
}
