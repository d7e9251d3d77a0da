// Stand-in for the Realtek SDK's RtkDfu (vendor AAR, not served); plain stand-in: nothing to set up.
package com.realsil.sdk.dfu;

import android.content.Context;

/** DFU module start-up; the stand-in has no state to prepare beyond the debug flag. */
public class RtkDfu {
    private static boolean sDebug = false;

    public static void initialize(Context context, boolean debug) {
        sDebug = debug;
    }
}
