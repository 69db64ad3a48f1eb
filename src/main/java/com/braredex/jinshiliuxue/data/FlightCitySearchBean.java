/*
 * A Gson target for city search. Each hit is a city or an airport according to flag, and carries
 * display and code fields.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

/**
 * 机票城市搜索结果
 */
public class FlightCitySearchBean {
    public List<CityListBean> cityList;

    public static class CityListBean {
        public String flag; //city 或 airport
        public String dispNameZn;
        public String citycode;
        public String citynameZh;
        public String countrynameZh;
        public String regionType;
    }
}
