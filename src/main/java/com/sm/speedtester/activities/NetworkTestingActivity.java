/*
 * Runs a series of network checks on the current connection and shows the results on the screen
 * bound by HeaderScreenBinding. When the start button is pressed and a connection exists, the
 * activity switches to the results panel and waits one second. It then reads the connection type,
 * local address and network name, and queues six AsyncTasks: DNS lookup timing, TCP connect
 * timing, an HTTP reachability check, and three streamed downloads of growing size. Background
 * work stores its results in task fields or in the shared realWebAccessible flag. Each
 * onPostExecute writes those results into views and restarts a one-second timer that sets the
 * status line. Pressing back cancels every task and clears the views.
 */
package com.sm.speedtester.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import ads.AppUtils;
import ads.Dialogs;
import ads.ToolbarHelper;

import app.binding.HeaderScreenBinding;

import res.ColorRes;
import res.DrawableRes;
import res.StringRes;

import callback.ActivityCallback;

import logging.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

import jp.co.brilator.android.circleprogressview.CircleProgressView;

import org.json.JSONObject;

public class NetworkTestingActivity extends BillingAdActivity {

    private HeaderScreenBinding binding;

    /**
     * Each task instance lives for one run only. An AsyncTask can be executed just once, so
     * loadNetworkInfo creates new ones and cancelTasks cancels and nulls them.
     */
    private HostResolverTask hostResolverTask;
    private TcpConnectTask tcpConnectTask;
    private RealWebCheckTask realWebCheckTask;
    private Download10KbTask download10KbTask;
    private Download100KbTask download100KbTask;
    private Download1MbTask download1MbTask;

    /**
     * Written by checkRealWebAccess on the background thread and read by
     * RealWebCheckTask.onPostExecute on the main thread.
     */
    boolean realWebAccessible = false;
    /**
     * A ConnectivityManager TYPE_ value set by loadNetworkInfo. It stays null until an active
     * network has been seen, and while it is null getLatencyRating returns 0.
     */
    private Integer connectionType;
    /**
     * Source address that measureTcpLatency binds to. It is set only when the active network is
     * Wi-Fi or mobile and connected; otherwise it keeps its earlier value, or null.
     */
    private String localIp;

    /**
     * Milliseconds: a latency below the first value rates good, below the second average, and
     * anything else bad.
     */
    private final long[] mobileLatencyThresholds = {150, 400};
    private final long[] wifiLatencyThresholds = {30, 60};
    /**
     * Only one timer exists at a time, because scheduleStatusUpdate cancels the previous one
     * before starting a new one.
     */
    private CountDownTimer countDownTimer;

    /** The two test hosts; the settings networktest.firstHost and networktest.secondHost replace them. */
    private String firstTestHost() {
        // A system property, when set, takes precedence over the string resource.
        return System.getProperty("networktest.firstHost", getString(StringRes.firstTestHost));
    }

    private String secondTestHost() {
        return System.getProperty("networktest.secondHost", getString(StringRes.secondTestHost));
    }

