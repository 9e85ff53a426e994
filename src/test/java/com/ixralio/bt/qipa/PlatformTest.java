/*
 * Drives the channel platform through its public calls inside Robolectric, with the test itself as
 * every listener, so each callback appends one short line to answers and the assertions compare
 * those lines in order. Before each test a local account server is started, the SDK's shared login
 * and float state is reset, and a fresh Activity is handed to platform.onCreate; the server is
 * stopped afterwards. Logins go through the channel's dialog and then wait on the looper for the
 * server's reply, while pay, role and exit checks also read the latest dialog and the log lines
 * the SDK writes.
 */
package com.ixralio.bt.qipa;

import android.app.Activity;
import android.app.AlertDialog;

import com.dralato.release.ICallback;
import com.dralato.release.YYReleaseSDK;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.platform.BasePlatform;
import com.dralato.release.platform.yxf.NetHandle;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.SetGameInfoService;
import com.game.sdk.server.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.ixralio.bt.qipa.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The release SDK's platform for this channel, as the adapter reaches it through YYReleaseSDK; the test records each answer. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest implements ICallback, LoginService.GameLoginListener, LogOutService.GameLogoutListener,
        CreateRoleService.CreateRoleListener, SetGameInfoService.SetGameInfoListener, LevelUpdateService.LevelUpdateListener,
        ExitService.GameExitListener, OnKeyPress {
    /**
     * Fetched from the YYReleaseSDK singleton when JUnit constructs the test instance, so every
     * test uses whatever platform that singleton holds.
     */
    private final BasePlatform platform = YYReleaseSDK.getInstance().getPlatform();
    /**
     * One entry per callback, in arrival order, in the formats set by the listener methods at the
     * end of the class, such as "fail 2-cancel".
     */
    private final List<String> answers = new ArrayList<>();
    private AccountServer server;
    private Activity activity;

    @Before
    public void setUp() throws IOException {
        // The server's port comes from the app's server URL setting, so it must be up before any
        // login.
        server = startServer();
        reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every test step below relies on the platform having seen this activity first.
        platform.onCreate(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String login(String account) throws InterruptedException {
        // The count is taken first so the returned answer is the one this login produced, even
        // when earlier answers are already in the list.
        int before = answers.size();
        platform.login(activity, this);
        enterAccount(account);
        // Polls every 10 ms for up to 10 s, idling the main looper each time so the server's reply
        // can reach the listener.
        await(() -> answers.size() > before);
        return answers.get(before);
    }

    /**
     * Only role id, level and server id are set; the createRole check below expects the unset
     * fields, and a null server id, to reach the channel as -1.
     */
    private static GameInfo role(String roleId, String level, String serverId) {
        GameInfo info = new GameInfo();
        info.setRoleId(roleId);
        info.setRoleLevel(level);
        info.setServerId(serverId);
        return info;
    }

    @Test
    public void initReportsSuccess() {
        YYReleaseSDK.getInstance().sdkInit(activity, this);
        assertEquals("[init]", answers.toString());
    }

    @Test
    public void loginAsksTheServerForTheTokensUid() throws InterruptedException {
        // A second login with the same account must give the same answer, because the channel stub
        // keeps one token per account.
        String dave = login("dave");
        assertEquals("uid " + InitService.mUserInfoModel.id, dave);
        assertEquals("YOUR_APP_ID", InitService.mUserInfoModel.appId);
        assertEquals("4", InitService.mUserInfoModel.pid);
        assertEquals(dave, login("dave"));
    }

    @Test
    public void refusedLoginsReportTheirReason() throws InterruptedException {
        // Cancelling the dialog gives "fail 2-cancel", the first of the three answers checked
        // below.
        platform.login(activity, this);
        click(AlertDialog.BUTTON_NEGATIVE);
        // An empty account gives "fail 1-empty account"; only its first seven characters, "fail
        // 1-", are compared here.
        assertEquals("fail 1-", login("").substring(0, 7));
        // Calling NetHandle directly with an empty token gives the third answer, "fail empty
        // token", without going through the dialog.
        NetHandle.getuid("YOUR_APP_ID", "4", "", this);
        await(() -> answers.size() == 3);
        // With the server down, the next login's answer must start with the connection error.
        server.stop();
        assertTrue(login("frank").startsWith("fail java.net.ConnectException"));
        assertEquals("[fail 2-cancel, fail 1-empty account, fail empty token]", answers.subList(0, 3).toString());
        // No user model is stored after any of these failures.
        assertNull(InitService.mUserInfoModel);
    }

    @Test
    public void roleReportsNeedALoginAndCarryTheirCode() throws InterruptedException {
        GameInfo info = role("r1", "3", null);
        // These pre-login reports are made and then discarded at the clear below, together with
        // the login's own answer.
        platform.createRole(activity, info, this);
        platform.levelUpdate(activity, info, this);
        login("gina");
        answers.clear();
        platform.createRole(activity, info, this);
        // The log carries the report code (1 for createRole, 3 for setGameInfo, 4 for levelUpdate,
        // 5 for exit) and the role fields as the channel received them.
        assertTrue(logged("GameSDKApi", "code=1 RoleInfo{roleID=r1, roleName=-1, roleLevel=3, roleVIP=-1, serverID=-1, serverName=-1}"));
        platform.setGameInfo(activity, info, this);
        assertTrue(logged("GameSDKApi", "code=3"));
        platform.levelUpdate(activity, info, this);
        assertTrue(logged("GameSDKApi", "code=4"));
        // Exit logs code=5 but adds no answer: only the two successes and the level-up are
        // expected.
        platform.exit(activity, this, info);
        assertTrue(logged("GameSDKApi", "code=5"));
        assertEquals("[success, success, level up]", answers.toString());
    }

    @Test
    public void payOpensThePayViewWithTheServersSignInWholeYuan() throws InterruptedException {
        // Drops the "uid " prefix to keep only the id.
        String uid = login("hana").substring(4);
        GamePayInfo pay = new GamePayInfo();
        // Expected to reach the pay view as money=19, whole yuan with the remainder dropped.
        pay.setMoney("1999");
        pay.setProductName("60元宝");
        pay.setProductId("gold60");
        // Kept so the wait below can tell when a new dialog, the pay view, has replaced it.
        AlertDialog loginDialog = dialog();
        platform.pay(activity, pay, "order-1", role("r1", "3", "s1"), null, null);
        await(() -> dialog() != loginDialog);
        // The stub's pay view prints its parameters through a TreeMap, so keys appear in sorted
        // order; the sign is recomputed over app id, pid, role, money, server, order and uid.
        assertEquals("{attach=order-1, money=19, productDesc=gold60, productName=60元宝, roleId=r1, serverId=s1, sign="
                        + AccountServer.sign("YOUR_APP_ID", "4", "r1", "19", "s1", "order-1", uid) + ", uId=" + uid + "}",
                shadowOf(dialog()).getMessage().toString());

        AlertDialog payDialog = dialog();
        // An empty server id makes NetHandle's sign check fail: the failure is logged and no new
        // pay dialog opens.
        platform.pay(activity, pay, "order-2", role("r1", "3", ""), null, null);
        await(() -> logged("NetHandle", "checkSign failed"));
        assertSame(payDialog, dialog());
    }

    @Test
    public void logoutLogsTheChannelOutAndExitReportsOnlyOnConfirm() throws InterruptedException {
        login("ivy");
        answers.clear();
        platform.logOut(activity, this, null);
        // After logout the channel reports the role as not logged in, giving "fail not logged in".
        platform.createRole(activity, new GameInfo(), this);
        // Cancelling this exit dialog adds nothing; only the confirmed exit below answers.
        platform.exit(activity, this, null);
        click(AlertDialog.BUTTON_NEGATIVE);
        platform.exit(activity, this, null);
        click(AlertDialog.BUTTON_POSITIVE);
        // the last is the exit's
        assertEquals("[logout, fail not logged in, success]", answers.toString());
    }

    @Test
    public void floatViewFollowsTheCallsAndBackKeyExitsOnConfirm() {
        platform.showFloat(activity);
        assertNotNull(floatView(activity));
        platform.hideWinFloat(activity);
        assertNull(floatView(activity));
        platform.showWinFloat(activity);
        assertNotNull(floatView(activity));
        // onStop removes the float view and onResume shows it again.
        platform.onStop(activity);
        assertNull(floatView(activity));
        platform.onResume(activity);
        assertNotNull(floatView(activity));

        // With a null listener, confirming the back-key exit records nothing; with this test as
        // listener, cancel records nothing and confirm records "exit game".
        platform.onBackKey(activity, null);
        click(AlertDialog.BUTTON_POSITIVE);
        platform.onBackKey(activity, this);
        click(AlertDialog.BUTTON_NEGATIVE);
        platform.onBackKey(activity, this);
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("[exit game]", answers.toString());
    }

    /**
     * LoginFail and onFail share the "fail " prefix, so the tests tell them apart by order and
     * message.
     */
    @Override public void onInitSuccess() { answers.add("init"); }
    @Override public void onInitFailed(String msg) { answers.add("init fail " + msg); }
    @Override public void LoginSuccess(UserInfoModel model) { answers.add("uid " + model.id); }
    @Override public void LoginFail(String msg) { answers.add("fail " + msg); }
    @Override public void logoutSuccess() { answers.add("logout"); }
    @Override public void onSuccess() { answers.add("success"); }
    @Override public void onFail(String msg) { answers.add("fail " + msg); }
    @Override public void LevelUpdateSuccess() { answers.add("level up"); }
    @Override public void LevelUpdateFail() { answers.add("level fail"); }
    @Override public void exitGame() { answers.add("exit game"); }
}
