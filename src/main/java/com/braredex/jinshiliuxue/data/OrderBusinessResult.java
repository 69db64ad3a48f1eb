/*
 * Holds one housing order's details, with dates, rent, sex and every id kept as Strings, so any
 * date or number work needs parsing first.
 */
package com.braredex.jinshiliuxue.data;

public class OrderBusinessResult {

    public String lease_unit;
    public String sign;
    public String username;
    public String rent;
    public String checkout_date;
    public String thumb_url;
    public String checkin_date;
    public String order_date;
    public String sex;
    public String school_name;
    public String city_name;
    public String country_id;
    public String city_id;
    public String house_id;
    public String house_layout;
    public String flight_school_id;
    public String uhouzz_school_id;
}
