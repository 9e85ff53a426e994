/*
 * Stand-in for the channel's sign-in and billing SDK, which cannot be had: plain dialogs in place
 * of its views. Its pay never completes: the order is shown and left unpaid.
 */
package com.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnExitCallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.RolecallBack;
import com.game.sdk.domain.onRoleListener;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class GameSDKApi {
    public static final String TAG = "GameSDKApi";
    public static final String FLOAT_TAG = "channel_float";
    private static GameSDKApi instance;
    /** Each account keeps its token. */
    private final Map<String, String> tokens = new HashMap<>();
    private Context context;
    private boolean loggedIn;
    private TextView floatView;

    public static GameSDKApi getInstance(Context context) {
        if (instance == null) {
            instance = new GameSDKApi();
        }
        instance.context = context;
        return instance;
    }

    public void showLogin(Activity activity, boolean autoLogin, final OnLoginListener listener) {
        final EditText account = new EditText(activity);
        account.setHint("账号");
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        if (name.isEmpty()) {
                            listener.loginError(new LoginErrorMsg(1, "empty account"));
                            return;
                        }
                        if (!tokens.containsKey(name)) {
                            tokens.put(name, UUID.randomUUID().toString());
                        }
                        loggedIn = true;
                        LogincallBack callBack = new LogincallBack();
                        callBack.udtoken = tokens.get(name);
                        listener.loginSuccess(callBack);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.loginError(new LoginErrorMsg(2, "cancel"));
                    }
                })
                .show();
    }

    public void LoginOut(boolean isExit) {
        Log.d(TAG, "LoginOut exit=" + isExit);
        loggedIn = false;
    }

    public void showFloatView() {
        if (floatView != null || !(context instanceof Activity)) {
            return;
        }
        floatView = new TextView(context);
        floatView.setTag(FLOAT_TAG);
        floatView.setText("浮标");
        floatView.setTextColor(Color.WHITE);
        floatView.setBackgroundColor(Color.rgb(0xF5, 0x7C, 0x00));
        ((Activity) context).addContentView(floatView,
                new FrameLayout.LayoutParams(120, 120, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void removeFloatView() {
        if (floatView != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            floatView = null;
        }
    }

    public void getRoleInfo(Activity activity, RoleInfo roleInfo, int code, onRoleListener listener) {
        Log.d(TAG, "getRoleInfo code=" + code + " " + roleInfo);
        RolecallBack callBack = new RolecallBack();
        if (loggedIn) {
            callBack.msg = "ok";
            listener.onSuccess(callBack);
        } else {
            callBack.msg = "not logged in";
            listener.onError(callBack);
        }
    }

    public static void showExitView(Activity activity, final OnExitCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle("退出")
                .setMessage("确定退出游戏?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.exit(true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.exit(false);
                    }
                })
                .show();
    }

    /** Shows the order; no payment is made. */
    public void showPay(Activity activity, HashMap<String, Object> params) {
        Log.d(TAG, "showPay " + params);
        new AlertDialog.Builder(activity)
                .setTitle("支付（未开通）")
                .setMessage(new TreeMap<>(params).toString())
                .setPositiveButton("关闭", null)
                .show();
    }
}
