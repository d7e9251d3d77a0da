package com.lorretra.manridyblelib.BleTool;

/**
 * ROM checks for keeping the BLE service alive.
 */
public class RomUtils {

    /** True on ROMs that freeze background apps while the screen is off, where a wake lock is kept. */
    public static boolean isWakeLock() {
        String m = RomManager.manufacturer();
        return RomManager.isMiui() || m.contains("huawei") || m.contains("honor") || m.contains("oppo")
                || m.contains("vivo") || m.contains("realme") || m.contains("oneplus") || m.contains("meizu");
    }
}
