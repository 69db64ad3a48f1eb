/*
 * Holds sort and filter choices: a sort type, a ticket flag, a class selection, a non-stop flag,
 * two four-value time windows, and sets of selected companies, airports, models and transit
 * cities. isFilter reports whether any filter differs from its default, and restFilter restores
 * those defaults. Neither of them touches sortType, isCommonTicket, filterClass or the four X
 * sets. Every field passes through a Parcel, with the sets stored by Java serialization.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * 排序和过滤的Bean类
 */
public class SortAndFilterBean implements Parcelable {

	public static final int FILTER_COMMON = 0;
	public static final int FILTER_STUDENT = 1;

	// 经济商务
	public static final int ECONOMY_CLASS = 0;
	public static final int BUSINESS_CLASS = 1;

	// 排序类型
	public static final int SORT_NO = 0;
	public static final int SORT_PRICE = 1;
	public static final int SORT_TIME = 2;
	public static final int SORT_EARLIEST_GO_START = 3;
	public static final int SORT_EARLIEST_GO_ARRIVE = 4;
	public static final int SORT_EARLIEST_RETURN_START = 5;
	public static final int SORT_EARLIEST_RETURN_ARRIVE = 6;

	/**
	 * Holds one of the SORT_ constants; the default 0 equals SORT_NO.
	 */
	public int sortType;
	public boolean isCommonTicket = true;
	/**
	 * Defaults to 0, the value of ECONOMY_CLASS.
	 */
	public int filterClass;
	public boolean justNonStop;
	/**
	 * Four hour bounds; the value {0, 24, 0, 24} counts as unfiltered in isFilter.
	 */
	public int[] goTimeRange = {0, 24, 0, 24};
	public int[] returnTimeRange = {0, 24, 0, 24};

	// 已选辅助选项
	public HashSet<String> flightCompanySet = new HashSet<>();
	public HashSet<String> airportSet = new HashSet<>();
	public HashSet<String> flightModelSet = new HashSet<>();
	public HashSet<String> transitCitySet = new HashSet<>();
	/**
	 * Insertion-ordered sets kept beside the HashSets; isFilter and restFilter ignore them, so
	 * they survive a reset.
	 */
	public LinkedHashSet<String> flightCompanySetX = new LinkedHashSet<>();
	public LinkedHashSet<String> airportSetX = new LinkedHashSet<>();
	public LinkedHashSet<String> flightModelSetX = new LinkedHashSet<>();
	public LinkedHashSet<String> transitCitySetX = new LinkedHashSet<>();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.sortType);
		dest.writeByte(this.isCommonTicket ? (byte) 1 : (byte) 0);
		dest.writeInt(this.filterClass);
		dest.writeByte(this.justNonStop ? (byte) 1 : (byte) 0);
		// writeIntArray stores the length first, so arrays of any length round-trip, but isFilter
		// indexes elements 0 to 3 and therefore needs at least four.
		dest.writeIntArray(this.goTimeRange);
		dest.writeIntArray(this.returnTimeRange);
		// The concrete set objects are serialized, so the reading side can cast them back to
		// HashSet and LinkedHashSet; these eight calls must stay in the same order as the reads in
		// the constructor.
		dest.writeSerializable(this.flightCompanySet);
		dest.writeSerializable(this.airportSet);
		dest.writeSerializable(this.flightModelSet);
		dest.writeSerializable(this.transitCitySet);
		dest.writeSerializable(this.flightCompanySetX);
		dest.writeSerializable(this.airportSetX);
		dest.writeSerializable(this.flightModelSetX);
		dest.writeSerializable(this.transitCitySetX);
	}

	public SortAndFilterBean() {
	}

	protected SortAndFilterBean(Parcel in) {
		this.sortType = in.readInt();
		this.isCommonTicket = in.readByte() != 0;
		this.filterClass = in.readInt();
		this.justNonStop = in.readByte() != 0;
		this.goTimeRange = in.createIntArray();
		this.returnTimeRange = in.createIntArray();
		// Unchecked casts that hold because writeToParcel serialized these exact set types in this
		// order.
		this.flightCompanySet = (HashSet<String>) in.readSerializable();
		this.airportSet = (HashSet<String>) in.readSerializable();
		this.flightModelSet = (HashSet<String>) in.readSerializable();
		this.transitCitySet = (HashSet<String>) in.readSerializable();
		this.flightCompanySetX = (LinkedHashSet<String>) in.readSerializable();
		this.airportSetX = (LinkedHashSet<String>) in.readSerializable();
		this.flightModelSetX = (LinkedHashSet<String>) in.readSerializable();
		this.transitCitySetX = (LinkedHashSet<String>) in.readSerializable();
	}

	public static final Creator<SortAndFilterBean> CREATOR = new Creator<SortAndFilterBean>() {
		@Override
		public SortAndFilterBean createFromParcel(Parcel source) {
			return new SortAndFilterBean(source);
		}

		@Override
		public SortAndFilterBean[] newArray(int size) {
			return new SortAndFilterBean[size];
		}
	};

	public boolean isFilter() {
		// result is true only when every filter is at its default. For example, with justNonStop
		// false, both windows at {0, 24, 0, 24} and all four sets empty, result is true and
		// isFilter returns false; selecting one airport makes isFilter return true.
		boolean result = !justNonStop
				&& goTimeRange[0] == 0 && goTimeRange[1] == 24
				&& goTimeRange[2] == 0 && goTimeRange[3] == 24
				&& returnTimeRange[0] == 0 && returnTimeRange[1] == 24
				&& returnTimeRange[2] == 0 && returnTimeRange[3] == 24
				&& flightCompanySet.size() == 0
				&& airportSet.size() == 0
				&& flightModelSet.size() == 0
				&& transitCitySet.size() == 0;
		return !result;
	}

	public void restFilter() {
		justNonStop = false;
		// New arrays replace the old ones, so an array a caller took earlier keeps its old values.
		goTimeRange = new int[]{0, 24, 0, 24};
		returnTimeRange = new int[]{0, 24, 0, 24};
		flightCompanySet.clear();
		airportSet.clear();
		flightModelSet.clear();
		transitCitySet.clear();
	}
}
