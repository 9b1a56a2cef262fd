/*
 * Keeps one process-wide instance tied to the application context and reads and writes boolean and
 * long flags in the private app_pref preferences file. Writes go through apply, so later reads see
 * them at once while they reach disk in the background.
 */
package com.common.module.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's flags (REMOVE_ADS_KEY, IS_FROM_PLAY_STORE, isStatusChanged...) in one preferences file.
 */
public class AppPref {
    private static AppPref instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private AppPref(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences("app_pref", Context.MODE_PRIVATE);
    }

    public static synchronized AppPref getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A new instance is made whenever the application context differs from the cached one.
        if (instance == null || instance.appContext != appContext) {
            instance = new AppPref(appContext);
        }
        return instance;
    }

    public boolean getValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getValue(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void setValue(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
