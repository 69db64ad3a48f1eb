/*
 * Plain holder of a user profile with identity, contact, school, emergency-contact and office
 * fields, plus three nested types for favourites, an office and a promotion. It has no methods, so
 * every field keeps its Java default (null or 0) until something assigns it directly.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

public class UserInfo {
    public int sum;
    public String id;
    public String mark;
    /**
     * Confirmation and status flags here, such as emailconfirmed, can_find and is_shut_up, are
     * strings, so checks against them must compare text rather than booleans.
     */
    public String emailconfirmed;
    public String can_find;
    public String is_shut_up;

    public String country;
    public String countrycode;
    public String phonenumber;
    public String phonenumberconfirmed;
    public String tag;
    public String real_name;

    public String graduation_time;
    public String passport_number;

    public String id_images;
    public String school;

    public String profileimgurl;

    public String name;
    /**
     * May be null as well as empty, since nothing here creates the list.
     */
    public List<FavouriteListEntity> favouriteList;

    public String is_auth;

    public String personal_email;
    public String user_feature;
    public String bankOfChinaFlag;
    public String bankOfChinaHint;

    public String identity_desc;
    public String identity_color;
    public String identity;
    public String current_school;
    public String enrolment_time;
    public String nation_id;
    /**
     * Stored separately from jinshi_office; nothing in this class keeps this int and that object's
     * string id in agreement.
     */
    public int jinshi_office_id;
    public JinshiOfficeEntity jinshi_office;
    public String introduction;
    public int nameEditFlag;
    public String username;
    public String family_name;
    public String given_name;
    public String nickname;
    public String sex;
    public String birthday;
    public String phone;
    public String major;
    public String post_code;
    public PromotionInfoEntity promotionInfo;
    public String address;
    public String city;
    public String im_cust_id;
    public String family_phone;
    public String emergency_contact;
    public String emergency_countrycode;
    public String emergency_phone;
    public String emergency_relation;
    public String email;

    public static class FavouriteListEntity {
        public String favourite;
    }

    public static class JinshiOfficeEntity {
        public String city;
        public String name;
        public String address;
        public String icon;
        public String phone;
        public String x;
        public String y;
        public String id;
    }

    public static class PromotionInfoEntity {
        public String title;
        public String url;
    }
}
