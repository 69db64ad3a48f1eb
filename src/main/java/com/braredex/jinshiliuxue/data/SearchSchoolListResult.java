/*
 * Wraps a status code, a message and a list of SearchSchoolResult entries, and parcels them in
 * that order.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SearchSchoolListResult implements Parcelable {

	public int code;
	public String message;
	public List<SearchSchoolResult> data;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.code);
		dest.writeString(this.message);
		dest.writeList(this.data);
	}

	public SearchSchoolListResult() {
	}

	/**
	 * data is always a new ArrayList after unparceling, and readList fills it using
	 * SearchSchoolResult's class loader so the Parcelable entries can be recreated; a list written
	 * as null reads back as an empty list.
	 */
	protected SearchSchoolListResult(Parcel in) {
		this.code = in.readInt();
		this.message = in.readString();
		this.data = new ArrayList<SearchSchoolResult>();
		in.readList(this.data, SearchSchoolResult.class.getClassLoader());
	}

	public static final Parcelable.Creator<SearchSchoolListResult> CREATOR = new Parcelable.Creator<SearchSchoolListResult>() {
		@Override
		public SearchSchoolListResult createFromParcel(Parcel source) {
			return new SearchSchoolListResult(source);
		}

		@Override
		public SearchSchoolListResult[] newArray(int size) {
			return new SearchSchoolListResult[size];
		}
	};
}
