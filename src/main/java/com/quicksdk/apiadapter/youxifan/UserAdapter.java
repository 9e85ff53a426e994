/*
 * Role data flows one way: updateGameInfo overwrites the GameInfo held by SdkAdapter in place, and
 * that one object is what createRole, levelUpdate, setGameInfo and logOut receive. A missing
 * QuickSDK notifier turns a channel result into a log line only, and role-report results are only
 * logged in any case.
 */
package com.quicksdk.apiadapter.youxifan;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.dralato.release.YYReleaseSDK;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.SetGameInfoService;

/**
 * Hands login, logout and role reports to the release SDK and reports the results to the
 * QuickSDK notifiers.
 */
public class UserAdapter {

	static String TAG = ActivityAdapter.TAG;

	private static class AdapterHolder {
		private static final UserAdapter INSTANCE = new UserAdapter();
	}

	public static UserAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	public void login(Activity activity) {
		Log.d(TAG, "login");
		YYReleaseSDK.getInstance().getPlatform().login(activity, new LoginService.GameLoginListener() {
			@Override
			public void LoginSuccess(UserInfoModel model) {
				Log.d(TAG, "login successed");
				if (QuickSDK.getInstance().getLoginNotifier() != null) {
					UserInfo userInfo = new UserInfo();
					// The channel uid serves as both the QuickSDK UID and the user name.
					userInfo.setUID(model.id);
					userInfo.setUserName(model.id);
					QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
				}
			}

			@Override
			public void LoginFail(String msg) {
				Log.e(TAG, "login failed:" + msg);
				if (QuickSDK.getInstance().getLoginNotifier() != null) {
					// A null message becomes "", and the failure code is always "".
					QuickSDK.getInstance().getLoginNotifier().onFailed(msg == null ? "" : msg, "");
				}
			}
		});
	}

	public void logout(Activity activity) {
		Log.d(TAG, "logout");
		// Passes the current role, so the platform sees whatever the last role report stored.
		YYReleaseSDK.getInstance().getPlatform().logOut(activity, new LogOutService.GameLogoutListener() {
			@Override
			public void logoutSuccess() {
				Log.d(TAG, "logout successed");
				if (QuickSDK.getInstance().getLogoutNotifier() != null) {
					QuickSDK.getInstance().getLogoutNotifier().onSuccess();
				}
			}
		}, SdkAdapter.getInstance().getGameInfo());
	}

	/**
	 * A role that is not being created is reported as a level up when the same role's level has
	 * changed since the last report, and as plain role info otherwise.
	 */
	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
		GameInfo gameInfo = SdkAdapter.getInstance().getGameInfo();
		// Worked out before updateGameInfo overwrites the stored role, or it would compare the
		// role with itself and always be false. Example: stored r1 at level "1", new r1 at "2"
		// gives true; a different or null role id gives false.
		boolean levelChanged = roleInfo.getGameRoleID() != null
				&& roleInfo.getGameRoleID().equals(gameInfo.getRoleId())
				&& !roleInfo.getGameUserLevel().equals(gameInfo.getRoleLevel());
		updateGameInfo(roleInfo);
		// Creation wins over a level change; the else branches run only for an existing role.
		if (isCreate) {
			// gameInfo already holds the new values, since updateGameInfo wrote into this same
			// object.
			YYReleaseSDK.getInstance().getPlatform().createRole(activity, gameInfo, new CreateRoleService.CreateRoleListener() {
				@Override
				public void onSuccess() {
					Log.d(TAG, "createRole successed");
				}

				@Override
				public void onFail(String msg) {
					Log.e(TAG, "createRole failed:" + msg);
				}
			});
		} else if (levelChanged) {
			// Sends only the level-up call, not setGameInfo as well.
			YYReleaseSDK.getInstance().getPlatform().levelUpdate(activity, gameInfo, new LevelUpdateService.LevelUpdateListener() {
				@Override
				public void LevelUpdateSuccess() {
					Log.d(TAG, "levelUpdate successed");
				}

				@Override
				public void LevelUpdateFail() {
					Log.e(TAG, "levelUpdate failed");
				}
			});
		} else {
			YYReleaseSDK.getInstance().getPlatform().setGameInfo(activity, gameInfo, new SetGameInfoService.SetGameInfoListener() {
				@Override
				public void onSuccess() {
					Log.d(TAG, "setGameInfo successed");
				}

				@Override
				public void onFail(String msg) {
					Log.e(TAG, "setGameInfo failed:" + msg);
				}
			});
		}
	}

	/** Copies the game's role into the GameInfo that SdkAdapter hands to the platform. */
	void updateGameInfo(GameRoleInfo roleInfo) {
		// Every field is replaced, nulls included, so a partial role clears what was stored; the
		// server name goes to zoneName.
		GameInfo gameInfo = SdkAdapter.getInstance().getGameInfo();
		gameInfo.setRoleId(roleInfo.getGameRoleID());
		gameInfo.setRoleName(roleInfo.getGameRoleName());
		gameInfo.setRoleLevel(roleInfo.getGameUserLevel());
		gameInfo.setVipLevel(roleInfo.getVipLevel());
		gameInfo.setServerId(roleInfo.getServerID());
		gameInfo.setZoneName(roleInfo.getServerName());
	}
}
