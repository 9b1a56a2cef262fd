package com.common.module.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.common.module.model.AdsOfThisCategory;

import res.StringRes;

public class CommonUtils {
    /** The screen width in pixels, set by setWindowDimensions when the application starts. */
    public static int SCREEN_WIDTH;

    public static void setWindowDimensions(Context context) {
        SCREEN_WIDTH = context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Asks before leaving for an advertised app's store page; yes runs the listener. */
    public static void showNavigateToPlaystoreDialog(Activity activity, AdsOfThisCategory ad, View.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(ad.getAppName())
                .setMessage(StringRes.openInStoreMessage)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onClick(null))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
