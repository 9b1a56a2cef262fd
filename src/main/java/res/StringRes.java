/*
 * Keeps string resource ids as public static ints, set from R.string when the class loads, so code
 * outside the app package can name text without importing R. They are ids, not text, so a caller
 * resolves them through a Context, for example with getString. The fields are not final, so
 * reassigning one changes what every later reader shows.
 */
package res;

import com.sm.speedtester.R;

/**
 * String resource ids that the screens, dialogs and notifications read.
 */
public final class StringRes {
  private StringRes() {  }

  /**
   * Most field names are the camelCase form of the resource name. Some, such as
   * notification_channel_name, price_title and zero_price_title, keep the resource's own spelling.
   */
  public static int versionLabel = R.string.version_label;

  public static int wifiSecure = R.string.wifi_secure;

  public static int wifiNotSecure = R.string.wifi_not_secure;

  public static int noPingHistoryMessage = R.string.no_ping_history_message;

  public static int connectedMessage = R.string.connected_message;

  public static int connectedStatus = R.string.connected_status;

  public static int dataUsagePermissionMessage = R.string.data_usage_permission_message;

  public static int dataUsagePermissionTitle = R.string.data_usage_permission_title;

  public static int disconnectedMessage = R.string.disconnected_message;

  public static int disconnectedStatus = R.string.disconnected_status;

  public static int downloadSpeed = R.string.download_speed;

  /**
   * The test host names live in the string resources, not in code; these fields only point at
   * them.
   */
  public static int firstTestHost = R.string.first_test_host;

  public static int gpsDisabled = R.string.gps_disabled;

  public static int wifiSecureMessage = R.string.wifi_secure_message;

  public static int permissionMessage = R.string.permission_message;

  public static int latencyResult = R.string.latency_result;

  public static int licenses = R.string.licenses;

  public static int loadingMessage = R.string.loading_message;

  public static int locationPermissionMessage = R.string.location_permission_message;

  public static int locationPermissionRequired = R.string.location_permission_required;

  public static int locationPermissionTitle = R.string.location_permission_title;

  /**
   * The four map type labels are separate ids; nothing here ties them to map type constants.
   */
  public static int mapTypeHybrid = R.string.map_type_hybrid;

  public static int mapTypeNormal = R.string.map_type_normal;

  public static int mapTypeSatellite = R.string.map_type_satellite;

  public static int mapTypeTerrain = R.string.map_type_terrain;

  public static int wifiNotSecureMessage = R.string.wifi_not_secure_message;

  public static int navigationDrawerClose = R.string.navigation_drawer_close;

  public static int navigationDrawerOpen = R.string.navigation_drawer_open;

  public static int noConnection = R.string.no_connection;

  public static int noHistoryMessage = R.string.no_history_message;

  public static int notificationBody = R.string.notification_body;

  public static int notification_channel_name = R.string.notification_channel_name;

  public static int phonePermissionMessage = R.string.phone_permission_message;

  public static int phonePermissionTitle = R.string.phone_permission_title;

  public static int pressBackAgainToExit = R.string.press_back_again_to_exit;

  public static int price_title = R.string.price_title;

  public static int permissionTitle = R.string.permission_title;

  public static int realWebAvailable = R.string.real_web_available;

  public static int realWebUnavailable = R.string.real_web_unavailable;

  public static int secondTestHost = R.string.second_test_host;

  public static int shareAppText = R.string.share_app_text;

  public static int testFinished = R.string.test_finished;

  public static int testRunning = R.string.test_running;

  public static int unknownSsid = R.string.unknown_ssid;

  public static int unsupportedNetwork = R.string.unsupported_network;

  public static int usageAccessRequired = R.string.usage_access_required;

  public static int wifiLocationPermissionMessage = R.string.wifi_location_permission_message;

  public static int stopTestMessage = R.string.stop_test_message;

  public static int zero_price_title = R.string.zero_price_title;
}
