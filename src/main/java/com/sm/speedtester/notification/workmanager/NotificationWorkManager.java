/*
 * Worker that only schedules: each run enqueues NotificationWorkStart to fire after the minutes
 * returned by AppUtils.minutesUntilTimeWindow, and it requires a connected network.
 */
package com.sm.speedtester.notification.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import ads.AppUtils;

public class NotificationWorkManager extends Worker {

    private final Context context;

    public NotificationWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    // Schedules the notification worker to run after the computed delay
    @Override
    public Result doWork() {
        long minutes = AppUtils.minutesUntilTimeWindow();

        // The delayed request also waits for a connected network, so it can run later than the
        // delay if the device is offline.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationWorkStart.class).setInitialDelay(minutes, TimeUnit.MINUTES).setConstraints(constraints).build();
        // Unique work named after NotificationWorkStart with REPLACE: a new request cancels any
        // one still pending, so at most one is queued.
        WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork(NotificationWorkStart.class.getSimpleName(), ExistingWorkPolicy.REPLACE, request);
        return Result.success();
    }
}
