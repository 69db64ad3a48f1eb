/*
 * Collects a third-party login's identity, provider, token, avatar and nickname in public string
 * fields, and can carry them through an Android Parcel. writeToParcel and the Parcel constructor
 * handle the five fields in the same order. That order must stay aligned because the stream has no
 * field names.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 三方登录的用户信息先保存到实体类中
 */
public class ThreePartLoginUserInfo implements Parcelable {
    public String openid; //qq、微信登录时候的用户openid  这是唯一标识
    public String provider; //qq，wechat，weibo
    public String access_token; //用户登录验证自正明
    public String url; //三方登录用户的头像
    public String nickname; //三方登录的昵称

    public ThreePartLoginUserInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is openid, provider, access_token, url, nickname; a null field survives the
        // round trip as null.
        dest.writeString(this.openid);
        dest.writeString(this.provider);
        dest.writeString(this.access_token);
        dest.writeString(this.url);
        dest.writeString(this.nickname);
    }

    /**
     * Must read in exactly the write order; swapping two lines exchanges values silently, since
     * all five are strings.
     */
    protected ThreePartLoginUserInfo(Parcel in) {
        this.openid = in.readString();
        this.provider = in.readString();
        this.access_token = in.readString();
        this.url = in.readString();
        this.nickname = in.readString();
    }

    public static final Creator<ThreePartLoginUserInfo> CREATOR = new Creator<ThreePartLoginUserInfo>() {
        @Override
        public ThreePartLoginUserInfo createFromParcel(Parcel source) {
            return new ThreePartLoginUserInfo(source);
        }

        @Override
        public ThreePartLoginUserInfo[] newArray(int size) {
            return new ThreePartLoginUserInfo[size];
        }
    };
}
