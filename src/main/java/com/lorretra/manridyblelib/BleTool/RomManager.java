package com.lorretra.manridyblelib.BleTool;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Phone maker / ROM checks.
 */
public class RomManager {

    public static boolean isSAMSUNG() {
        return manufacturer().contains("samsung");
    }

    /** Xiaomi/Redmi phones or a MIUI version property. */
    public static boolean isMiui() {
        String m = manufacturer();
        return m.contains("xiaomi") || m.contains("redmi") || !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"));
    }

    static String manufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
    }

    /** System property through the hidden SystemProperties.get, "" when unavailable. */
    static String getProp(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            Object v = get.invoke(null, key);
            return v == null ? "" : v.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
