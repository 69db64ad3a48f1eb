/*
 * A Gson target for promotion search. spokenList rows reuse the income order row and add a phone
 * number. customerList rows match associated users but keep status as a string.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

/**
 * 推广搜索结果：匹配的订单和关联用户
 */
public class CustomerSearchResult {
    public List<SpokenListEntity> spokenList;
    public List<CustomerListEntity> customerList;

    public static class SpokenListEntity extends CooperationIncomeResult.ListEntity {
        public String phonenumber;
    }

    public static class CustomerListEntity {
        public String avatar;
        public String countrycode;
        public String phone;
        public String status; //1 已注册，0 未注册
        public String updatetime;
    }
}
