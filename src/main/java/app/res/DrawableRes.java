package app.res;

import com.sm.speedtester.R;

/**
 * Drawable resource ids that the list adapters and the map info windows set.
 */
public final class DrawableRes {
  private DrawableRes() {  }

  public static int icListMobile = R.drawable.ic_mobile;

  public static int icListWifi = R.drawable.ic_wifi;

  public static int icMapOff = R.drawable.ic_map_off;

  public static int icMapOn = R.drawable.ic_map_on;

  public static int icMarkerWifi = R.drawable.ic_wifi;

  public static int icMobile = R.drawable.ic_mobile;

  public static int icWifi = R.drawable.ic_wifi;
}
