/*
 * Each getter reads one named string from the application's manifest meta-data through
 * getMetaData.
 */
package com.dralato.release.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the release SDK's settings from the manifest's meta-data.
 */
public class SDKUtils {
    public static String getAppId(Context context) {
        return getMetaData(context, "YXF_APP_ID");
    }

    /** The channel's account server, ending in '/'. */
    public static String getServerUrl(Context context) {
        // NetHandle appends its path straight after this value, hence the trailing '/'.
        return getMetaData(context, "YXF_SERVER_URL");
    }

    /**
     * A package-lookup failure is logged and gives null; a key that is absent gives null from
     * Bundle.getString.
     */
    private static String getMetaData(Context context, String name) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            SDKLog.e("SDKUtils", "no meta-data " + name);
            return null;
        }
    }
}
