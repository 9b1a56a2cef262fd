package com.common.module.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ads.AdDataStore;

public class FileUtils {
    /** The stored ad JSON ("" when none): the same file as AdDataStore.load. */
    public static String readeDataFromFile(Context context) {
        return AdDataStore.load(context);
    }

    /** Shows an advertised app's logo (from its url) and name in an exit-screen tile. */
    public static void loadImageFromPath(ImageView imageView, String logoUrl, String appName, TextView nameView, Context context) {
        nameView.setText(appName);
        Glide.with(context).load(logoUrl).into(imageView);
    }
}
