package res;

import com.sm.speedtester.R;

/**
 * Colour resource ids read by the screens and the notification builder.
 */
public final class ColorRes {
  private ColorRes() {  }

  public static int downloadColor = R.color.download_color;

  public static int downloadChartColor = R.color.download_chart_color;

  public static int error = R.color.error_color;

  public static int uploadColor = R.color.upload_color;

  public static int goodColor = R.color.good_color;

  public static int notification_color = R.color.notification_color;

  public static int statusBarColor = R.color.status_bar_color;
}
