/*
 * Wraps a place lookup response whose data holds two lists, carHistoryList and places, both of
 * CarHistoryListEntity, with every place field kept as a String.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

public class JieSongJiPlaceResult extends BaseData{

    public DataEntity data;
    public String returnurl;

    public static class DataEntity {
        public List<CarHistoryListEntity> carHistoryList;
        public List<CarHistoryListEntity> places;

        /**
         * lat and lng are Strings such as "35.6764" and "139.7633", so they need
         * Double.parseDouble before any maths, and an empty string makes that parse throw.
         */
        public static class CarHistoryListEntity {
            /**
             * id : 1229
             * custId : 0
             * deviceId :
             * lat : 35.6764
             * lng : 139.7633
             * placeId :
             * name : 东京
             * vicinity :
             * src :
             * carType :
             * createTime : 1466667720
             */

            public String id;
            public String custId;
            public String deviceId;
            public String lat;
            public String lng;
            public String placeId;
            public String name;
            public String vicinity;
            public String src;
            public String carType;
            public String createTime;
        }
    }
}
