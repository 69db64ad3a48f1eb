package com.braredex.jinshiliuxue.data.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 机器人客服对话里的一条消息，isFromMe 表示是否由当前用户发出。
 */
public abstract class BaseMessage implements Parcelable {
    public boolean isFromMe;

    public BaseMessage() {
    }

    /**
     * Subclasses write these base fields first, then their own.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isFromMe ? (byte) 1 : (byte) 0);
    }

    protected BaseMessage(Parcel in) {
        this.isFromMe = in.readByte() != 0;
    }
}