    /**
     * Used only for timing, so the resolved address is discarded. An unknown host is printed and
     * swallowed, so the caller's elapsed time still covers a failed lookup.
     */
    private void resolveHost(String host) {
        try {
            InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    private void loadNetworkInfo() {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, only the name text changes, shown in
        // the error color. connectionType and localIp keep their earlier values, but the tasks
        // below are still created.
        if (connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null) {
            binding.testPanel.networkNameText.setText(StringRes.noConnection);
            binding.testPanel.networkNameText.setTextColor(getResources().getColor(ColorRes.error));
        } else {
            connectionType = connectivityManager.getActiveNetworkInfo().getType();

            if (connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
                if (connectivityManager.getActiveNetworkInfo().isConnected()) {
                    this.localIp = getWifiIpAddress();
                }
                WifiInfo wifiInfo = null;
                WifiManager wifiManager = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE));
                if (wifiManager != null) {
                    wifiInfo = wifiManager.getConnectionInfo();
                }
                if (wifiInfo != null) {
                    // Shows the SSID exactly as WifiInfo reports it. When that text matches the
                    // unknownSsid resource, the active network's extra info is shown instead.
                    binding.testPanel.networkNameText.setText(String.valueOf(wifiInfo.getSSID()));
                    if (binding.testPanel.networkNameText.getText().toString().equalsIgnoreCase(getString(StringRes.unknownSsid))) {
                        binding.testPanel.networkNameText.setText(connectivityManager.getActiveNetworkInfo().getExtraInfo());
                    }
                }
            }

            if (connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_MOBILE) {
                final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (connectivityManager.getActiveNetworkInfo().isConnected()) {
                    this.localIp = getLocalIpAddress();
                }
                if (tm != null) {
                    // Produces text shaped like "MOBILE - operator - LTE": type name, operator
                    // name and subtype name joined by " - ".
                    binding.testPanel.networkNameText.setText(connectivityManager.getActiveNetworkInfo().getTypeName().concat(" - ").concat(tm.getNetworkOperatorName()).concat(" - ").concat(connectivityManager.getActiveNetworkInfo().getSubtypeName()));
                }
            }
        }

        // New instances on every call, so startTests can execute each of them exactly once.
        hostResolverTask = new HostResolverTask();
        tcpConnectTask = new TcpConnectTask();
        realWebCheckTask = new RealWebCheckTask();
        download10KbTask = new Download10KbTask();
        download100KbTask = new Download100KbTask();
        download1MbTask = new Download1MbTask();
    }

    private void showStatus(String status) {
        binding.testPanel.statusText.setVisibility(View.VISIBLE);
        binding.testPanel.statusText.setText(status);
    }

    /**
     * Runs on the main thread, from the Handler that beginTests posts.
     */
    private void startTests() {
        binding.testPanel.statusText.setText(getString(StringRes.testRunning));
        binding.testPanel.statusText.setVisibility(View.VISIBLE);
        resetViews();
        // Connectivity is checked again because a second has passed since checkPermissionAndStart
        // checked it.
        if (AppUtils.isNetworkConnected(this)) {
            loadNetworkInfo();
        } else {
            Dialogs.showOkDialog(this);
            return;
        }

        // Default AsyncTask.execute runs tasks one at a time on a shared background thread, so
        // these six run in this order. The 1 MB download is therefore the last to finish. The task
        // fields are assigned only in loadNetworkInfo, which has just run, so each is a fresh task.
        hostResolverTask.execute();
        tcpConnectTask.execute();
        realWebCheckTask.execute();
        download10KbTask.execute();
        download100KbTask.execute();
        download1MbTask.execute();

        // resetViews hid these views a moment earlier. The icons stay blank until each task sets
        // its image.
        binding.testPanel.hostResolverIcon.setVisibility(View.VISIBLE);
        binding.testPanel.tcpConnectionIcon.setVisibility(View.VISIBLE);
        binding.testPanel.realWebIcon.setVisibility(View.VISIBLE);
        binding.testPanel.progress10Kb.setVisibility(View.VISIBLE);
        binding.testPanel.progress100Kb.setVisibility(View.VISIBLE);
        binding.testPanel.progress1Mb.setVisibility(View.VISIBLE);
    }

