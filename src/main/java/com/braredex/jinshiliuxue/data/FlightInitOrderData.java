/*
 * Holds the order id and the assigned operator returned after placing a flight order. It is
 * Parcelable by flattening itself into one Gson JSON string, so it can travel in an Intent.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 机票下单（initOrder）后返回的订单号和负责的客服
 */
public class FlightInitOrderData implements Parcelable {
    public String orderId;
    /**
     * OperatorUserEntity does not implement Parcelable; it travels inside the outer JSON.
     */
    public OperatorUserEntity operatorUser;

    public static class OperatorUserEntity {
        public String displayname;
        public String phone;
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
        // Must stay paired with createFromParcel: exactly one string is written and exactly one is
        // read back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<FlightInitOrderData> CREATOR = new Creator<FlightInitOrderData>() {
        @Override
        public FlightInitOrderData createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), FlightInitOrderData.class);
        }

        @Override
        public FlightInitOrderData[] newArray(int size) {
            return new FlightInitOrderData[size];
        }
    };
}
