/*
 * Collects the string fields of an application form, namely name, phone, country code, WeChat,
 * emial, score, scoreNum, education, school, gpa and major, and passes them between components as
 * a Parcelable.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 留学申请Bean
 */
public class StudyApplyBean implements Parcelable {

	public String name;
	public String phone;
	public String countryCode;
	public String wechat;
	public String emial;
	public String score;
	public String scoreNum;
	public String education;
	public String school;
	public String gpa;
	public String major;

	public StudyApplyBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the Parcel constructor field for field; with eleven adjacent
		// strings, a swap would not fail but would silently place values in the wrong fields.
		dest.writeString(this.name);
		dest.writeString(this.phone);
		dest.writeString(this.countryCode);
		dest.writeString(this.wechat);
		dest.writeString(this.emial);
		dest.writeString(this.score);
		dest.writeString(this.scoreNum);
		dest.writeString(this.education);
		dest.writeString(this.school);
		dest.writeString(this.gpa);
		dest.writeString(this.major);
	}

	protected StudyApplyBean(Parcel in) {
		this.name = in.readString();
		this.phone = in.readString();
		this.countryCode = in.readString();
		this.wechat = in.readString();
		this.emial = in.readString();
		this.score = in.readString();
		this.scoreNum = in.readString();
		this.education = in.readString();
		this.school = in.readString();
		this.gpa = in.readString();
		this.major = in.readString();
	}

	public static final Parcelable.Creator<StudyApplyBean> CREATOR = new Parcelable.Creator<StudyApplyBean>() {
		@Override
		public StudyApplyBean createFromParcel(Parcel source) {
			return new StudyApplyBean(source);
		}

		@Override
		public StudyApplyBean[] newArray(int size) {
			return new StudyApplyBean[size];
		}
	};
}
