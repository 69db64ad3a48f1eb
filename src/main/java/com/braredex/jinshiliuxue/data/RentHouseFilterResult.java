/*
 * Plain holder with no methods; the ints default to 0 and sign to null until set.
 */
package com.braredex.jinshiliuxue.data;

/**
 * 学校附近房源的筛选范围：价格（带货币符号）与距离（千米）的上下限
 */
public class RentHouseFilterResult {
    public String sign;
    public int minprice;
    public int maxprice;
    public int mindistance;
    public int maxdistance;
}
