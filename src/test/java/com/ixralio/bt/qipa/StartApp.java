package com.ixralio.bt.qipa;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does: the manifest's launcher activity, then the activity it starts,
 * and prints the page that one loads. Run with the README's start command; not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The manifest's launcher activity for this package.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.hx.zhjh");
        Activity splash = open(launch);
        // The splash starts the next activity only after a delay. Three seconds of looper time
        // must cover it, or the next started activity is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The splash must start MainActivity; any other class fails the cast.
        MainActivity main = (MainActivity) open(shadowOf(splash).getNextStartedActivity());
        System.out.println(splash.getClass().getSimpleName() + " -> " + main.getClass().getSimpleName()
                + " shows " + shadowOf(main.webview).getLastLoadedUrl());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent names the activity only by class name; building it with the intent lets the
        // activity read its extras.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
