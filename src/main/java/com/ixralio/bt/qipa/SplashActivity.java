/*
 * Shows the QuickSDK splash screen on a white background and then opens MainActivity.
 */
package com.ixralio.bt.qipa;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity{
    @Override
    public void onSplashStop() {
        //配置启动完成后要跳转的页面
        startActivity(new Intent(this, MainActivity.class));
        // Closes the splash so that pressing Back in the game does not return to it.
        finish();
    }

    /**
     * @return 配置启动页背景颜色
     */
    @Override
    public int getBackgroundColor(){
        //启动背景颜色为白色
        return Color.WHITE;
    }

}
