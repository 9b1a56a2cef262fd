/*
 * Runs an interactive network speed test: after checking connectivity, location permission and
 * GPS, it measures ping through PingMonitor, then ndt7 download, then upload. Progress callbacks
 * hop to the main thread to update the speedometer, the value texts and three line charts that are
 * rebuilt from the accumulated sample lists. Three done flags act as a barrier: once all are set,
 * checkTestsDone posts saveResult. saveResult turns the displayed texts, the network type and the
 * last fused location into a HistoryItem, stores it in the Room database and opens the history
 * screen. Location updates run between onResume and onPause and feed getLatitude and getLongitude.
 */
package com.sm.speedtester.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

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
import com.sm.speedtester.roomdatabase.AppDatabase;

import res.ColorRes;
import res.StringRes;

import app.binding.ToolbarLayoutBinding;

import callback.ActivityCallback;

import model.HistoryItem;

import ads.AppUtils;
import ads.Dialogs;
import ads.PermissionDialogs;
import ads.PingMonitor;
import ads.ToolbarHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.measurementlab.ndt7.android.NDTTest;
import net.measurementlab.ndt7.android.models.ClientResponse;
import net.measurementlab.ndt7.android.models.Measurement;
import net.measurementlab.ndt7.android.utils.DataConverter;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Relies on the inherited needsAdRefresh flag, launchIntent and setWindowFullScreen from
 * BillingAdActivity.
 */
public class SpeedTestActivity extends BillingAdActivity {
    private ToolbarLayoutBinding binding;
    /**
     * Shows up to two decimals and drops trailing zeros, so 12.5 prints "12.5", 30.0 prints "30"
     * and 41.236 prints "41.24".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    private PingMonitor pingMonitor;
    private NDTTest ndtTest;
    /**
     * Set in onPause and cleared in onResume. While it is set, saveResult stores the result but
     * does not open history or finish.
     */
    private boolean isPaused;
    private AppDatabase database;
    private FusedLocationProviderClient locationClient;
    private LocationRequest locationRequest;
    /**
     * Stays null until the first fix arrives, so the coordinate getters keep returning their
     * cached fields, which start at 0.0.
     */
    private Location lastLocation;
    /**
     * True from runSpeedTests until saveResult. While it is true, back asks for confirmation
     * instead of leaving.
     */
    private boolean isTesting;
    private double latitude, longitude;
    private final String[] locationPermissions =
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Built once in setupCharts and reused for every redraw: speedRenderer draws the ping chart,
     * and the other two draw the download and upload charts.
     */
    private XYMultipleSeriesRenderer speedRenderer,
            downloadChartRenderer,
            uploadChartRenderer;

