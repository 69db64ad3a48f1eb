/*
 * Extends BaseData with a single string field, tn, adding no behaviour.
 */
package com.braredex.jinshiliuxue.data;

public class UnionPayInfo extends BaseData {
    public String tn;

}
