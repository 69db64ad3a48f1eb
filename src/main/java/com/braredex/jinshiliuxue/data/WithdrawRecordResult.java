/*
 * Wraps a list of withdrawal records, each holding customer and withdrawal ids, price, status,
 * type and update time, all as strings.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

public class WithdrawRecordResult {
    public List<ListEntity> list;

    public static class ListEntity {
        public String cust_id;
        public String withdraw_id;
        public String price;
        public String status;
        public String withdrawtype;
        public String updatetime;
    }
}
