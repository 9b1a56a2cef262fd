/*
 * Robolectric tests for the saved speed history list and the map of results. Each test fills the
 * Room DAO directly, then builds HistoryActivity or MapPingActivity and drives it by clicks on
 * private bindings read through SpeedTestFlowTest.field. Background work is awaited by polling,
 * with idle pumping the main looper while real time passes. The history tests cover selection,
 * confirmed deletion and handing chosen rows to the map; the map tests cover markers, info
 * windows, map type and recentring.
 */
package com.sm.speedtester.activities;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static com.sm.speedtester.activities.SpeedTestFlowTest.field;
import static com.sm.speedtester.activities.SpeedTestFlowTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.sm.speedtester.R;
import com.sm.speedtester.roomdatabase.AppDatabase;
import com.sm.speedtester.roomdatabase.Singleton;

import java.util.ArrayList;
import java.util.List;

import ads.AppConstants;
import app.binding.ListScreenBinding;
import app.binding.PingItemBinding;
import app.binding.ProgressScreenBinding;
import app.storage.ScanDao;
import model.HistoryItem;
import model.PingResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The speed history (HistoryActivity, PingResultAdapter) and the map (MapPingActivity, MarkerInfoAdapter). */
@RunWith(RobolectricTestRunner.class)
public class SpeedHistoryAndMapTest {
    private Application app;
    private ScanDao dao;

    @Before
    public void setUp() throws Exception {
        Singleton.forget();
        app = RuntimeEnvironment.getApplication();
        dao = AppDatabase.getInstance(app).getDao();
    }

    /**
     * Only download and location vary between rows; ping "9", upload "7.5" and network type 1 are
     * fixed, and a "0.0"/"0.0" location is what the screens treat as having none, as the map-icon
     * toast test shows.
     */
    private void save(String download, String latitude, String longitude) {
        HistoryItem item = new HistoryItem();
        item.setPing("9");
        item.setDownload(download);
        item.setUpload("7.5");
        item.setTimestamp(System.currentTimeMillis());
        item.setNetworkType(1);
        item.setLatitude(latitude);
        item.setLongitude(longitude);
        dao.insertSavedData(item);
    }

    private HistoryActivity openHistory() throws Exception {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListScreenBinding binding = field(activity, "binding");
        // Rows load and bind off the main thread, so this polls up to 100 times, pumping the
        // looper for 20 ms each, until position 0 has a view holder; it returns even if none
        // appears.
        for (int i = 0; i < 100 && binding.recyclerView.findViewHolderForAdapterPosition(0) == null; i++) idle(20);
        return activity;
    }

    private static PingItemBinding row(HistoryActivity activity, int position) throws Exception {
        ListScreenBinding binding = field(activity, "binding");
        // The row's binding is a private field of the view holder; a position that is not laid out
        // gives a null holder, and the read then fails.
        return field(binding.recyclerView.findViewHolderForAdapterPosition(position), "binding");
    }

