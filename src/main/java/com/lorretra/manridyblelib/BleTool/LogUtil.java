package com.lorretra.manridyblelib.BleTool;

import android.util.Log;

/**
 * Error log facade.
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
