/*
 * Describes one school, with English and Chinese names, country, state, city names and two ids, as
 * a Parcelable. Two results are equal when their school_id values are equal or both null, whatever
 * their other fields hold, and hashCode uses school_id alone to match. Sets, and list lookups such
 * as contains, therefore treat entries that share a school_id as the same school.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchSchoolResult implements Parcelable {

	public String school_en;
	public String school_zh;
	public String uhouzz_school_id;
	public String country;
	public String state;
	public String city_zh;
	public String city_en;
	public String school_id;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor reads these eight strings in this same order; because they are
		// all strings, a mismatch would not fail but would silently shift values between fields.
		dest.writeString(this.school_en);
		dest.writeString(this.school_zh);
		dest.writeString(this.uhouzz_school_id);
		dest.writeString(this.country);
		dest.writeString(this.state);
		dest.writeString(this.city_zh);
		dest.writeString(this.city_en);
		dest.writeString(this.school_id);
	}

	public SearchSchoolResult() {
	}

	protected SearchSchoolResult(Parcel in) {
		this.school_en = in.readString();
		this.school_zh = in.readString();
		this.uhouzz_school_id = in.readString();
		this.country = in.readString();
		this.state = in.readString();
		this.city_zh = in.readString();
		this.city_en = in.readString();
		this.school_id = in.readString();
	}

	public static final Parcelable.Creator<SearchSchoolResult> CREATOR = new Parcelable.Creator<SearchSchoolResult>() {
		@Override
		public SearchSchoolResult createFromParcel(Parcel source) {
			return new SearchSchoolResult(source);
		}

		@Override
		public SearchSchoolResult[] newArray(int size) {
			return new SearchSchoolResult[size];
		}
	};

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SearchSchoolResult that = (SearchSchoolResult) o;

		// Example: two results with school_id "12" but different names are equal; one with null
		// and one with "12" are not.
		return !(school_id != null ? !school_id.equals(that.school_id) : that.school_id != null);

	}

	@Override
	public int hashCode() {
		// A null school_id hashes to 0, which is consistent with equals treating two nulls as
		// equal.
		return school_id != null ? school_id.hashCode() : 0;
	}
}
