/*
 * Forwards debug and error lines to android.util.Log, under the tag KLog when none is given, while
 * the static switch is on.
 */
package me.goldze.mvvmhabit.utils;

import android.util.Log;

/**
 * Log wrapper that can be switched off; logs are on until init(false).
 */
public final class KLog {
    private static final String DEFAULT_TAG = "KLog";
    private static boolean showLog = true;

    private KLog() {
    }

    public static void init(boolean showLog) {
        KLog.showLog = showLog;
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (showLog) {
            // String.valueOf turns a null message into the text null instead of passing null to
            // Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (showLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
