package com.sm.speedtester.utils;

import android.app.Activity;
import android.view.ViewGroup;

import ads.ToolbarHelper;

/**
 * The boost screen's names for the app's ad helper: each call is ToolbarHelper's.
 */
public class AdManager {
    public static void showBannerAd(ViewGroup container, Activity activity) {
        ToolbarHelper.showBanner(container, activity);
    }

    public static void loadInterstitial(Activity activity) {
        ToolbarHelper.loadInterstitialAd(activity);
    }

    public static void showInterstitial(Activity activity) {
        ToolbarHelper.onBackNavigated(activity);
    }
}
