package com.braredex.jinshiliuxue.data;

import java.util.List;

public class JPSearchHistory {

    public int code;
    public String message;
    public String returnurl;
    public List<DataEntity> data;

    /**
     * One search-history entry. fromRegionType, toRegionType and arId are text, minPrice is a number
     * with cents and validate an int, so absent numbers read as 0.
     */
    public static class DataEntity {
        /**
         * fromCity : BEJ
         * toCity : SNN
         * fromDate : 2017-12-05
         * retDate : 2017-12-06
         * minPrice : 1225.00
         * fromCityZh : 北京
         * toCityZh : 香港
         * validate : 1
         * fromRegionType : 0
         * toRegionType : 1
         * arId : 3
         * create_time : 2017-12-05 16:44:50
         */

        public String fromCity;
        public String toCity;
        public String fromDate;
        public String retDate;
        public double minPrice;
        public String fromCityZh;
        public String toCityZh;
        public int validate;
        public String fromRegionType;
        public String toRegionType;
        public String arId;
        public String create_time;

        /**
         * Prints only create_time and the two Chinese city names. Codes, dates and price are left
         * out.
         */
        @Override
        public String toString() {
            return "DataEntity{" +
                    "create_time='" + create_time + '\'' +
                    ", fromCityZh='" + fromCityZh + '\'' +
                    ", toCityZh='" + toCityZh + '\'' +
                    '}';
        }
    }
}
