/*
 * Worker that posts the scheduled local notification with a fixed title and body and a tap intent
 * from AppUtils.createSplashIntent. It skips the notification once ads have been removed.
 */
package com.sm.speedtester.notification.workmanager;

import common.CommonStrings;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.common.module.storage.AppPref;
import com.sm.speedtester.application.BaseApplication;

import res.StringRes;

import ads.AppUtils;

public class NotificationWorkStart extends Worker {

    private final Context context;

    public NotificationWorkStart(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        // The 'ANDROID' suffix gives these notifications a channel id apart from the 'PUSH' one
        // used for remote messages.
        String channelId = context.getPackageName() + "ANDROID";
        Intent mainIntent = AppUtils.createSplashIntent(context);

        String message = context.getResources().getString(CommonStrings.notificationTitle);
        String body = context.getResources().getString(StringRes.notificationBody);

        boolean adEnabled = !AppPref.getInstance(getApplicationContext()).getValue("REMOVE_ADS_KEY", false);
        if (adEnabled) {
            // The cast requires the app's application class to be BaseApplication, or it throws
            // ClassCastException.
            int notificationId = ((BaseApplication) context.getApplicationContext()).generateId();
            AppUtils.showNotification(context, channelId, notificationId, message, body, mainIntent);
        }
        // Reports success whether or not a notification was shown, so WorkManager does not retry
        // the work.
        return Result.success();
    }


}
