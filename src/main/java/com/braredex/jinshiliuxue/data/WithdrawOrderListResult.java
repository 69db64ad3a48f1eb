/*
 * Describes one order entry for a withdrawal listing: order identity and type, customer, payment
 * and deal state, amounts, and a nested list of passengers with their ticket, card and insurance
 * details. It is a plain field holder with no methods, so unassigned fields stay null or 0.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

public class WithdrawOrderListResult {
    /**
     * One of the few numeric fields; the money values below (amount, splitratio, addprice,
     * last_withdraw_amount) are strings and need parsing before any arithmetic.
     */
    public int houseWithdrawRate;
    public String orderid;
    public String ordertype;
    public String custid;
    public String username;
    public String profileimgurl;
    public String is_paied;
    public String deal_status;
    public String flight_id;
    public String from_date;
    public String phonenumber;
    public String updatetime;
    public String amount;
    public String splitratio;
    public String addprice;
    public String status;
    public String last_withdraw_amount;
    public String des;
    public String order_src_type;
    /**
     * An int kept alongside the string status field; nothing here ties the two together.
     */
    public int orderStatus;
    public String ticket_status;
    public List<PassengersEntity> passengers;

    public static class PassengersEntity {
        public String order_id;
        public String pass_id;
        public String type;
        public String card_num;
        public String surname;
        public String age_type;
        public String price_type;
        public String nationality;
        public String create_time;
        public String update_time;
        public String givenname;
        public String ins_accident_no;
        public String ins_travel_no;
        public String card_expired;
        public String ticket_no;
        public String is_ins_paied;
        public String insurance_type;
        public String life_insurance_no;
        public String card_issue_place;
        public String birthday;
        public String insurance_num;
        public String gender;
        public String card_type;
        public String insurance_no;
        public String ctrip_price;
        public String cust_type;
        public String total_price;
        public String is_constant;
        public String id;
        public String cust_id;
        public String life_insurance_status;
        public String is_delete;
        public String province_id;
    }
}
