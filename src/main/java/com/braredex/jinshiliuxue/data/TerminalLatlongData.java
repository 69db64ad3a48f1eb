/*
 * Holds a longitude and latitude as unparsed strings, with no validation.
 */
package com.braredex.jinshiliuxue.data;

/**
 * 获取终端当前经纬度
 */
public class TerminalLatlongData {
    public String longitude;
    public String latitude;
}
