/*
 * Holds two ints, type and hid, with no behaviour.
 */
package com.braredex.jinshiliuxue.data;

public class WebToHouseDetailResult {
    public int type;
    public int hid;
}
