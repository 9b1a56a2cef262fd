package com.sm.speedtester.models;

import android.graphics.drawable.Drawable;

/**
 * One running app as listed on the boost screen: its package (the one boostApps stops), label and
 * icon from the package manager.
 */
public class RunningAppInfo {
    private final String packageName;
    private final String appName;
    private final Drawable icon;

    public RunningAppInfo(String packageName, String appName, Drawable icon) {
        this.packageName = packageName;
        this.appName = appName;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }
}
