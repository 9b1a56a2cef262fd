/*
 * Checks that NetworkUsageReader adds up mobile received and sent bytes per uid inside a time
 * window and names each app by its installed label, with all statistics coming from
 * ShadowUsageStatsManager. setUp publishes the statistics service before the reader fetches it,
 * installs two apps, then records usage. The shadow keeps those records in a static list, so
 * tearDown clears them after each test. ShadowUidLookup makes the uid lookup fail for the chat uid
 * only, so that app has to be found another way.
 */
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

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowUsageStatsManager.class,
        ShadowUsageStatsManager.ShadowStats.class, NetworkUsageReaderTest.ShadowUidLookup.class})
public class NetworkUsageReaderTest {
    // 0 is the network type the usage is recorded under and the type querySummary is matched
    // against; the two uids are the ones given to the installed apps in setUp.
    private static final int MOBILE = 0, VIDEO = 10100, CHAT = 10200;
    private Context context;
    private NetworkUsageReader reader;

    /** A device where uid 10200's packages can't be looked up by uid (the reader then scans installed packages). */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class ShadowUidLookup extends ShadowApplicationPackageManager {
        @Implementation
        protected String[] getPackagesForUid(int uid) {
            // Only the chat uid gets null; every other uid goes through the normal shadow lookup.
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
        // The two video records both fall inside the window, so video adds up to 100 + 50 = 150
        // bytes received and 10 + 5 = 15 sent.
        ShadowUsageStatsManager.addUsage(MOBILE, VIDEO, 10, 100, 10);
        ShadowUsageStatsManager.addUsage(MOBILE, VIDEO, 20, 50, 5);
        ShadowUsageStatsManager.addUsage(MOBILE, CHAT, 30, 300, 30);
        ShadowUsageStatsManager.addUsage(MOBILE, 0, 30, 999, 999);        // root: skipped
        ShadowUsageStatsManager.addUsage(MOBILE, 10999, 30, 7, 7);        // no package: dropped
        // The shadow counts a record only when start <= time < end, so time 500 is outside the 0
        // to 100 window queried below.
        ShadowUsageStatsManager.addUsage(MOBILE, VIDEO, 500, 4000, 400);  // outside the window
    }

    @After
    public void tearDown() {
        // The usage list is static and shared by every test, so without clearing it usage from one
        // test would show up in the next.
        ShadowUsageStatsManager.reset();
    }

    @Test
    public void listsNamedAppsWithTheirBytesSummedPerUid() {
        // The window runs from 0 up to, but not including, 100.
        List list = reader.getAppUsageList(true, context, 0, 100, "");
        // Of the six records, only the video and chat uids come through: uid 0, uid 10999 and the
        // out-of-window record add nothing.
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
    }
}