    /**
     * Debounces the status line: each finished task restarts a 1 s timer, so only the last one
     * started fires. Example: the 100 KB task finishes at t and the 1 MB task at t+0.4 s, so only
     * the "1mb.txt" timer fires, at t+1.4 s, and shows the finished text.
     */
    private void scheduleStatusUpdate(final String what) {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.countDownTimer = new CountDownTimer(1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // This literal must match the argument that Download1MbTask passes. Every other
                // value shows the running text.
                if (what.equals("1mb.txt")) {
                    showStatus(getString(StringRes.testFinished));
                } else {
                    showStatus(getString(StringRes.testRunning));
                }
            }
        }.start();
    }

    /**
     * Entry point for the start button. Tests begin only when a connection exists; otherwise a
     * dialog is shown.
     */
    private void checkPermissionAndStart() {
        if (AppUtils.isNetworkConnected(this)) {
            beginTests();
        } else {
            Dialogs.showOkDialog(this);
        }
    }

    /**
     * cancel(true) also interrupts the background thread, and a cancelled AsyncTask gets
     * onCancelled instead of onPostExecute. Nulling the fields marks the tasks as spent;
     * loadNetworkInfo creates new ones on the next run.
     */
    private void cancelTasks(){
        if (this.hostResolverTask != null) {
            this.hostResolverTask.cancel(true);
            this.hostResolverTask = null;
        }
        if (this.tcpConnectTask != null) {
            this.tcpConnectTask.cancel(true);
            this.tcpConnectTask = null;
        }
        if (this.realWebCheckTask != null) {
            this.realWebCheckTask.cancel(true);
            this.realWebCheckTask = null;
        }
        if (this.download10KbTask != null) {
            this.download10KbTask.cancel(true);
            this.download10KbTask = null;
        }
        if (this.download100KbTask != null) {
            this.download100KbTask.cancel(true);
            this.download100KbTask = null;
        }
        if (this.download1MbTask != null) {
            this.download1MbTask.cancel(true);
            this.download1MbTask = null;
        }
        resetViews();
    }

    /**
     * Must run after binding is set in onCreate, because the banner and the click listeners use
     * its views.
     */
    private void init() {
        ToolbarHelper.showBanner(binding.startPanel.headerContainer, this);
        ToolbarHelper.prepare(this);
        setClickListeners();
    }

    /**
     * Runs on the background thread of RealWebCheckTask.
     */
    private void checkRealWebAccess() {
        try {
            URL url = new URL(System.getProperty("networktest.webUrl", "https://httpbin.org/get"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // The connect and the read each wait up to 5 s. A timeout throws into the catch block,
            // which sets the flag to false.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream()));
                StringBuilder response = new StringBuilder();
                String inputLine;
                while ((inputLine = reader.readLine()) != null) {
                    response.append(inputLine);
                }
                reader.close();

                String jsonResponse = response.toString();
                JSONObject jsonObject = new JSONObject(jsonResponse);
                JSONObject headers = jsonObject.getJSONObject("headers");

                // The flag becomes true only for a 200 response whose JSON has a "headers" object
                // containing this key. A 200 response without the key leaves the flag unchanged. A
                // body without "headers" throws JSONException, which sets false.
                if (headers.has("X-Amzn-Trace-Id")) {
                    realWebAccessible = true;
                }
            } else {
                realWebAccessible = false;
            }

            connection.disconnect();
        } catch (Exception e) {
            realWebAccessible = false;
        }
    }

    /**
     * Walks the interfaces in enumeration order and returns the first non-loopback address found,
     * which may be IPv4 or IPv6. Returns null when there is none or when enumeration throws.
     */
    private String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the uptime once the connect has ended, answered or refused; the caller subtracts its
     * start. Port 0 on the local address lets the system pick the source port. The connect waits
     * up to 10 s.
     */
    private long measureTcpLatency(String host) {
        try (Socket socket = new Socket()) {
            // Binding to localIp makes the connection use the address that loadNetworkInfo read
            // for the active network.
            SocketAddress localAddress = new InetSocketAddress(InetAddress.getByName(this.localIp), 0);
            // The target port comes from the networktest.port property and defaults to 80.
            SocketAddress remoteAddress = new InetSocketAddress(InetAddress.getByName(host), Integer.getInteger("networktest.port", 80));
            socket.bind(localAddress);
            socket.connect(remoteAddress, 10000);
            socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SystemClock.uptimeMillis();
    }

    private String getWifiIpAddress() {
        final WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiMgr != null ? Formatter.formatIpAddress(wifiMgr.getConnectionInfo().getIpAddress()) : null;
    }

    /**
     * Switches from the intro panel to the results panel, then calls startTests one second later
     * on the main thread.
     */
    private void beginTests() {
        binding.startPanel.introLayout.setVisibility(View.GONE);
        binding.testPanel.resultsLayout.setVisibility(View.VISIBLE);
        binding.testPanel.includedStats.container.setVisibility(View.VISIBLE);
        ToolbarHelper.showBanner(binding.testPanel.includedStats.container, this);
        new Handler().postDelayed(this::startTests, 1000);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onStartClick(View view) {
        checkPermissionAndStart();
    }

    @Override
    protected View getContentView() {
        return null;
    }

    /**
     * Clears the texts, hides the icons and progress rings, zeroes the progress and removes the
     * success background that the download tasks set, so a new run starts blank.
     */
    private void resetViews() {
        binding.testPanel.hostResolverText.setText("");
        binding.testPanel.tcpConnectionText.setText("");
        binding.testPanel.realWebText.setText("");
        binding.testPanel.speed10KbText.setText("");
        binding.testPanel.speed100KbText.setText("");
        binding.testPanel.speed1MbText.setText("");

        binding.testPanel.hostResolverIcon.setVisibility(View.INVISIBLE);
        binding.testPanel.tcpConnectionIcon.setVisibility(View.INVISIBLE);
        binding.testPanel.realWebIcon.setVisibility(View.INVISIBLE);
        binding.testPanel.loadingView.setVisibility(View.VISIBLE);
        binding.testPanel.progress10Kb.setVisibility(View.INVISIBLE);
        binding.testPanel.progress100Kb.setVisibility(View.INVISIBLE);
        binding.testPanel.progress1Mb.setVisibility(View.INVISIBLE);
        binding.testPanel.loadingView.setVisibility(View.INVISIBLE);
        binding.testPanel.progress10Kb.setProgress(0);
        binding.testPanel.progress100Kb.setProgress(0);
        binding.testPanel.progress1Mb.setProgress(0);
        binding.testPanel.progress10Kb.setBackgroundResource(0);
        binding.testPanel.progress100Kb.setBackgroundResource(0);
        binding.testPanel.progress1Mb.setBackgroundResource(0);
    }

    @Override
    protected ActivityCallback getOnCompleteListener() {
        return null;
    }

    /**
     * Tasks are cancelled before the activity finishes, so no onPostExecute writes into its views
     * afterwards.
     */
    @Override
    public void onBackPressed() {
        cancelTasks();
        super.onBackPressed();
        ToolbarHelper.onBack(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HeaderScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Below API 35 the helper handles full-screen layout. On 35 and above, the root is padded
        // by the system bar insets so content stays clear of the bars.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setWindowFullScreen(binding.toolbar);
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
        }
        init();
    }

    /**
     * Called on a download task's background thread. Progress and speed reach the views through
     * runOnUiThread.
     */
    public void streamDownload(String fileName, int size, final CircleProgressView circleProgressView, final TextView textView) {
        String host = System.getProperty("networktest.streamHost", "httpbin.org");
        try (Socket newSocket = new Socket(host, Integer.getInteger("networktest.port", 80))) {
            // 1024 is taken off the requested byte count. Example: 10240 requests 9216 bytes, and
            // that 9216 is also the total used for the progress percentage.
            size -= 1024;
            // The request uses HTTP/1.0, so the server closes the connection after the body. read
            // then returns -1 and the loop ends.
            newSocket.getOutputStream().write(("GET /stream-bytes/" + size + " HTTP/1.0\r\nHost: " + host + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            InputStream inputStream = newSocket.getInputStream();
            byte[] buffer = new byte[4096];
            // The first chunk (response header) is read before timing starts
            inputStream.read(buffer, 0, 1024);
            long uptimeMillis = SystemClock.uptimeMillis();
            int read;
            int totalRead = 0;
            while (true) {
                read = inputStream.read(buffer, 0, 4096);
                if (read == -1) {
                    break;
                }
                totalRead += read;
                // Speed in KB per second since timing started. Example: 8192 bytes after 500 ms
                // gives 8 / 0.5 = 16.0, which the downloadSpeed string formats.
                final String speedText = getString(StringRes.downloadSpeed, Double.valueOf(totalRead / 1024.0 / ((SystemClock.uptimeMillis() - uptimeMillis) / 1000.0)));
                // Views may only be touched on the main thread.
                runOnUiThread(new ProgressUpdate(textView, speedText, circleProgressView, totalRead, size));
            }
            inputStream.close();
            newSocket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a drawable id for the latency, or 0 when no connection type is known. Example on
     * Wi-Fi: 25 ms is good, 45 ms average, 60 ms bad.
     */
    public int getLatencyRating(long latency) {
        Integer type = this.connectionType;
        if (type == null) {
            return 0;
        }
        if (type == ConnectivityManager.TYPE_MOBILE) {
            long[] thresholds = this.mobileLatencyThresholds;
            return latency < thresholds[0] ? DrawableRes.latencyGood : latency < thresholds[1] ? DrawableRes.latencyAverage : DrawableRes.latencyBad;
        } else if (this.connectionType == ConnectivityManager.TYPE_WIFI || this.connectionType == ConnectivityManager.TYPE_WIMAX) {
            long[] thresholds = this.wifiLatencyThresholds;
            return latency < thresholds[0] ? DrawableRes.latencyGood : latency < thresholds[1] ? DrawableRes.latencyAverage : DrawableRes.latencyBad;
        } else {
            // This method is called from doInBackground, so the toast is posted to the main
            // thread.
            runOnUiThread(() -> showShortToast(getString(StringRes.unsupportedNetwork)));
            return 0;
        }
    }

    public void setClickListeners() {
        this.binding.backButton.setOnClickListener(view -> onBackClick(view));
        this.binding.startPanel.startButton.setOnClickListener(view -> onStartClick(view));
    }

    /**
     * Times DNS lookups of the two test hosts. doInBackground fills resultText and ratingIcon, and
     * AsyncTask makes them visible to onPostExecute on the main thread.
     */
    private class HostResolverTask extends AsyncTask<Void, Void, Boolean> {
        String resultText = "";
        int ratingIcon;

        private HostResolverTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(Void... voids) {
            long firstStart = SystemClock.uptimeMillis();
            NetworkTestingActivity.this.resolveHost(firstTestHost());
            // Measured around resolveHost, so a lookup that fails still counts with the time it
            // took.
            long firstDuration = SystemClock.uptimeMillis() - firstStart;
            long secondStart = SystemClock.uptimeMillis();
            NetworkTestingActivity.this.resolveHost(secondTestHost());
            long secondDuration = SystemClock.uptimeMillis() - secondStart;
            this.resultText = NetworkTestingActivity.this.getString(StringRes.latencyResult, Long.valueOf(firstDuration), Long.valueOf(secondDuration));
            // Only the second host's time decides the icon. Example on mobile: a first lookup of
            // 300 ms and a second of 120 ms rate good.
            this.ratingIcon = NetworkTestingActivity.this.getLatencyRating(secondDuration);
            return Boolean.TRUE;
        }

        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            NetworkTestingActivity.this.scheduleStatusUpdate("HOST_RESOLVER");
            NetworkTestingActivity.this.binding.testPanel.hostResolverIcon.setImageResource(this.ratingIcon);
            NetworkTestingActivity.this.binding.testPanel.hostResolverText.setText(this.resultText);
        }
    }

    /**
     * Times a TCP connect to each of the two test hosts and shows the results the same way as
     * HostResolverTask.
     */
    private class TcpConnectTask extends AsyncTask<Void, Void, Boolean> {
        String resultText = "";
        int ratingIcon;

        private TcpConnectTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(Void... voids) {
            long firstStart = SystemClock.uptimeMillis();
            // This duration also covers the DNS lookups of the host and localIp, the bind, and a
            // connect that may wait up to 10 s.
            long firstDuration = NetworkTestingActivity.this.measureTcpLatency(firstTestHost()) - firstStart;
            long secondStart = SystemClock.uptimeMillis();
            long secondDuration = NetworkTestingActivity.this.measureTcpLatency(secondTestHost()) - secondStart;
            this.resultText = NetworkTestingActivity.this.getString(StringRes.latencyResult, Long.valueOf(firstDuration), Long.valueOf(secondDuration));
            this.ratingIcon = NetworkTestingActivity.this.getLatencyRating(secondDuration);
            return Boolean.TRUE;
        }

        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            NetworkTestingActivity.this.scheduleStatusUpdate("TcpConnection");
            NetworkTestingActivity.this.binding.testPanel.tcpConnectionIcon.setImageResource(this.ratingIcon);
            NetworkTestingActivity.this.binding.testPanel.tcpConnectionText.setText(this.resultText);
        }
    }

    /**
     * Calls checkRealWebAccess, then shows the success or failure icon and text from the shared
     * flag.
     */
    private class RealWebCheckTask extends AsyncTask<Void, Void, Boolean> {
        private RealWebCheckTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(Void... voids) {
            NetworkTestingActivity.this.checkRealWebAccess();
            return Boolean.TRUE;
        }

        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (NetworkTestingActivity.this.realWebAccessible) {
                NetworkTestingActivity.this.binding.testPanel.realWebIcon.setImageResource(DrawableRes.success);
                NetworkTestingActivity.this.binding.testPanel.realWebText.setText(NetworkTestingActivity.this.getString(StringRes.realWebAvailable));
            } else {
                NetworkTestingActivity.this.binding.testPanel.realWebIcon.setImageResource(DrawableRes.failure);
                NetworkTestingActivity.this.binding.testPanel.realWebText.setText(NetworkTestingActivity.this.getString(StringRes.realWebUnavailable));
            }
            NetworkTestingActivity.this.scheduleStatusUpdate("RealWe");
        }
    }

    private class Download10KbTask extends AsyncTask<Void, Void, Boolean> {
        private Download10KbTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(Void... voids) {
            // Requests 9216 bytes after streamDownload takes off 1024.
            streamDownload("10kb.txt", 10240, binding.testPanel.progress10Kb, binding.testPanel.speed10KbText);
            return Boolean.TRUE;
        }

        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            // Runs after streamDownload returns, whether the download completed or failed.
            NetworkTestingActivity.this.binding.testPanel.progress10Kb.setBackgroundResource(DrawableRes.success);
            NetworkTestingActivity.this.scheduleStatusUpdate("10kb.txt");
        }
    }

    private class Download100KbTask extends AsyncTask<Void, Void, Boolean> {
        private Download100KbTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(Void... voids) {
            // Requests 101376 bytes (102400 minus 1024).
            streamDownload("100kb.txt", 102400, binding.testPanel.progress100Kb, binding.testPanel.speed100KbText);
            return Boolean.TRUE;
        }

        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            NetworkTestingActivity.this.binding.testPanel.progress100Kb.setBackgroundResource(DrawableRes.success);
            NetworkTestingActivity.this.scheduleStatusUpdate("100kb.txt");
        }
    }

    private class Download1MbTask extends AsyncTask<Void, Void, Boolean> {
        private Download1MbTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(Void... voids) {
            // Requests 1047552 bytes. This is the last queued task, and its "1mb.txt" key makes
            // the status read finished.
            streamDownload("1mb.txt", 1048576, binding.testPanel.progress1Mb, binding.testPanel.speed1MbText);
            return Boolean.TRUE;
        }

        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            NetworkTestingActivity.this.binding.testPanel.progress1Mb.setBackgroundResource(DrawableRes.success);
            NetworkTestingActivity.this.scheduleStatusUpdate("1mb.txt");
        }
    }

    /**
     * Carries one snapshot of progress values from the download thread to the main thread, so each
     * posted update shows the values from when it was created.
     */
    class ProgressUpdate implements Runnable {
        private final TextView textView;
        private final CircleProgressView circleProgressView;
        private final String text;
        private final int progress;
        private final int total;

        ProgressUpdate(TextView view, String text, CircleProgressView circleProgressView, int progress, int total) {
            this.textView = view;
            this.circleProgressView = circleProgressView;
            this.text = text;
            this.progress = progress;
            this.total = total;
        }

        @Override
        public void run() {
            textView.setText(text);
            // Integer percentage. Example: 4608 of 9216 bytes gives 460800 / 9216 = 50. For the
            // largest download, 1047552 * 100 still fits in an int.
            circleProgressView.setProgress(this.progress * 100 / this.total);
            // The percentage is divided by 10 in integer math before the float cast, so 50 logs as
            // 5.0 and 59 also logs as 5.0.
            Logger.log("aaa", "percentage == " + (float) ((this.progress * 100 / this.total) / 10));
        }
    }
}
