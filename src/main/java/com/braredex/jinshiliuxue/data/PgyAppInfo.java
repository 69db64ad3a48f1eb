/*
 * A Gson target for the version check, where each app entry pairs an int versionCode with a
 * download url.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

/**
 * 版本检查接口返回的最新安装包
 */
public class PgyAppInfo {
    public List<AppEntity> app;

    public static class AppEntity {
        public int versionCode;
        public String url;
    }
}
