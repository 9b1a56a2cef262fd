package common;

import com.sm.speedtester.R;

/**
 * String resource ids shared by the notification jobs.
 */
public final class CommonStrings {
  private CommonStrings() {  }

  public static int notificationTitle = R.string.notification_title;
}
