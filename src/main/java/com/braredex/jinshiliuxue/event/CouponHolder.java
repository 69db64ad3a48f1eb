/*
 * Carries one coupon; CouponActivity posts one of these for each coupon whose selection changed.
 */
package com.braredex.jinshiliuxue.event;

import com.braredex.jinshiliuxue.data.CouponResult;

/**
 * 选择的优惠券
 */
public class CouponHolder {
    public CouponResult couponResult;
}
