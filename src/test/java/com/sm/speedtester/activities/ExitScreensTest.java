/*
 * Checks the two exit screens. The app's own ExitActivity must finish on either button. When ads
 * are allowed, the shared module's ExitActivity fills four house-ad slots from ad data saved with
 * AdDataStore and opens the privacy page named in that data. When REMOVE_ADS_KEY is true, it hides
 * the ad area and centres its buttons. Both module tests set the preference before building the
 * activity.
 */
package com.sm.speedtester.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.module.activity.PrivacyPolicyActivity;
import com.common.module.storage.AppPref;
import com.module.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdDataStore;

/** The two exit screens, started by intent as nothing in the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ExitScreensTest {

    @Test
    public void noClosesTheScreenYesLeavesTheApp() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        TextView yes = exit.findViewById(com.sm.speedtester.R.id.yes_button);
        // The Yes label carries spaces around the word, so the check uses startsWith.
        assertTrue(yes.getText().toString().startsWith(" Yes "));
        exit.findViewById(com.sm.speedtester.R.id.no_button).performClick();
        assertTrue(exit.isFinishing());

        // A second instance is built because the first is already finishing.
        ExitActivity second = Robolectric.buildActivity(ExitActivity.class).setup().get();
        yes = second.findViewById(com.sm.speedtester.R.id.yes_button);
        yes.performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void moduleExitShowsFourHouseAdsAndThePrivacyLink() {
        AppPref.getInstance(RuntimeEnvironment.getApplication()).setValue("REMOVE_ADS_KEY", false);
        StringBuilder ads = new StringBuilder();
        // Builds four entries named App 1 to App 4, each with an empty logo and its own store
        // link.
        for (int i = 1; i <= 4; i++) {
            ads.append(i > 1 ? "," : "").append("{\"appName\":\"App ").append(i).append("\",\"appLogo\":\"\",\"playStoreUrl\":\"market://details?id=app").append(i).append("\"}");
        }
        // Saved in the shape the screen is expected to read: an error flag, a privacy URL and one
        // category holding the four ads.
        AdDataStore.save(RuntimeEnvironment.getApplication(), "{\"isError\":false,\"privacyUrl\":\"http://127.0.0.1:9/policy\","
                + "\"data\":[{\"adsOfThisCategory\":[" + ads + "]}]}");

        com.module.activitys.ExitActivity exit = Robolectric.buildActivity(com.module.activitys.ExitActivity.class).setup().get();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.rlAdLayout).getVisibility());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.llHorizontal2).getVisibility());
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int id : new int[]{R.id.tvAds1, R.id.tvAds2, R.id.tvAds3, R.id.tvAds4}) {
            names.add(((TextView) exit.findViewById(id)).getText().toString());
        }
        // The set of the four labels must hold four members, so no ad is shown twice.
        assertEquals(4, names.size());

        exit.findViewById(R.id.rlPolicy).performClick();
        Intent next = shadowOf(exit).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        // The privacy screen receives the URL from the saved data in its "url" extra.
        assertEquals("http://127.0.0.1:9/policy", next.getStringExtra("url"));

        exit.findViewById(R.id.btnNo).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void moduleExitWithoutAdsCentresTheButtons() {
        AppPref.getInstance(RuntimeEnvironment.getApplication()).setValue("REMOVE_ADS_KEY", true);
        com.module.activitys.ExitActivity exit = Robolectric.buildActivity(com.module.activitys.ExitActivity.class).setup().get();
        assertEquals(View.GONE, exit.findViewById(R.id.rlAdLayout).getVisibility());
        RelativeLayout.LayoutParams buttons = (RelativeLayout.LayoutParams) exit.findViewById(R.id.llExitButtonLayout).getLayoutParams();
        // Without ads, the button row is given CENTER_IN_PARENT.
        assertEquals(RelativeLayout.TRUE, buttons.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        exit.findViewById(R.id.btnYes).performClick();
        assertTrue(exit.isFinishing());
    }
}
