/*
 * A Gson target for the flight city picker. CitysBean extends TreeMap so its letter keys iterate
 * in sorted order, and initData turns them into groups.
 */
package com.braredex.jinshiliuxue.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 机票城市列表：citys 按首字母分组，如 {"A":[...],"B":[...]}，hotcityList 是热门城市。
 */
public class FlightCityBean {
    public CitysBean citys;
    public List<CitysBean.Bean> hotcityList;

    /**
     * 首字母到城市列表的映射，键按字母排序；initData 把它转成列表用的 groups。
     */
    public static class CitysBean extends TreeMap<String, List<CitysBean.Bean>> {
        /**
         * Gson skips transient fields, so groups stays empty until initData is called.
         */
        public transient ArrayList<Group> groups = new ArrayList<>();

        /**
         * Rebuilds groups from scratch on every call, so repeated calls do not duplicate entries.
         * A null letter list becomes an empty list, so no Group has a null list. For example, keys
         * B then A yield groups A, B.
         */
        public void initData() {
            groups = new ArrayList<>();
            for (Map.Entry<String, List<Bean>> entry : entrySet()) {
                Group group = new Group();
                group.key = entry.getKey();
                group.list = entry.getValue() == null ? new ArrayList<Bean>() : entry.getValue();
                groups.add(group);
            }
        }

        public static class Bean {
            public String citycode;
            public String citynameZh;
            public String countrynameZh;
            public String regionType; //1 国内，2 国际
        }
    }

    public static class Group {
        public String key;
        public List<CitysBean.Bean> list;
    }
}
