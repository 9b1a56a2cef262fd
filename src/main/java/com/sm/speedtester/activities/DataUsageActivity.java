/*
 * Shows per-app data usage and a line chart of usage over time, for a chosen period and network
 * type. Each refresh starts two AsyncTasks. ChartLoadTask queries the NetworkUsageReader once per
 * time bucket and draws the chart. ListLoadTask builds the per-app list, merges Wi-Fi into the
 * mobile rows, sorts it and hands it to the adapter. The period and networkType fields are set by
 * the popup menus or the date dialog, pick the window and network for both tasks, and every change
 * starts both tasks again. init must style the chart and create the reader before the first tasks
 * run.
 */
package com.sm.speedtester.activities;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.common.module.storage.AppPref;

import device.DeviceUtils;

import app.R;

import app.binding.DataUsageBinding;
import app.speedtest.ui.DataUsageAdapter;

import ads.AppUtils;
import ads.DateHelper;
import ads.NetworkUsageReader;
import ads.PermissionDialogs;
import ads.ToolbarHelper;

import callback.ActivityCallback;

import model.NetworkUsageEntry;
import model.TrafficTotals;
import models.UsageRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Implements OnDateSetListener so the custom-date dialog reports back here, and ActivityCallback
 * so the base class can call onComplete through the listener returned by getOnCompleteListener.
 */
public class DataUsageActivity extends BillingAdActivity implements DatePickerDialog.OnDateSetListener, ActivityCallback {
    /**
     * Replaced by the reader's result on each load; after collectUsage the same list object also
     * serves as usageList, so Wi-Fi figures get written into it.
     */
    private ArrayList mobileUsageList;
    private ArrayList wifiUsageList;
    /**
     * Per-app rows for the current window, sorted in place by sortUsageList and then copied into
     * displayList.
     */
    private ArrayList usageList;
    /**
     * The list the adapter shows; it is cleared and refilled from usageList, never replaced, so
     * each new adapter is built over the same object.
     */
    private final ArrayList displayList;
    /**
     * One UsageRecord per chart bucket, added by buildChartEntries and emptied only at the start
     * of loadUsage.
     */
    private final ArrayList detailList;
    private final String[] monthNames;
    private final String[] permissions;
    /**
     * 0 means all networks, 1 mobile, 2 Wi-Fi; it chooses the reader query in both tasks, the sort
     * key and the checked menu item.
     */
    private int networkType;
    /**
     * 0 means today, 1 the last seven days, 2 the last 30 days, 3 the day picked in the date
     * dialog; any other value leaves the list window at zero length and the chart window at time
     * 0.
     */
    private int period;
    /**
     * Set by buildChartEntries on the background thread and read by updateChart for the legend
     * text.
     */
    private String xAxisUnit;
    private String yAxisUnit;
    /**
     * Swapped for a new list in doInBackground and turned into the chart's data set in
     * onPostExecute.
     */
    private ArrayList chartEntries;
    private PopupMenu periodMenu;
    private PopupMenu networkTypeMenu;
    private DatePickerDialog datePickerDialog;
    /**
     * Values from the date dialog; the month is zero-based as DatePicker reports it, which is why
     * the selector label adds one.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private DataUsageBinding binding;
    private NetworkUsageReader usageQuery;
    private NetworkStatsManager networkStatsManager;
    private final TrafficTotals totals;
    private DataUsageAdapter adapter;
    private ProgressDialog chartDialog;
    private ProgressDialog listDialog;

    /**
     * Only plain collections and constants are made here; the stats service, the reader and all
     * views are set up later from onCreate through init.
     */
    public DataUsageActivity() {
        mobileUsageList = new ArrayList();
        wifiUsageList = new ArrayList();
        usageList = new ArrayList();
        displayList = new ArrayList();
        detailList = new ArrayList();
        chartEntries = new ArrayList();
        // Requested by loadUsage when reading the subscriber id is not yet allowed.
        permissions = new String[]{"android.permission.READ_PHONE_STATE"};
        totals = new TrafficTotals();
        monthNames = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    }

