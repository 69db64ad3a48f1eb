/*
 * Holds the order id and the assigned operator, including a wechat contact, returned after a
 * rental booking. It is Parcelable through a single Gson JSON string, so it can travel in an
 * Intent.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 提交租房预订后返回的订单号和负责的客服
 */
public class RentBookingResult implements Parcelable {
    public String orderId;
    /**
     * This OperatorUserEntity is separate from the one in FlightInitOrderData and adds wechat. It
     * travels inside the outer JSON, so it needs no Parcelable of its own.
     */
    public OperatorUserEntity operatorUser;

    public static class OperatorUserEntity {
        public String displayname;
        public String phone;
        public String wechat;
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
        // Gson omits null fields by default, so unset fields are simply absent from the parcel
        // string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<RentBookingResult> CREATOR = new Creator<RentBookingResult>() {
        @Override
        public RentBookingResult createFromParcel(Parcel source) {
            // Absent fields come back as null, so nulls survive the round trip unchanged.
            return new Gson().fromJson(source.readString(), RentBookingResult.class);
        }

        @Override
        public RentBookingResult[] newArray(int size) {
            return new RentBookingResult[size];
        }
    };
}
