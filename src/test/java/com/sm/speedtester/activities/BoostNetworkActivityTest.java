/*
 * Drives the boost screen under Robolectric in three cases. First, a faked installed app with one
 * running process is listed, boosted and then reported as recently boosted, also by a fresh
 * instance. Second, leaving while the app list still loads must close the wait dialog. Third, with
 * no active network the screen shows the no-connection text. The screen finishes its work on other
 * threads and posts the results back, so waitFor polls a condition while advancing the main
 * looper's fake clock.
 */
package com.sm.speedtester.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sm.speedtester.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The boost screen, started by intent as nothing in the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class BoostNetworkActivityTest {

    /**
     * Polls for up to 10 s of real time. Each round sleeps 50 ms so the background thread can move
     * on, then runs the main-looper tasks due in the next 100 ms of fake time, so posted results
     * and delayed steps land. It returns quietly on timeout, which is why callers still assert
     * afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // its tasks read and stop the apps on a background thread
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void listsRunningAppsBoostsThemAndThenSaysBoostedRecently() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // the system's part: an installed app with a running process
        PackageInfo music = new PackageInfo();
        music.packageName = "org.example.music";
        music.applicationInfo = new ApplicationInfo();
        music.applicationInfo.packageName = music.packageName;
        music.applicationInfo.nonLocalizedLabel = "Music";
        // The row is expected to show this package's nonLocalizedLabel, so the package has to be
        // installed with it.
        shadowOf(app.getPackageManager()).installPackage(music);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(music.packageName, 4242, new String[]{music.packageName});
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Only this one process is reported, hence exactly one row is expected.
        shadowOf(activityManager).setProcesses(Collections.singletonList(process));

        BoostNetworkActivity boost = Robolectric.buildActivity(BoostNetworkActivity.class).setup().get();
        RecyclerView list = boost.findViewById(R.id.rvRunningApp);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // Another idle lets the RecyclerView lay out its rows; without it getChildAt(0) may still
        // be null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Music", ((TextView) list.getChildAt(0).findViewById(R.id.tvRunningAppName)).getText().toString());

        boost.findViewById(R.id.cvBoost).performClick();
        TextView recent = boost.findViewById(R.id.tvRecent);
        // the result shows 3 s after the apps are stopped
        waitFor(() -> recent.getText().toString().equals(boost.getString(R.string.boost_success)));
        // Robolectric's ActivityManager shadow records the package last passed to
        // killBackgroundProcesses, which shows the listed app was stopped.
        assertEquals(music.packageName, shadowOf(activityManager).getBackgroundPackage());
        assertEquals(boost.getString(R.string.boost_success), recent.getText().toString());
        assertEquals(View.GONE, boost.findViewById(R.id.cvBoost).getVisibility());

        // A fresh instance already shows the recent text and no boost card, so the boosted state
        // outlives the first activity.
        BoostNetworkActivity again = Robolectric.buildActivity(BoostNetworkActivity.class).setup().get();
        assertEquals(again.getString(R.string.internet_boost_recent), ((TextView) again.findViewById(R.id.tvRecent)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.cvBoost).getVisibility());
    }

    @Test
    public void leavingWhileTheAppsLoadClosesTheWaitDialog() {
        List<Runnable> queued = new ArrayList<>();
        // AsyncTasks now land in this list and do not run, which keeps the screen loading with its
        // wait dialog up.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        ActivityController<BoostNetworkActivity> controller = Robolectric.buildActivity(BoostNetworkActivity.class).setup();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        controller.get().finish();
        // Finishing and then driving the lifecycle through to destroy is what must dismiss the
        // dialog.
        controller.pause().stop().destroy();
        assertFalse(wait.isShowing());
        // The queued tasks run only after destruction, so their completion and main-thread results
        // meet a destroyed activity; the test passes as long as that does not throw.
        queued.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineShowsNoConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        BoostNetworkActivity boost = Robolectric.buildActivity(BoostNetworkActivity.class).setup().get();
        assertEquals(boost.getString(R.string.no_connection), ((TextView) boost.findViewById(R.id.tvRecent)).getText().toString());
        assertEquals(View.GONE, boost.findViewById(R.id.cvBoost).getVisibility());
        assertEquals(View.GONE, boost.findViewById(R.id.lavBoostRecent).getVisibility());
    }
}
