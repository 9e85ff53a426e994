/*
 * Application class whose startup is left entirely to the QuickSDK base application's onCreate.
 */
package com.ixralio.bt.qipa;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication{
    private static final String CACHE_NAME = "cache_path";
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
