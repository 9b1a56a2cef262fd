package app.res;

import com.sm.speedtester.R;

/**
 * String resource ids read by the list adapters.
 */
public final class StringRes {
  private StringRes() {  }

  public static int defaultAppName = R.string.default_app_name;

  public static int noLocation = R.string.no_location;
}
