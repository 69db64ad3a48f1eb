/*
 * Reads every backend address once, when the class loads, from JVM system properties, so setting a
 * property after the class is first used changes nothing. All five base URLs hold the same host
 * value. The update and nearby-search URLs default to paths under that host.
 */
package com.braredex.jinshiliuxue;

/**
 * 应用配置。后台的服务地址都来自一个设置：系统属性 api.host（默认本机 http://127.0.0.1:端口/，
 * 端口取系统属性 api.port，默认 18080，即本机的后台替身服务）。地址都以 "/" 结尾。
 * 代码里写全的两个外部地址也各是一个设置：版本检查 update.url、附近地点搜索 nearby.url，
 * 默认是同一替身服务上与原地址相同的路径。
 */
public class AppConfig {

    /**
     * When neither property is set, api.port falls back to 18080 and the default host string ends
     * in that port plus a slash. A custom api.host without a trailing slash gets one from
     * hostWithSlash, so paths can be appended directly.
     */
    public static final String apiHost = hostWithSlash(System.getProperty("api.host",
            "http://127.0.0.1:" + System.getProperty("api.port", "18080") + "/"));

    public static final String airTicketBaseUrl = apiHost;
    public static final String flightBaseUrl = apiHost;
    public static final String serviceBaseUrl = apiHost;
    public static final String indexBaseUrl = apiHost;
    public static final String webAppUrl = apiHost;

    /** 版本检查（原为 https://mapp.qzone.qq.com/cgi-bin/mapp/mapp_info）与附近地点搜索（原为 https://api.foursquare.com/v2/venues/search） */
    public static final String updateUrl = System.getProperty("update.url", apiHost + "cgi-bin/mapp/mapp_info");
    /**
     * The update.url and nearby.url properties are used exactly as given: they do not pass through
     * hostWithSlash.
     */
    public static final String nearbySearchUrl = System.getProperty("nearby.url", apiHost + "v2/venues/search");

    /** 占位值，不是真实的 key */
    public static final String wxAppId = "YOUR_WX_APP_ID";
    public static final String wxAppSecret = "YOUR_WX_APP_SECRET";
    public static final String meiqiaAppKey = "YOUR_MEIQIA_APP_KEY";

    /** HistoryCache 中保存定位经纬度 "纬度,经度" 的 key，以及没有定位时使用的位置 */
    public static final String latLonKey = "lat_lon";
    public static final String defaultLocation = "39.9042,116.4074";

    /**
     * Adds "/" only when it is missing. For example, "a" becomes "a/" and "a/" stays "a/", so a
     * slash is never doubled.
     */
    private static String hostWithSlash(String host) {
        return host.endsWith("/") ? host : host + "/";
    }
}
