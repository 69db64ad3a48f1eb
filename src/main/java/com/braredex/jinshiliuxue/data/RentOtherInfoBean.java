/*
 * Holds the extra preferences of a rental request, namely a free-text stay demand with a size,
 * notes, and eight yes/no amenity flags, and lets them travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same
 * sequence, and CREATOR rebuilds instances through that constructor.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RentOtherInfoBean implements Parcelable {
    public String mStayDemand;//居住需求
    public int mStayDemandSize;
    /**
     * Starts as an empty string rather than null on a new bean; after unparceling it holds
     * whatever was written, which may be null.
     */
    public String mNotes = "";//备注
    public boolean mSeparateBathroom;//独立卫浴
    public boolean mWindowsSouth;//朝南
    public boolean mCloseBus;//附近有公交
    public boolean mKeepPets;//可养宠物；
    public boolean mChineseRoommate;//有中国室友
    public boolean mHaveKitchen;//有厨房；
    public boolean mHaveGarage;//有车位
    public boolean mQuietArea;//安静街区；

    public RentOtherInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is stayDemand, notes, size, then the flags, which is not the declaration
        // order; the Parcel constructor reads in exactly this sequence, so adding or moving a
        // field means changing both.
        dest.writeString(this.mStayDemand);
        dest.writeString(this.mNotes);
        dest.writeInt(this.mStayDemandSize);
        // Each flag takes one byte, 1 for true and 0 for false.
        dest.writeByte(this.mSeparateBathroom ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mWindowsSouth ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mCloseBus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mKeepPets ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mChineseRoommate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mHaveKitchen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mHaveGarage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mQuietArea ? (byte) 1 : (byte) 0);
    }

    protected RentOtherInfoBean(Parcel in) {
        this.mStayDemand = in.readString();
        this.mNotes = in.readString();
        this.mStayDemandSize = in.readInt();
        // Any nonzero byte reads back as true.
        this.mSeparateBathroom = in.readByte() != 0;
        this.mWindowsSouth = in.readByte() != 0;
        this.mCloseBus = in.readByte() != 0;
        this.mKeepPets = in.readByte() != 0;
        this.mChineseRoommate = in.readByte() != 0;
        this.mHaveKitchen = in.readByte() != 0;
        this.mHaveGarage = in.readByte() != 0;
        this.mQuietArea = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RentOtherInfoBean> CREATOR = new Parcelable.Creator<RentOtherInfoBean>() {
        @Override
        public RentOtherInfoBean createFromParcel(Parcel source) {
            return new RentOtherInfoBean(source);
        }

        @Override
        public RentOtherInfoBean[] newArray(int size) {
            return new RentOtherInfoBean[size];
        }
    };
}
