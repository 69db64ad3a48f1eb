/*
 * A Gson target for promotion income, with summary totals at the top and a list of order rows.
 * ListEntity is reused by CustomerSearchResult, PromotionUnpayResult and the paid-orders subclass.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

/**
 * 推广收入：汇总数字和一页订单
 */
public class CooperationIncomeResult {
    public String totalAmount; //累计收入
    public String withdrawAmount; //可提现余额
    /**
     * customerCount is the only int among the totals; every other amount and count is a string.
     */
    public int customerCount; //关联用户数
    public String paidCount;
    public String unpaidCount;
    public List<ListEntity> list;

    /**
     * 一条推广订单。order_src_type：1 住房，其他为机票、接送机等。
     */
    public static class ListEntity {
        public String custid;
        public String orderid;
        public String order_src_type;
        public String status;
        public int orderStatus;
        public String is_paied;
        public String addprice;
        public String splitratio;
        public String amount;
        public String des;
        public String username;
        public String updatetime;
        public List<Passenger> passengers;
    }
}
