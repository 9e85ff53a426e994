/*
 * Joins QuickSDK's adapter interface to YYReleaseSDK. init builds an ICallback that forwards the
 * release SDK's init result to QuickSDK's init notifier. exit runs the platform exit flow on the
 * UI thread and reports a confirmed exit to QuickSDK's exit notifier. Exceptions thrown while
 * starting either step go to ExCollector and then to the matching notifier.
 */
package com.quicksdk.apiadapter.youxifan;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.dralato.release.ICallback;
import com.dralato.release.YYReleaseSDK;
import com.dralato.release.model.GameInfo;
import com.dralato.release.service.ExitService;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {

	/**
	 * Shares its log tag with ActivityAdapter.
	 */
	static String TAG = ActivityAdapter.TAG;
	/**
	 * Set only here and returned by isShowExitDialog.
	 */
	private boolean showExitDialog = true;
	private ICallback callback;
	/**
	 * Created empty in the constructor and handed to the platform on exit. Any field left empty
	 * becomes "-1" in the role report built by getRoleInfoInstance.
	 */
	private GameInfo gameInfo;

	/**
	 * Writes the full stack trace to the log between two markers, because Log.e with only the
	 * message would drop it.
	 */
	public static void printThrowableInfo(Throwable t) {
		Log.e(TAG, "====printThrowableInfo begin====");
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		String errorInfo = sw.toString();
		Log.e(TAG, errorInfo);
		Log.e(TAG, "====printThrowableInfo end====");
	}

	/**
	 * The JVM initializes this holder class once, on first access, so INSTANCE is created lazily
	 * when getInstance is first called.
	 */
	private static class AdapterHolder {
		private static final SdkAdapter INSTANCE = new SdkAdapter();
	}

	public static SdkAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	public SdkAdapter() {
		gameInfo = new GameInfo();
	}

	public void initSuccessed() {
		Log.d(TAG, "init successed");
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	public void initFailed(String msg) {
		Log.e(TAG, "init failed:" + msg);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			// A null message is turned into "" before it reaches the notifier.
			QuickSDK.getInstance().getInitNotifier()
					.onFailed(msg == null ? "" : msg, "");
		}
	}

	public void initFailed(Throwable t) {
		Log.e(TAG, "init failed");
		printThrowableInfo(t);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			// Unlike the String overload, getMessage() is passed on as is and may be null.
			QuickSDK.getInstance().getInitNotifier()
					.onFailed(t.getMessage(), "");
		}
	}

	public void exitSuccessed() {
		Log.d(TAG, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	public void exitFailed(String msg) {
		Log.e(TAG, "exit failed :" + msg);

		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier()
					.onFailed(msg == null ? "" : msg, "");
		}
	}

	public void exitFailed(Throwable t) {
		Log.e(TAG, "exit failed");
		printThrowableInfo(t);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onFailed(t.getMessage(), "");
		}
	}

	@Override
	public String getSdkSubVersion() {
		return "16";
	}

	@Override
	public String getChannelSdkVersion() {
		return "5.3.0";
	}

	@Override
	public void init(Activity activity) {
		Log.d(TAG, "init");
		try {
			// Stored in a field so that getCallback can return the same callback that was given to
			// the release SDK.
			callback = new ICallback() {
				@Override
				public void onInitSuccess() {
					initSuccessed();
				}
				@Override
				public void onInitFailed(String msg) {
					initFailed(msg);
				}
			};
			// Init results arrive later through the callback. Only exceptions thrown while this
			// call starts reach the catch below.
			YYReleaseSDK.getInstance().sdkInit(activity, callback);
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}
	}
	@Override
	public void checkUpdate(Activity activity) {
	}

	@Override
	public void exit(final Activity activity) {
		Log.d(TAG, "exit");
		try {
			// The catch covers only posting the Runnable. An exception inside run() happens on the
			// UI thread and does not reach this block.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					YYReleaseSDK.getInstance().getPlatform().exit(activity, new ExitService.GameExitListener() {
						@Override
						public void onSuccess() {
							// Only a confirmed exit reaches QuickSDK. The platform reports no
							// failure, so a cancelled dialog sends nothing to the exit notifier.
							exitSuccessed();
						}
					}, getGameInfo());
				}
			});

		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.EXIT);
			exitFailed(e);
		}
	}

	@Override
	public boolean isShowExitDialog() {
		return showExitDialog;
	}

	public ICallback getCallback() {
		return callback;
	}
	public GameInfo getGameInfo() {
		return gameInfo;
	}
}
