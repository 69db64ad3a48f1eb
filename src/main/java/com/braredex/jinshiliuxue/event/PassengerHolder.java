/*
 * Carries one Passenger in a public field that is set after construction.
 */
package com.braredex.jinshiliuxue.event;

import com.braredex.jinshiliuxue.data.Passenger;

/**
 * 编辑完成的乘机人
 */
public class PassengerHolder {
    public Passenger passenger;
}
