/*
 * Checks runtime permissions and the overlay (draw over other apps) permission, and opens the
 * system screen where overlay access is granted. Every method is static and keeps no state, and
 * each picks its behavior from Build.VERSION.SDK_INT: older releases count as granted, while newer
 * ones query permissions, app ops or Settings.
 */
package com.lorretra.iband_new.tool;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class EasyPermissions {

    /**
     * Requires CAMERA plus a storage permission chosen by release: READ_MEDIA_IMAGES from API 33
     * and WRITE_EXTERNAL_STORAGE before it. The method returns false if either one is missing.
     */
    public static boolean  hasPermissionsCamera(Context context) {
        String permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return hasPermissions(context, Manifest.permission.CAMERA,permission);
    }

    /**
     * Check if the calling context has a set of permissions.
     *
     * @param context the calling context.
     * @param perms   one or more permissions, such as {@link android.Manifest.permission#CAMERA}.
     * @return true if all permissions are already granted, false if at least one permission is not
     * yet granted.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        // Always return true for SDK < M, let the system deal with the permissions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // The early return above comes first, so a null context throws only on API 23 and later.
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }

        // Stops at the first permission not granted; an empty perms list returns true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    public static void requestSettingCanDrawOverlays(Activity activity) {
        // From API 26 the intent has no package URI, so it opens the general overlay settings. On
        // API 23–25 the package: URI targets this app's page, and below 23 nothing is started.
        if (Build.VERSION.SDK_INT >= 26) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);//8.0以上
            activity.startActivity(intent);
        } else if(Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);//6.0-8.0
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }

    public static boolean checkFloatPermission(Context context) {
        // Before API 19 the overlay permission counts as allowed without any check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                // On API 19–22 the app-ops service and checkOp are reached through reflection. Any
                // lookup or invocation failure is caught and reported as not allowed.
                Class cls = Class.forName("android.content.Context");
                Field appOpsServiceField = cls.getDeclaredField("APP_OPS_SERVICE");
                appOpsServiceField.setAccessible(true);
                Object obj = appOpsServiceField.get(cls);
                if (!(obj instanceof String)) {
                    return false;
                }
                String serviceName = (String) obj;
                obj = cls.getMethod("getSystemService", String.class).invoke(context, serviceName);
                cls = Class.forName("android.app.AppOpsManager");
                Field modeAllowedField = cls.getDeclaredField("MODE_ALLOWED");
                modeAllowedField.setAccessible(true);
                Method checkOp = cls.getMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
                // The result is compared with MODE_ALLOWED, read by reflection in the same way, so
                // only that exact mode counts as granted.
                int result = (Integer) checkOp.invoke(obj, 24, Binder.getCallingUid(), context.getPackageName());
                return result == modeAllowedField.getInt(cls);
            } catch (Exception e) {
                return false;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppOpsManager appOpsMgr = (android.app.AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (null == appOpsMgr)
                    return false;
                // The op is checked by name for this process's uid. MODE_IGNORED is accepted as
                // well as MODE_ALLOWED, so only the other modes report false.
                int mode = appOpsMgr.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(), context.getPackageName());
                return (mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_IGNORED);
            } else {
                // API 23–25 ask Settings.canDrawOverlays directly.
                return Settings.canDrawOverlays(context);
            }
        }
    }

}
