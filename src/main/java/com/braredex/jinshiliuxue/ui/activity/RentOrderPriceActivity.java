/*
 * Shows the price breakdown of a rental order whose detail arrives as an Intent extra. newIntent
 * stores the detail under "rentOrderData", initData reads it back into orderDetail, and initView
 * fills the total, up to two child-order fee rows, their payment rows and the coupon section from
 * it. onCreate binds the views after the layout is set, and initView dereferences both the bound
 * views and orderDetail. It therefore relies on onCreate's binding and initData having run first.
 * No request is made; everything shown comes from the passed detail.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.RentOrderDetailResult;

public class RentOrderPriceActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate from the matching layout ids; each stays null until
     * then.
     */
    @BindView(R.id.coupon_3)
    TextView mCoupon3;
    @BindView(R.id.coupon_2)
    TextView mCoupon2;
    @BindView(R.id.coupon_1)
    TextView mCoupon1;
    @BindView(R.id.coupon_layout)
    LinearLayout mCouponLayout;
    @BindView(R.id.ali_price)
    TextView mAliPrice;
    @BindView(R.id.tv_ali)
    TextView mTvAli;
    /**
     * Payment row for the second child order; its label names either payment method, chosen by
     * that entry's paytype.
     */
    @BindView(R.id.rl_ali)
    RelativeLayout mRlAli;
    @BindView(R.id.deposit_price)
    TextView mDepositPrice;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    /**
     * Fee row for the second child order (index 1): label in mTvDeposit, amount in mDepositPrice.
     */
    @BindView(R.id.insurance2_layout)
    RelativeLayout mInsurance2Layout;
    @BindView(R.id.total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.wechat_price)
    TextView mWechatPrice;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    /**
     * Payment row for the first child order; despite the id, its label names either payment
     * method, chosen by paytype.
     */
    @BindView(R.id.rl_wechat)
    RelativeLayout mRlWechat;
    @BindView(R.id.service_price)
    TextView mServicePrice;
    @BindView(R.id.tv_service)
    TextView mTvService;
    @BindView(R.id.tv_total_sign)
    TextView mTvTotalSign;
    @BindView(R.id.other_price_layout)
    LinearLayout mOtherPriceLayout;
    @BindView(R.id.service_price_layout)
    LinearLayout mServicePriceLayout;
    @BindView(R.id.flight_price_layout)
    LinearLayout mFlightPriceLayout;
    /**
     * Fee row for the first child order (index 0): label in mTvService, amount in mServicePrice.
     */
    @BindView(R.id.insurance1_layout)
    RelativeLayout mInsurance1Layout;
    @BindView(R.id.activity_flight_order_price)
    LinearLayout mActivityFlightOrderPrice;
    /**
     * Set by initData; null before that, and null if the Intent carries no extra under the key.
     */
    public RentOrderDetailResult orderDetail;

    /**
     * 创建intent
     */
    public static Intent newIntent(Activity activity, RentOrderDetailResult orderDetail) {
        // Stores the detail under the same key initData reads; if the two keys differ, the screen
        // receives null.
        Intent intent = new Intent(activity, RentOrderPriceActivity.class);
        intent.putExtra("rentOrderData", orderDetail);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_order_price);
        // Must follow setContentView, because binding looks the ids up in the content view just
        // set; binding earlier would find no required views and throw.
        ButterKnife.bind(this);
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initView() {
        // Dereferences orderDetail and its childOrder list without checks, so a missing extra
        // makes this line throw NullPointerException.
        mTvTotalSign.setText(orderDetail.sign);
        // Appending an empty string turns amount into text; if amount is an int, passing it bare
        // would make setText read it as a string resource id.
        mTvTotalPrice.setText(orderDetail.amount + "");
        mOtherPriceLayout.setVisibility(View.VISIBLE);
        // Only indices 0 and 1 have branches, so at most two child orders are shown and later
        // entries do nothing. An empty list leaves only the total and the container visible.
        for (int i = 0; i < orderDetail.childOrder.size(); i++) {
            if (i == 0) {
                // Made visible before the fee type is checked, so an unrecognised type still shows
                // this row, only without its price text.
                mInsurance1Layout.setVisibility(View.VISIBLE);
                if ("service_amount".equals(orderDetail.childOrder.get(i).feetype)) {
                    // ispaied "0" only sets the unpaid label; "1" also reveals the paid-detail
                    // section and payment row. Any other value sets no label here, yet the amount
                    // below is still filled.
                    if ("0".equals(orderDetail.childOrder.get(i).ispaied)) {
                        mTvService.setText("服务费");
                    } else if ("1".equals(orderDetail.childOrder.get(i).ispaied)) {
                        mTvService.setText("服务费（已支付）");
                        mServicePriceLayout.setVisibility(View.VISIBLE);
                        mRlWechat.setVisibility(View.VISIBLE);
                        // paytype "1" labels the payment as Alipay and "2" as WeChat, both showing
                        // payfee; any other value leaves the row visible with its text unchanged.
                        if ("1".equals(orderDetail.childOrder.get(i).paytype)) {
                            mTvWechat.setText("服务费-支付宝");
                            mWechatPrice.setText(orderDetail.childOrder.get(i).payfee);
                        } else if ("2".equals(orderDetail.childOrder.get(i).paytype)) {
                            mTvWechat.setText("服务费-微信");
                            mWechatPrice.setText(orderDetail.childOrder.get(i).payfee);
                        }
                        // Each paid entry rewrites the coupon section from the same couponInfo, so
                        // with two paid entries the second only repeats the first's result.
                        // Example: price 50 gives "(立减50)" and "-¥50".
                        if (orderDetail.couponInfo == null) {//不显示优惠券
                            mCouponLayout.setVisibility(View.GONE);
                        } else {
                            mCouponLayout.setVisibility(View.VISIBLE);
                            mCoupon2.setText("(立减" + orderDetail.couponInfo.price + ")");
                            mCoupon3.setText("-¥" + orderDetail.couponInfo.price);
                        }
                    }
                } else if ("all".equals(orderDetail.childOrder.get(i).feetype)) {
                    if ("0".equals(orderDetail.childOrder.get(i).ispaied)) {
                        mTvService.setText("服务费+订金");
                    } else if ("1".equals(orderDetail.childOrder.get(i).ispaied)) {
                        mTvService.setText("服务费+订金（已支付）");
                        mServicePriceLayout.setVisibility(View.VISIBLE);
                        mRlWechat.setVisibility(View.VISIBLE);
                        if ("1".equals(orderDetail.childOrder.get(i).paytype)) {
                            mTvWechat.setText("服务费+订金-支付宝");
                            mWechatPrice.setText(orderDetail.childOrder.get(i).payfee);
                        } else if ("2".equals(orderDetail.childOrder.get(i).paytype)) {
                            mTvWechat.setText("服务费+订金-微信");
                            mWechatPrice.setText(orderDetail.childOrder.get(i).payfee);
                        }
                        if (orderDetail.couponInfo == null) {//不显示优惠券
                            mCouponLayout.setVisibility(View.GONE);
                        } else {
                            mCouponLayout.setVisibility(View.VISIBLE);
                            mCoupon2.setText("(立减" + orderDetail.couponInfo.price + ")");
                            mCoupon3.setText("-¥" + orderDetail.couponInfo.price);
                        }

                    }
                } else if ("deposit".equals(orderDetail.childOrder.get(i).feetype)) {
                    if ("0".equals(orderDetail.childOrder.get(i).ispaied)) {
                        mTvService.setText("订金");
                    } else if ("1".equals(orderDetail.childOrder.get(i).ispaied)) {
                        mTvService.setText("订金（已支付）");
                        mServicePriceLayout.setVisibility(View.VISIBLE);
                        mRlWechat.setVisibility(View.VISIBLE);
                        if ("1".equals(orderDetail.childOrder.get(i).paytype)) {
                            mTvWechat.setText("订金-支付宝");
                            mWechatPrice.setText(orderDetail.childOrder.get(i).payfee);
                        } else if ("2".equals(orderDetail.childOrder.get(i).paytype)) {
                            mTvWechat.setText("订金-微信");
                            mWechatPrice.setText(orderDetail.childOrder.get(i).payfee);
                        }
                        if (orderDetail.couponInfo == null) {//不显示优惠券
                            mCouponLayout.setVisibility(View.GONE);
                        } else {
                            mCouponLayout.setVisibility(View.VISIBLE);
                            mCoupon2.setText("(立减" + orderDetail.couponInfo.price + ")");
                            mCoupon3.setText("-¥" + orderDetail.couponInfo.price);
                        }
                    }
                } else {
                    // unknown fee type: leave the price untouched
                    continue;
                }
                // Reached for each of the three known fee types whatever ispaied holds, so an
                // unpaid entry still shows its oldamount.
                mServicePrice.setText(orderDetail.childOrder.get(i).oldamount);
            } else if (i == 1) {
                mInsurance2Layout.setVisibility(View.VISIBLE);
                if ("service_amount".equals(orderDetail.childOrder.get(i).feetype)) {
                    if ("0".equals(orderDetail.childOrder.get(i).ispaied)) {
                        mTvDeposit.setText("服务费");
                    } else if ("1".equals(orderDetail.childOrder.get(i).ispaied)) {
                        mTvDeposit.setText("服务费（已支付）");
                        // Becomes visible here even if index 0 was unpaid, so the paid section can
                        // show the second entry alone.
                        mServicePriceLayout.setVisibility(View.VISIBLE);
                        mRlAli.setVisibility(View.VISIBLE);
                        if ("1".equals(orderDetail.childOrder.get(i).paytype)) {
                            mTvAli.setText("服务费-支付宝");
                            mAliPrice.setText(orderDetail.childOrder.get(i).payfee);
                        } else if ("2".equals(orderDetail.childOrder.get(i).paytype)) {
                            mTvAli.setText("服务费-微信");
                            mAliPrice.setText(orderDetail.childOrder.get(i).payfee);
                        }
                        if (orderDetail.couponInfo == null) {//不显示优惠券
                            mCouponLayout.setVisibility(View.GONE);
                        } else {
                            mCouponLayout.setVisibility(View.VISIBLE);
                            mCoupon2.setText("(立减" + orderDetail.couponInfo.price + ")");
                            mCoupon3.setText("-¥" + orderDetail.couponInfo.price);
                        }
                    }
                } else if ("all".equals(orderDetail.childOrder.get(i).feetype)) {
                    if ("0".equals(orderDetail.childOrder.get(i).ispaied)) {
                        mTvDeposit.setText("服务费+订金");
                    } else if ("1".equals(orderDetail.childOrder.get(i).ispaied)) {
                        mTvDeposit.setText("服务费+订金（已支付）");
                        mServicePriceLayout.setVisibility(View.VISIBLE);
                        mRlAli.setVisibility(View.VISIBLE);
                        if ("1".equals(orderDetail.childOrder.get(i).paytype)) {
                            mTvAli.setText("服务费+订金-支付宝");
                            mAliPrice.setText(orderDetail.childOrder.get(i).payfee);
                        } else if ("2".equals(orderDetail.childOrder.get(i).paytype)) {
                            mTvAli.setText("服务费+订金-微信");
                            mAliPrice.setText(orderDetail.childOrder.get(i).payfee);
                        }
                        if (orderDetail.couponInfo == null) {//不显示优惠券
                            mCouponLayout.setVisibility(View.GONE);
                        } else {
                            mCouponLayout.setVisibility(View.VISIBLE);
                            mCoupon2.setText("(立减" + orderDetail.couponInfo.price + ")");
                            mCoupon3.setText("-¥" + orderDetail.couponInfo.price);
                        }

                    }
                } else if ("deposit".equals(orderDetail.childOrder.get(i).feetype)) {
                    if ("0".equals(orderDetail.childOrder.get(i).ispaied)) {
                        mTvDeposit.setText("订金");
                    } else if ("1".equals(orderDetail.childOrder.get(i).ispaied)) {
                        mTvDeposit.setText("订金（已支付）");
                        mServicePriceLayout.setVisibility(View.VISIBLE);
                        mRlAli.setVisibility(View.VISIBLE);
                        if ("1".equals(orderDetail.childOrder.get(i).paytype)) {
                            mTvAli.setText("订金-支付宝");
                            mAliPrice.setText(orderDetail.childOrder.get(i).payfee);
                        } else if ("2".equals(orderDetail.childOrder.get(i).paytype)) {
                            mTvAli.setText("订金-微信");
                            mAliPrice.setText(orderDetail.childOrder.get(i).payfee);
                        }
                        if (orderDetail.couponInfo == null) {//不显示优惠券
                            mCouponLayout.setVisibility(View.GONE);
                        } else {
                            mCouponLayout.setVisibility(View.VISIBLE);
                            mCoupon2.setText("(立减" + orderDetail.couponInfo.price + ")");
                            mCoupon3.setText("-¥" + orderDetail.couponInfo.price);
                        }
                    }
                } else {
                    // unknown fee type: leave the price untouched
                    continue;
                }
                // Same rule as the first row: set for any known fee type, skipped by the continue
                // above for an unknown one.
                mDepositPrice.setText(orderDetail.childOrder.get(i).oldamount);
            }
        }
    }

    @Override
    public void firstRequest(int reqType) {

    }

    @Override
    public void initData() {
        // getParcelableExtra returns null when the key is absent, and initView then throws on its
        // first use of orderDetail.
        orderDetail = getIntent().getParcelableExtra("rentOrderData");
    }
}
