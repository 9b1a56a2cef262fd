/*
 * Application class that stores itself in a static field at startup, records screen and window
 * sizes through helper utilities, and observes the whole process's lifecycle. When the app as a
 * whole leaves the foreground, it flags BillingAdActivity for an ad refresh unless the launch came
 * from a notification. It also hands out the integer ids that NotificationWorkStart uses for
 * notifications.
 */
package com.sm.speedtester.application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.common.module.utils.CommonUtils;
import com.sm.speedtester.activities.BillingAdActivity;

import java.util.Date;
import java.util.Random;

import ads.AppConstants;
import ads.AppUtils;

public class BaseApplication extends MultiDexApplication implements LifecycleEventObserver {
    /**
     * Assigned in onCreate, so it stays null until the application object has been created.
     */
    public static BaseApplication instance = null;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ProcessLifecycleOwner sends ON_STOP for the process as a whole, so this fires when the
        // app goes to the background, not when a single activity stops.
        if (event == Lifecycle.Event.ON_STOP && !AppConstants.launchedFromNotif)
            BillingAdActivity.needsAdRefresh = true;
    }

    // Id from the current time in seconds, or a random one if that fails
    public int generateId() {
        int id = 0;
        try {
            long time = new Date().getTime();
            // Seconds since the epoch, folded into int range: e.g. 2,147,483,648,000 ms gives
            // 2,147,483,648 s, and 2,147,483,648 % 2,147,483,647 = 1.
            id = (int) ((time / 1000) % Integer.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            Random rand = new Random();
            // nextInt(8999) yields 0 to 8998, so the fallback id lies in 10 to 9008.
            id = rand.nextInt(8999) + 10;

        }
        return id;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MultiDex.install(this);
        AppUtils.updateScreenSize(this);
        CommonUtils.setWindowDimensions(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
}
