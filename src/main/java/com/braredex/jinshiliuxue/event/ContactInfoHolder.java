/*
 * Carries three independent public strings, with no constructor and no checks on them.
 */
package com.braredex.jinshiliuxue.event;

/**
 * 选择的城市：名称、坐标、城市代码
 */
public class ContactInfoHolder {
    public String firstText;
    public String secondText;
    public String thirdText;
}