    @Test
    public void listsNewestFirstSelectsAndDeletesAfterConfirmation() throws Exception {
        save("10.00", "0.0", "0.0");
        save("20.00", "48.85", "2.35");
        save("30.00", "48.86", "2.36");
        HistoryActivity activity = openHistory();
        ListScreenBinding binding = field(activity, "binding");
        // Saved 10, 20, 30 in that order, the list shows 30.00 at position 0 and 10.00 at position
        // 2: newest first.
        assertEquals("30.00", row(activity, 0).qualityText.getText().toString());
        assertEquals("10.00", row(activity, 2).qualityText.getText().toString());

        // A long click enters selection mode, showing the delete icon in the toolbar and the row's
        // selected icon.
        row(activity, 0).getRoot().performLongClick();
        idle(50);
        assertEquals(View.VISIBLE, binding.rightIcon.getVisibility());
        assertEquals(View.VISIBLE, row(activity, 0).selectedIcon.getVisibility());
        binding.rightIcon.performClick();
        assertTrue(ScreenText.of(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Delete"));
        // The dialog's exit_layout confirms; idle then lets the delete and the list refresh
        // finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_layout).performClick();
        idle(50);

        // The DAO returns rows oldest first, so with 30.00 gone the first one left is 10.00, while
        // the list still shows newest first.
        List<HistoryItem> left = dao.getAllSavedData();
        assertEquals(2, left.size());
        assertEquals("10.00", left.get(0).getDownloadSpeed());
        assertEquals(2, binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, binding.rightIcon.getVisibility());

        // After one long click and menuIcon, the delete removes both remaining rows, and the
        // emptied list hides contentLayout.
        row(activity, 1).getRoot().performLongClick();
        binding.menuIcon.performClick();
        binding.rightIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_layout).performClick();
        idle(50);
        assertTrue(dao.getAllSavedData().isEmpty());
        assertEquals(View.GONE, binding.contentLayout.getVisibility());
    }

    @Test
    public void opensTheSelectedOrOneRowOnTheMapAndToastsARowWithoutLocation() throws Exception {
        save("10.00", "0.0", "0.0");
        save("20.00", "48.85", "2.35");
        HistoryActivity activity = openHistory();
        ListScreenBinding binding = field(activity, "binding");

        // Position 1 is the 10.00 row saved at 0.0, 0.0: it gets the no-location toast and starts
        // nothing.
        row(activity, 1).mapIcon.performClick();
        assertEquals(app.getString(R.string.no_location), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        row(activity, 0).mapIcon.performClick();
        Intent one = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapPingActivity.class.getName(), one.getComponent().getClassName());
        // One tapped row travels as a one-element list under selectedPingKey inside the "BUNDLE"
        // extra, the same shape openMap builds.
        assertEquals(1, ((List<?>) one.getBundleExtra("BUNDLE").getSerializable(AppConstants.selectedPingKey)).size());

        row(activity, 1).getRoot().performLongClick();
        binding.menuIcon.performClick();
        // After the long click and menuIcon, searchIcon sends only the 20.00 row, the one with a
        // real location, and selection mode ends.
        binding.searchIcon.performClick();
        Intent selected = shadowOf(activity).getNextStartedActivity();
        List<HistoryItem> items = (List<HistoryItem>) selected.getBundleExtra("BUNDLE").getSerializable(AppConstants.selectedPingKey);
        assertEquals(1, items.size());
        assertEquals("20.00", items.get(0).getDownloadSpeed());
        assertEquals(View.GONE, binding.rightIcon.getVisibility());
    }

    private MapPingActivity openMap(ArrayList<?> items, boolean speedTestMap) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstants.selectedPingKey, items);
        // The flag picks what the map shows: true with HistoryItem rows gives the speed info
        // window (tvQuality), false with PingResult rows the ping one (tvMax, tvPingProvider), as
        // the two map tests show.
        bundle.putBoolean("isSpeedTestMap", speedTestMap);
        Intent intent = new Intent(app, MapPingActivity.class).putExtra("BUNDLE", bundle);
        MapPingActivity activity = Robolectric.buildActivity(MapPingActivity.class, intent).setup().get();
        // Runs the main looper's pending tasks so work posted during setup is done before the test
        // inspects the map.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<View> markers(MapPingActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        ViewGroup map = (ViewGroup) fragment.getView();
        List<View> markers = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            // In this test setup each drawn marker is a child view of the map fragment's view,
            // tagged with its Marker, which is how markers are counted and clicked.
            if (map.getChildAt(i).getTag() instanceof Marker) markers.add(map.getChildAt(i));
        }
        return markers;
    }

    @Test
    public void mapShowsAMarkerPerResultWithItsInfoWindowSwitchesMapTypeAndRecentres() throws Exception {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        save("20.00", "48.85", "2.35");
        save("30.00", "40.71", "-74.00");
        MapPingActivity activity = openMap(new ArrayList<>(dao.getAllSavedData()), true);
        ProgressScreenBinding binding = field(activity, "binding");

        List<View> markers = markers(activity);
        assertEquals(2, markers.size());
        assertEquals(View.GONE, binding.progressBar.getVisibility());
        // Marker 1 belongs to the 30.00 result, the second in the DAO's oldest-first list, and its
        // info window shows that download.
        markers.get(1).performClick();
        View window = activity.findViewById(R.id.tvQuality);
        assertNotNull(window);
        assertEquals("30.00", ((TextView) window).getText().toString());

        // The map opens on terrain, and the title says so.
        GoogleMap map = field(activity, "googleMap");
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        assertEquals(app.getString(R.string.map_type_terrain), binding.titleText.getText().toString());
        // Tapping the title area opens a popup list of map types; item 1 is satellite, and
        // choosing it changes both the map and the title.
        binding.contentLayout.performClick();
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 1, 0);
        assertEquals(app.getString(R.string.map_type_satellite), binding.titleText.getText().toString());
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());

        // The camera is moved away first so the recentre can be seen: iconThree brings it to
        // 40.71, the latitude of the last saved result, at zoom 16.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(0, 0), 3, 0)));
        binding.iconThree.performClick();
        assertEquals(40.71, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(16f, map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void pingMapReadsThePingResultAndDrawsItsMarkerWithoutPermission() throws Exception {
        PingResult result = new PingResult();
        result.setDnsName("localhost");
        result.setLostPkg(1);
        result.setMaxLatencyTime("3.0");
        result.setMinLatencyTime("1.0");
        result.setAvgLatencyTime("2.0");
        result.setLatitude("48.85");
        result.setLongitude("2.35");
        result.setScanTime(String.valueOf(System.currentTimeMillis()));
        dao.insertPingAnalysis(result);
        ArrayList<PingResult> results = new ArrayList<>(dao.getAllPingAnalyses());

        // A stored marker needs no location permission; the spinner goes once it is drawn.
        MapPingActivity withoutPermission = openMap(results, false);
        assertEquals(1, markers(withoutPermission).size());
        assertEquals(View.GONE, ((ProgressScreenBinding) field(withoutPermission, "binding")).progressBar.getVisibility());

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        // Granted only now, so the same stored result is shown to open both without and with
        // permission; the info window puts max latency in tvMax and the DNS name in
        // tvPingProvider.
        MapPingActivity activity = openMap(results, false);
        markers(activity).get(0).performClick();
        assertEquals("3.0", ((TextView) activity.findViewById(R.id.tvMax)).getText().toString());
        assertEquals("localhost", ((TextView) activity.findViewById(R.id.tvPingProvider)).getText().toString());
    }
}
