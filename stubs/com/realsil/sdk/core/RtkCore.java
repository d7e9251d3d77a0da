// Stand-in for the Realtek SDK's RtkCore (vendor AAR, not served); plain stand-in: keeps the configuration.
package com.realsil.sdk.core;

import android.content.Context;
import android.util.Log;

/** SDK start-up: records the configuration; the DFU stand-in logs under its tag when enabled. */
public class RtkCore {
    private static RtkConfigure sConfigure;

    public static void initialize(Context context, RtkConfigure configure) {
        sConfigure = configure;
    }

    /** Logs through android.util.Log when the configuration asks for printed logs. */
    public static void log(String message) {
        RtkConfigure c = sConfigure;
        if (c != null && c.printLog && c.debugEnabled) Log.d(c.logTag, message);
    }
}
