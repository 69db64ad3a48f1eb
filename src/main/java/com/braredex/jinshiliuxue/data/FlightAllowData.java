package com.braredex.jinshiliuxue.data;

/**
 * 是否允许下单的检查结果；不允许时接口返回错误，成功时没有要读的字段。
 */
public class FlightAllowData {
}
