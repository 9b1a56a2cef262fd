/*
 * Tests push notifications from FCMIntentService and the local notification driven by WorkManager.
 * setUp installs WorkManager's test instance with a SynchronousExecutor, so enqueued work is
 * recorded at once and can be read back. Push tests start the service with a MESSAGING_EVENT
 * Intent carrying title and body extras. The posted notifications are read from
 * NotificationManager's shadow. The local tests run NotificationWorkManager and
 * NotificationWorkStart directly through TestWorkerBuilder. The scheduling test recomputes the
 * expected delay itself and allows one minute of slack.
 */
package com.sm.speedtester.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.common.module.storage.AppPref;
import com.sm.speedtester.activities.SplashActivity;
import com.sm.speedtester.notification.push.service.FCMIntentService;
import com.sm.speedtester.notification.workmanager.NotificationWorkManager;
import com.sm.speedtester.notification.workmanager.NotificationWorkStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ads.AppConstants;

/** Push messages and the local notification scheduled for the next 10:00 or 22:00. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
        // Must run before any worker calls WorkManager.getInstance, which would otherwise find no
        // initialised instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    private void push(String title, String body) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", title).putExtra("body", body);
        // Flags 0 and start id 1 are passed to onStartCommand with the message Intent.
        Robolectric.buildService(FCMIntentService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void pushMessageShowsANotificationThatOpensTheSplash() {
        push("Speed", "Test your network");
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Speed", shadowOf(shown.get(0)).getContentTitle().toString());
        // getSavedIntent gives the Intent wrapped inside the notification's PendingIntent.
        Intent opened = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void adFreeUsersGetNoPushNotificationAndDataOnlyMessagesShowNothing() {
        // The data-only message is pushed before the ad-free flag is set, so it is checked while
        // ads are still on.
        push(null, null);
        AppPref.getInstance(app).setValue("REMOVE_ADS_KEY", true);
        push("Speed", "Test your network");
        // Zero covers both cases: the message without title and body, and the titled one sent
        // after the ad-free flag.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void periodicWorkSchedulesTheLocalNotificationForTheNextWindow() throws Exception {
        // doWork runs on the test thread; the single-thread executor only serves as the worker's
        // background executor.
        ListenableWorker.Result result = TestWorkerBuilder.from(app, NotificationWorkManager.class,
                Executors.newSingleThreadExecutor()).build().doWork();
        assertEquals(ListenableWorker.Result.success(), result);
        List<WorkInfo> scheduled = WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(NotificationWorkStart.class.getSimpleName()).get();
        assertEquals(1, scheduled.size());
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.get(0).getState());
        // the delay ends at the next 10:00 or 22:00 (in whole minutes, cut down)
        Calendar target = Calendar.getInstance();
        target.set(Calendar.MINUTE, 0);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        // For example, at 15:30 today's 10:00 is past and 22:00 is ahead, so the loop stops at
        // 22:00. At 23:00 both are past, and 34 becomes 10:00 the next day. At exactly
        // 22:00:00.000 the strict > also moves on to the next day.
        for (int hour : new int[]{10, 22, 34}) {
            target.set(Calendar.HOUR_OF_DAY, hour % 24);
            if (hour == 34) target.add(Calendar.DAY_OF_YEAR, 1);
            if (target.getTimeInMillis() > System.currentTimeMillis()) break;
        }
        // toMinutes truncates, matching the whole minutes cut down in the worker's delay.
        long expected = TimeUnit.MILLISECONDS.toMinutes(target.getTimeInMillis() - System.currentTimeMillis());
        long delay = TimeUnit.MILLISECONDS.toMinutes(scheduled.get(0).getInitialDelayMillis());
        // One minute of slack covers a minute boundary crossed between the worker's clock reading
        // and the test's.
        assertTrue(delay + " vs " + expected, Math.abs(delay - expected) <= 1);
    }

    @Test
    public void localNotificationOpensTheSplashAsLaunchedFromANotification() {
        TestWorkerBuilder.from(app, NotificationWorkStart.class, Executors.newSingleThreadExecutor()).build().doWork();
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
        // The default of false makes a missing extra fail the assertion.
        assertTrue(opened.getBooleanExtra(AppConstants.launchedFromNotifKey, false));
    }
}
