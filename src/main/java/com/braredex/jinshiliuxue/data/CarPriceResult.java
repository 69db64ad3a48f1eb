/*
 * A Gson target listing car options. Price, distance, time and counts all arrive as strings, not
 * numbers.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

/**
 * 接送机可选车型和报价
 */
public class CarPriceResult {
    public List<CarsEntity> cars;

    public static class CarsEntity {
        public String catTitle;
        public String luggageDesc;
        public String price;
        public String seatNumber;
        public String luggageNumber;
        public String distance; //公里
        public String estTime; //分钟
    }
}
