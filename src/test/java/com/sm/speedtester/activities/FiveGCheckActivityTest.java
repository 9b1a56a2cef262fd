/*
 * Checks the 5G screen's verdict for a given network type. The helper fixes the device model,
 * grants phone state and sets the telephony shadow's network type. It then takes the intent that
 * the home screen's 5G card starts, builds the screen from it and polls until the loading view is
 * gone. NR is expected to count as supported and LTE as not.
 */
package com.sm.speedtester.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.R;
import res.StringRes;

/** The 5G check, opened from the home screen's 5G card once the phone permission is granted. */
@RunWith(RobolectricTestRunner.class)
public class FiveGCheckActivityTest {

    private FiveGCheckActivity openWithNetworkType(int networkType) throws InterruptedException {
        // Build.MODEL is a static final field, so it is set by reflection; the status text is
        // expected to begin with it.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "Pixel 8");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkType(networkType);
        // Starting from the card's own intent keeps any extras the home screen adds.
        Intent fiveGCard = MainStarts.after(main -> main.findViewById(res.ViewIds.item_one).performClick());
        assertEquals(FiveGCheckActivity.class.getName(), fiveGCard.getComponent().getClassName());
        FiveGCheckActivity activity = Robolectric.buildActivity(FiveGCheckActivity.class, fiveGCard).setup().get();
        assertEquals("Loading \n Please Wait..!!", text(activity, R.id.message_text));
        // the answer comes after its 5-second wait on a background thread
        long deadline = System.currentTimeMillis() + 15000;
        // Polls for up to 15 s of real time, idling the main looper each round so the result
        // posted from the background thread is applied; a GONE loading view marks the answer.
        while (activity.findViewById(R.id.loading_container).getVisibility() == View.VISIBLE
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, activity.findViewById(R.id.loading_container).getVisibility());
        return activity;
    }

    @Test
    public void nrNetworkIsReportedSupported() throws InterruptedException {
        FiveGCheckActivity activity = openWithNetworkType(TelephonyManager.NETWORK_TYPE_NR);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.supported_view).getVisibility());
        // The status reads as the model name, a space, then the connected status string.
        assertEquals("Pixel 8 " + activity.getString(StringRes.connectedStatus), text(activity, R.id.status_text));
        assertEquals(activity.getString(StringRes.connectedMessage), text(activity, R.id.message_text));
    }

    @Test
    public void lteNetworkIsReportedNotSupported() throws InterruptedException {
        FiveGCheckActivity activity = openWithNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.not_supported_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.supported_view).getVisibility());
        assertEquals("Pixel 8 " + activity.getString(StringRes.disconnectedStatus), text(activity, R.id.status_text));
    }

    private static String text(FiveGCheckActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
