package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 代金券。机票和接送机订单里的 coupons 也是这个结构。
 */
public class CouponResult implements Parcelable {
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
    public boolean isChecked;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 整个对象按接口的 JSON 写入，读回时原样解析。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CouponResult> CREATOR = new Creator<CouponResult>() {
        @Override
        public CouponResult createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), CouponResult.class);
        }

        @Override
        public CouponResult[] newArray(int size) {
            return new CouponResult[size];
        }
    };
}
