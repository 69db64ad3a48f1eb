/*
 * Holds an access-token record (scope, unionid, expires_in, openid, refresh and access tokens) as
 * a Parcelable so it can be passed between Android components.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WXAccessToken implements Parcelable {
    public String scope;
    public String unionid;
    public int expires_in;
    public String openid;
    public String refresh_token;
    public String access_token;

    /**
     * Reads in the order writeToParcel writes: two strings, the int expires_in, then three
     * strings; both sides must change together.
     */
    protected WXAccessToken(Parcel in) {
        scope = in.readString();
        unionid = in.readString();
        expires_in = in.readInt();
        openid = in.readString();
        refresh_token = in.readString();
        access_token = in.readString();
    }

    public final static Creator<WXAccessToken> CREATOR = new Creator<WXAccessToken>() {
        public WXAccessToken createFromParcel(Parcel source) {
            return new WXAccessToken(source);
        }

        public WXAccessToken[] newArray(int size) {
            return new WXAccessToken[size];
        }
    };

    /**
     * Leaves all strings null and expires_in 0, for filling field by field.
     */
    public WXAccessToken() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scope);
        dest.writeString(unionid);
        dest.writeInt(expires_in);
        dest.writeString(openid);
        dest.writeString(refresh_token);
        dest.writeString(access_token);
    }
}
