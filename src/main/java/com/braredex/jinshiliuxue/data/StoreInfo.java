/*
 * Holds a store's id, company, name, phone, intro, address, x and y, icon, city and distance, all
 * as strings, and moves them through a Parcel. writeToParcel and the Parcel constructor must keep
 * the same field order, because a Parcel carries no field names.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreInfo implements Parcelable {

	public String id;
	public String company;
	public String name;
	public String phone;
	public String intro;
	public String address;
	public String x;
	public String y;
	public String icon;
	public String city;
	public String distance;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.company);
		dest.writeString(this.name);
		dest.writeString(this.phone);
		dest.writeString(this.intro);
		dest.writeString(this.address);
		dest.writeString(this.x);
		dest.writeString(this.y);
		dest.writeString(this.icon);
		dest.writeString(this.city);
		dest.writeString(this.distance);
	}

	public StoreInfo() {
	}

	/**
	 * Reads each string back in write order; a field written as null comes back null.
	 */
	protected StoreInfo(Parcel in) {
		this.id = in.readString();
		this.company = in.readString();
		this.name = in.readString();
		this.phone = in.readString();
		this.intro = in.readString();
		this.address = in.readString();
		this.x = in.readString();
		this.y = in.readString();
		this.icon = in.readString();
		this.city = in.readString();
		this.distance = in.readString();
	}

	public static final Parcelable.Creator<StoreInfo> CREATOR = new Parcelable.Creator<StoreInfo>() {
		@Override
		public StoreInfo createFromParcel(Parcel source) {
			return new StoreInfo(source);
		}

		@Override
		public StoreInfo[] newArray(int size) {
			return new StoreInfo[size];
		}
	};
}
