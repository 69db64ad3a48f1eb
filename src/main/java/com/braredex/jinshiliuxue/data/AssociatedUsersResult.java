/*
 * A Gson target for associated users. The two totals are strings, while each entry's registration
 * status is an int, unlike the string status in CustomerSearchResult.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

/**
 * 关联用户列表
 */
public class AssociatedUsersResult {
    public String regCnt; //已注册人数
    public String unRegCnt; //未注册人数
    public List<AssociatedUsersItemResult> list;

    public static class AssociatedUsersItemResult {
        public String avatar;
        public String countrycode;
        public String phone;
        public int status; //1 已注册，0 未注册
        public String updatetime;
    }
}
