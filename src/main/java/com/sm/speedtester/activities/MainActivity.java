/*
 * Runs the home screen: a navigation drawer plus feature cards for 5G check, speed test, network
 * testing, Wi-Fi security, ping and data usage. A card click passes a shared 1.5-second debounce
 * and then a check method. That method tests connectivity and permissions, and for speed and ping
 * tests also GPS, before launching the feature activity. Permission requests and trips to system
 * settings come back through onRequestPermissionsResult or onActivityResult, keyed by request
 * code, and these usually call the same check again so the chain resumes. Saved preference flags
 * and ToolbarHelper.canShowAds decide the banner and which drawer items and toolbar icons show;
 * they are reapplied in onResume and onComplete.
 */
package com.sm.speedtester.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.common.module.activity.PrivacyPolicyActivity;
import com.common.module.storage.AppPref;
import com.google.android.material.navigation.NavigationView;
import com.module.utils.Utils;
import com.sm.speedtester.datalayers.serverad.OnAdLoaded;
import com.sm.speedtester.notification.workmanager.NotificationWorkManager;

import ads.AppUtils;
import ads.Dialogs;
import ads.PermissionDialogs;
import ads.ToolbarHelper;
import ads.WifiHelper;
import app.binding.DrawerScreenBinding;
import callback.ActivityCallback;
import res.DrawableRes;
import res.StringRes;
import res.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BillingAdActivity implements ActivityCallback, OnAdLoaded, NavigationView.OnNavigationItemSelectedListener {

    private final String[] locationPermissions = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private final String[] phonePermissions = {
            android.Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Set in init from the presence of the comeFromDemo extra; it stops adLoad from redirecting to
     * DemoActivity.
     */
    boolean cameFromDemo = false;
    private DrawerScreenBinding binding;
    /**
     * One timestamp is shared by every card handler, so a click on any card blocks clicks on all
     * cards for 1500 ms.
     */
    private long lastClickTime = 0;
    private final String[] notificationPermissions = {
            android.Manifest.permission.POST_NOTIFICATIONS
    };
    /**
     * Wall-clock time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long lastBackPressTime = 0;
    /**
     * Holds only the usage-access dialog, so showUsageAccessDialog and onDestroy can dismiss it.
     */
    private Dialog dialog;

    private void setupAds() {
        loadAds();
    }



    private void openPingTest() {
        // Reached only after checkPingPermission has confirmed network and location permission. If
        // GPS is off, the dialog's action opens location settings with code 27, and
        // onActivityResult then launches the ping test.
        if (isGpsEnabled(this)) {
            Intent pingTestIntent = new Intent(this, PingTestActivity.class);
            launchIntent(pingTestIntent);
        } else {
            Dialogs.showActionDialog(this, getString(StringRes.gpsDisabled), this::requestPingLocationSettings);
        }
    }

    private void openSpeedTest() {
        if (isGpsEnabled(this)) {
            Intent intent = new Intent(this, SpeedTestActivity.class);
            // The scale-up animation grows the new screen from the tapped card's bounds, from
            // (0,0) to its width and height.
            startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(binding.itemSeven, 0, 0, binding.itemSeven.getWidth(), binding.itemSeven.getHeight()).toBundle());
        } else {
            Dialogs.showActionDialog(this, getString(StringRes.gpsDisabled), this::requestSpeedTestLocationSettings);
        }
    }

    private void openNetworkTesting() {
        Intent intent = new Intent(this, NetworkTestingActivity.class);
        startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(binding.itemFive, 0, 0, binding.itemFive.getWidth(), binding.itemFive.getHeight()).toBundle());
    }

    private void checkWifiConnection() {
        if (AppUtils.isWifiConnected(this)) {
            return;
        }
        Dialogs.showConfirmationDialog(this, this::enableWifi);
    }

    private void handleBackPress() {
        // The second press must come within 1500 ms of the first. Example: a press at 10,000 ms
        // shows the toast; a press at 11,200 gives 11,500 > 11,200 and finishes; a press at 11,600
        // shows the toast again and restarts the window.
        if (lastBackPressTime + 1500L > System.currentTimeMillis()) {
            finish();
        } else {
            showToastIf(getString(StringRes.pressBackAgainToExit), true);
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    private void hideRemoveAdsItem(NavigationView navigationView) {
        navigationView.getMenu().findItem(ViewIds.navRemoveAds).setVisible(false);
    }

    private void hideUpgradeItem(NavigationView navigationView) {
        navigationView.getMenu().findItem(ViewIds.navUpgrade).setVisible(false);
    }

    private void setupNavigationDrawer() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, binding.drawerLayout, binding.toolbar,
                StringRes.navigationDrawerOpen, StringRes.navigationDrawerClose);
        binding.drawerLayout.addDrawerListener(toggle);
        binding.navigationView.setNavigationItemSelectedListener(this);

        // Ad-free users lose both purchase items. Users not flagged EEA_USER then also lose the
        // remove-ads item, whose handler requests consent.
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            hideUpgradeItem(binding.navigationView);
            hideRemoveAdsItem(binding.navigationView);
        }

        if (!AppPref.getInstance(this).getValue("EEA_USER", false)) {
            hideRemoveAdsItem(binding.navigationView);
        }
    }

    public static boolean isGpsEnabled(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network-only location counts as disabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void requestPingLocationSettings(View v) {
        AppUtils.requestLocationSettings(MainActivity.this, 27);
    }

    private void requestSpeedTestLocationSettings(View v) {
        AppUtils.requestLocationSettings(MainActivity.this, 23);
    }

    private void enableWifi(View v) {
        WifiHelper.enableWifi(this);
    }

    private void openDrawer(View v) {
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    private void onRemoveAdsClicked(View v) {
        showRemoveAds();
    }

    private void onRateClicked(View v) {
        showRateApp();
    }


    private void onFiveGCardClicked(View v) {
        // Debounce: with lastClickTime 10,000, a tap at 11,000 (gap 1000) is ignored, while a tap
        // at 11,600 (gap 1600) passes and becomes the new reference. The same pattern guards each
        // card handler below.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500L) return;
        lastClickTime = SystemClock.elapsedRealtime();
        checkFiveGPermission();
    }

    private void onSpeedTestClicked(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500L) return;
        lastClickTime = SystemClock.elapsedRealtime();
        checkSpeedTestPermission();
    }

    private void onNetworkTestClicked(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500L) return;
        lastClickTime = SystemClock.elapsedRealtime();
        checkNetworkPermission();
    }

    private void onWifiClicked(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500L) return;
        lastClickTime = SystemClock.elapsedRealtime();
        openWifiSecurity();
    }

    private void onPingTestClicked(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500L) return;
        lastClickTime = SystemClock.elapsedRealtime();
        checkPingPermission();
    }

    private void onDataUsageClicked(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500L) return;
        lastClickTime = SystemClock.elapsedRealtime();
        checkDataUsagePermission();
    }

    private void onRateAppConfirmed(View view) {
        AppUtils.openAppStore(this);
    }

    private void onBuyAdFreeConfirmed(View v) {
        queryAdFreeProduct();
    }

    private void onNavRateClicked(View v) {
        AppUtils.openAppStore(this);
    }

    private void openUsageAccessSettings(View v) {
        // needsAdRefresh is cleared before leaving for a settings screen. Request code 1 brings
        // control back to onActivityResult case 1, which checks the phone permission and usage
        // access again.
        needsAdRefresh = false;
        startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1);
    }

    /**
     * Used as the confirm action of the rationale dialog. When
     * PermissionDialogs.shouldShowRationale reports false, the user is sent to the app's settings
     * page, because a new runtime request would not show a prompt. Otherwise the permissions are
     * requested again with the same code, which leads back to onRequestPermissionsResult.
     */
    private void requestPermissionsOrOpenSettings(String[] permissions, int requestCode, View v) {
        if (!PermissionDialogs.shouldShowRationale(MainActivity.this, permissions)) {
            needsAdRefresh = false;
            AppUtils.openAppSettings(this, requestCode);
        } else {
            PermissionDialogs.requestPermissions(MainActivity.this, permissions, requestCode);
        }
    }

    private void checkDataUsagePermission() {
        // Data usage needs two grants in order: READ_PHONE_STATE as a runtime permission (code 2),
        // then usage-stats access, which can only be granted in system settings through
        // showUsageAccessDialog.
        if (PermissionDialogs.hasAllPermissions(this, phonePermissions)) {
            if (AppUtils.hasUsageStatsPermission(this)) {
                Intent intent = new Intent(this, DataUsageActivity.class);
                startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(binding.itemThree, 0, 0, binding.itemThree.getWidth(), binding.itemThree.getHeight()).toBundle());
            } else {
                showUsageAccessDialog(getString(StringRes.usageAccessRequired));
            }
            return;
        }
        PermissionDialogs.requestPermissions(this, phonePermissions, 2);
    }

    private void openLicense() {
        launchIntent(new Intent(this, LicenseDetailActivity.class));
    }

    private void checkNetworkPermission() {
        // Connectivity is tested before permissions, so an offline user only sees the OK dialog
        // and is never prompted. Code 24 is handled together with 25 in
        // onRequestPermissionsResult.
        if (!AppUtils.isNetworkConnected(this)) {
            Dialogs.showOkDialog(this);
            return;
        }
        if (PermissionDialogs.hasAllPermissions(this, locationPermissions)) {
            openNetworkTesting();
        } else {
            PermissionDialogs.requestPermissions(this, locationPermissions, 24);
        }
    }

    private void checkPingPermission() {
        if (!AppUtils.isNetworkConnected(this)) {
            Dialogs.showOkDialog(this);
            return;
        }
        if (PermissionDialogs.hasAllPermissions(this, locationPermissions)) {
            openPingTest();
        } else {
            PermissionDialogs.requestPermissions(this, locationPermissions, 26);
        }
    }

    private void openPrivacyPolicy() {
        Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
        intent.putExtra("url", PrivacyPolicyActivity.policyUrl());
        startActivity(intent);
    }

    private void checkSpeedTestPermission() {

        // Speed test chain: network, then location permission (code 22), then GPS in openSpeedTest
        // (settings code 23). Each granted step calls this method again.
        if (!AppUtils.isNetworkConnected(this)) {
            Dialogs.showOkDialog(this);
            return;
        }
        if (PermissionDialogs.hasAllPermissions(this, locationPermissions)) {
            openSpeedTest();
        } else {
            PermissionDialogs.requestPermissions(this, locationPermissions, 22);
        }
    }

    private void openFiveGCheck() {
        Intent intent = new Intent(MainActivity.this, FiveGCheckActivity.class);
        intent.putExtra("PASS_DATA_WITH_INTENT", "CHECK_5G");
        launchIntent(intent);
    }


    /**
     * Order matters: the drawer and listeners need binding from onCreate. Ads are fetched after
     * cameFromDemo is set, because adLoad reads it. The notification prompt is requested last.
     */
    private void init() {
        cameFromDemo = getIntent().hasExtra("comeFromDemo");
        setupNavigationDrawer();
        setupClickListeners();
        scheduleNotificationWork();
        setupAds();
        showNavigationButton();
        checkPendingPurchase();
        requestNotificationPermission();
    }

    private void openWifiSecurity() {
        Intent intent = new Intent(MainActivity.this, WiFiSecurityActivity.class);
        startActivity(intent);
    }

    private void checkLocationForWifi() {
        // Location permission is required only from API 27 onward; older devices go straight to
        // the Wi-Fi check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (PermissionDialogs.hasAllPermissions(this, locationPermissions)) {
                checkWifiConnection();
            } else {
                PermissionDialogs.requestPermissions(MainActivity.this, locationPermissions, 3);
            }
        } else {
            checkWifiConnection();
        }
    }

    private void showRateApp() {
        Utils.showRateAppDialog(this, this::onRateAppConfirmed);
    }

    private void showRemoveAds() {
        if (!AppUtils.isNetworkConnected(this)) {
            Dialogs.showImageDialog(this);
            return;
        }
        Utils.showDialogBuyAdFree(MainActivity.this, this::onBuyAdFreeConfirmed);
    }

    private void openPrivacyPolicyIfAllowed() {
        if (!AppUtils.isNetworkConnected(this)) {
            Dialogs.showImageDialog(this);
        } else {
            openPrivacyPolicy();
        }
    }

    private void loadAds() {
        fetchServerAds(this);
    }

    private void requestNotificationPermission() {
        // POST_NOTIFICATIONS exists only from API 33. Its result code 1234 has no case in
        // onRequestPermissionsResult, so a denial does nothing further.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionDialogs.hasAllPermissions(this, notificationPermissions)) {
                PermissionDialogs.requestPermissions(this, notificationPermissions, 1234);
            }
        }
    }


    @Override
    protected ActivityCallback getOnCompleteListener() {
        // Returning this activity makes onComplete the callback the base class invokes.
        return this;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    public void adLoad(boolean isAdLoaded) {

        if (!cameFromDemo && AppPref.getInstance(this).getValue("isStatusChanged", false)) {
            Intent intent = new Intent(MainActivity.this, DemoActivity.class);
            startActivity(intent);
            finish();
        }

    }

    private void showNavigationButton() {
        binding.menuIcon.setVisibility(View.VISIBLE);
    }

    private void checkPendingPurchase() {
        if (AppPref.getInstance(this).getValue("IS_PURCHASE_PENDING", false)) {
            // Shown at startup and again in each onComplete while the pending-purchase flag stays
            // set.
            Dialogs.showNonCancelableDialog(this);
        }
    }

    /**
     * Icon names do not match their actions: settingsIcon opens the drawer, searchIcon offers ad
     * removal, and menuIcon opens the rate dialog.
     */
    public void setupClickListeners() {
        binding.settingsIcon.setOnClickListener(view -> openDrawer(view));
        binding.searchIcon.setOnClickListener(view -> onRemoveAdsClicked(view));
        binding.menuIcon.setOnClickListener(view -> onRateClicked(view));
        binding.itemOne.setOnClickListener(view -> onFiveGCardClicked(view));
        binding.itemSeven.setOnClickListener(view -> onSpeedTestClicked(view));
        binding.itemFive.setOnClickListener(view -> onNetworkTestClicked(view));
        binding.itemEight.setOnClickListener(view -> onWifiClicked(view));
        binding.itemSix.setOnClickListener(view -> onPingTestClicked(view));
        binding.itemThree.setOnClickListener(view -> onDataUsageClicked(view));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any return from an activity started for a result clears needsAdRefresh. The request code
        // then selects how the interrupted chain continues.
        needsAdRefresh = false;
        switch (requestCode) {
            case 1:
                // Code 1 comes from the usage-access settings screen. Data usage opens only if
                // both the phone permission and usage access are now granted; otherwise the phone
                // permission is requested again.
                if (!PermissionDialogs.hasAllPermissions(MainActivity.this, phonePermissions)) {
                    PermissionDialogs.requestPermissions(this, phonePermissions, 2);
                } else {
                    if (AppUtils.hasUsageStatsPermission(getApplicationContext())) {
                        launchIntent(new Intent(this, DataUsageActivity.class));
                    }
                }
                break;

            case 25:
                // Code 25 opens network testing directly, with no connectivity or permission
                // recheck.
                Intent intent = new Intent(this, NetworkTestingActivity.class);
                startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(binding.itemFive, 0, 0, binding.itemFive.getWidth(), binding.itemFive.getHeight()).toBundle());
                break;

            case 22:
                checkSpeedTestPermission();
                break;
            case 23:
                // Codes 23 and 27 come back from location settings and launch the speed test or
                // ping test without re-reading the GPS state.
                Intent speedTestIntent = new Intent(this, SpeedTestActivity.class);
                startActivity(speedTestIntent, ActivityOptionsCompat.makeScaleUpAnimation(binding.itemSeven, 0, 0, binding.itemSeven.getWidth(), binding.itemSeven.getHeight()).toBundle());
                break;
            case 24:
                checkNetworkPermission();
                break;
            case 26:
                checkPingPermission();
                break;
            case 27:
                Intent pingIntent = new Intent(MainActivity.this, PingTestActivity.class);
                launchIntent(pingIntent);
                break;
            case 2:
                checkDataUsagePermission();

                break;
            case 3:
                checkLocationForWifi();
                break;
            case 30:
                isGpsEnabled(this);
                break;
            case 1221:
                // Code 1221 is the 5G phone-permission request. If the permission is granted the
                // 5G check resumes; otherwise the rationale is shown.
                if (PermissionDialogs.hasAllPermissions(this, phonePermissions)) {
                    checkFiveGPermission();
                } else {
                    showPermissionRationale(requestCode, getString(StringRes.phonePermissionTitle), getString(StringRes.phonePermissionMessage), phonePermissions);
                }
                break;
        }
    }



    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            handleBackPress();
        }
    }

    @Override
    public void onComplete() {
        // Skips view updates when the activity is already finishing, as after adLoad has
        // redirected to DemoActivity.
        if (isFinishing()) {
            return;
        }
        // When ads cannot be shown, both purchase items are hidden from the drawer along with the
        // banner.
        if (ToolbarHelper.canShowAds) {
            ToolbarHelper.showBanner(binding.itemTwo, this);
        } else {
            binding.itemTwo.setVisibility(View.GONE);
            hideRemoveAdsItem(binding.navigationView);
            hideUpgradeItem(binding.navigationView);

        }
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            binding.searchIcon.setVisibility(View.GONE);
        }
        checkPendingPurchase();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DrawerScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // adjust toolbar when system bars overlap
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setWindowFullScreen(binding.toolbar);
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(binding.itemFour, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right,

                            systemBarsInsets.bottom);

                    return insets;
                }
            });
        }
        init();
    }

    @Override
    protected void onDestroy() {
        cancelToast();
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Item ids are compared in an if-chain rather than a switch. Every branch falls through to
        // closing the drawer.
        if (itemId == ViewIds.navRateApp) {
            Utils.showRateAppDialog(this, this::onNavRateClicked);
        } else if (itemId == ViewIds.navShareApp) {
            AppUtils.shareText(this,getString(StringRes.shareAppText));
        } else if (itemId == ViewIds.navLicense) {
            openLicense();
        } else if (itemId == ViewIds.navPrivacyPolicy) {
            openPrivacyPolicyIfAllowed();
        } else if (itemId == ViewIds.navRemoveAds) {
            // Both branches may call requestConsent. Only an online, already ad-free user gets the
            // item hidden instead.
            if (AppUtils.isNetworkConnected(this)) {
                if (!AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
                    requestConsent();
                } else {
                    hideRemoveAdsItem(binding.navigationView);
                }
            } else {
                requestConsent();
            }
        } else if (itemId == ViewIds.navUpgrade) {
            showRemoveAds();
        } else if (itemId == ViewIds.navLink) {
            Dialogs.showLinkDialog(this);
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        // Returning false keeps NavigationView from marking the tapped item as selected.
        return false;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button skips this class's back handling and goes straight to the
            // superclass.
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 24:
            case 25:
                // Each case counts the granted entries. If fewer entries were granted than results
                // returned, a rationale is shown. If everything was granted and at least one
                // result arrived, the feature check runs again. An empty result, as when the
                // request is interrupted, gives 0 == 0 and does neither.
                List<String> arrayListPermissionForNetwork = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        arrayListPermissionForNetwork.add(permissions[i]);
                    }
                }
                if (arrayListPermissionForNetwork.size() != grantResults.length) {
                    showPermissionRationale(requestCode, getString(StringRes.locationPermissionTitle), getString(StringRes.locationPermissionMessage), locationPermissions);
                } else if (grantResults.length > 0) {
                    checkNetworkPermission();
                }
                break;
            case 2:
                List<String> arrayListPermissionForDataUsage = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        arrayListPermissionForDataUsage.add(permissions[i]);
                    }
                }
                if (arrayListPermissionForDataUsage.size() != grantResults.length) {
                    showPermissionRationale(requestCode, getString(StringRes.dataUsagePermissionTitle), getString(StringRes.dataUsagePermissionMessage), phonePermissions);
                } else if (grantResults.length > 0) {
                    checkDataUsagePermission();
                }
                break;

            case 26:
            case 27:
                List<String> arrayListPermission = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        arrayListPermission.add(permissions[i]);
                    }
                }
                if (arrayListPermission.size() != grantResults.length) {
                    showPermissionRationale(requestCode, getString(StringRes.locationPermissionTitle), getString(StringRes.locationPermissionMessage), locationPermissions);
                } else if (grantResults.length > 0) {
                    checkPingPermission();
                }
                break;

            case 1221:
                List<String> arrayListPermissionFor5G = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        arrayListPermissionFor5G.add(permissions[i]);
                    }
                }
                if (arrayListPermissionFor5G.size() != grantResults.length) {
                    showPermissionRationale(requestCode, getString(StringRes.phonePermissionTitle), getString(StringRes.phonePermissionMessage), phonePermissions);
                } else if (grantResults.length > 0) {
                    checkFiveGPermission();

                }
                break;

            case 3:
                List<String> arrayListPermissionForWifi = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        arrayListPermissionForWifi.add(permissions[i]);
                    }
                }
                if (arrayListPermissionForWifi.size() != grantResults.length) {
                    showPermissionRationale(requestCode, getString(StringRes.locationPermissionTitle), getString(StringRes.wifiLocationPermissionMessage), locationPermissions);
                } else if (grantResults.length > 0) {
                    checkLocationForWifi();
                }
                break;

            case 5:
                // Code 5 only shows a rationale on denial; a full grant starts nothing.
                List<String> arrayListPermissionforBroadband = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        arrayListPermissionforBroadband.add(permissions[i]);
                    }
                }
                if (arrayListPermissionforBroadband.size() != grantResults.length) {
                    showPermissionRationale(requestCode, getString(StringRes.locationPermissionTitle), getString(StringRes.locationPermissionRequired), locationPermissions);

                }
                break;

            case 16:
            case 22:
                // Codes 16 and 22 share the speed-test handling.
                List<String> arrayListPermissionforSpeed = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        arrayListPermissionforSpeed.add(permissions[i]);
                    }
                }
                if (arrayListPermissionforSpeed.size() != grantResults.length) {
                    showPermissionRationale(requestCode, getString(StringRes.locationPermissionTitle), getString(StringRes.locationPermissionMessage), locationPermissions);
                } else if (grantResults.length > 0) {
                    checkSpeedTestPermission();
                }
                break;

        }

    }

    @Override
    protected void onResume() {
        // Rerun on every resume so that a purchase or an ad-state change made elsewhere shows up
        // on return.
        if (ToolbarHelper.canShowAds) {
            ToolbarHelper.showBanner(binding.itemTwo, this);
        } else {
            binding.itemTwo.setVisibility(View.GONE);

        }
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            // Once ads are removed, menuIcon (still wired to rating) shows the rate-app icon.
            binding.menuIcon.setImageResource(DrawableRes.rateAppIcon);
            binding.searchIcon.setVisibility(View.GONE);
            hideUpgradeItem(binding.navigationView);

        }
        // Without the IS_FROM_PLAY_STORE flag, the remove-ads icon and the upgrade item are hidden
        // as well.
        if (!AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            binding.searchIcon.setVisibility(View.GONE);
            hideUpgradeItem(binding.navigationView);

        }
        super.onResume(); // Always call the superclass
    }

    /**
     * Calls ActivityCompat directly rather than PermissionDialogs. The results arrive in
     * onRequestPermissionsResult under the same code.
     */
    public void askPermissions(String[] permission, int requestCode) {
        ActivityCompat.requestPermissions(MainActivity.this, permission, requestCode);
    }

    private void showPermissionRationale(int requestCode, String title, String message, String[] permission) {
        // Any earlier permission dialog is hidden first so only one is on screen. The cancel
        // action is empty, so declining just closes it.
        PermissionDialogs.hideDialog();
        PermissionDialogs.showPermissionDialog(this, title, message, (v) -> requestPermissionsOrOpenSettings(permission, requestCode, v), (v) -> {
        });
    }

    private void scheduleNotificationWork() {
        // Requests NotificationWorkManager every 6 hours under a unique name equal to its class
        // name. With the KEEP policy, an existing schedule stays as it is on each launch instead
        // of being replaced or reset.
        PeriodicWorkRequest notificationWorkRequest = new PeriodicWorkRequest.Builder(NotificationWorkManager.class, 6, TimeUnit.HOURS)
                .addTag(NotificationWorkManager.class.getName())
                .build();

        WorkManager workManager = WorkManager.getInstance(getApplicationContext());
        workManager.enqueueUniquePeriodicWork(NotificationWorkManager.class.getName(), ExistingPeriodicWorkPolicy.KEEP, notificationWorkRequest);

    }

    private void checkFiveGPermission() {
        // Unlike the other checks, this one asks for permission through askPermissions with code
        // 1221 and requires no GPS.
        if (AppUtils.isNetworkConnected(MainActivity.this)) {
            if (PermissionDialogs.hasAllPermissions(this, phonePermissions)) {
                openFiveGCheck();
            } else {
                PermissionDialogs.hideDialog();
                askPermissions(phonePermissions, 1221);
            }
        } else Dialogs.showOkDialog(this);
    }

    public void showUsageAccessDialog(String message) {
        // A previous usage-access dialog is dismissed before a new one is stored, so the field
        // never points at a stale dialog that is still showing.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = PermissionDialogs.showConfirmDialog(this, message, v -> openUsageAccessSettings(v), v -> {
        });
    }
}
