/*
 * End-to-end Robolectric tests of the speed test screen, run against a LocalServer ndt7 instance
 * or a port with nothing listening. setUp grants location and enables GPS, and tearDown closes the
 * server and clears the system properties, so no test leaks into the next. Tests start
 * SpeedTestActivity directly or through MainActivity, press start, poll with runTest until the
 * screen opens HistoryActivity, then check the shown numbers, the charts and the rows saved in
 * Room. field, idle and recordLocationCalls are shared helpers, also used by
 * SpeedHistoryAndMapTest.
 */
package com.sm.speedtester.activities;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.sm.speedtester.R;
import com.sm.speedtester.roomdatabase.AppDatabase;
import com.sm.speedtester.roomdatabase.Singleton;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.binding.DrawerScreenBinding;
import app.binding.ListScreenBinding;
import app.binding.PingItemBinding;
import app.binding.ToolbarLayoutBinding;
import model.HistoryItem;
import net.measurementlab.ndt7.android.NDTTest;
import net.measurementlab.ndt7.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The speed test as MainActivity starts it, against the local ndt7 server and the system ping of 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestFlowTest {
    private Application app;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        Singleton.forget();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        System.setProperty("pingmonitor.host", "127.0.0.1");
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
        System.clearProperty(NDTTest.SERVER_PROPERTY);
        System.clearProperty("pingmonitor.host");
    }

    /**
     * Reads a private field declared on the object's own class, not a superclass, and casts it
     * unchecked to whatever type the caller assigns it to.
     */
    static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /**
     * Work on other threads needs real time to pass, so this alternates running the main looper
     * with 20 ms sleeps until ms milliseconds are gone.
     */
    static void idle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Puts a location client that records its calls in the screen's place; a request gets the fix at once. */
    static List<String> recordLocationCalls(Activity activity, Location fix) throws Exception {
        List<String> calls = new ArrayList<>();
        Field client = activity.getClass().getDeclaredField("locationClient");
        client.setAccessible(true);
        // Every call on the proxy is logged by method name and returns null;
        // requestLocationUpdates hands the fix to its second argument, the LocationCallback,
        // before returning, so the screen gets its location synchronously.
        client.set(activity, Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (fix != null && method.getName().equals("requestLocationUpdates")) {
                        ((LocationCallback) args[1]).onLocationResult(LocationResult.create(List.of(fix)));
                    }
                    return null;
                }));
        return calls;
    }

    /** Taps the home screen's speed test card and starts the screen it opens. */
    private SpeedTestActivity startFromHome() throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of looper time let tasks MainActivity posted with a delay run; whatever it
        // started meanwhile is then dropped, so the next started activity is the one the card
        // opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(main).clearNextStartedActivities();
        ((DrawerScreenBinding) field(main, "binding")).itemSeven.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SpeedTestActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SpeedTestActivity.class, intent).setup().get();
    }

    private SpeedTestActivity start() {
        return Robolectric.buildActivity(SpeedTestActivity.class, new Intent(app, SpeedTestActivity.class)).setup().get();
    }

    /** Taps start and runs until the screen opens the next one (the history). */
    private Intent runTest(SpeedTestActivity activity) throws Exception {
        ToolbarLayoutBinding binding = field(activity, "binding");
        binding.navHeader.startButton.performClick();
        // Waits up to 40 seconds of real time, checking about every 50 ms; the test ends when the
        // screen starts its next activity, and fail throws, so the null return is never reached.
        for (long end = System.currentTimeMillis() + 40000; System.currentTimeMillis() < end; ) {
            idle(50);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
        }
        fail("the test never ended");
        return null;
    }

    private List<HistoryItem> saved() {
        return AppDatabase.getInstance(app).getDao().getAllSavedData();
    }

    @Test
    public void measuresSavesAndOpensTheHistoryThatListsIt() throws Exception {
        // Port 0 makes the server choose a free port, whose URL the next line hands to the ndt7
        // client.
        server = new LocalServer(0, 1000);
        System.setProperty(NDTTest.SERVER_PROPERTY, server.getUrl());
        SpeedTestActivity activity = startFromHome();
        ToolbarLayoutBinding binding = field(activity, "binding");

        Intent next = runTest(activity);

        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
        // Opening the history also finishes the test screen.
        assertTrue(activity.isFinishing());
        String download = binding.tabsLayout.downloadText.getText().toString();
        String upload = binding.tabsLayout.uploadText.getText().toString();
        assertTrue(download, Double.parseDouble(download) > 0);
        assertTrue(upload, Double.parseDouble(upload) > 0);
        assertTrue(binding.tabsLayout.pingText.getText().toString(),
                Double.parseDouble(binding.tabsLayout.pingText.getText().toString()) > 0);
        // Each chart holds exactly one child view after a finished run.
        assertEquals(1, binding.tabsLayout.pingChart.getChildCount());
        assertEquals(1, binding.tabsLayout.downloadChart.getChildCount());
        assertEquals(1, binding.tabsLayout.uploadChart.getChildCount());
        List<HistoryItem> rows = saved();
        assertEquals(1, rows.size());
        // The saved row holds exactly the strings shown on screen, so display and storage share
        // the same formatting of the speeds.
        assertEquals(download, rows.get(0).getDownloadSpeed());
        assertEquals(upload, rows.get(0).getUploadSpeed());

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, next).setup().get();
        ListScreenBinding list = field(history, "binding");
        RecyclerView.ViewHolder row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            idle(20);
            row = list.recyclerView.findViewHolderForAdapterPosition(0);
        }
        PingItemBinding item = field(row, "binding");
        assertEquals(download, item.qualityText.getText().toString());
        // In the history row, qualityText carries the download and providerText the upload.
        assertEquals(upload, item.providerText.getText().toString());
    }

    @Test
    public void offlineShowsTheNoInternetDialogAndTheHistoryButtonOpensHistory() throws Exception {
        // With no active network, pressing start shows the no-internet dialog with its ok_button
        // instead of testing, so isTesting stays false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SpeedTestActivity activity = start();
        ToolbarLayoutBinding binding = field(activity, "binding");

        binding.navHeader.startButton.performClick();
        idle(100);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.ok_button) != null);
        assertFalse(field(activity, "isTesting"));

        // menuButton opens the history even though no test has run.
        binding.menuButton.performClick();
        assertEquals(HistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aZeroDownloadIsNotSaved() throws Exception {
        // With 0 instead of 1000 as the second argument, the run reports a download of 0.00; such
        // a result is not saved, though the history still opens.
        server = new LocalServer(0, 0);
        System.setProperty(NDTTest.SERVER_PROPERTY, server.getUrl());
        SpeedTestActivity activity = start();
        ToolbarLayoutBinding binding = field(activity, "binding");

        assertEquals(HistoryActivity.class.getName(), runTest(activity).getComponent().getClassName());

        assertEquals("0.00", binding.tabsLayout.downloadText.getText().toString());
        assertTrue(saved().isEmpty());
    }

    @Test
    public void aRefusingServerShowsTheError() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once leaves a free port with nothing listening,
        // so the ws connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty(NDTTest.SERVER_PROPERTY, "ws://127.0.0.1:" + port);
        SpeedTestActivity activity = start();
        ToolbarLayoutBinding binding = field(activity, "binding");

        // Even after the error the screen still moves on, or runTest would fail; the download
        // stays "-" and errorText shows.
        runTest(activity);

        assertEquals("-", binding.tabsLayout.downloadText.getText().toString());
        assertEquals(View.VISIBLE, binding.tabsLayout.errorText.getVisibility());
    }

    @Test
    public void backDuringATestAsksAndStopsWithoutSaving() throws Exception {
        server = new LocalServer(0, 1000);
        System.setProperty(NDTTest.SERVER_PROPERTY, server.getUrl());
        SpeedTestActivity activity = start();
        ToolbarLayoutBinding binding = field(activity, "binding");
        binding.navHeader.startButton.performClick();

        // Back during a test asks first instead of finishing; exit_layout confirms, and the seven
        // seconds of idling give the stop time to end the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_layout).performClick();
        idle(7000);

        assertTrue(activity.isFinishing());
        // A stopped test neither opens the history nor saves a row.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(saved().isEmpty());
    }

    @Test
    public void locationGrantedAtStartIsSavedWithTheResultAndLeavingStopsTheUpdates() throws Exception {
        server = new LocalServer(0, 1000);
        System.setProperty(NDTTest.SERVER_PROPERTY, server.getUrl());
        // Denying undoes setUp's grant, so pressing start has to ask for the permission.
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        ActivityController<SpeedTestActivity> controller =
                Robolectric.buildActivity(SpeedTestActivity.class, new Intent(app, SpeedTestActivity.class)).setup();
        SpeedTestActivity activity = controller.get();
        Location fix = new Location("gps");
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        // The fake client delivers 48.85, 2.35 as soon as the screen requests updates.
        List<String> calls = recordLocationCalls(activity, fix);

        // Start asks for the permission; the system's prompt pauses the screen, the grant resumes it.
        ((ToolbarLayoutBinding) field(activity, "binding")).navHeader.startButton.performClick();
        // The request code is taken from the recorded request so that the result below answers
        // that same request.
        int request = shadowOf(activity).getLastRequestedPermission().requestCode;
        // Pausing, granting, delivering the result and resuming mimics the system prompt coming
        // and going over the screen.
        controller.pause();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(request, new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        controller.resume();
        shadowOf(activity).getNextStartedActivity(); // the permission prompt
        Intent next = null;
        for (long end = System.currentTimeMillis() + 40000; next == null && System.currentTimeMillis() < end; ) {
            idle(50);
            next = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
        // Latitude and longitude are stored as strings: the fix's 48.85 comes back as "48.85".
        assertEquals("48.85", saved().get(0).getLatitude());
        assertEquals("2.35", saved().get(0).getLongitude());
        controller.pause().stop().destroy();
        // The last call on the client after destroy is removeLocationUpdates, so updates stop when
        // the screen is left.
        assertEquals("removeLocationUpdates", calls.get(calls.size() - 1));
    }
}
