/*
 * Carries a contact's phone, display name and WeChat ID as a Parcelable, writing and reading the
 * three strings in the same order.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RentRecordSingleResult implements Parcelable {
	public String phone;
	public String displayname;
	public String wechat;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.phone);
		dest.writeString(this.displayname);
		dest.writeString(this.wechat);
	}

	public RentRecordSingleResult() {
	}

	/**
	 * Reads the strings back as phone, displayname, wechat, matching writeToParcel; a field
	 * written as null comes back null.
	 */
	protected RentRecordSingleResult(Parcel in) {
		this.phone = in.readString();
		this.displayname = in.readString();
		this.wechat = in.readString();
	}

	public static final Parcelable.Creator<RentRecordSingleResult> CREATOR = new Parcelable.Creator<RentRecordSingleResult>() {
		@Override
		public RentRecordSingleResult createFromParcel(Parcel source) {
			return new RentRecordSingleResult(source);
		}

		@Override
		public RentRecordSingleResult[] newArray(int size) {
			return new RentRecordSingleResult[size];
		}
	};
}
