/*
 * Shows a small overlay labelled with a fixed text once overlay permission exists, or otherwise
 * asks the user to grant it. applyOrShowFloatWindow checks the permission on each call; the dialog
 * only opens the system page, so the window appears on a later call after the user grants it. One
 * lazily built instance keeps the view, so the window is added at most once.
 */
package com.ixralio.bt.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 有悬浮窗权限时显示悬浮窗，没有时弹窗引导用户去系统设置页开启。
 */
public class FloatWindowManager {
    private static final String TAG = "FloatWindowManager";
    private TextView floatView;

    private static class Holder {
        private static final FloatWindowManager INSTANCE = new FloatWindowManager();
    }

    public static FloatWindowManager getInstance() {
        return Holder.INSTANCE;
    }

    public void applyOrShowFloatWindow(final Activity activity) {
        if (Settings.canDrawOverlays(activity)) {
            showFloatWindow(activity.getApplicationContext());
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("悬浮窗权限")
                .setMessage("请开启悬浮窗权限")
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this package's own entry on the overlay-permission page through a
                        // package: URI; the cancel button only closes the dialog.
                        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showFloatWindow(Context context) {
        // 只添加一次
        if (floatView != null) {
            return;
        }
        floatView = new TextView(context);
        floatView.setText("游戏");
        floatView.setTextColor(Color.WHITE);
        floatView.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        // 120 by 120 pixels, not dp; not focusable, so key events and the keyboard stay with the
        // game's window.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(120, 120,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Pinned to the top-left corner at offset zero.
        params.gravity = Gravity.START | Gravity.TOP;
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(floatView, params);
        Log.d(TAG, "float window shown");
    }
}
