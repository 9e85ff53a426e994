/* Stand-in for the QuickSDK host (see README): it calls this build's channel adapter. */
package com.quicksdk;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Extend {
    /** The manifest meta-data that holds the host's channel number. */
    public static final String CHANNEL_TYPE = "QUICK_CHANNEL_TYPE";
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        Application app = QuickSdkApplication.application;
        try {
            Bundle metaData = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return metaData == null ? 0 : metaData.getInt(CHANNEL_TYPE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
