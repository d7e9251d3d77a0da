package com.lorretra.iband_new.tool;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * MIUI keeps extra permissions (background pop-ups, lock-screen display) on its own screen.
 */
public class MiuiUtils {

    public static boolean isMIUI() {
        return RomUtils.isMiui();
    }

    /**
     * Opens MIUI's permission editor for this app. Its activity differs between MIUI versions, so
     * each known one is tried in turn; the system app-details screen is the last resort.
     */
    public static void goPermissionSettings(Activity activity) {
        String pkg = activity.getPackageName();
        String[] editors = {
                "com.miui.permcenter.permissions.PermissionsEditorActivity",
                "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
        };
        for (String editor : editors) {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", editor);
            intent.putExtra("extra_pkgname", pkg);
            try {
                activity.startActivity(intent);
                return;
            } catch (Exception ignored) {
            }
        }
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", pkg, null));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
