/*
 * Holds one tracked event as a plain data object: timing, user and event identifiers at the top
 * level, with device details and event-specific IDs in two nested objects. There are no methods,
 * so callers set and read the public fields directly.
 */
package com.braredex.jinshiliuxue.data;

/**
 * 埋点的数据
 */

public class ClickNum {
    public String ts;
    public String ts_end;
    public String user_id;
    public String event_id;
    public String event_name;
    /**
     * Both nested objects start as null and must be assigned before any of their fields are set.
     */
    public DeviceInfoEntity device_info;
    public EventDataEntity event_data;


    /**
     * Being static, this can be created without a ClickNum instance; even lat and lng are stored
     * as strings.
     */
    public static class DeviceInfoEntity {
        public String device_type;
        public String carrier;
        public String resolution;
        public String network_type;
        public String device_id;
        public String lat;
        public String lng;
        public String os_ver;
        public String app_ver;
        public String os_lang;

    }

    public static class EventDataEntity {
        /**
         * "ad_id":"", //广告id
         * "adId":"", //广告位id
         * "hid":"", //房源id
         * "qid":"", //问题id
         * "house_id":"", //公寓id
         * "go_id":"", //listing id
         * "country_id":"", //国家id
         * "service_id": "", //服务项目id
         * "video_id":"",  //视频id
         * "service_index":"", //服务排序
         * "share_text":"", //分享内容
         * "banner_id":"" //banner id
         */
        public String ads_type="";
        /**
         * Only ads_type and ad_id start as empty strings; every other field here starts as null
         * when unset.
         */
        public String ad_id="";
        public String adId;
        public String hid;
        public String qid;
        public String house_id;
        public String go_id;
        public String country_id;
        public String service_id;
        public String video_id;
        public String service_index;
        public String share_text;
        public String banner_id;
    }
}
