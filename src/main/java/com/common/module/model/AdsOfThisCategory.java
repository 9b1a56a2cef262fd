package com.common.module.model;

/**
 * One app advertised by the ad server (a tile of the exit screen).
 */
public class AdsOfThisCategory {
    private String appName;
    private String appLogo;
    private String playStoreUrl;

    public String getAppName() {
        return appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }
}
