package com.braredex.jinshiliuxue.data;

/**
 * 自行用 Gson 解析的接口结果共有的字段，code 为 0 表示成功，否则 message 是错误说明。
 */
public class BaseData {
    public int code;
    public String message;
}
