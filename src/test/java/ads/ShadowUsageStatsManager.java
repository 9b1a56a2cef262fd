/*
 * A Robolectric shadow of NetworkStatsManager that answers from usage the tests record. addUsage
 * appends records to a static list, and querySummary returns a NetworkStats whose ShadowStats
 * holds one bucket per record matching the network type and window. ShadowStats replaces the
 * constructor, the bucket iteration, close and finalize, so nothing reaches the real statistics
 * service. Tests call publish before fetching the service, installApp for each app that should
 * have a name, and reset afterwards because the records outlive a test.
 */
package ads;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.INetworkStatsService;
import android.net.NetworkTemplate;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Test stand-in of the system's network statistics (Robolectric has no shadow for them): the
 * usage a test adds is what querySummary answers, one bucket per record inside the window.
 */
@Implements(NetworkStatsManager.class)
public class ShadowUsageStatsManager {
    /**
     * Each record is {networkType, uid, time, rx, tx}. It is static, so it is shared by every
     * manager and every test until reset runs.
     */
    private static final List<long[]> records = new ArrayList<>();

    /** Adds rx/tx bytes of uid on a network type (ConnectivityManager.TYPE_*) at a time. */
    public static void addUsage(int networkType, int uid, long time, long rx, long tx) {
        // The int arguments are widened to long to fit one array; the uid is cast back to int when
        // a bucket is built.
        records.add(new long[]{networkType, uid, time, rx, tx});
    }

    /** Publishes the statistics service, so that getSystemService(NETWORK_STATS_SERVICE) answers. */
    public static void publish() {
        // The service is registered under its name so getSystemService can build the manager.
        // Calls that reach the null proxy return default values, but querySummary is shadowed and
        // never reaches it.
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class,
                ReflectionHelpers.createNullProxy(INetworkStatsService.class));
    }

    /** Installs an app with a label and a uid, as the package manager reports it. */
    public static void installApp(Context context, String pkg, String label, int uid) {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.uid = uid;
        // loadLabel returns nonLocalizedLabel when it is set, so the app shows up under this label
        // without any string resource.
        ai.nonLocalizedLabel = label;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        // Registers the package with the shadow package manager, where lookups by package name or
        // uid can find it.
        shadowOf(context.getPackageManager()).installPackage(pi);
    }

    /**
     * Clears only the usage records; apps installed with installApp are not removed here.
     */
    public static void reset() {
        records.clear();
    }

    @Implementation
    protected NetworkStats querySummary(int networkType, String subscriberId, long start, long end) {
        // The arguments go to ShadowStats' empty __constructor__, so the null context, template
        // and service are never used.
        NetworkStats stats = Shadow.newInstance(NetworkStats.class,
                new Class[]{Context.class, NetworkTemplate.class, int.class, long.class, long.class, INetworkStatsService.class},
                new Object[]{null, null, 0, start, end, null});
        ShadowStats shadow = Shadow.extract(stats);
        for (long[] r : records) {
            // The window is half-open: with start 0 and end 100, records at 10, 20 and 30 count,
            // while records at 100 or 500 do not.
            if (r[0] == networkType && r[2] >= start && r[2] < end) {
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                // Bucket has getters only, so its private fields are set by reflection.
                ReflectionHelpers.setField(bucket, "mUid", (int) r[1]);
                ReflectionHelpers.setField(bucket, "mRxBytes", r[3]);
                ReflectionHelpers.setField(bucket, "mTxBytes", r[4]);
                shadow.buckets.add(bucket);
            }
        }
        return stats;
    }

    @Implements(NetworkStats.class)
    public static class ShadowStats {
        /**
         * Package-private so querySummary can fill it before returning the object; getNextBucket
         * then reads from it.
         */
        final List<NetworkStats.Bucket> buckets = new ArrayList<>();
        /**
         * The index of the next bucket to hand out. It only moves forward, so each bucket is
         * returned once.
         */
        private int next;

        /**
         * The empty body keeps the real constructor from opening a query session with the null
         * arguments querySummary passes.
         */
        @Implementation
        protected void __constructor__(Context c, NetworkTemplate t, int f, long s, long e, INetworkStatsService svc) {
        }

        @Implementation
        protected boolean hasNextBucket() {
            return next < buckets.size();
        }

        /**
         * Copies the next stored bucket into the caller's Bucket and returns false once every
         * bucket has been given out.
         */
        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket out) {
            if (!hasNextBucket()) {
                return false;
            }
            NetworkStats.Bucket b = buckets.get(next++);
            // Only the three fields set in querySummary are copied; any other field of out keeps
            // whatever value it already had.
            for (String f : new String[]{"mUid", "mRxBytes", "mTxBytes"}) {
                ReflectionHelpers.setField(out, f, ReflectionHelpers.getField(b, f));
            }
            return true;
        }

        /**
         * Closing does nothing, because the empty constructor never opened a session.
         */
        @Implementation
        protected void close() {
        }

        /**
         * Also a no-op, so garbage collection never reaches the real teardown for a session that
         * was never opened.
         */
        @Implementation
        protected void finalize() {
        }
    }
}
