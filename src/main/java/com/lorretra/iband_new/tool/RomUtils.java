package com.lorretra.iband_new.tool;

import android.os.Build;

/**
 * Vendor ROM detection from the Build fields. These ROMs stop background apps and block
 * background activity starts unless the user allows them.
 */
public class RomUtils {

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    /** Xiaomi phones (Xiaomi, Redmi and POCO brands) run MIUI. */
    public static boolean isMiui() {
        return is("xiaomi") || is("redmi") || is("poco");
    }

    private static boolean is(String vendor) {
        return vendor.equalsIgnoreCase(Build.MANUFACTURER) || vendor.equalsIgnoreCase(Build.BRAND);
    }
}
