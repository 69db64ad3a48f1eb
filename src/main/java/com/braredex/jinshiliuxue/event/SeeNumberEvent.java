/*
 * Has the same single text field as PasswordEvent, under a separate type.
 */
package com.braredex.jinshiliuxue.event;

/**
 * 输入的查看密码
 */
public class SeeNumberEvent {
    public String text;
}
