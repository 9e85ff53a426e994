package com.dralato.release.util;

import android.app.Activity;

/**
 * Keeps the game's activity for the SDK's calls that are given none.
 */
public class AJLog {
    /**
     * Holds the last activity set and is null until setAPP runs. NetHandle.getuid reads it.
     */
    private static Activity app;

    public static void setAPP(Activity activity) {
        app = activity;
    }

    public static Activity getAPP() {
        return app;
    }
}
