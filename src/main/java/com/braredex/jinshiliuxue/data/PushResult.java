/*
 * Holds a push payload: the alert text under aps plus type, link and order fields. It is
 * Parcelable by writing itself as one Gson JSON string and reading it back.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 推送消息内容
 */
public class PushResult implements Parcelable {
    public ApsEntity aps;
    /**
     * Both are int codes, so the payload must carry them as JSON numbers.
     */
    public int msgType;
    public int linktype;
    public String orderId;
    public String link;
    public String imgUrl;

    public static class ApsEntity {
        public String alert;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 整个对象按它来时的 JSON 写入，读回时原样解析。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes the fields under their Java names, so the read in createFromParcel restores
        // the same values.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<PushResult> CREATOR = new Creator<PushResult>() {
        @Override
        public PushResult createFromParcel(Parcel source) {
            // Reads the one string written above; a null string yields a null PushResult.
            return new Gson().fromJson(source.readString(), PushResult.class);
        }

        @Override
        public PushResult[] newArray(int size) {
            return new PushResult[size];
        }
    };
}
