/*
 * Connects the game release layer's BasePlatform hooks to the GameSDKApi channel SDK. Each game
 * action (login, role creation, info report, level up, exit, pay) is forwarded to a GameSDKApi
 * call, and the channel callback is turned back into the matching service listener. A successful
 * login sets isLogin and hands the channel token to NetHandle.getuid, which then answers the login
 * listener. Every role-related call builds its RoleInfo through getRoleInfoInstance, which fills
 * missing fields with "-1". Payment first asks NetHandle.checkSign for a sign, and only then opens
 * the channel pay screen.
 */
package com.dralato.release.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.game.sdk.GameSDKApi;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnExitCallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.RolecallBack;
import com.game.sdk.domain.onRoleListener;
import com.dralato.release.ICallback;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.platform.yxf.NetHandle;
import com.dralato.release.platform.yxf.OnGetSign;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;
import com.dralato.release.service.SetGameInfoService;
import com.dralato.release.util.AJLog;
import com.dralato.release.util.SDKLog;
import com.dralato.release.util.SDKUtils;

import java.util.HashMap;

public class YXFPlatform extends BasePlatform {
    /**
     * Placeholder written into every RoleInfo field whose GameInfo value is null or empty, and
     * into all fields when the GameInfo itself is null.
     */
    private static final String NO_VALUE = "-1" ;
    public static final String TAG = YXFPlatform.class.getSimpleName();
    /**
     * Set to true on channel login success and never reset in this class. exit() reads it to
     * decide whether to send the role report before showing the exit dialog.
     */
    private boolean isLogin;

    public YXFPlatform() {
    }

    @Override
    public void onAppCreate(Application mApplication) {
        super.onAppCreate(mApplication);
        SDKLog.e(TAG, "onAppCreate: ");
    }

    @Override
    public String getPlatformId() {
        // Besides naming the channel, this value is sent as the game id to NetHandle.getuid during
        // login.
        return "4";                                //渠道标识
    }

    @Override
    public void init(Activity activity, InitService.GameInitListener gameInitListener, ICallback mICallback) {
        super.init(activity, gameInitListener, mICallback);
        SDKLog.e(TAG, "Method->init");
        // Reports init success at once with the arguments false and null; no GameSDKApi call is
        // made during init.
        gameInitListener.initSuccess(false, null);
    }

    @Override
    public void login(final Activity activity, final LoginService.GameLoginListener gameLoginListener) {
        SDKLog.e(TAG, "Method->login");
        // Keeps the first activity seen. The login success callback reads mActivity for
        // SDKUtils.getAppId, so it must be set before showLogin can answer.
        if (mActivity == null && activity != null) {
            mActivity = activity;
        }
        GameSDKApi.getInstance(activity).showLogin(activity, true, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {                 //登录成功回调
                SDKLog.e(TAG, "Method->login->loginSuccess");
                isLogin = true;
                String token = logincallBack.udtoken;
                String mYG_Id = SDKUtils.getAppId(mActivity);
                String mGame_Id = YXFPlatform.this.getPlatformId();
                // The game's login listener is passed on to NetHandle, so the final login success
                // or failure is reported from there, not from this callback.
                NetHandle.getuid(mYG_Id, mGame_Id, token, gameLoginListener);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {                   //登录失败回调
                SDKLog.e(TAG, "Method->login->loginError->" + loginErrorMsg.msg);
                // The failure text joins the code and message with a dash; for example, code 1 and
                // message "x" give "1-x".
                gameLoginListener.LoginFail(loginErrorMsg.code + "-" + loginErrorMsg.msg);
            }
        });
    }


    @Override
    public void showFloat(Activity activity) {
        SDKLog.e(TAG, "Method->showFloat");
        GameSDKApi.getInstance(activity).showFloatView();
    }

    @Override
    public void logOut(final Activity activity,
                       final LogOutService.GameLogoutListener gameLogoutListener, GameInfo gameInfo) {
        SDKLog.e(TAG, "Method->logOut");
        RoleInfo roleInfo = getRoleInfoInstance(gameInfo);
        // Style 1 selects the plain logout branch of logoutStyle, which notifies
        // gameLogoutListener right after LoginOut(false) returns.
        logoutStyle(1, activity, gameLogoutListener, null, roleInfo);
    }


    //等级更新时的回调
    @Override
    public void levelUpdate(Activity activity, GameInfo gameInfo, final LevelUpdateService.LevelUpdateListener listener) {
        SDKLog.e(TAG, "Method->levelUpdate 角色升级");
        RoleInfo roleInfo = getRoleInfoInstance(gameInfo);
        // Role reports share getRoleInfo and differ only in the integer type code: 1 for
        // createRole, 3 for setGameInfo, 4 here and 5 in exit.
        GameSDKApi.getInstance(activity).getRoleInfo(activity, roleInfo,
                4, new onRoleListener() {
                    @Override
                    public void onSuccess(RolecallBack mrole) {
                        SDKLog.e(TAG, "Method->levelUpdate 角色升级 succ");
                        listener.LevelUpdateSuccess();
                    }

                    @Override
                    public void onError(RolecallBack mrole) {
                        SDKLog.e(TAG, "Method->levelUpdate 角色升级 error");
                        listener.LevelUpdateFail();
                    }

                });
    }

