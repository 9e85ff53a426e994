/*
 * Each test reads outcomes from the shadow framework: started intents, the last requested
 * permissions, views in the window manager and log lines. QuickSDK init counts as done once its
 * init-success log line appears, so init is checked without a callback.
 */
package com.ixralio.bt.qipa;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.quicksdk.Extend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.ixralio.bt.qipa.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: splash, the game page, the float window and the runtime permissions. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Order matters: assertArrayEquals compares the request element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void splashShowsWhiteThenStartsMainActivityAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View screen = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        // The splash's first content view has a plain white ColorDrawable background.
        assertEquals(Color.WHITE, ((ColorDrawable) screen.getBackground()).getColor());
        // Nothing is started before the delay elapses.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advances the main looper's clock three seconds, running any delayed posts due by then.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself after launching MainActivity, so back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainActivitySetsUpTheWebViewAndLoadsTheStartPage() {
        MainActivity activity = startMain();
        WebSettings settings = activity.webview.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getAllowFileAccess());
        // With no channel-type meta-data the default start page loads.
        assertEquals(START, lastUrl(activity));
    }

    @Test
    public void aChannelTypeLoadsItsOwnStartPage() {
        // Sets the channel-type meta-data to 7 before the activity starts; the start page URL then
        // ends in jump_quick_7.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.hx.zhjh")
                .applicationInfo.metaData.putInt(Extend.CHANNEL_TYPE, 7);
        assertEquals("https://h5-res.example/webh5/jump_quick_7.html", lastUrl(startMain()));
    }

    @Test
    public void withoutOverlayPermissionADialogOpensTheOverlaySettings() {
        // Robolectric reports no overlay permission by default, so the permission dialog is what
        // click finds.
        MainActivity activity = startMain();
        click(AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:com.hx.zhjh", settings.getDataString());
    }

    @Test
    public void withOverlayPermissionTheFloatWindowShows() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = startMain();
        boolean shown = false;
        // Looks through every view the window manager holds; any with the overlay type counts.
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getApplicationContext().getSystemService("window"));
        for (View view : windowManager.getViews()) {
            shown |= ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        assertTrue(shown);
    }

    @Test
    public void missingPermissionsAreRequestedAndEitherAnswerStartsInit() {
        MainActivity activity = startMain();
        // Both permissions are missing at first, so they are requested and init waits for the
        // answer.
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(logged("QuickSDK", "初始化成功"));

        // Both denied still starts init: the answer's content does not gate it.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(logged("QuickSDK", "初始化成功"));
    }

    /** Also the init job: Sdk.init, the adapter, the release SDK and its platform, InitNotifier.onSuccess. */
    @Test
    public void grantedPermissionsStartInitAtOnce() {
        // With both granted beforehand no request is made and init runs during start-up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity activity = startMain();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(logged("QuickSDK", "初始化成功"));
    }
}
