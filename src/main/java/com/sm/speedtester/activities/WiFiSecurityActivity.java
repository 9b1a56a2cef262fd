/*
 * Runs six Wi-Fi checks in turn, one every 4 seconds, driven by a CountDownTimer that restarts
 * itself. checkState chooses the next row. Each row swaps its spinner for a success or failure
 * icon and adds a pass to secureCount through countSecure. After the sixth step,
 * updateSecurityStatus reports the network as secure only if all six passed. If Wi-Fi is not
 * connected when a step is due, a dialog offers a rescan that resets the rows and starts over
 * through refreshWifiInfo.
 */
package com.sm.speedtester.activities;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.binding.ImageAnimBinding;

import res.ColorRes;
import res.DrawableRes;
import res.StringRes;

import ads.AppUtils;
import ads.Dialogs;
import ads.ToolbarHelper;
import ads.WifiHelper;

import java.util.ArrayList;

import callback.ActivityCallback;

public class WiFiSecurityActivity extends BillingAdActivity {
    private ImageAnimBinding binding;
    private Dialog dialog;
    private WifiHelper securityChecker;
    private CountDownTimer countdownTimer;
    private int progressStep;
    /**
     * 0 before a run, 1 to 6 for the next check due, and 7 when the run is over.
     */
    private int checkState = 0;
    /**
     * Number of passed checks out of six in the current run.
     */
    private int secureCount;
    /**
     * Emptied on rescan.
     */
    private final ArrayList issues = new ArrayList<>();
    private WifiManager wifiManager;
    private WifiInfo wifiInfo;