    /**
     * Style 1 calls LoginOut(false) and notifies the logout listener. Style 2 calls LoginOut(true)
     * and notifies the exit listener. Any other value, such as the 0 passed by onDestory, only
     * logs. Only the listener for the chosen style is dereferenced, so the other may be null.
     */
    private void logoutStyle(int role_style, Activity activity, LogOutService.GameLogoutListener gameLogoutListener, ExitService.GameExitListener gameExitListener, RoleInfo roleInfo) {
        SDKLog.e(TAG, "Method->logoutStyle " + role_style);
        if (role_style == 1) {
            GameSDKApi.getInstance(activity).LoginOut(false);
            gameLogoutListener.logoutSuccess();
        } else if (role_style == 2) {
            GameSDKApi.getInstance(activity).LoginOut(true);
            gameExitListener.onSuccess();
        }
    }

    @Override
    public void exit(final Activity activity, final ExitService.GameExitListener listener, GameInfo gameInfo) {
        SDKLog.e(TAG, "Method->exit ");
        RoleInfo roleInfo = getRoleInfoInstance(gameInfo);
        // The type-5 role report is sent only after a channel login. Its result is only logged,
        // and the exit dialog below does not wait for it.
        if(isLogin){
            GameSDKApi.getInstance(activity).getRoleInfo(activity, roleInfo, 5, new onRoleListener() {
                @Override
                public void onSuccess(RolecallBack mrole) {
                    SDKLog.e(TAG, "Method->exit succ");
                }
                @Override
                public void onError(RolecallBack mrole) {
                    SDKLog.e(TAG, "Method->exit error");
                }
            });
        }
        // The dialog is shown whether or not the role report ran. The listener is notified only
        // when the user confirms; a cancel produces no callback at all.
        GameSDKApi.showExitView(activity, new OnExitCallBack() {
            @Override
            public void exit(boolean isExit) {
                if (isExit) {
                    listener.onSuccess();
                }
            }
        });
    }

    //调用支付
    @Override
    public void pay(final Activity activity, final GamePayInfo payInfo, final String orderId, final GameInfo model, String notifyUrl, final OrderGenerateService.OrderGenerateListener listener) {
        SDKLog.e(TAG, "Method->pay " + payInfo.toString() + " " + model.toString() + " " + notifyUrl + " " + orderId);
        // The money string is parsed as an integer and divided by 100 with integer division, so
        // "650" becomes "6". Text that is not an integer throws NumberFormatException before any
        // sign request is made.
        final String money = String.valueOf(Integer.valueOf(payInfo.getMoney()) / 100);
        // Reads appId, pid and id from InitService.mUserInfoModel, so that model must be non-null
        // by the time pay is called.
        NetHandle.checkSign(activity, InitService.mUserInfoModel.appId, InitService.mUserInfoModel.pid,
                model.getRoleId(), money, model.getServerId(), orderId, InitService.mUserInfoModel.id, new OnGetSign() {
                    @Override
                    public void get(String sign) {
                        HashMap<String, Object> parms = new HashMap<>();
                        parms.put("roleId", model.getRoleId());
                        parms.put("money", money);
                        parms.put("serverId", model.getServerId());
                        parms.put("productName", payInfo.getProductName());
                        parms.put("productDesc", payInfo.getProductId());
                        // The game's order id travels to the channel in the attach field.
                        parms.put("attach", orderId);
                        parms.put("sign", sign);
                        parms.put("uId", InitService.mUserInfoModel.id);
                        GameSDKApi.getInstance(activity).showPay(activity, parms);
                    }
                });
    }

