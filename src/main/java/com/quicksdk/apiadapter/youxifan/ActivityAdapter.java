/*
 * Each lifecycle method logs its name under TAG and calls the same-named hook on the platform
 * fetched afresh from YYReleaseSDK; the adapter keeps no state of its own.
 */
package com.quicksdk.apiadapter.youxifan;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dralato.release.YYReleaseSDK;

/**
 * Hands the game activity's lifecycle calls on to the release SDK's platform.
 */
public class ActivityAdapter {

	/**
	 * PayAdapter and UserAdapter reuse this tag, so all three adapters log together.
	 */
	public static String TAG = "QuickSDK.youxifan";

	/**
	 * Holder idiom: the instance is built on the first getInstance call, once.
	 */
	private static class AdapterHolder {
		private static final ActivityAdapter INSTANCE = new ActivityAdapter();
	}

	public static ActivityAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
		YYReleaseSDK.getInstance().getPlatform().onCreate(activity);
	}

	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
		YYReleaseSDK.getInstance().getPlatform().onStart(activity);
	}

	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
		YYReleaseSDK.getInstance().getPlatform().onResume(activity);
	}

	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
		YYReleaseSDK.getInstance().getPlatform().onPause(activity);
	}

	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
		YYReleaseSDK.getInstance().getPlatform().onStop(activity);
	}

	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
		YYReleaseSDK.getInstance().getPlatform().onRestart(activity);
	}

	/**
	 * The platform's hook is spelled onDestory.
	 */
	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
		YYReleaseSDK.getInstance().getPlatform().onDestory(activity);
	}

	/**
	 * Only the intent is passed on; the platform gets no activity here.
	 */
	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
		YYReleaseSDK.getInstance().getPlatform().onNewIntent(intent);
	}

	/**
	 * The activity argument is dropped; only the codes and the intent reach the platform.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");
		YYReleaseSDK.getInstance().getPlatform().onActivityResult(requestCode, resultCode, data);
	}
}
