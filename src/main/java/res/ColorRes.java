package res;

import com.sm.speedtester.R;

/**
 * Colour resource ids read by the screens and the notification builder.
 */
public final class ColorRes {
  private ColorRes() {  }

  public static int a = R.color.download_color;

  public static int c = R.color.download_chart_color;

  public static int e = R.color.error_color;

  public static int error = R.color.error_color;

  public static int h = R.color.upload_color;

  public static int i = R.color.good_color;

  public static int notification_color = R.color.notification_color;

  public static int statusBarColor = R.color.status_bar_color;
}
