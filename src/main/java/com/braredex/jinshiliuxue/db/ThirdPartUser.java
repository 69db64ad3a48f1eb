/*
 * Holds a user record with two identifiers, a nickname, an avatar and an integer identity flag,
 * and makes it Parcelable. The fields are public and also have getters and setters, so both routes
 * read and change the same values. writeToParcel and the Parcel constructor must keep the same
 * order: id, user_id, nickname, avatar, then identity_flag.
 */
package com.braredex.jinshiliuxue.db;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdPartUser implements Parcelable {
    public String id;
    public String user_id;
    public String nickname;
    public String avatar;
    public int identity_flag;

    public ThirdPartUser() {
    }

    /**
     * Takes user_id before id, the reverse of the field and parcel order, so callers must pass
     * them in this sequence; swapped arguments store each id in the other field.
     */
    public ThirdPartUser(String user_id, String id, String nickname, String avatar, int identity_flag) {
        this.id = id;
        this.user_id = user_id;
        this.nickname = nickname;
        this.avatar = avatar;
        this.identity_flag = identity_flag;
    }

    /**
     * Reads four strings and then an int, mirroring writeToParcel; a null string written there
     * comes back as null.
     */
    protected ThirdPartUser(Parcel in) {
        this.id = in.readString();
        this.user_id = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.identity_flag = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.user_id);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeInt(this.identity_flag);
    }

    public static final Creator<ThirdPartUser> CREATOR = new Creator<ThirdPartUser>() {
        @Override
        public ThirdPartUser createFromParcel(Parcel source) {
            return new ThirdPartUser(source);
        }

        @Override
        public ThirdPartUser[] newArray(int size) {
            return new ThirdPartUser[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIdentity_flag() {
        return identity_flag;
    }

    public void setIdentity_flag(int identity_flag) {
        this.identity_flag = identity_flag;
    }
}
