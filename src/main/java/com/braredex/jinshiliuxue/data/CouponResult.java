/*
 * A Gson target for one coupon. All amounts are strings, and is_expired is an int flag.
 */
package com.braredex.jinshiliuxue.data;

/**
 * 代金券。机票和接送机订单里的 coupons 也是这个结构。
 */
public class CouponResult {
    public String id; //领券记录id
    public String couponId; //优惠券id
    public String coupontype;
    public String title;
    public String title_en;
    public String price; //面额
    public String full_price; //订单满多少可用
    public String status;
    public String statusName;
    public String custId;
    public String inv_cust_id;
    public String createTime;
    public String use_start_date;
    public String expiredate;
    public String expiredate_type;
    public String exptype;
    public String first_use_flag;
    public String isDeleted;
    public int is_expired;
    public String orderPrice; //判断是否可用时所比较的订单金额
    /**
     * A plain boolean, so it is false whenever the JSON lacks the field.
     */
    public boolean isChecked;
}
