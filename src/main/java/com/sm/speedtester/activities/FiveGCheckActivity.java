/*
 * Shows whether the device is on a 5G (NR) network. init reads the network type and device model
 * from the telephony service and Build, then starts a background task that only waits five
 * seconds. When the task finishes, updateStatusView hides the loading area and shows either the
 * supported or the not-supported view, with a status line prefixed by the model. The network type
 * is read once, before the wait, so a change during the wait is not shown. Back cancels the task
 * so no result is applied after leaving.
 */
package com.sm.speedtester.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import ads.ToolbarHelper;
import app.binding.FiveGCheckActivityBinding;
import callback.ActivityCallback;
import res.StringRes;

public class FiveGCheckActivity extends BillingAdActivity implements ActivityCallback {


    private FiveGCheckActivityBinding binding;
    private int networkType;
    private String networkOperator, manufacturer, model, deviceName;
    private TelephonyManager telephonyManager;
    private FiveGCheckTask loadTask;

    @Override
    protected ActivityCallback getOnCompleteListener() {
        return null;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    public void setupListeners() {
        binding.backButton.setOnClickListener(this::onBackClick);
    }

    private void updateStatusView() {
        binding.loadingContainer.setVisibility(View.GONE);
        // NETWORK_TYPE_NR is the 5G New Radio type; every other value, including unknown, goes to
        // the not-supported branch.
        if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
            // For a model of "X1" this reads "X1 " followed by the connected status string;
            // setText on messageText is given a string resource ID.
            binding.statusText.setText(model.concat(" ").concat(getString(StringRes.connectedStatus)));
            binding.messageText.setText(StringRes.connectedMessage);
            binding.supportedView.setVisibility(View.VISIBLE);

        } else {
            binding.notSupportedView.setVisibility(View.VISIBLE);
            binding.statusText.setText(model.concat(" ").concat(getString(StringRes.disconnectedStatus)));
            binding.messageText.setText(StringRes.disconnectedMessage);
        }
    }

    private void init() {
        setupWindow();
        setupListeners();
        // Values are captured here on the main thread before the task starts, and updateStatusView
        // uses these snapshots.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        networkType = telephonyManager.getNetworkType();
        networkOperator = telephonyManager.getNetworkOperatorName();
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        deviceName = manufacturer + model;
        binding.messageText.setText("Loading \n Please Wait..!!");
        loadTask = new FiveGCheckTask();
        loadTask.execute();
    }

    private class FiveGCheckTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A fixed five-second pause that keeps the loading message visible; the task's
                // result is always null and goes unused.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                // An interruption, such as one from cancel(true), ends the wait early, and the
                // task still returns null.
                Thread.interrupted();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread, so it may update views; AsyncTask does not call it for a
            // cancelled task.
            updateStatusView();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void setupWindow() {
        ToolbarHelper.showBanner(binding.headerBinding.container, this);
        ToolbarHelper.prepare(this);
    }

    @Override
    public void onBackPressed() {
        // cancel(true) interrupts the sleeping thread and keeps onPostExecute from running, so
        // updateStatusView never runs for a screen being left.
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        ToolbarHelper.onLeave(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FiveGCheckActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Below Android 15 (API 35) the full-screen helper from the base class is used; from API
        // 35 on, the root is padded by the system bar insets instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setWindowFullScreen(binding.fullScreenView);
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsets) {
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                    view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                    return windowInsets;
                }
            });
        }
        init();
    }

    @Override
    public void onComplete() {
        // Skips window setup while the activity is finishing, so banner work is not redone for a
        // closing screen.
        if (isFinishing()) {
            return;
        }

        setupWindow();
    }
}
