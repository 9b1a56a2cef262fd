/*
 * Reads network traffic from NetworkStatsManager summaries over a start–end window, either per app
 * or as receive and transmit totals. Mobile queries pass a subscriber id, while Wi-Fi queries pass
 * an empty one. getUsageList walks every bucket, merges buckets that share a uid into one
 * NetworkUsageEntry, and names each uid through PackageManager via getAppInfo or
 * findPackageInfoByUid. The totals methods add the bytes of all buckets into a TrafficTotals, and
 * getAllTotals adds Wi-Fi and mobile together. The get*Usage methods only forward to these, and
 * every query goes through the one statsManager given to the constructor.
 */
package ads;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Process;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.AppInfo;
import model.NetworkUsageEntry;
import model.TrafficTotals;

public class NetworkUsageReader {
    /**
     * Set once by the constructor and used by every query; a null manager makes each query throw
     * NullPointerException, which the RemoteException handlers do not catch.
     */
    NetworkStatsManager statsManager;
    public NetworkUsageReader(NetworkStatsManager manager) {
        this.statsManager = manager;
    }

    //取得各App流量使用情況清單
    public ArrayList getUsageList(boolean mobile, Context context, long start, long end, String subscriberId) {
        // Returns one entry per uid with its summed receive and transmit bytes, or null if the
        // stats service throws RemoteException, so callers must tell null apart from an empty
        // list. subscriberId is used only when mobile is true.
        NetworkStats networkStats;
        NetworkStats.Bucket bucket;
        ArrayList<NetworkUsageEntry> usageList = new ArrayList<>();
        try {
            if(mobile) {
                networkStats = statsManager.querySummary(ConnectivityManager.TYPE_MOBILE, subscriberId, start, end);
            } else {
                networkStats = statsManager.querySummary(ConnectivityManager.TYPE_WIFI, "", start, end);
            }
            if(networkStats != null) {
                // A summary can hold several buckets for one uid, so each bucket is either added
                // onto an existing entry or, when its uid is not yet listed, turned into a new
                // one.
                do {
                    NetworkUsageEntry usageEntry = new NetworkUsageEntry();
                    boolean isExisted = false;
                    bucket = new NetworkStats.Bucket();
                    networkStats.getNextBucket(bucket);
                    usageEntry.setUid(bucket.getUid());
                    // Uids in usageList are distinct, so at most one entry matches; for example,
                    // buckets of 100 and 50 received bytes for the same uid leave that entry at
                    // 150.
                    for(int i=0; i<usageList.size(); i++) {
                        //檢查App是否已存在
                        if(usageList.get(i).getUid() == bucket.getUid()) { //Sum usage
                            usageList.get(i).setRxBytes(usageList.get(i).getRxBytes() + bucket.getRxBytes());
                            usageList.get(i).setTxBytes(usageList.get(i).getTxBytes() + bucket.getTxBytes());
                            isExisted = true;
                        }
                    }
                    // UID_REMOVED is never listed on its own: it is marked as existing, so no entry
                    // is built for it.
                    if(bucket.getUid() == NetworkStats.Bucket.UID_REMOVED) isExisted = true;
                    if(!isExisted) {
                        String[] packages = context.getPackageManager().getPackagesForUid(bucket.getUid());
                        if(packages != null) { //取得App資訊
                            String pkgNames = "";
                            List pkgList = Arrays.asList(packages);
                            // Each package name is set in turn and then overwritten, so the entry
                            // ends with the last package name, and the label and icon also come
                            // from that last package.
                            for (Object packageName : pkgList) {
                                usageEntry.setPackageName(packageName.toString());
                                if(pkgList.indexOf(packageName) == pkgList.size()-1) {
                                    pkgNames = pkgNames + packageName;
                                    AppInfo appInfo = getAppInfo(packageName.toString(), context);
                                    if (appInfo != null) {
                                        usageEntry.setAppName(appInfo.getName());
                                        usageEntry.setIcon(appInfo.getIcon());
                                    } else {
                                        // A package that getAppInfo cannot resolve is still
                                        // listed, as Unknown, because its package name is set.
                                        usageEntry.setAppName("Unknown");
                                    }
                                } else {
                                    pkgNames = pkgNames + packageName + ",";
                                }
                            }
                        } else {
                            // Uids with no packages get fixed labels, are skipped when they are
                            // root, or are matched against installed packages as a last resort.
                            if (bucket.getUid() == 1014) {
                                usageEntry.setAppName("dhcp");
                                usageEntry.setPackageName("dhcp");
                            } else if (bucket.getUid() == NetworkStats.Bucket.UID_TETHERING) {
                                usageEntry.setAppName("Tethering");
                                usageEntry.setPackageName("Tethering");
                            } else if (bucket.getUid() == Process.ROOT_UID) { //沒理它
                                // In a do-while, continue jumps straight to the hasNextBucket
                                // test, so root traffic never gets an entry and its bytes are
                                // dropped.
                                continue;
                            }else {
                                // When no installed package has this uid, both names stay empty
                                // and the check below discards the entry.
                                PackageInfo packageInfo = findPackageInfoByUid(bucket.getUid(), context);
                                if(packageInfo!=null){
                                    usageEntry.setAppName(String.valueOf(packageInfo.applicationInfo.loadLabel(context.getPackageManager())));
                                    usageEntry.setPackageName(packageInfo.packageName);
                                }

                            }
                        }
                        // A new entry starts from this bucket's bytes alone; later buckets with
                        // the same uid are added by the merge loop above.
                        usageEntry.setUid(bucket.getUid());
                        usageEntry.setRxBytes(bucket.getRxBytes());
                        usageEntry.setTxBytes(bucket.getTxBytes());

                        // Entries missing an app or package name are dropped. Because they never
                        // enter the list, a later bucket for the same uid goes through this lookup
                        // again rather than being merged.
                        if(TextUtils.isEmpty(usageEntry.getAppName()) || TextUtils.isEmpty(usageEntry.getPackageName())) {

                        } else
                            usageList.add(usageEntry);
                    }
                } while (networkStats.hasNextBucket());
                networkStats.close();
            }
        } catch (RemoteException e) {
            return null;
        }
        return usageList;
    }
    /**
     * Same as getUsageList; the three methods below likewise forward unchanged to getAllTotals,
     * getMobileTotals and getWifiTotals.
     */
    public ArrayList getAppUsageList(boolean mobile, Context context, long start, long end, String subscriberId) {
        return getUsageList(mobile, context, start, end, subscriberId);
    }

