/*
 * Carries one text string, assigned directly after construction.
 */
package com.braredex.jinshiliuxue.event;

/**
 * 输入的查看密码
 */
public class PasswordEvent {
    public String text;
}
