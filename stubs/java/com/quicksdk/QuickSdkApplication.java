/* Stand-in for the QuickSDK host (see README): it calls this build's channel adapter. */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
    static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
