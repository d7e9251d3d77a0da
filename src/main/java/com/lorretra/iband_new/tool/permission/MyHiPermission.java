package com.lorretra.iband_new.tool.permission;

import android.content.Context;

import me.weyye.hipermission.HiPermission;

/**
 * The app's entry to the HiPermission request flow (title, msg, style, permissions,
 * checkMutiPermission); the flow itself is the library's.
 */
public class MyHiPermission {

    public static HiPermission create(Context context) {
        return HiPermission.create(context);
    }
}
