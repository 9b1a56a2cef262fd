/*
 * Holds view ids from R.id as static ints so the adapters and info windows can read them from
 * here; the private constructor keeps the class from being instantiated.
 */
package app.res;

import com.sm.speedtester.R;

/**
 * View ids of the list items and map info windows.
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static int ivType = R.id.ivType;

    public static int tvDate = R.id.tvDate;

    public static int tvItem = R.id.tvItem;

    public static int tvJitter = R.id.tvJitter;

    public static int tvLoss = R.id.tvLoss;

    public static int tvMax = R.id.tvMax;

    public static int tvMedian = R.id.tvMedian;

    public static int tvMin = R.id.tvMin;

    public static int tvNetwork = R.id.tvNetwork;

    public static int tvPingProvider = R.id.tvPingProvider;

    public static int tvPingType = R.id.tvPingType;

    public static int tvProvider = R.id.tvProvider;

    public static int tvQuality = R.id.tvQuality;

    public static int tvTime = R.id.tvTime;
}
