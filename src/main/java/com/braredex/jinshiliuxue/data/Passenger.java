/*
 * Holds one traveller's identity and card details as Strings and makes them Parcelable for passing
 * between components. Gson fills id from either an "id" or a "passId" key, so one class reads both
 * shapes of passenger data. Parcel writing and reading run through the twenty fields in one fixed
 * order. equals and hashCode let collections treat two records with the same id and card number as
 * one passenger.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Passenger implements Parcelable {
     /**
      * Gson reads this field from "id" or from "passId", and always writes it as "id". If both
      * keys are present, the one that comes later in the JSON wins.
      */
     @SerializedName(value = "id", alternate = {"passId"})
     public String id;
     public String custId;
     public String surname;
     public String givenname;
     public String totalPrice;
     public String ageType;
     public String birthday;
     public String gender;
     public String cardType;
     public String cardNum;
     public String cardExpired;
     public String nationality;
     public String createTime;
     public String updateTime;
     public String isConstant;
     public String type;
     public String custType;
     public String provinceId;
     public String nationalityno;
     public String cardtypeno;

     public Passenger() {

     }

     /**
      * Reads the twenty fields in exactly the order writeToParcel writes them. Inserting a field
      * in one list but not the other shifts every later value by one.
      */
     protected Passenger(Parcel in) {
          id = in.readString();
          custId = in.readString();
          surname = in.readString();
          givenname = in.readString();
          totalPrice = in.readString();
          ageType = in.readString();
          birthday = in.readString();
          gender = in.readString();
          cardType = in.readString();
          cardNum = in.readString();
          cardExpired = in.readString();
          nationality = in.readString();
          createTime = in.readString();
          updateTime = in.readString();
          isConstant = in.readString();
          type = in.readString();
          custType = in.readString();
          provinceId = in.readString();
          nationalityno = in.readString();
          cardtypeno = in.readString();
     }

     /**
      * flags is ignored. Every field is written as a String, and a null field comes back as null.
      */
     @Override
     public void writeToParcel(Parcel dest, int flags) {
          dest.writeString(id);
          dest.writeString(custId);
          dest.writeString(surname);
          dest.writeString(givenname);
          dest.writeString(totalPrice);
          dest.writeString(ageType);
          dest.writeString(birthday);
          dest.writeString(gender);
          dest.writeString(cardType);
          dest.writeString(cardNum);
          dest.writeString(cardExpired);
          dest.writeString(nationality);
          dest.writeString(createTime);
          dest.writeString(updateTime);
          dest.writeString(isConstant);
          dest.writeString(type);
          dest.writeString(custType);
          dest.writeString(provinceId);
          dest.writeString(nationalityno);
          dest.writeString(cardtypeno);
     }

     @Override
     public int describeContents() {
          return 0;
     }

     public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
          @Override
          public Passenger createFromParcel(Parcel in) {
               return new Passenger(in);
          }

          @Override
          public Passenger[] newArray(int size) {
               return new Passenger[size];
          }
     };

     /**
      * Only id and cardNum count. Two records with the same id and card number are equal even if
      * names, birthdays or prices differ, and two with null id and null cardNum are equal.
      */
     @Override
     public boolean equals(Object o) {
          if (this == o) return true;
          if (o == null || getClass() != o.getClass()) return false;

          Passenger contact = (Passenger) o;

          if (id != null ? !id.equals(contact.id) : contact.id != null) return false;
          return cardNum != null ? cardNum.equals(contact.cardNum) : contact.cardNum == null;

     }

     @Override
     public int hashCode() {
          // Uses the same two fields as equals, so equal passengers hash alike; e.g. null id and
          // null cardNum give 31 * 0 + 0 = 0.
          int result = id != null ? id.hashCode() : 0;
          result = 31 * result + (cardNum != null ? cardNum.hashCode() : 0);
          return result;
     }
}