    /**
     * Wires the back icon and the two selector views; each selector opens its popup menu anchored
     * on itself.
     */
    public void setupClickListeners() {
        binding.toolbar.iconBack.setOnClickListener(this::onBackClicked);
        binding.periodSelector.setOnClickListener(this::onPeriodClicked);
        binding.networkTypeSelector.setOnClickListener(this::onNetworkTypeClicked);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onPeriodClicked(View v) {
        showPeriodMenu(v);
    }

    private void onNetworkTypeClicked(View v) {
        showNetworkTypeMenu(v);
    }

    /**
     * Returns null because onCreate sets the content view itself from the binding.
     */
    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected ActivityCallback getOnCompleteListener() {
        return this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // ToolbarHelper.onBackNavigated runs only after the default back handling.
        ToolbarHelper.onBackNavigated(this);
    }

    @Override
    public void onComplete() {
        // Skipped once finishing so no view of a closing screen is touched; otherwise the
        // REMOVE_ADS_KEY flag, false by default, decides whether the banner container is hidden or
        // filled.
        if (isFinishing()) {
            return;
        }
        if (AppPref.getInstance(DataUsageActivity.this).getValue("REMOVE_ADS_KEY", false)) {
            binding.adLayout.container.setVisibility(View.GONE);
        } else {
            ToolbarHelper.loadBannerAd(binding.adLayout.container, DataUsageActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataUsageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Below API 35 the base class handles full screen through the toolbar; from API 35 on, the
        // root is padded by the system bar insets instead, so content stays clear of the status
        // and navigation bars.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setWindowFullScreen(binding.toolbar.toolbar);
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
        // init runs only after the binding exists, since every step in it reaches views through
        // binding.
        init();
    }

    /**
     * Switches to period 3 and reloads the chart and the list in the background, as the other
     * periods do.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The fields must be set before the tasks start, since both tasks read period and the
        // selected day on their background threads.
        period = 3;
        selectedYear = year;
        selectedMonth = month;
        selectedDay = dayOfMonth;
        new ChartLoadTask().execute(new Void[0]);
        new ListLoadTask().execute(new Void[0]);
    }

    /**
     * Loads or hides the banner each time the screen returns, depending on
     * ToolbarHelper.canShowAds.
     */
    @Override
    protected void onResume() {
        if (ToolbarHelper.canShowAds) {
            ToolbarHelper.loadBannerAd(binding.adLayout.container, DataUsageActivity.this);
        } else {
            binding.adLayout.container.setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * Builds chart points off the UI thread, then draws them on it; a modal loading dialog covers
     * the screen for the whole run.
     */
    private class ChartLoadTask extends AsyncTask<Void, Void, Boolean> {
        protected Boolean buildChartInBackground(Void... params) {
            // chartEntries is cleared and then replaced with the new list, so updateChart only
            // ever sees the latest result.
            chartEntries.clear();
            chartEntries = buildChartEntries();
            return Boolean.TRUE;
        }

        protected void onChartLoaded(Boolean result) {
            super.onPostExecute(result);
            // The chart needs notifyDataSetChanged and invalidate after updateChart sets new data;
            // only then does the dialog go.
            updateChart();
            binding.lineChart.notifyDataSetChanged();
            binding.lineChart.invalidate();
            chartDialog.dismiss();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return buildChartInBackground(voids);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onChartLoaded(result);
        }

        /**
         * Runs on the UI thread before doInBackground; the dialog cannot be cancelled, so it stays
         * until onPostExecute dismisses it.
         */
        protected void onPreExecute() {
            chartDialog = new ProgressDialog(DataUsageActivity.this);
            chartDialog.setCancelable(false);
            chartDialog.setMessage(getString(R.string.loading));
            chartDialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Reloads the per-app list in the background, then sorts and shows it on the UI thread. It is
     * always started right after ChartLoadTask. Because execute uses AsyncTask's default serial
     * executor, the chart build finishes before the list load begins.
     */
    private class ListLoadTask extends AsyncTask<Void, Void, Boolean> {
        protected Boolean loadUsageInBackground(Void... params) {
            loadUsage();
            return Boolean.TRUE;
        }

        protected void onListLoaded(Boolean result) {
            super.onPostExecute(result);
            // Sorting and showing are skipped if the screen is closing; the dialog is dismissed
            // either way.
            if (!isFinishing() && binding.usageListLayout.recyclerView != null) {
                sortUsageList(networkType);
            }
            listDialog.dismiss();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return loadUsageInBackground(voids);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onListLoaded(result);
        }

        protected void onPreExecute() {
            listDialog = new ProgressDialog(DataUsageActivity.this);
            listDialog.setCancelable(false);
            listDialog.setMessage(getString(R.string.loading));
            listDialog.show();
            // The list is hidden while it loads; updateUsageList shows it again only when there is
            // at least one row.
            binding.usageListLayout.recyclerView.setVisibility(View.GONE);
            super.onPreExecute();
        }
    }

    /**
     * Order matters. The chart is styled and the reader created before the first tasks run,
     * because buildChartEntries and loadUsage use usageQuery and the chart axes. The date dialog
     * is only needed from the period menu, so it can be made after the tasks start.
     */
    private void init() {
        setUpToolbar();
        setupClickListeners();
        setupChart();
        initUsageSources();
        new ChartLoadTask().execute(new Void[0]);
        new ListLoadTask().execute(new Void[0]);
        setupDatePicker();
        loadAds();
    }

    private void setUpToolbar() {
        binding.toolbar.titleText.setText(getString(R.string.data_usage));
    }


    // sort and display usage list, given a network type
    private void sortUsageList(int networktype) {
        binding.usageListLayout.recyclerView.setVisibility(View.GONE);
        // Rows are ordered largest first by the bytes that count for the network type. Example: A
        // has 100 mobile bytes received and 50 sent, and B has 300 Wi-Fi received. Type 0 puts B
        // (300) before A (150); type 1 puts A (150) before B (0). Any other type leaves the order
        // as loaded.
        switch (networktype) {
            case 0:
                Collections.sort(usageList, (o1, o2) -> {
                    Long o1Total = ((NetworkUsageEntry) o1).getMobileReceived() + ((NetworkUsageEntry) o1).getMobileSent() + ((NetworkUsageEntry) o1).getWifiReceived() + ((NetworkUsageEntry) o1).getWifiSent();
                    Long o2Total = ((NetworkUsageEntry) o2).getMobileReceived() + ((NetworkUsageEntry) o2).getMobileSent() + ((NetworkUsageEntry) o2).getWifiReceived() + ((NetworkUsageEntry) o2).getWifiSent();
                    return o2Total.compareTo(o1Total);
                });
                break;
            case 1:
                Collections.sort(usageList, (o1, o2) -> {
                    Long o1Total = ((NetworkUsageEntry) o1).getMobileReceived() + ((NetworkUsageEntry) o1).getMobileSent();
                    Long o2Total = ((NetworkUsageEntry) o2).getMobileReceived() + ((NetworkUsageEntry) o2).getMobileSent();
                    return o2Total.compareTo(o1Total);
                });
                break;
            case 2:
                Collections.sort(usageList, (o1, o2) -> {
                    Long o1Total = ((NetworkUsageEntry) o1).getWifiReceived() + ((NetworkUsageEntry) o1).getWifiSent();
                    Long o2Total = ((NetworkUsageEntry) o2).getWifiReceived() + ((NetworkUsageEntry) o2).getWifiSent();
                    return o2Total.compareTo(o1Total);
                });
                break;
        }
        updateUsageList();
    }

    /**
     * Copies the sorted rows into displayList and puts a fresh adapter on the list. With no rows
     * the empty view shows and the list stays hidden, since sortUsageList hid it.
     */
    private void updateUsageList() {
        if (usageList == null) {
            return;
        }
        if (usageList.isEmpty()) {
            binding.usageListLayout.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        if (!displayList.isEmpty()) {
            displayList.clear();
        }
        displayList.addAll(usageList);
        // The dialog may already be gone; onListLoaded dismisses it again afterwards.
        if (listDialog != null) {
            listDialog.dismiss();
        }
        binding.usageListLayout.emptyView.setVisibility(View.GONE);
        binding.usageListLayout.recyclerView.setVisibility(View.VISIBLE);
        if (!displayList.isEmpty()) {
            // The adapter is given the current networkType; onItemSelected has an empty body here.
            adapter = new DataUsageAdapter(displayList, getApplicationContext(), networkType) {
                @Override
                public void onItemSelected(NetworkUsageEntry entry) {

                }
            };

            binding.usageListLayout.emptyView.setVisibility(View.GONE);

            binding.usageListLayout.recyclerView.setEmptyData(getString(R.string.no_data_found), true);
            binding.usageListLayout.recyclerView.setAdapter(adapter);
        } else {
            binding.usageListLayout.emptyView.setVisibility(View.VISIBLE);
        }
    }

    // load usage list, given a time range
    private void loadUsage() {
        // All lists start empty, so a failed or empty query cannot leave rows from an earlier
        // window.
        usageList.clear();
        wifiUsageList.clear();
        displayList.clear();
        mobileUsageList.clear();
        detailList.clear();

        long startTime;
        long endTime;

        final Calendar startCalendar = Calendar.getInstance();
        final Calendar endCalendar = Calendar.getInstance();

        // Both calendars start at now, so the window ends now for periods 0 to 2. Period 0 runs
        // from today's midnight, and periods 1 and 2 from the same time 7 or 30 days back. Period
        // 3 spans the picked day from 00:00:00.000 to 23:59:59.999. Any other value leaves start
        // equal to end.
        switch (period) {
            default:
                break;
            case 0:
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
                startCalendar.set(Calendar.MILLISECOND, 0);
                break;
            case 1:
                startCalendar.add(Calendar.DAY_OF_YEAR, -7);
                break;
            case 2:
                startCalendar.add(Calendar.DAY_OF_YEAR, -30);
                break;
            case 3:
                startCalendar.set(selectedYear, selectedMonth, selectedDay);
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
                startCalendar.set(Calendar.MILLISECOND, 0);

                endCalendar.set(selectedYear, selectedMonth, selectedDay);
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                endCalendar.set(Calendar.MILLISECOND, 999);
                break;
        }

        startTime = startCalendar.getTimeInMillis();
        endTime = endCalendar.getTimeInMillis();

        // Stays empty without the permission and becomes null if reading it throws; either value
        // is passed to the mobile query as it is.
        String mobileSubscriberId = "";

        final TelephonyManager telephonyManager = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);

        if (PermissionDialogs.hasPermission(this, "android.permission.READ_PHONE_STATE")) {
            if (telephonyManager != null) {
                try {
                    mobileSubscriberId = telephonyManager.getSubscriberId();
                } catch (SecurityException e) {
                    mobileSubscriberId = null;
                    e.getMessage();
                }
            }
        } else {
            // Without the permission a request is made with code 1, and this load goes on with the
            // empty id.
            PermissionDialogs.requestPermissions(this, permissions,
                    1);
        }

        // Types 0 and 2 both load the merged mobile and Wi-Fi list; only type 1 skips the Wi-Fi
        // query. The Wi-Fi view then differs only by the sort in sortUsageList.
        switch (networkType) {
            case 0:
                collectUsage(startTime, endTime, mobileSubscriberId);
                break;
            case 1:
                collectMobileUsage(startTime, endTime, mobileSubscriberId);
                break;
            case 2:
                collectUsage(startTime, endTime, mobileSubscriberId);
                break;
        }

        // Leave this app's own traffic out of the list
        for (int i = 0; i < usageList.size(); i++) {
            try {
                // The app uid is looked up again for each row; if the package lookup throws, the
                // row is kept and the trace printed.
                if (((NetworkUsageEntry) usageList.get(i)).getUid() == AppUtils.getAppUid(getApplicationContext())) {
                    usageList.remove(usageList.get(i));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One-time axis and legend styling; updateChart later sets colours, the custom legend and the
     * data on each load. A left-axis granularity of 1 keeps its labels at whole steps.
     */
    private void setupChart() {
        binding.lineChart.getAxisRight().setDrawGridLines(false);
        binding.lineChart.getAxisLeft().setDrawGridLines(false);
        binding.lineChart.getXAxis().setDrawGridLines(false);

        binding.lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        binding.lineChart.getAxisRight().setEnabled(false);
        binding.lineChart.getDescription().setEnabled(false);
        binding.lineChart.getLegend().setTextColor(getResources().getColor(R.color.white));
        binding.lineChart.getLegend().setEnabled(true);
        binding.lineChart.getLegend().setTextColor(getResources().getColor(R.color.white));
        binding.lineChart.getLegend().setTextSize(10f);
        binding.lineChart.setTouchEnabled(true);
        binding.lineChart.getAxisLeft().setGranularityEnabled(true);
        binding.lineChart.getAxisLeft().setGranularity(1.0f);
        binding.lineChart.getXAxis().setAvoidFirstLastClipping(true);
    }

    // Merges the Wi-Fi usage into the mobile usage list per app uid
    private void collectUsage(long startTime, long endTime, String subscriberId) {
        // The mobile query gets the subscriber id; the Wi-Fi query passes an empty one.
        mobileUsageList = usageQuery.getAppUsageList(true, getApplicationContext(), startTime, endTime, subscriberId);
        wifiUsageList = usageQuery.getAppUsageList(false, getApplicationContext(), startTime, endTime, "");

        // usageList and mobileUsageList now name the same list, so merged values and added rows
        // land in both.
        usageList = mobileUsageList;

        // For each Wi-Fi row, every usage row with the same uid takes its counts. The Wi-Fi query
        // keeps them in the entry's mobile fields, so those are copied into the Wi-Fi fields. A
        // Wi-Fi row with no uid match becomes a new row carrying only its Wi-Fi counts and app
        // details. The scan costs one pass over usageList per Wi-Fi row.
        for (int k = 0; k < wifiUsageList.size(); k++) {
            boolean wasAdded = true;
            for (int j = 0; j < usageList.size(); j++) {
                if (usageList.get(j) instanceof NetworkUsageEntry) {
                    if (((NetworkUsageEntry) wifiUsageList.get(k)).getUid() == ((NetworkUsageEntry) usageList.get(j)).getUid()) {
                        ((NetworkUsageEntry) usageList.get(j)).setWifiReceived(((NetworkUsageEntry) wifiUsageList.get(k)).getMobileReceived());
                        ((NetworkUsageEntry) usageList.get(j)).setWifiSent(((NetworkUsageEntry) wifiUsageList.get(k)).getMobileSent());
                        wasAdded = false;
                    }
                }
            }
            if (wasAdded) {
                final NetworkUsageEntry entry = new NetworkUsageEntry();
                entry.setWifiReceived(((NetworkUsageEntry) wifiUsageList.get(k)).getMobileReceived());
                entry.setWifiSent(((NetworkUsageEntry) wifiUsageList.get(k)).getMobileSent());

                entry.setAppIcon(((NetworkUsageEntry) wifiUsageList.get(k)).getAppIcon());
                entry.setPackageName(((NetworkUsageEntry) wifiUsageList.get(k)).getPackageName());
                entry.setUid(((NetworkUsageEntry) wifiUsageList.get(k)).getUid());
                entry.setAppName(((NetworkUsageEntry) wifiUsageList.get(k)).getAppName());

                usageList.add(entry);
            }
        }
    }

    /**
     * Mobile only: usageList becomes the reader's mobile list with no Wi-Fi merge.
     */
    private void collectMobileUsage(long startTime, long endTime, String subscriberId) {
        mobileUsageList = usageQuery.getAppUsageList(true, getApplicationContext(),
                startTime, endTime, subscriberId);
        usageList = mobileUsageList;
    }

    /**
     * Runs on the background thread. It picks a time window from period, chooses day or hour
     * buckets by the window's length, and queries the reader once per bucket for networkType. It
     * returns one Entry per bucket and adds a UsageRecord to detailList for each. It also sets the
     * axis formatter and the two unit fields that updateChart reads.
     */
    public ArrayList buildChartEntries() {
        long startTime;
        long endTime;

        // Obtain X axis
        final XAxis xAxis = binding.lineChart.getXAxis();
        final Calendar startCalendar = Calendar.getInstance();
        final Calendar endCalendar = Calendar.getInstance();

        // Unlike loadUsage, periods 1 and 2 end at 23:59:59.999 today, while period 0 ends at the
        // current time. An unknown period gives a zero-length window at time 0.
        switch (period) {
            default:
                startTime = 0L;
                endTime = 0L;
                break;
            case 0:
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
                startCalendar.set(Calendar.MILLISECOND, 0);
                startTime = startCalendar.getTimeInMillis();

                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                endCalendar.set(Calendar.MILLISECOND, 999);
                endTime = System.currentTimeMillis();
                break;
            case 1:
                startCalendar.add(Calendar.DAY_OF_YEAR, -7);
                startTime = startCalendar.getTimeInMillis();

                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                endCalendar.set(Calendar.MILLISECOND, 999);
                endTime = endCalendar.getTimeInMillis();
                break;
            case 2:
                startCalendar.add(Calendar.DAY_OF_YEAR, -30);
                startTime = startCalendar.getTimeInMillis();

                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                endCalendar.set(Calendar.MILLISECOND, 999);
                endTime = endCalendar.getTimeInMillis();
                break;
            case 3:
                startCalendar.set(selectedYear, selectedMonth, selectedDay);
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
                startCalendar.set(Calendar.MILLISECOND, 0);
                startTime = startCalendar.getTimeInMillis();

                endCalendar.set(selectedYear, selectedMonth, selectedDay);
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                endCalendar.set(Calendar.MILLISECOND, 999);
                endTime = endCalendar.getTimeInMillis();
                break;
        }

        // Get current day for reference
        final Calendar currentCal = Calendar.getInstance();
        currentCal.setTimeInMillis(endTime);

        // Pick the unit of measure for the total data
        long totalData = totals.getReceived() + totals.getSent();
        // The unit grows by powers of 1024. For 5,000,000 bytes, log10 gives 6.699, divided by
        // 3.010 that is 2.2, cut to 2, so MB. Zero or less gives B.
        if (totalData <= 0) {
            yAxisUnit = "B";
        } else {
            final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
            int digitGroups = (int) (Math.log10(totalData) / Math.log10(1024));
            yAxisUnit = units[digitGroups];
        }
        // Whatever the lines above pick, MB is the value used for the conversions below and for
        // the legend.
        yAxisUnit = "MB";

        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        // rangeMillis decides the bucket size: a whole day or more gives day buckets, less gives
        // hourly ones. A picked day spans 86,399,999 ms, under one day, so period 3 is hourly like
        // period 0; periods 1 and 2 are daily.
        long rangeMillis = endTime - startTime;

        // X axis settings
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        if (TimeUnit.MILLISECONDS.toDays(rangeMillis) > 0L) {
            xAxisUnit = "DAYS";
            currentCal.set(Calendar.DAY_OF_YEAR, endCalendar.get(Calendar.DAY_OF_YEAR) + 5);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int time = (int) value;
                    int year = DateHelper.getYear(time);
                    int month = DateHelper.getMonth(time);
                    String monthStr = monthNames[month % monthNames.length];
                    String yearstr = String.valueOf(year);
                    // When more than 180 units of x are visible (days here), labels show only the
                    // month and year.
                    if (binding.lineChart.getVisibleXRange() > 30 * 6) {
                        return monthStr + " " + yearstr;
                    } else {

                        // A day of 0 yields an empty label. For the ordinal suffix, 1, 21 and 31
                        // take st; 2 and 22 take nd; 3 and 23 take rd; all others, 11 to 13
                        // included, take th.
                        int dayOfMonth = DateHelper.dayOfMonth(time, (year - 2017) * 12 + month);
                        String appendix = "th";
                        switch (dayOfMonth) {
                            case 1:
                            case 21:
                            case 31:
                                appendix = "st";
                                break;
                            case 2:
                            case 22:
                                appendix = "nd";
                                break;
                            case 3:
                            case 23:
                                appendix = "rd";
                                break;
                        }
                        String date = "";
                        if (dayOfMonth != 0) {
                            date = dayOfMonth + appendix + " " + monthStr;
                        }
                        return date;
                    }
                }
            });

            // The first bucket runs from startTime to the end of that day. Each later bucket
            // starts at the previous one's 23:59:59.999 and ends at the next day's.
            final Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(startTime);
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            cal.set(Calendar.MILLISECOND, 999);

            final ArrayList entries = new ArrayList();

            // Example, period 1: the window is seven days plus the rest of today, so toDays is 7
            // and i may reach 8. Buckets run from day -7, starting at the current time of day, up
            // to today. After today's bucket, startTime is tonight's 23:59:59.999, which is past
            // now, so the loop stops with 8 entries.
            for (long i = 0L; i <= 1L + TimeUnit.MILLISECONDS.toDays(rangeMillis); i++) {
                final UsageRecord r = new UsageRecord();
                if (startTime > Calendar.getInstance().getTimeInMillis()) {
                    break;
                }

                TrafficTotals results = null;
                // networkType picks the total, mobile or Wi-Fi query for this bucket.
                if (networkType == 0) {
                    results = usageQuery.getTotalUsage(startTime, cal.getTimeInMillis(), this);
                } else if (networkType == 1) {
                    results = usageQuery.getMobileUsage(startTime, cal.getTimeInMillis(), this);
                } else if (networkType == 2) {
                    results = usageQuery.getWifiUsage(startTime, cal.getTimeInMillis());
                }
                float usage;


                // Bytes are converted to the chosen unit, and sent plus received is summed into
                // the y value.
                if (yAxisUnit.equalsIgnoreCase("GB")) {
                    usage = (float) (AppUtils.bytesToGb(results.getReceived()) + AppUtils.bytesToGb(results.getSent()));
                } else if (yAxisUnit.equalsIgnoreCase("MB")) {
                    usage = (float) (AppUtils.bytesToMb(results.getReceived()) + AppUtils.bytesToMb(results.getSent()));
                } else if (yAxisUnit.equalsIgnoreCase("KB")) {
                    usage = (float) (AppUtils.bytesToKb(results.getReceived()) + AppUtils.bytesToKb(results.getSent()));
                } else {
                    usage = results.getReceived() + results.getSent();
                }
                // The record keeps the raw byte counts as strings and the bucket end time.
                r.setReceived(String.valueOf(results.getReceived()));
                r.setSent(String.valueOf(results.getSent()));
                r.setTime(String.valueOf(cal.getTimeInMillis()));

                // The x value is the bucket end's day counted from 1 January 2017 (day 1, epoch day
                // 17167), as the formatter above reads it back into a label.
                int dayCount = (int) TimeUnit.MILLISECONDS.toDays(cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) - 17166;
                Entry chartEntry = new Entry(dayCount, usage);
                entries.add(chartEntry);
                detailList.add(r);

                // The next bucket starts where this one ended.
                startTime = cal.getTimeInMillis();

                // Calendar is lenient, so stepping past the last day of the year rolls into the
                // next year.
                cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + 1);
            }

            return entries;
        }
        // Reached when the window is under one day, which covers periods 0 and 3.
        xAxisUnit = "HOURS";
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels truncate the x value, so a point at 24 shows as 24:00.
                return (int) value + ":00";
            }
        });

        long startMilli;

        calendar.setTimeInMillis(startTime);

        // The first bucket ends one hour after startTime; in period 0 that is midnight to 01:00,
        // plotted at x 1.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 1);
        startMilli = startTime;
        final ArrayList entries = new ArrayList();
        // Example: at 14:30 in period 0 the range is 14.5 hours and toHours gives 14. j runs 0 to
        // 14, making 15 buckets that end at 01:00 through 15:00, and the last holds only usage so
        // far. Period 3 gives 23 hours, so 24 buckets.
        for (long j = 0L; j <= TimeUnit.MILLISECONDS.toHours(rangeMillis); j++) {
            final UsageRecord r = new UsageRecord();
            // startTime holds the previous bucket's end, so the loop stops once a bucket would
            // begin after the current time.
            if (startTime > Calendar.getInstance().getTimeInMillis()) {
                break;
            }
            TrafficTotals results = null;
            if (networkType == 0) {
                results = usageQuery.getTotalUsage(startMilli, calendar.getTimeInMillis(), this);
            } else if (networkType == 1) {
                results = usageQuery.getMobileUsage(startMilli, calendar.getTimeInMillis(), this);
            } else if (networkType == 2) {
                results = usageQuery.getWifiUsage(startMilli, calendar.getTimeInMillis());
            }
            float usage;
            if (yAxisUnit.equalsIgnoreCase("GB")) {
                usage = (float) (AppUtils.bytesToGb(results.getReceived()) + AppUtils.bytesToGb(results.getSent()));
            } else if (yAxisUnit.equalsIgnoreCase("MB")) {
                usage = (float) (AppUtils.bytesToMb(results.getReceived()) + AppUtils.bytesToMb(results.getSent()));
            } else if (yAxisUnit.equalsIgnoreCase("KB")) {
                usage = (float) (AppUtils.bytesToKb(results.getReceived()) + AppUtils.bytesToKb(results.getSent()));
            } else {
                usage = results.getReceived() + results.getSent();
            }
            // The x value is the hour of the bucket end; a bucket ending at the next midnight is
            // plotted at 24, after hour 23. The formatter shows it as "N:00".
            float x = Float.valueOf(DateHelper.formatTime(calendar.getTimeInMillis(), "HH"))
                    + (calendar.get(Calendar.DAY_OF_YEAR) != startCalendar.get(Calendar.DAY_OF_YEAR) ? 24 : 0);
            entries.add(new Entry(x, usage));

            r.setTime(String.valueOf(calendar.getTimeInMillis()));
            r.setReceived(String.valueOf(results.getReceived()));
            r.setSent(String.valueOf(results.getSent()));

            // startTime and startMilli both move to this bucket's end for the next pass.
            startTime = calendar.getTimeInMillis();
            detailList.add(r);
            startMilli = startTime;

            // Lenient hour arithmetic: hour 23 plus one rolls to 00:00 of the next day.
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 1);
        }
        return entries;
    }

    /**
     * The dialog opens on today, allows days from three months back up to now, and reports to
     * onDateSet.
     */
    private void setupDatePicker() {
        final Calendar currentCal = Calendar.getInstance();
        long currentTime = currentCal.getTimeInMillis();
        currentCal.add(Calendar.MONTH, -3);
        long minTime = currentCal.getTimeInMillis();

        final Calendar cal = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        datePickerDialog.getDatePicker().setMinDate(minTime);
        datePickerDialog.getDatePicker().setMaxDate(currentTime);
    }

    /**
     * Preset items set period and the selector label, then start both tasks; updateChart sets the
     * label again after the chart loads. The custom item only opens the date dialog, and onDateSet
     * starts the reload. Every item, known or not, is reported as handled.
     */
    class PeriodMenuListener implements PopupMenu.OnMenuItemClickListener {

        public boolean onMenuItemClick(MenuItem item) {
            final int itemId = item.getItemId();
            if (itemId == R.id.menu_today) {
                period = 0;
                binding.periodSelector.setText(getString(R.string.today));
                new ChartLoadTask().execute(new Void[0]);
                new ListLoadTask().execute(new Void[0]);
            } else if (itemId == R.id.menu_last_week) {
                period = 1;
                binding.periodSelector.setText(getString(R.string.last_week));
                new ChartLoadTask().execute(new Void[0]);
                new ListLoadTask().execute(new Void[0]);
            } else if (itemId == R.id.menu_last_month) {
                period = 2;
                binding.periodSelector.setText(getString(R.string.last_30_days));
                new ChartLoadTask().execute(new Void[0]);
                new ListLoadTask().execute(new Void[0]);
            } else if (itemId == R.id.menu_custom_date) {
                datePickerDialog.show();
            }
            return true;
        }
    }

    /**
     * Starts at all networks and today, and builds the reader that both tasks query; it must run
     * before the first tasks.
     */
    private void initUsageSources() {
        networkType = 0;
        period = 0;
        networkStatsManager = (NetworkStatsManager) getSystemService(Context.NETWORK_STATS_SERVICE);

        usageQuery = new NetworkUsageReader(networkStatsManager);
    }


    /**
     * Requests a banner and an interstitial through ToolbarHelper at start-up; onResume and
     * onComplete may load or hide the banner again later.
     */
    private void loadAds() {
        ToolbarHelper.loadBannerAd(binding.adLayout.container, DataUsageActivity.this);
        ToolbarHelper.loadInterstitialAd(this);
    }


    /**
     * Restores the down arrow whenever the popup closes, whether an item was chosen or not.
     */
    private void onNetworkTypeMenuDismissed(PopupMenu popupMenu) {
        binding.networkTypeSelector.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_down, 0, 0, 0);
    }

    private void onPeriodMenuDismissed(PopupMenu popupMenu) {
        binding.periodSelector.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_down, 0, 0, 0);
    }

    /**
     * Rebuilds the data set from chartEntries on the UI thread, styles it, replaces the chart's
     * data and writes a two-entry custom legend naming the y and x units. The chart is cleared
     * first so no old data set remains; the caller then redraws.
     */
    private void updateChart() {
        final LineDataSet lineDataSet = new LineDataSet(chartEntries, "");
        lineDataSet.setFillAlpha(65);
        lineDataSet.setFillColor(Color.RED);
        lineDataSet.setColor(Color.WHITE);
        lineDataSet.setCircleColor(Color.BLUE);
        lineDataSet.setLineWidth(2.0f);
        lineDataSet.setCircleRadius(5.0f);
        lineDataSet.setDrawValues(true);
        final ArrayList<Integer> list = new ArrayList<>();
        list.add(getResources().getColor(R.color.white));
        lineDataSet.setDrawFilled(true);
        // Gradient fill from API 18 up, a plain colour below.
        if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            lineDataSet.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.chart_gradient));
        } else {
            lineDataSet.setFillColor(getResources().getColor(R.color.chart_fill));
        }
        binding.lineChart.getLegend().setTextColor(Color.WHITE);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        binding.lineChart.getXAxis().setTextColor(getResources().getColor(R.color.white));
        binding.lineChart.getAxisLeft().setTextColor(getResources().getColor(R.color.white));
        lineDataSet.setColor(getResources().getColor(R.color.white));
        lineDataSet.setValueTextColor(getResources().getColor(R.color.white));
        lineDataSet.setValueTextSize(15.0f);
        lineDataSet.enableDashedLine(10.0f, 10.0f, 10.0f);
        final LineData lineData = new LineData(lineDataSet);
        lineDataSet.setHighLightColor(getResources().getColor(R.color.chart_secondary));
        lineDataSet.setCircleColors(list);
        binding.lineChart.clear();
        final LegendEntry[] list2 = {null, null};
        final LegendEntry legendEntry = new LegendEntry("Y Axis - data in " + yAxisUnit, Legend.LegendForm.CIRCLE, 10.0f, 2.0f, null, getResources().getColor(R.color.chart_fill));
        final LegendEntry legendEntry2 = new LegendEntry("X Axis - Time in " + xAxisUnit, Legend.LegendForm.CIRCLE, 10.0f, 2.0f, null, getResources().getColor(R.color.white));
        list2[0] = legendEntry;
        list2[1] = legendEntry2;
        binding.lineChart.getLegend().setCustom(list2);
        binding.lineChart.setData(lineData);
        // The selector text follows period. For period 3 it is the selected_date text, two spaces,
        // then day/month/year with the month moved up from zero-based, so selectedDay 5 and
        // selectedMonth 2 give 5/3/ followed by the year.
        switch (period) {
            default:
                break;
            case 0:
                binding.periodSelector.setText(getString(R.string.today));
                break;
            case 1:
                binding.periodSelector.setText(getString(R.string.last_seven_days));
                break;
            case 2:
                binding.periodSelector.setText(getString(R.string.last_30_days));
                break;
            case 3:
                String date = "";

                String dateMonth = getString(R.string.selected_date) + "  " + selectedDay;
                date = dateMonth + "/" + (selectedMonth + 1) + "/" + selectedYear;

                binding.periodSelector.setText(date);
                break;
        }
    }

    /**
     * Each item sets the label and networkType, then starts both tasks again; any other item
     * returns false, so the click is not consumed.
     */
    class NetworkTypeMenuListener implements PopupMenu.OnMenuItemClickListener {


        public boolean onMenuItemClick(MenuItem item) {
            final int itemId = item.getItemId();
            if (itemId == R.id.menu_all) {
                binding.networkTypeSelector.setText(getString(R.string.all_networks));
                networkType = 0;
                new ChartLoadTask().execute(new Void[0]);
                new ListLoadTask().execute(new Void[0]);
            } else if (itemId == R.id.menu_mobile) {
                binding.networkTypeSelector.setText(getString(R.string.mobile_data));
                networkType = 1;
                new ChartLoadTask().execute(new Void[0]);
                new ListLoadTask().execute(new Void[0]);
            } else if (itemId == R.id.menu_wifi) {
                binding.networkTypeSelector.setText(getString(R.string.wifi));
                networkType = 2;
                new ChartLoadTask().execute(new Void[0]);
                new ListLoadTask().execute(new Void[0]);
            } else {
                return false;
            }
            return true;
        }
    }

    /**
     * A new popup is built on each click with the current type checked, and any type other than 1
     * or 2 checks All. The arrow points up while the popup is open.
     */
    private void showNetworkTypeMenu(View v) {
        networkTypeMenu = new PopupMenu(this, v);
        networkTypeMenu.inflate(R.menu.menu_network_type);
        networkTypeMenu.getMenu().findItem(networkType == 1 ? R.id.menu_mobile : networkType == 2 ? R.id.menu_wifi : R.id.menu_all).setChecked(true);
        binding.networkTypeSelector.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_up, 0, 0, 0);
        networkTypeMenu.setOnMenuItemClickListener(new NetworkTypeMenuListener());
        networkTypeMenu.setOnDismissListener(menu -> {
            onNetworkTypeMenuDismissed(menu);
        });
        networkTypeMenu.show();
    }

    /**
     * Follows the same pattern for periods; any value but 1, 2 or 3 checks Today.
     */
    private void showPeriodMenu(View v) {
        periodMenu = new PopupMenu(this, v);
        periodMenu.inflate(R.menu.menu_period);
        periodMenu.getMenu().findItem(period == 1 ? R.id.menu_last_week : period == 2 ? R.id.menu_last_month : period == 3 ? R.id.menu_custom_date : R.id.menu_today).setChecked(true);
        binding.periodSelector.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_up, 0, 0, 0);
        periodMenu.setOnMenuItemClickListener(new PeriodMenuListener());
        periodMenu.setOnDismissListener(menu -> {
            onPeriodMenuDismissed(menu);
        });
        periodMenu.show();
    }
}
