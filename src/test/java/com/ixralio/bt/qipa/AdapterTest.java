/*
 * Drives a Robolectric MainActivity through its lifecycle and back key and checks, by log lines
 * and the float view, that each call reaches the channel platform.
 */
package com.ixralio.bt.qipa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.dralato.release.util.AJLog;
import com.quicksdk.QuickSDK;
import com.quicksdk.notifier.ExitNotifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.ixralio.bt.qipa.TestSupport.*;
import static org.junit.Assert.*;

/** MainActivity's QuickSDK calls, through the host stand-in and this build's channel adapter to the platform. */
@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void lifecycleCallsReachThePlatform() {
        // setup() runs create, start, postCreate, resume and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Creating the activity registers it with AJLog, which NetHandle later needs.
        assertSame(activity, AJLog.getAPP());
        assertNotNull(floatView(activity));

        // The float view is gone after stop and back after resume, so the platform hides and
        // reshows it with the activity.
        controller.pause().stop();
        assertNull(floatView(activity));
        controller.restart().resume();
        assertNotNull(floatView(activity));
        controller.newIntent(new Intent());
        // Called directly, since the controller has no step for activity results.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        // The platform logs each hook as Method-> plus its name; onDestory is the platform's own
        // spelling.
        for (String call : new String[]{"onStart", "onPause", "onRestart", "onNewIntent", "onActivityResult", "onDestory"}) {
            assertTrue(call, logged("YXFPlatform", "Method->" + call));
        }
    }

    @Test
    public void backKeyShowsTheChannelsExitDialogAndOnlyConfirmExits() {
        MainActivity activity = startMain();
        final boolean[] exited = {false};
        // MainActivity's own notifier ends the process.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                exited[0] = true;
            }

            @Override
            public void onFailed(String code, String message) {
            }
        });
        // The first back press is cancelled, so exit must not be reported; the second is
        // confirmed.
        activity.onBackPressed();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(exited[0]);

        activity.onBackPressed();
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(exited[0]);
    }
}
