/*
 * Robolectric tests of the ping test screen and the ping history screen, using the DAO from
 * AppDatabase.getInstance to seed rows and to count saved ones. setUp makes AsyncTask background
 * work run inline on execute and turns GPS on; one test swaps in a queue instead so that it can
 * hold a ping's reply back. The ping tests type a host, start it with the start view or the
 * keyboard action, advance the main-looper clock a second at a time with runSeconds, and then
 * check the chart, the counters, the result dialog and the saved rows. The history tests seed rows
 * with saved() and go through selection, the map, deletion and the back key, reading list rows
 * through row().
 */
package com.sm.speedtester.activities;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.sm.speedtester.roomdatabase.AppDatabase;
import com.sm.speedtester.roomdatabase.Singleton;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.AppConstants;
import app.binding.ChartPanelBinding;
import app.binding.DrawerScreenBinding;
import app.binding.PingItemBinding;
import app.binding.RecyclerScreenBinding;
import app.storage.ScanDao;
import model.PingResult;
import res.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Ping test and ping history, started as MainActivity starts them. The pings are the system's
 * `ping` of loopback addresses; the test clock moves the screen's timer and its ping chain.
 */
@RunWith(RobolectricTestRunner.class)
public class PingScreensTest {
    private Application application;
    /**
     * Shared by every test: ping tests count the rows the screen saves, and history tests insert
     * their seed rows before opening the screen.
     */
    private ScanDao dao;

