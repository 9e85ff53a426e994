/*
 * getuid and checkSign each pack their arguments into name-value pairs and go through request,
 * which builds the URL from the manifest's server address and delivers the parsed reply to a
 * private Result. getuid also stores the user model in InitService.mUserInfoModel before telling
 * its listener, so the listener can already read it there.
 */
package com.dralato.release.platform.yxf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dralato.release.model.UserInfoModel;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LoginService;
import com.dralato.release.util.AJLog;
import com.dralato.release.util.SDKLog;
import com.dralato.release.util.SDKUtils;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Asks the channel's account server for a login token's uid and for a pay sign. Requests run off
 * the main thread; their results come back on it. The server answers JSON with "code" 0 on
 * success, else a "msg".
 */
public class NetHandle {
    private static final String TAG = NetHandle.class.getSimpleName();
    /**
     * Applies to both connecting and reading, so a silent server fails after at most about ten
     * seconds per phase.
     */
    private static final int TIMEOUT_MILLIS = 10000;

    private interface Result {
        void onSuccess(JSONObject json);

        void onFail(String msg);
    }

    /**
     * Uses the activity kept in AJLog as context for the server address, so AJLog.setAPP must have
     * run before this call.
     */
    public static void getuid(final String appId, final String gameId, String token,
                              final LoginService.GameLoginListener listener) {
        request(AJLog.getAPP(), "uid", new String[]{"appId", appId, "gameId", gameId, "token", token}, new Result() {
            @Override
            public void onSuccess(JSONObject json) {
                UserInfoModel model = new UserInfoModel();
                model.appId = appId;
                model.pid = gameId;
                // optString gives "" when the reply has no uid.
                model.id = json.optString("uid");
                // Stored before LoginSuccess so the listener can already read the user from
                // InitService.
                InitService.mUserInfoModel = model;
                listener.LoginSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                listener.LoginFail(msg);
            }
        });
    }

    public static void checkSign(Activity activity, String appId, String pid, String roleId, String money,
                                 String serverId, String orderId, String uid, final OnGetSign onGetSign) {
        request(activity, "sign", new String[]{"appId", appId, "pid", pid, "roleId", roleId, "money", money,
                "serverId", serverId, "orderId", orderId, "uid", uid}, new Result() {
            @Override
            public void onSuccess(JSONObject json) {
                onGetSign.get(json.optString("sign"));
            }

            @Override
            public void onFail(String msg) {
                // A failure is only logged; onGetSign is not called then.
                SDKLog.e(TAG, "checkSign failed: " + msg);
            }
        });
    }

    /** params holds names and values in turn. */
    private static void request(Context context, final String path, final String[] params, final Result result) {
        // Read on the calling thread, before the worker starts; a null address makes the
        // StringBuilder below throw, which lands in the catch as a failure.
        final String server = SDKUtils.getServerUrl(context);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                String error;
                try {
                    StringBuilder url = new StringBuilder(server).append(path);
                    // Walks params two at a time; an odd length throws inside the try and becomes
                    // a failure. Example: {"appId","a b","token",null} gives uid?appId=a+b&token=
                    // with null sent as empty.
                    for (int i = 0; i < params.length; i += 2) {
                        url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
                                .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MILLIS);
                    conn.setReadTimeout(TIMEOUT_MILLIS);
                    // The \A delimiter makes next() return the whole body as one token; an empty
                    // body throws and counts as a failure.
                    Scanner body = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
                    json = new JSONObject(body.next());
                    body.close();
                    // Kept even on success, where it goes unused; optString yields "" when the
                    // reply has no msg.
                    error = json.optString("msg");
                } catch (Exception e) {
                    error = e.toString();
                }
                final JSONObject answer = json;
                final String msg = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // optInt's -1 default sends a reply without code to onFail.
                        if (answer != null && answer.optInt("code", -1) == 0) {
                            result.onSuccess(answer);
                        } else {
                            result.onFail(msg);
                        }
                    }
                });
            }
        }).start();
    }
}
