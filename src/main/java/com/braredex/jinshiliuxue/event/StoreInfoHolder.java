/*
 * Wraps one StoreInfo passed to the constructor, in a public field that can be reassigned.
 */
package com.braredex.jinshiliuxue.event;

import com.braredex.jinshiliuxue.data.StoreInfo;

/**
 * 选择的门店
 */
public class StoreInfoHolder {
    public StoreInfo storeInfo;

    public StoreInfoHolder(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }
}
