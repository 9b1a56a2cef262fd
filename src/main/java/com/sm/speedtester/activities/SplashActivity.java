/*
 * Launch screen that decides when and where the app goes after start-up. onCreate records the
 * notification flag and the store-install flag, may start billing, and usually calls init, which
 * runs a 3 or 15 second countdown while an interstitial ad may load. The countdown finishing, the
 * ad loading, or the ad failing followed by a 3 second wait each lead to checkPermissions, which
 * either navigates or requests pendingKeys. Permission results lead to navigateNext or to a
 * rationale dialog. The flags proceeded, navigated and permissionRequested stop repeated entry,
 * and leaving before proceeded is set ends the process.
 */
package com.sm.speedtester.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Process;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.common.module.storage.AppPref;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.binding.TitleBarBinding;

import res.StringRes;

import ads.AppConstants;
import ads.AppUtils;
import ads.PermissionDialogs;
import ads.ToolbarHelper;

import java.util.ArrayList;

import callback.ActivityCallback;

public class SplashActivity extends BillingAdActivity implements ActivityCallback {
    private TitleBarBinding binding;
    /**
     * proceeded is set once the screen hands off to navigation or settings; onStop and
     * onBackPressed kill the app while it is false. navigated makes navigateNext run once.
     * permissionRequested makes checkPermissions send only one request.
     */
    boolean proceeded = false, navigated = false, permissionRequested = false;
    CountDownTimer countdownTimer;
    InterstitialAd interstitialAd;

    @Override
    protected ActivityCallback getOnCompleteListener() {
        return SplashActivity.this;
    }

