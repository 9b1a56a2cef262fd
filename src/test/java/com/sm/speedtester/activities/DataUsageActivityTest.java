/*
 * Tests the data usage screen against a fake usage-stats service that setUp fills with per-app
 * mobile and Wi-Fi traffic from today, three days ago and twenty days ago, plus this app's own
 * traffic. Each test grants access, opens the screen through the home card, and changes the period
 * or network type through the popup menus or the date picker. It then reads the result back: rows
 * lays out the RecyclerView and renders each row as a name and two sizes, and chartTotal adds up
 * the chart's points. Background tasks run inline on the calling thread, unless a test queues them
 * to check that loading stays off the UI thread.
 */
package com.sm.speedtester.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.DatePickerDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.sm.speedtester.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ads.DateHelper;
import ads.ShadowUsageStatsManager;

/**
 * The usage shadows answer the screen's queries with the traffic added through
 * ShadowUsageStatsManager; the qualifiers give a 400dp by 1400dp screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp", shadows = {ShadowUsageStatsManager.class, ShadowUsageStatsManager.ShadowStats.class})
public class DataUsageActivityTest {
    // One mebibyte, 1024 × 1024 bytes; the expected sizes and chart sums are in these units.
    private static final long MB = 1048576;
    private static final int MOBILE = ConnectivityManager.TYPE_MOBILE, WIFI = ConnectivityManager.TYPE_WIFI;
    private Application app;
    private long now, threeDaysAgo, twentyDaysAgo;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowUsageStatsManager.publish();
        // Every open builds the home screen, which schedules work, so WorkManager is set up first
        // with a synchronous executor.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // the list and chart tasks run in order on the calling thread
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowUsageStatsManager.installApp(app, "com.example.video", "Video", 10100);
        ShadowUsageStatsManager.installApp(app, "com.example.chat", "Chat", 10200);
        Calendar midnight = Calendar.getInstance();
        now = midnight.getTimeInMillis();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // The midpoint between midnight and now always lies inside today, whatever the hour of the
        // run; e.g. at 10:00 it is 05:00.
        long today = midnight.getTimeInMillis() + (now - midnight.getTimeInMillis()) / 2;
        threeDaysAgo = now - 3 * 86400000L;
        twentyDaysAgo = now - 20 * 86400000L;
        // Each entry's two byte counts are added together in the expected figures: Video's 2 MB +
        // 1 MB here shows as 3MB in the mobile column.
        ShadowUsageStatsManager.addUsage(MOBILE, 10100, today, 2 * MB, MB);
        ShadowUsageStatsManager.addUsage(WIFI, 10100, today, MB, 0);
        ShadowUsageStatsManager.addUsage(WIFI, 10200, today, 5 * MB, MB);
        // Chat's 10 MB of mobile traffic three days ago counts for last week and last month, but
        // not for today.
        ShadowUsageStatsManager.addUsage(MOBILE, 10200, threeDaysAgo, 8 * MB, 2 * MB);
        // Video's 40 MB twenty days ago falls only inside last month and a custom date picked on
        // that day.
        ShadowUsageStatsManager.addUsage(WIFI, 10100, twentyDaysAgo, 40 * MB, 0);
        // this app's own traffic is left out of the list (the chart shows all traffic)
        ShadowUsageStatsManager.addUsage(MOBILE, app.getApplicationInfo().uid, today, 50 * MB, 0);
    }

    @After
    public void tearDown() {
        ShadowUsageStatsManager.reset();
    }

    // Always grants usage access through AppOps for this app's uid and package; READ_PHONE_STATE
    // is granted only when phoneState is true, so tests can leave it missing.
    private void grant(boolean phoneState) {
        if (phoneState) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** Taps the home screen's data usage card; returns the screen it starts, or null. */
    private DataUsageActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the card's double-tap guard
        main.findViewById(R.id.item_three).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every started intent, skipping permission requests and other screens, and builds
        // the first one aimed at DataUsageActivity; null means no such intent was started.
        for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(DataUsageActivity.class.getName())) {
                return Robolectric.buildActivity(DataUsageActivity.class, intent).setup().get();
            }
        }
        return null;
    }

    /** Each shown row: "name primary/secondary", a hidden column as "-". */
    private static List<String> rows(DataUsageActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.list_recycler);
        // An explicit measure and layout at 1000 × 3000 px makes the RecyclerView create its row
        // views before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        List<String> rows = new ArrayList<>();
        // A hidden list yields no rows, which is how the pending-load test sees an empty list.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.app_name_text) + " " + size(row, R.id.primary_value, R.id.primary_unit)
                    + "/" + size(row, R.id.secondary_value, R.id.secondary_unit));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String size(View row, int value, int unit) {
        // A column the screen hides, such as the mobile one under the Wi-Fi filter, reads as "-";
        // otherwise the value text is followed directly by the unit text, e.g. Chat's Wi-Fi today
        // gives 6MB.
        return row.findViewById(value).getVisibility() == View.VISIBLE ? text(row, value) + text(row, unit) : "-";
    }

    /** The chart's points as "x=y MB" for the buckets that hold usage, and their sum. */
    private static float chartTotal(DataUsageActivity activity) {
        LineDataSet set = ((LineChart) activity.findViewById(R.id.line_chart)).getData().getDataSetByIndex(0);
        // Adds the y of every entry; the expected totals treat each y as MB.
        float sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += set.getEntryForIndex(i).getY();
        }
        return sum;
    }

    private static void pick(DataUsageActivity activity, int selector, int item) {
        activity.findViewById(selector).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's click listener directly with the chosen item, then idles so the reload
        // and chart refresh finish.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsAppsAndChartsUsageForEachPeriodAndNetwork() {
        grant(true);
        DataUsageActivity activity = openFromHome();
        assertEquals(Arrays.asList("Chat 0/6MB", "Video 3MB/1MB"), rows(activity));
        // Today's chart counts every app: 3 + 1 + 6 MB from the list plus the 50 MB of this app's
        // own traffic makes 60.
        assertEquals(60f, chartTotal(activity), 0.01f);

        pick(activity, R.id.network_type_selector, R.id.menu_mobile);
        // Under the mobile filter only one column shows, holding Video's 3 MB. Chat had no mobile
        // traffic today and drops out. The chart is 3 + 50 = 53.
        assertEquals(Arrays.asList("Video -/3MB"), rows(activity));
        assertEquals(53f, chartTotal(activity), 0.01f);
        pick(activity, R.id.network_type_selector, R.id.menu_wifi);
        assertEquals(Arrays.asList("Chat -/6MB", "Video -/1MB"), rows(activity));
        // Wi-Fi only: 1 + 6 = 7, since this app's own traffic was all mobile.
        assertEquals(7f, chartTotal(activity), 0.01f);
        pick(activity, R.id.network_type_selector, R.id.menu_all);

        pick(activity, R.id.period_selector, R.id.menu_last_week);
        // Last week adds Chat's 10 MB from three days ago. Chat (16 MB) stays above Video (4 MB),
        // and the chart reaches 60 + 10 = 70.
        assertEquals(Arrays.asList("Chat 10MB/6MB", "Video 3MB/1MB"), rows(activity));
        assertEquals(70f, chartTotal(activity), 0.01f);
        // one point a day, at the day the label formatter reads back
        LineChart chart = activity.findViewById(R.id.line_chart);
        LineDataSet set = chart.getData().getDataSetByIndex(0);
        Entry threeDays = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (i > 0) assertEquals(set.getEntryForIndex(i - 1).getX() + 1, set.getEntryForIndex(i).getX(), 0f);
            // Entries run oldest first, one per day, so the first non-zero point is the day three
            // days ago.
            if (threeDays == null && set.getEntryForIndex(i).getY() > 0) threeDays = set.getEntryForIndex(i);
        }
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(threeDaysAgo);
        // An entry's x encodes a day that DateHelper maps back to its year.
        assertEquals(day.get(Calendar.YEAR), DateHelper.getYear((int) threeDays.getX()));
        String label = chart.getXAxis().getValueFormatter().getFormattedValue(threeDays.getX());
        assertTrue(label, label.matches(day.get(Calendar.DAY_OF_MONTH) + "(st|nd|rd|th) "
                + new SimpleDateFormat("MMM", Locale.US).format(day.getTime())));

        pick(activity, R.id.period_selector, R.id.menu_last_month);
        // Over a month Video gains the 40 MB Wi-Fi entry (1 + 40 = 41). At 44 MB in total it now
        // sorts above Chat's 16 MB, and the chart is 70 + 40 = 110.
        assertEquals(Arrays.asList("Video 3MB/41MB", "Chat 10MB/6MB"), rows(activity));
        assertEquals(110f, chartTotal(activity), 0.01f);

        day.setTimeInMillis(twentyDaysAgo);
        pick(activity, R.id.period_selector, R.id.menu_custom_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the picked day's traffic counts: Video's 40 MB on Wi-Fi, nothing on mobile, and no
        // Chat row.
        assertEquals(Arrays.asList("Video 0/40MB"), rows(activity));
        assertEquals(40f, chartTotal(activity), 0.01f);
    }

    @Test
    public void pickedDateLoadsItsListInTheBackgroundTaskLikeTheOtherPeriods() {
        grant(true);
        DataUsageActivity activity = openFromHome();
        List<Runnable> queued = new ArrayList<>();
        // From here on, background tasks are queued rather than run, so the picked date's load can
        // be held back.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(twentyDaysAgo);
        pick(activity, R.id.period_selector, R.id.menu_custom_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // no usage query on the UI thread: the list waits, hidden, for its task
        assertEquals(Arrays.asList(), rows(activity));
        // Running the queued tasks delivers the picked day's rows and chart.
        queued.forEach(Runnable::run);
        assertEquals(Arrays.asList("Video 0/40MB"), rows(activity));
        assertEquals(40f, chartTotal(activity), 0.01f);
    }

    @Test
    public void pickedDayChartsItsLastHourAtTheEnd() {
        Calendar lastHour = Calendar.getInstance();
        lastHour.add(Calendar.DAY_OF_YEAR, -2);
        lastHour.set(Calendar.HOUR_OF_DAY, 23);
        lastHour.set(Calendar.MINUTE, 30);
        // 4 MB of Wi-Fi traffic at 23:30, in the last hour of a day two days back.
        ShadowUsageStatsManager.addUsage(WIFI, 10200, lastHour.getTimeInMillis(), 4 * MB, 0);
        grant(true);
        DataUsageActivity activity = openFromHome();
        pick(activity, R.id.period_selector, R.id.menu_custom_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(lastHour.get(Calendar.YEAR), lastHour.get(Calendar.MONTH), lastHour.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LineDataSet set = ((LineChart) activity.findViewById(R.id.line_chart)).getData().getDataSetByIndex(0);
        for (int i = 1; i < set.getEntryCount(); i++) {
            assertTrue(set.getEntryForIndex(i - 1).getX() < set.getEntryForIndex(i).getX());
        }
        Entry last = set.getEntryForIndex(set.getEntryCount() - 1);
        // The last hour of the picked day is plotted as x = 24, the final point, and holds its 4
        // MB.
        assertEquals(24f, last.getX(), 0f);
        assertEquals(4f, last.getY(), 0.01f);
    }

    @Test
    public void opensOnlyWithBothGrantsAndAsksForThePhoneStateItLacks() {
        assertNull(openFromHome());   // neither READ_PHONE_STATE nor usage access: asked, not opened
        grant(false);
        assertNull(openFromHome());   // usage access only: READ_PHONE_STATE is asked for again

        // started without READ_PHONE_STATE, the screen asks for it and still lists the usage
        DataUsageActivity activity = Robolectric.buildActivity(DataUsageActivity.class).setup().get();
        // grant(false) above gave usage access but not READ_PHONE_STATE, so the direct start
        // requests just that one permission.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertEquals(Arrays.asList("Chat 0/6MB", "Video 3MB/1MB"), rows(activity));
    }

    @Test
    public void showsTheEmptyTextWithoutUsage() {
        // Drops the usage added in setUp, so every query in this test comes back empty.
        ShadowUsageStatsManager.reset();
        grant(true);
        DataUsageActivity activity = openFromHome();
        assertEquals(Arrays.asList(), rows(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text).getVisibility());
        // The chart still has a data set, and its points sum to 0.
        assertEquals(0f, chartTotal(activity), 0f);
        pick(activity, R.id.period_selector, R.id.menu_last_month);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text).getVisibility());
    }
}
