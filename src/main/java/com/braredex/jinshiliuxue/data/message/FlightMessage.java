/*
 * A BaseMessage carrying a FlightOrderData; the public constructor marks it as not from me, and
 * parcelling appends the order after the base fields.
 */
package com.braredex.jinshiliuxue.data.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.braredex.jinshiliuxue.data.FlightOrderData;

public class FlightMessage extends BaseMessage {
    public FlightOrderData flightOrderData;

    public FlightMessage(FlightOrderData data) {
        this.flightOrderData = data;
        isFromMe = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The base fields must be written before the order, matching the Parcel constructor, which
     * calls super(in) first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(flightOrderData, flags);
    }

    protected FlightMessage(Parcel in) {
        super(in);
        // The class loader of FlightOrderData lets readParcelable find the concrete class that
        // writeParcelable recorded.
        flightOrderData = in.readParcelable(FlightOrderData.class.getClassLoader());
    }

    public static final Parcelable.Creator<FlightMessage> CREATOR = new Parcelable.Creator<FlightMessage>() {
        @Override
        public FlightMessage createFromParcel(Parcel in) {
            return new FlightMessage(in);
        }

        @Override
        public FlightMessage[] newArray(int size) {
            return new FlightMessage[size];
        }
    };
}