    @Before
    public void setUp() throws Exception {
        application = RuntimeEnvironment.getApplication();
        // Background work runs at once on execute(); its result still comes through the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Singleton.forget();
        dao = AppDatabase.getInstance(application).getDao();
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        // GPS is on by default; the test that turns it off sets it back on before going further.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Tests that skip this call go through the permission request path instead.
     */
    private void grantLocation() {
        shadowOf(application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
    }

    /**
     * Reads the private binding field declared on the activity's own class; getDeclaredField does
     * not look in superclasses.
     */
    private static Object binding(Activity activity) throws Exception {
        Field field = activity.getClass().getDeclaredField("binding");
        field.setAccessible(true);
        return field.get(activity);
    }

    private PingTestActivity startPingScreen() {
        // setup() takes the activity through create, start and resume, as a launch would.
        return Robolectric.buildActivity(PingTestActivity.class, new Intent(application, PingTestActivity.class)).setup().get();
    }

    private static void runSeconds(int seconds) {
        // One-second steps, each running every main-looper task due by then; runSeconds(12) moves
        // the clock 12 s in twelve steps.
        for (int i = 0; i < seconds; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(Dialog dialog, int id) {
        // The cast requires the id to name a TextView in the dialog; findViewById returns null if
        // the dialog has no such id.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // A fresh holder is created and bound outside any layout, so the row shows what the
        // adapter binds for that position, with the click listeners the adapter sets.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Pings host from the typed field as the user does, through the whole 11-second test. */
    private static void pingTyped(ChartPanelBinding b, String host) {
        // The start click reads the host from the field, so the text must be set first.
        b.searchInput.setText(host);
        b.valueText11.performClick();
    }

    private static PingResult saved(String host, String latitude, String longitude) {
        // Seed row: 10 sent, 9 received, 10% loss, average "3", and the current time in
        // milliseconds as its timestamp; "0.0", "0.0" is passed for a row that the history treats
        // as having no location.
        PingResult p = new PingResult();
        p.setHost(host);
        p.setSentCount(10);
        p.setReceivedCount(9);
        p.setPacketLoss(10);
        p.setAvgPing("3");
        p.setLatitude(latitude);
        p.setLongitude(longitude);
        p.setTimestamp(String.valueOf(System.currentTimeMillis()));
        return p;
    }

    @Test
    public void pingOfAnsweringHostFillsChartDialogAndSavesOneRowShownInRecentsAndHistory() throws Exception {
        // Location is granted beforehand so the ping card's start is not held up by a permission
        // request.
        grantLocation();
        // The home screen's ping card opens the screen (the home screen schedules its work).
        WorkManagerTestInitHelper.initializeTestWorkManager(application, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // The home screen, reached in the same way the app reaches it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity(); // its notification-permission request
        runSeconds(2); // past the cards' 1.5 s double-click guard
        ((DrawerScreenBinding) binding(home)).itemSix.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PingTestActivity.class.getName(), opened.getComponent().getClassName());
        PingTestActivity activity = Robolectric.buildActivity(PingTestActivity.class, opened).setup().get();
        ChartPanelBinding b = (ChartPanelBinding) binding(activity);
        // Loopback answers every ping.
        pingTyped(b, "127.0.0.1");
        // 12 s covers the whole 11-second test plus a margin for the result to post.
        runSeconds(12);

        // One chart entry per ping: ten entries for ten pings.
        assertEquals(10, b.lineChart.getData().getDataSetByIndex(0).getEntryCount());
        // valueText8 and valueText6 both read 10 and valueText5 reads 0%; these are the same
        // counts the saved row carries below.
        assertEquals("10", b.valueText8.getText().toString());
        assertEquals("10", b.valueText6.getText().toString());
        assertEquals("0%", b.valueText5.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's title ends with the host that was pinged.
        assertTrue(text(dialog, ViewIds.item_name_text).endsWith("127.0.0.1"));
        assertEquals("0%", text(dialog, ViewIds.current_price_text));
        assertEquals("10", text(dialog, ViewIds.current_value_text));
        assertEquals("10", text(dialog, ViewIds.original_price_text));
        // One row only: the timer's end saves it, and nothing saves a second one.
        runSeconds(3);
        List<PingResult> rows = dao.getAllPingAnalyses();
        assertEquals(1, rows.size());
        assertEquals("127.0.0.1", rows.get(0).getHost());
        assertEquals(10, rows.get(0).getTotalSendPkg());
        assertEquals(10, rows.get(0).getReceivedPkg());
        assertEquals(0, rows.get(0).getPacketLoss());

        // The dialog's confirm (detail_cancel_button, wired to the first listener) opens the ping
        // history, which lists the row.
        dialog.findViewById(ViewIds.detail_cancel_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PingHistoryActivity.class.getName(), next.getComponent().getClassName());
        PingHistoryActivity history = Robolectric.buildActivity(PingHistoryActivity.class, next).setup().get();
        // History rows are loaded in the background and their result is posted to the looper, so
        // the list fills only after idle.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView historyList = ((RecyclerScreenBinding) binding(history)).recyclerView;
        assertEquals(1, historyList.getAdapter().getItemCount());
        assertEquals("127.0.0.1", PingItemBinding.bind(row(historyList, 0)).providerText.getText().toString());

        // Touching the field reloads the recent hosts; a tap on one fills the host in.
        b.searchInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The reloaded recents arrive through the looper, as the history rows do.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, b.recyclerView.getAdapter().getItemCount());
        View recent = row(b.recyclerView, 0);
        assertEquals("127.0.0.1", ((TextView) recent.findViewById(app.res.ViewIds.tvItem)).getText().toString());
        recent.performClick();
        assertEquals("127.0.0.1", b.searchInput.getText().toString());

        // Clearing the recents marks the rows deleted; the history keeps them.
        b.iconAlert.performClick();
        assertEquals(0, dao.getAll(false).size());
        assertEquals(1, dao.getAllPingAnalyses().size());
    }

    @Test
    public void hostThatDoesNotAnswerEndsWithNothingReceived() throws Exception {
        grantLocation();
        // Location is granted and GPS is on, so the keyboard action starts a test right away.
        PingTestActivity activity = startPingScreen();
        ChartPanelBinding b = (ChartPanelBinding) binding(activity);
        // The loopback broadcast address: ping sends nothing there and prints no reply. Sent with
        // the keyboard's action key, the one the field's imeOptions gives.
        b.searchInput.setText("127.255.255.255");
        // Masking imeOptions with IME_MASK_ACTION removes the flag bits and leaves the action id;
        // e.g. for IME_ACTION_SEARCH with flags, only IME_ACTION_SEARCH remains.
        b.searchInput.onEditorAction(b.searchInput.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        runSeconds(12);

        // 10 sent, 0 received and 100% loss agree with one another, both on screen and in the
        // dialog.
        assertEquals("10", b.valueText8.getText().toString());
        assertEquals("0", b.valueText6.getText().toString());
        assertEquals("100%", b.valueText5.getText().toString());
        assertEquals("100%", text(ShadowDialog.getLatestDialog(), ViewIds.current_price_text));
        List<PingResult> rows = dao.getAllPingAnalyses();
        assertEquals(1, rows.size());
        assertEquals(0, rows.get(0).getReceivedPkg());
        // The unanswered test is still saved, once, with the same counts.
        assertEquals(100, rows.get(0).getPacketLoss());
    }

    @Test
    public void invalidHostOfflineGpsOffAndBackDuringPingStartNothingOrAsk() throws Exception {
        grantLocation();
        PingTestActivity activity = startPingScreen();
        ChartPanelBinding b = (ChartPanelBinding) binding(activity);
        // The history icon opens the ping history.
        b.iconSort.performClick();
        // Only the intent is checked; the history screen is not built here.
        assertEquals(PingHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Not a host name: the hint shows instead of a test.
        pingTyped(b, "no host here");
        // A full test's length passes, so a test that started anyway would have shown its chart or
        // saved a row.
        runSeconds(12);
        assertEquals(View.VISIBLE, b.subtitleText.getVisibility());
        assertEquals(View.GONE, b.chartContainer.getVisibility());
        assertEquals(0, dao.getAllPingAnalyses().size());

        // Offline: the no-connection dialog, no test.
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the online state can be restored after the offline check.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // reset() clears earlier dialogs, so getLatestDialog can only return one shown after this
        // point.
        ShadowDialog.reset();
        pingTyped(b, "127.0.0.1");
        // The dialog shows at the click itself, with no clock advance.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, b.chartContainer.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);

        // GPS off: the enable-location dialog, no test.
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ShadowDialog.reset();
        pingTyped(b, "127.0.0.1");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, b.chartContainer.getVisibility());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // Back during a test asks to stop instead of leaving.
        pingTyped(b, "127.0.0.1");
        // Three seconds into the ping, so that the test is still running when back is pressed.
        runSeconds(3);
        ShadowDialog.reset();
        activity.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Back only opens the stop prompt; the screen stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deniedLocationAsksAgainAndGrantingStartsThePing() throws Exception {
        // Location is not granted here, so the start asks for it.
        PingTestActivity activity = startPingScreen();
        ChartPanelBinding b = (ChartPanelBinding) binding(activity);
        pingTyped(b, "127.0.0.1");
        // The request code is read back from the request the start just made, then fed to the
        // result callback as the system would.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        String[] permissions = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};

        activity.onRequestPermissionsResult(requestCode, permissions, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertNotNull(rationale.findViewById(ViewIds.permission_title));
        assertTrue(rationale.isShowing());
        // After a denial no test starts; only the rationale dialog shows.
        assertEquals(View.GONE, b.chartContainer.getVisibility());

        // The shadow's permission state is changed to granted first, so it agrees with the granted
        // result passed next.
        grantLocation();
        activity.onRequestPermissionsResult(requestCode, permissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The granted result alone starts the ping and shows the chart.
        assertEquals(View.VISIBLE, b.chartContainer.getVisibility());
    }

    @Test
    public void pingHistorySelectsOpensTheMapAndDeletesAfterConfirming() throws Exception {
        // Seeded in this order, so "localhost" is the newer row and the one shown at position 0.
        dao.insertPingAnalysis(saved("127.0.0.1", "12.5", "77.5"));
        dao.insertPingAnalysis(saved("localhost", "0.0", "0.0"));
        PingHistoryActivity activity = Robolectric.buildActivity(PingHistoryActivity.class, new Intent(application, PingHistoryActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerScreenBinding b = (RecyclerScreenBinding) binding(activity);
        assertEquals(2, b.recyclerView.getAdapter().getItemCount());
        // Newest first.
        PingItemBinding newest = PingItemBinding.bind(row(b.recyclerView, 0));
        PingItemBinding oldest = PingItemBinding.bind(row(b.recyclerView, 1));
        assertEquals("localhost", newest.providerText.getText().toString());

        // One row's map: only a row with a location opens it.
        newest.mapIcon.performClick();
        // The "0.0", "0.0" row gets the no-location toast and starts nothing.
        assertEquals(application.getString(app.res.StringRes.noLocation), ShadowToast.getTextOfLatestToast());
        oldest.mapIcon.performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapPingActivity.class.getName(), map.getComponent().getClassName());
        // Even a single row is sent as a list of one, under selectedPingKey inside the "BUNDLE"
        // extra.
        assertEquals(1, ((ArrayList) map.getBundleExtra("BUNDLE").getSerializable(AppConstants.selectedPingKey)).size());

        // Select with a long press, then all; the map takes the selected rows that have a location.
        oldest.getRoot().performLongClick();
        // The long press enters selection mode, which shows iconTwo.
        assertEquals(View.VISIBLE, b.iconTwo.getVisibility());
        // iconFour selects all and iconThree opens the map, which drops the row without a
        // location: 1 of the 2 rows is sent.
        b.iconFour.performClick();
        b.iconThree.performClick();
        map = shadowOf(activity).getNextStartedActivity();
        ArrayList selected = (ArrayList) map.getBundleExtra("BUNDLE").getSerializable(AppConstants.selectedPingKey);
        assertEquals(1, selected.size());
        assertEquals("127.0.0.1", ((PingResult) selected.get(0)).getHost());

        // Delete: nothing goes before the confirmation, all selected rows go after it.
        // Leaving for the map dropped the selection and its count: one press selects all again.
        b.iconFour.performClick();
        b.iconTwo.performClick();
        // Both rows are still there while the confirmation dialog is open.
        assertEquals(2, dao.getAllPingAnalyses().size());
        // exit_layout is the confirming control in the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.exit_layout).performClick();
        assertEquals(0, dao.getAllPingAnalyses().size());
        // Deletion empties the shown list as well as the database.
        assertEquals(0, b.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void backLeavesOnceTheSelectionIsDroppedByBackOrByTheMap() throws Exception {
        dao.insertPingAnalysis(saved("127.0.0.1", "12.5", "77.5"));
        Intent intent = new Intent(application, PingHistoryActivity.class);
        PingHistoryActivity first = Robolectric.buildActivity(PingHistoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A long press on the only row selects it.
        row(((RecyclerScreenBinding) binding(first)).recyclerView, 0).performLongClick();
        // With a selection, the first back drops it and does not leave the screen.
        first.onBackPressed();
        assertFalse(first.isFinishing());
        // With nothing selected, back finishes the screen.
        first.onBackPressed();
        assertTrue(first.isFinishing());

        PingHistoryActivity second = Robolectric.buildActivity(PingHistoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerScreenBinding b = (RecyclerScreenBinding) binding(second);
        row(b.recyclerView, 0).performLongClick();
        // Opening the map also drops the selection, so a single back is enough afterwards.
        b.iconThree.performClick();
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    @Test
    public void aReplyAfterTheTimerEndsDoesNotCountInTheNextTest() throws Exception {
        grantLocation();
        // Background work runs only when the test lets it, so a ping can answer after the timer.
        List<Runnable> background = new ArrayList<>();
        // Queued work runs only when the loop below runs it, so the test decides when each ping
        // replies.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ChartPanelBinding b = (ChartPanelBinding) binding(startPingScreen());
        // Two tests in a row on the same screen and the same binding.
        for (int test = 0; test < 2; test++) {
            pingTyped(b, "127.0.0.1");
            for (int second = 1; second <= 12; second++) {
                runSeconds(1);
                // The first test's tenth ping answers only after the timer has ended that test.
                if (test == 1 || second != 10) {
                    while (!background.isEmpty()) background.remove(0).run();
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
        }

        List<PingResult> rows = dao.getAllPingAnalyses();
        // One row per test, even though the first test's tenth reply came after its timer had
        // ended.
        assertEquals(2, rows.size());
        assertEquals(10, rows.get(1).getTotalSendPkg());
        // The row at index 1 reads exactly 10 received and no loss.
        assertEquals(10, rows.get(1).getReceivedPkg());
        assertEquals(0, rows.get(1).getPacketLoss());
    }

    @Test
    public void clearingTheRecentHostsEmptiesTheShownList() throws Exception {
        // A seeded row makes the recent hosts list non-empty as soon as the screen opens.
        dao.insertPingAnalysis(saved("127.0.0.1", "0.0", "0.0"));
        ChartPanelBinding b = (ChartPanelBinding) binding(startPingScreen());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, b.recyclerView.getAdapter().getItemCount());

        b.iconAlert.performClick();
        // The shown list empties at the click, with no looper idle needed.
        assertEquals(0, b.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void locationUpdatesStopWhenTheScreenIsLeftAndStartAgainOnReturn() throws Exception {
        grantLocation();
        ActivityController<PingTestActivity> controller =
                Robolectric.buildActivity(PingTestActivity.class, new Intent(application, PingTestActivity.class)).setup();
        // The list records the location calls made on this activity from now on, in the order they
        // happen.
        List<String> calls = SpeedTestFlowTest.recordLocationCalls(controller.get(), null);
        controller.pause();
        // Pausing only removes the updates; nothing new is requested.
        assertEquals(List.of("removeLocationUpdates"), calls);
        controller.resume();
        assertEquals(List.of("removeLocationUpdates", "requestLocationUpdates"), calls);
    }
}
