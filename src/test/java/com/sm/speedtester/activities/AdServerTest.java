/*
 * Tests MainActivity.fetchServerAds against a JDK HttpServer on the loopback address. serve
 * answers every path with a fixed status and body and points RetrofitProvider.adServerUrl at that
 * server. fetch builds a home screen, calls fetchServerAds and pumps the main looper until the
 * listener reports a result. Each test then checks what AdDataStore and AppPref hold after a good
 * answer, a 500, an empty list or a closed port. tearDown stops the server and sets the URL back
 * to the system property.
 */
package com.sm.speedtester.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.common.module.storage.AppPref;
import com.sm.speedtester.datalayers.retrofit.RetrofitProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.AdDataStore;

/** BillingAdActivity.fetchServerAds against an ad server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AdServerTest {
    /**
     * One category holding one ad named "A", plus a changeStatus object; the first test looks for
     * that app name in storage and for the status flag.
     */
    private static final String ADS = "{\"isError\":false,\"data\":[{\"adsOfThisCategory\":[{\"appName\":\"A\"}]}],"
            + "\"changeStatus\":{\"description\":\"d\",\"buttonText\":\"b\"}}";
    private Application app;
    private HttpServer server;
    /**
     * volatile because the server thread writes it and the test thread reads it.
     */
    private volatile String requested;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A synchronous executor makes any WorkManager work run right away on the thread that
        // enqueues it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        // The URL goes back to the configured property, which is null if none is set, so later
        // tests don't point at a stopped server.
        RetrofitProvider.adServerUrl = System.getProperty("speedtester.adServerUrl");
    }

    private void serve(int status, String body) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested = exchange.getRequestURI().toString();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The response length is the exact byte count of the body, so "oops" is sent with
            // length 4.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The trailing slash makes this a base URL that request paths such as app/getAds are
        // resolved against.
        RetrofitProvider.adServerUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private MainActivity home;

    /** Runs fetchServerAds on a home screen and waits for its listener. */
    private boolean fetch() throws InterruptedException {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        CountDownLatch done = new CountDownLatch(1);
        AtomicBoolean loaded = new AtomicBoolean();
        // The latch is counted down on any outcome, loaded or not, so fetch returns whenever the
        // listener is called.
        home.fetchServerAds(isLoaded -> {
            loaded.set(isLoaded);
            done.countDown();
        });
        // At most 100 rounds of 50 ms, about 5 seconds. Each round idles the main looper so
        // callbacks posted there run while the HTTP call runs on another thread.
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(50, TimeUnit.MILLISECONDS);
        }
        // Fails if the listener was never called within the rounds above.
        assertEquals(0, done.getCount());
        return loaded.get();
    }

    @Test
    public void adsAreStoredAndTheChangedStatusKept() throws Exception {
        serve(200, ADS);
        assertTrue(fetch());
        // Only the path and the appKey parameter name are checked, not the key's value.
        assertTrue(requested.startsWith("/app/getAds?appKey="));
        assertTrue(AdDataStore.load(app).contains("\"appName\":\"A\""));
        assertTrue(AppPref.getInstance(app).getValue("isStatusChanged", false));
        // the home screen's own fetch (at its start) hands over to the demo page
        String opened = null;
        // getNextStartedActivity removes each intent as it returns it, so every pass looks at the
        // next activity the home screen started, for up to about 5 seconds.
        for (int i = 0; i < 100 && !DemoActivity.class.getName().equals(opened); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            android.content.Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && next.getComponent() != null) opened = next.getComponent().getClassName();
        }
        assertEquals(DemoActivity.class.getName(), opened);
    }

    @Test
    public void serverErrorStoresNothing() throws Exception {
        serve(500, "oops");
        assertFalse(fetch());
        // An empty string is what load returns when nothing has been stored.
        assertEquals("", AdDataStore.load(app));
        assertFalse(AppPref.getInstance(app).getValue("isStatusChanged", false));
    }

    @Test
    public void emptyAdListIsReportedAsNotLoaded() throws Exception {
        serve(200, "{\"isError\":false,\"data\":[]}");
        assertFalse(fetch());
        assertEquals("", AdDataStore.load(app));
    }

    @Test
    public void unreachableServerStoresNothing() throws Exception {
        serve(200, ADS);
        // Stopping the server right after starting it leaves a URL whose port refuses connections.
        // server is set to null so tearDown doesn't stop it again.
        server.stop(0);
        server = null;
        assertFalse(fetch());
        assertEquals("", AdDataStore.load(app));
    }
}
