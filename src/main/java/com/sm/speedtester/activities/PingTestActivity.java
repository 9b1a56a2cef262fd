/*
 * Runs a timed ping test against a preset or typed host, charts each reply and stores a summary
 * together with the device location. A tap or search action goes through checkPermissionAndPing,
 * which needs a network connection, location permission and GPS before startPing resets the
 * counters, starts an 11-second CountDownTimer and posts pingRunnable. Each PingTask runs a
 * one-shot system ping off the main thread, and its output is parsed into the chart, speedometer
 * and counters; parsePingOutput then posts the next run one second later. The test ends at the
 * eleventh result or when the timer finishes, whichever comes first, and either way the result
 * dialog is shown and a PingResult is inserted through the database DAO. History loads off the
 * main thread into RecentHostsAdapter, and the back button steps from a running test to the stats
 * card to the idle layout before leaving.
 */
package com.sm.speedtester.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.sm.speedtester.R;
import com.sm.speedtester.roomdatabase.AppDatabase;

import app.binding.ChartPanelBinding;

import app.speedtest.ui.RecentHostsAdapter;

import ads.AppUtils;
import ads.Dialogs;
import ads.PermissionDialogs;
import ads.ToolbarHelper;

import callback.ActivityCallback;

import model.PingResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Implements the history list callback, so tapping a row calls onHistoryItemSelected, which copies
 * that row's host into the search box.
 */
public class PingTestActivity extends BillingAdActivity implements RecentHostsAdapter.HistoryItemListener {

    /**
     * Both permissions are requested together under code 26, and onRequestPermissionsResult treats
     * a partial grant as a denial.
     */
    private final String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    /**
     * Holds one Entry per handled reply, with x as the ping number and y as the time (0 for a
     * failed ping); startPing clears it and setupChart rebuilds the whole dataset from it.
     */
    private final ArrayList chartEntries = new ArrayList();
    private FusedLocationProviderClient locationClient;
    private LocationRequest locationRequest;
    private AppDatabase database;
    private ChartPanelBinding binding;

    private Dialog progressDialog;
    private Dialog waitDialog;

    private RecentHostsAdapter historyAdapter;
    Handler handler;
    private AsyncTask historyTask;

    /**
     * True from a valid startPing until showResultDialog runs; while it is true, back opens the
     * wait dialog instead of resetting.
     */
    private boolean pinging;
    private boolean cardVisible;
    private boolean adLoaded;
    /**
     * False while a test runs: pingRunnable starts a PingTask only when this is false, and the
     * search box touch handler acts only when it is true; onTick sets it false on every tick.
     */
    private boolean idle = true;
    /**
     * Copies adLoaded for a custom ping and is false for presets; together with adLoaded it
     * decides in startPing whether the ad goes into the stats panel.
     */
    private boolean customPending;
    /**
     * Newest fix from locationCallback; it stays null until the first fix, and until then
     * getLatitude and getLongitude return 0.0.
     */
    private Location lastLocation;
    private double latitude;
    private double longitude;
    private String targetHost = "";
    /**
     * Set to 1 when the first ping is posted and increased after each parsed result, so after k
     * parsed results it is k+1 and pingCount-1 is the sent count used by the summaries; the value
     * 11 ends the test.
     */
    private int pingCount = 0;
    private int receivedCount = 0;
    /**
     * Counts timer ticks for the progress bar; resetPingState and onFinish zero it.
     */
    private int counter = 0;
    /**
     * Zero means no reading yet for minPing and maxPing, and parsePingOutput replaces a zero with
     * the next reading.
     */
    private long minPing = 0;
    private long maxPing = 0;
    private long totalPing = 0;
    private boolean hasError = false;
    /**
     * Either "QUICK_PING" or "CUSTOM_PING"; it selects the label in getPingTarget and decides
     * whether startPing overwrites presetHost with the typed host.
     */
    private String pingTarget = "QUICK_PING";
    /**
     * Name saved as the host of the result and shown in the result dialog; a preset sets a title
     * string here, while a custom ping sets the normalized typed host.
     */
    private String presetHost = "";
    /**
     * LoadHistoryTask replaces this reference, so code holding the old list sees it emptied.
     */
    private ArrayList historyList = new ArrayList();
    private CountDownTimer timer = null;

