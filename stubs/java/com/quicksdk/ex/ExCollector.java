/* Stand-in for the QuickSDK host (see README). */
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
    public static void reportError(Throwable t, ExNode node) {
        Log.e("ExCollector", "error at " + node, t);
    }
}
