/*
 * Holds one rent order's state, dates, house and school location, tenant contact, assigned
 * operator, amount due per payment channel, coupons, fee items and status history. Coupon and
 * status-log types are reused from FlightOrderData. It is parceled like the other rent beans: the
 * whole tree goes into one Gson JSON string, and CREATOR parses it back.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * 租房订单详情
 */
public class RentOrderDetailResult implements Parcelable {
    public String orderid;
    /**
     * An int, unlike the String flags in the fee items, so comparisons need no parsing.
     */
    public int status; //订单状态，1 等待处理 ...
    public int payStatus; //0 未支付，1 已支付
    public String sign; //货币符号
    public String amount;
    public String unit; //租期单位
    public String rent_time;
    public String fromdate;
    public String todate;
    public String hid;
    public String housename;
    public String address;
    /**
     * Unlike the List in RentHouseDetailResult, Gson leaves this as raw text, so callers must
     * parse it before using the images.
     */
    public String headimglist; //图片地址的 JSON 数组字符串
    public String posx; //房源经度
    public String posy; //房源纬度
    public String school;
    public String distance; //距学校公里数
    /**
     * Holds x and y Strings as sent, separate from the house's posx and posy.
     */
    public GeoEntity geo; //学校位置
    public String name; //入住人
    public String countrycode;
    public String phonenumber;
    public String email;
    public String wechat;
    public OperatorEntity operator; //负责的客服
    public ShouldPayEntity shouldPay;
    /**
     * Shares the flight order's coupon type, so a change to that class changes this JSON mapping
     * as well.
     */
    public FlightOrderData.CouponInfoBean couponInfo; //已使用的代金券
    public List<CouponsEntity> coupons; //可用的代金券
    public List<ChildOrderEntity> childOrder; //分项费用
    public List<OrderStatusLogEntity> orderStatusLog;

    public static class GeoEntity {
        public String x;
        public String y;
    }

    public static class OperatorEntity {
        public String displayname;
        public String phone;
        public String wechat;
    }

    /**
     * 本次要付的款项：curPayType 为 deposit 时是定金，nopaytype 是未付金额，payOrderId 是付款用的单号。
     */
    public static class ShouldPayEntity {
        /**
         * One PayFeeEntity per payment channel. A channel absent from the JSON leaves its field
         * null.
         */
        public PayFeeEntity alipay;
        public PayFeeEntity wechat;
        public PayFeeEntity unionpay;
        public String curPayType;
        /**
         * Parsed as a double. A missing key leaves 0.0, which reads the same as nothing owed.
         */
        public double nopaytype;
        public String payOrderId;
    }

    /**
     * 房租的手续费，金额是数字（机票、接送机的是字符串）
     */
    public static class PayFeeEntity {
        public String pay_rate; //费率
        public double pay_fee; //手续费
        public double pay_amount; //含手续费的应付金额
    }

    /**
     * 一项费用。feetype：service_amount 服务费，all 全款，deposit 定金；paytype：1 微信，2 支付宝。
     */
    public static class ChildOrderEntity {
        public String feetype;
        public String oldamount;
        /**
         * ispaied and paytype are Strings, so checks compare text such as "1" rather than numbers.
         */
        public String ispaied;
        public String paytype;
        public String payfee;
    }

    /**
     * 租房的代金券，字段名与 CouponResult 略有不同（couponid、custid、isdeleted、statusname）。
     */
    public static class CouponsEntity {
        public String id;
        public String couponid;
        public String coupontype;
        public String title;
        public String title_en;
        public String price;
        public String full_price;
        public String status;
        public String statusname;
        public String custid;
        public String inv_cust_id;
        public String createTime;
        public String use_start_date;
        public String expiredate;
        public String expiredate_type;
        public String exptype;
        public String first_use_flag;
        public String isdeleted;
    }

    /**
     * Inherits the flight log fields and adds a description string only for rent orders.
     */
    public static class OrderStatusLogEntity extends FlightOrderData.OrderStatusLogEntity {
        public String description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 整个对象按接口的 JSON 写入，读回时原样解析。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested entities need no Parcel code, because Gson serializes them inside the same
        // string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<RentOrderDetailResult> CREATOR = new Creator<RentOrderDetailResult>() {
        @Override
        public RentOrderDetailResult createFromParcel(Parcel source) {
            // Returns null when the stored string is null, because Gson.fromJson does so.
            return new Gson().fromJson(source.readString(), RentOrderDetailResult.class);
        }

        @Override
        public RentOrderDetailResult[] newArray(int size) {
            return new RentOrderDetailResult[size];
        }
    };
}
