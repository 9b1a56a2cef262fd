/*
 * Runs the app from its first screen under Robolectric with native graphics and records where the
 * launch flow ends up. Order matters: the startup provider runs before the splash activity exists,
 * the broadcast is sent once the splash is live, and the main looper is advanced so the delayed
 * work posted by the splash can start the next activity. The started intent is then turned into a
 * real visible activity, its text is printed, and its decor view is drawn to a PNG.
 */
package com.sm.speedtester;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.sm.speedtester.activities.ScreenText;
import com.sm.speedtester.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: launches SplashActivity as a device would, lets its countdown run,
 * then prints the screen it reached and writes target/start-screen.png. What this class does
 * itself is the host's part: the androidx.startup provider, the connectivity broadcast, and
 * starting the activity the app asked for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The provider is set up before the splash so the androidx.startup initializers have
        // already run when the activity starts. The authority string must match the provider's
        // authority.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.sm.speedtester.androidx-startup");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Sent after setup, so any receiver the splash registered during its setup gets it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The paused main looper's clock moves forward 16 seconds, running every message due in
        // that time. If the splash has started no activity by then, next is null and the next line
        // fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        Intent next = shadowOf(splash).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // It is built with the splash's intent, so any extras reach it. visible() attaches the
        // window, so the decor view is laid out and has a size to draw.
        Activity reached = Robolectric.buildActivity(screen, next).setup().visible().get();
        // Two more seconds let the screen run its own posted work before it is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = reached.getWindow().getDecorView();
        System.out.println("Screen reached: " + reached.getClass().getName());
        for (String text : ScreenText.of(root)) System.out.println("  " + text);
        // createBitmap throws if either dimension is 0, so the view must have been laid out by
        // this point.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so the target directory must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
    }
}
