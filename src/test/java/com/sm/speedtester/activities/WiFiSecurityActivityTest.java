/*
 * Fakes a Wi-Fi connection through Robolectric's shadows, then builds WiFiSecurityActivity and
 * advances the main looper to run its timed checks. The fake covers the WifiManager connection
 * info and DHCP DNS, the ConnectivityManager network info, and the running task list. connect must
 * run before the activity is built. setWifiConnected can flip the network afterwards to simulate a
 * drop. Results are read back as each row icon's visibility and the drawable resource it was made
 * from, plus the verdict texts. The tests cover a secure network, two failing rows, a dropped
 * connection that raises a dialog, and a screen destroyed mid-scan.
 */
package com.sm.speedtester.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Collections;

import app.R;
import res.DrawableRes;
import res.StringRes;

/** The Wi-Fi security screen over a network given through Robolectric's Wi-Fi shadows. */
@RunWith(RobolectricTestRunner.class)
public class WiFiSecurityActivityTest {
    /**
     * Taken fresh from the sandboxed application before each test and shared by the helpers below.
     */
    private Application app;
    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // the system's part: the app's task is the one in front
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainActivity.class);
        // setTasks replaces the shadow's task list, so MainActivity's task is the only one
        // reported.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Connected to the saved WPA network "HomeNet" with the given BSSID, signal and DNS. */
    private void connect(String bssid, int rssi, String dns) throws Exception {
        // Wi-Fi is enabled before addNetwork, so the saved configuration gets a network id.
        wifiManager.setWifiEnabled(true);
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration keeps the SSID with literal double quotes.
        config.SSID = "\"HomeNet\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        int networkId = wifiManager.addNetwork(config);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID(bssid);
        // The id returned by addNetwork ties the connection info to the saved WPA configuration.
        shadowOf(info).setNetworkId(networkId);
        // COMPLETED marks the association as finished, not still authenticating.
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(info).setRssi(rssi);
        shadowOf(wifiManager).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // as the system gives it: the address's first byte lowest
        byte[] address = java.net.InetAddress.getByName(dns).getAddress();
        dhcp.dns1 = (address[0] & 255) | (address[1] & 255) << 8 | (address[2] & 255) << 16 | (address[3] & 255) << 24;
        shadowOf(wifiManager).setDhcpInfo(dhcp);
        setWifiConnected(true);
    }

    private void setWifiConnected(boolean connected) {
        // A Wi-Fi-type NetworkInfo with subtype 0 that is marked available; only its state follows
        // the flag.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // Both the per-type lookup and the active-network lookup are set, so the screen sees the
        // same state whichever one it queries.
        shadowOf(connectivityManager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivityManager).setActiveNetworkInfo(wifi);
    }

    /**
     * Each tick runs every main-looper task that falls due in the next 4 seconds, including
     * delayed posts.
     */
    private static void ticks(int count) {
        for (int tick = 0; tick < count; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
    }

    /**
     * Fails on a hidden icon rather than returning the id of a drawable nobody sees.
     */
    private static int shown(ImageView icon) {
        assertEquals(View.VISIBLE, icon.getVisibility());
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void securedNetworkPassesAllSixChecks() throws Exception {
        connect("a4:2b:b0:11:22:33", -45, "8.8.8.8");
        // Clicking the card on the main screen gives the Intent that is checked here and then used
        // to build the screen.
        Intent wifiCard = MainStarts.after(main -> main.findViewById(res.ViewIds.item_eight).performClick());
        assertEquals(WiFiSecurityActivity.class.getName(), wifiCard.getComponent().getClassName());
        WiFiSecurityActivity activity = Robolectric.buildActivity(WiFiSecurityActivity.class, wifiCard).setup().get();
        ImageView[] rows = {find(activity, R.id.icon_one), find(activity, R.id.icon_three), find(activity, R.id.icon_four),
                find(activity, R.id.icon_five), find(activity, R.id.icon_six), find(activity, R.id.icon_seven)};
        // Seven ticks advance the clock by 28 seconds.
        ticks(7);
        for (ImageView row : rows) {
            assertEquals(DrawableRes.success, shown(row));
        }
        assertEquals(activity.getString(StringRes.wifiSecure), text(activity, R.id.text_three));
        assertEquals(activity.getString(StringRes.wifiSecureMessage), text(activity, R.id.text_two));
        // The header image switches to the secure drawable as well.
        assertEquals(DrawableRes.wifiSecure, shadowOf(find(activity, R.id.icon_eight).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void placeholderBssidAndListedDnsFailTheirRows() throws Exception {
        // the BSSID the system gives without location permission; a DNS inside a listed range
        connect("02:00:00:00:00:00", -45, "85.255.112.10");
        // Built without an Intent, so Robolectric supplies a default one.
        WiFiSecurityActivity activity = Robolectric.buildActivity(WiFiSecurityActivity.class).setup().get();
        ticks(7);
        assertEquals(DrawableRes.failure, shown(find(activity, R.id.icon_six)));
        assertEquals(DrawableRes.failure, shown(find(activity, R.id.icon_three)));
        // A passing row alongside the failures shows that one failure does not change the other
        // rows. Any failure still turns the verdict to not secure.
        assertEquals(DrawableRes.success, shown(find(activity, R.id.icon_seven)));
        assertEquals(activity.getString(StringRes.wifiNotSecure), text(activity, R.id.text_three));
        assertEquals(activity.getString(StringRes.wifiNotSecureMessage), text(activity, R.id.text_two));
    }

    @Test
    public void droppedWifiOffersToTurnItOnAndScanAgain() throws Exception {
        connect("a4:2b:b0:11:22:33", -45, "8.8.8.8");
        WiFiSecurityActivity activity = Robolectric.buildActivity(WiFiSecurityActivity.class).setup().get();
        // The network drops two ticks into the scan, and one more tick lets the screen notice the
        // drop.
        ticks(2);
        setWifiConnected(false);
        ticks(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The dialog's OK button starts the system Wi-Fi panel action asserted below.
        dialog.findViewById(res.ViewIds.ok_button).performClick();
        Intent panel = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.panel.action.WIFI", panel.getAction());

        // Back after the dialog must finish the screen, not leave it waiting.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenDestroyedMidScanRunsNoMoreChecks() throws Exception {
        connect("a4:2b:b0:11:22:33", -45, "8.8.8.8");
        ActivityController<WiFiSecurityActivity> controller = Robolectric.buildActivity(WiFiSecurityActivity.class).setup();
        ticks(1);
        // After one tick the first checked row is visible, so the scan is known to have started
        // before destroy.
        assertEquals(View.VISIBLE, find(controller.get(), R.id.icon_seven).getVisibility());
        // Walks the screen through the rest of its lifecycle.
        controller.pause().stop().destroy();
        // Extra ticks run anything still posted. Later rows staying GONE shows that no check runs
        // after destroy.
        ticks(7);
        assertEquals(View.GONE, find(controller.get(), R.id.icon_four).getVisibility());
        assertEquals(View.GONE, find(controller.get(), R.id.icon_five).getVisibility());
    }

    private static ImageView find(WiFiSecurityActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(WiFiSecurityActivity activity, int id) {
        // The cast is needed because the id names a TextView while the helper above returns
        // ImageView.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