    public TrafficTotals getTotalUsage(long start, long end, Context context) {
        return getAllTotals(start, end, context);
    }

    public TrafficTotals getMobileUsage(long start, long end, Context context) {
        return getMobileTotals(start, end, context);
    }

    public TrafficTotals getWifiUsage(long start, long end) {
        return getWifiTotals(start, end);
    }

    /**
     * Returns the label and icon of an installed package, or null when PackageManager reports the
     * name as not found; flag 0 asks for no extra metadata.
     */
    public AppInfo getAppInfo(String packageName, Context context) {
        int flag = 0;
        PackageManager pkManager = context.getPackageManager();
        PackageItemInfo appInfo = null;
        try {
            appInfo = pkManager.getApplicationInfo(packageName, flag);
        } catch (PackageManager.NameNotFoundException e) {
        }
        AppInfo info = new AppInfo();
        if(appInfo != null) {
            //package icon
            info.setIcon(appInfo.loadIcon(pkManager));
            //app label
            info.setName(String.valueOf(appInfo.loadLabel(pkManager)));
        } else {
            return null;
        }
        return info;
    }
    /**
     * Scans all installed packages in list order and returns the first whose application uid
     * equals uid, so packages sharing a uid resolve to whichever is listed first; returns null
     * when none match. The scan runs once for each uid that has no packages.
     */
    public PackageInfo findPackageInfoByUid(int uid, Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);

