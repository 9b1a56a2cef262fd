/*
 * Robolectric tests that drive the network-testing screen end to end against a local httpbin
 * server. setUp starts the server on a free port, points the screen's hosts at it through the
 * networktest.* system properties, runs WorkManager work synchronously and fakes a connected Wi-Fi
 * network. Each test opens the screen from the home card, presses start, and lets runUntil advance
 * the main looper in step with real time while background tasks work, then reads the panel's
 * texts, icons and progress bars. tearDown closes the server and clears every property that
 * pointAt sets, so one test's hosts never reach the next.
 */
package com.sm.speedtester.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.binding.CircleProgressBinding;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.httpbin.LocalHttpbin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import res.DrawableRes;
import res.StringRes;

@RunWith(RobolectricTestRunner.class)
public class NetworkTestingActivityTest {
    /**
     * Started fresh for each test; port 0 below lets the system choose a free port, read back with
     * getPort.
     */
    private LocalHttpbin server;
    /**
     * Set by open(); the back-press test needs it to press back and check that the screen is
     * finishing.
     */
    private NetworkTestingActivity screen;
    private Context app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // A SynchronousExecutor runs enqueued work on the calling thread, so work the screens
        // schedule finishes without extra waiting.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        server = new LocalHttpbin(0);
        pointAt("localhost", server.getPort());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected Wi-Fi is the default state; the other tests replace it with Ethernet or with
        // null for offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The SSID is what the network name row should show; the test strips quotes, so it passes
        // whether or not the screen wraps it in them.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("LabNet");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @After
    public void tearDown() throws IOException {
        server.close();
        // The same five keys that pointAt sets; the first test's override of firstHost is cleared
        // here as well.
        for (String key : new String[]{"firstHost", "secondHost", "streamHost", "port", "webUrl"}) {
            System.clearProperty("networktest." + key);
        }
    }

    /**
     * Writes the hosts, port and web URL that the screen reads, all on one port; the web URL adds
     * the /get path on 127.0.0.1.
     */
    private static void pointAt(String host, int port) {
        System.setProperty("networktest.firstHost", host);
        System.setProperty("networktest.secondHost", host);
        System.setProperty("networktest.streamHost", "127.0.0.1");
        System.setProperty("networktest.port", String.valueOf(port));
        System.setProperty("networktest.webUrl", "http://127.0.0.1:" + port + "/get");
    }

    /** Opens the screen from the home card, as the app does. */
    private app.binding.HeaderScreenBinding open() throws Exception {
        // Permissions are granted before the home screen is built, so the permission state it sees
        // at start is already settled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cards ignore taps within 1.5 s of the last one, counted from the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((app.binding.DrawerScreenBinding) field(main, "binding")).itemFive.performClick();
        // Earlier started intents that name no component are skipped until the explicit one for
        // the tapped card comes up.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(main).getNextStartedActivity();
        assertEquals(NetworkTestingActivity.class.getName(), next.getComponent().getClassName());
        // Building the screen from the started intent passes on whatever extras the home screen
        // put in it.
        screen = Robolectric.buildActivity(NetworkTestingActivity.class, next).setup().get();
        return (app.binding.HeaderScreenBinding) field(screen, "binding");
    }

    /**
     * getDeclaredField searches only the runtime class, so the field must be declared there and
     * not inherited; setAccessible opens the private field to the test.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Only clicks start; the tests still have to call runUntil for the work to progress.
     */
    private CircleProgressBinding startTest() throws Exception {
        app.binding.HeaderScreenBinding binding = open();
        binding.startPanel.startButton.performClick();
        return binding.testPanel;
    }

