/*
 * Stand-in for the Android support library's ActivityCompat (not served by the registries this
 * build reaches): hands the call on to the framework's own.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls straight through even below API 23, where the support library instead answers
        // through onRequestPermissionsResult itself.
        activity.requestPermissions(permissions, requestCode);
    }
}
