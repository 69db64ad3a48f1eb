/*
 * A BaseMessage wrapping a Passenger; the public constructor marks it as from me, and parcelling
 * appends the passenger after the base fields.
 */
package com.braredex.jinshiliuxue.data.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.braredex.jinshiliuxue.data.Passenger;

public class PassengerMessage extends BaseMessage {
    public Passenger passenger;

    public PassengerMessage(Passenger data) {
        this.passenger = data;
        isFromMe = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the base fields first; the Parcel constructor reads in that same order via super(in),
     * so neither side may be reordered alone.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(passenger, flags);
    }

    protected PassengerMessage(Parcel in) {
        super(in);
        // Passenger's class loader is passed so readParcelable can resolve the class that
        // writeParcelable recorded.
        passenger = in.readParcelable(Passenger.class.getClassLoader());
    }

    public static final Parcelable.Creator<PassengerMessage> CREATOR = new Parcelable.Creator<PassengerMessage>() {
        @Override
        public PassengerMessage createFromParcel(Parcel in) {
            return new PassengerMessage(in);
        }

        @Override
        public PassengerMessage[] newArray(int size) {
            return new PassengerMessage[size];
        }
    };
}
