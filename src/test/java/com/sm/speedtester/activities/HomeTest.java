/*
 * Exercises the home screen. Each card is expected to open its screen only when online, with the
 * needed permissions and GPS, and otherwise to show the matching dialog or permission request. The
 * tests also cover the permission dialogs, drawer entries, rating, double back, the ad-free
 * purchase, consent and the periodic notification work. setUp prepares a synchronous WorkManager
 * and the flags that make every drawer entry show, then builds MainActivity once per test.
 * Permission requests also appear as started intents, so tap and tapResult skip those without a
 * component before reporting what a tap started.
 */
package com.sm.speedtester.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.common.module.storage.AppPref;
import com.google.android.material.navigation.NavigationView;
import com.module.ModuleResources;
import com.sm.speedtester.notification.workmanager.NotificationWorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.PermissionDialogs;
import ads.ToolbarHelper;
import res.StringRes;
import res.ViewIds;

/** The home screen: cards through their gates, drawer, back, purchase and consent, notification work. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Application app;
    private MainActivity home;
    /**
     * The permissions MainActivity asked for on start, captured in setUp before any test makes
     * other requests.
     */
    private String[] notificationPermissionAsked;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // WorkManager is set up before MainActivity is built, since the screen schedules its
        // notification work on start.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // a store install whose user gave consent: every drawer entry shows
        ToolbarHelper.canShowAds = true;
        AppPref.getInstance(app).setValue("EEA_USER", true);
        AppPref.getInstance(app).setValue("IS_FROM_PLAY_STORE", true);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The last request right after start-up is the notification permission, which the final
        // test checks.
        notificationPermissionAsked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
    }

    @After
    public void tearDown() {
        // Clears faked purchases so one test's purchase does not reach the next.
        BillingClient.setPurchasesForTest(Collections.emptyList());
    }

    private static void idle() {
        // past the cards' 1.5 s tap guard, and lets the billing and consent answers arrive
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Returns the class name of the screen the card starts, or null when the card only asked for
     * permissions or started nothing.
     */
    private String tap(int cardId) {
        home.findViewById(cardId).performClick();
        idle();
        Intent next;
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && next.getComponent() == null); // a permission request
        return next == null ? null : next.getComponent().getClassName();
    }

    private Intent tapResult() {
        Intent next;
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && next.getComponent() == null && next.getData() == null);
        return next;
    }

    private Menu drawer() {
        return ((NavigationView) home.findViewById(ViewIds.drawer_navigation_view)).getMenu();
    }

    @Test
    public void cardsOpenTheirScreensOnceOnlineWithPermissionsAndGps() {
        // Location and phone-state grants together satisfy every gated card below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Each tap idles 2 s, so the tap guard has passed before the next card is tapped.
        assertEquals(FiveGCheckActivity.class.getName(), tap(ViewIds.item_one));
        assertEquals(DataUsageActivity.class.getName(), tap(ViewIds.item_three));
        assertEquals(NetworkTestingActivity.class.getName(), tap(ViewIds.item_five));
        assertEquals(PingTestActivity.class.getName(), tap(ViewIds.item_six));
        assertEquals(SpeedTestActivity.class.getName(), tap(ViewIds.item_seven));
        assertEquals(WiFiSecurityActivity.class.getName(), tap(ViewIds.item_eight));
    }

    @Test
    public void gpsOffAsksToTurnLocationOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Location is granted but GPS is off, so nothing starts and the dialog names the cause.
        assertNull(tap(ViewIds.item_six));
        assertEquals(home.getString(StringRes.gpsDisabled),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.action_text)).getText().toString());
    }

    @Test
    public void offlineCardShowsTheNoInternetDialog() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Offline, the card starts nothing and shows a dialog with an OK button.
        assertNull(tap(ViewIds.item_seven));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.ok_button));
    }

    @Test
    public void deniedLocationShowsTheRationale() {
        // With no location grant, the card only requests permissions.
        assertNull(tap(ViewIds.item_five));
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        // Answers that request with both permissions denied, which should bring up the rationale
        // instead of a screen.
        home.onRequestPermissionsResult(24, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(StringRes.locationPermissionTitle),
                ((TextView) rationale.findViewById(ViewIds.permission_title)).getText().toString());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void usageAccessDialogShowsItsMessage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Phone state is granted but usage access is ignored, so the data usage card stops at the
        // usage-access dialog.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertNull(tap(ViewIds.item_three));
        assertTrue(ScreenText.of(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(home.getString(StringRes.usageAccessRequired)));
    }

    @Test
    public void permissionDialogButtonsCloseTheirOwnDialog() {
        // Cancel whose listener shows the next rationale: the first closes, the next stays open.
        PermissionDialogs.showPermissionDialog(home, "A", "a", v -> { },
                v -> PermissionDialogs.showPermissionDialog(home, "B", "b", w -> { }, w -> { }));
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(ViewIds.permission_cancel).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        // Idling runs the first dialog's delayed close while the second stays up.
        idle();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        // OK on the older of two open dialogs closes that one.
        PermissionDialogs.showPermissionDialog(home, "C", "c", v -> { }, v -> { });
        second.findViewById(ViewIds.permission_ok).performClick();
        assertFalse(second.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Cancel whose listener hides the dialogs: the delayed close still runs without a crash.
        PermissionDialogs.showPermissionDialog(home, "D", "d", v -> { }, v -> PermissionDialogs.hideDialog());
        Dialog last = ShadowDialog.getLatestDialog();
        last.findViewById(ViewIds.permission_cancel).performClick();
        idle();
        assertFalse(last.isShowing());
    }

    @Test
    public void drawerOpensLicenceAndPrivacyOnlyOnline() {
        shadowOf(home).getNextStartedActivity(); // the notification permission request
        // performIdentifierAction triggers the drawer item as if it were tapped.
        drawer().performIdentifierAction(ViewIds.navLicense, 0);
        assertEquals(LicenseDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        drawer().performIdentifierAction(ViewIds.navPrivacyPolicy, 0);
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertTrue(privacy.getStringExtra("url").startsWith("http"));
        // Offline, the privacy entry starts nothing and shows a dialog with an image instead.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        drawer().performIdentifierAction(ViewIds.navPrivacyPolicy, 0);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.image_view));
    }

    @Test
    public void ratingLeadsToTheStore() {
        drawer().performIdentifierAction(ViewIds.navRateApp, 0);
        ShadowDialog.getLatestDialog().findViewById(ModuleResources.id.tvRateApp).performClick();
        // Rating ends at a store URI for this package, which tapResult picks up.
        assertEquals("market://details?id=com.sm.speedtester", tapResult().getDataString());
    }

    @Test
    public void backTwiceLeaves() {
        // The first back press only arms the exit; a second press right after it finishes the
        // activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Opens the upgrade dialog and taps buy; the idle lets the billing answer arrive.
     */
    private void buyAdFree() {
        drawer().performIdentifierAction(ViewIds.navUpgrade, 0);
        ShadowDialog.getLatestDialog().findViewById(ModuleResources.id.tvBuy).performClick();
        idle();
    }

    @Test
    public void unpaidPurchaseKeepsAdsAndTheUpgradeEntry() {
        buyAdFree();
        // With no purchase faked, the flow ends unpaid: no ad-free flag is stored and the upgrade
        // entry stays.
        assertFalse(AppPref.getInstance(app).getValue("REMOVE_ADS_KEY", false));
        assertTrue(ToolbarHelper.canShowAds);
        assertTrue(drawer().findItem(ViewIds.navUpgrade).isVisible());
    }

    @Test
    public void purchaseStoresAdFreeAndHidesThePurchaseEntries() {
        // The ad_free item is faked as already purchased, so the buy flow sees it.
        BillingClient.setPurchasesForTest(Collections.singletonList(
                new Purchase("ad_free", Purchase.PurchaseState.PURCHASED, false)));
        buyAdFree();
        assertTrue(AppPref.getInstance(app).getValue("REMOVE_ADS_KEY", false));
        assertFalse(ToolbarHelper.canShowAds);
        assertFalse(drawer().findItem(ViewIds.navUpgrade).isVisible());
        assertFalse(drawer().findItem(ViewIds.navRemoveAds).isVisible());
    }

    @Test
    public void removeAdsEntryAsksForConsent() {
        // Ads start off. The entry should run the consent flow, whose answer arrives during the
        // idle and turns ads back on.
        ToolbarHelper.canShowAds = false;
        drawer().performIdentifierAction(ViewIds.navRemoveAds, 0);
        idle();
        assertTrue(ToolbarHelper.canShowAds);
    }

    @Test
    public void notificationPermissionIsAskedAndWorkScheduledEverySixHours() throws Exception {
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, notificationPermissionAsked[0]);
        // The unique work is named after the worker class; exactly one enqueued periodic request
        // with a six-hour interval is expected.
        List<WorkInfo> work = WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(NotificationWorkManager.class.getName()).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        assertEquals(TimeUnit.HOURS.toMillis(6), work.get(0).getPeriodicityInfo().getRepeatIntervalMillis());
    }
}
