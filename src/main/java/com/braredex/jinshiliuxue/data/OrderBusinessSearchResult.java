package com.braredex.jinshiliuxue.data;

import java.util.List;

public class OrderBusinessSearchResult {
    public List<SchoolEntity> school;

    /**
     * School and city entries share the same four fields, and either list may be null.
     */
    public static class SchoolEntity {
        /**
         * country : 英国
         * name : 可以学校
         * id : 3
         * type : flight
         */

        public String country;
        public String name;
        public String id;
        public String type;
    }

    public List<CityEntity> city;

    public static class CityEntity {
        /**
         * country : 英国
         * name : 可以
         * id : 2368
         * type : flight
         */

        public String country;
        public String name;
        public String id;
        public String type;
    }
}
