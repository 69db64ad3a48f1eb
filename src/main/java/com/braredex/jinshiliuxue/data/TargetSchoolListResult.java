/*
 * Flat set of ten string fields for one target school of an order, with no behavior or Parcelable
 * support.
 */
package com.braredex.jinshiliuxue.data;

/**
 * 留学订单目标学校列表
 */
public class TargetSchoolListResult {

    public String os_id;
    public String school_id;
    public String requirements;
    public String pay_end_time;
    public String school_zh;
    public String school_en;
    public String status;
    public String demand;
    public String profession;
    public String offerendtime;


}
