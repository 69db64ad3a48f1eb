/*
 * Holds an int flag and an unread count stored as a string.
 */
package com.braredex.jinshiliuxue.data;

public class UnReadMessage {

    public int hasOverseaStudyOrder;
    public String unReadNum;

}
