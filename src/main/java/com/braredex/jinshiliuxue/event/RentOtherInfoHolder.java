/*
 * Carries one RentOtherInfoBean in a public field that is assigned directly.
 */
package com.braredex.jinshiliuxue.event;

import com.braredex.jinshiliuxue.data.RentOtherInfoBean;

/**
 * 租房其他需求
 */
public class RentOtherInfoHolder {
    public RentOtherInfoBean rentOtherInfo;
}
