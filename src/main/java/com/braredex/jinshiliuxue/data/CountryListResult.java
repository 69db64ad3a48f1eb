/*
 * Extends BaseData, so code and message sit beside the list of matched countries.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

/**
 * 国家搜索结果
 */
public class CountryListResult extends BaseData {
    public List<DataEntity> data;

    public static class DataEntity {
        public String id;
        public String name;
    }
}