    @Override
    protected View getContentView() {
        // binding is assigned only here, so onCreate relies on this having run before it reads
        // binding.toolbar.
        binding = TitleBarBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    /**
     * Set by configureAdDelay before the countdown is built.
     */
    int delayMillis;


    private void init() {
        needsAdRefresh = false;
        setVersionLabel();
        // The ad load starts before the timer, so a fast load can cancel the countdown and go on
        // early.
        loadInterstitialAd();
        configureAdDelay();
        // Ticks every 1000 ms but does nothing on a tick; only onFinish matters.
        countdownTimer = new CountDownTimer(delayMillis, 1000L) {
            @Override
            public void onFinish() {
                checkPermissions();
            }

            @Override
            public void onTick(long millisRemaining) {
            }
        };
        countdownTimer.start();
    }

    private void exitApp() {
        // Sends the task to the back, finishes, kills its own process, then calls System.exit.
        moveTaskToBack(true);
        finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    private void cancelCountdown() {
        // Clears the field after cancelling, so later calls from the ad callbacks do nothing.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    private void checkPermissions() {
        // After a request is sent, later triggers from the timer or the ad do nothing; progress
        // then comes from the result callbacks, which call navigateNext directly.
        if (permissionRequested) return;
        // No pending keys means there is nothing to ask for, so it navigates at once.
        if (pendingKeys.length == 0) {
            navigateNext();
        } else {
            if (PermissionDialogs.hasAllPermissions(this, pendingKeys)) {
                navigateNext();
            } else {
                permissionRequested = true;
                PermissionDialogs.hideDialog();
                PermissionDialogs.requestPermissions(this, pendingKeys, permissionRequestCode);
            }
        }
    }

    private void navigateNext() {
        // Can be reached from the timer, the ad callbacks, the continue button and the permission
        // results, but it runs only once.
        if (navigated) return;
        navigated = true;

        // Offline with isStatusChanged stored as true, it opens DemoActivity. In every other case
        // it opens MainActivity through launchIntent.
        if (!AppUtils.isNetworkConnected(this) &&
                AppPref.getInstance(this).getValue("isStatusChanged", false)) {
            Intent intent = new Intent(this, DemoActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            launchIntent(intent);
        }

        // The ad is shown only for store installs, only if one loaded, and after the next screen
        // has been started.
        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            if (interstitialAd != null) {
                interstitialAd.show(SplashActivity.this);
            }
        }
        // Set before finish, so the onStop that follows does not kill the process.
        proceeded = true;
        finish();
    }



    private void loadInterstitialAd() {
        // Loads only for store installs when canShowAds is set. Otherwise interstitialAd stays
        // null and the countdown alone drives navigation.
        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false) && ToolbarHelper.canShowAds) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    super.onAdLoaded(ad);
                    interstitialAd = ad;
                    // A loaded ad stops the countdown and goes on at once.
                    cancelCountdown();
                    checkPermissions();
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    interstitialAd = null;
                    // On failure the countdown is dropped and the app goes on 3000 ms later,
                    // instead of waiting out the full delay.
                    cancelCountdown();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelCountdown();
                            checkPermissions();
                        }
                    }, 3000);

                }
            });
        }
    }

    AdManagerInterstitialAd adManagerAd;

    private void configureAdDelay() {
        // A store install that is online without REMOVE_ADS_KEY waits 15000 ms. Remove-ads, no
        // network, or a non-store install each set the delay to 3000 ms.
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            delayMillis = 3000;
        } else {
            delayMillis = 15000;
        }

        if (!AppUtils.isNetworkConnected(this)) {
            delayMillis = 3000;
        }
        if (!AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            delayMillis = 3000;
        }
    }

    private void onPermissionRetry(int requestCode, View view) {
        // If the system will not show the prompt again, it opens the app settings screen; the
        // return lands in onActivityResult. proceeded is set so that leaving for settings does not
        // kill the process. Otherwise it asks again.
        boolean canAskAgain = PermissionDialogs.shouldShowRationale(this, pendingKeys);
        if (!canAskAgain) {
            needsAdRefresh = false;
            AppUtils.openAppSettings(this, requestCode);
            proceeded = true;
        } else {
            PermissionDialogs.requestPermissions(this, pendingKeys, requestCode);
        }
    }

    private void onContinueClick(View view) {
        // Continue goes on even when permissions were not granted.
        continueAfterPermission();
    }

    private void continueAfterPermission() {
        navigateNext();
    }

    private void setVersionLabel() {
        // Appends a fixed version text to the label.
        String label = getString(StringRes.versionLabel) + "1.2.1";
        binding.titleText.setText(label);
    }

    private void showPermissionRationale(int type, String titleText, String messageText) {
        PermissionDialogs.hideDialog();
        PermissionDialogs.showPermissionDialog(this, titleText, messageText, (view) -> onPermissionRetry(type, view), (v) -> onContinueClick(v));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored globally so later screens can read whether this launch came from a notification.
        AppConstants.launchedFromNotif = getIntent().getBooleanExtra(AppConstants.launchedFromNotifKey, false);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setWindowFullScreen(binding.toolbar);
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                    return insets;
                }
            });
        }

        // The billing client starts only when remove-ads is set or a purchase is pending.
        if(AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false) || AppPref.getInstance(this).getValue("IS_PURCHASE_PENDING", false)) {
            initBillingClient();
        }

        boolean isFromStore = AppUtils.isInstalledFromStore(this);
        // Saved before init, because configureAdDelay, loadInterstitialAd and navigateNext all
        // read it.
        AppPref.getInstance(this).setValue("IS_FROM_PLAY_STORE", isFromStore);

        // Offline, init always runs. Online, it is skipped when ads cannot show and remove-ads is
        // not set, leaving init to onComplete.
        if (!AppUtils.isNetworkConnected(this)) {
            init();
        } else if (!ToolbarHelper.canShowAds && !AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            // ads disabled and no purchase: nothing is started here
        } else {
            init();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from settings, it checks every key again.
        if (requestCode == permissionRequestCode) {
            if (PermissionDialogs.hasAllPermissions(this, pendingKeys)) {
                continueAfterPermission();
            } else {
                showPermissionRationale(requestCode, getString(StringRes.permissionTitle), getString(StringRes.permissionMessage));
            }
        }
    }
    @Override
    public void onComplete() {
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // All are granted only when the granted count equals the result count. An empty result
            // gives 0 == 0 but fails the length check, so neither branch goes on.
            ArrayList<String> granted = new ArrayList<>();
            for (int j = 0; j < grantResults.length; j++) {
                if (grantResults[j] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[j]);
                }
            }
            if (granted.size() == grantResults.length) {
                if (grantResults.length > 0) {
                    continueAfterPermission();
                }
            } else {
                showPermissionRationale(requestCode, getString(StringRes.permissionTitle), getString(StringRes.permissionMessage));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back before proceeding quits the whole app.
        if (!proceeded) {
            exitApp();
        }
        super.onBackPressed();
    }
    @Override
    protected void onStop() {
        // Leaving the screen before proceeding also quits, which is why the settings path sets
        // proceeded first.
        if (!proceeded) {
            exitApp();
        }
        super.onStop();
    }
}
