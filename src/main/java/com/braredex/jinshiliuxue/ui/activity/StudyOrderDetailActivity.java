/*
 * Shows one study-abroad order. The launch intent carries an order id, which initData reads.
 * firstRequest then fetches the detail on an IO thread and delivers it on the main thread. On
 * success the result is stored in detailResult, and bindDetail fills the shop block and sets the
 * status badge, price, adviser and writer rows according to the status code. onClick reads the
 * same detailResult to pick which screen to open, so it relies on a load having succeeded first.
 * ButterKnife injects the views through @BindView and routes taps through @OnClick.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.StudyOrderDetailResult;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

import rx.Subscriber;

/**
 * 留学订单详情页面
 */
public class StudyOrderDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.order_status)
    TextView mOrderStatus;
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.phone)
    ImageView mPhone;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.ad)
    ImageView mAd;
    @BindView(R.id.adviser_icon)
    ImageView mAdviserIcon;
    @BindView(R.id.adviser_phone)
    ImageView mAdviserPhone;
    @BindView(R.id.adviser_name)
    TextView mAdviserName;
    @BindView(R.id.adviser_percent)
    TextView mAdviserPercent;
    @BindView(R.id.adviser_layout)
    RelativeLayout mAdviserLayout;
    @BindView(R.id.writer_line)
    RelativeLayout mWriterLine;
    @BindView(R.id.writer_icon)
    ImageView mWriterIcon;
    @BindView(R.id.writer_phone)
    ImageView mWriterPhone;
    @BindView(R.id.writer_name)
    TextView mWriterName;
    @BindView(R.id.writer_percent)
    TextView mWriterPercent;
    @BindView(R.id.writer_layout)
    RelativeLayout mWriterLayout;
    @BindView(R.id.school)
    TextView mSchool;
    @BindView(R.id.student_info)
    TextView mStudentInfo;
    @BindView(R.id.apply_dormitory)
    TextView mApplyDormitory;
    @BindView(R.id.apply_lesson)
    TextView mApplyLesson;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.price_layout)
    RelativeLayout mPriceLayout;
    @BindView(R.id.ad_line)
    View mAdLine;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;

    /**
     * Set by initData from the "orderId" extra. It stays null when there is no intent or no extra,
     * and is then passed as-is to getOrderDetail and TargetSchoolListActivity.
     */
    private String orderId;

    /**
     * Checked by every status branch of bindDetail: true shows mAd with the ad_car image, false
     * hides mAd.
     */
    private boolean showAd = false;
    /**
     * Null until onNext stores a response. bindDetail and most click branches dereference it
     * without a null check.
     */
    private StudyOrderDetailResult detailResult;

    /**
     * The "orderId" key written here must match the key initData reads, or orderId arrives as
     * null.
     */
    public static Intent createIntent(Context context, String orderId) {
        Intent intent = new Intent(context, StudyOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout whose ids the @BindView fields and the @OnClick list refer to.
        setContentView(R.layout.activity_study_order_detail);
    }

    @Override
    public String getTitleString() {
        return getResources().getString(R.string.order_detail);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
    }

    @Override
    public void initView() {
        CheckFirstRequest(0);
    }

    @Override
    public void firstRequest(int typeRequest) {
        // showLoading gets typeRequest. The error path hands that same value to showAdvisoryData,
        // while the success path always passes 1.
        showLoading(typeRequest);
        // The request runs on the IO scheduler, and observeOn moves the callbacks to the main
        // thread. That is required because onNext touches views.
        baseApiService
                .getOrderDetail(orderId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<StudyOrderDetailResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged and no views are bound. detailResult keeps its
                        // previous value, which is null on the first load, so later taps still see
                        // that value.
                        com.orhanobut.logger.Logger.e(e.toString());
                        showAdvisoryData(typeRequest);
                    }

                    @Override
                    public void onNext(Data<StudyOrderDetailResult> studyOrderDetailResultData) {
                        // Stored in the field before bindDetail runs, because bindDetail takes no
                        // parameter and reads the field; onClick reads it later as well. The
                        // response's data is assumed non-null.
                        detailResult = studyOrderDetailResultData.data;
                        bindDetail();
                        showAdvisoryData(1);
                    }
                });
    }

    /**
     * Precondition: detailResult and detailResult.shop are non-null. schoolNum must be null or a
     * decimal integer string. A non-numeric value other than "0" makes Integer.parseInt throw
     * NumberFormatException. Null, zero or negative values leave mSchool's text unchanged.
     */
    private void bindDetail() {
        // Name and address are set for every status. The shop phone is read later, only when the
        // phone icon is tapped.
        mName.setText(detailResult.shop.name);
        mLocation.setText(detailResult.shop.address);
        // "0" is tested before parseInt ever runs. Examples: "0" gives "目标国家", and "3" parses to 3
        // > 0 and gives "院校及专业确认表". onClick repeats this exact test to choose the target screen,
        // so the two must change together.
        if ("0".equals(detailResult.schoolNum)) {
            mSchool.setText("目标国家");
        } else if (detailResult.schoolNum != null && Integer.parseInt(detailResult.schoolNum) > 0) {
            mSchool.setText("院校及专业确认表");
        }
        // A switch on a String throws NullPointerException when status is null. A code outside "0"
        // to "8" matches no case and leaves every view as the layout or an earlier bind left it.
        // Each known case sets all eight visibilities it manages, so rebinding fully replaces the
        // previous state.
        switch (detailResult.status) {
            case "0"://待处理
                // Colours are ARGB ints. Codes "0" and "4" share one text/background pair, "2" has
                // its own, and "1", "3" and "5" to "8" share a third.
                mOrderStatus.setTextColor(0xFFFF5A5F);
                mOrderStatus.setText(getResources().getString(R.string.watit_deal));
                mOrderStatus.setBackgroundColor(0xFFFFEEEF);
                // Places the status icon on the left; each 0 means no drawable on that side.
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wait_deal, 0, 0, 0);
                // Codes "0" to "2" hide the price, adviser and writer rows and never read
                // detailResult.adviser or writer. Those may therefore be null for these codes.
                mPriceLayout.setVisibility(View.GONE);
                if (showAd) {
                    mAd.setVisibility(View.VISIBLE);
                    mAd.setImageResource(R.drawable.ad_car);
                } else {
                    mAd.setVisibility(View.GONE);
                }
                mAdLine.setVisibility(View.GONE);
                mAdviserLayout.setVisibility(View.GONE);
                mWriterLine.setVisibility(View.GONE);
                mWriterLayout.setVisibility(View.GONE);
                mApplyDormitory.setVisibility(View.GONE);
                mApplyLesson.setVisibility(View.GONE);
                break;
            case "1"://已接洽
                mOrderStatus.setTextColor(0xFF30A080);
                mOrderStatus.setText(getResources().getString(R.string.contacted));
                mOrderStatus.setBackgroundColor(0xFFF0F6F3);
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.connect_success, 0, 0, 0);
                mPriceLayout.setVisibility(View.GONE);
                if (showAd) {
                    mAd.setVisibility(View.VISIBLE);
                    mAd.setImageResource(R.drawable.ad_car);
                } else {
                    mAd.setVisibility(View.GONE);
                }
                mAdLine.setVisibility(View.GONE);
                mAdviserLayout.setVisibility(View.GONE);
                mWriterLine.setVisibility(View.GONE);
                mWriterLayout.setVisibility(View.GONE);
                mApplyDormitory.setVisibility(View.GONE);
                mApplyLesson.setVisibility(View.GONE);
                break;
            case "2"://未联系上
                mOrderStatus.setTextColor(0xFF888888);
                mOrderStatus.setText(getResources().getString(R.string.no_cotact));
                mOrderStatus.setBackgroundColor(0xFFF8F8F8);
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.connect_failed, 0, 0, 0);
                mPriceLayout.setVisibility(View.GONE);
                if (showAd) {
                    mAd.setVisibility(View.VISIBLE);
                    mAd.setImageResource(R.drawable.ad_car);
                } else {
                    mAd.setVisibility(View.GONE);
                }
                mAdLine.setVisibility(View.GONE);
                mAdviserLayout.setVisibility(View.GONE);
                mWriterLine.setVisibility(View.GONE);
                mWriterLayout.setVisibility(View.GONE);
                mApplyDormitory.setVisibility(View.GONE);
                mApplyLesson.setVisibility(View.GONE);
                break;
            case "3"://文书服务中
                mOrderStatus.setTextColor(0xFF30A080);
                mOrderStatus.setText(getResources().getString(R.string.writer_servicing));
                mOrderStatus.setBackgroundColor(0xFFF0F6F3);
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.writer_service, 0, 0, 0);
                mPriceLayout.setVisibility(View.GONE);
                if (showAd) {
                    mAd.setVisibility(View.VISIBLE);
                    mAd.setImageResource(R.drawable.ad_car);
                } else {
                    mAd.setVisibility(View.GONE);
                }
                // Codes "3" and "5" to "8" show both the adviser and writer rows, so
                // detailResult.adviser and detailResult.writer must both be non-null. For example,
                // a percent of 80 renders "已完成80%".
                mAdLine.setVisibility(View.VISIBLE);
                mAdviserLayout.setVisibility(View.VISIBLE);
                setRoleText(detailResult.adviser.name, "(顾问老师)", mAdviserName);
                mAdviserPercent.setText("已完成" + detailResult.adviser.percent + "%");
                mWriterLine.setVisibility(View.VISIBLE);
                mWriterLayout.setVisibility(View.VISIBLE);
                setRoleText(detailResult.writer.name, "(文书老师)", mWriterName);
                mWriterPercent.setText("已完成" + detailResult.writer.percent + "%");
                mApplyDormitory.setVisibility(View.GONE);
                mApplyLesson.setVisibility(View.GONE);
                break;
            case "4"://等待签单
                mOrderStatus.setTextColor(0xFFFF5A5F);
                mOrderStatus.setText(getResources().getString(R.string.wait_sign));
                mOrderStatus.setBackgroundColor(0xFFFFEEEF);
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wait_sign, 0, 0, 0);
                // Only code "4" shows the price row, with detailResult.price as its text. It shows
                // the adviser row alone, so writer is not read here.
                mPriceLayout.setVisibility(View.VISIBLE);
                mPrice.setText(detailResult.price);
                if (showAd) {
                    mAd.setVisibility(View.VISIBLE);
                    mAd.setImageResource(R.drawable.ad_car);
                } else {
                    mAd.setVisibility(View.GONE);
                }
                mAdLine.setVisibility(View.VISIBLE);
                mAdviserLayout.setVisibility(View.VISIBLE);
                setRoleText(detailResult.adviser.name, "(顾问老师)", mAdviserName);
                mAdviserPercent.setText("已完成" + detailResult.adviser.percent + "%");
                mWriterLine.setVisibility(View.GONE);
                mWriterLayout.setVisibility(View.GONE);
                mApplyDormitory.setVisibility(View.GONE);
                mApplyLesson.setVisibility(View.GONE);
                break;
            case "5"://等待补资料
                mOrderStatus.setTextColor(0xFF30A080);
                mOrderStatus.setText(getResources().getString(R.string.wait_add_data));
                mOrderStatus.setBackgroundColor(0xFFF0F6F3);
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wait_add_data, 0, 0, 0);
                mPriceLayout.setVisibility(View.GONE);
                if (showAd) {
                    mAd.setVisibility(View.VISIBLE);
                    mAd.setImageResource(R.drawable.ad_car);
                } else {
                    mAd.setVisibility(View.GONE);
                }
                mAdLine.setVisibility(View.VISIBLE);
                mAdviserLayout.setVisibility(View.VISIBLE);
                setRoleText(detailResult.adviser.name, "(顾问老师)", mAdviserName);
                mAdviserPercent.setText("已完成" + detailResult.adviser.percent + "%");
                mWriterLine.setVisibility(View.VISIBLE);
                mWriterLayout.setVisibility(View.VISIBLE);
                setRoleText(detailResult.writer.name, "(文书老师)", mWriterName);
                mWriterPercent.setText("已完成" + detailResult.writer.percent + "%");
                mApplyDormitory.setVisibility(View.GONE);
                mApplyLesson.setVisibility(View.GONE);
                break;
            case "6"://offer接收受理中
                mOrderStatus.setTextColor(0xFF30A080);
                mOrderStatus.setText(getResources().getString(R.string.offer_accept));
                mOrderStatus.setBackgroundColor(0xFFF0F6F3);
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.offer_accept, 0, 0, 0);
                mPriceLayout.setVisibility(View.GONE);
                if (showAd) {
                    mAd.setVisibility(View.VISIBLE);
                    mAd.setImageResource(R.drawable.ad_car);
                } else {
                    mAd.setVisibility(View.GONE);
                }
                mAdLine.setVisibility(View.VISIBLE);
                mAdviserLayout.setVisibility(View.VISIBLE);
                setRoleText(detailResult.adviser.name, "(顾问老师)", mAdviserName);
                mAdviserPercent.setText("已完成" + detailResult.adviser.percent + "%");
                mWriterLine.setVisibility(View.VISIBLE);
                mWriterLayout.setVisibility(View.VISIBLE);
                setRoleText(detailResult.writer.name, "(文书老师)", mWriterName);
                mWriterPercent.setText("已完成" + detailResult.writer.percent + "%");
                mApplyDormitory.setVisibility(View.GONE);
                mApplyLesson.setVisibility(View.GONE);
                break;
            case "7"://申请学校中
                mOrderStatus.setTextColor(0xFF30A080);
                // Codes "7" and "8" set literal badge text, while the other codes load string
                // resources.
                mOrderStatus.setText("申请学校中");
                mOrderStatus.setBackgroundColor(0xFFF0F6F3);
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.apply_school, 0, 0, 0);
                mPriceLayout.setVisibility(View.GONE);
                if (showAd) {
                    mAd.setVisibility(View.VISIBLE);
                    mAd.setImageResource(R.drawable.ad_car);
                } else {
                    mAd.setVisibility(View.GONE);
                }
                mAdLine.setVisibility(View.VISIBLE);
                mAdviserLayout.setVisibility(View.VISIBLE);
                setRoleText(detailResult.adviser.name, "(顾问老师)", mAdviserName);
                mAdviserPercent.setText("已完成" + detailResult.adviser.percent + "%");
                mWriterLine.setVisibility(View.VISIBLE);
                mWriterLayout.setVisibility(View.VISIBLE);
                setRoleText(detailResult.writer.name, "(文书老师)", mWriterName);
                mWriterPercent.setText("已完成" + detailResult.writer.percent + "%");
                mApplyDormitory.setVisibility(View.GONE);
                mApplyLesson.setVisibility(View.GONE);
                break;
            case "8"://服务完成
                mOrderStatus.setTextColor(0xFF30A080);
                mOrderStatus.setText("服务完成");
                mOrderStatus.setBackgroundColor(0xFFF0F6F3);
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.service_complate, 0, 0, 0);
                mPriceLayout.setVisibility(View.GONE);
                if (showAd) {
                    mAd.setVisibility(View.VISIBLE);
                    mAd.setImageResource(R.drawable.ad_car);
                } else {
                    mAd.setVisibility(View.GONE);
                }
                mAdLine.setVisibility(View.VISIBLE);
                mAdviserLayout.setVisibility(View.VISIBLE);
                setRoleText(detailResult.adviser.name, "(顾问老师)", mAdviserName);
                mAdviserPercent.setText("已完成" + detailResult.adviser.percent + "%");
                mWriterLine.setVisibility(View.VISIBLE);
                mWriterLayout.setVisibility(View.VISIBLE);
                setRoleText(detailResult.writer.name, "(文书老师)", mWriterName);
                mWriterPercent.setText("已完成" + detailResult.writer.percent + "%");
                mApplyDormitory.setVisibility(View.GONE);
                mApplyLesson.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Appends roleLevle after roleName and styles only that appended suffix, at 12dp in the
     * text_hint colour. For example, roleName "AB" plus "(顾问老师)" has length 8, and both spans
     * cover indices 2 to 8. roleName must be non-null, because its length is the span start.
     */
    private void setRoleText(String roleName, String roleLevle, TextView textView) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(roleName);
        ssb.append(roleLevle);
        // The true flag makes 12 a dip size rather than pixels.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(12, true);
        ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.text_hint));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the spans.
        ssb.setSpan(span, roleName.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(span1, roleName.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }


    /**
     * Each branch only builds an Intent, and the single startActivity at the end runs only when
     * one was built. Any branch that leaves intent null opens nothing.
     */
    @OnClick({R.id.phone, R.id.adviser_layout, R.id.school, R.id.student_info
            , R.id.apply_dormitory, R.id.apply_lesson,
            R.id.writer_layout, R.id.ad})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ad:
                break;
            case R.id.adviser_layout:
                // The adviser row passes role code "1" and the writer row passes "2", each
                // together with the whole detailResult.
                intent = AdviserOrWriterActivity.createIntent(mActivity,"1",detailResult);
                break;
            case R.id.phone://拨打电话
                // ACTION_DIAL opens the dialer with the shop number filled in but does not place
                // the call, so no call permission is needed.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailResult.shop.phone));
                break;
            case R.id.school://院校及专业确认表
                // Uses the same schoolNum test as bindDetail. "0" opens the country list with the
                // detail, and a positive number opens the school list with orderId and status.
                // Null or a non-positive number leaves intent null.
                if ("0".equals(detailResult.schoolNum)) {
                    intent = TargetCountryListActivity.createIntent(mActivity, detailResult);
                } else if (detailResult.schoolNum != null && Integer.parseInt(detailResult.schoolNum) > 0) {
                    intent = TargetSchoolListActivity.newIntent(mActivity, orderId, detailResult.status);
                }
                break;
            case R.id.student_info://学生资料
                intent = StudentInfoActivity.createIntent(mActivity, detailResult);
                break;
            case R.id.writer_layout:
                intent = AdviserOrWriterActivity.createIntent(mActivity,"2",detailResult);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
