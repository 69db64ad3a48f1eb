/*
 * Holds rent filter values: price and distance bounds, separately selected price and distance
 * values, and type and option strings. It crosses Android component boundaries as one Parcel
 * string. writeToParcel serializes the whole object with Gson, and CREATOR parses that string back
 * into a new instance.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 租房筛选条件
 */
public class RentFilterBean implements Parcelable {
    public String typeId;
    public String rentType;
    public String sign; //价格的货币符号
    public int minprice;
    public int maxprice;
    public int selectedMinprice;
    public int selectedMaxprice;
    public int mindistance;
    public int maxdistance;
    public int selectedMindistance;
    public int selectedMaxdistance;
    public String ishavefee;
    public String furniture;

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * 整个对象按接口的 JSON 写入，读回时原样解析。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<RentFilterBean> CREATOR = new Creator<RentFilterBean>() {
        @Override
        public RentFilterBean createFromParcel(Parcel source) {
            // Reads the single string written by writeToParcel, so a new public field travels with
            // no change here. A null string yields null, because Gson.fromJson returns null for
            // null input.
            return new Gson().fromJson(source.readString(), RentFilterBean.class);
        }

        @Override
        public RentFilterBean[] newArray(int size) {
            return new RentFilterBean[size];
        }
    };
}
