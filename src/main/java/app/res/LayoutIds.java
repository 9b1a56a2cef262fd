package app.res;

import com.sm.speedtester.R;

/**
 * Layout ids of the list items and map info windows.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static int infoWindowPing = R.layout.info_window_ping;

    public static int infoWindowSpeedTest = R.layout.info_window_speed_test;

    public static int itemString = R.layout.item_string;
}