    /**
     * Registered on the main looper by requestLocationUpdates, so it overwrites lastLocation on
     * the UI thread with the newest fix of each batch.
     */
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            lastLocation = locationResult.getLastLocation();
        }
    };
    /**
     * Set by openHistory so that onBackPressed skips ToolbarHelper.onLeave once history has been
     * launched.
     */
    private boolean openingHistory = false;

    // Chart series data
    private List<Double> downloadSamples = new ArrayList<>();
    /**
     * Holds every upload reading since the last resetViews. The chart is redrawn from the whole
     * list on each new sample.
     */
    private List<Double> uploadSamples = new ArrayList<>();
    private List<Double> pingSamples = new ArrayList<>();

    // Barrier: wait for all three tests to finish before saving
    private boolean downloadDone = false;
    /**
     * Each flag is cleared by resetViews, by saveResult after a save and by onStopConfirmed, so
     * one run can never satisfy the barrier of the next.
     */
    private boolean uploadDone = false;
    private boolean pingDone = false;

    /**
     * Carries the delayed checkTestsDone scheduled after a failed download. onDestroy drops it so
     * it cannot run after the activity is gone.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected ActivityCallback getOnCompleteListener() {
        return null;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    /**
     * Called from init, after the binding is inflated and set as the content view.
     */
    public void setClickListeners() {
        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.navHeader.startButton.setOnClickListener(this::onStartClicked);
        binding.menuButton.setOnClickListener(this::onHistoryClicked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The return from a permission or settings screen is not treated as a point to refresh the
        // ad.
        needsAdRefresh = false;

        // 22 is the request code used for the location permission request, and 23 the one passed
        // to requestLocationSettings.
        switch (requestCode) {
            // Returned from the location permission flow
            case 22:
                // Rechecks network and permissions from the start. If access is still missing,
                // this asks again through the code 22 flow.
                checkPermissionsAndStart();
                break;

            // Returned from the location settings screen
            case 23:
                // Repeats the UI switch of startSpeedTest's GPS branch and starts testing without
                // calling isGpsEnabled again.
                binding.menuButton.setVisibility(View.GONE);
                binding.navHeader.introLayout.setVisibility(View.GONE);
                binding.tabsLayout.resultsLayout.setVisibility(View.VISIBLE);
                binding.statsPanel.container.setVisibility(View.VISIBLE);
                ToolbarHelper.attach(binding.statsPanel.container, this);
                runSpeedTests();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While a test is running, a dialog asks whether to stop. Confirming goes to
        // onStopConfirmed, which stops everything and finishes.
        if (!isTesting) {
            if (!openingHistory) {
                ToolbarHelper.onLeave(this);
            }
            super.onBackPressed();
        } else {
            Dialogs.showActionDialog(this, getString(StringRes.stopTestMessage),
                    this::onStopConfirmed);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ToolbarLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Below API 35 the base class handles full-screen layout. From API 35, where apps are
        // drawn edge to edge, the root is padded by the system bar insets so content stays clear
        // of them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setWindowFullScreen(binding.toolbar);
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Insets systemBars = insets.getInsets(
                            WindowInsetsCompat.Type.systemBars()
                    );

                    v.setPadding(
                            systemBars.left,
                            systemBars.top,
                            systemBars.right,
                            systemBars.bottom
                    );

                    // The insets are returned unconsumed so child views still receive them.
                    return insets;
                }
            });
        }

        // Chart renderers must exist before any progress callback redraws a chart. init runs last
        // and creates locationClient, which onResume and onPause depend on.
        setupCharts();
        pingMonitor = new PingMonitor();
        ndtTest = new SpeedNdtCallback(createHttpClient());
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears only this handler's queue. A test still running in PingMonitor or NDTTest is not
        // stopped here.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        isPaused = true;
        // Pairs with requestLocationUpdates in onResume, so no fixes are collected while the
        // screen is hidden.
        locationClient.removeLocationUpdates(locationCallback);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Codes 16 and 22 are handled the same way. The rationale dialog is shown again with the
        // same code, so a retry returns here.
        if (requestCode == 16
                || requestCode == 22) {
            List allowed = new ArrayList<>();

            // Collects the granted entries. For example, [GRANTED, DENIED] gives one allowed out
            // of two, which shows the rationale. An empty result, as from a cancelled request,
            // gives 0 == 0 with no grants, so nothing happens.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allowed.add(permissions[i]);
                }
            }

            if (allowed.size() != grantResults.length) {
                showPermissionRationale(
                        requestCode,
                        getString(StringRes.locationPermissionTitle),
                        getString(StringRes.locationPermissionMessage),
                        locationPermissions);
            } else {
                if (grantResults.length > 0) {
                    checkPermissionsAndStart();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        isPaused = false;
        super.onResume();
        requestLocationUpdates();
    }

    private void startSpeedTest() {
        // Only the GPS provider counts. If it is off, the user is offered the location settings
        // screen, whose return is handled under code 23.
        if (isGpsEnabled(this)) {
            binding.menuButton.setVisibility(View.GONE);
            binding.navHeader.introLayout.setVisibility(View.GONE);
            binding.tabsLayout.resultsLayout.setVisibility(View.VISIBLE);
            binding.statsPanel.container.setVisibility(View.VISIBLE);

            ToolbarHelper.attach(binding.statsPanel.container, this);
            runSpeedTests();
        } else {
            Dialogs.showActionDialog(this, getString(StringRes.gpsDisabled),
                    this::onEnableLocationClicked);
        }
    }

    /**
     * Creates an OkHttpClient for the ndt7 speed-test backend.
     */
    private OkHttpClient createHttpClient() {
        // Each connect, read and write phase gets a 10-second timeout. The interceptor is set to
        // Level.NONE, so it logs nothing.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * Builds three renderers that differ only in colors. Each holds one series renderer with a
     * 5-pixel line and a BOUNDS_ALL fill in the line color. Axis labels are set to 0 and zoom, pan
     * and clicks are off, so the charts stay static sparklines.
     */
    private void setupCharts() {
        // Renderers render the line graphs
        // We just set some styling parameters and colors and reuse them when needed later
        XYSeriesRenderer renderer = new XYSeriesRenderer();
        XYSeriesRenderer.FillOutsideLine fill =
                new XYSeriesRenderer.FillOutsideLine(XYSeriesRenderer.FillOutsideLine.Type.BOUNDS_ALL);

        fill.setColor(getResources().getColor(ColorRes.downloadColor));
        renderer.addFillOutsideLine(fill);
        renderer.setDisplayChartValues(false);
        renderer.setShowLegendItem(false); 
        renderer.setFillPoints(false);
        renderer.setFillBelowLine(false);
        renderer.setColor(getResources().getColor(ColorRes.downloadColor));
        renderer.setLineWidth(5.0f);

        speedRenderer = new XYMultipleSeriesRenderer();
        speedRenderer.setXLabels(0);
        speedRenderer.setYLabels(0);
        speedRenderer.setZoomInLimitX(0);
        speedRenderer.setClickEnabled(false);
        speedRenderer.setFitLegend(false);
        speedRenderer.setZoomInLimitX(0);
        speedRenderer.setZoomEnabled(false, false);
        speedRenderer.setZoomEnabled(false);
        speedRenderer.setExternalZoomEnabled(false);
        speedRenderer.setXAxisColor(getResources().getColor(ColorRes.downloadColor));
        speedRenderer.setYAxisColor(getResources().getColor(ColorRes.goodColor));

        speedRenderer.setPanEnabled(false, false);
        speedRenderer.setZoomButtonsVisible(false);
        // An alpha of 0 makes the chart margins fully transparent, so the layout behind shows
        // through.
        speedRenderer.setMarginsColor(Color.argb(0, 0xFF, 0, 0));

        speedRenderer.addSeriesRenderer(renderer);

        renderer = new XYSeriesRenderer();
        fill = new XYSeriesRenderer.FillOutsideLine(
                XYSeriesRenderer.FillOutsideLine.Type.BOUNDS_ALL);

        fill.setColor(getResources().getColor(ColorRes.downloadChartColor));
        renderer.addFillOutsideLine(fill);
        renderer.setDisplayChartValues(false);
        renderer.setShowLegendItem(false);
        renderer.setFillPoints(false);
        renderer.setFillBelowLine(false);
        renderer.setColor(getResources().getColor(ColorRes.downloadChartColor));
        renderer.setLineWidth(5.0f);

        downloadChartRenderer = new XYMultipleSeriesRenderer();
        downloadChartRenderer.setXLabels(0);
        downloadChartRenderer.setYLabels(0);
        downloadChartRenderer.setExternalZoomEnabled(false);
        downloadChartRenderer.setZoomEnabled(false, false);
        downloadChartRenderer.setZoomEnabled(false);
        downloadChartRenderer.setXAxisColor(getResources().getColor(ColorRes.goodColor));
        downloadChartRenderer.setYAxisColor(getResources().getColor(ColorRes.goodColor));

        downloadChartRenderer.setPanEnabled(false, false);
        downloadChartRenderer.setZoomButtonsVisible(false);
        downloadChartRenderer.setMarginsColor(Color.argb(0, 0xFF, 0, 0));

        downloadChartRenderer.addSeriesRenderer(renderer);

        renderer = new XYSeriesRenderer();
        fill = new XYSeriesRenderer.FillOutsideLine(XYSeriesRenderer.FillOutsideLine.Type.BOUNDS_ALL);
        fill.setColor(getResources().getColor(ColorRes.uploadColor));
        renderer.addFillOutsideLine(fill);
        renderer.setDisplayChartValues(false);
        renderer.setShowLegendItem(false); 
        renderer.setFillPoints(false);
        renderer.setFillBelowLine(false);
        renderer.setColor(getResources().getColor(ColorRes.uploadColor));
        renderer.setLineWidth(5.0f);

        uploadChartRenderer = new XYMultipleSeriesRenderer();
        uploadChartRenderer.setXLabels(0);
        uploadChartRenderer.setYLabels(0);
        uploadChartRenderer.setZoomEnabled(false, false);
        uploadChartRenderer.setZoomEnabled(false);
        uploadChartRenderer.setExternalZoomEnabled(false);
        uploadChartRenderer.setXAxisColor(getResources().getColor(ColorRes.goodColor));
        uploadChartRenderer.setYAxisColor(getResources().getColor(ColorRes.goodColor));

        uploadChartRenderer.setPanEnabled(false, false);
        uploadChartRenderer.setZoomButtonsVisible(false);
        uploadChartRenderer.setMarginsColor(Color.argb(0, 0xFF, 0, 0));

        uploadChartRenderer.addSeriesRenderer(renderer);
    }

    /**
     * Returns false whenever the GPS provider is off, even if network-based location is on.
     */
    public static boolean isGpsEnabled(Activity context) {
        LocationManager manager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void saveResult() {
        // The gauge is returned to zero before the screen is left.
        binding.tabsLayout.speedometer.setWithTremble(false);
        binding.tabsLayout.speedometer.speedTo(0);

        Calendar now = Calendar.getInstance();
        HistoryItem item = new HistoryItem();
        // A download text still at "0" means no reading arrived after resetViews, so it is
        // recorded as "-". The same rule applies to upload, but ping is stored exactly as shown.
        String download = binding.tabsLayout.downloadText.getText().toString()
                .equals("0") ? "-" : binding.tabsLayout.downloadText.getText().toString();
        String upload = binding.tabsLayout.uploadText.getText().toString()
                .equals("0") ? "-" : binding.tabsLayout.uploadText.getText().toString();
        String ping = binding.tabsLayout.pingText.getText().toString();

        item.setDownload(download);
        item.setUpload(upload);
        item.setPing(ping);
        item.setTimestamp(now.getTimeInMillis());

        // Cleared before history opens, so back is no longer intercepted.
        isTesting = false;

        ConnectivityManager connManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = null;
        if (connManager != null) {
            info = connManager.getActiveNetworkInfo();
        }

        // 0 = mobile data, 1 = any other connection
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            item.setNetworkType(0);
        } else {
            item.setNetworkType(1);
        }

        item.setSelected(false);

        // "0.00" is the value onFinished uses when the library returned no response. Only results
        // other than that, and other than empty, get coordinates and are inserted.
        if (!download.equals("0.00") && !download.isEmpty()) {
            item.setLatitude(String.valueOf(getLatitude()));
            item.setLongitude(String.valueOf(getLongitude()));
            database.getDao().insertSavedData(item);
        }

        // When paused, the result is still saved but the user stays on this screen.
        if (!isPaused) {
            openHistory();
            finish();
        }

        // Resetting the flags makes any later checkTestsDone, such as the delayed one from
        // onTestError, find the barrier open and not save a second time.
        pingDone = false;
        downloadDone = false;
        uploadDone = false;
    }

    private void onEnableLocationClicked(View view) {
        AppUtils.requestLocationSettings(this,
                23);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onStartClicked(View view) {
        checkPermissionsAndStart();
    }

    private void onHistoryClicked(View view) {
        openHistory();
    }

    /**
     * Stops both test engines and clears the barrier before finishing, so no pending callback can
     * reach saveResult.
     */
    private void onStopConfirmed(View view) {
        stopTests();
        pingMonitor.stop();
        pingDone = false;
        downloadDone = false;
        uploadDone = false;
        finish();
    }

    private void onPermissionRationaleAccepted(String[] permissions,
                                               int request,
                                               View view) {
        // When PermissionDialogs reports no rationale should be shown, the app settings screen is
        // opened under the same request code, whose result arrives in onActivityResult. Otherwise
        // the permissions are requested again.
        if (!PermissionDialogs.shouldShowRationale(this, permissions)) {
            needsAdRefresh = false;
            AppUtils.openAppSettings(this, request);
        } else {
            PermissionDialogs.requestPermissions(this, permissions, request);
        }
    }

    private void resetViews() {
        // "0" is the marker that saveResult and onTestError compare against to tell whether a
        // phase produced any reading.
        binding.tabsLayout.pingText.setText("0");
        binding.tabsLayout.pingChart.removeAllViews();
        binding.tabsLayout.downloadText.setText("0");
        binding.tabsLayout.downloadChart.removeAllViews();
        binding.tabsLayout.uploadText.setText("0");
        binding.tabsLayout.uploadChart.removeAllViews();
        downloadSamples.clear();
        uploadSamples.clear();
        pingSamples.clear();
        downloadDone = false;
        uploadDone = false;
        pingDone = false;
    }

    private void resetGauge() {
        binding.tabsLayout.speedometer.setWithTremble(false);
        binding.tabsLayout.speedometer.speedTo(0);
    }

    /**
     * This is the pre-test state: banner shown in the header and the stats panel hidden until
     * startSpeedTest or the code 23 return shows it.
     */
    private void showIdleScreen() {
        ToolbarHelper.showBanner(binding.navHeader.headerContainer, this);
        binding.statsPanel.container.setVisibility(View.GONE);
        ToolbarHelper.prepare(this);
    }

    private void openHistory() {
        // The guard keeps a finishing activity from launching history, for example when saveResult
        // calls openHistory right before finish.
        if (!isFinishing()) {
            openingHistory = true;
            launchIntent(
                    new Intent(this, HistoryActivity.class));
        }
    }

    private void showPermissionRationale(int request,
                                         String title,
                                         String message,
                                         String[] permissions) {
        // Any dialog already open is dismissed first, so repeated denials do not stack dialogs.
        // The negative button only closes.
        PermissionDialogs.hideDialog();
        PermissionDialogs.showPermissionDialog(
                this,
                title,
                message,
                (view) -> onPermissionRationaleAccepted(permissions, request, view),
                (view) -> {}
        );
    }

    /**
     * Updates are requested only when fine location is granted. They arrive on the main looper and
     * replace lastLocation. onResume asks for them, so a grant given later starts them, and
     * onPause removes them.
     */
    private void requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationClient.requestLocationUpdates(locationRequest,
                    locationCallback, Looper.getMainLooper());
        }
    }



    /**
     * Adapts NDTTest callbacks to this screen. Progress and finish work is passed through
     * runOnUiThread before touching views or the sample lists.
     */
    private class SpeedNdtCallback extends NDTTest {

        public SpeedNdtCallback(OkHttpClient client) {
            super(client);
        }

        /**
         * Raw measurement callbacks only forward to the library and draw nothing.
         */
        @Override
        public void onMeasurementDownloadProgress(Measurement m) {
            super.onMeasurementDownloadProgress(m);
        }

        @Override
        public void onMeasurementUploadProgress(Measurement m) {
            super.onMeasurementUploadProgress(m);
        }

        @Override
        public void onDownloadProgress(ClientResponse response) {
            super.onDownloadProgress(response);
            // convertToMbps returns text, which is parsed to a double before the UI update so the
            // gauge and the chart get a number.
            final double mbps = Double.parseDouble(DataConverter.convertToMbps(response));
            runOnUiThread(() -> updateDownloadProgress(mbps));
        }

        @Override
        public void onUploadProgress(ClientResponse response) {
            super.onUploadProgress(response);
            final double mbps = Double.parseDouble(DataConverter.convertToMbps(response));
            runOnUiThread(() -> updateUploadProgress(mbps));
        }

        private void updateDownloadProgress(double mbps) {
            binding.tabsLayout.downloadText.setText(decimalFormat.format(mbps));
            binding.tabsLayout.speedometer.setSpeedometerColor(getResources().getColor(ColorRes.downloadColor));
            binding.tabsLayout.speedometer.setPointerColor(getResources().getColor(ColorRes.downloadColor));
            // The gauge is capped by the 0–140 range set in init.
            binding.tabsLayout.speedometer.speedTo((float) mbps);
            downloadSamples.add(mbps);

            XYSeries series = new XYSeries("");
            int counter = 0;

            // Sample i becomes point (i, value). For example, [12.5, 30, 41.2] gives (0,12.5),
            // (1,30) and (2,41.2).
            for (double value : downloadSamples) {
                series.add(counter, value);
                counter++;
            }

            XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
            dataset.addSeries(series);

            GraphicalView chart = ChartFactory.getLineChartView(
                    getBaseContext(), dataset, downloadChartRenderer);

            // The old chart view is removed so the container always holds exactly one chart.
            binding.tabsLayout.downloadChart.removeAllViews();
            binding.tabsLayout.downloadChart.addView(chart, 0);
        }

        private void updateUploadProgress(double mbps) {
            binding.tabsLayout.uploadText.setText(decimalFormat.format(mbps));
            binding.tabsLayout.speedometer.setSpeedometerColor(getResources().getColor(ColorRes.uploadColor));
            binding.tabsLayout.speedometer.setPointerColor(getResources().getColor(ColorRes.uploadColor));
            binding.tabsLayout.speedometer.speedTo((float) mbps);
            uploadSamples.add(mbps);

            XYSeries series = new XYSeries("");
            int counter = 0;

            for (double value : uploadSamples) {
                // Only the plot is changed: the first point is drawn at 0 while uploadSamples
                // keeps the real value. For example, [8.1, 9.4, 10.2] plots (0,0), (1,9.4) and
                // (2,10.2).
                if (counter == 0) {
                    value = 0;
                }
                series.add(counter, value);
                counter++;
            }

            XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
            dataset.addSeries(series);

            GraphicalView chart = ChartFactory.getLineChartView(
                    getBaseContext(), dataset, uploadChartRenderer);

            binding.tabsLayout.uploadChart.removeAllViews();
            binding.tabsLayout.uploadChart.addView(chart, 0);
        }

        @Override
        public void onFinished(ClientResponse response,
                               Throwable error,
                               NDTTest.TestType testType) {
            super.onFinished(response, error, testType);

            // A null response becomes "0.00", which saveResult treats as no result worth storing.
            final String mbps = response != null
                    ? DataConverter.convertToMbps(response) : "0.00";

            if (error == null) {
                runOnUiThread(() -> onPhaseFinished(testType, mbps));
            } else {
                runOnUiThread(() -> onTestError(testType));
            }
        }

        private void onPhaseFinished(NDTTest.TestType testType,
                                     String mbpsValue) {
            // The final download value, as text from the library, replaces the last formatted
            // progress value. The upload phase is then started, chaining the two ndt7 phases.
            if (testType == NDTTest.TestType.DOWNLOAD) {
                binding.tabsLayout.downloadText.setText(mbpsValue);
                downloadDone = true;
                ndtTest.startTest(NDTTest.TestType.UPLOAD);
            } else if (testType == NDTTest.TestType.UPLOAD) {
                binding.tabsLayout.uploadText.setText(mbpsValue);
                binding.tabsLayout.speedometer.setSpeedometerColor(
                        getResources().getColor(ColorRes.uploadColor));
                binding.tabsLayout.speedometer.setPointerColor(
                        getResources().getColor(ColorRes.uploadColor));
                // The final upload string is parsed back to a float so the gauge ends on the
                // reported rate.
                binding.tabsLayout.speedometer.speedTo(Float.parseFloat(mbpsValue));
                uploadDone = true;
                // Ping is already done at this point, so stopTests only stops ndt7 and resets the
                // gauge before checking the barrier.
                stopTests();
                checkTestsDone();
            }
        }

        private void onTestError(NDTTest.TestType testType) {
            // A failed download still counts as done, and upload is started. If no download
            // progress ever arrived (text still "0"), the run is also ended: "-" and the error
            // text are shown, upload is marked done, tests are stopped and the barrier is checked
            // now and again after one second.
            if (testType == NDTTest.TestType.DOWNLOAD) {
                downloadDone = true;
                ndtTest.startTest(NDTTest.TestType.UPLOAD);
                if (binding.tabsLayout.downloadText.getText().toString().equals("0")) {
                    binding.tabsLayout.downloadText.setText("-");
                    binding.tabsLayout.errorText.setVisibility(View.VISIBLE);
                    uploadDone = true;
                    stopTests();
                    mainHandler.postDelayed(
                            SpeedTestActivity.this::checkTestsDone, 1000);
                } else {
                    // Partial download readings are kept as the result, so the error is hidden and
                    // upload continues normally.
                    binding.tabsLayout.errorText.setVisibility(View.INVISIBLE);
                }
            } else if (testType == NDTTest.TestType.UPLOAD) {
                // Upload failure ends the ndt7 run. The last progress value is kept, or "-" with
                // the error text if none arrived.
                uploadDone = true;
                stopTests();
                if (binding.tabsLayout.uploadText.getText().toString().equals("0")) {
                    binding.tabsLayout.uploadText.setText("-");
                    binding.tabsLayout.errorText.setVisibility(View.VISIBLE);
                } else {
                    binding.tabsLayout.errorText.setVisibility(View.INVISIBLE);
                }
            }
            // Runs on the UI thread, so if all flags are set, saveResult runs at once and clears
            // them before any delayed check fires.
            checkTestsDone();
        }
    }

    public double getLatitude() {
        // Caches each new coordinate in the field, so a later null lastLocation still returns the
        // last known value, or 0.0 if none arrived.
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
        }
        return latitude;
    }

    public double getLongitude() {
        if (lastLocation != null) {
            longitude = lastLocation.getLongitude();
        }
        return longitude;
    }

    private void checkPermissionsAndStart() {
        // Checks happen in this order: network, then both location permissions, then GPS inside
        // startSpeedTest. A missing permission goes through request code 22 back to
        // onRequestPermissionsResult.
        if (AppUtils.isNetworkConnected(this)) {
            if (PermissionDialogs.hasAllPermissions(this, locationPermissions)) {
                startSpeedTest();
            } else {
                PermissionDialogs
                        .requestPermissions(this, locationPermissions, 22);
            }
        } else {
            Dialogs.showOkDialog(this);
        }
    }

    /**
     * Runs ping, download, and upload speed tests one after another.
     * UI updates happen on the main thread via the callback methods.
     */
    private void runSpeedTests() {
        isTesting = true;

        // Called on the main thread, so runOnUiThread runs resetViews right away and samples and
        // flags are cleared before ping starts.
        runOnUiThread(this::resetViews);

        // Run the Ping test
        pingMonitor.start(new PingMonitor.PingListener() {
            // Ping readings redraw the ping chart from all samples so far. The final result starts
            // the download phase.
            @Override
            public void onPing(double latencyMs) {
                runOnUiThread(() -> showLatency(latencyMs));
            }

            @Override
            public void onResult(double averageMs, Throwable error) {
                runOnUiThread(() -> showFinished(error, averageMs));
            }

            private void showLatency(double latencyMs) {
                binding.tabsLayout.pingText.setText(decimalFormat.format(latencyMs));
                pingSamples.add(latencyMs);
                XYSeries series = new XYSeries("");
                int counter = 0;

                for (double value : pingSamples) {
                    series.add(counter, value);
                    counter++;
                }

                XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
                dataset.addSeries(series);
                binding.tabsLayout.pingChart.removeAllViews();
                binding.tabsLayout.pingChart.addView(
                        ChartFactory.getLineChartView(getBaseContext(), dataset, speedRenderer), 0);
            }

            private void showFinished(Throwable error, double averageMs) {
                // A failed ping shows "-" but does not end the run. Either way ping is marked done
                // and download begins with its own flags cleared.
                if (error == null) {
                    binding.tabsLayout.pingText.setText(decimalFormat.format(averageMs));
                } else {
                    pingMonitor.stop();
                    binding.tabsLayout.pingText.setText("-");
                }
                pingDone = true;
                downloadDone = false;
                uploadDone = false;
                ndtTest.startTest(NDTTest.TestType.DOWNLOAD);
            }
        });
    }

    private void stopTests() {
        // The ping monitor is stopped only while ping is still running. ndt7 is always stopped,
        // and the gauge returns to zero.
        if (!pingDone) pingMonitor.stop();
        ndtTest.stopTest();
        runOnUiThread(this::resetGauge);
    }

    private synchronized void checkTestsDone() {
        // saveResult is posted only when all three phases have reported done, whether they
        // succeeded or failed.
        if (pingDone && downloadDone && uploadDone) {
            runOnUiThread(this::saveResult);
        }
    }

    private void init(){
        database = AppDatabase.getInstance(this);
        showIdleScreen();
        setClickListeners();
        binding.tabsLayout.speedometer.setMinSpeed(0);
        // The gauge runs from 0 to 140, so speeds outside this range are not shown in full on the
        // dial.
        binding.tabsLayout.speedometer.setMaxSpeed(140f);

        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // Asks for high-accuracy fixes at 500 ms intervals, with the same fastest interval. These
        // take effect only once onResume calls requestLocationUpdates.
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(500);
        locationRequest.setFastestInterval(500);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }
}
