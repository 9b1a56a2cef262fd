package com.common.module.model;

/**
 * The page the ad server asks the app to show instead of its home (DemoActivity). buttonText is
 * "Title##Button" or just the button's text.
 */
public class ChangeStatus {
    private String appLogo;
    private String description;
    private String buttonText;
    private String playStoreUrl;

    public String getAppLogo() {
        return appLogo;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }
}
