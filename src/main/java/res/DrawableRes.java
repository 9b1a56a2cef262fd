/*
 * Holds drawable resource ids as public static ints, set from R.drawable when the class loads, so
 * code outside the app package can read them from one place. The fields are not final, so an
 * assignment at run time would change the id for every later reader.
 */
package res;

import com.sm.speedtester.R;

/**
 * Drawable resource ids that the screens set on their views.
 */
public final class DrawableRes {
  /**
   * Private so no instance is ever made; all members are static.
   */
  private DrawableRes() {  }

  public static int wifiScanning = R.drawable.ic_wifi_scanning;

  public static int wifiInsecureImage = R.drawable.wifi_insecure_image;

  public static int failure = R.drawable.ic_fail;

  public static int wifiInsecure = R.drawable.ic_wifi_insecure;

  public static int ic_computer = R.drawable.ic_computer;

  public static int ic_mobile = R.drawable.ic_mobile;

  public static int ic_notification = R.drawable.ic_notification;

  public static int ic_router = R.drawable.ic_router;

  public static int wifiSecureImage = R.drawable.wifi_secure_image;

  public static int latencyAverage = R.drawable.ic_latency_average;

  public static int latencyBad = R.drawable.ic_latency_bad;

  public static int latencyGood = R.drawable.ic_latency_good;

  public static int markerIcon = R.drawable.ic_map_marker;

  public static int popupBackground = R.drawable.popup_background;

  public static int rateAppIcon = R.drawable.ic_rate_app;

  public static int selectAllChecked = R.drawable.ic_select_all_checked;

  public static int selectAllUnchecked = R.drawable.ic_select_all_unchecked;

  public static int success = R.drawable.ic_pass;

  public static int wifiSecure = R.drawable.ic_wifi_secure;
}
