/*
 * Holds a list of flights, each with traveller name, mobile, departure and arrival cities with
 * their codes, flight number and times, all as Strings; the list stays null until assigned.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

public class MyFlightResult {

    public List<FlightListEntity> flightList;

    public static class FlightListEntity {

        public String surname;
        public String mobile;
        public String depCitycode;
        public String arrCitycode;
        public String flightNumber;
        public String depCity;
        public String depTime;
        public String arrCity;
        public String arrTime;
        public String givenname;
    }
}
