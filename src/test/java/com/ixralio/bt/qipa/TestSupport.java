package com.ixralio.bt.qipa;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dralato.release.service.InitService;
import com.dralato.release.util.SDKUtils;
import com.game.sdk.GameSDKApi;
import com.game.sdk.server.AccountServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app's start, the game page's commands, dialogs, logs and the account server. */
final class TestSupport {
    static final String START = "https://h5-res.example/webh5/jump_quick.html";

    /** The SDK's singletons outlive a test: start each test logged out. */
    static void reset() {
        InitService.mUserInfoModel = null;
        // getInstance stores the application as the channel's context, so the channel shows no
        // float view until it is given an activity again.
        GameSDKApi.getInstance(RuntimeEnvironment.getApplication()).LoginOut(false);
        GameSDKApi.getInstance(RuntimeEnvironment.getApplication()).removeFloatView();
    }

    /** The stand-in account server, on the port of the app's setting. */
    static AccountServer startServer() throws IOException {
        // The server URL must name its port; URI.getPort gives -1 when it does not.
        return new AccountServer(URI.create(SDKUtils.getServerUrl(RuntimeEnvironment.getApplication())).getPort());
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String lastUrl(MainActivity activity) {
        return shadowOf(activity.webview).getLastLoadedUrl();
    }

    /** Loads a command URL as the game page does. */
    static void command(MainActivity activity, String command, String json) throws IOException {
        // The command "login" with json {"a":1} loads
        // ...index.html?tensky_game_keys&login&%7B%22a%22%3A1%7D; a null json leaves off the last
        // part.
        shadowOf(activity.webview).getWebViewClient().shouldOverrideUrlLoading(activity.webview,
                "https://h5-res.example/webh5/index.html?tensky_game_keys&" + command
                        + (json == null ? "" : "&" + URLEncoder.encode(json, "UTF-8")));
    }

    static AlertDialog dialog() {
        // Only the newest dialog, so each call under test must open its own for the helpers to
        // reach it.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(int button) {
        dialog().getButton(button).performClick();
        // Runs what the click posted before the caller checks its effect.
        shadowOf(getMainLooper()).idle();
    }

    /** Types an account into the channel's login dialog and confirms it. */
    static void enterAccount(String account) {
        ((EditText) shadowOf(dialog()).getView()).setText(account);
        click(AlertDialog.BUTTON_POSITIVE);
    }

    /** Runs the main looper until the account server's answer has come back. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Gives the account server ten seconds of wall time.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeping lets the server's thread answer; idling then runs the callback it posted to
            // the main looper.
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The channel's float view, where it shows. */
    static View floatView(Activity activity) {
        // Null when the float view is not in the activity's window.
        return activity.getWindow().getDecorView().findViewWithTag(GameSDKApi.FLOAT_TAG);
    }

    static boolean logged(String tag, String text) {
        // A match is any message for the tag that contains the text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
