package com.lorretra.manridyblelib.BleTool;

import android.util.Log;

/**
 * Log facade with a fixed default tag.
 */
public class LLogUtils {
    public static final String TAG = "LLogUtils";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