    /**
     * Runs on the main looper, which requestLocationUpdates passes; it only stores the latest fix,
     * which saveResult reads later.
     */
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            lastLocation = locationResult.getLastLocation();
        }
    };

    /**
     * Each run starts at most one PingTask; the chain keeps going because parsePingOutput posts
     * this runnable again after each handled result.
     */
    Runnable pingRunnable = new Runnable() {
        @Override
        public void run() {
            if(!idle) {
                new PingTask(targetHost).execute();
            }
        }
    };

    private void init() {
        // Default host used before any test; startPing overwrites it from the search box.
        targetHost = getString(R.string.pref_default_host);
        // The no-argument Handler binds to the looper of the current thread, which is the main
        // thread here because init runs from onCreate, so pingRunnable and PingTask start on the
        // main thread.
        handler = new Handler();

        setupAdBanner();
        configureChart();

        // Kept for saveResult; LoadHistoryTask and clearHistory fetch the instance through
        // getInstance themselves.
        database = AppDatabase.getInstance(this);

        binding.speedometer.setWithTremble(false);
        binding.speedometer.speedTo(0);

        // Requests a high-accuracy fix every 500 ms; the request is only built here, and updates
        // begin in onResume.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(500);
        locationRequest.setFastestInterval(500);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        bindClickListeners();
        setupInputListeners();
        // Runs last because the adapter and the history load need the bound views and listeners
        // set up above.
        initHistoryList();
    }

    private void setupAdBanner() {
        ToolbarHelper.showBanner(binding.headerLayout, this);
        // The stats panel stays hidden until startPing shows it for a running test.
        binding.statsPanel.container.setVisibility(View.GONE);
        ToolbarHelper.prepare(this);
    }

    private void configureChart() {
        binding.lineChart.getAxisRight().setDrawGridLines(false);
        binding.lineChart.getAxisLeft().setDrawGridLines(false);
        binding.lineChart.getXAxis().setDrawGridLines(false);
        binding.lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        binding.lineChart.getAxisRight().setEnabled(false);
        binding.lineChart.getDescription().setEnabled(false);

        binding.lineChart.getLegend().setEnabled(true);
        binding.lineChart.getLegend().setTextColor(getResources().getColor(R.color.textColorBlack));
        binding.lineChart.getLegend().setTextSize(10f);

        binding.lineChart.getAxisLeft().setGranularityEnabled(true);
        // A granularity of 1 keeps left-axis labels one unit apart, which suits whole-millisecond
        // readings.
        binding.lineChart.getAxisLeft().setGranularity(1f);
        binding.lineChart.getXAxis().setAvoidFirstLastClipping(true);
        // The chart is display only, so touches do not highlight or zoom it.
        binding.lineChart.setTouchEnabled(false);
    }

    public void bindClickListeners() {
        binding.iconBack.setOnClickListener(v -> onBackClick(v));
        // This button and the keyboard search action set the same state before starting a custom
        // ping.
        binding.valueText11.setOnClickListener(v -> onCustomPingClick(v));
        binding.iconSettings.setOnClickListener(v -> onInfoClick(v));
        binding.valueText3.setOnClickListener(v -> onHelpClick(v));
        // iconAlert clears the history, and LoadHistoryTask shows it only when history rows exist.
        binding.iconAlert.setOnClickListener(v -> onClearHistoryClick(v));
        // iconRefresh, iconFilter, iconClose and iconInfo start presets one to four, whatever
        // their names suggest.
        binding.iconRefresh.setOnClickListener(v -> onPresetOneClick(v));
        binding.iconFilter.setOnClickListener(v -> onPresetTwoClick(v));
        binding.iconClose.setOnClickListener(v -> onPresetThreeClick(v));
        binding.iconInfo.setOnClickListener(v -> onPresetFourClick(v));
        binding.iconPresetFive.setOnClickListener(v -> onPresetFiveClick(v));
        binding.iconSort.setOnClickListener(v -> onHistoryClick(v));
    }

    private void setupInputListeners() {
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a ping; returning false leaves the keyboard's
                // default handling in place.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    customPending = adLoaded;
                    pingTarget = "CUSTOM_PING";
                    checkPermissionAndPing();
                }
                return false;
            }
        });

        binding.searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Ignored while a test runs; returning false in both cases lets the EditText still
                // take the touch for focus and cursor.
                if(!idle)
                    return false;

                binding.searchInput.setText("");
                binding.chartContainer.setVisibility(View.GONE);
                binding.summaryContainer.setVisibility(View.VISIBLE);
                binding.listContainer.setVisibility(View.GONE);
                binding.iconSort.setVisibility(View.GONE);
                // Every touch while idle reloads the history from the database and shows the
                // summary container in place of the list.
                historyTask = new LoadHistoryTask().execute();

                return false;
            }
        });
    }

    private void initHistoryList() {
        setupEmptyView();
        historyAdapter = new RecentHostsAdapter(historyList, this);
        binding.recyclerView.setAdapter(historyAdapter);
        // historyTask is null on the first init, so history loads once here; later loads come from
        // the search box touch.
        if(historyTask==null) {
            historyTask = new LoadHistoryTask().execute();
        }
    }

    private void setupEmptyView() {
        binding.recyclerView.setEmptyView(binding.emptyView.llEmptyViewMain);
        binding.recyclerView.setEmptyData(getString(R.string.message_no_history_available), true);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onCustomPingClick(View view) {
        customPending = adLoaded;
        pingTarget = "CUSTOM_PING";
        checkPermissionAndPing();
    }

    private void onHistoryClick(View view) {
        binding.subtitleText.setVisibility(View.INVISIBLE);
        Intent intent = new Intent(this, PingHistoryActivity.class);
        launchIntent(intent);
    }

    private void onInfoClick(View view) {
        waitDialog = Dialogs.showDismissableDialog(PingTestActivity.this);
    }

    private void onHelpClick(View view) {
        waitDialog = Dialogs.showDismissableDialog(PingTestActivity.this);
    }

    private void onClearHistoryClick(View view) {
        clearHistory();
    }

    private void onPresetOneClick(View view) {
        // The text placed in the field is what startPing pings; presetHost is only the label shown
        // and saved.
        binding.searchInput.setText(getString(R.string.pref_default_host));
        customPending = false;
        pingTarget = "QUICK_PING";
        presetHost = getString(R.string.title_google);
        checkPermissionAndPing();
    }

    private void onPresetTwoClick(View view) {
        binding.searchInput.setText(getString(R.string.label_facebook));
        customPending = false;
        pingTarget = "QUICK_PING";
        presetHost = getString(R.string.title_facebook);
        checkPermissionAndPing();
    }

    private void onPresetThreeClick(View view) {
        binding.searchInput.setText(getString(R.string.label_twitter));
        customPending = false;
        pingTarget = "QUICK_PING";
        presetHost = getString(R.string.title_twitter);
        checkPermissionAndPing();
    }

    private void onPresetFourClick(View view) {
        binding.searchInput.setText(getString(R.string.label_cnn));
        customPending = false;
        pingTarget = "QUICK_PING";
        presetHost = getString(R.string.title_cnn);
        checkPermissionAndPing();
    }

    private void onPresetFiveClick(View view) {
        binding.searchInput.setText(getString(R.string.label_airtel));
        customPending = false;
        pingTarget = "QUICK_PING";
        presetHost = getString(R.string.title_airtel);
        checkPermissionAndPing();
    }

    /**
     * Action of the wait dialog from onBackPressed; setting pinging false and cardVisible true
     * makes the onBackPressed call at the end take the reset path, so it cancels the timer, hides
     * the stats card and shows the idle layout instead of leaving the screen. Setting idle true
     * also stops pingRunnable from starting more tasks.
     */
    private void onResetClick(View view) {
        pingCount = 0;
        receivedCount = 0;
        binding.speedometer.speedTo(0);
        binding.searchInput.setText("");
        pinging = false;
        idle = true;
        cardVisible = true;
        binding.valueText8.setText("0");
        binding.valueText6.setText("0");
        binding.valueText5.setText("0%");
        onBackPressed();
    }

    private void onCloseClick(View view) {
        onBackPressed();
    }

    private void onEnableLocationClick(View view) {
        // Request code 27 makes onActivityResult call startPing when the user returns from
        // location settings.
        AppUtils.requestLocationSettings(PingTestActivity.this, 27);
    }

    private void requestLocationUpdates() {
        // Updates start only if fine location is granted; onResume asks for them, so a grant given
        // later starts them, and onPause removes them.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    private void applyIdleLayout() {
        binding.listContainer.setVisibility(View.VISIBLE);
        binding.iconSort.setVisibility(View.VISIBLE);
        binding.chartContainer.setVisibility(View.GONE);
        binding.summaryContainer.setVisibility(View.GONE);
        binding.speedContainer.setVisibility(View.VISIBLE);
        binding.valueText9.setVisibility(View.GONE);
        binding.valueText11.setVisibility(View.VISIBLE);
    }

    private void checkPermissionAndPing() {
        binding.subtitleText.setVisibility(View.INVISIBLE);
        // Checks run in order: network, then permissions, then GPS, and only if all three pass
        // does startPing run; with no network only the OK dialog appears.
        if(AppUtils.isNetworkConnected(this)) {
            if(PermissionDialogs.hasPermissions(this, locationPermissions)) {
                if(!isGpsEnabled(this)) {
                    Dialogs.showActionDialog(PingTestActivity.this, getString(R.string.message_enable_location_service), view -> onEnableLocationClick(view));
                } else {
                    startPing();
                }
            } else {
                // The answer comes back in onRequestPermissionsResult under code 26.
                PermissionDialogs.requestPermissions(this, locationPermissions, 26);
            }
        } else {
            Dialogs.showOkDialog(PingTestActivity.this);
        }
    }

    private void startPing() {
        binding.summaryContainer.setVisibility(View.GONE);
        binding.listContainer.setVisibility(View.GONE);
        binding.iconSort.setVisibility(View.GONE);
        AppUtils.hideKeyboard(this);

        targetHost = binding.searchInput.getText().toString();
        if(!targetHost.contains("www") && !targetHost.contains("google") && !Patterns.IP_ADDRESS.matcher(targetHost).matches()) {
            targetHost = "www." + targetHost;
        }

        // For a custom ping the saved and displayed name is the normalized host itself.
        if(Objects.equals(pingTarget, "CUSTOM_PING")) {
            presetHost = targetHost;
        }

        // An invalid host starts nothing; the else branch returns to the list and blinks the
        // subtitle.
        if(isValidUrl(targetHost)) {
            binding.subtitleText.setVisibility(View.INVISIBLE);

            // adLoaded is set true here and nowhere else in the class, so the stats panel ad is
            // attached at most once for each activity instance.
            if(!adLoaded && !customPending) {
                adLoaded = true;
                ToolbarHelper.attach(binding.statsPanel.container, this);
            }

            pinging = true;
            binding.statsPanel.container.setVisibility(View.VISIBLE);

            // resetPingState cancels any previous timer, so it must run before startTimer or it
            // would cancel the new one. It also zeroes pingCount, which is then set to 1 for the
            // first ping. The received count and totals start from zero too, so a reply that came
            // after the last test ended or was reset does not count in this one.
            resetPingState();
            pingCount = 0;
            receivedCount = 0;
            totalPing = 0;
            minPing = 0;
            maxPing = 0;
            idle = false;
            startTimer();
            chartEntries.clear();
            binding.lineChart.clear();
            // Counts the ping about to be posted, so the first chart entry gets x = 1.
            pingCount = pingCount + 1;
            // Removing before posting leaves exactly one pending run, and the first ping starts
            // one second after the test begins.
            if(handler!=null) handler.removeCallbacks(pingRunnable);
            if(handler!=null) handler.postDelayed(pingRunnable, 1000);

            binding.valueText9.setText(getPingTarget());
            binding.valueText11.setVisibility(View.GONE);
            binding.speedContainer.setVisibility(View.GONE);
            binding.valueText9.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.lineChart.setVisibility(View.VISIBLE);
            binding.chartContainer.setVisibility(View.VISIBLE);
            binding.summaryContainer.setVisibility(View.GONE);
        } else {
            pinging = false;
            binding.progressBar.setVisibility(View.GONE);
            binding.lineChart.setVisibility(View.GONE);
            binding.chartContainer.setVisibility(View.GONE);
            binding.summaryContainer.setVisibility(View.GONE);
            binding.listContainer.setVisibility(View.VISIBLE);
            binding.iconSort.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.VISIBLE);
            playEntryAnimation();
        }
    }

    private boolean isValidUrl(String url) {
        // Matches a lowercased copy; targetHost keeps the case the user typed.
        return Patterns.WEB_URL.matcher(url.toLowerCase()).matches();
    }

    private class PingTask extends AsyncTask<Void, Void, String> {

        private final String host;

        public PingTask(String host) {
            this.host = host;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // With "-c 1" each task sends a single echo request, so one task gives one sample; a
            // failed command yields "" from runShellCommand.
            return runShellCommand("ping -c 1 " + host, false);
        }

        @Override
        protected void onPostExecute(String output) {
            super.onPostExecute(output);

            // Skips the result once the activity is finishing, so no views or database are touched
            // while it closes.
            if(isFinishing()) return;

            // The test ends once the eleventh result arrives
            if(pingCount==11) {
                // onPostExecute already runs on the main thread, so runOnUiThread executes this
                // block at once rather than later.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(progressDialog!=null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                });

                pinging = false;
                binding.speedometer.setWithTremble(false);
                binding.speedometer.speedTo(0);
                binding.valueText11.setVisibility(View.VISIBLE);
                binding.speedContainer.setVisibility(View.VISIBLE);
                binding.valueText9.setVisibility(View.GONE);
                // This branch posts nothing new, so the ping chain stops here; removing callbacks
                // also drops a runnable that is already queued. The timer is cancelled too, or its
                // onFinish would show and save the result a second time.
                handler.removeCallbacks(pingRunnable);
                if(timer!=null) timer.cancel();
                idle = true;
                binding.progressBar.setVisibility(View.GONE);

                // The dialog and the save both read the counters before they are zeroed below; for
                // example, with 10 parsed pings and 8 replies the dialog shows 10 sent, 8 received
                // and 20% loss. The eleventh output itself is never parsed.
                showResultDialog();
                saveResult();

                minPing = 0;
                maxPing = 0;
                totalPing = 0;
                pingCount = 0;
                receivedCount = 0;
            } else {
                // parsePingOutput reads pingCount as the number of this ping before the increment,
                // so the chart x value and the displayed count match.
                parsePingOutput(output);
                pingCount = pingCount + 1;
            }
        }
    }

    /**
     * Reads only standard output, line by line, adding "\n" back after each line, which
     * parsePingOutput needs to find " ms\n". Any exception returns "", which the parser then
     * records as a failed ping. The process is destroyed only after its output reaches end of
     * stream.
     */
    public String runShellCommand(String command, boolean asRoot) {
        try {
            Process process;
            if(!asRoot) {
                process = Runtime.getRuntime().exec(command);
            } else {
                // Runs the command through "su -c"; PingTask passes false, so pings run without
                // it.
                process = Runtime.getRuntime().exec(new String[] { "su", "-c", command });
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder text = new StringBuilder();
            String line;
            while((line = reader.readLine())!=null) {
                text.append(line).append("\n");
            }
            process.destroy();
            return text.toString();
        } catch (Exception ioe) {
            ioe.printStackTrace();
            return "";
        }
    }

    private class LoadHistoryTask extends AsyncTask<Void, Void, ArrayList> {
        @Override
        protected ArrayList doInBackground(Void... params) {
            // Runs on the background thread, so the database read stays off the main thread.
            return (ArrayList) AppDatabase.getInstance(PingTestActivity.this).getDao().getAll(false);
        }

        @Override
        protected void onPostExecute(ArrayList list) {
            // The old list, which the adapter was built with, is emptied before the reversed DAO
            // list replaces it and is handed to the adapter through updateList.
            historyList.clear();
            Collections.reverse(list);
            historyList = list;
            // The clear icon is visible only when at least one row was loaded.
            binding.iconAlert.setVisibility(View.GONE);
            if(!historyList.isEmpty()) {
                binding.iconAlert.setVisibility(View.VISIBLE);
            }

            // After a load, the empty view shows no_data_found in place of the message set in
            // setupEmptyView.
            binding.recyclerView.setEmptyData(getString(R.string.no_data_found), false);
            historyAdapter.updateList(historyList);
        }
    }

    private void clearHistory() {
        // clearAll runs synchronously on the main thread; afterwards the local list and views
        // return to the empty list layout.
        AppDatabase.getInstance(PingTestActivity.this).getDao().clearAll(true);
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        binding.iconAlert.setVisibility(View.GONE);
        binding.chartContainer.setVisibility(View.GONE);
        binding.summaryContainer.setVisibility(View.GONE);
        binding.listContainer.setVisibility(View.VISIBLE);
        binding.iconSort.setVisibility(View.VISIBLE);
    }

    private void saveResult() {
        long avg, min, max, loss;
        // pingCount-1 is the number of parsed results. Example: pingCount 11, total 230 and 8
        // replies give avg 23 and loss 80; note that loss holds the delivered percentage, so the
        // saved packet loss is 100-80 = 20.
        if((pingCount-1)==0) {
            avg = 0;
            min = 0;
            max = 0;
            loss = 0;
        } else {
            min = minPing;
            avg = totalPing / (pingCount - 1);
            max = maxPing;
            loss = (receivedCount*100) / (pingCount-1);
        }

        PingResult result = new PingResult();
        // Lifting 0 to 1 makes the saved sent count 0 rather than -1.
        if(pingCount==0) pingCount = 1;
        result.setHost(presetHost);
        result.setSentCount(pingCount-1);
        result.setReceivedCount(receivedCount);
        result.setPacketLoss((int) (100-loss));
        result.setMaxPing(String.valueOf(max));
        result.setMinPing(String.valueOf(min));
        result.setAvgPing(String.valueOf(avg));
        result.setDeleted(false);
        // Coordinates come from the latest fix, or 0.0 if none has arrived; both are saved as
        // strings, like the timestamp in epoch milliseconds below.
        result.setLatitude(String.valueOf(getLatitude()));
        result.setLongitude(String.valueOf(getLongitude()));
        result.setTimestamp(String.valueOf(System.currentTimeMillis()));

        // The insert runs on the calling thread, which is the main thread on both end paths.
        database.getDao().insert(result);
    }

    private String getPingTarget() {
        // Returns the label shown in valueText9 while the test runs; any other pingTarget value
        // gives an empty label.
        switch (pingTarget) {
            case "QUICK_PING":
                return presetHost;
            case "CUSTOM_PING":
                return targetHost;
            default:
                return "";
        }
    }

    public static boolean isGpsEnabled(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so location that is on without GPS still leads to the
        // enable-location dialog.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public double getLatitude() {
        // Copies from lastLocation when one exists and otherwise returns the last copied value, so
        // a fix stays in use after later calls.
        if(lastLocation!=null) {
            latitude = lastLocation.getLatitude();
        }
        return latitude;
    }

    public double getLongitude() {
        if(lastLocation!=null) {
            longitude = lastLocation.getLongitude();
        }
        return longitude;
    }

    public void parsePingOutput(String output) {
        try {
            // Example: output containing "time=23.4 ms\n" gives slice "time=23.4", then "23.4",
            // then 23 from the digits before the dot; if that parse throws, the whole value after
            // "=" is tried.
            int start = output.indexOf("time=");
            int end = output.indexOf(" ms\n", start);
            String slice = output.substring(start, end);
            long ping;
            try {
                ping = Long.parseLong(slice.split("=")[1].split("\\.")[0]);
            } catch (Exception e) {
                ping = Long.parseLong(slice.split("=")[1]);
            }

            if(binding.lineChart != null) {
                // The entry uses the current ping number as x; the speedometer shows the same
                // reading.
                chartEntries.add(new Entry(pingCount, (float) ping));
                binding.speedometer.speedTo((float) ping);
                setupChart();
                binding.lineChart.notifyDataSetChanged();
                binding.lineChart.invalidate();
            }

            totalPing = totalPing + ping;
            // Zero stands for no value yet: with readings 0, 30 and 20, minPing goes from 0 to 30
            // to 20, so a real 0 ms reading is not kept as the minimum.
            if(minPing == 0) {
                minPing = ping;
            } else {
                if(minPing > ping) {
                    minPing = ping;
                }
            }

            if(maxPing == 0) {
                maxPing = ping;
            } else {
                if(maxPing < ping) {
                    maxPing = ping;
                }
            }

            // Example: "1 packets transmitted, 1 received, 0% packet loss" gives slice
            // "transmitted, 1 received, 0%", whose second word "1" counts as a reply.
            start = output.indexOf("transmitted, ");
            end = output.indexOf(" packet", start);
            slice = output.substring(start, end);
            if(slice.split(" ")[1].equals("1")) {
                receivedCount = receivedCount + 1;
            }
        } catch (Exception e) {
            hasError = true;
            if(binding.lineChart != null) {
                chartEntries.add(new Entry(pingCount, 0f));
                binding.speedometer.speedTo(0f);
                setupChart();
                binding.lineChart.notifyDataSetChanged();
                binding.lineChart.invalidate();
            }
        }

        binding.valueText8.setText(String.valueOf(pingCount));
        binding.valueText6.setText(String.valueOf(receivedCount));
        // Live loss is measured against the current ping number with integer division: 3 replies
        // out of 7 give 300/7 = 42, shown as "58%".
        if(pingCount != 0) {
            binding.valueText5.setText(String.valueOf(100 - (receivedCount * 100 / pingCount)) + "%");
        }

        // After a success the next run is always posted, and pingRunnable itself checks idle;
        // after a failure it is posted only while a test is active, and otherwise any pending run
        // is removed.
        if(hasError) {
            hasError = false;
            if(!idle) {
                handler.postDelayed(pingRunnable, 1000);
            } else {
                handler.removeCallbacks(pingRunnable);
            }
        } else {
            handler.postDelayed(pingRunnable, 1000);
        }
    }

    /**
     * Clearing pinging makes back stop showing the wait dialog, and setting cardVisible makes the
     * next back press hide the stats card. The figures use the same formulas as saveResult.
     */
    private void showResultDialog() {
        pinging = false;
        cardVisible = true;
        final long average, min, max, loss;
        if((pingCount-1)==0) {
            average = 0;
            min = 0;
            max = 0;
            loss = 0;
        } else {
            min = minPing;
            average = totalPing / (pingCount - 1);
            max = maxPing;
            loss = (receivedCount * 100) / (pingCount - 1);
        }

        if(pingCount==0) pingCount = 1;
        // A dialog opened from the info or help buttons is closed so it does not stay over the
        // result.
        if(waitDialog!=null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
        // The first listener resets the counters and labels, shows the idle layout and opens
        // PingHistoryActivity; the second goes through onBackPressed, which, since cardVisible is
        // true, hides the card and returns to the idle layout.
        Dialogs.showDetailDialog(PingTestActivity.this, presetHost, String.valueOf(100-loss)+"%", String.valueOf(pingCount-1), String.valueOf(receivedCount), String.valueOf(min), String.valueOf(average), String.valueOf(max), v -> {
            binding.valueText8.setText("0");
            binding.valueText6.setText("0");
            binding.valueText5.setText("0%");
            receivedCount = 0;
            binding.speedometer.speedTo(0);
            binding.searchInput.setText("");
            binding.statsPanel.container.setVisibility(View.GONE);
            cardVisible = false;
            PingTestActivity.this.applyIdleLayout();
            Intent intent = new Intent(PingTestActivity.this, PingHistoryActivity.class);
            PingTestActivity.this.launchIntent(intent);
            // pingCount is zeroed last, after the other counters and views have been reset.
            pingCount = 0;
        }, v -> {
            PingTestActivity.this.onCloseClick(v);
        });
    }

    private void playEntryAnimation() {
        Animation blink = AnimationUtils.loadAnimation(this, R.anim.fade_in_out);
        binding.subtitleText.startAnimation(blink);
    }

    private void showPermissionDialog(int requestCode, String title, String rationale, String[] permissions) {
        // Closes any earlier rationale dialog so only one is open; its positive action retries and
        // its negative action does nothing.
        PermissionDialogs.dismissDialog();
        PermissionDialogs.showRationaleDialog(this, title, rationale, view -> requestPermissionsOrRetry(permissions, requestCode, view), view -> {});
    }

    private void requestPermissionsOrRetry(String[] permissions, int requestCode, View view) {
        // If the system will still show a rationale, the permissions are requested again;
        // otherwise the app settings screen opens under the same code, and onActivityResult case
        // 26 then repeats the checks.
        if(PermissionDialogs.shouldShowRationale(this, permissions)) {
            PermissionDialogs.requestPermissions(this, permissions, requestCode);
            return;
        }
        // needsAdRefresh is cleared before leaving for settings, as onActivityResult also does on
        // return.
        needsAdRefresh = false;
        AppUtils.openAppSettings(this, requestCode);
    }

    private void setupChart() {
        // Each result rebuilds a new dataset from the full chartEntries list and replaces the
        // chart data through clear and setData.
        LineDataSet lineDataSet1 = new LineDataSet(chartEntries, "");
        lineDataSet1.setFillAlpha(65);
        lineDataSet1.setFillColor(Color.RED);
        lineDataSet1.setColor(Color.WHITE);
        lineDataSet1.setCircleColor(Color.BLUE);
        lineDataSet1.setLineWidth(2f);
        lineDataSet1.setDrawValues(true);
        lineDataSet1.setDrawCircles(false);

        List<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.colorPrimary));
        lineDataSet1.setDrawFilled(true);
        // A gradient drawable is used for the fill from API 18, and a solid color before that.
        if(Utils.getSDKInt()>=Build.VERSION_CODES.JELLY_BEAN_MR2) {
            lineDataSet1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.graphing_fill_red_gradient));
        } else {
            lineDataSet1.setFillColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        binding.lineChart.getLegend().setTextColor(Color.WHITE);
        lineDataSet1.setMode(LineDataSet.Mode.LINEAR);
        binding.lineChart.getXAxis().setTextColor(getResources().getColor(R.color.textWhiteSecondary));
        binding.lineChart.getXAxis().setTextSize(8f);
        binding.lineChart.getAxisLeft().setTextColor(getResources().getColor(R.color.textWhiteSecondary));
        binding.lineChart.getAxisLeft().setTextSize(2f);
        lineDataSet1.setColor(getResources().getColor(R.color.bg));
        lineDataSet1.setValueTextColor(getResources().getColor(R.color.textColorBlack));
        lineDataSet1.setValueTextSize(8f);
        lineDataSet1.enableDashedLine(5, 0, 5);

        LineData lineData = new LineData(lineDataSet1);
        lineDataSet1.setHighLightColor(getResources().getColor(R.color.colorPrimary));
        lineDataSet1.setCircleColors(colors);

        binding.lineChart.clear();
        binding.lineChart.setData(lineData);
    }

    // Ends the test after 11 seconds and shows the result
    void startTimer() {
        // Ticks about once a second over 11 seconds; it ends the test if the eleventh result has
        // not already done so, and that path cancels this timer so onFinish does not run twice.
        timer = new CountDownTimer(11000, 1000) {
            @Override
            public void onFinish() {
                idle = true;
                binding.speedometer.setWithTremble(false);
                binding.speedometer.speedTo(0);
                binding.valueText11.setVisibility(View.VISIBLE);
                binding.speedContainer.setVisibility(View.VISIBLE);
                binding.valueText9.setVisibility(View.GONE);
                handler.removeCallbacks(pingRunnable);
                counter = 0;
                binding.searchInput.setText("");
                binding.progressBar.setVisibility(View.GONE);
                // onFinish already runs on the main thread, so this block executes at once, and
                // the dialog, save and zeroing finish before resetPingState below.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(progressDialog!=null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        showResultDialog();
                        saveResult();
                        minPing = 0;
                        maxPing = 0;
                        totalPing = 0;
                        pingCount = 0;
                        receivedCount = 0;
                    }
                });
                // Cancels the timer that has just finished and zeroes counter and pingCount once
                // more.
                resetPingState();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                binding.progressBar.setProgress(counter);
                // Keeps idle false for every tick, so pingRunnable keeps starting tasks until
                // onFinish sets it true.
                idle = false;
                counter = counter + 1;
            }
        };
        timer.start();
    }

    /**
     * Leaves receivedCount and the time totals alone; startPing and both end paths zero those
     * themselves.
     */
    void resetPingState() {
        counter = 0;
        pingCount = 0;
        if(timer!=null) {
            timer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChartPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Pads the root by the system bar insets so content is not drawn under them, and returns
        // the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
                Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return windowInsets;
            }
        });

        // init must run after setContentView because every step uses the binding.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestLocationUpdates();
    }

    @Override
    protected void onPause() {
        // Removes updates before super.onPause, pairing with the request in onResume.
        locationClient.removeLocationUpdates(locationCallback);
        super.onPause();
    }

    @Override
    public void onHistoryItemSelected(PingResult item) {
        // Fills the search field and moves the cursor to its end without starting a ping; the user
        // still has to tap or search.
        binding.searchInput.setText(item.getHost());
        binding.searchInput.setSelection(binding.searchInput.length());
        binding.summaryContainer.setVisibility(View.GONE);
        binding.listContainer.setVisibility(View.VISIBLE);
        binding.iconSort.setVisibility(View.VISIBLE);
        AppUtils.hideKeyboard(this);
        binding.statsPanel.container.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 26, the one checkPermissionAndPing asks with, is handled here. Any
        // denied permission brings the rationale dialog, and a result with no entries does nothing.
        if(requestCode == 26) {
            List<String> permissionsList = new ArrayList<>();

            for(int n=0; n<grantResults.length; n++) {
                if(grantResults[n]==PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(permissions[n]);
                }
            }

            // Example: fine location denied and coarse granted gives 1 granted entry out of 2, so
            // the rationale dialog opens.
            if(permissionsList.size() != grantResults.length) {
                showPermissionDialog(requestCode, getString(R.string.label_permission), getString(R.string.rationale_location), locationPermissions);
                return;
            }

            // After a full grant, the checks run again and continue on to the GPS check.
            if(grantResults.length > 0) {
                checkPermissionAndPing();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cleared for any returning request code, before the switch.
        needsAdRefresh = false;

        switch (requestCode) {
            case 26:
                checkPermissionAndPing();
                break;
            case 27:
                // Returning from location settings goes straight to startPing, without repeating
                // the network, permission and GPS checks.
                startPing();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        binding.subtitleText.setVisibility(View.INVISIBLE);

        // During a test, back only opens the wait dialog, whose action is onResetClick.
        if(pinging) {
            progressDialog = Dialogs.showOptionDialog(this, getString(R.string.watch_and_wait), v -> onResetClick(v));
            return;
        }

        // Resets the counters and labels, drops any queued ping and cancels the timer before
        // choosing the back step below.
        pingCount = 0;
        receivedCount = 0;
        binding.speedometer.speedTo(0);
        binding.searchInput.setText("");
        binding.valueText8.setText("0");
        binding.valueText6.setText("0");
        binding.valueText5.setText("0%");

        if(handler!=null) {
            handler.removeCallbacks(pingRunnable);
        }

        resetPingState();

        // Back steps in order: the summary returns to the idle layout, a visible stats card is
        // hidden, and only then does the activity leave.
        if(binding.summaryContainer.getVisibility()==View.VISIBLE) {
            AppUtils.hideKeyboard(this);
            applyIdleLayout();
            return;
        }

        if(cardVisible) {
            binding.statsPanel.container.setVisibility(View.GONE);
            cardVisible = false;
            applyIdleLayout();
            return;
        }

        // ToolbarHelper.onExit runs before super.onBackPressed finishes the activity.
        ToolbarHelper.onExit(this);
        super.onBackPressed();
    }

    @Override
    protected ActivityCallback getOnCompleteListener() {
        return null;
    }

    @Override
    protected View getContentView() {
        return null;
    }
}
