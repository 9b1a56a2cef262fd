package ads;

import static org.junit.Assert.assertEquals;

import android.app.usage.NetworkStatsManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.util.List;

import model.NetworkUsageEntry;
import model.TrafficTotals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = {ShadowUsageStatsManager.class,
        ShadowUsageStatsManager.ShadowStats.class, NetworkUsageReaderTest.ShadowUidLookup.class})
public class NetworkUsageReaderTest {
    private static final int MOBILE = 0, WIFI = 1, VIDEO = 10100, CHAT = 10200;
    private Context context;
    private NetworkUsageReader reader;

    /** A device where uid 10200's packages can't be looked up by uid (the reader then scans installed packages). */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class ShadowUidLookup extends ShadowApplicationPackageManager {
        @Implementation
        protected String[] getPackagesForUid(int uid) {
            return uid == CHAT ? null : super.getPackagesForUid(uid);
        }
    }

    @Before
    public void setUp() {
        ShadowUsageStatsManager.publish();
        context = RuntimeEnvironment.getApplication();
        ShadowUsageStatsManager.installApp(context, "com.example.video", "Video", VIDEO);
        ShadowUsageStatsManager.installApp(context, "com.example.chat", "Chat", CHAT);
        reader = new NetworkUsageReader((NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE));
        ShadowUsageStatsManager.addUsage(MOBILE, VIDEO, 10, 100, 10);
        ShadowUsageStatsManager.addUsage(MOBILE, VIDEO, 20, 50, 5);
        ShadowUsageStatsManager.addUsage(MOBILE, CHAT, 30, 300, 30);
        ShadowUsageStatsManager.addUsage(MOBILE, 0, 30, 999, 999);        // root: skipped
        ShadowUsageStatsManager.addUsage(MOBILE, 10999, 30, 7, 7);        // no package: dropped
        ShadowUsageStatsManager.addUsage(MOBILE, VIDEO, 500, 4000, 400);  // outside the window
        ShadowUsageStatsManager.addUsage(WIFI, CHAT, 40, 1000, 100);
    }

    @After
    public void tearDown() {
        ShadowUsageStatsManager.reset();
    }

    @Test
    public void listsNamedAppsWithTheirBytesSummedPerUid() {
        List list = reader.getAppUsageList(true, context, 0, 100, "");
        assertEquals(2, list.size());
        NetworkUsageEntry video = (NetworkUsageEntry) list.get(0);
        assertEquals("Video", video.getAppName());
        assertEquals(150, video.getMobileReceived());
        assertEquals(15, video.getMobileSent());
        NetworkUsageEntry chat = (NetworkUsageEntry) list.get(1);
        // found by the scan of installed packages, and named by its label
        assertEquals("Chat", chat.getAppName());
        assertEquals("com.example.chat", chat.getPackageName());
        assertEquals(300, chat.getMobileReceived());

        List wifi = reader.getAppUsageList(false, context, 0, 100, "");
        assertEquals(1, wifi.size());
        assertEquals(1000, ((NetworkUsageEntry) wifi.get(0)).getRxBytes());
        assertEquals(0, reader.getAppUsageList(false, context, 100, 200, "").size());
    }

    @Test
    public void totalsSumEachNetworkInsideTheWindow() {
        TrafficTotals all = reader.getTotalUsage(0, 100, context);
        assertEquals(150 + 300 + 999 + 7 + 1000, all.getReceived());
        assertEquals(15 + 30 + 999 + 7 + 100, all.getSent());
        assertEquals(150 + 300 + 999 + 7, reader.getMobileUsage(0, 100, context).getReceived());
        assertEquals(100, reader.getWifiUsage(0, 100).getSent());
        assertEquals(4000, reader.getMobileUsage(100, 1000, context).getReceived());
        assertEquals(0, reader.getWifiUsage(100, 1000).getReceived());
    }
}
