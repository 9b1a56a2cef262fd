package com.common.module.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.common.module.ResourceIds;
import com.common.module.model.AdsOfThisCategory;

public class CommonUtils {
    /** The screen width in pixels, set by setWindowDimensions when the application starts. */
    public static int SCREEN_WIDTH;

    public static void setWindowDimensions(Context context) {
        SCREEN_WIDTH = context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Asks before leaving for an advertised app's store page; yes runs the listener. */
    public static void showNavigateToPlaystoreDialog(Activity activity, AdsOfThisCategory ad, View.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(ResourceIds.string.are_you_sure_you_want_to_open) + " "
                        + ad.getAppName() + " " + activity.getString(ResourceIds.string.in_playstore))
                .setPositiveButton(ResourceIds.string.ok, (d, which) -> listener.onClick(null))
                .setNegativeButton(ResourceIds.string.cancel, null)
                .show();
    }
}
