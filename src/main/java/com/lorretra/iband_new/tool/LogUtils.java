package com.lorretra.iband_new.tool;

import android.util.Log;

/**
 * App-wide log facade. Every message goes out under one tag so the app's log can be filtered
 * with a single logcat rule.
 */
public class LogUtils {

    private static final String TAG = "iband";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
