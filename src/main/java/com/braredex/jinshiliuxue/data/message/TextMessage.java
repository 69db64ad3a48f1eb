/*
 * A text chat message. Parceling lets BaseMessage write its isFromMe byte first and then appends
 * the text. The Parcel constructor reads in that same order, and CREATOR uses it to rebuild
 * instances.
 */
package com.braredex.jinshiliuxue.data.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条文字消息
 */
public class TextMessage extends BaseMessage {
    public String text;

    public TextMessage(boolean isFromMe, String text) {
        // Sets the inherited flag directly, because BaseMessage's no-argument constructor leaves
        // it false.
        this.isFromMe = isFromMe;
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
    }

    protected TextMessage(Parcel in) {
        // super(in) must consume the flag before the string is read; otherwise the string read
        // would start at the flag.
        super(in);
        text = in.readString();
    }

    public static final Parcelable.Creator<TextMessage> CREATOR = new Parcelable.Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel in) {
            return new TextMessage(in);
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
