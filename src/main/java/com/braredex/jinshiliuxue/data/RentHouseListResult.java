/*
 * One listing entry, parceled like the other rent beans: writeToParcel stores the object as a
 * single Gson JSON string, and CREATOR parses it back.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 房源列表里的一项
 */
public class RentHouseListResult implements Parcelable {
    public String hid;
    public String typeid; //"1" 房源，"3" 公寓
    public String title;
    public String address;
    public String sign;
    /**
     * price is a String, so sorting or comparing needs parsing first.
     */
    public String price;
    public String unit;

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

    public static final Creator<RentHouseListResult> CREATOR = new Creator<RentHouseListResult>() {
        @Override
        public RentHouseListResult createFromParcel(Parcel source) {
            // Returns null rather than throwing if the parcel held a null string, because
            // Gson.fromJson does so for null input.
            return new Gson().fromJson(source.readString(), RentHouseListResult.class);
        }

        @Override
        public RentHouseListResult[] newArray(int size) {
            return new RentHouseListResult[size];
        }
    };
}
