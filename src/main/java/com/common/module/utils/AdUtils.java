package com.common.module.utils;

import android.app.Activity;
import android.widget.FrameLayout;

import ads.ToolbarHelper;

public class AdUtils {
    /** The exit screen's ad slot, filled as the other screens' banners are. */
    public static void displayNativeAdForExitAcititity(FrameLayout container, Activity activity) {
        ToolbarHelper.showBanner(container, activity);
    }
}
