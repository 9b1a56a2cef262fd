/*
 * Checks the two web pages reached from the home screen's drawer. Selecting a drawer item yields
 * the Intent that MainStarts.after returns, and the test builds the target activity from it under
 * Robolectric. The WebView's last loaded URL is then read from its shadow. The privacy test serves
 * its page from a local HttpServer and passes that server's URL through the "privacy.url" system
 * property. tearDown clears the property and stops the server, so neither leaks into later tests.
 */
package com.sm.speedtester.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebView;

import com.common.module.activity.PrivacyPolicyActivity;
import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.R;
import res.ViewIds;

/** The licence and privacy pages, opened from the home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Set only by the privacy test; it stays null when the licence test runs alone.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // The property is JVM-wide and outlives the test, so a later test would otherwise load the
        // local server's URL.
        System.clearProperty("privacy.url");
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Looks the item up in the drawer's menu and hands it straight to onNavigationItemSelected
     * instead of tapping it. The returned Intent is the one that selection starts.
     */
    private static Intent fromDrawer(int itemId) {
        return MainStarts.after(main -> {
            NavigationView drawer = main.findViewById(R.id.drawer_navigation_view);
            MenuItem item = drawer.getMenu().findItem(itemId);
            main.onNavigationItemSelected(item);
        });
    }

    @Test
    public void licenceShowsTheBundledPage() throws Exception {
        Intent licence = fromDrawer(ViewIds.navLicense);
        LicenseDetailActivity activity = Robolectric.buildActivity(LicenseDetailActivity.class, licence).setup().get();
        WebView page = activity.findViewById(R.id.wvAll);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/license/license.html", url);
        // The URL only shows which path was loaded, so the bundled file is also read to prove it
        // holds the licence text.
        try (InputStream in = activity.getAssets().open("license/license.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Apache License"));
        }
        // Tapping the ivSettings icon on this screen is expected to close it.
        activity.findViewById(R.id.ivSettings).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsThePageTheSettingNames() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/policy", exchange -> {
            byte[] body = "<html><body>Privacy policy</body></html>".getBytes(StandardCharsets.UTF_8);
            // The length sent in the headers must equal the body's byte count, or the response is
            // cut short or left hanging.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String policyUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/policy";
        // Set before the drawer selection and the activity build, so the page URL can come from
        // it.
        System.setProperty("privacy.url", policyUrl);

        Intent privacy = fromDrawer(ViewIds.navPrivacyPolicy);
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        WebView page = activity.findViewById(R.id.wvAll);
        assertEquals(policyUrl, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }
}
