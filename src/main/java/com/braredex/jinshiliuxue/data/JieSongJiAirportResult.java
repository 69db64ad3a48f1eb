/*
 * Wraps an airport lookup response. data holds five lists that share one element type,
 * AirportListEntity, and returnurl sits beside data as a plain String. Every airport field is a
 * String, including ids, indexes and coordinates, so callers parse them as needed.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

public class JieSongJiAirportResult extends BaseData{

    public DataEntity data;
    public String returnurl;

    /**
     * The five lists are filled independently, so any of them can be null. The same airport can
     * appear in more than one list, since nothing here removes duplicates.
     */
    public static class DataEntity {

        public List<AirportListEntity> currentList;
        public List<AirportListEntity> historyList;
        public List<AirportListEntity> cityList;
        public List<AirportListEntity> commandList;
        public List<AirportListEntity> airportList;

        /**
         * latitude, longitude and tmGpsPos can be null, as the sample shows, so null-check them
         * before parsing. terminalIdx is text, so compare it as a number only after parsing.
         */
        public static class AirportListEntity {
            /**
             * id : 3116
             * custId :
             * deviceId :
             * countryId : 27
             * cityId : 2963
             * cityCode : BEJ
             * airportCode : PEK
             * cityGps :
             * termialGps :
             * terminalIdx : 2
             * cityName : 北京
             * airportName : 北京首都国际机场
             * countryName : 中国
             * continentId : 4
             * continentName : 亚洲
             * tmGpsPos : null
             * terminalName :
             * telCode : 86
             * isoCode : CN
             * hotcity : 0
             * countryPinyin : zhongguo
             * cityPinyin : beijing
             * latitude : null
             * longitude : null
             */

            public String id;
            public String custId;
            public String deviceId;
            public String countryId;
            public String cityId;
            public String cityCode;
            public String airportCode;
            public String cityGps;
            public String termialGps;
            public String terminalIdx;
            public String cityName;
            public String airportName;
            public String countryName;
            public String continentId;
            public String continentName;
            public String tmGpsPos;
            public String terminalName;
            public String telCode;
            public String isoCode;
            public String hotcity;
            public String countryPinyin;
            public String cityPinyin;
            public String latitude;
            public String longitude;
        }
    }
}
