package app.res;

import com.sm.speedtester.R;

/**
 * The drawable shown for an app whose own icon cannot be loaded.
 */
public final class DefaultDrawableRes {
  private DefaultDrawableRes() {  }

  public static int defaultIcon = R.drawable.ic_default_app;
}
