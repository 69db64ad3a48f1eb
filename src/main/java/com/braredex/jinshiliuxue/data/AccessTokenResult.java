package com.braredex.jinshiliuxue.data;

/**
 * 重置密码的返回；调用方只看是否成功，不读字段。
 */
public class AccessTokenResult {
}
