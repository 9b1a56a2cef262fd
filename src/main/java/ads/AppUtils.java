/*
 * Static helpers shared across the app: they convert byte counts to rounded decimal units, query
 * network, Wi-Fi and usage-stats state through system services, and pick an icon for a scanned
 * network device. They also open system screens (app settings, store listing, share sheet,
 * location-settings dialog), post notifications and check which installer delivered the app. Each
 * method works only from the Context or values passed in and returns immediately. The one
 * exception is updateScreenSize, which writes the screen size into AppConstants' static fields.
 * classifyDevice reaches the Wi-Fi MAC through getWifiMacAddress, getWifiInfo and getWifiManager
 * in turn.
 */
package ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sm.speedtester.activities.SplashActivity;

import res.ColorRes;
import res.DrawableRes;
import res.StringRes;

import model.NetworkDevice;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public abstract class AppUtils {
   /**
    * Divides by 2^30, formats with "%.2f" under Locale.US so the decimal separator is a dot that
    * parseDouble accepts, then parses back; 1610612736 bytes gives 1.5 and 1073741824 gives 1.0.
    */
   public static Double bytesToGigabytes(long bytes) {
      try {
         return Double.parseDouble(String.format(Locale.US, "%.2f", bytes / (double)1073741824));
      } catch (Exception e) {
         // -1.0 is returned when formatting or parsing throws, so callers can treat it as a
         // failure marker.
         return -1.0;
      }
   }

   /**
    * Same round-trip with a divisor of 1024; 1536 bytes gives 1.5, and 1049 bytes (1.0244) is
    * rounded to 1.02.
    */
   public static Double bytesToKilobytes(long bytes) {
      try {
         return Double.parseDouble(String.format(Locale.US, "%.2f", (double)bytes / 1024.0));
      } catch (Exception e) {
         return -1.0;
      }
   }

   /**
    * Divisor is 2^20, so 5242880 bytes gives 5.0.
    */
   public static Double bytesToMegabytes(long bytes) {
      try {
         return Double.parseDouble(String.format(Locale.US, "%.2f", (double)bytes / 1048576.));
      } catch (Exception e) {
         return -1.0;
      }
   }

   /**
    * find() matches anywhere in the input and ignores case, so "Mac" also matches "macbook".
    */
   private static boolean matchesPattern(String input, String pattern) {
      // The pattern is compiled on every call; the callers pass plain words, so each call acts as
      // a case-insensitive substring test.
      Pattern patternObj = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
      return patternObj.matcher(input).find();
   }

   /**
    * Checks the usage-stats app-op for this process's uid and package without throwing; any mode
    * other than MODE_ALLOWED, including MODE_DEFAULT, is reported as false.
    */
   public static boolean hasUsageStatsPermission(Context context) {
      AppOpsManager appOps = (AppOpsManager)context.getSystemService("appops");
      int mode = appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.getPackageName());
      return mode == AppOpsManager.MODE_ALLOWED;
   }

   public static Intent createSplashIntent(Context context) {
      // NEW_TASK together with CLEAR_TASK starts SplashActivity in a fresh task and removes every
      // activity already in it; the extra set to true marks the launch as coming from a
      // notification.
      Intent intentMain = new Intent(context, SplashActivity.class);
      intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intentMain.putExtra(AppConstants.launchedFromNotifKey, true);
      return intentMain;
   }

   public static long getAppUid(Context context) throws PackageManager.NameNotFoundException {
      // The package looks itself up, and the int uid is widened to long; NameNotFoundException is
      // passed on to the caller.
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.uid;
   }

   // Minutes until the next 10:00 or 22:00, falling back to 10:00 on the following day.
   public static long minutesUntilTimeWindow() {
      // Worked cases: at 09:30 the 10:00 target gives 30; at 15:00 that time is past, so 22:00
      // gives 420; at 23:00 both are past, so 10:00 the next day gives 660.
      long diff = 0L;
      Calendar today = Calendar.getInstance();
      Calendar preferredTime = Calendar.getInstance();
      Calendar backupTime = Calendar.getInstance();
      // Today's date is kept.
      preferredTime.set(Calendar.HOUR_OF_DAY, 10);
      preferredTime.set(Calendar.MINUTE, 0);
      preferredTime.set(Calendar.SECOND, 0);
      preferredTime.set(Calendar.MILLISECOND, 0);
      backupTime.set(Calendar.HOUR_OF_DAY, 22);
      backupTime.set(Calendar.MINUTE, 0);
      backupTime.set(Calendar.SECOND, 0);
      backupTime.set(Calendar.MILLISECOND, 0);
      Date curDate = today.getTime();
      Date preferredDate = preferredTime.getTime();
      Date backupDate = backupTime.getTime();
      diff = preferredDate.getTime() - curDate.getTime();
      // A difference of exactly zero counts as passed, so at 10:00:00.000 the result is 720, the
      // time to 22:00.
      if (diff <= 0L) {
         diff = backupDate.getTime() - curDate.getTime();
      }

      if (diff <= 0L) {
         // Calendar carries the date into the next month or year.
         preferredTime.add(Calendar.DAY_OF_YEAR, 1);
         diff = preferredTime.getTimeInMillis() - curDate.getTime();
      }

      // toMinutes truncates, so 30 minutes 59 seconds returns 30.
      return TimeUnit.MILLISECONDS.toMinutes(diff);
   }

   // Picks an icon for a device from its MAC address, name and vendor.
   public static int classifyDevice(NetworkDevice networkDevice, Context context) {
      // Checks run in a fixed order and the first hit wins: own device, then name keywords, then
      // vendor keywords, with the router icon as the fallback at each stage; a null device also
      // gets the router icon.
      if (networkDevice == null) {
         return DrawableRes.ic_router;
      }
      // The Wi-Fi MAC is compared ignoring case, so a scanned entry with this device's own address
      // gets the mobile icon before anything else is checked.
      String myMac = getWifiMacAddress(context);
      if (myMac.equalsIgnoreCase(networkDevice.getMacAddress())) {
         return DrawableRes.ic_mobile;
      }
      String deviceName = networkDevice.getDeviceName();
      if (!TextUtils.isEmpty(deviceName)) {
         // Name checks are case-sensitive and accept only the two spellings written, so "Router"
         // and "ROUTER" match but "router" does not; "ROUTER COMPUTER" gets the router icon
         // because routers are checked first.
         if (deviceName.contains("Router") || deviceName.contains("ROUTER")) {
            return DrawableRes.ic_router;
         }
         if (deviceName.contains("Computer") || deviceName.contains("COMPUTER")) {
            return DrawableRes.ic_computer;
         }
         if (deviceName.contains("MOBILE") || deviceName.contains("mobile")) {
            return DrawableRes.ic_mobile;
         }
      }
      String vendor = networkDevice.getVendor();
      // With no matching name keyword and no vendor, the device is shown as a router.
      if (TextUtils.isEmpty(vendor)) {
         return DrawableRes.ic_router;
      }
      // Vendor checks ignore case and match anywhere. "Apple MacBook" hits "Mac" and gets the
      // computer icon. A vendor containing both "PC" and "Phone" also gets the computer icon,
      // because this test runs first.
      if (matchesPattern(vendor, "Mac") || matchesPattern(vendor, "PC") || matchesPattern(vendor, "ThinkPad")) {
         return DrawableRes.ic_computer;
      }
      if (matchesPattern(vendor, "Phone") || matchesPattern(vendor, "shouji") || matchesPattern(vendor, "android")) {
         return DrawableRes.ic_mobile;
      }
      // These two patterns also map to the mobile icon; a vendor matching none of the patterns
      // falls through to the router icon.
      if (matchesPattern(vendor, "iPad") || matchesPattern(vendor, "\u5e73\u677f")) {
         return DrawableRes.ic_mobile;
      }
      return DrawableRes.ic_router;
   }

   // Returns the last non-loopback IPv4 address found on any interface.
   public static String getLocalIpAddress() {
      // Each non-loopback IPv4 address overwrites ipaddress, so the last match in interface and
      // address enumeration order wins; IPv6 addresses are skipped, and null is returned when
      // nothing matches.
      String ipaddress = null;

      try {
         Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();

         while(en.hasMoreElements()) {
            NetworkInterface intf = en.nextElement();
            Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();

            while(enumIpAddr.hasMoreElements()) {
               InetAddress inetAddress = enumIpAddr.nextElement();
               if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                  ipaddress = inetAddress.getHostAddress();
               }
            }
         }

         return ipaddress;
      } catch (Exception e) {
         e.printStackTrace();
         // If enumeration throws partway through, the address found so far, possibly null, is
         // still returned.
         return ipaddress;
      }
   }

   public static String getWifiMacAddress(Context context) {
      WifiInfo wifiInf = getWifiInfo(context);
      // Yields the empty string rather than null when no WifiManager or connection info is
      // available.
      return wifiInf != null ? wifiInf.getMacAddress() : "";
   }

   public static WifiInfo getWifiInfo(Context context) {
      WifiManager wifiMgr = getWifiManager(context);
      return wifiMgr != null ? wifiMgr.getConnectionInfo() : null;
   }

   private static WifiManager getWifiManager(Context context) {
      // The service is looked up through the application context, not the context passed in.
      return (WifiManager)context.getApplicationContext().getSystemService("wifi");
   }

   public static void hideKeyboard(FragmentActivity activity) {
      try {
         // Any exception from the lookup or from hiding the keyboard is printed and swallowed, so
         // the caller never sees a failure.
         InputMethodManager inputManager = (InputMethodManager)activity.getSystemService("input_method");
         if (inputManager != null && activity.getCurrentFocus() != null) {
            // Does nothing when no view has focus.
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static boolean isAppInForeground(Context context) {
      ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
      // Integer.MAX_VALUE asks for every task the system will report.
      List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(Integer.MAX_VALUE);
      Iterator iterator = runningTaskInfo.iterator();

      ActivityManager.RunningTaskInfo task;
      // hasNext is tested before each next, so an empty list returns false; the loop stops at the
      // first task whose base activity's package equals this package, ignoring case.
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         task = (ActivityManager.RunningTaskInfo)iterator.next();
      } while(!context.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName()));

      return true;
   }

   public static boolean isNetworkConnected(Context context) {
      ConnectivityManager connectivityManager = null;

      // The application context is tried first; the passed context is used only if that lookup
      // throws, and a second failure leaves the manager null.
      try {
         connectivityManager = (ConnectivityManager)context.getApplicationContext().getSystemService("connectivity");
      } catch (Exception e) {
         try {
            e.printStackTrace();
            connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
         } catch (Exception e1) {
            e1.printStackTrace();
         }
      }

      try {
         if (connectivityManager == null) {
            return false;
         } else {
            // isConnectedOrConnecting counts a network that is still coming up as connected; no
            // active network, a null manager or any exception gives false.
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
               return info.isConnectedOrConnecting();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return false;
   }

   public static boolean isWifiConnected(Context context) {
      WifiManager wifiManager = (WifiManager)context.getSystemService("wifi");
      // A missing WifiManager, or Wi-Fi switched off, returns false without querying
      // ConnectivityManager.
      if (wifiManager != null && wifiManager.isWifiEnabled()) {
         ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
         // Only queried when Wi-Fi is switched on.
         NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
         // Unlike isNetworkConnected, only a fully connected state counts here; a Wi-Fi network
         // that is still connecting gives false.
         return networkInfo.isConnected();
      } else {
         return false;
      }
   }

   public static void openAppSettings(Activity activity, int requestCode) {
      Intent intent = new Intent();
      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      // The package: URI opens the settings screen on this app's own details page.
      Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
      intent.setData(uri);
      // A positive requestCode sends the result to the activity's onActivityResult with that code;
      // zero or a negative value just opens the screen.
      if (requestCode > 0) {
         activity.startActivityForResult(intent, requestCode);
      } else {
         activity.startActivity(intent);
      }
   }

   public static void openAppStore(Context activity) {
      // The market: scheme needs an installed store app to handle it; if none can,
      // ActivityNotFoundException triggers the web fallback.
      Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
      Intent openGooglePlay = new Intent("android.intent.action.VIEW", uri);
      // The store opens in its own task and is not kept in this app's back stack.
      openGooglePlay.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

      try {
         activity.startActivity(openGooglePlay);
      } catch (ActivityNotFoundException e) {
         // The fallback opens the same listing over http in whatever app handles web links.
         activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
      }

   }

   public static void requestLocationSettings(final Activity activity, final int requestCode) {
      // The client is connected here and disconnected in the completion callback, once the
      // settings check finishes with either outcome.
      GoogleApiClient mGoogleApiClient = (new GoogleApiClient.Builder(activity)).addApi(LocationServices.API).build();
      mGoogleApiClient.connect();
      LocationRequest locationRequest = LocationRequest.create();
      // The interval is 10 s, and location can arrive as fast as every 5 s.
      locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
      locationRequest.setInterval(10000L);
      locationRequest.setFastestInterval(5000L);
      LocationSettingsRequest.Builder builder = (new LocationSettingsRequest.Builder()).addLocationRequest(locationRequest);
      // setAlwaysShow(true) asks for the dialog to be shown without a "never" choice.
      builder.setAlwaysShow(true);
      Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());
      result.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
         public void onComplete(Task<LocationSettingsResponse> task) {
            mGoogleApiClient.disconnect();
            try {
               // getResult returns normally when the settings already satisfy the request, and
               // then nothing more happens; otherwise it rethrows the failure as ApiException.
               task.getResult(ApiException.class);
            } catch (ApiException e) {
               switch(e.getStatusCode()) {
               // Only RESOLUTION_REQUIRED triggers anything; every other status code is ignored.
               case CommonStatusCodes.SUCCESS:
               default:
                  break;
               // The user's choice comes back through the activity's onActivityResult with
               // requestCode.
               case CommonStatusCodes.RESOLUTION_REQUIRED:
                  // Location settings can be fixed by showing the system dialog.
                  try {
                     // A failed cast or a failure to send the resolution intent is caught and
                     // dropped, so no dialog appears and no error reaches the caller.
                     ResolvableApiException resolvableApiException = (ResolvableApiException)e;
                     resolvableApiException.startResolutionForResult(activity, requestCode);
                  } catch (IntentSender.SendIntentException e1) {
                  } catch (ClassCastException e1) {
                  }
               }
            }

         }
      });
   }

   public static void updateScreenSize(Context activity) {
      WindowManager windowManager = (WindowManager)activity.getSystemService("window");
      // Returns without changing anything when the window manager is unavailable.
      if (windowManager == null) {
         return;
      }

      Display display = windowManager.getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      // screenWidth and screenHeight are static and shared, so every later reader sees the size,
      // in pixels, from the most recent call.
      AppConstants.screenWidth = size.x;
      AppConstants.screenHeight = size.y;
   }

   public static void shareText(Context activity, String helpText) {
      Intent sendIntent = new Intent();
      sendIntent.setAction("android.intent.action.SEND");
      // The text is followed by two newlines and then the store web link for this package, so the
      // link sits after one blank line.
      sendIntent.putExtra("android.intent.extra.TEXT", helpText + "\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
      sendIntent.setType("text/plain");
      // The chooser titled "Share" lets the user pick the receiving app each time.
      activity.startActivity(Intent.createChooser(sendIntent, "Share"));
   }

   public static void showNotification(Context activity, String channelId, int notId, String notTitle, String notDescription, Intent notIntent) {
      NotificationManager notificationManager = (NotificationManager)activity.getSystemService("notification");
      if (notificationManager == null) {
         return;
      }

      // The intent fires at most once and cannot be altered by the receiver. Request code 0 is
      // shared by every call.
      PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, notIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
      Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      // androidLargeIcon holds a resolved color from ColorRes.notification_color; it is applied
      // with setColor, not as an icon.
      int androidLargeIcon = ContextCompat.getColor(activity, ColorRes.notification_color);
      // Channels exist only from Android 8.0 (API 26); creating a channel whose id already exists
      // does not reset settings the user has changed, so this runs on every notification.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         // IMPORTANCE_DEFAULT makes sound but does not pop up.
         NotificationChannel channel = new NotificationChannel(channelId, activity.getString(StringRes.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
         // The description reuses the channel name string.
         channel.setDescription(activity.getString(StringRes.notification_channel_name));
         channel.enableLights(true);
         channel.setLightColor(Color.BLUE);
         channel.enableVibration(true);
         channel.setShowBadge(true);
         notificationManager.createNotificationChannel(channel);
      }

      NotificationCompat.Builder builder = (new NotificationCompat.Builder(activity, channelId)).setSmallIcon(DrawableRes.ic_notification).setContentTitle(notTitle).setContentText(notDescription);
      builder.setStyle((new NotificationCompat.BigTextStyle()).bigText(notDescription));
      // Auto-cancel removes the notification when the user taps it.
      builder.setAutoCancel(true);
      builder.setSound(soundUri);
      // DEFAULT_ALL applies the default sound, vibration and lights on versions without channels;
      // on 8.0 and later the channel's settings govern these.
      builder.setDefaults(NotificationCompat.DEFAULT_ALL);
      builder.setColor(androidLargeIcon);
      builder.setContentIntent(pendingIntent);
      // Posting again with the same notId replaces the notification already shown under that id.
      notificationManager.notify(notId, builder.build());
   }

   public static boolean isInstalledFromStore(Context context) {
      // Installer names are matched with contains, so short entries such as "vivo" and "xiaomi"
      // match any installer package whose name includes them.
      final List<String> storeNames = new ArrayList(Arrays.asList(new String[]{"com.android.vending", "com.google.android.feedback", "com.sec.android.app.samsungapps", "com.realmestore.app", "com.amazon.venezia", "vivo", "xiaomi", "com.heytap.market"}));
try {
String installer = "";
// From Android 11 (API 30) the initiating package of the install source is read; older versions
// use getInstallerPackageName.
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
   installer = context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInitiatingPackageName();
} else {
   installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
}
// A null installer, or any exception during the lookup, gives false.
if (installer != null) {
   // The first store name found inside the installer string returns true; if none is found, the
   // result is false.
   for (String storeName : storeNames) {
      if (installer.contains(storeName)) {
         return true;
      }
   }
}
} catch (Exception e) {
}
return false;
}

   // The names other screens call for the helpers above.

   public static Double bytesToGb(long bytes) {
      return bytesToGigabytes(bytes);
   }

   public static Double bytesToMb(long bytes) {
      return bytesToMegabytes(bytes);
   }

   public static Double bytesToKb(long bytes) {
      return bytesToKilobytes(bytes);
   }

}
