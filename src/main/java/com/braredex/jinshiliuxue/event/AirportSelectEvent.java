/*
 * Plain event carrying the chosen places, GPS strings, airport code and city details; it has no
 * behaviour, so senders fill each field.
 */
package com.braredex.jinshiliuxue.event;

/**
 * 接送机选择的机场或地点
 */
public class AirportSelectEvent {
    public String chufadi; //出发地
    public String songdadi; //送达地
    public String startGps;
    public String endGps;
    public String cityGps;
    public String airportCode;
    public String cityId;
    public String cityName;
    public String cityCode;
    public String vicinity;
}
