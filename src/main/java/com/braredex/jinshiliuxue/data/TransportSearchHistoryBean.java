/*
 * Holds one transport search history entry (order type, start and end coordinates, the two
 * addresses, airport and city identifiers, flight number, contact details and a timestamp) and
 * makes it Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor walk the fields in one fixed order that differs from the declaration order, so the
 * two must always be edited together. Instances come either from CREATOR, which rebuilds one from
 * a parcel, or from the one-argument constructor, which sets only orderType.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TransportSearchHistoryBean implements Parcelable {
    public String orderType;
    public String startGps;
    public String endGps;
    /**
     * 出发地 送达地 地址
     */
    public String chufadi;
    public String songdadi;
    /**
     * airportcode/cityid
     */
    public String airportCode;
    public String cityId;
    public String flightNumber;
    public String cityGps;
    public String countryCode;
    public String phone;
    public String userCarTime;
    public String vicinity;
    public String cityCode;
    public String cityName;
    /**
     * Written first and read first; a bean made with the one-argument constructor holds 0 here
     * until set.
     */
    public long time;

    /**
     * Reads one long and then fifteen strings in exactly the sequence writeToParcel uses; changing
     * the order on one side alone assigns values to the wrong fields.
     */
    protected TransportSearchHistoryBean(Parcel in) {
        time = in.readLong();
        orderType = in.readString();
        startGps = in.readString();
        endGps = in.readString();
        chufadi = in.readString();
        songdadi = in.readString();
        airportCode = in.readString();
        cityId = in.readString();
        flightNumber = in.readString();
        vicinity = in.readString();
        userCarTime = in.readString();
        countryCode = in.readString();
        phone = in.readString();
        cityGps = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
    }

    public final static Creator<TransportSearchHistoryBean> CREATOR = new Creator<TransportSearchHistoryBean>() {
        public TransportSearchHistoryBean createFromParcel(Parcel source) {
            return new TransportSearchHistoryBean(source);
        }

        public TransportSearchHistoryBean[] newArray(int size) {
            return new TransportSearchHistoryBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings survive the round trip, since Parcel.writeString accepts null and readString
     * returns it; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time);
        dest.writeString(orderType);
        dest.writeString(startGps);
        dest.writeString(endGps);
        dest.writeString(chufadi);
        dest.writeString(songdadi);
        dest.writeString(airportCode);
        dest.writeString(cityId);
        dest.writeString(flightNumber);
        dest.writeString(vicinity);
        dest.writeString(userCarTime);
        dest.writeString(countryCode);
        dest.writeString(phone);
        dest.writeString(cityGps);
        dest.writeString(cityCode);
        dest.writeString(cityName);
    }

    public TransportSearchHistoryBean(String orderType) {
        this.orderType = orderType;
    }
}
