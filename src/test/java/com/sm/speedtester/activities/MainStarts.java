package com.sm.speedtester.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.sm.speedtester.datalayers.retrofit.RetrofitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Consumer;

/** Test helper: the home screen, as the app opens it, and the screen that a tap on it starts. */
final class MainStarts {
    private MainStarts() {
    }

    static Intent after(Consumer<MainActivity> tap) {
        // the ad server is a setting: this machine, on a port where nothing listens
        RetrofitProvider.adServerUrl = "http://127.0.0.1:9/";
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the permission request that the home screen makes at its start
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        // the cards ignore taps within 1.5 s of the last one, counted from the device's boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap.accept(main);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
