// Stand-in for the SuperTextView library's log helper (com.coorchice.library.utils.LogUtils).
package com.coorchice.library.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "SuperTextView";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
