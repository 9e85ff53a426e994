/*
 * Writes every SDK message at Android's error level under the given tag.
 */
package com.dralato.release.util;

import android.util.Log;

public class SDKLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
