/*
 * Holds one location entry and a list of branch offices, each with coordinates in x and y as
 * Strings.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

public class OrgBranchOffice {

    public LocationEntity location;
    public List<ListEntity> list;

    /**
     * Has the same fields as ListEntity plus distance. The two are separate types, so a
     * LocationEntity cannot be added to list.
     */
    public static class LocationEntity {

        public String intro;
        public String phone;
        public String distance;
        public String city;
        public String address;
        public String id;
        public String name;
        public String company;
        public String icon;
        public String x;
        public String y;
    }

    public static class ListEntity {

        public String intro;
        public String phone;
        public String city;
        public String address;
        public String id;
        public String name;
        public String company;
        public String icon;
        public String x;
        public String y;
    }
}
