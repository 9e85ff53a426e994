/*
 * Base for channel platforms, reached by the adapters through YYReleaseSDK.getPlatform(). Account,
 * role, pay, exit and back-key calls are abstract, so each channel supplies them; init and the
 * activity and application hooks default to doing nothing, so a channel that does not override
 * init never reports init success or failure.
 */
package com.dralato.release.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dralato.release.ICallback;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;
import com.dralato.release.service.SetGameInfoService;

/**
 * A channel's platform. Each channel gives the whole behaviour of the abstract calls; the
 * lifecycle hooks do nothing unless a channel needs them.
 */
public abstract class BasePlatform {
    /**
     * Nothing in this class assigns it; subclasses decide when it is set.
     */
    protected Activity mActivity;

    /**
     * Application-level hook, taking the Application rather than an activity.
     */
    public void onAppCreate(Application mApplication) {
    }

    public abstract String getPlatformId();

    /**
     * Receives both the SDK's success listener and the game's ICallback; with this empty default
     * neither is ever called.
     */
    public void init(Activity activity, InitService.GameInitListener gameInitListener, ICallback mICallback) {
    }

    public abstract void login(Activity activity, LoginService.GameLoginListener gameLoginListener);

    public abstract void showFloat(Activity activity);

    public abstract void logOut(Activity activity, LogOutService.GameLogoutListener gameLogoutListener, GameInfo gameInfo);

    public abstract void levelUpdate(Activity activity, GameInfo gameInfo, LevelUpdateService.LevelUpdateListener listener);

    public abstract void exit(Activity activity, ExitService.GameExitListener listener, GameInfo gameInfo);

    /**
     * PayAdapter passes its CP order id as orderId and null for notifyUrl and listener, so an
     * override must accept nulls there.
     */
    public abstract void pay(Activity activity, GamePayInfo payInfo, String orderId, GameInfo model, String notifyUrl,
                             OrderGenerateService.OrderGenerateListener listener);

    public abstract void createRole(Activity activity, GameInfo gameInfo, CreateRoleService.CreateRoleListener listener);

    public abstract void setGameInfo(Activity activity, GameInfo gameInfo, SetGameInfoService.SetGameInfoListener listener);

    public void onCreate(Activity mActivity) {
    }

    public void onStart(Activity mActivity) {
    }

    public void onResume(Activity mActivity) {
    }

    public void onPause(Activity mActivity) {
    }

    public void onStop(Activity mActivity) {
    }

    /**
     * Spelled as is; ActivityAdapter.onDestroy forwards to this name.
     */
    public void onDestory(Activity mActivity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRestart(Activity mActivity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void showWinFloat(Activity mActivity) {
    }

    public void hideWinFloat(Activity mActivity) {
    }

    public abstract boolean suportLogoutUI();

    /**
     * The OnKeyPress lets the channel ask the game to exit once its own back-key handling decides
     * so.
     */
    public abstract void onBackKey(Activity activity, OnKeyPress onKeyPress);
}