    @Override
    public void createRole(Activity activity, GameInfo gameInfo, final CreateRoleService.CreateRoleListener listener) {
        SDKLog.e(TAG, "Method->createRole " + gameInfo.toString());
        RoleInfo roleInfo = getRoleInfoInstance(gameInfo);
        GameSDKApi.getInstance(activity).getRoleInfo(activity, roleInfo, 1,
                new onRoleListener() {
                    @Override
                    public void onSuccess(RolecallBack mrole) {
                        SDKLog.e(TAG, "Method->createRole succ");
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(RolecallBack mrole) {
                        SDKLog.e(TAG, "Method->createRole error");
                        // The failure reason passed to the game is the channel's own message from
                        // the RolecallBack.
                        listener.onFail(mrole.msg);
                    }
                });
    }

    /**
     * Each field is checked on its own, so a GameInfo with only an empty role name still passes
     * its real server id. The zone name is mapped to the channel's server name.
     */
    private RoleInfo getRoleInfoInstance(GameInfo gameInfo) {
        RoleInfo roleInfo = new RoleInfo();
        if (gameInfo == null) {
            roleInfo.setRoleName(NO_VALUE);
            roleInfo.setRoleVIP(NO_VALUE);
            roleInfo.setRoleLevel(NO_VALUE);
            roleInfo.setServerID(NO_VALUE);
            roleInfo.setServerName(NO_VALUE);
            roleInfo.setRoleID(NO_VALUE);
        } else {
            // TextUtils.isEmpty treats both null and "" as missing, so each getter value is
            // replaced with NO_VALUE in either case.
            roleInfo.setRoleName(TextUtils.isEmpty(gameInfo.getRoleName()) ? NO_VALUE:gameInfo.getRoleName());
            roleInfo.setRoleVIP(TextUtils.isEmpty(gameInfo.getVipLevel()) ? NO_VALUE:gameInfo.getVipLevel());
            roleInfo.setRoleLevel(TextUtils.isEmpty(gameInfo.getRoleLevel()) ? NO_VALUE:gameInfo.getRoleLevel());
            roleInfo.setServerID(TextUtils.isEmpty(gameInfo.getServerId()) ? NO_VALUE:gameInfo.getServerId());
            roleInfo.setServerName(TextUtils.isEmpty(gameInfo.getZoneName()) ? NO_VALUE:gameInfo.getZoneName());
            roleInfo.setRoleID(TextUtils.isEmpty(gameInfo.getRoleId()) ? NO_VALUE:gameInfo.getRoleId());
            SDKLog.e("GameInfo_RoleInfo",gameInfo.toString() + "\n\n" + roleInfo.toString());
        }
        return roleInfo;
    }

    @Override
    public void setGameInfo(Activity activity, GameInfo gameInfo, final SetGameInfoService.SetGameInfoListener listener) {
        SDKLog.e(TAG, "Method->setGameInfo ");
        RoleInfo roleInfo = getRoleInfoInstance(gameInfo);
        GameSDKApi.getInstance(activity).getRoleInfo(activity, roleInfo, 3,
                new onRoleListener() {
                    @Override
                    public void onSuccess(RolecallBack mrole) {
                        SDKLog.e(TAG, "Method->setGameInfo succ");
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(RolecallBack mrole) {
                        SDKLog.e(TAG, "Method->setGameInfo error");
                        listener.onFail(mrole.msg);
                    }
                });
    }

    //生命周期的调用
    @Override
    public void onCreate(Activity mActivity) {
        super.onCreate(mActivity);
        // Hands the activity to AJLog when the activity is created.
        AJLog.setAPP(mActivity);
    }

    @Override
    public void onStart(Activity mActivity) {
        super.onStart(mActivity);
        SDKLog.e(TAG, "Method->onStart ");
    }

    @Override
    public void onResume(Activity mActivity) {
        super.onResume(mActivity);
        SDKLog.e(TAG, "Method->onResume ");
        // The float view is shown on every resume and removed on every stop, so it appears only
        // while the activity is in the foreground.
        GameSDKApi.getInstance(mActivity).showFloatView();
    }

    @Override
    public void onPause(Activity mActivity) {
        super.onPause(mActivity);
        SDKLog.e(TAG, "Method->onPause ");
    }

    @Override
    public void onStop(Activity mActivity) {
        super.onStop(mActivity);
        SDKLog.e(TAG, "Method->onStop ");
        GameSDKApi.getInstance(mActivity).removeFloatView();
    }

    @Override
    public void onDestory(Activity mActivity) {
        super.onDestory(mActivity);
        SDKLog.e(TAG, "Method->onDestory ");
        RoleInfo roleInfo = new RoleInfo();
        logoutStyle(0, mActivity, null, null, roleInfo);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKLog.e(TAG, "Method->onNewIntent ");

    }

    @Override
    public void onRestart(Activity mActivity) {
        super.onRestart(mActivity);
        SDKLog.e(TAG, "Method->onRestart ");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKLog.e(TAG, "Method->onActivityResult ");
    }

    @Override
    public void showWinFloat(Activity mActivity) {
        super.showWinFloat(mActivity);
        SDKLog.e(TAG, "Method->showWinFloat ");
        // Shows the same float view that onResume shows and that hideWinFloat removes.
        GameSDKApi.getInstance(mActivity).showFloatView();
    }

    @Override
    public void hideWinFloat(Activity mActivity) {
        super.hideWinFloat(mActivity);
        SDKLog.e(TAG, "Method->hideWinFloat ");
        GameSDKApi.getInstance(mActivity).removeFloatView();
    }

    @Override
    public boolean suportLogoutUI() {
        return true;
    }

    @Override
    public void onBackKey(Activity activity, final OnKeyPress onKeyPress) {
        SDKLog.e(TAG, "Method->onBackKey: ");
        // The back key reuses the channel exit dialog. exitGame runs only when the user confirms
        // and a non-null OnKeyPress was given.
        GameSDKApi.showExitView(activity, new OnExitCallBack() {
            @Override
            public void exit(boolean isExit) {
                if (isExit && onKeyPress != null) {
                    onKeyPress.exitGame();
                }
            }
        });
    }
}
