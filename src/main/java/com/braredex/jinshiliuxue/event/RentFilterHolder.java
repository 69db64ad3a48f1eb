/*
 * Carries one RentFilterBean in a public field, with no constructor.
 */
package com.braredex.jinshiliuxue.event;

import com.braredex.jinshiliuxue.data.RentFilterBean;

/**
 * 房源筛选条件
 */
public class RentFilterHolder {
    public RentFilterBean rentFilter;
}
