/*
 * Stand-in for the ndt7 Android client's DataConverter (the client is not served here).
 */
package net.measurementlab.ndt7.android.utils;

import java.util.Locale;

import net.measurementlab.ndt7.android.models.ClientResponse;

public class DataConverter {

    /** Bits per microsecond is megabits per second, as text with two decimals, e.g. "41.26". */
    public static String convertToMbps(ClientResponse response) {
        double mbps = response.getElapsedTime() <= 0 ? 0
                : response.getNumBytes() * 8.0 / response.getElapsedTime();
        return String.format(Locale.US, "%.2f", mbps);
    }
}