            if (uid == packageInfo.applicationInfo.uid)
                return packageInfo;
        }
        return null;
    }
    //取得行動數據手機使用量
    public TrafficTotals getMobileTotals(long start, long end, Context context) {
        // Sums all mobile buckets for the current subscriber, and passes null as the id when
        // reading it throws SecurityException. When the query returns null or throws
        // RemoteException, the setters never run and the TrafficTotals is returned as constructed.
        NetworkStats networkStats;
        NetworkStats.Bucket bucket;
        long rx = 0;
        long tx = 0;
        TrafficTotals totals = new TrafficTotals();
        try {
            String subscriberId="";
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                if(telephonyManager != null) {
                    subscriberId = telephonyManager.getSubscriberId();
                }
            } catch (SecurityException e) {
                e.getMessage();
                subscriberId = null;
            }
            networkStats = statsManager.querySummary(ConnectivityManager.TYPE_MOBILE, subscriberId, start, end);
            if(networkStats != null) {
                do {
                    bucket = new NetworkStats.Bucket();
                    networkStats.getNextBucket(bucket);
                    // Example: buckets of 300 and 200 received bytes give rx 500; tx sums the same
                    // way.
                    rx = rx + bucket.getRxBytes();
                    tx = tx + bucket.getTxBytes();
                } while (networkStats.hasNextBucket());
                totals.setRxBytes(rx);
                totals.setTxBytes(tx);
                networkStats.close();
            }
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return totals;
    }
    //取的行動數據和Wifi總使用量
    public TrafficTotals getAllTotals(long start, long end, Context context) {
        // Wi-Fi and mobile bytes go into the same rx and tx counters, so the result is their sum;
        // for example, 1000 Wi-Fi plus 400 mobile received bytes gives 1400. The setters run only
        // after both queries succeed, so a RemoteException from either returns totals with no
        // values set.
        TrafficTotals totals = new TrafficTotals();
        String subscriberId="";
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if(telephonyManager != null) {
                subscriberId = telephonyManager.getSubscriberId();
            }
        } catch (SecurityException e) {
            e.getMessage();
            subscriberId = null;
        }
        NetworkStats networkStats;
        NetworkStats networkStats2 = null;
        try {
            networkStats = statsManager.querySummary(ConnectivityManager.TYPE_WIFI, "", start, end);
            NetworkStats.Bucket bucket;
            long rx = 0;
            long tx = 0;
            if(networkStats!=null) {
                do {
                    bucket = new NetworkStats.Bucket();
                    networkStats.getNextBucket(bucket);
                    rx = rx + bucket.getRxBytes();
                    tx = tx + bucket.getTxBytes();
                } while (networkStats.hasNextBucket());
                networkStats.close();
            }
            // The subscriber id read above applies only to this mobile query; it is null when
            // reading it threw SecurityException.
            networkStats2 = statsManager.querySummary(ConnectivityManager.TYPE_MOBILE, subscriberId, start, end);
            if(networkStats2 != null) {
                do {
                    bucket = new NetworkStats.Bucket();
                    networkStats2.getNextBucket(bucket);
                    rx = rx + bucket.getRxBytes();
                    tx = tx + bucket.getTxBytes();
                } while (networkStats2.hasNextBucket());
                networkStats2.close();
            }
            totals.setRxBytes(rx);
            totals.setTxBytes(tx);
        } catch (RemoteException e) {
        }
        return totals;
    }
    //取得WIFI使用量
    public TrafficTotals getWifiTotals(long start, long end) {
        // Same summing as getMobileTotals but over Wi-Fi buckets only, with no subscriber lookup
        // and so no Context needed.
        NetworkStats networkStats;
        NetworkStats.Bucket bucket;
        long rx = 0;
        long tx = 0;
        TrafficTotals totals = new TrafficTotals();
        try {
            networkStats = statsManager.querySummary(ConnectivityManager.TYPE_WIFI, "", start, end);
            if(networkStats != null) {
                do {
                    bucket = new NetworkStats.Bucket();
                    networkStats.getNextBucket(bucket);
                    rx = rx + bucket.getRxBytes();
                    tx = tx + bucket.getTxBytes();
                } while (networkStats.hasNextBucket());
                totals.setRxBytes(rx);
                totals.setTxBytes(tx);
                networkStats.close();
            }
        } catch(RemoteException e) {
        }
        return totals;
    }
}
