/*
 * Holds a balance as a String next to an int maxWithdraw, so comparing the two needs the balance
 * parsed first.
 */
package com.braredex.jinshiliuxue.data;

public class MyBalance {
    public String balance;
    public int maxWithdraw;
    /**
     * 是否设置支付密码 ，1是，0否
     */
    public int hasPayPassword;
}
