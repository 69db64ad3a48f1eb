/*
 * Shows the confirmation screen after one of three kinds of submission, each passed in as a
 * Parcelable extra: a flight order, a rent booking or a rent record entry. initData reads all
 * three extras. initView, onKeyDown and onClick then each branch on whichever one is non-null,
 * checking the flight order first, then the rent booking, then the record entry. initView fills
 * the consultant card and the secondary link from that object, and the click handlers dial the
 * consultant, copy the WeChat ID, open order details or leave the screen. Leaving by back or by
 * the right-hand button goes to PromotionIncomeActivity for a record entry and to MainActivity
 * otherwise, then finishes this activity.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.FlightInitOrderData;
import com.braredex.jinshiliuxue.data.FlightOrderData;
import com.braredex.jinshiliuxue.data.RentBookingResult;
import com.braredex.jinshiliuxue.data.RentRecordSingleResult;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Subscriber;

public class SubmitSuccessActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.customer_service_icon)
    ImageView mCustomerServiceIcon;
    @BindView(R.id.customer_service_name)
    TextView mCustomerServiceName;
    @BindView(R.id.customer_service_type)
    TextView mCustomerServiceType;
    @BindView(R.id.customer_service_content)
    TextView mCustomerServiceContent;
    @BindView(R.id.customer_service_line)
    View mCustomerServiceLine;
    @BindView(R.id.contact_service)
    LinearLayout mContactService;
    @BindView(R.id.view_order_detail)
    TextView mViewOrderDetail;
    @BindView(R.id.scan_other_flight)
    LinearLayout mScanOtherFlight;
    @BindView(R.id.scrollViewW)
    ScrollView mScrollViewW;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.activity_flight_robot_service)
    LinearLayout mActivityFlightRobotService;
    @BindView(R.id.view_other_icon)
    ImageView mViewOtherIcon;
    @BindView(R.id.view_other)
    TextView mViewOther;
    @BindView(R.id.wechat_txt)
    TextView mWechatTxt;
    @BindView(R.id.copy_wechat)
    TextView mCopyWechat;
    @BindView(R.id.wechat_num)
    TextView mWechatNum;
    @BindView(R.id.wechat_layout)
    RelativeLayout mWechatLayout;
    @BindView(R.id.wechat_line)
    View mWechatLine;
    @BindView(R.id.phone_txt)
    TextView mPhoneTxt;
    @BindView(R.id.phone_line)
    View mPhoneLine;
    @BindView(R.id.phone_btn)
    ImageView mPhoneBtn;
    @BindView(R.id.phone_num)
    TextView mPhoneNum;
    @BindView(R.id.phone_layout)
    RelativeLayout mPhoneLayout;


    /**
     * Only one of these three is expected to be non-null, because each createIntent overload sets
     * only its own extra; if more than one were set, the flight order would win, then the rent
     * booking.
     */
    FlightInitOrderData flightInitOrder;
    RentBookingResult rentBookingResult;
    RentRecordSingleResult rentRecordSingle;
    /**
     * Passed to MainActivity.createIntent every time this screen hands control back to the main
     * screen.
     */
    public final int defaultType = 1;

    /**
     * Each overload stores its object under its own key, and that key must match the one read back
     * in initData.
     */
    public static Intent createIntent(BaseActivity context, FlightInitOrderData flightInitOrder) {
        Intent intent = new Intent(context, SubmitSuccessActivity.class);
        intent.putExtra("flightInitOrderData", flightInitOrder);
        return intent;
    }

    public static Intent createIntent(BaseActivity context, RentBookingResult rentBookingResult) {
        Intent intent = new Intent(context, SubmitSuccessActivity.class);
        intent.putExtra("rentBookingResult", rentBookingResult);
        return intent;
    }

    public static Intent createIntent(BaseActivity context, RentRecordSingleResult rentRecordSingle) {
        Intent intent = new Intent(context, SubmitSuccessActivity.class);
        intent.putExtra("rentRecordSingleResult", rentRecordSingle);
        return intent;
    }


    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        // getParcelableExtra returns null for an absent key, so the two extras not set by the
        // chosen createIntent overload end up null here.
        flightInitOrder = getIntent().getParcelableExtra("flightInitOrderData");
        rentBookingResult = getIntent().getParcelableExtra("rentBookingResult");
        rentRecordSingle = getIntent().getParcelableExtra("rentRecordSingleResult");
    }

    @Override
    public void initView() {


        // The right-hand header button becomes the green completion action for every submission
        // type; its click is handled in onClick under tv_right.
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.complete));
        mTvRight.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
        // A flight order is expected to carry operatorUser, which is dereferenced directly here
        // and again when dialing. The WeChat row keeps whatever state the layout gives it.
        if (flightInitOrder != null) {
            mCustomerServiceName.setText(flightInitOrder.operatorUser.displayname);
            mPhoneNum.setText(flightInitOrder.operatorUser.phone);
            mCustomerServiceType.setText(getString(R.string.flight_consultant));
            mCustomerServiceContent.setText(getString(R.string.flight_submint_success_content));
            mViewOther.setText(getString(R.string.scan_other_flight));
            mViewOtherIcon.setImageResource(R.drawable.ic_flight);
        } else if (rentBookingResult != null) {
            // A rent booking may lack an assigned operator. In that case a fixed name string and
            // number are shown, and the WeChat row and its divider are hidden because there is no
            // ID to show.
            if (rentBookingResult.operatorUser != null) {
                mCustomerServiceName.setText(rentBookingResult.operatorUser.displayname);
                mPhoneNum.setText(rentBookingResult.operatorUser.phone);
                mWechatNum.setText(rentBookingResult.operatorUser.wechat);
                mWechatLayout.setVisibility(View.VISIBLE);
                mWechatLine.setVisibility(View.VISIBLE);
            } else {
                mCustomerServiceName.setText(getString(R.string.zheng_xiao_chi));
                mPhoneNum.setText("tel:+8613000000000");
                mWechatLayout.setVisibility(View.GONE);
                mWechatLine.setVisibility(View.GONE);
            }
            mCustomerServiceType.setText(getString(R.string.rent_consultant));
            mCustomerServiceContent.setText(getString(R.string.rent_submint_success_content));
            mViewOther.setText(getString(R.string.scan_other_house));
            mViewOtherIcon.setImageResource(R.drawable.ic_rent);

        } else if (rentRecordSingle != null) {
            mCustomerServiceName.setText(rentRecordSingle.displayname);
            mPhoneNum.setText(rentRecordSingle.phone);
            mWechatNum.setText(rentRecordSingle.wechat);
            mCustomerServiceType.setText(getString(R.string.rent_consultant));
            mCustomerServiceContent.setText(getString(R.string.rent_record_single_success_txt));
            mViewOther.setText(getString(R.string.rent_record_single_again));
            mViewOtherIcon.setImageResource(R.drawable.ic_record_single);
        } else {
            return;
        }
    }

    @Override
    public void firstRequest(int to) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_success);
    }

    /**
     * Handles the back key by starting the same destination as the completion button and then
     * finishing this activity. Returning true consumes the event, so the default back handling
     * does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rentRecordSingle != null) {
                Intent intent = PromotionIncomeActivity.newIntent(mActivity);
                startActivity(intent);
                finish();
            } else {
                Intent intent = MainActivity.createIntent(mActivity, defaultType, true, false);
                startActivity(intent);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One handler serves the five clickable views wired up by the view binding, and the switch
     * picks the action by view id.
     */
    @OnClick({R.id.tv_right, R.id.copy_wechat, R.id.contact_service, R.id.view_order_detail, R.id.scan_other_flight})
    public void onClick(View view) {
        Intent callIntent;
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_right:
                // Record entries return to PromotionIncomeActivity; flight and rent submissions go
                // to MainActivity with defaultType, and this screen is finished in both cases.
                if (rentRecordSingle != null) {
                    intent = PromotionIncomeActivity.newIntent(mActivity);
                } else {
                    intent = MainActivity.createIntent(mActivity, defaultType, true, false);
                }
                startActivity(intent);
                finish();
                break;
            case R.id.copy_wechat:
                // Copies the text currently shown in the WeChat number view to the clipboard as
                // plain text with no label, and the toast confirms the copy.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, mWechatNum.getText()));
                ToastUtils.showToast("复制微信号成功");
                break;
            case R.id.contact_service:
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // places the call. The number source mirrors initView: the operator's phone, the
                // fixed number when a rent booking has no operator, or the record entry's own
                // phone.
                if (flightInitOrder != null) {
                    callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + flightInitOrder.operatorUser.phone));
                    startActivity(callIntent);
                } else if (rentBookingResult != null) {
                    if (rentBookingResult.operatorUser != null) {
                        callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + rentBookingResult.operatorUser.phone));
                    } else {
                        callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "+8613000000000"));
                    }
                    startActivity(callIntent);
                } else if (rentRecordSingle != null) {
                    callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + rentRecordSingle.phone));
                    startActivity(callIntent);
                } else {
                    return;
                }
                break;
            case R.id.view_order_detail:
                // Flight orders need a network lookup to choose which detail screen to open. The
                // request runs on the io scheduler and its results arrive on the main thread, so
                // the callbacks can start activities directly. The subscription is handed to
                // addSubscription.
                if (flightInitOrder != null) {
                    addSubscription(flightApiService.getFlightOrderDetailById(flightInitOrder.orderId)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Data<FlightOrderData>>() {
                                @Override
                                public void onCompleted() {
                                    // onCompleted follows onNext, so showData(1) runs after the
                                    // navigation below has already been started.
                                    showData(1);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On failure no screen is opened, and the error is only shown
                                    // as a toast.
                                    ToastUtils.showError(e);
                                }

                                @Override
                                public void onNext(Data<FlightOrderData> flightOrderData) {
                                    // Status 10 or 11 routes to FlightBookingActivity and any
                                    // other status to FLightOrderDetailActivity. startActivities
                                    // places MainActivity beneath the chosen screen, so backing
                                    // out of it lands on the main screen. This activity is not
                                    // finished here.
                                    if (flightOrderData.data.orderStatus == 10 || flightOrderData.data.orderStatus == 11) {
                                        startActivities(new Intent[]{
                                                MainActivity.createIntent(mActivity, defaultType, true, false),
                                                FlightBookingActivity.newIntent(mActivity, flightInitOrder.orderId)});
                                    } else {
                                        startActivities(new Intent[]{
                                                MainActivity.createIntent(mActivity, defaultType, true, false),
                                                FLightOrderDetailActivity.newIntent(mActivity, flightInitOrder.orderId)});
                                    }
                                }
                            }));
                } else if (rentBookingResult != null) {
                    // A rent booking already carries its order id, so its detail opens without a
                    // lookup, again stacked over MainActivity.
                    startActivities(new Intent[]{
                            MainActivity.createIntent(mActivity, defaultType, true, false),
                            RentOrderDetailActivity.newIntent(mActivity, rentBookingResult.orderId)});
                } else if (rentRecordSingle != null) {
                    // For a record entry the detail link just opens PromotionIncomeActivity and
                    // leaves this screen in place.
                    intent = PromotionIncomeActivity.newIntent(mActivity);
                    startActivity(intent);
                } else {
                    return;
                }
                break;
            case R.id.scan_other_flight:
                // For record submissions the secondary link starts another record entry; for
                // flight and rent it only finishes, returning to whatever activity lies below in
                // the task.
                if (rentRecordSingle != null) {
                    intent = new Intent(mActivity, RecordSingleActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }
}
