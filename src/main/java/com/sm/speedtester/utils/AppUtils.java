package com.sm.speedtester.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.common.module.storage.AppPref;
import com.sm.speedtester.application.BaseApplication;
import com.sm.speedtester.models.RunningAppInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The boost screen's helpers. The network check is ads.AppUtils's; the time of the last boost is
 * kept in AppPref.
 */
public class AppUtils {
    static final String LAST_BOOST_TIME_KEY = "LAST_BOOST_TIME";
    /** A boost counts as recent for this long. */
    static final long BOOST_INTERVAL_MS = 30 * 60 * 1000L;

    public static boolean isNetworkAvailable(Context context) {
        return ads.AppUtils.isNetworkConnected(context);
    }

    /**
     * True when a boost was done within the last BOOST_INTERVAL_MS; the caller shows the
     * recent-boost text on true and lists the apps on false.
     */
    public static boolean isBoostedRecently(AppPref appPref) {
        long lastBoost = appPref.getValue(LAST_BOOST_TIME_KEY, 0L);
        return System.currentTimeMillis() - lastBoost < BOOST_INTERVAL_MS;
    }

    /**
     * The running processes' apps, one entry per package, without this app itself. Runs off the
     * main thread, so the context is the application's.
     */
    public static ArrayList<RunningAppInfo> getRunningApps() {
        Context context = BaseApplication.getInstance();
        ArrayList<RunningAppInfo> apps = new ArrayList<>();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        HashSet<String> seen = new HashSet<>();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return apps;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String[] packages = process.pkgList != null ? process.pkgList : new String[]{process.processName};
            for (String packageName : packages) {
                if (packageName == null || packageName.equals(context.getPackageName()) || !seen.add(packageName)) {
                    continue;
                }
                try {
                    ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                    apps.add(new RunningAppInfo(packageName, packageManager.getApplicationLabel(info).toString(),
                            packageManager.getApplicationIcon(info)));
                } catch (PackageManager.NameNotFoundException ignored) {
                    // a process without an installed package (a system daemon) is not an app
                }
            }
        }
        return apps;
    }

    /** Stops the background processes of each app and records the time of this boost. */
    public static void boostApps(Context context, ArrayList<RunningAppInfo> apps) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (RunningAppInfo app : apps) {
            activityManager.killBackgroundProcesses(app.getPackageName());
        }
        AppPref.getInstance(context).setValue(LAST_BOOST_TIME_KEY, System.currentTimeMillis());
    }
}
