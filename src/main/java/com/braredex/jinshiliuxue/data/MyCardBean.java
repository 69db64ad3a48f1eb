/*
 * Holds one saved withdrawal card record as String fields and makes it Parcelable so it can pass
 * between components. writeToParcel and the Parcel constructor must handle the six fields in one
 * shared order.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCardBean implements Parcelable {

    public String id;
    public String withdrawtype;
    public String bankname;
    public String cardno;
    public String phonenumber;
    public String createtime;

    public MyCardBean() {

    }

    /**
     * Reads fields in the order writeToParcel writes them. If the two drift apart, values land in
     * the wrong fields, e.g. bankname ends up in withdrawtype.
     */
    protected MyCardBean(Parcel in) {
        id = in.readString();
        withdrawtype = in.readString();
        bankname = in.readString();
        cardno = in.readString();
        phonenumber = in.readString();
        createtime = in.readString();
    }

    /**
     * Adding a field means one write here and one read at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(withdrawtype);
        dest.writeString(bankname);
        dest.writeString(cardno);
        dest.writeString(phonenumber);
        dest.writeString(createtime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyCardBean> CREATOR = new Creator<MyCardBean>() {
        @Override
        public MyCardBean createFromParcel(Parcel in) {
            return new MyCardBean(in);
        }

        @Override
        public MyCardBean[] newArray(int size) {
            return new MyCardBean[size];
        }
    };

}
