/*
 * Has the same single Passenger field as PassengerHolder, but is a separate type.
 */
package com.braredex.jinshiliuxue.event;

import com.braredex.jinshiliuxue.data.Passenger;

/**
 * 新添加的乘机人
 */
public class PassengerSelection {
    public Passenger passenger;
}
