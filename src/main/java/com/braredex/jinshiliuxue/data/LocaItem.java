/*
 * Holds one location as lat, lng and a description, all kept as Strings.
 */
package com.braredex.jinshiliuxue.data;

public class LocaItem {

    public String lat;
    public String des;
    public String lng;

}