    @Override
    protected ActivityCallback getOnCompleteListener() {
        return null;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    private void refreshWifiInfo() {
        // Counters are reset first, so a rescan counts from zero.
        checkState = 0;
        progressStep = 0;
        secureCount = 0;
        securityChecker = new WifiHelper(this);

        wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // checkWifiConnection can start the countdown itself. startCountdown cancels any running
        // timer first, so the second start below restarts the run rather than adding a second
        // timer.
        checkWifiConnection();
        if (wifiManager != null) {
            wifiInfo = wifiManager.getConnectionInfo();
            binding.iconEight.setImageResource(DrawableRes.wifiScanning);
            startCountdown();
        }
    }

    private void updateSecurityStatus() {
        // Exactly six passes are needed. For example, 5 of 6 shows the not-secure text, colours
        // and images.
        if (secureCount != 6) {
            binding.textThree.setText(getString(StringRes.wifiNotSecure));
            binding.textTwo.setText(StringRes.wifiNotSecureMessage);
            binding.textTwo.setTextColor(getResources().getColor(ColorRes.error));
            binding.textThree.setTextColor(getResources().getColor(ColorRes.error));
            binding.gifImage.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.wifiInsecureImage));
            binding.iconEight.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.wifiInsecure));
        } else {
            binding.textThree.setText(getString(StringRes.wifiSecure));
            binding.textTwo.setText(StringRes.wifiSecureMessage);
            binding.textTwo.setTextColor(getResources().getColor(ColorRes.goodColor));
            binding.textThree.setTextColor(getResources().getColor(ColorRes.goodColor));
            // The animation is frozen only in the secure branch.
            binding.gifImage.setFreezesAnimation(true);
            binding.gifImage.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.wifiSecureImage));
            binding.iconEight.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.wifiSecure));
        }
        // The title appears only once the run ends, and a tap on it goes back.
        binding.titleText.setVisibility(View.VISIBLE);
    }

    private void init() {
        // The banner, prepare and the listeners are set up before the first scan starts.
        ToolbarHelper.showBanner(binding.innerBinding.container, this);
        ToolbarHelper.prepare(this);
        setupClickListeners();
        refreshWifiInfo();
    }

    private void checkSecurityState() {
        // State 1 updates iconSeven, 2 iconFour, 3 iconSix, 4 iconOne, 5 iconThree and 6 iconFive.
        // Without Wi-Fi no row is updated, yet onFinish still advances the state.
        if (AppUtils.isWifiConnected(this)) {
            switch (checkState) {
                case 1:
                    updateWpsRow();
                    break;
                case 2:
                    updateFirewallRow();
                    break;
                case 3:
                    updateSslRow();
                    break;
                case 4:
                    updateEncryptionRow();
                    break;
                case 5:
                    updateDnsRow();
                    break;
                case 6:
                    updateArpRow();
                    break;
            }
        } else if (AppUtils.isAppInForeground(this)) {
            // Any earlier dialog is dismissed first, so repeated steps without Wi-Fi leave only
            // one shown.
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = Dialogs.showConfirmationDialog(this, this::onRescanClick);
        }
    }

    private void updateEncryptionRow() {
        // Shows the result of WifiHelper.pause as this row's icon. Like every row, it hides its
        // spinner and counts a pass on true.
        boolean isEncrypted = WifiHelper.pause();
        binding.iconOne.setVisibility(View.VISIBLE);
        binding.animOne.setVisibility(View.GONE);
        if (isEncrypted) {
            binding.iconOne.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.success));
        } else {
            binding.iconOne.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.failure));
        }
        countSecure(isEncrypted);
    }

    private void updateDnsRow() {
        // A true result from isDnsOutsideRanges counts as a pass.
        boolean isSecureDns = WifiHelper.isDnsOutsideRanges();
        binding.iconThree.setVisibility(View.VISIBLE);
        binding.animTwo.setVisibility(View.GONE);
        if (isSecureDns) {
            binding.iconThree.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.success));
        } else {
            binding.iconThree.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.failure));
        }
        countSecure(isSecureDns);
    }

    private void updateFirewallRow() {
        // A true result from isConnectedToWifi counts as a pass.
        boolean isProtected = WifiHelper.isConnectedToWifi();
        binding.iconFour.setVisibility(View.VISIBLE);
        binding.animThree.setVisibility(View.GONE);
        if (isProtected) {
            binding.iconFour.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.success));
        } else {
            binding.iconFour.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.failure));
        }
        countSecure(isProtected);
    }

    private void updateArpRow() {
        // A true result from hasGoodSignal counts as a pass.
        boolean isProtected = WifiHelper.hasGoodSignal();
        binding.iconFive.setVisibility(View.VISIBLE);
        binding.animFour.setVisibility(View.GONE);
        if (isProtected) {
            binding.iconFive.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.success));
        } else {
            binding.iconFive.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.failure));
        }
        countSecure(isProtected);
    }

    private void updateSslRow() {
        // A true result from isConnectionValid counts as a pass.
        boolean isSslValid = WifiHelper.isConnectionValid();
        binding.iconSix.setVisibility(View.VISIBLE);
        binding.animFive.setVisibility(View.GONE);
        if (isSslValid) {
            binding.iconSix.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.success));
        } else {
            binding.iconSix.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.failure));
        }
        countSecure(isSslValid);
    }

    private void updateWpsRow() {
        // A true result from isCurrentNetworkConfigured counts as a pass.
        boolean isSecureNetwork = WifiHelper.isCurrentNetworkConfigured();
        binding.iconSeven.setVisibility(View.VISIBLE);
        binding.animSix.setVisibility(View.GONE);
        if (isSecureNetwork) {
            binding.iconSeven.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.success));
        } else {
            binding.iconSeven.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.failure));
        }
        countSecure(isSecureNetwork);
    }

    private void onRescanClick(View view) {
        // Calls enableWifi before resetting and rescanning.
        WifiHelper.enableWifi(this);
        if (!issues.isEmpty()) {
            issues.clear();
        }
        // Every row goes back to its spinner, so no result of the earlier run shows.
        for (View spinner : new View[]{binding.animOne, binding.animTwo, binding.animThree, binding.animFour, binding.animFive, binding.animSix}) {
            spinner.setVisibility(View.VISIBLE);
        }
        // These are the six result icons. iconTwo is the close button and iconEight is the status
        // icon, so neither is hidden here.
        for (View icon : new View[]{binding.iconOne, binding.iconThree, binding.iconFour, binding.iconFive, binding.iconSix, binding.iconSeven}) {
            icon.setVisibility(View.GONE);
        }
        // Resets the counters and starts a fresh run.
        refreshWifiInfo();
    }

    private void onCloseClick(View view) {
        onBackPressed();
    }

    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Starting at 1 means the first finish, after 4000 ms, runs the first check.
        checkState = 1;
        // Ticks every 100 ms, but ticks are ignored.
        countdownTimer = new CountDownTimer(4000L, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Each finish runs one check, then advances the state. The checks land at about 4,
                // 8, 12, 16, 20 and 24 seconds, and the summary follows right after the sixth.
                checkSecurityState();
                checkState++;
                if (checkState == 7) {
                    cancel();
                    updateSecurityStatus();
                    return;
                }
                // Restarts the same timer for the next check.
                start();
            }
        };
        countdownTimer.start();
    }

    public void countSecure(boolean secure) {
        // Only passes are counted; failures leave the total unchanged.
        if (secure) {
            secureCount++;
        }
    }

    @Override
    public void onBackPressed() {
        // Stops pending checks and closes the dialog before leaving. ToolbarHelper.onLeave runs
        // after the base back handling.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        super.onBackPressed();
        ToolbarHelper.onLeave(this);
    }

    @Override
    protected void onDestroy() {
        // However the screen goes, the self-restarting timer must not outlive it.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageAnimBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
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
        init();
    }

    public void setupClickListeners() {
        binding.iconTwo.setOnClickListener(this::onCloseClick);
        binding.titleText.setOnClickListener(this::onBackButtonClick);
    }

    public void checkWifiConnection() {
        if (AppUtils.isWifiConnected(this)) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                binding.iconEight.setImageResource(DrawableRes.wifiScanning);
                // Uses the active network's extra info as the name. When that is null, it falls
                // back to the SSID from WifiManager and starts the countdown from here.
                binding.textThree.setText(cm.getActiveNetworkInfo().getExtraInfo());
                if (cm.getActiveNetworkInfo().getExtraInfo() == null) {
                    wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        wifiInfo = wifiManager.getConnectionInfo();
                        startCountdown();
                    }
                    if (wifiInfo != null) {
                        // String.valueOf turns a null SSID into the text "null" instead of
                        // throwing.
                        binding.textThree.setText(String.valueOf(wifiInfo.getSSID()));
                        binding.iconEight.setImageResource(DrawableRes.wifiScanning);
                    }
                }
            }
        }
    }
}
