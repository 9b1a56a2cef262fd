/*
 * Checks ScanDao, taken from AppDatabase under Robolectric, one test per table. Saved speed
 * results are inserted, read back by id and deleted. Ping results are listed live or deleted,
 * grouped by host, and can be cleared with a flag or deleted outright. Wi-Fi devices are found,
 * updated and deleted only when both the MAC and the IP address match. Each test calls
 * Singleton.forget() before asking for the DAO, and the row counts it checks assume the tables
 * start out empty.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.sm.speedtester.roomdatabase.AppDatabase;
import com.sm.speedtester.roomdatabase.Singleton;

import java.util.ArrayList;
import java.util.List;

import model.HistoryItem;
import model.NetworkDevice;
import model.PingResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The database needs no more of the app than a Context.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScanDaoImplTest {
    private ScanDao dao;

    @Before
    public void openDatabase() throws Exception {
        Singleton.forget();
        dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getDao();
    }

    /**
     * Sent 10 and received 8 gives the packet loss of 20 stored here, and the checks by id read
     * these same values back; only the host and the deleted flag differ between calls.
     */
    private static PingResult ping(String host, boolean deleted) {
        PingResult p = new PingResult();
        p.setHost(host);
        p.setSentCount(10);
        p.setReceivedCount(8);
        p.setPacketLoss(20);
        p.setAvgPing("15");
        p.setDeleted(deleted);
        return p;
    }

    private static List<String> hosts(List<PingResult> rows) {
        List<String> hosts = new ArrayList<>();
        for (PingResult row : rows) hosts.add(row.getHost());
        return hosts;
    }

    @Test
    public void savedDataTableInsertsReadsAndDeletes() {
        HistoryItem item = new HistoryItem();
        item.setDownload("52.3");
        item.setUpload("11.0");
        item.setPing("18");
        item.setTimestamp(1234567L);
        item.setNetworkType(0);
        item.setLatitude("1.5");
        item.setLongitude("2.5");
        dao.insertSavedData(item);
        // A HistoryItem with no fields set is stored as well, as a second row.
        dao.insertSavedData(new HistoryItem());

        List<HistoryItem> all = dao.getAllSavedData();
        assertEquals(2, all.size());
        // This relies on the first row inserted being listed first.
        HistoryItem stored = dao.getSavedDataById(all.get(0).getId());
        assertEquals("52.3", stored.getDownload());
        assertEquals("11.0", stored.getUpload());
        assertEquals("18", stored.getPing());
        // setTimestamp is read back through getTime, and setNetworkType through getConnectionType.
        assertEquals(1234567L, stored.getTime());
        assertEquals(0, stored.getConnectionType());
        assertEquals("2.5", stored.getLongitude());

        dao.deleteSavedData(stored);
        assertNull(dao.getSavedDataById(stored.getId()));
        assertEquals(1, dao.getAllSavedData().size());
    }

    @Test
    public void pingAnalysisTableGroupsByHostAndSoftDeletes() {
        dao.insert(ping("a.example", false));
        dao.insert(ping("a.example", false));
        dao.insert(ping("b.example", false));
        dao.insert(ping("gone.example", true));

        assertEquals(4, dao.getAllPingAnalyses().size());
        // There are three live rows but only two hosts, "a.example" twice and "b.example" once, so
        // grouping by host leaves 2 entries.
        List<String> live = hosts(dao.getAll(false));
        assertEquals(2, live.size());
        assertTrue(live.contains("a.example") && live.contains("b.example"));
        assertEquals(List.of("gone.example"), hosts(dao.getAll(true)));

        // Looks up the first listed row again by its id, to check the stored fields one by one.
        PingResult first = dao.getPingAnalysisById(dao.getAllPingAnalyses().get(0).getId());
        assertEquals(10, first.getSentCount());
        assertEquals(8, first.getReceivedCount());
        assertEquals(20, first.getPacketLoss());
        assertEquals("15", first.getAvgPing());

        // Clearing the recent hosts marks every row deleted; the rows themselves stay.
        dao.clearAll(true);
        // After clearAll(true), none of the three host groups is live; all three are listed as
        // deleted, and all 4 rows still exist.
        assertTrue(dao.getAll(false).isEmpty());
        assertEquals(3, dao.getAll(true).size());
        assertEquals(4, dao.getAllPingAnalyses().size());
        assertTrue(dao.getPingAnalysisById(first.getId()).isDeleted());

        // This is a hard delete: the row is gone, so the count drops from 4 to 3.
        dao.deletePingAnalysis(first);
        assertNull(dao.getPingAnalysisById(first.getId()));
        assertEquals(3, dao.getAllPingAnalyses().size());
    }

    @Test
    public void wifiDeviceTableMatchesOnBothAddresses() {
        NetworkDevice device = new NetworkDevice();
        device.setDeviceName("printer");
        device.setIpAddress("127.0.0.2");
        device.setMacAddress("aa:bb:cc:dd:ee:ff");
        device.setManufacture("Acme");
        dao.insertWifiDevice(device);

        // A wrong IP with the right MAC, or a null MAC with the right IP, matches no row.
        assertNull(dao.getWifiDevice("aa:bb:cc:dd:ee:ff", "127.0.0.3"));
        assertNull(dao.getWifiDevice(null, "127.0.0.2"));
        // Sets the selection flag on the row matching both addresses, and getIsSelected reads it
        // back as 1. The manufacturer set earlier is read back through getVendor.
        dao.updateWifiDeviceSelected(1, "aa:bb:cc:dd:ee:ff", "127.0.0.2");
        NetworkDevice stored = dao.getWifiDevice("aa:bb:cc:dd:ee:ff", "127.0.0.2");
        assertEquals("Acme", stored.getVendor());
        assertEquals(1, stored.getIsSelected());

        // With a null IP this deletes nothing, and the device is still found by both addresses.
        dao.deleteWifiDevice("aa:bb:cc:dd:ee:ff", null);
        assertEquals("printer", dao.getWifiDevice("aa:bb:cc:dd:ee:ff", "127.0.0.2").getDeviceName());
        dao.deleteWifiDevice("aa:bb:cc:dd:ee:ff", "127.0.0.2");
        assertNull(dao.getWifiDevice("aa:bb:cc:dd:ee:ff", "127.0.0.2"));
    }
}
