/*
 * Each test sends a page command to MainActivity and checks the URL loaded back into the WebView,
 * the dialogs the channel shows, or log lines. A local AccountServer runs for each test and is
 * stopped afterwards; the expected pay sign is computed with its sign method.
 */
package com.ixralio.bt.qipa;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.dralato.release.service.InitService;
import com.game.sdk.server.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.Map;

import static com.ixralio.bt.qipa.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The game page's commands, from MainActivity's WebViewClient to the channel and back to the page. */
@RunWith(RobolectricTestRunner.class)
public class GamePageTest {
    /**
     * Format string for a role command: the first %s is the action, the second the level; every
     * other field is fixed, with role id r1 on server s1.
     */
    private static final String ROLE = "{\"action\":\"%s\",\"serverId\":\"s1\",\"serverName\":\"一服\",\"roleName\":\"hero\","
            + "\"roleId\":\"r1\",\"level\":\"%s\",\"vipLevel\":\"2\",\"gameMoney\":\"100\",\"guildName\":\"g\","
            + "\"registTime\":\"1700000000\",\"guildId\":\"9\",\"sex\":\"1\",\"power\":\"500\"}";
    /**
     * Pay order with amount 1999, product_id p-1 and feeid gold60, which the pay test expects back
     * as money 19, attach p-1 and productDesc gold60.
     */
    private static final String ORDER = "{\"serverID\":\"s1\",\"serverName\":\"一服\",\"roleName\":\"hero\",\"roleId\":\"r1\","
            + "\"roleLevel\":\"1\",\"vipLevel\":\"2\",\"balance\":\"100\",\"guildName\":\"g\",\"product_id\":\"p-1\","
            + "\"productName\":\"60元宝\",\"amount\":1999,\"feeid\":\"gold60\",\"extraStr\":\"x\"}";
    private AccountServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws IOException {
        server = startServer();
        reset();
        activity = startMain();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends the login command, types the account into the channel's dialog, waits until the page
     * gets its onSDKLogin answer and returns that URL.
     */
    private String login(String account) throws Exception {
        command(activity, "CSGame_Login", null);
        enterAccount(account);
        await(() -> lastUrl(activity).contains("onSDKLogin"));
        return lastUrl(activity);
    }

    @Test
    public void initAnswersTheGame() throws IOException {
        command(activity, "CSGame_Init", null);
        assertEquals("javascript:MirInterRuntime.runtime.onInit(true)", lastUrl(activity));
    }

    @Test
    public void loginAnswersWithChannelTypeAndUidAndOnceLoggedInAnswersAtOnce() throws Exception {
        String answer = login("alice");
        // The argument is '0' followed by the uid the login stored in InitService.
        assertEquals("javascript:MirInterRuntime.runtime.onSDKLogin(true,'0" + InitService.mUserInfoModel.id + "')", answer);

        // A second login command, after the start page is reloaded, shows no new dialog and loads
        // the same answer again.
        AlertDialog loginDialog = dialog();
        activity.webview.loadUrl(START);
        command(activity, "CSGame_Login", null);
        assertSame(loginDialog, dialog());
        assertEquals(answer, lastUrl(activity));
    }

    @Test
    public void refusedLoginLoadsTheStartPageAgain() throws IOException {
        command(activity, "CSGame_Login", null);
        // Cancelling the channel's login dialog logs the QuickSDK login failure and sends the page
        // back to its start.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(logged("QuickSDK", "登陆失败"));
        assertEquals(START, lastUrl(activity));
    }

    @Test
    public void roleInfoIsReportedAsCreateSetInfoOrLevelUp() throws Exception {
        login("bob");
        // CREATE_ROLE is reported as code 1 with the full role, ENTER_SERVER as code 3, and
        // LEVEL_UP to level 2 as code 4.
        command(activity, "CSGame_UseInfo", String.format(ROLE, "CREATE_ROLE", "1"));
        assertTrue(logged("GameSDKApi", "code=1 RoleInfo{roleID=r1, roleName=hero, roleLevel=1, roleVIP=2, serverID=s1, serverName=一服}"));
        command(activity, "CSGame_UseInfo", String.format(ROLE, "ENTER_SERVER", "1"));
        assertTrue(logged("GameSDKApi", "code=3"));
        command(activity, "CSGame_UseInfo", String.format(ROLE, "LEVEL_UP", "2"));
        assertTrue(logged("GameSDKApi", "code=4"));

        // A role command missing required fields logs an error and adds no GameSDKApi report,
        // checked by count.
        int reports = ShadowLog.getLogsForTag("GameSDKApi").size();
        command(activity, "CSGame_UseInfo", "{\"action\":\"ENTER_SERVER\"}");
        assertTrue(logged("SDK", "CSGame_UseInfo Error"));
        assertEquals(reports, ShadowLog.getLogsForTag("GameSDKApi").size());
    }

    @Test
    public void payOpensTheChannelsPayViewOnlyAfterLogin() throws Exception {
        // Before login neither a valid nor a broken order shows a dialog; the broken one also logs
        // an error.
        AlertDialog shown = dialog();
        command(activity, "CSGame_IAP", ORDER);
        command(activity, "CSGame_IAP", "{\"amount\":1999}");
        assertTrue(logged("SDK", "CSGame_IAP Error"));
        assertSame(shown, dialog());

        login("carol");
        AlertDialog loginDialog = dialog();
        command(activity, "CSGame_IAP", ORDER);
        // The pay view is a new dialog shown after an asynchronous step, hence the wait.
        await(() -> dialog() != loginDialog);
        String uid = InitService.mUserInfoModel.id;
        // amount 1999 arrives as money 19; attach is product_id and productDesc is feeid. The sign
        // is AccountServer.sign over app id, "4", role, money, server, attach and uid, in that
        // order.
        assertEquals("{attach=p-1, money=19, productDesc=gold60, productName=60元宝, roleId=r1, serverId=s1, sign="
                        + AccountServer.sign("YOUR_APP_ID", "4", "r1", "19", "s1", "p-1", uid) + ", uId=" + uid + "}",
                shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void logoutReloadsTheStartPageAndTheNextLoginAsksTheChannel() throws Exception {
        login("dave");
        AlertDialog loginDialog = dialog();
        command(activity, "CSGame_Logout", null);
        // Logout logs QuickSDK's logout success and reloads the start page.
        assertTrue(logged("QuickSDK", "注销成功"));
        assertEquals(START, lastUrl(activity));

        command(activity, "CSGame_Login", null);
        // The next login opens a fresh channel dialog instead of answering from the stored login.
        assertNotSame(loginDialog, dialog());
    }

    @Test
    public void verRequestsAreAnsweredFromAssetsWhenTheFileIsThere() {
        WebViewClient client = shadowOf(activity.webview).getWebViewClient();
        // A path under res/ver that exists in assets is served locally as JavaScript; a missing
        // file gives null, leaving the WebView to load it itself.
        WebResourceResponse response = client.shouldInterceptRequest(activity.webview, request("https://h5-res.example/res/ver/game.js"));
        assertEquals("text/javascript", response.getMimeType());
        assertNotNull(response.getData());
        assertNull(client.shouldInterceptRequest(activity.webview, request("https://h5-res.example/res/ver/none.js")));
    }

    @Test
    public void alipayOpensAnIntentOtherUrlsLoadAndSslErrorsCancel() {
        WebViewClient client = shadowOf(activity.webview).getWebViewClient();
        // An alipays: URL starts an ACTION_VIEW intent with the same data.
        client.shouldOverrideUrlLoading(activity.webview, "alipays://platformapi/startapp?appId=1");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("alipays://platformapi/startapp?appId=1", intent.getDataString());
        // From here Robolectric throws when no activity can handle an intent, so the repeat call
        // checks that the client survives an unhandled scheme.
        shadowOf(activity.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(activity.webview, "alipays://platformapi/startapp?appId=1");

        client.shouldOverrideUrlLoading(activity.webview, "https://h5-res.example/webh5/game.html");
        assertEquals("https://h5-res.example/webh5/game.html", lastUrl(activity));

        final boolean[] cancelled = {false};
        // Any SSL error is cancelled; the error itself is passed as null.
        client.onReceivedSslError(activity.webview, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }

    /**
     * Minimal main-frame GET request with no headers, enough for shouldInterceptRequest.
     */
    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
