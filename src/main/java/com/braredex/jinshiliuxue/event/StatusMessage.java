package com.braredex.jinshiliuxue.event;

/**
 * 支付结果：code 0 为成功，label 为提示文字
 */
public class StatusMessage {
    public int code;
    public String label;
}
