/*
 * Robolectric tests of the app's start: SplashActivity checks the install source and billing, then
 * counts down and opens MainActivity or DemoActivity, and DemoActivity shows a stored change
 * status. Work runs synchronously and ads start off. The purchases set for tests are reset after
 * each test, since they and canShowAds are static and would carry over. Results are read back from
 * AppPref and from the activity the splash starts.
 */
package com.sm.speedtester.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.common.module.storage.AppPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import ads.AdDataStore;
import ads.AppConstants;
import ads.AppUtils;
import ads.ToolbarHelper;

/** The start: SplashActivity's store check, restore, countdown and route, and the demo page it may route to. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        ToolbarHelper.canShowAds = false;
    }

    @After
    public void tearDown() {
        BillingClient.setPurchasesForTest(Collections.emptyList());
    }

    /** Online, the countdown starts once billing and consent answer (the system's connectivity broadcast). */
    private SplashActivity startOnline() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The broadcast stands in for the system's connectivity change, and four seconds of looper
        // time cover the countdown.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return splash.get();
    }

    @Test
    public void onlineUnpaidStartGoesHomeAfterTheCountdown() {
        SplashActivity splash = startOnline();
        assertTrue(String.join("|", ScreenText.of(splash.getWindow().getDecorView())).contains("1.2.1"));
        // IS_FROM_PLAY_STORE is read with the default true, so this passes only if the splash
        // wrote false; for REMOVE_ADS_KEY, false is also the default.
        assertFalse(AppPref.getInstance(app).getValue("IS_FROM_PLAY_STORE", true));
        assertFalse(AppPref.getInstance(app).getValue("REMOVE_ADS_KEY", false));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storeInstallAsksForConsentThenGoesHomeWhenNoInterstitialFills() {
        // The install source is set for both the installing and the initiating package.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        SplashActivity splash = startOnline();
        assertTrue(AppPref.getInstance(app).getValue("IS_FROM_PLAY_STORE", false));
        // canShowAds is reset to false in setUp, so true here was set by the splash after a store
        // install.
        assertTrue(ToolbarHelper.canShowAds);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidPurchaseIsRestored() {
        BillingClient.setPurchasesForTest(Collections.singletonList(
                new Purchase("ad_free", Purchase.PurchaseState.PURCHASED, true)));
        SplashActivity splash = startOnline();
        assertTrue(AppPref.getInstance(app).getValue("REMOVE_ADS_KEY", false));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineWithChangedStatusOpensTheDemoPage() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AppPref.getInstance(app).setValue("isStatusChanged", true);
        // The intent AppUtils builds for a notification sets launchedFromNotif as soon as the
        // splash is created, before any looper time passes.
        Intent fromNotification = AppUtils.createSplashIntent(app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, fromNotification).setup().get();
        assertTrue(AppConstants.launchedFromNotif);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(DemoActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void demoPageShowsTheStoredChangeStatus() {
        // buttonText holds two labels joined by ##; the page shows both labels as well as the
        // description.
        AdDataStore.save(app, "{\"isError\":false,\"changeStatus\":{\"description\":\"We moved\","
                + "\"buttonText\":\"New app##Install\",\"playStoreUrl\":\"market://details?id=x.y\"}}");
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        String texts = String.join("|", ScreenText.of(demo.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("We moved") && texts.contains("New app") && texts.contains("Install"));
        demo.findViewById(com.sm.speedtester.R.id.continue_button).performClick();
        Intent home = shadowOf(demo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("comeFromDemo", false));
    }
}
