/*
 * A Gson target for the nearby place search. meta holds the status code and response holds venues,
 * each with a name and lat/lng.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

/**
 * foursquare venues/search 的返回：meta.code 为 200 表示成功。
 */
public class MapNearResult {
    public MetaEntity meta;
    public ResponseEntity response;

    public static class MetaEntity {
        public int code;
    }

    public static class ResponseEntity {
        public List<VenuesEntity> venues;

        public static class VenuesEntity {
            /**
             * name is private with only a getter, so Gson's reflection is what fills it. lat and
             * lng default to 0.0 when absent.
             */
            private String name;
            public LocationEntity location;

            public String getName() {
                return name;
            }

            public static class LocationEntity {
                public double lat;
                public double lng;
            }
        }
    }
}
