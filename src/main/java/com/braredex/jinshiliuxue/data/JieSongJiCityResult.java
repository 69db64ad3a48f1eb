/*
 * Wraps a city lookup response. data carries a single currentList object plus the cityList and
 * historyList lists, and all three use CurrentListEntity. returnurl is a plain String alongside
 * data. Every field is a String, so numeric ids and coordinates need parsing.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

public class JieSongJiCityResult extends BaseData{

    public DataEntity data;
    public String returnurl;

    public static class DataEntity {

        /**
         * currentList is one object, not a List, so callers read its fields directly rather than
         * iterate it.
         */
        public CurrentListEntity currentList;
        public List<CurrentListEntity> cityList;
        /**
         * historyList holds CurrentListEntity, not HistoryListEntity. Its entries therefore carry
         * airportName, countryName and the other CurrentListEntity fields, and have no custId or
         * deviceId.
         */
        public List<CurrentListEntity> historyList;

        public static class HistoryListEntity {

            public String cityId;
            public String cityCode;
            public String airportCode;
            public String cityName;
            public String terminalName;
            public String custId;
            public String deviceId;
            public String latitude;
            public String longitude;
        }

        /**
         * latitude, longitude and tmGpsPos may be null, as in the sample, so check them before
         * parsing; hotcity and terminalIdx are text even when they hold digits.
         */
        public static class CurrentListEntity {
            /**
             * id : 3116
             * cityId : 2963
             * countryId : 27
             * cityCode : BEJ
             * airportCode : PEK
             * cityGps :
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
            public String countryId;
            public String cityId;
            public String cityCode;
            public String airportCode;
            public String cityGps;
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
