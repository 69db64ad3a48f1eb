/*
 * Holds one airport-transfer order as plain fields: payment flags, car time, route, contact,
 * driver, car, handling fee, coupons and status history. It reuses types from CarPriceResult,
 * FlightOrderData and CouponResult. Unlike the rent beans, it has no Parcel support.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

/**
 * 接送机订单详情
 */
public class TransportOrderDetailResult {
    public String orderId;
    /**
     * Two payment indicators coexist: isPaied as a String and payStatus as an int. Each must be
     * read in its own type.
     */
    public String isPaied; //0 未支付
    public int payStatus; //0 未支付，1 已支付
    public String totalPrice;
    public String carTime; //用车时间 yyyy-MM-dd HH:mm:ss
    public String flightNumber;
    public String depAddress;
    public String depDetailAddress;
    public String arrAddress;
    public String arrDetailAddress;
    public String name; //联系人
    public String countryCode;
    public String mobile;
    public String wxuin; //联系人微信
    public String driverName;
    public String driverMobile;
    public String driverWeixin;
    public CarPriceResult.CarsEntity carInfo;
    public FlightOrderData.HandleFeeBean handleFee;
    public List<CouponResult> coupons;
    public List<OrderStatusLogEntity> orderStatusLog;

    /**
     * Empty subclass that keeps every inherited log field while giving this order its own nested
     * type name.
     */
    public static class OrderStatusLogEntity extends FlightOrderData.OrderStatusLogEntity {
    }
}
