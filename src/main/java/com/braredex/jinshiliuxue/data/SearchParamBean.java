/*
 * Keeps the parameters of a route search: start and arrival city codes, region types and names, a
 * one-way flag, and start and return times with flags marking whether each time was set
 * explicitly. A new bean starts from fixed default cities, and initTime computes times relative to
 * now; setStartTime and setReturnTime store a chosen time and raise its flag. Equality and hashing
 * look only at the two city codes and the one-way flag, so beans differing only in times or
 * display names compare equal.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索参数Bean类
 */
public class SearchParamBean implements Parcelable {

	/**
	 * Default route until callers overwrite it; codes and display names are separate fields, so
	 * changing one does not update the other.
	 */
	public String startCityCode = "BJS";
	public String startCityRegionType = "1";
	public String arriveCityCode = "LAX";
	public String arriveCityRegionType = "2";
	public String startCity = "北京";
	public String arriveCity = "洛杉矶";
	public boolean isSingle = true;
	/**
	 * Milliseconds since the epoch, on the same scale as System.currentTimeMillis.
	 */
	private long startTime;
	private long returnTime;
	/**
	 * Set by the matching setter and cleared by initTime.
	 */
	private boolean isStartTimeModify;
	private boolean isReturnTimeModify;

	public SearchParamBean() {
		initTime();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor reads in exactly this order, so both must change together.
		dest.writeString(this.startCityCode);
		dest.writeString(this.startCityRegionType);
		dest.writeString(this.arriveCityCode);
		dest.writeString(this.arriveCityRegionType);
		dest.writeString(this.startCity);
		dest.writeString(this.arriveCity);
		dest.writeByte(this.isSingle ? (byte) 1 : (byte) 0);
		dest.writeLong(this.startTime);
		dest.writeLong(this.returnTime);
		dest.writeByte(this.isStartTimeModify ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isReturnTimeModify ? (byte) 1 : (byte) 0);
	}

	/**
	 * Skips initTime, so the times come only from the parcel.
	 */
	protected SearchParamBean(Parcel in) {
		this.startCityCode = in.readString();
		this.startCityRegionType = in.readString();
		this.arriveCityCode = in.readString();
		this.arriveCityRegionType = in.readString();
		this.startCity = in.readString();
		this.arriveCity = in.readString();
		this.isSingle = in.readByte() != 0;
		this.startTime = in.readLong();
		this.returnTime = in.readLong();
		this.isStartTimeModify = in.readByte() != 0;
		this.isReturnTimeModify = in.readByte() != 0;
	}

	public static final Parcelable.Creator<SearchParamBean> CREATOR = new Parcelable.Creator<SearchParamBean>() {
		@Override
		public SearchParamBean createFromParcel(Parcel source) {
			return new SearchParamBean(source);
		}

		@Override
		public SearchParamBean[] newArray(int size) {
			return new SearchParamBean[size];
		}
	};

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SearchParamBean that = (SearchParamBean) o;

		// Times, region types and display names are ignored here, and hashCode uses the same three
		// fields, which keeps the equals/hashCode contract.
		if (isSingle != that.isSingle) return false;
		if (startCityCode != null ? !startCityCode.equals(that.startCityCode) : that.startCityCode != null)
			return false;
		return !(arriveCityCode != null ? !arriveCityCode.equals(that.arriveCityCode) : that.arriveCityCode != null);

	}

	/**
	 * Copies every field, including times and modified flags, and does not call initTime, so the
	 * copy keeps the source's times.
	 */
	public SearchParamBean(SearchParamBean bean) {
		this.arriveCity = bean.arriveCity;
		this.arriveCityCode = bean.arriveCityCode;
		this.arriveCityRegionType = bean.arriveCityRegionType;
		this.isReturnTimeModify = bean.isReturnTimeModify;
		this.isSingle = bean.isSingle;
		this.isStartTimeModify = bean.isStartTimeModify;
		this.returnTime = bean.returnTime;
		this.startCity = bean.startCity;
		this.startCityCode = bean.startCityCode;
		this.startCityRegionType = bean.startCityRegionType;
		this.startTime = bean.startTime;
	}

	@Override
	public int hashCode() {
		int result = startCityCode != null ? startCityCode.hashCode() : 0;
		result = 31 * result + (arriveCityCode != null ? arriveCityCode.hashCode() : 0);
		result = 31 * result + (isSingle ? 1 : 0);
		return result;
	}

	public void initTime() {
		isStartTimeModify = false;
		isReturnTimeModify = false;
		// Example: with the current time T, startTime becomes T + 259,200,000 ms (three days) and
		// returnTime T + 604,800,000 ms (seven days); the 1000L operand makes each product a long.
		startTime = System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000L;
		returnTime = startTime + 4 * 24 * 60 * 60 * 1000L;
	}

	public long getReturnTime() {
		return returnTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public boolean isReturnTimeModify() {
		return isReturnTimeModify;
	}

	public boolean isStartTimeModify() {
		return isStartTimeModify;
	}

	/**
	 * No ordering against startTime is checked here.
	 */
	public void setReturnTime(long returnTime) {
		this.returnTime = returnTime;
		isReturnTimeModify = true;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
		isStartTimeModify = true;
	}
}
