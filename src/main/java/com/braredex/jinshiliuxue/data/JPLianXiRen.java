/*
 * Holds a name, phone, email and phoneQuhao as Strings and makes them Parcelable so they can
 * travel in an Intent or Bundle.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

public class JPLianXiRen implements Parcelable {
     /**
      * Defaults are empty strings, so a fresh instance reads "" rather than null; a null assigned
      * later is written and read back as null.
      */
     public String name = "";
     public String phone = "";
     public String email = "";
     public String phoneQuhao = "";

     public JPLianXiRen() {

     }

     protected JPLianXiRen(Parcel in) {
          name = in.readString();
          phone = in.readString();
          email = in.readString();
          phoneQuhao = in.readString();
     }

     /**
      * Must write in the exact order the Parcel constructor reads: name, phone, email, phoneQuhao.
      * Swapping two lines swaps their values on the receiving side.
      */
     @Override
     public void writeToParcel(Parcel dest, int flags) {
          dest.writeString(name);
          dest.writeString(phone);
          dest.writeString(email);
          dest.writeString(phoneQuhao);
     }

     @Override
     public int describeContents() {
          return 0;
     }

     public static final Creator<JPLianXiRen> CREATOR = new Creator<JPLianXiRen>() {
          @Override
          public JPLianXiRen createFromParcel(Parcel in) {
               return new JPLianXiRen(in);
          }

          @Override
          public JPLianXiRen[] newArray(int size) {
               return new JPLianXiRen[size];
          }
     };

}