    /** Lets the background tasks and the main looper run, the clock going with real time. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        long last = System.nanoTime();
        // Hard cap of 20 s (20,000,000,000 ns). Reaching it does not fail the test; the assertions
        // that follow do.
        long end = last + 20_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            // The short sleep gives background threads real time to do network work between looper
            // advances.
            Thread.sleep(1);
            long now = System.nanoTime();
            // The looper clock moves by exactly the real time that passed, e.g. 1.3 ms of sleep
            // advances 1.3 ms, so delays the screen posts track actual network time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
            last = now;
        }
        // An extra 2 s runs callbacks posted after the condition turned true, such as the final
        // row updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static int imageOf(ImageView view) {
        // Returns the resource id the drawable was inflated from, so icons can be compared with
        // DrawableRes constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return app.getString(id);
    }

    /**
     * Every row is filled: resolver and TCP latency, real web access, the three download speeds
     * with their progress bars, and the finished status.
     */
    @Test
    public void everyRowFillsAgainstTheLocalServer() throws Exception {
        // The first host is a second loopback address, listening on the same port.
        ServerSocket firstHost = new ServerSocket(server.getPort(), 50, InetAddress.getByName("127.0.0.2"));
        // Only firstHost changes; the other properties still point at localhost and the server's
        // port.
        System.setProperty("networktest.firstHost", "127.0.0.2");
        CircleProgressBinding panel = startTest();
        runUntil(() -> panel.statusText.getText().toString().equals(text(StringRes.testFinished)));
        // The TCP row's first probe connected to the first host.
        firstHost.setSoTimeout(1000);
        // The socket was never accepted during the run, but its backlog of 50 lets the probe's
        // connection wait; accept() throws SocketTimeoutException after 1 s if none arrived.
        firstHost.accept().close();
        firstHost.close();

        assertEquals("LabNet", panel.networkNameText.getText().toString().replace("\"", ""));
        assertTrue(panel.hostResolverText.getText().toString().contains("ms"));
        assertEquals(DrawableRes.latencyGood, imageOf(panel.hostResolverIcon));
        assertTrue(panel.tcpConnectionText.getText().length() > 0);
        assertEquals(DrawableRes.latencyGood, imageOf(panel.tcpConnectionIcon));
        assertEquals(text(StringRes.realWebAvailable), panel.realWebText.getText().toString());
        assertEquals(DrawableRes.success, imageOf(panel.realWebIcon));
        for (TextView speed : new TextView[]{panel.speed10KbText, panel.speed100KbText, panel.speed1MbText}) {
            assertFalse(speed.getText().toString().isEmpty());
        }
        // A few KB may pass within one tick of the test's clock; a megabyte may not.
        assertFalse(panel.speed1MbText.getText().toString().contains("Infinity"));
        // The smallest download must advance its bar, and the 1 MB one must reach at least 90.
        assertTrue(panel.progress10Kb.getProgress() > 0);
        assertTrue(panel.progress1Mb.getProgress() >= 90);
        assertEquals(text(StringRes.testFinished), panel.statusText.getText().toString());
    }

    @Test
    public void refusedAndUnresolvedHostsOnEthernetEndWithoutWebAccessOrSpeeds() throws Exception {
        // The port is bound and then released at once, which leaves a port where nothing is
        // expected to listen, so connections to it are refused.
        ServerSocket closed = new ServerSocket(0);
        int refusedPort = closed.getLocalPort();
        closed.close();
        // An invalid literal fails to resolve without asking any name server.
        pointAt("[::zz]", refusedPort);
        // Ethernet replaces the default Wi-Fi for this test only.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        CircleProgressBinding panel = startTest();
        runUntil(() -> panel.statusText.getText().toString().equals(text(StringRes.testFinished)));

        // Ethernet has no latency bounds: the user is told so.
        assertEquals(text(StringRes.unsupportedNetwork), ShadowToast.getTextOfLatestToast());

        // The resolver row still reports a time in ms even though the literal does not resolve.
        assertTrue(panel.hostResolverText.getText().toString().contains("ms"));
        assertEquals(text(StringRes.realWebUnavailable), panel.realWebText.getText().toString());
        assertEquals(DrawableRes.failure, imageOf(panel.realWebIcon));
        // With no web access the speed rows stay empty and the 1 MB bar stays at zero.
        assertEquals("", panel.speed10KbText.getText().toString());
        assertEquals(0, panel.progress1Mb.getProgress());
    }

    @Test
    public void backDuringTheTestCancelsIt() throws Exception {
        CircleProgressBinding panel = startTest();
        // Waiting for the resolver row to show a time in ms makes sure back arrives while the
        // tests are running.
        runUntil(() -> panel.hostResolverText.getText().toString().contains("ms"));
        screen.onBackPressed();
        // The end time is fixed before the lambda so that runUntil runs for about 3 s of real time
        // after back is pressed.
        long end = System.currentTimeMillis() + 3000;
        runUntil(() -> System.currentTimeMillis() > end);

        assertTrue(screen.isFinishing());
        // If the run had continued after back, it would have reached the finished status within
        // those 3 s.
        assertFalse(panel.statusText.getText().toString().equals(text(StringRes.testFinished)));
    }

    @Test
    public void offlineStartShowsTheDialogAndRunsNothing() throws Exception {
        app.binding.HeaderScreenBinding binding = open();
        // The network is removed after the screen opens but before the click, so only the check
        // made at start sees it as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        binding.startPanel.startButton.performClick();
        // 3 s covers the second the screen waits before the tests begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, binding.startPanel.introLayout.getVisibility());
        // The status never switches to running, so no test was started.
        assertFalse(binding.testPanel.statusText.getText().toString().equals(text(StringRes.testRunning)));
    }

    @Test
    public void connectionLostBeforeTheTestsBeginShowsTheDialogAndRunsNothing() throws Exception {
        app.binding.HeaderScreenBinding binding = open();
        binding.startPanel.startButton.performClick();
        // The connection drops in the second the screen waits before the tests begin.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog shown is the one with an OK button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(com.sm.speedtester.R.id.ok_button));
        // An empty resolver row shows that not even the first test ran.
        assertEquals("", binding.testPanel.hostResolverText.getText().toString());
    }
}
