/*
 * Holds one share target's package, launch class, label and icon. action either hands off to a
 * custom Action or sends a plain-text share intent aimed at that exact activity.
 */
package com.braredex.jinshiliuxue.data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.braredex.jinshiliuxue.AppConfig;

/**
 * 分享面板里的一个应用
 */
public class AppInfo {
    private String pkgName;
    private String launchClassName;
    private String appName;
    private Drawable appIcon;
    private Action action;

    /**
     * 点中后要做的事；没有设置时把分享文字发给这个应用。
     */
    public interface Action {
        void action(Activity activity, AppInfo appInfo);
    }

    /**
     * A set Action takes priority and the default intent is skipped. The default path needs
     * pkgName and launchClassName, because setClassName targets that exact component.
     */
    public void action(Activity activity) {
        if (action != null) {
            action.action(activity, this);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setClassName(pkgName, launchClassName);
        intent.setType("text/plain");
        // AppConfig.webAppUrl always ends in a slash, so appending "download/qiming" produces a
        // single-slash path.
        intent.putExtra(Intent.EXTRA_TEXT, "留学一站式服务|就在启明 " + AppConfig.webAppUrl + "download/qiming");
        activity.startActivity(intent);
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setLaunchClassName(String launchClassName) {
        this.launchClassName = launchClassName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
