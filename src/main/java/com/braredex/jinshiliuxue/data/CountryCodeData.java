/*
 * Holds the country and dialing-code list. Entries come either from Gson or from the ListEntity
 * constructor.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

/**
 * assets/country_quhao.json 里的国家和区号列表
 */
public class CountryCodeData {
    public List<ListEntity> list;

    public static class ListEntity {
        public int id;
        public String country_code; //区号，如 +86
        public String country_name_en;
        public String country_name_cn;
        public String ab; //国家简称，如 CN

        /**
         * Lets code build entries without Gson. It stores all five arguments as given, without
         * checks.
         */
        public ListEntity(int id, String country_code, String country_name_en, String country_name_cn, String ab) {
            this.id = id;
            this.country_code = country_code;
            this.country_name_en = country_name_en;
            this.country_name_cn = country_name_cn;
            this.ab = ab;
        }
    }
}
